/*
 * Shows one house's meters for reading. If the house has not been read, the user can enter
 * readings. If it has, the meters are shown read-only until the right title switches to
 * re-reading. The house bean arrives as an intent extra, and its meter list is shared by reference
 * with the adapter, the photo result and the save check, so edits land in those beans directly.
 * For houses already read, a cloned snapshot of the meters is kept so cancel can restore readings
 * and images. Save requires a reading and a photo on every meter plus a signature, then marks the
 * house read and returns it as the activity result.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also receives child clicks from rows; each one opens the photo dialog for that row's position.
 */
public class MeterReadingEditActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    TextView taldarex_title;
    TextView taldarex_right_title;
    ImageView sign_image;
    RecyclerView mRecyclerView;
    TextView position_tv;
    TextView tenant_tv;
    LinearLayout conten_layout;
    TextView tips_tv;
    Button save_btn;

    Button cancel_btn;

    private MeterReadingAdapter meterReadingAdapter;
    private List<MeterListVOsBean> meterListVOs;
    private HouseListVOsBean houseListVOsBean;
    private String oldSign;
    /**
     * True while readings can be changed; set from meter status in initView, turned on by the
     * right title and off by cancel, and it decides which dialog options appear.
     */
    private boolean isEdit;
    /**
     * Path returned when the photo option is chosen; onActivityResult writes it to the meter at
     * takePhotoIndex.
     */
    private String mImageFilePath;
    /**
     * Signature URL from the signing screen; empty blocks save, and entering re-read mode empties
     * it so a new signature is needed.
     */
    private String signUrl = "";
    /**
     * Row whose photo the next camera result replaces, set on every row child click.
     */
    private int takePhotoIndex = 0;
    /**
     * Stamps a new photo's created date as year-month-day with 24-hour time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Clones of the meters taken when the house opens with status 1 or 2; stays empty for status
     * 0, and cancel reads it.
     */
    private List<MeterListVOsBean> cacheMeterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_edit);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("抄表详情");
        taldarex_right_title.setText("重新抄表");
        Window activityWindow = getWindow();
        activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activityWindow.setStatusBarColor(ActivityCompat.getColor(this, R.color.color_01CEFF));
        }
        // The extra must be present, since the next line dereferences it; its key is capitalised
        // here, while the result in onClick uses a lowercase key.
        houseListVOsBean = (HouseListVOsBean) getIntent().getSerializableExtra("HouseListVOsBean");
        String position = houseListVOsBean.getPosition();
        String tenant = houseListVOsBean.getTenant();
        if (!TextUtils.isEmpty(position)) {
            position_tv.setText(position);
        }
        if (!TextUtils.isEmpty(tenant)) {
            tenant_tv.setText(tenant);
        }
        meterReadingAdapter = new MeterReadingAdapter(R.layout.meter_reading_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(meterReadingAdapter);
        meterReadingAdapter.setOnItemChildClickListener(this);
        meterListVOs = houseListVOsBean.getMeterListVOs();
        // A null or empty meter list hides the content and the right title and shows only the tips
        // text, so no edit controls can be reached.
        if (meterListVOs != null && meterListVOs.size() > 0) {
            conten_layout.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.GONE);
            // Status 0 opens editable with only save shown; status 1 and 2 open read-only with the
            // stored signature and offer the right title for re-reading. Any other value leaves
            // isEdit false and the buttons as the layout sets them.
            int meterStatus = houseListVOsBean.getMeterStatus();
            switch (meterStatus) {
                case 0:
                    sign_image.setClickable(true);
                    taldarex_right_title.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.GONE);
                    save_btn.setVisibility(View.VISIBLE);
                    // Resource 0 clears the image, leaving an empty area to tap for signing.
                    sign_image.setImageResource(0);
                    isEdit = true;
                    break;
                case 1:
                case 2:
                    sign_image.setClickable(false);
                    oldSign = houseListVOsBean.getSign();
                    taldarex_right_title.setVisibility(View.VISIBLE);
                    cancel_btn.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);
                    Glide.with(this).load(oldSign).into(sign_image);
                    isEdit = false;
                    try {
                        // Clones are needed because the adapter and the photo result edit these
                        // same beans in place; copying only the list would still share those
                        // edits.
                        for (MeterListVOsBean meterListVOsBean : this.meterListVOs) {
                            MeterListVOsBean clone = (MeterListVOsBean) meterListVOsBean.clone();
                            cacheMeterList.add(clone);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // setEdit comes before setNewData, whose refresh then binds every row in the current
            // mode.
            meterReadingAdapter.setEdit(isEdit);
            meterReadingAdapter.setNewData(meterListVOs);
        } else {
            conten_layout.setVisibility(View.GONE);
            taldarex_right_title.setVisibility(View.GONE);
            tips_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the right title, save, back, cancel and signature views, told apart by view
     * id.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.taldarex_right_title) {
            // Re-read mode makes the same beans editable, clears the signature image and empties
            // signUrl, so save demands a new signature.
            isEdit = true;
            cancel_btn.setVisibility(View.VISIBLE);
            save_btn.setVisibility(View.VISIBLE);
            sign_image.setClickable(true);
            meterReadingAdapter.setEdit(isEdit);
            meterReadingAdapter.setNewData(meterListVOs);
            sign_image.setImageResource(0);
            signUrl = "";
        } else if (id == R.id.save_btn) {
            // Validation stops at the first meter that fails and shows one toast. For example, if
            // meter A has a reading but no photo and meter B has no reading, only A's photo
            // message appears.
            for (MeterListVOsBean meterListVO : meterListVOs) {
                String curdegree = meterListVO.getCurdegree();
                String image = meterListVO.getImage();
                if (TextUtils.isEmpty(curdegree)) {
                    CommonToast.getInstance("每个抄表都要填写抄表数").show();
                    return;
                }
                if (TextUtils.isEmpty(image)) {
                    CommonToast.getInstance("每个抄表都要拍照").show();
                    return;
                }
                // A meter flagged as updated whose image still contains "http" blocks the save,
                // and the toast names its meter code.
                if (meterListVO.isUpdate()) {
                    if (image.contains("http")) {
                        CommonToast.getInstance("表(" + meterListVO.getMeterCode() + ")需要重新拍照").show();
                        return;
                    }
                }
            }
            // The signature is checked only after every meter passes.
            if (TextUtils.isEmpty(signUrl)) {
                CommonToast.getInstance("请签字再保存").show();
            } else {
                // Each bean's update is called with its own id before the house is set to status 1
                // and handed back.
                for (MeterListVOsBean meterListVO : meterListVOs) {
                    meterListVO.update(meterListVO.getId());
                }
                houseListVOsBean.setSign(signUrl);
                houseListVOsBean.setMeterStatus(1);
                CommonToast.getInstance("抄表信息保存成功").show();
                Intent mIntent = new Intent();
                // The caller must read this lowercase key, not the capitalised one used for the
                // incoming extra.
                mIntent.putExtra("houseListVOsBean", houseListVOsBean);
                setResult(RESULT_OK, mIntent);
                finish();
            }

        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancel_btn) {
            // Cancel shows the clones in the adapter, then copies image and reading back into each
            // live bean by index and clears its update flag. The pairing assumes one clone per
            // meter in the same order. The stored signature is reloaded, but signUrl keeps any
            // newer value.
            isEdit = false;
            cancel_btn.setVisibility(View.GONE);
            save_btn.setVisibility(View.GONE);
            sign_image.setClickable(false);
            meterReadingAdapter.setEdit(isEdit);
            meterReadingAdapter.setNewData(cacheMeterList);
            for (int i = 0; i < meterListVOs.size(); i++) {
                MeterListVOsBean meterListVOsBeanClone = cacheMeterList.get(i);
                MeterListVOsBean meterListVOs = this.meterListVOs.get(i);
                meterListVOs.setUpdate(false);
                meterListVOs.setImage(meterListVOsBeanClone.getImage());
                meterListVOs.setCurdegree(meterListVOsBeanClone.getCurdegree());
            }
            Glide.with(this).load(oldSign).into(sign_image);
        } else if (id == R.id.sign_image) {
            Intent signIntent = new Intent(this, UserSignActivity.class);
            // Request code USER_GO_SIGN_BITMAP is matched in onActivityResult to take the signature URL.
            startActivityForResult(signIntent, Constants.USER_GO_SIGN_BITMAP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A signature result replaces signUrl and shows it in the signature view.
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK) {
            signUrl = data.getStringExtra("user_sign_bitmap_url");
            Glide.with(this).load(signUrl).into(sign_image);
        } else if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The camera result gives the meter at takePhotoIndex the path kept from the dialog, a
            // timestamp and the update flag that the save check reads.
            MeterListVOsBean meterListVOs = this.meterListVOs.get(takePhotoIndex);
            Date now = new Date();
            meterListVOs.setCreatedate(format.format(now));
            meterListVOs.setImage(mImageFilePath);
            meterListVOs.setUpdate(true);
            // A full refresh is needed because only the backing bean changed.
            meterReadingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row opens the dialog, and the stored position tells the camera
        // result which meter to change.
        takePhotoIndex = position;
        String image = this.meterListVOs.get(takePhotoIndex).getImage();
        checkAddPhotoDialog(image);
    }

    private void checkAddPhotoDialog(final String image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items;
        // Editing with no image offers only the photo option, editing with an image offers photo
        // and view, and read-only mode offers only view.
        if (isEdit) {
            if (TextUtils.isEmpty(image)) {
                items = new String[]{"拍照"};
            } else {
                items = new String[]{"拍照", "查看"};
            }
        } else {
            items = new String[]{"查看"};
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matched by label rather than index, because index 0 is the photo option in edit
                // mode but the view option in read-only mode.
                String item = items[which];
                switch (item) {
                    case "拍照":
                        // Keeps the returned path until the camera result is handled in
                        // onActivityResult.
                        mImageFilePath = Utils.takePhotoAndCompress(MeterReadingEditActivity.this, 50);
                        break;
                    case "查看":
                        List<String> imageUrlList = new ArrayList<String>();
                        // The viewer gets a one-element list holding the current path or URL and
                        // opens it at index 0.
                        imageUrlList.add(image);
                        ViewBigImageDetailActivity.startAction(MeterReadingEditActivity.this, imageUrlList, 0);
                        break;
                }
            }
        }).create().show();
    }
}
