/*
 * Lets the user write a missed-inspection note for a locally stored bill. It receives the bill as
 * a serialized extra, lists that bill's points that still have no detailendtime in the local
 * database, and pre-fills any note saved earlier. Saving requires a non-empty trimmed note,
 * reloads the bill from the database, writes the note and an end time if none exists, then closes.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

/**
 * 漏检说明: the bill's points not yet done and a note (missmemo). Saving the note ends the bill, so the
 * next submit sends it with its missed points.
 */
public class NewInspectionMissActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private NewInspectionDetaileBean mBean;
    private EditText mMemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss);
        // The serialized copy is used only for display and for its id; saving works on a fresh
        // database row.
        mBean = (NewInspectionDetaileBean) getIntent().getSerializableExtra("NewInspectionDetaileBean");
        ((TextView) findViewById(R.id.taldarex_title)).setText("漏检说明");
        findViewById(R.id.taldarex_left_title).setOnClickListener(this);
        findViewById(R.id.new_inspection_miss_save).setOnClickListener(this);
        ((TextView) findViewById(R.id.new_inspection_miss_name)).setText(mBean.getTaskbilll_name() + "\n" + mBean.getPlanstarttime() + " 至 " + mBean.getPlanendtime());
        StringBuilder points = new StringBuilder("漏检点：");
        // Points are matched by the newinspectiondetailebean_id foreign key; a null detailendtime
        // marks a point that was never finished.
        for (NewInspectionDetaileInfo info : DataSupport.where("newinspectiondetailebean_id = ? and detailendtime is null", String.valueOf(mBean.getId()))
                .find(NewInspectionDetaileInfo.class)) {
            points.append("\n").append(info.getMpointname()).append("（").append(info.getPosition()).append("）");
        }
        ((TextView) findViewById(R.id.new_inspection_miss_points)).setText(points);
        mMemo = (EditText) findViewById(R.id.new_inspection_miss_memo);
        mMemo.setText(mBean.getMissmemo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_title:
                finish();
                break;
            case R.id.new_inspection_miss_save:
                // Whitespace-only input trims to empty and is rejected like an empty box.
                String memo = mMemo.getText().toString().trim();
                if (TextUtils.isEmpty(memo)) {
                    CommonToast.getInstance("请填写漏检说明").show();
                    return;
                }
                // Reloading means the update starts from the stored row rather than from the copy
                // carried in the intent.
                NewInspectionDetaileBean bean = DataSupport.find(NewInspectionDetaileBean.class, mBean.getId());
                bean.setMissmemo(memo);
                // An end time already present, e.g. one set when the last point was completed, is
                // kept; only a missing one is stamped with the current time.
                if (TextUtils.isEmpty(bean.getEndTime())) {
                    bean.setEndTime(Utils.getCurrentTime());
                }
                bean.update(bean.getId());
                CommonToast.getInstance("保存成功").show();
                finish();
                break;
        }
    }

    public static void startAction(Context context, NewInspectionDetaileBean detaileBean, String inspectionType) {
        Intent intent = new Intent(context, NewInspectionMissActivity.class);
        intent.putExtra("NewInspectionDetaileBean", detaileBean);
        intent.putExtra("inspectionType", inspectionType);
        context.startActivity(intent);
    }
}
