/*
 * Records the completion of a maintenance work order: it collects completion photos, a spoken or
 * typed note, a fault cause and the first location fix, then submits them or stores them for
 * later. onCreate builds the views, reads the order passed in the intent together with its stored
 * copy, then loads the fault-cause list from the server or from the local cache. On submit, a
 * network connection sends either one upload of the completion step or, when earlier steps were
 * only saved offline, a combined request carrying every step. Without a network the step is saved
 * to the local database. Each successful path then opens the evaluation screen or the order detail
 * screen, depending on the maintenance type.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.Interface.UploadWorkBillManagerInterface;
import com.taldarex.wuye.Manager.UploadWorkBillFilesManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * describe:工单提交维修完成
 */

public class MaintainSuccessActivity extends TaldarexBaseActivity implements View.OnClickListener, UploadWorkBillManagerInterface, OffLineWorkOrderSubmitManager.OffLineSubmitCallBack {
    public String TAG = getClass().getName();

    private TextView address, content, submit;
    private EditText record;
    private LoadingDialog mLoadingDialog;
    private RelativeLayout haveLayout, noneLayout;
    /**
     * Path of the camera capture in progress; takePhoto sets it before the camera opens, and
     * onActivityResult adds it to the photo lists only when the result is RESULT_OK.
     */
    private String mImageFilePath;
    /**
     * Latitude and longitude stay null until the first non-null location fix arrives, and are
     * passed as they are to the online upload.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Assigned at the end of onCreate; submitOffLine and the offline callbacks rely on it being
     * set before any submit click.
     */
    private OffLineWorkOrderSubmitManager mOffLineWorkOrderSubmitManager;
    /**
     * Photos shown in the grid and submitted; deleting a cell removes its path here only.
     */
    private List<String> photoPath = new ArrayList<>();
    /**
     * Every file captured on this screen, plus the images queued by submitOffLine; these files are
     * deleted in the background after a successful submit.
     */
    private List<String> takePhotoPath = new ArrayList<>();
    /**
     * Stored copy of the order, matched by pk_bill and the current user; while it is null every
     * submit is refused with "提交失败".
     */
    private WorkOrderDetailItem workOrderDetailItem;
    private String pk_bill = "";
    private String entitytypeid = "";
    /**
     * The order exactly as received in the intent extra; it is forwarded to the evaluation screen
     * after an online upload or an offline save.
     */
    private WorkOrderDetailItem detailItem;
    private TakePhotoGridAdapter finishPhotoAdapter;
    private RecyclerView finishPhotoRecyclerView;
    private NiceSpinner tv_cause;
    private List<String> dataset = new LinkedList<>(); //存放故障原因
    /**
     * Indexes match dataset, because dataset is rebuilt from this list in the same order; the
     * spinner's position is used directly as an index here.
     */
    private List<DictionaryBean> dictionaryList;
    /**
     * Stays empty when no cause has been picked, and the empty value is still submitted.
     */
    private String causePk = "";
    private String userid;
    /**
     * Makes sure that only the first location fix is kept, so later fixes cannot change the
     * coordinates.
     */
    private boolean mFirstShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_success);
        // The order of these calls matters: initView creates the layouts and the spinner that
        // initData and the dictionary callbacks use, and initData sets userid, which the
        // dictionary cache queries filter on.
        initView();
        initData();
        initDictionaryData();
        mOffLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
    }


    /**
     * 故障原因初始化
     */
    private void initDictionaryData() {
        // With a network the list is fetched and the cache refreshed; only without one is the
        // cached list read. A failed request leaves the spinner without entries.
        if (Utils.isNetConnect(this)) {
            mLoadingDialog.setVisible();
            StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/bd/getDictionary");
            request.setMethod(HttpMethods.Post);
            LinkedList<NameValuePair> urlList = new LinkedList<>();
            urlList.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
            urlList.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
            urlList.add(new NameValuePair("dictionarytype", "原因分析"));
            request.setHttpBody(new UrlEncodedFormBody(urlList));
            request.setHttpListener(new HttpListener<String>() {
                @Override
                public void onSuccess(String s, Response<String> response) {
                    super.onSuccess(s, response);
                    mLoadingDialog.setGone();
                    LogUtils.d(TAG, "onSuccess: " + s);
                    ResponseDataCode dataCode = new ResponseDataCode(s);
                    // A state code of 0 is the only case handled; any other code leaves both the
                    // cache and the spinner as they were.
                    if (dataCode.mStateCode == 0) {
                        dictionaryList = GsonUtils.getGsson().fromJson(dataCode.result, new TypeToken<ArrayList<DictionaryBean>>() {
                        }.getType());
                        // Only the cached entries of the current user are removed before the new
                        // list, marked with that user, is saved.
                        DataSupport.deleteAll(DictionaryBean.class, "userid = ?", userid);
                        if (dictionaryList != null) {
                            for (DictionaryBean bean : dictionaryList) {
                                bean.userid = userid;
                            }
                        }
                        // The delete runs even when parsing gave null, so a successful reply with
                        // no result clears this user's cache.
                        DataSupport.saveAll(dictionaryList);
                        if (dictionaryList != null && dictionaryList.size() > 0) {
                            dataset.clear();
                            for (int i = 0; i < dictionaryList.size(); i++) {
                                dataset.add(dictionaryList.get(i).name);
                            }
                            tv_cause.attachDataSource(dataset);
                            // Clearing the text means no cause is shown until the user picks one.
                            tv_cause.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<String> response) {
                    super.onFailure(e, response);
                    mLoadingDialog.setGone();
                    Log.d(TAG, "onFailure: " + e.toString());
                }
            });
            LiteHttpManager.getInstance().executeAsync(request);
        } else {
            // The offline branch reads only the rows tagged with the current user, which the
            // online branch wrote earlier.
            DataSupport.where("userid = ?", userid).findAsync(DictionaryBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    // Unchecked cast; the query is made on DictionaryBean, so the rows are of that
                    // type.
                    dictionaryList = (List<DictionaryBean>) t;
                    if (dictionaryList != null && dictionaryList.size() > 0) {
                        dataset.clear();
                        for (int i = 0; i < dictionaryList.size(); i++) {
                            dataset.add(dictionaryList.get(i).name);
                        }
                        tv_cause.attachDataSource(dataset);
                        tv_cause.setText("");
                    }
                }
            });
        }

    }

    /**
     * 故障原因选择
     */
    private void showTitlePopupWindow() {
        // The listener is installed again on every tap of the spinner, so selections count only
        // after the spinner has been tapped once.
        tv_cause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // This is the event that will fire once a user selects something in the DropDown list
                tv_cause.setText(dictionaryList.get(i).name);
                causePk = dictionaryList.get(i).pk_datadictionary;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initData() {
        userid = App.getMyApplication().getUserId_2();
        // Without this extra, the layouts, texts, pk_bill and entitytypeid keep their defaults and
        // workOrderDetailItem stays null, which blocks submit.
        WorkOrderDetailItem item = (WorkOrderDetailItem) getIntent().getSerializableExtra("maintainsuccess");
        detailItem = item;
        if (item != null) {
            String servetype = item.getServetype();
            LogUtils.i(TAG, "initData: " + servetype);
            haveLayout.setVisibility(View.GONE);
            noneLayout.setVisibility(View.VISIBLE);
            address.setText(item.getAddress());
            // Shows the category and bill type joined by ">", for example a category "A" and a
            // type "B" give "A>B".
            content.setText(item.getTaskcategory() + ">" + item.getBilltype());
            pk_bill = item.getPk_bill();
            entitytypeid = item.getEntitytypeid();
            // Looks up the local record of this order for this user; the first match becomes the
            // object that submit fills in and updates.
            List<WorkOrderDetailItem> pk_of_bill = DataSupport.where("pk_bill = ? and userid = ?", pk_bill, userid).find(WorkOrderDetailItem.class);
            if (pk_of_bill != null && pk_of_bill.size() > 0) {
                workOrderDetailItem = pk_of_bill.get(0);
            }
        }
    }

    private void initView() {
        // Real-time location is configured and the callback is registered before the updates
        // start, so the first fix is not missed.
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                if (location != null) {
                    if (mFirstShow) {
                        mLatitude = location.getLatitude() + "";
                        mLongitude = location.getLongitude() + "";
                        mFirstShow = false;
                    }
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("工单完成");
        // The same dialog shows progress for the dictionary load and for every submit path.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
        ImageView imageView = (ImageView) findViewById(R.id.word_iv_back);
        imageView.setOnClickListener(this);

        address = (TextView) findViewById(R.id.taldarex_maintain_address);
        content = (TextView) findViewById(R.id.taldarex_maintain_content);
        record = (EditText) findViewById(R.id.taldarex_maintain_record);
        submit = (TextView) findViewById(R.id.taldarex_maintain_submit);
        submit.setOnClickListener(this);
        noneLayout = (RelativeLayout) findViewById(R.id.taldarex_maintain_submit_layout_none);
        haveLayout = (RelativeLayout) findViewById(R.id.taldarex_maintain_submit_layout_have);
        TextView orderSubmit = (TextView) findViewById(R.id.taldarex_maintain_order_submit);
        TextView sweepSubmit = (TextView) findViewById(R.id.taldarex_maintain_sweep_submit);
        orderSubmit.setOnClickListener(this);
        sweepSubmit.setOnClickListener(this);
        //讯飞语音输入
        findViewById(R.id.taldarex_maintain_record_xunfei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(MaintainSuccessActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final recognition result is used, and it is appended to the
                        // note already typed.
                        if (isLast) {
                            String s = record.getText().toString() + result;
                            record.setText(s);
                        }
                    }
                });
            }
        });
        tv_cause = (NiceSpinner) findViewById(R.id.tv_cause);
        tv_cause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitlePopupWindow();
            }
        });
        finishPhotoRecyclerView = (RecyclerView) findViewById(R.id.finishPhotoRecyclerView);
        finishPhotoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The grid holds up to 8 photos, the same limit that the click handler checks.
        finishPhotoAdapter = new TakePhotoGridAdapter(this, photoPath, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The last position is the add slot while fewer than 8 photos exist; at 8 it is
                // treated as a photo and opens the viewer.
                if (position == finishPhotoAdapter.getItemCount() - 1) {//点击添加图片
                    if (photoPath.size() < 8) {
                        addPhotoDialog();
                    } else if (photoPath.size() == 8) {
                        ViewBigImageDetailActivity.startAction(MaintainSuccessActivity.this, photoPath, position);
                    }
                } else {//点击图片放大浏览
                    ViewBigImageDetailActivity.startAction(MaintainSuccessActivity.this, photoPath, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // The position comes from the adapter and indexes photoPath directly, so the grid
                // is refreshed right after the removal to keep the positions matching.
                photoPath.remove(position);
                finishPhotoAdapter.notifyDataSetChanged();
            }
        }, true);
        finishPhotoRecyclerView.setAdapter(finishPhotoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.word_iv_back:
                finish();
                break;
            case R.id.taldarex_maintain_order_submit:

                break;
            case R.id.taldarex_maintain_sweep_submit:

                break;
            case R.id.taldarex_maintain_submit: {
                // At least one completion photo is required before any submit path runs.
                if (photoPath.size() == 0) {
                    CommonToast.getInstance("照片不能为空").show();
                    return;
                }
                String maintainMatter = record.getText().toString().trim();
                if (workOrderDetailItem == null) {
                    CommonToast.getInstance("提交失败").show();
                    return;
                }
                // These values are set on the stored record first, so both the online and the
                // offline paths persist or send the same content; a work progress of 6 is what
                // each path stores.
                workOrderDetailItem.setTakePhotoMaintainEndContent(maintainMatter);
                workOrderDetailItem.finishsituation = maintainMatter;
                workOrderDetailItem.setTakePhotoMaintainEnd(photoPath);
                workOrderDetailItem.setTakePhotoMaintainEndTime(Utils.getCurrentTime());
                workOrderDetailItem.setWorkProgress(6);
                workOrderDetailItem.setCausePk(causePk);
                if (Utils.isNetConnect(this)) {
                    //先判断是否有脱机提交的情况
                    boolean hasOfflineSteps = checkIfNoSubmit(workOrderDetailItem);
                    if (hasOfflineSteps) {
                        // 有脱机状态直接提交到服务器
                        workOrderDetailItem.setTakePhotoMaintainEnd(true);
                        workOrderDetailItem.update(workOrderDetailItem.getId());
                        submitOffLine(workOrderDetailItem);
                    } else {
                        // The upload runs asynchronously; the record is saved right away with the
                        // end flag false, and uploadSuccess or uploadFail closes the dialog later.
                        mLoadingDialog.setVisible();
                        //提交图片信息路径
                        UploadWorkBillFilesManager.getInstance().postUploadFile(this, photoPath, this, pk_bill, maintainMatter, entitytypeid, "2", mLatitude, mLongitude, causePk);
                        workOrderDetailItem.setTakePhotoMaintainEnd(false);
                        workOrderDetailItem.setWorkProgress(6);
                        workOrderDetailItem.update(workOrderDetailItem.getId());
                    }

                } else {
                    //无网络提交到本地数据库
                    //判断时间
                    if (!TextUtils.isEmpty(workOrderDetailItem.getTakePhotoMaintainBegintTime())) {
                        if (Utils.compareTime(workOrderDetailItem.getTakePhotoMaintainBegintTime(),Utils.getCurrentTime())>=0) {
                            CommonToast.getInstance("结束时间不能小于开始时间").show();
                            return;
                        }
                    }else{
                        if (Utils.compareTime(workOrderDetailItem.getBegindate(),Utils.getCurrentTime())>=0) {
                            CommonToast.getInstance("结束时间不能小于开始时间").show();
                            return;
                        }
                    }
                    // Setting the end flag to true marks this step as pending, so a later online
                    // submit of this order takes the offline branch.
                    workOrderDetailItem.setTakePhotoMaintainEnd(true);
                    workOrderDetailItem.update(workOrderDetailItem.getId());
                    CommonToast.getInstance("离线状态已保存到本机数据库").show();
                    mLoadingDialog.setGone();
                    // Orders whose maintenance type is "公共区域" return to the detail screen and
                    // close this one; all others open the evaluation screen and leave this one on
                    // the stack.
                    if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
                        Intent intent = new Intent(this, WorkEvaluateActivity.class);
                        intent.putExtra("maintain_success_go_user_evaluate", detailItem);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, WorkOrderDetailActivity.class).putExtra("view_detail", billInfo()));
                        finish();
                    }
                }
            }
            break;
        }
    }

    private void addPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog offers a single option; index 0 starts the camera.
        builder.setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto();
                }
            }
        });
        builder.create().show();
    }


    private void takePhoto() {
        // The returned path is kept so onActivityResult can add the captured file once the camera
        // returns.
        mImageFilePath = Utils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, and cancelled captures, are ignored, so a cancelled
        // photo adds no path.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            photoPath.add(mImageFilePath);
            takePhotoPath.add(mImageFilePath);
            finishPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the upload manager after the online completion upload succeeds.
     */
    @Override
    public void uploadSuccess(String s) {
        mLoadingDialog.setGone();
        // Files are deleted off the main thread, and the screen change does not wait for the
        // deletion to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        // Same routing as the offline save: "公共区域" orders go back to the detail screen, others go
        // on to evaluation.
        if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
            Intent intent = new Intent(this, WorkEvaluateActivity.class);
            intent.putExtra("maintain_success_go_user_evaluate", detailItem);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, WorkOrderDetailActivity.class).putExtra("view_detail", billInfo()));
            finish();
        }
    }

    @Override
    public void uploadFail(String s) {
        // The record was already saved with the end flag false, so a failed upload is only
        // reported, and the user can submit again.
        mLoadingDialog.setGone();
        CommonToast.getInstance("提交失败").show();
    }


    /**
     * 检查是否有脱机状态
     *
     * @return true表示直接提交脱机状态，false 表示不提交脱机状态
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem item) {
        // Each flag is true when that step was saved locally without reaching the server; any
        // single true flag makes the combined submit necessary.
        boolean takePhotoSign = item.isTakePhotoSign();//预约签到
        boolean ifUserTakePhoto = item.isIfUserTakePhoto();//客户确认评价
        boolean stopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();//停工待料开始
        boolean stopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();//停工待料结束
        boolean takePhotoMaintainBegin = item.isTakePhotoMaintainBegin();//维修开始
        boolean takePhotoMaintainEnd = item.isTakePhotoMaintainEnd();//维修结束
        if (takePhotoSign || ifUserTakePhoto || stopWaitForMaterialBegin || stopWaitForMaterialEnd || takePhotoMaintainBegin || takePhotoMaintainEnd) {
            return true;
        }
        return false;
    }

    @Override
    public void OffLineSubmitSuccess() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath); //删除文件
            }
        }).start();
        mLoadingDialog.setGone();
        // The local record is removed because every step it held has now reached the server; the
        // object in memory is still used below for routing.
        workOrderDetailItem.delete();
        if (!workOrderDetailItem.getMaintenancetype().equals("公共区域")) {
            Intent intent = new Intent(this, WorkEvaluateActivity.class);
            // Unlike the other success paths, this passes the stored record rather than the intent
            // copy.
            intent.putExtra("maintain_success_go_user_evaluate", workOrderDetailItem);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, WorkOrderDetailActivity.class).putExtra("view_detail", billInfo()));
            finish();
        }
    }

    @Override
    public void OffLineSubmitFail(String s) {
        // The message from the submit manager is shown unchanged.
        mLoadingDialog.setGone();
        CommonToast.getInstance(s).show();
    }

    /**
     * 脱机模式提交
     */
    public void submitOffLine(WorkOrderDetailItem item) {
        // Each of the six steps is encoded by the manager. A true flag passes "N" and adds that
        // step's images to the upload list, while a false flag passes "Y" with the stored values
        // and adds no images.
        boolean takePhotoSign = item.isTakePhotoSign();//预约签到
        boolean ifUserTakePhoto = item.isIfUserTakePhoto();//客户确认评价
        boolean stopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();//停工待料开始
        boolean stopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();//停工待料结束
        boolean takePhotoMaintainBegin = item.isTakePhotoMaintainBegin();//维修开始
        boolean takePhotoMaintainEnd = item.isTakePhotoMaintainEnd();//维修结束
        List<String> uploadImgPaths = new ArrayList<>();
        String signJson;
        LogUtils.i(TAG, "submitOffLine");
        if (takePhotoSign) {
            String takePhotoSign1 = item.getTakePhotoSign();
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("N", item.getTakePhotoSignTime(), takePhotoSign1);
            uploadImgPaths.add(takePhotoSign1);
        } else {
            signJson = mOffLineWorkOrderSubmitManager.workSignJsonParse("Y", item.getTakePhotoSignTime(), item.getTakePhotoSign());
        }
        String beginJson;
        if (takePhotoMaintainBegin) {
            List<String> takePhotoMaintainBegin1 = item.getTakePhotoMaintainBegin();
            beginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", item.getTakePhotoMaintainBegintTime(), takePhotoMaintainBegin1);
            uploadImgPaths.addAll(takePhotoMaintainBegin1);

        } else {
            beginJson = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y", item.getTakePhotoMaintainBegintTime(), item.getTakePhotoMaintainBegin());
        }
        String waitingBegin;
        if (stopWaitForMaterialBegin) {
            // The material-wait steps carry only their times and an empty third argument, so they
            // add no images.
            waitingBegin = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("N", item.getStopWaitForMaterialBegin(), "");

        } else {
            waitingBegin = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", item.getStopWaitForMaterialBegin(), "");

        }
        String waitingEnd;
        if (stopWaitForMaterialEnd) {
            waitingEnd = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("N", item.getStopWaitForMaterialEnd(), "");

        } else {
            waitingEnd = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("Y", item.getStopWaitForMaterialEnd(), "");

        }
        String maintenanceEnd;
        if (takePhotoMaintainEnd) {
            List<String> takePhotoMaintainEnd1 = item.getTakePhotoMaintainEnd();
            // The completion note goes in as finishsituation, which onClick set to the same text
            // as the end content.
            maintenanceEnd = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", item.getTakePhotoMaintainEndTime(), item.finishsituation, takePhotoMaintainEnd1);
            uploadImgPaths.addAll(takePhotoMaintainEnd1);
        } else {
            maintenanceEnd = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y", item.getTakePhotoMaintainEndTime(), item.finishsituation, item.getTakePhotoMaintainEnd());

        }
        String customerConfirmationJson;
        if (ifUserTakePhoto) {
            String userTakePhoto = item.getUserTakePhoto();
            customerConfirmationJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("N", item.getUserTakePhotoTime(), userTakePhoto,
                    item.getUserTimeNumStars() + "", item.getUserLevelNumStars() + "", item.getUserAttitudeNumStars() + "", item.getUserEvaluateContent());
            uploadImgPaths.add(userTakePhoto);
        } else {
            customerConfirmationJson = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y", item.getUserTakePhotoTime(), item.getUserTakePhoto(),
                    item.getUserTimeNumStars() + "", item.getUserLevelNumStars() + "", item.getUserAttitudeNumStars() + "", item.getUserEvaluateContent());
        }
        // Queued images join takePhotoPath so OffLineSubmitSuccess deletes them together with the
        // photos captured here.
        takePhotoPath.addAll(uploadImgPaths);
        mLoadingDialog.setVisible();
        // The reply arrives through OffLineSubmitSuccess or OffLineSubmitFail, and both close the
        // loading dialog.
        mOffLineWorkOrderSubmitManager.requestSubmit(this, pk_bill, entitytypeid, signJson, beginJson, waitingBegin, waitingEnd, maintenanceEnd, customerConfirmationJson, uploadImgPaths);
    }


    /** The bill to show again on the detail screen. */
    private WorkOrdersInfoItem billInfo() {
        // Only pk_bill and entitytypeid are set, which is all the detail screen receives to
        // identify the order.
        WorkOrdersInfoItem info = new WorkOrdersInfoItem();
        info.setPk_bill(pk_bill);
        info.setEntitytypeid(entitytypeid);
        return info;
    }
}
