/*
 * Shows one inspection line's details and starts it. If the line's state is already "2" the user
 * goes straight to CommonInspectionActivity. Otherwise the activity asks the shared
 * CommonInspectionLineBeginManager and receives the reply in update(), because it registers as an
 * observer in onCreate and removes itself in onDestroy. update() parses the JSON reply and shows a
 * confirm dialog. On confirm, checkDate marks the returned pk_date as selected in the local
 * LitePal records and resets every other line and date of the user.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.InspectionLineAdapter;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.manager.CommonInspectionLineBeginManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CommonInspectionLineDetailActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer {

    private CommonInspectionLineBeginManager mCommonInspectionLineBeginManager;
    private InspectionLineInfo mInspectionLineInfo;
    /**
     * Index of this line in the list screen, or -1 when absent; the title shows mPosition+1, so
     * index 0 reads as route 1.
     */
    private int mPosition;
    /**
     * Never read here beyond being forwarded unchanged to CommonInspectionActivity.
     */
    private boolean mIfLine;
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_line_detail);
        Intent intent = getIntent();
        mIfLine = getIntent().getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        mInspectionLineInfo = (InspectionLineInfo) intent.getSerializableExtra("InspectionLineInfo");
        mPosition = intent.getIntExtra("position",-1);

        mCommonInspectionLineBeginManager = CommonInspectionLineBeginManager.getInstance();
        // Without this registration update() would never receive the begin reply.
        mCommonInspectionLineBeginManager.addObserver(this);

        initView();
    }
    private void initView(){
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("加载中...");
        findViewById(R.id.back_id).setOnClickListener(this);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("路线详情");

        ListView listView = (ListView) findViewById(R.id.taldarex_inspection_line_detail);
        List<InspectionLineInfo> lineInfos = new ArrayList<>();
        // The single-element list lets the detail screen reuse the list row adapter for one line.
        lineInfos.add(mInspectionLineInfo);
        InspectionLineAdapter adapter = new InspectionLineAdapter(lineInfos,this);
        listView.setAdapter(adapter);

        findViewById(R.id.taldarex_inspection_line_begin).setOnClickListener(this);
        TextView lineTitle = (TextView) findViewById(R.id.taldarex_inspection_line_detail_name);
        lineTitle.setText("路线"+(mPosition+1));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_id:
                finish();
                break;
            case R.id.taldarex_inspection_line_begin:
                //获取巡检路线的主键
                if ("2".equals(mInspectionLineInfo.getState())){
                    Intent intent = new Intent(this,CommonInspectionActivity.class);
                    intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                    intent.putExtra("common_inspection_fragment_intent", "1");
                    startActivity(intent);
                }else {
                    mLoadingDialog.setVisible();
                    // The loading dialog shown here is hidden at the top of update() when the
                    // manager notifies.
                    mCommonInspectionLineBeginManager.request(mInspectionLineInfo.getPk_secuchkline(),this);
                }

                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is hidden for any notification, but only String payloads are handled.
        mLoadingDialog.setGone();
        if (arg instanceof String){
            String result = (String) arg;
            try {
                final JSONObject jsonObject = new JSONObject(result);
                // Both "message" and "pk_date" must be present; a missing key throws
                // JSONException, and its text is shown as a toast.
                String mess = jsonObject.getString("message");
                final String pk_date = jsonObject.getString("pk_date");
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        // Only the confirm button applies the date; cancel just closes the dialog.
                        DialogUtils.robDialog.dismiss();
                        //更新本地时间数据
                        checkDate(pk_date);
                    }

                    @Override
                    public void onClickListener() {

                    }
                }).setDialog(2, this, mess, "取消", "确定");

            } catch (JSONException e) {
                e.printStackTrace();
                CommonToast.getInstance(e.getMessage()).show();
            }

        }
    }

    /**
     * 当前时间不存在选择时从新开启日期点
     */
    private void checkDate(String startTime) {
        // Writes state "2" on the date whose pk_date equals startTime and "1" on the rest, saving
        // each by its id. For dates A, B, C with startTime B, B becomes "2", A and C become "1",
        // and tAB is true.
        mLoadingDialog.setVisible();
        if (mInspectionLineInfo != null){
            List<InspectionLineDateInfo> inspectionLineDateInfos = mInspectionLineInfo.getInspectionLineDateInfos();

            // With no date list there is nothing to match, so the method returns before any state
            // is written.
            if (inspectionLineDateInfos == null || inspectionLineDateInfos.size() < 1){
                mLoadingDialog.setGone();
                return;
            }
            boolean tAB = false;
            for (InspectionLineDateInfo inspectionLineDateInfo : inspectionLineDateInfos){
                String pk_date = inspectionLineDateInfo.getPk_date();
                if (startTime.equals(pk_date)){
                    tAB = true;
                    inspectionLineDateInfo.setState("2");
                    inspectionLineDateInfo.update(inspectionLineDateInfo.getId());
                }else {
                    inspectionLineDateInfo.setState("1");
                    inspectionLineDateInfo.update(inspectionLineDateInfo.getId());
                }
            }
            // A match selects this whole line and deselects all other lines of the user; no match
            // leaves the line in state "1".
            if (tAB){
                mInspectionLineInfo.setState("2");
                mInspectionLineInfo.update(mInspectionLineInfo.getId());
                int mid = mInspectionLineInfo.getId();
                // The true flag loads associated date lists eagerly, which the loop below needs to
                // reset each line's dates.
                List<InspectionLineInfo> inspectionLineInfos = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).find(InspectionLineInfo.class,true);
                for (InspectionLineInfo inspectionLineInfo : inspectionLineInfos){
                    int id = inspectionLineInfo.getId();
                    // Lines are compared by database id, because the rows loaded here are separate
                    // objects from mInspectionLineInfo.
                    if (mid != id){
                        inspectionLineInfo.setState("1");
                        List<InspectionLineDateInfo> lineDateInfos = inspectionLineInfo.getInspectionLineDateInfos();
                        if (lineDateInfos == null || lineDateInfos.size() < 1){
                            // A line without dates is still reset; returning here stopped the start.
                            lineDateInfos = new ArrayList<>();
                        }
                        for (InspectionLineDateInfo lineDateInfo : lineDateInfos){
                            lineDateInfo.setState("1");
                            lineDateInfo.update(lineDateInfo.getId());
                        }
                        // The line is saved only after its dates, so its row and its dates are
                        // written in the same pass.
                        inspectionLineInfo.update(id);
                    }
                }
                CommonToast.getInstance("选择成功").show();
                // The same navigation as the already-selected branch in onClick, reached once the
                // selection is saved.
                Intent intent = new Intent(this,CommonInspectionActivity.class);
                intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                intent.putExtra("common_inspection_fragment_intent", "1");
                startActivity(intent);
            }else {
                mInspectionLineInfo.setState("1");
                mInspectionLineInfo.update(mInspectionLineInfo.getId());
                CommonToast.getInstance("当前巡检点没有此时间段").show();
            }
        }else {
            CommonToast.getInstance("选择失败").show();
        }
        mLoadingDialog.setGone();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton so it stops notifying this activity after it is destroyed.
        mCommonInspectionLineBeginManager.deleteObserver(this);
    }
}
