/*
 * Lists every equipment inspection point stored locally, marks the ones whose code has been
 * scanned on this screen, and passes the scanned ones to CompleteInspectionActivity. The point
 * list is loaded once from the database in onCreate. The scan button starts Capture2Activity for a
 * result, and onActivityResult matches the returned code against the loaded points and adds any
 * match to mDone. The adapter reads mDone on every redraw, so a status change needs only
 * notifyDataSetChanged.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.TwoLineListAdapter;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;

/**
 * 设备巡检: the equipment points synced with the routes; scanning a point's code checks it, and 已完成 lists the
 * checked ones (CompleteInspectionActivity).
 */
public class ViewInspectionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the scanner's result back to onActivityResult; results for any other
     * request code are ignored there.
     */
    private static final int REQUEST_SCAN = 1301;
    private final ArrayList<EquimentInspectionInfoItem> mItems = new ArrayList<>();
    /**
     * Points checked during this activity instance. Only onActivityResult fills it, and nothing
     * here writes it to the database, so it starts empty whenever the activity is created.
     */
    private final ArrayList<EquimentInspectionInfoItem> mDone = new ArrayList<>();
    private TwoLineListAdapter<EquimentInspectionInfoItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_inspection_detail);
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.view_inspection_scan).setOnClickListener(this);
        findViewById(R.id.view_inspection_complete).setOnClickListener(this);
        mAdapter = new TwoLineListAdapter<EquimentInspectionInfoItem>(mItems, this) {
            @Override
            protected String firstLine(EquimentInspectionInfoItem item) {
                return item.getPosition();
            }

            @Override
            protected String secondLine(EquimentInspectionInfoItem item) {
                // Status comes from membership in mDone, tested with the item class's equals, so a
                // point reads 未巡检 until its code is scanned.
                return mDone.contains(item) ? "已巡检" : "未巡检";
            }
        };
        ((ListView) findViewById(R.id.view_inspection_list)).setAdapter(mAdapter);
        // Loads every equipment point row, whatever the user, as written by the route sync; an
        // empty table gives an empty list.
        mAdapter.addAll(DataSupport.findAll(EquimentInspectionInfoItem.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            finish();
        } else if (v.getId() == R.id.view_inspection_scan) {
            Intent intent = new Intent(this, Capture2Activity.class);
            intent.putExtra("from", Constants.INSPECTION_ACTIVITY_DETAIL);
            startActivityForResult(intent, REQUEST_SCAN);
        } else if (v.getId() == R.id.view_inspection_complete) {
            Intent intent = new Intent(this, CompleteInspectionActivity.class);
            // Sends the checked points as a serializable list extra; the list is empty if nothing
            // has been scanned yet.
            intent.putExtra("equimentInspectionInfoItemList", mDone);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, missing data or a result for another request returns without any
        // toast.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        String code = data.getStringExtra("sweepJson");
        for (EquimentInspectionInfoItem item : mItems) {
            // The scanned string is compared with each point's pk_patrolpoint, and the first match
            // wins. Scanning the same code twice still leaves one entry in mDone, because contains
            // is checked before adding, but the list is redrawn again.
            if (item.getPk_patrolpoint().equals(code)) {
                if (!mDone.contains(item)) {
                    mDone.add(item);
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when no loaded point matches the scanned code.
        CommonToast.getInstance("没有该巡检点").show();
    }
}
