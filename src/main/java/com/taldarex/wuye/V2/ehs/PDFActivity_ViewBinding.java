/*
 * Wires PDFActivity to its layout: it stores the PDF view in the pdfView field and sends clicks on
 * the back view to onClick through a debouncing listener that ignores rapid repeats. unbind clears
 * the field and the listener and may only run once.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldarex.wuye.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  private View view2131297286;

  /**
   * Searches from the window's decor view, so it must run after the layout is set.
   */
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFActivity_ViewBinding(final PDFActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming pdfView if the layout has no pdf_view.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.backid, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    // Removing the listener drops the click handler's reference to the activity.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
