/*
 * Collects a measure text, an optional improvement suggestion and up to 8 photos for one
 * special-work record, then sends them through the SpecialWorkManager singleton and waits for its
 * Observer callback in update. The finishState intent extra picks one of three modes, which sets
 * the title, the state string passed on submit and which of the audit buttons, the suggestion box
 * and the finish button are visible. Photos come from the camera or a content chooser and go into
 * mPhotoPaths, while camera shots are also kept in mCameraPaths. The activity registers as an
 * observer in initView and unregisters in onDestroy.
 */
package com.taldarex.wuye.V2.ehs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FinishSpecialWorkActivity extends TaldarexBaseActivity implements Observer {

    TextView mTitle;
    TextView mFinish;
    EditText mMeasure;
    RecyclerView mRecyclerView;
    LinearLayout mLlaudit;
    LinearLayout mLlSuggest;
    EditText et_suggest;

    /**
     * Record key read from the intent and passed unchanged as the first argument of changeState.
     */
    private String pk_specialwork;
    private List<String> mPhotoPaths;
    /**
     * Target file of the pending camera capture; it is set before the camera starts and read in
     * onActivityResult, so it is saved in onSaveInstanceState to survive the activity being
     * recreated while the camera app is in front.
     */
    private String mImageFilePath;
    /**
     * Only paths produced by this screen's camera go here, never album picks, so after a
     * successful submit only files this screen created are deleted.
     */
    private List<String> mCameraPaths = new ArrayList<>();
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Mode string sent as the second argument of changeState; it stays null when finishState
     * matches none of the three values, and the layout's default visibilities are then left as
     * they are.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_special_work);
        ButterKnife.bind(this);
        initView();
        // Restored after initView, which does not read mImageFilePath, so the order does not
        // matter here.
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("mImageFilePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mImageFilePath", mImageFilePath);
    }

    private void initView() {
        String finishState = getIntent().getStringExtra("finishState");
        pk_specialwork = getIntent().getStringExtra("pk_specialwork");

        if (TextUtils.equals(finishState, "未完成")) {
            //完成
            mTitle.setText("完成");
            state="完成";
            mLlaudit.setVisibility(View.GONE);
            mLlSuggest.setVisibility(View.GONE);
            mFinish.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(finishState, "待审核")) {
            //审核
            mTitle.setText("审核");
            state="审核";
            mLlaudit.setVisibility(View.VISIBLE);
            mLlSuggest.setVisibility(View.GONE);
            mFinish.setVisibility(View.GONE);
        } else if (TextUtils.equals(finishState, "完成待审核")) {
            //完成审核
            mTitle.setText("完成审核");
            // The value sent for this mode differs from the title text set on the line above, so
            // the title and the submitted state can't be merged into one string.
            state="完工审核";
            mLlaudit.setVisibility(View.VISIBLE);
            mLlSuggest.setVisibility(View.VISIBLE);
            mFinish.setVisibility(View.GONE);
        }
        // Paired with deleteObserver in onDestroy; submit results arrive through update.
        SpecialWorkManager.getInstance().addObserver(this);
        // Five photo cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The last cell is treated specially: with fewer than 8 photos it opens the
                // camera/album choice, with exactly 8 it opens the image viewer at that position
                // like any other cell.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mPhotoPaths.size() == 8) {
                        ViewBigImageDetailActivity.startAction(FinishSpecialWorkActivity.this, mPhotoPaths, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(FinishSpecialWorkActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Only the path is dropped from the list; the adapter is then refreshed so
                // positions stay in step with mPhotoPaths.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
    }

    /**
     * Called for four views by the binding class: pass submits "Y", reject submits "N", finish
     * submits null, and back just closes the screen.
     */
    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.backid:
                finish();
                break;
            case R.id.tv_pass: //审核通过
                submit("Y");
                break;
            case R.id.tv_reject:
                submit("N");
                break;
            case R.id.tv_finish:
                submit(null);
                break;
        }
    }

    /*
    * state: 审核通过为 Y，驳回为 N，完成时为 null
    * */
    private void submit(String state) {
        // The parameter state (Y, N or null) is the decision, while the field this.state is the
        // mode; both go to changeState together.
        String mMeasureString = mMeasure.getText().toString();
        String et_suggestString = et_suggest.getText().toString();
        // The measure text is required in every mode, so nothing is sent while it is empty.
        if (TextUtils.isEmpty(mMeasureString)) {
            CommonToast.getInstance("请输入审核内容").show();
            return;
        }
        // The suggestion is only required when its box is visible (the completed-pending-review
        // mode); in the other modes its text is still passed, even if empty.
        if (mLlSuggest.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_suggestString)) {
                CommonToast.getInstance("请输入改进意见").show();
            } else {
                // The progress dialog shown here is dismissed in update when the manager reports
                // back.
                showAtDialog();
                SpecialWorkManager.getInstance().changeState(pk_specialwork, this.state, state, mMeasureString, mPhotoPaths, et_suggestString);
            }
        }else {
            showAtDialog();
            SpecialWorkManager.getInstance().changeState(pk_specialwork, this.state, state, mMeasureString, mPhotoPaths, et_suggestString);
        }
    }

    private void checkAddPhotoDialog() {
        // Two-item chooser: index 0 starts the camera, index 1 opens the album picker.
        AlertDialog builder = new AlertDialog.Builder(FinishSpecialWorkActivity.this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takephoto();
                                break;
                            case 1:
                                takePhotoFromAlbum();
                                break;
                        }
                    }
                })
                .create();
        builder.show();
    }

    /**
     * 拍照
     */
    private void takephoto() {
        // Utils.takePhoto returns the path the photo will be written to; onActivityResult adds it
        // once the CAMERA_TAKE_PHOTO request returns RESULT_OK.
        mImageFilePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO);
    }

    /**
     * 从相册选取
     */
    private void takePhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed for every notification, before the sender and message are checked.
        dismissAtDialog();
        if (o instanceof SpecialWorkManager && arg instanceof String) {
            String message = (String) arg;
            // Only this exact success message closes the screen; any other message is just shown,
            // leaving the input in place for another try.
            if (TextUtils.equals("提交成功", message)) {
                //删除本地照片
                List<String> taken = new ArrayList<>(mPhotoPaths);
                taken.retainAll(mCameraPaths);
                FileUtil.deleteListFile(taken);
                // Tells the caller the record changed before the screen closes.
                setResult(RESULT_OK);
                finish();
            }
            // Shown for the success message as well, after finish has been requested.
            CommonToast.getInstance(message).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result adds the same path to both lists so it can be deleted after a successful
        // submit.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotoPaths.add(mImageFilePath);
            mCameraPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // ImageCacheUtils turns the content Uri into a file path, so it can be stored like a
            // camera photo.
            String path = ImageCacheUtils.getPath(this, data.getData());
            // Album paths go only into mPhotoPaths, so their files are never deleted by update.
            mPhotoPaths.add(path);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the singleton manager from notifying, and holding, this finished activity.
        SpecialWorkManager.getInstance().deleteObserver(this);
    }
}
