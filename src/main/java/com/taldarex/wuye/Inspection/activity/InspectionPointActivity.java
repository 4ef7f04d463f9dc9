/*
 * Checks in a patrol point. The user types the point number, the map view supplies a latitude and
 * longitude, and the map view's save button sends both through the shared InspectionPointManager.
 * The activity observes that manager from onCreate until onDestroy. A reply of Boolean true shows
 * a success message, and any other reply is shown as text. The loading dialog opened before the
 * request is closed in update.
 */
package com.taldarex.wuye.Inspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.baiduView.BaiduInspectionAddressView;
import com.taldarex.wuye.Inspection.manager.InspectionPointManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * 巡更点签到：在地图上定位或点选巡更点的位置，连同巡更点编号上传。
 */
public class InspectionPointActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private EditText mCode;
    private BaiduInspectionAddressView mAddressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_point);
        ((TextView) findViewById(R.id.toolbar_title)).setText("巡更点签到");
        findViewById(R.id.back_id).setOnClickListener(this);
        mCode = (EditText) findViewById(R.id.inspection_point_code);
        mAddressView = (BaiduInspectionAddressView) findViewById(R.id.inspection_point_map);
        mAddressView.mTvSave.setOnClickListener(this);
        InspectionPointManager.getInstance().addObserver(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            finish();
        } else if (v == mAddressView.mTvSave) {
            String code = mCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                CommonToast.getInstance("请输入巡更点编号").show();
                return;
            }
            showAtDialog();
            // The request is sent only with a non-empty code. The result does not come back from
            // this call; it arrives later through update.
            InspectionPointManager.getInstance().request(code, mAddressView.getLat(), mAddressView.getLon());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        CommonToast.getInstance(Boolean.TRUE.equals(arg) ? "巡更点位置已保存" : String.valueOf(arg)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is one shared instance, so removing the observer keeps it from calling a
        // destroyed screen.
        InspectionPointManager.getInstance().deleteObserver(this);
    }
}
