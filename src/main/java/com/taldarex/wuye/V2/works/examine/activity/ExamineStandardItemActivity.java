/*
 * Lets the user edit the result of one inspection parameter, which arrives as an EpParameter extra
 * together with the ids of its point and order. Quantified items show the expected quantity and an
 * actual-value field, and other items show a pair of radio buttons whose meaning flips when the
 * item is a complaint. Photos, and at most one video recorded on this screen, gather in pathList
 * and are shown in the grid. On save, checkRadioBtnClicked derives mRtStand from the screen, and
 * failing results must pass judge(). orderCanSave then writes the parameter, marks the point and
 * order with state "1" through LitePal, and returns RESULT_OK with IsComplain after the async
 * update finishes.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.myapprove.adapter.HasAddImgGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Listens for taps on the photo grid, where the cell at position pathList.size() acts as the add
 * cell.
 */
public class ExamineStandardItemActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to append the captured image at imagePath.
     */
    public static final int TAKE_PHOTO = 998;

    TextView mStandardTitle;
    TextView mItemName;
    TextView mItemStandard;
    TextView mStandardParameter;
    RadioButton mRbTrue;
    RadioButton mRbFalse;
    RadioGroup mRadioGroup;
    EditText mStandardDescribe;
    GridView mStandardPhoto;
    TextView mItemSave;
    LinearLayout layout1;
    LinearLayout layout2;
    TextView scalarTv;
    EditText actualEt;
    /**
     * Local paths of photos and of the recorded video, in grid order; the grid adapter is refilled
     * from this list after every change.
     */
    private List<String> pathList = new ArrayList<>();
    private HasAddImgGridAdapter mHasAddImgGridAdapter;
    /**
     * 图片所存的路径
     */
    private String imagePath;
    private EpParameter epParameter;
    private String mIsquantified;
    private String mIscomplain;
    private String mPointId;
    private String mOrderId;
    /**
     * "Y" or "N", stored as RtSON. For complaint items "Y" means a complaint exists, which is the
     * false radio; for other items "Y" means the item passed.
     */
    private String mRtStand;
    private String mFromValue;
    /**
     * Path of the video recorded on this screen; null until one is recorded, and reset to null
     * when its grid entry is long-pressed.
     */
    private String mVideoPath;
    /**
     * Becomes false once a video is recorded, which blocks a second recording until that video is
     * removed.
     */
    private boolean mCanJump = true;
    private int videoNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_standard_item);
        ButterKnife.bind(this);
        // initView and initData dereference epParameter, so this extra is required; PointId and
        // OrderId are later parsed as longs on save.
        epParameter = (EpParameter) getIntent().getSerializableExtra("EpParameter");
        mPointId = getIntent().getStringExtra("PointId");
        mOrderId = getIntent().getStringExtra("OrderId");
        mFromValue = getIntent().getStringExtra("from");
        initView();
        initData();

    }

    private void initData() {
        //是否是量化
        mIsquantified = epParameter.getIsquantified();
        //是否是投诉
        mIscomplain = epParameter.getIscomplain();

        if (epParameter.getVideoName() != null) {
            videoNum++;
        }

        //是否符合标准
        mRtStand = epParameter.getRtSON();

        // Quantified items use layout2 and leave the radios hidden; their result is computed from
        // the actual value at save time.
        if ("Y".equals(mIsquantified)) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            scalarTv.setText(epParameter.getQuantity());
            actualEt.setText(epParameter.getActual());
        } else {
            layout2.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            // RtSON "N" checks the false radio, and any other value, including null, checks the
            // true radio.
            if ("N".equals(mIscomplain)) {
                mStandardParameter.setText("是否合格:");
                if ("N".equals(mRtStand)) {//不合格
                    mRbFalse.setChecked(true);
                } else {//合格
                    mRbTrue.setChecked(true);
                }
            } else if ("Y".equals(mIscomplain)) {
                mStandardParameter.setText("是否投诉:");
                // "Y" (complaint) checks the false radio and "N" checks the true one; any other
                // value also falls to the false radio, so an unanswered complaint item opens as a
                // complaint.
                if ("Y".equals(mRtStand)) {//投诉
                    mRbFalse.setChecked(true);

                } else if ("N".equals(mRtStand)) {//没有投诉
                    mRbTrue.setChecked(true);
                } else {
                    mRbFalse.setChecked(true);
                }
            }
        }
        //查验描述
        mStandardDescribe.setText(epParameter.getDescribe());
        //现场照片
        List<String> epPhotos = epParameter.getEpPhotos();
        // Copies previously saved photo paths so the grid starts with them and new captures append
        // after them.
        if (epPhotos != null && epPhotos.size() > 0) {
            pathList.addAll(epPhotos);
        }
        mHasAddImgGridAdapter = new HasAddImgGridAdapter(pathList, this);
        mStandardPhoto.setAdapter(mHasAddImgGridAdapter);
        mStandardPhoto.setOnItemClickListener(this);
        mStandardPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes at or beyond pathList.size(), such as the add cell, are ignored.
                if (i < pathList.size()) {
                    String removed = pathList.remove(i);
                    // Removing the recorded video re-enables recording; videoNum is reduced only
                    // in this case.
                    if (mVideoPath != null && mVideoPath.equals(removed)) {
                        mVideoPath = null;
                        mCanJump = true;
                        videoNum--;
                    }
                    mHasAddImgGridAdapter.addAll(pathList);
                }
                // Returning true consumes the long press, so the normal item click does not also
                // fire on the same cell.
                return true;
            }
        });
    }

    private void initView() {
        mStandardTitle.setText("查验参数详情页");
        mItemName.setText(epParameter.getParamname());
        mItemStandard.setText(epParameter.getParammemo());
    }

    /**
     * checkRadioBtnClicked runs first, so mRtStand reflects the current screen before the branch.
     * A failing result ("N", or "Y" on a complaint item) must pass judge(); any other result saves
     * at once. If mIscomplain is neither
     * "Y" nor "N" on a non-quantified item, nothing is saved.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_examine_standard_save:
                //存本地
                checkRadioBtnClicked();
                Log.e("EXAM", "onViewClicked: " + mRtStand);

                // A quantified item is "N" when the actual value differs from the expected
                // quantity.
                if ("Y".equals(mIsquantified)){
                    //是量化的情况
                    if ("N".equals(mRtStand)) {//不合格
                        judge();
                    } else {
                        orderCanSave();
                    }
                }else {
                    if ("N".equals(mIscomplain)){
                        //非投诉
                        if ("N".equals(mRtStand)) {//不合格
                            judge();
                        } else {
                            orderCanSave();
                        }
                    }else if ("Y".equals(mIscomplain)) {
                        //是投诉情况
                        if ("Y".equals(mRtStand)) {//投诉
                            judge();
                        } else {
                            orderCanSave();
                        }
                    }
                }
                break;
            case R.id.taldarex_back:
                finish();
                break;
        }
    }

    /**
     * 至少要拍一张照片并输入描述
     */
    private void judge() {
        String describe = mStandardDescribe.getText().toString();
        Log.e("EXAM", "onViewClicked: "+describe );
        Log.e("EXAM", "onViewClicked: "+pathList.size() );
        // Checks run in order and the first failure shows a toast and returns without saving.
        if(TextUtils.isEmpty(describe)){
            CommonToast.getInstance("内容不可为空").show();
        }else if(pathList.isEmpty() && pathList.size()==0){
            CommonToast.getInstance("图片不能为空").show();
        }else if(mIsquantified.equals("Y")&&TextUtils.isEmpty(actualEt.getText().toString().trim())){
            CommonToast.getInstance("实际量不能为空").show();
        } else {
            orderCanSave();
        }
    }

    private void orderCanSave() {
        final String describe = mStandardDescribe.getText().toString();
        // Names are built from the whole pathList, so a recorded video path is included alongside
        // photos.
        final String photoFileName = Utils.returnImagesName(pathList);
        String endTime = Utils.getCurrentTime();
        if (mIsquantified.equals("Y")) {
            epParameter.setActual(actualEt.getText().toString());
        }
        // Only a video recorded on this screen is saved as a VideoPathBean row; the number of
        // those rows is what addPhotoDialog limits to ten.
        if (mVideoPath != null) {
            Log.d("EXAM", "onViewClicked: " + mVideoPath);
            VideoPathBean videoPathBean = new VideoPathBean();
            videoPathBean.setVideoPath(mVideoPath);
            videoPathBean.save();
            File videoFile = new File(mVideoPath);
            epParameter.setVideoPath(mVideoPath);
            // The stored video name is the last path segment of the file path.
            epParameter.setVideoName(videoFile.getName());
        }


        epParameter.setEndTime(endTime);
        epParameter.setEpPhotoName(photoFileName);
        epParameter.setDescribe(describe);
        epParameter.setRtSON(mRtStand);
        // Flags the parameter as edited locally.
        epParameter.setHaveChanged("1");
        epParameter.setEpPhotos(pathList);
        //在点位中修改数据
        ContentValues values = new ContentValues();
        values.put("pointstate", "1");
        // Point and order states are updated synchronously before the parameter's async update;
        // Long.parseLong throws NumberFormatException if either id extra is missing or not
        // numeric.
        DataSupport.update(ExPoint.class, values, Long.parseLong(mPointId));
        //在总单中修改数据
        ContentValues values1 = new ContentValues();
        values1.put("billstate", "1");
        DataSupport.update(ExamOrderBean.class, values1, Long.parseLong(mOrderId));
        // finish() runs only inside the callback, so the screen stays open until LitePal finishes;
        // rowsAffected is not checked.
        epParameter.updateAsync(epParameter.getId()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                //返回数据给上一个页面
                Intent intent = new Intent(ExamineStandardItemActivity.this, ExamineStandardDetailActivity.class);
                intent.putExtra("IsComplain", epParameter.getIscomplain());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void checkRadioBtnClicked() {
        if ("Y".equals(mIsquantified)) {
            // Compares trimmed text, not numbers: actual "5.0" against quantity "5" gives "N".
            if (actualEt.getText().toString().trim().equals(scalarTv.getText().toString().trim())) {
                mRtStand = "Y";
            } else {
                mRtStand = "N";
            }
        } else {
            // On complaint items the true radio means no complaint, so it maps to "N".
            if ("Y".equals(mIscomplain)) {
                // If neither radio is checked, mRtStand keeps the value loaded from RtSON.
                if (mRbTrue.isChecked()) {
                    mRtStand = "N";
                } else
                if (mRbFalse.isChecked()) {
                    mRtStand = "Y";
                }
            } else if ("N".equals(mIscomplain)) {
                if (mRbTrue.isChecked()) {
                    mRtStand = "Y";
                } else
                if (mRbFalse.isChecked()) {
                    mRtStand = "N";
                }
            }

        }
    }

    /**
     * 点击图片选择事件
     *
     * @param adapterView
     * @param view
     * @param position
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the add cell opens the chooser only while the list has fewer than three entries;
        // with three entries any tap shows a limit toast, and tapping an existing entry otherwise
        // does nothing.
        if (position == pathList.size() && position < 3) {
            addPhotoDialog();
        } else {
            if (pathList.size() == 3) {
                CommonToast.getInstance("图片最多三张").show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // imagePath was set by takephoto() before the camera opened; it is appended only when
            // the capture returns RESULT_OK.
            pathList.add(imagePath);
        } else if(requestCode == Constants.REQUEST_ITEM_TO_VIDEO&&resultCode==RESULT_OK) {
            // The recorder returns its RecordVideoResultInfo under this extra key, and only its
            // file path is kept.
            mVideoPath = data.<RecordVideoResultInfo>getParcelableExtra("EXTRA_record_video_result_info").getFilePath();
            mCanJump = false;
            Log.d("EXAM", "onActivityResult: " + mVideoPath);
            videoNum++;
            pathList.add(mVideoPath);
        }
        // The adapter is refilled after every result, including cancelled ones, which leave
        // pathList unchanged.
        mHasAddImgGridAdapter.addAll(pathList);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void addPhotoDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "录频"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                // Checks the three-entry limit again before launching the camera.
                                if (pathList.size() == 3) {
                                    CommonToast.getInstance("图片最多三张").show();
                                } else {
                                    takephoto();
                                }
                                //拍照
                                break;
                            case 1:
                                //录像
                                DataSupport.findAllAsync(VideoPathBean.class)
                                        .listen(new FindMultiCallback() {
                                            @Override
                                            public <T> void onFinish(List<T> list) {
                                                if (list != null && list.size() > 9) {
                                                    CommonToast.getInstance("视频最多10个").show();
                                                } else {
                                                    // Allows only one recording per screen until that
                                                    // video is removed from the grid.
                                                    if (mCanJump) {
                                                        jumpToRecord();
                                                    } else {
                                                        CommonToast.getInstance("只能一个视频").show();
                                                    }
                                                }
                                            }
                                        });

                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void jumpToRecord(){
        RecordVideoRequestOption option = new RecordVideoRequestOption();
        option.setMaxDuration(4);//设置最长录制时长
        //设置文件存储地址
        option.setFilePath(FileUtil.createFilePath("/taldarex/Media", null, Long.toString(System.currentTimeMillis())));
        // The result comes back to onActivityResult under REQUEST_ITEM_TO_VIDEO.
        RecorderManagerFactory.getRecordVideoRequest().startRecordVideo(ExamineStandardItemActivity.this, Constants.REQUEST_ITEM_TO_VIDEO, option);
    }

    private void takephoto() {
        // Keeps the returned path so onActivityResult can add it once the capture succeeds.
        imagePath = Utils.takePhoto(this);
    }
}
