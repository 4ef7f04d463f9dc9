/*
 * Audit dialog for an entry or exit bill. Callers set pass or reject and entry or exit before
 * show; show then sets the title, reveals the reason field only when rejecting and clears both
 * fields. Confirm hands the pass flag, opinion and reason to the listener and closes; cancel just
 * closes.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * Audit dialog of entry/exit bills: an opinion, and a reason when rejecting.
 */
public class OpinionAlertDialog extends Dialog implements View.OnClickListener {

    private OpinionListener mListener;
    private boolean mIsPass;
    private boolean mIsEnter;
    private TextView mTitleView;
    private EditText mOpinionEdit;
    private EditText mReasonEdit;
    private View mReasonLayout;

    public interface OpinionListener {
        void oPinionListener(boolean isPass, String opinion, String disagreereason);
    }

    public OpinionAlertDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OpinionListener listener) {
        mListener = listener;
    }

    /**
     * Read in show and onClick, so it must be set before show; changing it while the dialog is
     * open alters the check but not the title.
     */
    public void setPass(boolean isPass) {
        mIsPass = isPass;
    }

    public void setIsEnter(boolean isEnter) {
        mIsEnter = isEnter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_opinion_alert);
        mTitleView = (TextView) findViewById(R.id.opinion_title);
        mOpinionEdit = (EditText) findViewById(R.id.opinion_edit);
        mReasonLayout = findViewById(R.id.opinion_reason_layout);
        mReasonEdit = (EditText) findViewById(R.id.opinion_reason_edit);
        findViewById(R.id.opinion_cancel).setOnClickListener(this);
        findViewById(R.id.opinion_sure).setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first opening, so the views are found before they are
        // filled below.
        super.show();
        // Example: isEnter true and isPass false give the title 进场单审核驳回 (entry bill audit
        // rejected) with the reason field visible.
        String bill = mIsEnter ? "进场单" : "退场单";
        mTitleView.setText(bill + (mIsPass ? "审核通过" : "审核驳回"));
        mReasonLayout.setVisibility(mIsPass ? View.GONE : View.VISIBLE);
        mOpinionEdit.setText("");
        mReasonEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.opinion_sure) {
            String opinion = mOpinionEdit.getText().toString().trim();
            // On pass the reason is empty whatever the hidden field holds; the opinion may be
            // empty in either case.
            String reason = mIsPass ? "" : mReasonEdit.getText().toString().trim();
            // A rejection without a reason keeps the dialog open.
            if (!mIsPass && TextUtils.isEmpty(reason)) {
                CommonToast.getInstance("请输入驳回原因").show();
                return;
            }
            if (mListener != null) {
                mListener.oPinionListener(mIsPass, opinion, reason);
            }
        }
        dismiss();
    }
}
