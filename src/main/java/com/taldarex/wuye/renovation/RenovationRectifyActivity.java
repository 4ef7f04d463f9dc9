/*
 * Creates a rectification entry for one renovation inspection item received through the Intent.
 * The screen shows the house name looked up from the linked BaseRenovationItem, then lets the user
 * pick a deadline, type the rectification content and take up to three photos. On submit it checks
 * that all three inputs are present, asks for confirmation, and saves a new
 * RenovationInspectionRectifyItem linked to the inspection item's id, with photo paths and names
 * joined by commas. Camera results come back through onActivityResult, which relies on the path
 * kept in mPhotoStr.
 */
package com.taldarex.wuye.renovation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionRectifyItem;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own listener for clicks, picked dates and grid taps.
 */
public class RenovationRectifyActivity extends TaldarexBaseActivity implements View.OnClickListener, OnDateSetListener, AdapterView.OnItemClickListener {
    private TimePickerDialog mDialogAll;
    private TextView mTimeText;
    private TextView mHouseNameText;
    private EditText mMemoEdit;
    private RenovationInspectionItem mRenovationInspectionItem;
    private CheckFormAdapter mCheckFormAdapter;
    /**
     * Photo paths in capture order, backing mCheckFormAdapter; its size enforces the three-photo
     * limit.
     */
    private List<String> mPhotos;
    /**
     * Formatted deadline, set only by onDateSet; it stays null until a date is picked, which
     * blocks submit.
     */
    private String mTime;
    /**
     * Path from Utils.takePhoto, read back when the camera result arrives.
     */
    private String mPhotoStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            mPhotoStr = savedInstanceState.getString("mPhotoStr");
        }
        setContentView(R.layout.activity_renovation_rectify);
        // initView must run first because initData writes to mHouseNameText, which initView
        // assigns.
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoStr", mPhotoStr);
    }

    private void initData() {
        mRenovationInspectionItem = (RenovationInspectionItem) getIntent().getSerializableExtra("RenovationInspectionItem");
        // Looks up the parent record by its stored foreign id to show the house name; the row is
        // assumed to exist.
        BaseRenovationItem baseRenovationItem = DataSupport.find(BaseRenovationItem.class, mRenovationInspectionItem.getBaserenovationitem_id());
        mHouseNameText.setText(baseRenovationItem.getHouse_name());
    }

    private void initView() {
        findViewById(R.id.whole_screen_fragment_back_button).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.whole_screen_fragment_header_title);
        titleText.setText("装修整改单");

        mHouseNameText = (TextView) findViewById(R.id.renovation_rectify_house_name);

        mTimeText = (TextView) findViewById(R.id.renovation_rectify_time);
        mTimeText.setOnClickListener(this);

        GridView photoGrid = (GridView) findViewById(R.id.renovation_rectify_photo);
        photoGrid.setOnItemClickListener(this);
        mPhotos = new ArrayList<String>();
        // The adapter wraps mPhotos itself, so appending and calling notifyDataSetChanged
        // refreshes the grid.
        mCheckFormAdapter = new CheckFormAdapter(this, mPhotos, 0, 3);
        photoGrid.setAdapter(mCheckFormAdapter);

        findViewById(R.id.renovation_rectify_submit).setOnClickListener(this);
        mMemoEdit = (EditText) findViewById(R.id.renovation_rectify_memo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whole_screen_fragment_back_button:
                finish();
                break;
            case R.id.renovation_rectify_time:
                timePickerSelect();
                break;
            case R.id.renovation_rectify_submit:
                saveData();
                break;
        }
    }

    /**
     * 提交
     */
    private void saveData() {
        // Checks run in the order deadline, content, photos; the first failure shows a toast and
        // stops.
        if(TextUtils.isEmpty(mTime)) {
            CommonToast.getInstance("整改期限不能为空").show();
            return;
        }
        // Trimmed, so content made only of spaces counts as empty; declared final for use inside
        // the dialog callback.
        final String memo = mMemoEdit.getText().toString().trim();
        if(TextUtils.isEmpty(memo)) {
            CommonToast.getInstance("整改内容不能为空").show();
            return;
        }
        if(mPhotos.size() <= 0) {
            CommonToast.getInstance("整改图片不能为空").show();
            return;
        }

        // Nothing is saved until the user confirms; the cancel button only dismisses the shared
        // dialog.
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.dismiss();
            }

            @Override
            public void btnrightOnClickListener() {
                RenovationInspectionRectifyItem renovationInspectionRectifyItem = new RenovationInspectionRectifyItem();
                renovationInspectionRectifyItem.setTime(mTime);
                renovationInspectionRectifyItem.setMemo(memo);
                StringBuilder nameBuilder = new StringBuilder();
                StringBuilder pathBuilder = new StringBuilder();
                // Builds both strings in one pass so names and paths stay in the same order.
                for(String path : mPhotos) {
                    pathBuilder.append(path).append(",");
                    File file = new File(path);
                    nameBuilder.append(file.getName()).append(",");
                }
                String photoNames = nameBuilder.toString();
                String photoPaths = pathBuilder.toString();
                // The trailing comma is cut off, and the earlier photo check ensures the strings
                // are not empty here. For "/d/a.jpg" and "/d/b.jpg" this gives paths
                // "/d/a.jpg,/d/b.jpg" and names "a.jpg,b.jpg".
                photoNames = photoNames.substring(0, photoNames.length() - 1);
                photoPaths = photoPaths.substring(0, photoPaths.length() - 1);

                renovationInspectionRectifyItem.setPhoto_name(photoNames);
                renovationInspectionRectifyItem.setPhoto_path(photoPaths);
                // Links the new row to the inspection item through its local id.
                renovationInspectionRectifyItem.setRenovationinspectionitem_id(mRenovationInspectionItem.getId());
                // save inserts a new row, so each confirmation creates one entry.
                renovationInspectionRectifyItem.save();

                DialogUtils.robDialog.dismiss();
                finish();
            }

            @Override
            public void onClickListener() {

            }
        }).setDialog(2, this, "整改数据提交将无法更改，是否提交?", "取消", "确定");
    }

    private void timePickerSelect() {
        // Minimum and current time are both set to now, so the picker cannot select an earlier
        // moment; the wheel labels cover year to minute.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // "1" is the fragment tag for the dialog.
        mDialogAll.show(getSupportFragmentManager(), "1");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The same formatted string is shown and later saved, so what the user sees is what is
        // stored.
        mTime = Utils.getLongParseString(millseconds);
        mTimeText.setText(mTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last grid cell reacts, treated as the add cell and only while fewer than three
        // photos exist; taps on other cells are ignored.
        if(position == mCheckFormAdapter.getCount() - 1) {
            if(mPhotos.size() < 3) {
                checkAddPhotoDialog();
            }
        }
    }

    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                        // Index 0 is the only option, "拍照".
                        if(i == 0) {
                            checkTakephoto();
                        }
                    }
                })
                .create().show();
    }

    private void checkTakephoto() {
        mPhotoStr = Utils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures are ignored, so mPhotos receives only
        // completed shots.
        if(requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotos.add(mPhotoStr);
            mCheckFormAdapter.notifyDataSetChanged();
        }
    }


}
