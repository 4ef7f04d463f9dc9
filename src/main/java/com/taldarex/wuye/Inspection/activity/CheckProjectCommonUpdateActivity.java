/*
 * Records the result of one inspection point. The point arrives in the Intent, but the screen
 * reloads it from the local table by id and shows any earlier result and note. On save it writes
 * state "1", the result, the note and the current time back to that row, then closes.
 * CommonInspectionActivity rereads its rows in onResume, so the new result appears when the user
 * returns.
 */
package com.taldarex.wuye.Inspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * 填写或修改一个巡检点的结果（正常 / 异常及说明），保存在本地。
 */
public class CheckProjectCommonUpdateActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private CommonInspectionItem mItem;
    private RadioButton mAbnormal;
    private EditText mNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_project_common_update);
        CommonInspectionItem item = (CommonInspectionItem) getIntent().getSerializableExtra("check_project_update_activity");
        // Reloading by id means the edits apply to the stored row and not to the serialized copy
        // from the Intent.
        mItem = DataSupport.find(CommonInspectionItem.class, item.getId());
        ((TextView) findViewById(R.id.toolbar_title)).setText(mItem.getPosition());
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.check_project_save).setOnClickListener(this);
        mAbnormal = (RadioButton) findViewById(R.id.check_project_abnormal);
        mNote = (EditText) findViewById(R.id.check_project_note);
        // Only an earlier 异常 result pre-checks the abnormal button; any other result keeps the
        // layout's default choice.
        if ("异常".equals(mItem.getResult())) {
            mAbnormal.setChecked(true);
        }
        mNote.setText(mItem.getNote());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                finish();
                break;
            case R.id.check_project_save:
                String note = mNote.getText().toString().trim();
                // An abnormal result needs a description. A note of only spaces counts as empty,
                // because it was trimmed.
                if (mAbnormal.isChecked() && TextUtils.isEmpty(note)) {
                    CommonToast.getInstance("请填写异常情况").show();
                    return;
                }
                mItem.setState("1");
                mItem.setResult(mAbnormal.isChecked() ? "异常" : "正常");
                mItem.setNote(note);
                // The time is stored as text to the minute in yyyy-MM-dd HH:mm, and the list
                // adapter prints it as it is.
                mItem.setChecktime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
                // This writes the changed fields to the row with this id, which is the same row
                // reloaded in onCreate.
                mItem.update(mItem.getId());
                CommonToast.getInstance("保存成功").show();
                finish();
                break;
        }
    }
}
