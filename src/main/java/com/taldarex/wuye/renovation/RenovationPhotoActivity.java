/*
 * Lets the user attach up to three camera photos to the renovation inspection item passed in the
 * launching intent, then saves them to the local database and returns the updated item. onCreate
 * runs initView, which creates the shared photo list and grid adapter, before initData, which
 * fills that list from the item's stored comma-separated paths. Tapping the last grid cell opens a
 * one-option chooser that starts the camera. The pending file path is kept in mPhotoStr, saved
 * across recreation, and appended in onActivityResult. Submit asks for confirmation, then stores
 * the joined paths and file names on the item.
 */
package com.taldarex.wuye.renovation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationPhotoActivity extends TaldarexBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private TextView mHouseNameText;
    private RenovationInspectionItem mRenovationInspectionItem;
    private List<String> mPhotos;
    private CheckFormAdapter mCheckFormAdapter;
    /**
     * Path of the photo the camera is currently writing; it survives activity recreation through
     * onSaveInstanceState and is read back at the end of onCreate.
     */
    private String mPhotoStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation_photo);
        initView();
        initData();
        if (savedInstanceState != null) {
            mPhotoStr = savedInstanceState.getString("mPhotoStr");
        }
    }

    private void initData() {
        //拿数据
        mRenovationInspectionItem = (RenovationInspectionItem) getIntent().getSerializableExtra("RenovationInspectionItem");
        // The house name comes from the parent BaseRenovationItem row, looked up by the id the
        // inspection item carries.
        BaseRenovationItem baseRenovationItem = DataSupport.find(BaseRenovationItem.class, mRenovationInspectionItem.getBaserenovationitem_id());
        mHouseNameText.setText(baseRenovationItem.getHouse_name());
        String photo_paths = mRenovationInspectionItem.getPhoto_path();
        if (!TextUtils.isEmpty(photo_paths)) {
            // Only paths whose files still exist and are non-empty are shown; for "/a.jpg,/b.jpg"
            // with /b.jpg deleted, the grid starts with /a.jpg alone.
            String[] split = photo_paths.split(",");
            for (String s : split) {
                File file = new File(s);
                if (file.exists() && file.length() > 0) {
                    mPhotos.add(s);
                }
            }
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title_center)).setText("拍照");
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        mHouseNameText = (TextView) findViewById(R.id.renovation_rectify_house_name);
        GridView rectifyPhotoGrid = (GridView) findViewById(R.id.renovation_rectify_photo);
        rectifyPhotoGrid.setOnItemClickListener(this);
        mPhotos = new ArrayList<>();
        // The adapter holds the same mPhotos instance, so later additions appear after
        // notifyDataSetChanged without rebuilding it.
        mCheckFormAdapter = new CheckFormAdapter(this, mPhotos, 0, 3);
        rectifyPhotoGrid.setAdapter(mCheckFormAdapter);
        findViewById(R.id.renovation_rectify_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.renovation_rectify_submit:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Rejecting an empty list also guarantees that the joined strings built below end in a
        // comma for substring to strip.
        if (mPhotos.size() <= 0) {
            CommonToast.getInstance("整改图片不能为空").show();
            return;
        }
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.dismiss();
            }

            @Override
            public void btnrightOnClickListener() {
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilder2 = new StringBuilder();
                // Paths and bare file names are joined in the same order, so /x/a.jpg and /x/b.jpg
                // give "/x/a.jpg,/x/b.jpg" and "a.jpg,b.jpg" once the trailing comma is cut.
                for (String path : mPhotos) {
                    stringBuilder2.append(path).append(",");
                    stringBuilder.append(new File(path).getName()).append(",");
                }
                String photo_name = stringBuilder.toString();
                String photo_path = stringBuilder2.toString();
                photo_name = photo_name.substring(0, photo_name.length() - 1);
                photo_path = photo_path.substring(0, photo_path.length() - 1);
                mRenovationInspectionItem.setPhoto_name(photo_name);
                mRenovationInspectionItem.setPhoto_path(photo_path);
                // Persists the new fields to the row with this item's id; the same object is then
                // returned to the caller as the result extra.
                mRenovationInspectionItem.update(mRenovationInspectionItem.getId());
                DialogUtils.robDialog.dismiss();
                setResult(RESULT_OK, new Intent().putExtra("RenovationInspectionItem", mRenovationInspectionItem));
                finish();
            }

            @Override
            public void onClickListener() {

            }
        }).setDialog(2, this, "整改数据提交将无法更改，是否保存?", "取消", "确定");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the final grid cell is handled, and it opens the chooser only while fewer
        // than three photos are attached.
        if (position != mCheckFormAdapter.getCount() - 1) {
            return;
        }
        if (mPhotos.size() < 3) {
            checkAddPhotoDialog();
        }
    }

    //添加图片 dialog
    private void checkAddPhotoDialog() {
        String photoStyle[] = {"拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(photoStyle, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        checkTakePhoto();
                        break;
                }

            }
        });
        builder.create().show();
    }

    //拍摄图片并返回
    private void checkTakePhoto() {
        // Keeps the string returned by Utils.takePhoto so that onActivityResult can add it once
        // the camera reports success.
        mPhotoStr = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO, 50);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoStr", mPhotoStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // A cancelled capture adds nothing; after recreation, mPhotoStr here is the value
                // restored in onCreate.
                mPhotos.add(mPhotoStr);
                mCheckFormAdapter.notifyDataSetChanged();
            }
        }
    }
}
