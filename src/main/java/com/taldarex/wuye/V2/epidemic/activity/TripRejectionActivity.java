/*
 * Collects a rejection reason for a pending entry or exit request and submits it as a not-passed
 * decision. The launching Intent supplies a "tag" string and a serializable HashMap under "data"
 * holding pk, reason, temperature, isjc and carNumber. These are passed unchanged to
 * EpidemicControlManager.applyEgress, together with "N" and the typed reason. The outcome arrives
 * through update, because the activity observes the shared manager from initView until onDestroy;
 * a success message sets RESULT_OK and closes the screen.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.epidemic.manager.EpidemicControlManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 本页面为拒绝原因输入页面
 */
public class TripRejectionActivity extends TaldarexBaseActivity implements Observer {

    TextView taldarex_title;
    EditText reason_tv;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_return_img:
                finish();
                break;
            case R.id.commit_tv:

                Intent intent = getIntent();
                String tag = getIntent().getStringExtra("tag");
                HashMap data = (HashMap) intent.getSerializableExtra("data");
                // The text is trimmed, so a reason made only of spaces is refused with the same
                // prompt as an empty one.
                String rejectionReason = reason_tv.getText().toString().trim();
                if(TextUtils.isEmpty(rejectionReason)) {
                    CommonToast.getInstance("请输入不通过原因").show();
                    return;
                }
                String pk = (String) data.get("pk");
                String reason = (String) data.get("reason");
                String temperature = (String) data.get("temperature");
                String isjc = (String) data.get("isjc");
                String carNumber = (String) data.get("carNumber");
                if(NetWorkUtils.isNetConnected(this)) {
                    showAtDialog();
                    // The literal "N" is sent alongside the typed reason; the request is sent only
                    // when a network connection is reported.
                    EpidemicControlManager.getInstance().applyEgress(pk, reason, temperature, isjc, tag, carNumber, "N", rejectionReason);
                } else {
                    CommonToast.getInstance("请检查您的网络").show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_rejection);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("原因");
        EpidemicControlManager.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // Only String replies are handled; any other notification from the manager just dismisses
        // the dialog.
        if(arg instanceof String) {
            String result = (String) arg;
            // Success is detected by the reply containing the save-success text; any other String
            // is shown as it is, and the screen stays open so the user can try again.
            if (result.contains("人员出入信息保存成功")) {
                CommonToast.getInstance("拒绝通过").show();
                // RESULT_OK tells the calling screen that the rejection was saved.
                setResult(RESULT_OK);
                finish();
            } else {
                CommonToast.getInstance(result).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EpidemicControlManager.getInstance().deleteObserver(this);
    }
}
