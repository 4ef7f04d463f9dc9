/*
 * A menu screen that opens EnterExitDocumentsActivity in one of four modes, chosen by which view
 * was tapped, or closes on the back view.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class EnterExitActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_exit);
        ButterKnife.bind(this);
    }

    /**
     * All five views are wired to this method by EnterExitActivity_ViewBinding. Any id not listed
     * here falls through and does nothing.
     */
    public void choiceView(View v) {
        switch (v.getId()) {
            case R.id.ll_enter_port:
                jump(true, false);
                break;
            case R.id.ll_exit_port:
                jump(false, false);
                break;
            case R.id.ll_enter_audit_port:
                jump(true, true);
                break;
            case R.id.ll_exit_audit_port:
                jump(false, true);
                break;
            case R.id.taldarex_back:
                finish();
                break;
        }
    }

    /**
     * Passes the two flags as the boolean extras "enter" and "audit". For example,
     * ll_exit_audit_port gives enter=false and audit=true.
     */
    private void jump(boolean isEnter, boolean isAudit) {
        startActivity(new Intent(EnterExitActivity.this, EnterExitDocumentsActivity.class)
                .putExtra("enter", isEnter)
                .putExtra("audit", isAudit));
    }
}
