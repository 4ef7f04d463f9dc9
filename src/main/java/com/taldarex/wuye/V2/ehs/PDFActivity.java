/*
 * Opens a locally stored PDF whose path arrives in the pdf_name extra and draws it in a PDFView;
 * the back button closes the screen.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.io.File;

/**
 * 查看已下载的 PDF，extra pdf_name 为本地路径
 */
public class PDFActivity extends TaldarexBaseActivity {

    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("pdf_name");
        // TextUtils.isEmpty is true for null as well, so a missing extra leaves the view empty.
        if (!TextUtils.isEmpty(path)) {
            pdfView.fromFile(new File(path)).load();
        }
    }

    /**
     * Only the back view reacts; any other id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.backid) {
            finish();
        }
    }
}
