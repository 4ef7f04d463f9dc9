// Stand-in for AndroidPdfViewer (a PDF renderer that cannot be had here): a grey area labelled "PDF" that names the loaded file.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends FrameLayout {
    private final TextView mLabel;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText("PDF");
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;

        private Configurator(File file) {
            mFile = file;
        }

        public void load() {
            mLabel.setText("PDF " + mFile.getName());
        }
    }
}
