/*
 * Lets a user pick one abnormal event for an inspection point and records the choice in the local
 * LitePal database. The launching Intent carries a serialized NewInspectionDetaileInfo and an
 * inspection type. initView starts location updates and reloads that info row by id. It then loads
 * the parent NewInspectionDetaileBean and the user's stored abnormal event options for the type,
 * and builds a header with point and task details and a footer with cancel and save buttons.
 * Saving stamps the point with an end time, the abnormal flag, the chosen key and the first
 * location fix, then marks the parent finished once every point in it has an end time.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionAbnormalAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * <p>Description: 巡检任务异常事件上报页面  </p>
 */

public class NewInspectionAbnormalEventActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private LoadingDialog mLoadingDialog;
    /**
     * Row id of the parent NewInspectionDetaileBean, filled once the info row has been reloaded
     * and used again when saving.
     */
    private int newinspectiondetailebean_id;
    private NewInspectionDetaileInfo newInspectionDetaileInfo;
    private List<NewInspectionDetaileAbnormalBean> mAbnormalBeens;
    private NewInspectionAbnormalAdapter mAbnormalAdapter;
    /**
     * Coordinates of the first non-null location fix, kept as strings; they stay null if no fix
     * arrives before saving.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Guards the location callback so that only the first fix is kept and later fixes are ignored.
     */
    private boolean mFirstShow = true;
    private String inspectionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_abnormal_event);
        this.inspectionType = getIntent().getStringExtra("inspectionType");
        initView();
    }

    /**
     * 页面跳转
     * @param context
     * @param newInspectionDetaileInfo
     *
     * @param inspectionType
     */
    public static void startAction(Context context, NewInspectionDetaileInfo newInspectionDetaileInfo, String inspectionType) {
        Intent intent = new Intent(context,NewInspectionAbnormalEventActivity.class);
        intent.putExtra("NewInspectionDetaileInfo",newInspectionDetaileInfo);
        intent.putExtra("inspectionType", inspectionType);
        context.startActivity(intent);
    }

    private void initView() {
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                if(bdLocation!=null&&mFirstShow){
                    mLatitude = bdLocation.getLatitude()+"";
                    mLongitude = bdLocation.getLongitude()+"";
                    mFirstShow = false;
                }
            }
        });
        // Location starts before the database load, so a fix can arrive while the user is still
        // choosing.
        LocationUtil.getInstance().startInTimeLocation();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在保存...");
        // The Intent copy is used only for its id; the row is read again from the database and
        // that stored copy is the one edited later.
        this.newInspectionDetaileInfo = (NewInspectionDetaileInfo) getIntent().getSerializableExtra("NewInspectionDetaileInfo");
        // Building the list, header, footer and click listeners all happens in this callback, so
        // neither back nor save responds until the point has been reloaded.
        DataSupport.findAsync(NewInspectionDetaileInfo.class, newInspectionDetaileInfo.getId()).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                newInspectionDetaileInfo = (NewInspectionDetaileInfo) t;
                newinspectiondetailebean_id = newInspectionDetaileInfo.getNewinspectiondetailebean_id();
                // An eager find loads the parent together with its associations; it runs
                // synchronously inside this callback, and its fields fill the header.
                final NewInspectionDetaileBean inspectionDetaileBeen = DataSupport.find(NewInspectionDetaileBean.class, newinspectiondetailebean_id, true);
                // Stored abnormal event options are filtered by the current user id and the
                // inspection type from the Intent.
                DataSupport.where("userid = ? and inspectiontype = ?", App.getMyApplication().getUserId_2(), inspectionType).findAsync(NewInspectionDetaileAbnormalBean.class).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // A null or empty result leaves the list empty, so only the header and
                        // footer show.
                        if (t != null && t.size() > 0) {
                            String abnormalevents = newInspectionDetaileInfo.getAbnormalevents();
                            // When the point already has a saved choice, each option whose
                            // pk_abnormalevents equals that saved key gets isCheck set, so the
                            // earlier selection shows as checked.
                            if (!TextUtils.isEmpty(abnormalevents)) {
                                List<NewInspectionDetaileAbnormalBean> temp = (List<NewInspectionDetaileAbnormalBean>) t;
                                for (NewInspectionDetaileAbnormalBean abnormalBean : temp) {
                                    if (abnormalevents.equals(abnormalBean.getPk_abnormalevents()))
                                        abnormalBean.isCheck = true;
                                }
                            }
                            mAbnormalBeens.addAll((List<NewInspectionDetaileAbnormalBean>) t);
                            mAbnormalAdapter.notifyDataSetChanged();
                        }
                    }
                });
                mAbnormalBeens = new ArrayList<>();
                mAbnormalAdapter = new NewInspectionAbnormalAdapter(R.layout.new_inspection_abnormal_item, mAbnormalBeens);
                findViewById(R.id.ivLeft).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                TextView tv_title = (TextView) findViewById(R.id.title);
                tv_title.setText("异常事件");
                RecyclerView abnormal_recycler = (RecyclerView) findViewById(R.id.new_inspection_abnormal_recycler);
                abnormal_recycler.setLayoutManager(new LinearLayoutManager(NewInspectionAbnormalEventActivity.this));
                // Header and footer are inflated with no parent, and the adapter then places them
                // around the option rows.
                View headView = LayoutInflater.from(NewInspectionAbnormalEventActivity.this).inflate(R.layout.new_inspection_abnormal_event_head, null);
                View footView = LayoutInflater.from(NewInspectionAbnormalEventActivity.this).inflate(R.layout.new_inspection_abnormal_event_foot, null);
                footView.findViewById(R.id.new_inspection_abnormal_dissmiss).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                footView.findViewById(R.id.new_inspection_abnormal_submit).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                TextView abnormal_position = (TextView) headView.findViewById(R.id.new_inspection_abnormal_position);
                TextView abnormal_name = (TextView) headView.findViewById(R.id.new_inspection_abnormal_name);
                TextView abnormal_num = (TextView) headView.findViewById(R.id.new_inspection_abnormal_num);
                TextView abnormal_planendtime = (TextView) headView.findViewById(R.id.new_inspection_abnormal_planendtime);
                TextView abnormal_planstarttime = (TextView) headView.findViewById(R.id.new_inspection_abnormal_planstarttime);
                TextView abnormal_type = (TextView) headView.findViewById(R.id.new_inspection_abnormal_type);
                TextView abnormal_taskbilll_name = (TextView) headView.findViewById(R.id.new_inspection_abnormal_taskbilll_name);
                TextView abnormal_std_name = (TextView) headView.findViewById(R.id.new_inspection_abnormal_std_name);
                abnormal_std_name.setText(inspectionDetaileBeen.getStd_job_name());
                abnormal_taskbilll_name.setText(inspectionDetaileBeen.getTaskbilll_name());
                abnormal_type.setText(inspectionDetaileBeen.getType());
                abnormal_planendtime.setText(inspectionDetaileBeen.getPlanendtime());
                abnormal_planstarttime.setText(inspectionDetaileBeen.getPlanstarttime());
                // The sequence is an int, so it is turned into text first; setText with a bare int
                // would be read as a string resource id.
                abnormal_num.setText(String.valueOf(newInspectionDetaileInfo.getSequence()));
                abnormal_position.setText(newInspectionDetaileInfo.getPosition());
                abnormal_name.setText(newInspectionDetaileInfo.getMpointname());
                mAbnormalAdapter.addHeaderView(headView);
                mAbnormalAdapter.addFooterView(footView);
                abnormal_recycler.setAdapter(mAbnormalAdapter);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the cancel button both just close the page without saving anything.
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.new_inspection_abnormal_dissmiss:
                finish();
                break;
            case R.id.new_inspection_abnormal_submit:
                String selectPk = mAbnormalAdapter.getSelectPk();
                // An empty or null key from the adapter blocks saving and shows a toast instead.
                if(TextUtils.isEmpty(selectPk)){
                    CommonToast.getInstance("请选择异常事件之后进行保存").show();
                }else{
                    mLoadingDialog.setVisible();
                    // Setting the end time is what marks this point as done for the completion
                    // check below.
                    newInspectionDetaileInfo.setDetailEndtime(Utils.getCurrentTime());
                    newInspectionDetaileInfo.setIsabnormal("Y");
                    newInspectionDetaileInfo.setAbnormalevents(selectPk);
                    newInspectionDetaileInfo.setLatitude(mLatitude);
                    newInspectionDetaileInfo.setLongitude(mLongitude);
                    // The row is written by id before the parent is read again, so the check below
                    // already sees this point's new end time.
                    newInspectionDetaileInfo.update(newInspectionDetaileInfo.getId());//存储本地数据库
                    // The parent is reloaded eagerly so that getDetile1 returns its child points
                    // as stored in the database.
                    DataSupport.findAsync(NewInspectionDetaileBean.class, newinspectiondetailebean_id,true).listen(new FindCallback() {
                        @Override
                        public <T> void onFinish(T t) {
                            if(t!=null){
                                NewInspectionDetaileBean inspectionDetaileBean = (NewInspectionDetaileBean) t;
                                List<NewInspectionDetaileInfo> detaileInfos = inspectionDetaileBean.getDetile1();
                                // Example: with three points where two already have end times and
                                // this save fills the third, no empty end time is found and
                                // isFinish stays true; if any point still lacks one, the loop
                                // breaks there and the parent is left as it was.
                                boolean isFinish = true;
                                for (NewInspectionDetaileInfo info:detaileInfos){
                                    if(TextUtils.isEmpty(info.getDetailEndtime())){
                                        isFinish = false;
                                        break;
                                    }
                                }
                                if(isFinish){
                                    // A finished parent gets its own end time and ischeck set to
                                    // N, and is written back by id.
                                    inspectionDetaileBean.setEndTime(Utils.getCurrentTime());
                                    inspectionDetaileBean.setIscheck("N");
                                    inspectionDetaileBean.update(inspectionDetaileBean.getId());
                                }
                            }
                            // The dialog is hidden and the page closed whether or not the parent
                            // row was found.
                            mLoadingDialog.setGone();
                            finish();
                        }
                    });
                }
                break;
        }
    }
}
