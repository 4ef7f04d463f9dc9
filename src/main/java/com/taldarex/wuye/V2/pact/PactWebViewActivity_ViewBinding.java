/*
 * Connects PactWebViewActivity's fields and back button to views in its layout through
 * ButterKnife's helpers. The constructor looks up the web view, title and back view, failing if
 * any required id is missing. It routes back-view clicks to the activity's onClick through a
 * debouncing listener. unbind clears those references and the listener, and may run only once.
 */
package com.taldarex.wuye.V2.pact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.ProgressWebView;

public class PactWebViewActivity_ViewBinding implements Unbinder {
    private PactWebViewActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view2131297286;

    public PactWebViewActivity_ViewBinding(PactWebViewActivity target) {
        // Uses the window's decor view as the root, so the ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PactWebViewActivity_ViewBinding(final PactWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.static_webView, "field 'mWebView'", ProgressWebView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backline, "method 'onClick'");
        view2131297286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PactWebViewActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTitle = null;

        view2131297286.setOnClickListener(null);
        view2131297286 = null;
    }
}
