/*
 * The starting screen of the inspection section. The page code from the Intent sets the toolbar
 * title and which record list opens first: repair records for 3, abnormal records otherwise. The
 * route button asks the shared InspectionLineManager to sync routes, and this screen observes it.
 * A Boolean true reply opens the route list, and a String reply is shown as a message. The start
 * button passes the page code and the line flag on to CommonInspectionActivity.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.fragment.AbnormalFragment;
import com.taldarex.wuye.Inspection.fragment.RepairFragment;
import com.taldarex.wuye.Inspection.manager.InspectionLineManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * 巡检主页：同步并选择巡检路线、开始巡检、设备巡检，下方是异常记录 / 报修记录。
 * common_inspection_fragment_intent：0 巡更，1 巡检，2 巡检任务，3 补录（打开报修记录页）。
 */
public class MainInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private static final String[] TITLES = {"巡更", "巡检", "巡检任务", "补录"};
    private String mPage;
    private boolean mIfLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inspection);
        mPage = getIntent().getStringExtra("common_inspection_fragment_intent");
        // A missing or out-of-range code falls back to "0", so the TITLES lookup below stays in
        // bounds. The match must cover the whole string, so "5" or "12" both become "0" and show
        // 巡更.
        if (mPage == null || !mPage.matches("[0-3]")) {
            mPage = "0";
        }
        mIfLine = getIntent().getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(TITLES[Integer.parseInt(mPage)]);
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.main_inspection_line).setOnClickListener(this);
        findViewById(R.id.main_inspection_begin).setOnClickListener(this);
        findViewById(R.id.main_inspection_equipment).setOnClickListener(this);
        findViewById(R.id.main_inspection_abnormal).setOnClickListener(this);
        findViewById(R.id.main_inspection_repair).setOnClickListener(this);
        InspectionLineManager.getInstance().addObserver(this);
        showPage("3".equals(mPage) ? new RepairFragment() : new AbnormalFragment());
    }

    private void showPage(BaseFragment fragment) {
        // Each call replaces the fragment in the content area, so switching between the two record
        // lists shows a new fragment each time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_inspection_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                finish();
                break;
            case R.id.main_inspection_line:
                showAtDialog();
                InspectionLineManager.getInstance().request();
                break;
            case R.id.main_inspection_begin:
                Intent intent = new Intent(this, CommonInspectionActivity.class);
                intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                intent.putExtra("common_inspection_fragment_intent", mPage);
                startActivity(intent);
                break;
            case R.id.main_inspection_equipment:
                startActivity(new Intent(this, ViewInspectionDetailActivity.class));
                break;
            case R.id.main_inspection_abnormal:
                showPage(new AbnormalFragment());
                break;
            case R.id.main_inspection_repair:
                showPage(new RepairFragment());
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // Any other reply that is not a String, such as Boolean false, only closes the dialog and
        // shows no message.
        if (Boolean.TRUE.equals(arg)) {
            Intent intent = new Intent(this, CommonInspectionLineListActivity.class);
            intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
            startActivity(intent);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is shared, so removing the observer stops it from reaching this activity
        // after the activity is gone.
        InspectionLineManager.getInstance().deleteObserver(this);
    }
}
