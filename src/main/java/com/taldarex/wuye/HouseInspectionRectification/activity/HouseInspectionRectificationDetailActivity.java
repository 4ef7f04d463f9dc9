/*
 * Shows one rectification bill passed in the intent extra "reformBillBean", with its fields and
 * its "before" pictures, and lets the user photograph completion images and submit them. onCreate
 * restores any pending camera path. initView then binds the views and builds two photo grids, and
 * initData fills the fields from the bill and decides whether the finish controls appear. A photo
 * goes from takePhoto into mPhotoPath, and onActivityResult appends that path to editPics. The
 * finish button sends editPics and the completion text to the manager, which answers through
 * update: it shows a toast and, on success, deletes the local photo files and finishes with
 * RESULT_OK.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformImgBean;
import com.taldarex.wuye.HouseInspectionRectification.manager.HouseInspectionRectificationManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ParseUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseInspectionRectificationDetailActivity extends TaldarexBaseActivity implements Observer {
    TextView btn_finish;
    TextView taldarex_title;
    RecyclerView pic_layout;
    RecyclerView take_photo_list;
    TextView tv_project_name;
    TextView tv_house_type_name;
    TextView tv_house_num;
    TextView tv_inspection_time;
    TextView tv_house_type;
    TextView tv_type_name;
    TextView tv_degree_name;
    TextView tv_time;
    TextView tv_content;//描述
    TextView completion_tv;//完成描述
    LinearLayout complete_info_layout;
    TextView tv_change_num;
    private ReformBillBean reformBillBean;//整改单数据类
    private HouseInspectionRectificationManager manager;
    private LoadingCustomDialog customDialog;
    private List<String> showPics;//要显示的图片
    private TakePhotoGridAdapter showPicAdapter;//显示图片适配器
    private List<String> editPics;//要编辑的图片
    private TakePhotoGridAdapter editPicAdapter;//编辑图片适配器
    /**
     * Path the camera was told to write to. It is saved in onSaveInstanceState because the
     * activity can be recreated while the camera app is in front, and onActivityResult still needs
     * the path to add the photo.
     */
    private String mPhotoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle is only present when the activity is being recreated, so only then is the
        // earlier camera path restored.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath", "");
        }
        setContentView(R.layout.activity_house_inspection_rectification_detail);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    private void initView() {
        // Must run before any view field is used; it fills the fields and click listeners through
        // the matching _ViewBinding class.
        ButterKnife.bind(this);
        this.showPics = new ArrayList<>();
        this.editPics = new ArrayList<>();
        taldarex_title.setText("验房整改");
        customDialog = new LoadingCustomDialog(this);
        // The read-only grid gets showPics and that list's size at construction time (0 here,
        // since the list was just created) with flag false. The edit grid gets 9 and flag true,
        // the same limit MyEditPicListener checks.
        showPicAdapter = new TakePhotoGridAdapter(this, showPics, 1, showPics.size(), new MyShowPicListener(), false);
        editPicAdapter = new TakePhotoGridAdapter(this, editPics, 0, 9, new MyEditPicListener(), true);
        showPicAdapter.setItemLayout(R.layout.item_common_pic_layout);
        editPicAdapter.setItemLayout(R.layout.item_common_pic_layout);
        // Both grids lay out four pictures per row.
        pic_layout.setLayoutManager(new GridLayoutManager(this, 4));
        pic_layout.setAdapter(showPicAdapter);
        take_photo_list.setLayoutManager(new GridLayoutManager(this, 4));
        take_photo_list.setAdapter(editPicAdapter);
        initData();
    }

    private void initData() {
        manager = new HouseInspectionRectificationManager();
        manager.addObserver(this);
        // The same Serializable bill is later forwarded unchanged, under the same key, to the
        // record screen.
        reformBillBean = (ReformBillBean) getIntent().getSerializableExtra("reformBillBean");
        tv_project_name.setText("项目:" + reformBillBean.getProject_name());
        tv_house_type_name.setText("户型:" + reformBillBean.getHouseTypeName());
        tv_house_num.setText("房间:" + reformBillBean.getHouse_name());
        tv_inspection_time.setText("验房时间:" + reformBillBean.getBegindate());
        tv_house_type.setText(reformBillBean.getHouse_type());
        tv_type_name.setText(reformBillBean.getInspectionitemName());
        tv_degree_name.setText(reformBillBean.getSeverity());
        tv_time.setText(reformBillBean.getSponsordate());
        tv_content.setText(reformBillBean.getContent());
        showPicList();
        // Only a bill whose state equals "待整改" shows the finish button and the completion input;
        // any other state hides both, so the finish branch of onClick can only be reached in that
        // state.
        if ("待整改".equals(reformBillBean.getState())) {
            btn_finish.setVisibility(View.VISIBLE);
            complete_info_layout.setVisibility(View.VISIBLE);
        } else {
            btn_finish.setVisibility(View.GONE);
            complete_info_layout.setVisibility(View.GONE);
        }
        // The count is turned into text so it can be put into the string resource and then located
        // inside the result. For a count of 3, the span covers the first "3" found in info, from
        // indexOf("3") to one character past it.
        String zg_count = reformBillBean.getZg_count() + "";
        String info = getString(R.string.change_num, zg_count);
        SpannableString spannableString = ParseUtils.getSpannableString(info.indexOf(zg_count), info.indexOf(zg_count) + zg_count.length(), info, R.color.gaodi_login_btn, this);
        tv_change_num.setText(spannableString);
    }

    private void showPicList() {
        List<ReformImgBean> beforeimg = reformBillBean.getBeforeimg();
        // Cleared before refilling so repeated calls do not duplicate pictures; a null or empty
        // beforeimg list leaves the grid empty.
        showPics.clear();
        if ((beforeimg != null) && (beforeimg.size() > 0)) {
            for (ReformImgBean reformImgBean : beforeimg) {
                showPics.add(reformImgBean.getImg());
            }
        }
        showPicAdapter.notifyDataSetChanged();
    }

    /**
     * Reached through the listeners the binding class sets on btn_finish, backBtn and
     * content_layout.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // At least one completion photo is required; the completion text may be empty
                // after trimming.
                if (editPics.size() == 0) {
                    CommonToast.getInstance("请添加完成的图片").show();
                    return;
                }
                String completion = completion_tv.getText().toString().trim();
                // The loading dialog stays up until update receives the manager's reply.
                customDialog.show();
                manager.finishReformBillNew(reformBillBean.getPk_bill(), editPics, completion);
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.content_layout:
                // Opens the rectification record screen for this same bill.
                Intent intent = new Intent(this, HouseInspectionRectificationRecordActivity.class);
                intent.putExtra("reformBillBean", reformBillBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 添加图片提示框
     */
    private void checkAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog has a single item, and choosing it starts the camera.
        builder.setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takePhoto();
            }
        });

        builder.create().show();
    }

    private void takePhoto() {
        // Utils.takePhoto returns the target path and starts the capture under request code
        // Constants.CAMERA_TAKE_PHOTO, which onActivityResult checks.
        mPhotoPath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO, 50);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the camera request adds the photo; a cancelled capture
        // leaves editPics unchanged.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            editPics.add(mPhotoPath);
            editPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String replies are handled. A message containing "完成成功" counts as success, and any
        // other message is only shown.
        if (arg instanceof String) {
            String message = (String) arg;
            CommonToast.getInstance(message).show();
            if (message.contains("完成成功")) {
                // After a successful submit the locally taken photo files are removed from
                // storage.
                FileUtil.deleteListFile(editPics);
                setResult(RESULT_OK);
                finish();
            }
        }
        // Dismissed whatever the reply, so a failed request does not leave the dialog showing.
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * Listener for the read-only grid: a tap opens the full-size viewer at that position, and
     * delete does nothing.
     */
    class MyShowPicListener implements TakePhotoGridAdapter.onClickItemListener {

        @Override
        public void click(int position) {
            ViewBigImageDetailActivity.startAction(HouseInspectionRectificationDetailActivity.this, showPics, position);
        }

        @Override
        public void imgDeleteClick(int position) {

        }
    }

    class MyEditPicListener implements TakePhotoGridAdapter.onClickItemListener {

        @Override
        public void click(int position) {
            // The last adapter position opens the add-photo dialog while editPics holds fewer than
            // 9 items, and opens the viewer once it holds exactly 9. Every other position opens
            // the viewer.
            if (position == editPicAdapter.getItemCount() - 1) {
                if (editPics.size() < 9) {
                    checkAddPhotoDialog();
                } else if (editPics.size() == 9) {
                    ViewBigImageDetailActivity.startAction(HouseInspectionRectificationDetailActivity.this, editPics, position);
                }
            } else {
                ViewBigImageDetailActivity.startAction(HouseInspectionRectificationDetailActivity.this, editPics, position);
            }
        }

        @Override
        public void imgDeleteClick(int position) {
            // remove returns the path it took out, which is then deleted from storage before the
            // grid is refreshed.
            FileUtil.deleteFile(editPics.remove(position));
            editPicAdapter.notifyDataSetChanged();
        }
    }
}
