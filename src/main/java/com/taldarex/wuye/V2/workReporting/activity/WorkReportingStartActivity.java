/*
 * Starts a work report: the screen follows the device location through the shared LocationUtil
 * instance, lets the user take up to eight photos, and accepts typed or dictated work content,
 * then hands everything to a WorkReportingManager. The location callback writes longitude,
 * latitude and the first POI name into fields that onClick checks later, so upload is blocked
 * until a usable fix has arrived. The manager answers through the Observer update method with a
 * String message, and only the exact success message deletes the local photo files, returns
 * RESULT_OK and closes the screen.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.CameraView.CameraActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.workReporting.adapter.AddDeleteItemAdapter;
import com.taldarex.wuye.V2.workReporting.adapter.AddDeleteItemBuilder;
import com.taldarex.wuye.V2.workReporting.adapter.PhotographAdapter;
import com.taldarex.wuye.V2.workReporting.manager.WorkReportingManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class WorkReportingStartActivity extends TaldarexBaseActivity
        implements AddDeleteItemAdapter.AddItemListener, Observer {

    private static final String TAG = "WorkReportingStart";
    /**
     * These four view fields are assigned by the binding class during ButterKnife.bind in onCreate
     * and are null before that call and after unbind.
     */
    RecyclerView mRecyclerView;

    TextView location_info_tv;

    EditText work_content_tv;

    TextView taldarex_title;

    private WorkReportingManager workReportingManager;
    private LoadingCustomDialog loadingCustomDialog;
    private PhotographAdapter photographAdapter;

    /**
     * Local paths of photos taken on this screen; the adapter shares this same list, so every
     * change must be followed by notifyDataSetChanged.
     */
    private List<String> picList;
    private LocationUtil locationUtil;
    /**
     * Both stay 0 until a location callback with an accepted type arrives, and onClick treats 0 as
     * having no fix.
     */
    private double longitude;
    private double latitude;
    /**
     * Path for the photo being taken now; onActivityResult reads it back, so it must be set before
     * the camera activity starts.
     */
    private String picturePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reporting_start);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        taldarex_title.setText("工作开始");
        picList = new ArrayList<>();
        // The limit is 8 photos, and the adapter calls back into addItem and maximize; in the
        // 3-column grid, 8 photos fill rows of 3, 3 and 2.
        photographAdapter = new AddDeleteItemBuilder(this)
                .setItemlayoutResId(R.layout.item_photograph_layout)
                .setAddlayoutResId(R.layout.new_photograph_layout)
                .setAddId(R.id.add_new_picture)
                .setDeleteId(R.id.btn_delete)
                .setMaxNum(8)
                .setAddOnClickListener(this)
                .setData(picList)
                .create(PhotographAdapter.class);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photographAdapter);
        loadingCustomDialog = new LoadingCustomDialog(this);
    }

    public void initData() {
        workReportingManager = new WorkReportingManager();
        workReportingManager.addObserver(this);
        locationUtil = LocationUtil.getInstance();
        locationUtil.setInTimeLocation();
        locationUtil.setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation bdLocation) {
                int locType = bdLocation.getLocType();
                Log.d(TAG, "callBack: " + locType);
                // Only location types 61 and 161 update the coordinates, and any other type keeps
                // the previous values, which are 0 until a first accepted fix. The text changes
                // only when at least one POI is present, so a fix without POIs keeps the old
                // description.
                if (locType == 61 || locType == 161) {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                        String locationDescribe = bdLocation.getPoiList().get(0).getName();
                        location_info_tv.setText(locationDescribe);
                    }
                }
            }
        });
        locationUtil.startInTimeLocation();

    }


    @Override
    public void addItem() {
        checkAddPhotoDialog();
    }

    @Override
    public void maximize(int maxSum) {
        CommonToast.getInstance("最多拍" + maxSum + "照片").show();
    }

    private void checkTakephoto() {
        // A new path is created on every attempt and replaces the previous one; if the camera
        // check fails, no activity is started and the path goes unused.
        picturePath = ImageCacheUtils.createImageFilePath();
        if (Utils.IsCameraUseable()) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("phone_filepath", picturePath);
            startActivityForResult(intent, Constants.CAMERA_TAKE_PHOTO);
        }
    }

    private void checkAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkTakephoto();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onClick(View views) {
        switch (views.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.submit:
                // 上传
                String work_content = work_content_tv.getText().toString();
                if (TextUtils.isEmpty(work_content)) {
                    CommonToast.getInstance("请输入工作内容").show();
                    return;
                }

                String location_info = location_info_tv.getText().toString();
                // A coordinate of exactly 0 or an empty description blocks the upload, so the user
                // must refresh until the callback has set all of them.
                if (0 == latitude || 0 == longitude || TextUtils.isEmpty(location_info)) {
                    CommonToast.getInstance("请刷新定位").show();
                    return;
                }

                // The dialog stays up until the manager calls update, which dismisses it for any
                // message.
                loadingCustomDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("workcontent", work_content);
                params.put("jingdu", String.valueOf(longitude));
                params.put("weidu", String.valueOf(latitude));
                params.put("workposition", location_info);

                // The current local paths are passed as they are; an empty list is allowed because
                // nothing checks its size.
                workReportingManager.addworkreport(params, picList);
                break;
            case R.id.refresh_location:
                locationUtil.startInTimeLocation();
                break;
            case R.id.sound_recording_work_content:
                // Recognised text is appended to the existing content rather than replacing it,
                // and only when isTransform is true.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String text, boolean isTransform) {
                        if (isTransform) {
                            String result_text = work_content_tv.getText().toString() + text;
                            work_content_tv.setText(result_text);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            // A cancelled camera has already returned above; the path is added only when
            // FileUtil.checkPaths accepts it for the current list.
            if (FileUtil.checkPaths(picList, picturePath)) {
                picList.add(picturePath);
                photographAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        loadingCustomDialog.dismiss();
        if (o instanceof String) {
            CommonToast.getInstance((String)o).show();
            // Only an exact match with the success message deletes the photo files and closes the
            // screen; any other text just shows the toast and leaves the form for another try.
            if (o.equals("添加成功")){
                FileUtil.deleteListFile(picList);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        workReportingManager.deleteObserver(this);
        // Drops the singleton's reference to this activity and its views.
        locationUtil.setBDLocationListener(null);
    }
}
