/*
 * Lists the current user's locally cached work orders that still have offline steps pending, and
 * submits them all when the title-bar right button is tapped. requestSQLiteOrderList loads
 * WorkOrderDetailItem rows for userid asynchronously through LitePal, keeps those that
 * checkIfNoSubmit accepts and hands them to the adapter. submit walks the adapter's list and
 * counts each dispatch in uploadSize. For each item, submitOffLine builds one JSON fragment per
 * step plus a list of local photo paths and passes them to the shared
 * OffLineWorkOrderSubmitManager. The success and fail callbacks count uploadSize back down and, at
 * zero, close the dialog and report the batch outcome from isSuccess and isFail.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.adapter.OfflineWorkOrderAdapter;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Serves as its own click listener, submit-result listener for the manager, and item-click
 * listener for the adapter.
 */
public class OfflineWorkOrderActivity extends TaldarexBaseActivity implements View.OnClickListener, OffLineWorkOrderSubmitManager.OffLineSubmitResult, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "OfflineWorkOrderActivit";
    private OfflineWorkOrderAdapter orderAdapter;
    /**
     * Number of submissions dispatched whose result callback has not yet arrived; a batch is
     * finished when it returns to zero.
     */
    private int uploadSize = 0;

    /**
     * Set by any failure in the current batch and cleared only when a failure callback is the one
     * that ends the batch.
     */
    private boolean isFail = false;
    /**
     * Set by any success in the current batch and cleared only when a success callback is the one
     * that ends the batch.
     */
    private boolean isSuccess = false;
    /**
     * Read once in initView; restricts the local query to rows stored for this user.
     */
    private String userid;
    private OffLineWorkOrderSubmitManager offLineWorkOrderSubmitManager;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_offline_work_order);

        initView();
    }

    private void initView() {
        // Must be assigned before any submit, since submitOffLine calls the manager for every JSON
        // fragment and for the request itself.
        offLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
        orderAdapter = new OfflineWorkOrderAdapter(R.layout.offline_work_orders_item);
        orderAdapter.setOnItemClickListener(this);
        RecyclerView marker_info_rv = (RecyclerView) findViewById(R.id.offline_work_order_list_rv);
        marker_info_rv.setLayoutManager(new LinearLayoutManager(this));
        marker_info_rv.setAdapter(orderAdapter);
        findViewById(R.id.back).setOnClickListener(this);
        TextView page_title = (TextView) findViewById(R.id.taldarex_tv_title);
        TextView taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        page_title.setText("离线工单");
        taldarex_right_title.setText("提交");
        taldarex_right_title.setOnClickListener(this);

        // The user id has to be set before the query below, which binds it into the where clause.
        userid = App.getMyApplication().getUserId_2();
        requestSQLiteOrderList();



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.taldarex_right_title://右按钮
                submit();//全部提交
                break;


        }
    }




    /**
     * 查询本地数据库 获取缓存数据
     */
    private void requestSQLiteOrderList() {
        showAtDialog();
        // Passing true asks LitePal to load associated records eagerly, so list-valued fields such
        // as the maintenance photo paths are available when the item is submitted.
        DataSupport.where("userid = ?", userid).findAsync(WorkOrderDetailItem.class,true).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        dismissAtDialog();
                        List<WorkOrderDetailItem> noSubmitList = new ArrayList<>();

                        if (t != null && t.size() > 0) {
                            // The callback's result is generic, so it is cast to the stored row
                            // type.
                            List<WorkOrderDetailItem> list = (List) t;

                            for (WorkOrderDetailItem item : list
                                    ) {
                                // Only rows with at least one step flagged are shown; rows with
                                // all six flags false stay in the database but are hidden.
                                if (checkIfNoSubmit(item)){
                                    noSubmitList.add(item);
                                }

                            }

                            // Replaces the adapter data even when the filtered list is empty, so
                            // rows removed since the last load disappear on reload.
                            orderAdapter.setNewData(noSubmitList);


                            // Example: three stored rows whose six flags are all false give an
                            // empty list, which clears the screen and shows the no-data toast.
                            if (noSubmitList.size() == 0) {
                                CommonToast.getInstance("没有数据").show();
                            }

                        } else {
                            // With no stored rows left, the rows shown before go too.
                            orderAdapter.setNewData(noSubmitList);
                            CommonToast.getInstance("没有数据").show();
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        // Reloads whenever the activity comes back to the front, so the list reflects changes made
        // while another screen, such as the detail screen opened from an item, was shown.
        requestSQLiteOrderList();
    }

    public void submit() {

        // This is the adapter's live list; success callbacks remove items from it as each
        // submission completes.
        List<WorkOrderDetailItem> data = orderAdapter.getData();
        if (data != null && data.size() > 0) {
            // The progress dialog is shown only if no earlier batch is still pending; otherwise
            // the new items join the running count.
            if (uploadSize == 0){
                showAtDialog();
            }
            for(WorkOrderDetailItem workOrderDetailItem:data){
                // The counter is raised before each dispatch. Example: three items give uploadSize
                // 3; two successes and one failure bring it to zero and show the partial-success
                // toast.
                ++ uploadSize;
                submitOffLine(workOrderDetailItem);
            }


        } else {
            CommonToast.getInstance("没有数据可用于提交").show();
        }

    }


    /**
     * For each of the six steps, a true flag sends that step with "N" and a false flag with "Y";
     * the other arguments come from the item either way. Only steps whose flag is true add photo
     * paths to the upload list.
     */
    public void submitOffLine(WorkOrderDetailItem workOrderdetailItem) {

        boolean takePhotoSign = workOrderdetailItem.isTakePhotoSign();
        boolean ifUserTakePhoto = workOrderdetailItem.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = workOrderdetailItem.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = workOrderdetailItem.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = workOrderdetailItem.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = workOrderdetailItem.isTakePhotoMaintainEnd();
        String takePhotoSign_json = "";
        String takePhotoMaintainBegin_json = "";
        String stopWaitForMaterialBegin_json = "";
        String stopWaitForMaterialEnd_json = "";
        String takePhotoMaintainEnd_json = "";
        String ifUserTakePhoto_json = "";

        // Collects local image paths to upload with this order; the same list is handed back to
        // OffLineSubmitSuccess, which deletes those files.
        List<String> tem = new ArrayList<>();
        if (takePhotoSign) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoSign true");
            String localP = workOrderdetailItem.getTakePhotoSign();
            takePhotoSign_json = offLineWorkOrderSubmitManager.workSignJsonParse("N", workOrderdetailItem.getTakePhotoSignTime(), localP);
            // A path is added only if the file still exists on disk, while the JSON above is built
            // from the stored path regardless.
            boolean exists = new File(localP).exists();
            if (exists) {
                tem.add(localP);
            }

        } else {
            takePhotoSign_json = offLineWorkOrderSubmitManager.workSignJsonParse("Y", workOrderdetailItem.getTakePhotoSignTime(), workOrderdetailItem.getTakePhotoSign());
        }

        if (takePhotoMaintainBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainBegin true");
            List<String> takePhotoMaintainBegin_L = workOrderdetailItem.getTakePhotoMaintainBegin();
            takePhotoMaintainBegin_json = offLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", workOrderdetailItem.getTakePhotoMaintainBegintTime(), takePhotoMaintainBegin_L);
            for (String localP : takePhotoMaintainBegin_L
                    ) {
                boolean exists = new File(localP).exists();
                if (exists) {
                    tem.add(localP);
                }
            }
        } else {
            takePhotoMaintainBegin_json = offLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", workOrderdetailItem.getTakePhotoMaintainBegintTime(), workOrderdetailItem.getTakePhotoMaintainBegin());
        }

        if (stopWaitForMaterialBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialBegin true");
            // The waiting-for-material steps have no photo: the third argument is empty and they
            // add nothing to the upload list.
            stopWaitForMaterialBegin_json = offLineWorkOrderSubmitManager.waitingBeginJsonParse("N", workOrderdetailItem.getStopWaitForMaterialBegin(), "");

        } else {

            stopWaitForMaterialBegin_json = offLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", workOrderdetailItem.getStopWaitForMaterialBegin(), "");
        }

        if (stopWaitForMaterialEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialEnd true");
            stopWaitForMaterialEnd_json = offLineWorkOrderSubmitManager.waitingEndJsonParse("N", workOrderdetailItem.getStopWaitForMaterialEnd(), "");

        } else {
            stopWaitForMaterialEnd_json = offLineWorkOrderSubmitManager.waitingEndJsonParse("Y", workOrderdetailItem.getStopWaitForMaterialEnd(), "");
        }

        if (takePhotoMaintainEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainEnd true");
            List<String> takePhotoMaintainEnd_L = workOrderdetailItem.getTakePhotoMaintainEnd();
            // The completion step also carries finishsituation, read directly from the item's
            // field.
            takePhotoMaintainEnd_json = offLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", workOrderdetailItem.getTakePhotoMaintainEndTime(), workOrderdetailItem.finishsituation, takePhotoMaintainEnd_L);
            for (String localP : takePhotoMaintainEnd_L
                    ) {
                boolean exists = new File(localP).exists();
                if (exists) {
                    tem.add(localP);
                }
            }
        } else {
            takePhotoMaintainEnd_json = offLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", workOrderdetailItem.getTakePhotoMaintainEndTime(), workOrderdetailItem.finishsituation, workOrderdetailItem.getTakePhotoMaintainEnd());
        }

        if (ifUserTakePhoto) {
            LogUtils.d("LYW", "checkIfNoSubmit: ifUserTakePhoto true");

            String ifUserTakePhoto_ListList = workOrderdetailItem.getUserTakePhoto();
            // The three star ratings are converted with String.valueOf before they are passed to
            // the JSON builder.
            ifUserTakePhoto_json = offLineWorkOrderSubmitManager.customerConfirmationJsonParse("N", workOrderdetailItem.getUserTakePhotoTime(), ifUserTakePhoto_ListList, String.valueOf(workOrderdetailItem.getUserTimeNumStars()), String.valueOf(workOrderdetailItem.getUserLevelNumStars()), String.valueOf(workOrderdetailItem.getUserAttitudeNumStars()), workOrderdetailItem.getUserEvaluateContent());
            boolean exists = new File(ifUserTakePhoto_ListList).exists();
            if (exists) {
                tem.add(ifUserTakePhoto_ListList);
            }


        } else {
            ifUserTakePhoto_json = offLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y", workOrderdetailItem.getUserTakePhotoTime(), workOrderdetailItem.getUserTakePhoto(), String.valueOf(workOrderdetailItem.getUserTimeNumStars()), String.valueOf(workOrderdetailItem.getUserLevelNumStars()), String.valueOf(workOrderdetailItem.getUserAttitudeNumStars()), workOrderdetailItem.getUserEvaluateContent());
        }

        // A weak reference means the manager's reference alone does not keep this activity alive
        // while requests are in flight.
        WeakReference listener = new WeakReference<>(this);

        // The item itself is passed along so that the success callback can delete the matching row
        // and list entry.
        offLineWorkOrderSubmitManager.requestSubmit(listener, workOrderdetailItem.getPk_bill(),
                workOrderdetailItem.getEntitytypeid(),
                takePhotoSign_json,
                takePhotoMaintainBegin_json,
                stopWaitForMaterialBegin_json,
                stopWaitForMaterialEnd_json,
                takePhotoMaintainEnd_json,
                ifUserTakePhoto_json,
                tem, workOrderdetailItem);

    }


    /**
     * Returns true when any of the six step flags is set. Example: only stopWaitForMaterialEnd
     * true gives true; all six false gives false and the row is left out of the list.
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem workOrderdetailItem) {


        boolean takePhotoSign = workOrderdetailItem.isTakePhotoSign();
        boolean ifUserTakePhoto = workOrderdetailItem.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = workOrderdetailItem.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = workOrderdetailItem.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = workOrderdetailItem.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = workOrderdetailItem.isTakePhotoMaintainEnd();
        if (takePhotoSign||ifUserTakePhoto||stopWaitForMaterialBegin||stopWaitForMaterialEnd||takePhotoMaintainBegin||takePhotoMaintainEnd){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void OffLineSubmitSuccess(List<String> tem, final WorkOrderDetailItem workOrderdetailItem) {//这里要删除提交成功的list
        Log.d(TAG, "OffLineSubmitSuccess: ");

        //异步删除图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(tem);
            }
        }).start();


        // Deletes this row from the LitePal database, so the next reload no longer returns it.
        workOrderdetailItem.delete();
        orderAdapter.getData().remove(workOrderdetailItem);

        // Records that at least one submission in this batch succeeded, which the fail callback
        // uses to choose between the partial and the full failure message.
        isSuccess = true;
        --uploadSize;

        // Example: with two submissions, one failure followed by this success reaches zero with
        // isFail set, so the partial-success toast is shown.
        if (uploadSize == 0) {//任务已全部完成
            dismissAtDialog();
            if (isFail) {
                CommonToast.getInstance("离线工单部分提交成功").show();
            } else {
                CommonToast.getInstance("离线工单提交成功").show();
            }
            // The list is refreshed once at the end of the batch rather than after each removal.
            orderAdapter.notifyDataSetChanged();
            isSuccess = false;
        }




    }

    @Override
    public void OffLineSubmitFail(String errorMsg) {
        --uploadSize;
        isFail = true;

        if (uploadSize==0){//任务已全部完成
            dismissAtDialog();
            // A success earlier in the same batch turns the final message into partial success;
            // otherwise the failure toast is shown.
            if (isSuccess){
                CommonToast.getInstance("离线工单部分提交成功").show();
            }else {
                CommonToast.getInstance("离线工单提交失败").show();
            }
            orderAdapter.notifyDataSetChanged();
            isFail = false;
        }

        Log.d(TAG, "OffLineSubmitFail: " + errorMsg);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening details requires the App to report getIsSign true; otherwise a toast is shown
        // and nothing opens.
        if (!App.getMyApplication().getIsSign()) {
            CommonToast.getInstance(getResources().getString(R.string.taldarex_please_sign)).show();
            return;
        }
        WorkOrderDetailItem instance = orderAdapter.getData().get(position);
        // Only pk_bill and entitytypeid are copied into the object sent under "view_detail"; the
        // list reloads in onRestart when the detail screen closes.
        WorkOrdersInfoItem workOrdersInfoItem = new WorkOrdersInfoItem();
        workOrdersInfoItem.setPk_bill(instance.getPk_bill());
        workOrdersInfoItem.setEntitytypeid(instance.getEntitytypeid());

        Intent intent = new Intent(this,WorkOrderDetailActivity.class);
        intent.putExtra("view_detail",workOrdersInfoItem);
        startActivityForResult(intent,100);
    }
}
