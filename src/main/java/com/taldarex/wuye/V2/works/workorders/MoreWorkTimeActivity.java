/*
 * Lets the user add extra work hours to a work order: hours and a description (typed, or appended
 * from speech recognition) plus up to 8 photos taken by camera or picked from the album. Photo
 * paths are collected in drawableList, which the grid adapter displays. Submission goes through
 * the MoreWorkTimeManager singleton. This activity observes that singleton from initView until
 * onDestroy, and update() closes the loading dialog, then either shows an error text or finishes
 * with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.manager.MoreWorkTimeManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MoreWorkTimeActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer {
    private static final String TAG = "MoreWorkTimeActivity";

    private ImageView mBackImage;
    private EditText mTimeInput;
    private EditText mContentInput;
    private TextView mSubmit;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private MoreWorkTimeManager mMoreWorkTimeManager;
    private LoadingDialog mLoadingDialog;
    private RecyclerView recyclerView;
    private TakePhotoGridAdapter mMoreWTGridAdapter;
    private List<String> drawableList;
    private String pk_bill;
    private Context context = this;
    /**
     * Path returned when the camera is launched, kept so onActivityResult can add it once the
     * photo is taken.
     */
    private String mImageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_work_time);
        initView();
        initData();

    }

    /**
     * Must run after initView, which creates drawableList, used both by the log line and by the
     * adapter.
     */
    private void initData() {
        // The intent must carry a WorkOrderDetailItem under "work_hours_pk_bill"; its pk_bill
        // identifies the order on submit.
        pk_bill = ((WorkOrderDetailItem) getIntent().getSerializableExtra("work_hours_pk_bill")).getPk_bill();
        LogUtils.i(TAG, "initData: " + drawableList.size());
        initPhotoAdapter();
    }

    private void initView() {
        TextView mTitleTextView = ((TextView) findViewById(R.id.id_taldarex_title_name));
        mTitleTextView.setText("追加工时");

        drawableList = new ArrayList<>();
        mMoreWorkTimeManager = MoreWorkTimeManager.getInstance();
        // The manager is a shared singleton, so the observer is removed in onDestroy; otherwise
        // the manager would keep notifying this finished screen.
        mMoreWorkTimeManager.addObserver(this);

        mTimeInput = ((EditText) findViewById(R.id.more_work_time_input));
        mContentInput = ((EditText) findViewById(R.id.more_work_content_input));

        mSubmit = ((TextView) findViewById(R.id.more_work_submit));
        mSubmit.setOnClickListener(this);

        mBackImage = ((ImageView) findViewById(R.id.taldarex_title_bar_img_left));
        mBackImage.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.moreWorkImageAdd);
        // Photos are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        findViewById(R.id.taldarex_more_work_time_xunfei).setOnClickListener(this);
    }

    //图片
    public void initPhotoAdapter() {
        mMoreWTGridAdapter = new TakePhotoGridAdapter(this, drawableList,
                0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                //最后一项未满时添加图片,否则跳转到详情页预览
                if (position == (mMoreWTGridAdapter.getItemCount() - 1)) {
                    if (drawableList.size() < 8) {
                        addPhotoDialog();
                    } else if (drawableList.size() == 8) {
                        //跳转到详情页预览大图
                        ViewBigImageDetailActivity.startAction(MoreWorkTimeActivity.this, drawableList, position);
                    }

                } else {
                    ViewBigImageDetailActivity.startAction(MoreWorkTimeActivity.this, drawableList, position);
                }
            }

            /**
             * 删除图片
             * @param position
             */
            @Override
            public void imgDeleteClick(int position) {
                // Removes by grid position, then redraws the whole grid so later photos shift
                // down.
                drawableList.remove(position);
                mMoreWTGridAdapter.notifyDataSetChanged();

            }
        }, true);
        recyclerView.setAdapter(mMoreWTGridAdapter);
    }

    /**
     * 拍照或相册选择对话框
     */
    private void addPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 is the album, 1 is the camera.
                        switch (which) {

                            case 0:
                                takePhotoFromAlbum();
                                break;
                            case 1:
                                takephoto();
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * 相册获取
     */
    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The result arrives in onActivityResult under TAKE_PHOTO_ALUM.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    /**
     *   拍照获取
     */
    private void takephoto() {
        mImageFilePath = Utils.takePhoto(this);
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.taldarex_title_bar_img_left:
                        finish();
                        break;
                case R.id.more_work_submit:
                    String content = mContentInput.getText().toString().trim();
                    String mTime = mTimeInput.getText().toString().trim();
                    // The dialog is created only on submit, so update() may find it absent in a
                    // recreated screen. Content, hours and photos are sent as entered.
                    mLoadingDialog = new LoadingDialog(context);
                     mLoadingDialog.createLoadingDialog("正在加载中");
                    mLoadingDialog.setVisible();
                    mMoreWorkTimeManager.postMoreWorkTime(pk_bill,content,mTime,drawableList);
                        break;

                case R.id.taldarex_more_work_time_xunfei:
                    //语音识别
                    XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isLast) {
                            // Only the final recognition result is used, and it is appended to the
                            // existing text rather than replacing it.
                            if(isLast) {
                                String orgion = mContentInput.getText().toString();
                                orgion += result;
                                mContentInput.setText(orgion);
                            }
                        }
                    });
                    break;
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures or picks fail the RESULT_OK check and add nothing.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            drawableList.add(mImageFilePath);
            mMoreWTGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // An album result without data returns early, leaving the list unchanged.
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // 拿到图片的真实路径
            String picturePath = ImageCacheUtils.getPath(context, selectedImage);
            drawableList.add(picturePath);
            mMoreWTGridAdapter.notifyDataSetChanged();
            LogUtils.i(TAG, "onActivityResult: " + drawableList.size() + drawableList.toString());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setGone();
        }
        // A String argument is an error message and the user stays on the screen to retry; any
        // other argument, including null, counts as success, returning the original intent with
        // RESULT_OK.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }else {
            CommonToast.getInstance("提交成功").show();
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMoreWorkTimeManager.deleteObserver(this);
    }
}
