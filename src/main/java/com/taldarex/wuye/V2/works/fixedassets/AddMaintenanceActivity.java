/*
 * Screen for adding a maintenance record to a fixed asset: the user picks a date on three wheels,
 * types or dictates the content, attaches photos from the album or camera, then submits through
 * the shared FixedMaintenanceManager. onCreate binds the views, wires the photo grid and the voice
 * button, then registers the activity as an observer of the manager; onDestroy unregisters it. The
 * submit result comes back through update, which on the success message deletes the listed camera
 * photo files on a background thread and closes the screen. Wheel positions are kept as zero-based
 * indices in currentYear/currentMonth/currentDay, the chosen values in
 * yearSelectNum/monthSelectNum/daySelectNum, and clickTimeOk turns the chosen values into the time
 * string sent on submit.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.wheelview.OnWheelScrollListener;
import com.taldarex.wuye.V2.query.wheelview.WheelView;
import com.taldarex.wuye.V2.query.wheelview.adapter.NumericWheelAdapter;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedMaintenanceManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 添加维保记录
 */

public class AddMaintenanceActivity extends TaldarexBaseActivity implements Observer {

    /**
     * Assigned by AddMaintenanceActivity_ViewBinding during ButterKnife.bind in onCreate, so they
     * are null before that and must stay non-private for the binding to write them.
     */
    ImageView taldarex_back;
    TextView taldarex_title;
    TextView tv_time;
    EditText et_content;
    RecyclerView recyclerView;
    ImageView mXunFei;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView week;
    /**
     * These hold wheel item indices, not calendar values: year index is year minus 1970, month
     * index is zero-based, day index is day minus 1; they are put back onto the wheels each time
     * the picker opens.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Chosen values start from the Utils current date, so confirming the picker without scrolling
     * formats that date.
     */
    private int yearSelectNum = Utils.getCurrentYear();
    private int monthSelectNum = Utils.getCurrentMonth();
    private int daySelectNum = Utils.getCurrentDay();
    /**
     * Stays empty until the user confirms a date, and is sent as is on submit.
     */
    String time = "";

    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Shared by reference with the photo adapter and the big-image viewer; every change must be
     * followed by notifyDataSetChanged.
     */
    private List<String> mPhotoPaths;
    /**
     * Path of the pending camera shot, set before the camera opens and read in onActivityResult.
     */
    private String mImageFilePath;
    /**
     * Paths of photos taken with the camera by this screen; album picks are never listed here.
     */
    private List<String> mCameraPaths = new ArrayList<>();

    private int dayNumber;
    /**
     * Day wheel adapter, created once and reused by initDay, which only changes its maximum.
     */
    private NumericWheelAdapter numericWheelAdapter;

    private FixedMaintenanceManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_maintenance);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("添加维保记录");
        //初始化日期数据
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The year wheel starts at 1970, so the index is year minus 1970; Calendar.MONTH is
        // already zero-based and used as is; a day of 15 becomes index 14.
        currentYear = year - 1970;
        currentMonth = month;
        currentDay = day - 1;
        recyclerView.setLayoutManager(new GridLayoutManager(AddMaintenanceActivity.this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int pos) {
                // The last grid cell is the add button, so a click there opens the album/camera
                // choice; every other position maps directly to the same index in mPhotoPaths.
                if (pos == (mPhotoGridAdapter.getItemCount() - 1)) {  //点击的是添加图片按钮
                    addPhotoDialog();
                } else {  //点击的是将已经添加的图片放大
                    ViewBigImageDetailActivity.startAction(AddMaintenanceActivity.this, mPhotoPaths, pos);
                }
            }

            @Override
            public void imgDeleteClick(int pos) {
                // Valid because the add cell sits after all photos, so photo positions equal list
                // indices.
                mPhotoPaths.remove(pos);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);
        /*
         *  讯飞语音
         */
        mXunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(AddMaintenanceActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String xunfeiResult, boolean lastMsg) {
                        // Only the final recognition result is appended, so partial results do not
                        // add the same text twice.
                        if (lastMsg) {
                            String result = et_content.getText().toString() + xunfeiResult;
                            et_content.setText(result);
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        manager = FixedMaintenanceManager.getInstnce();
        // Paired with deleteObserver in onDestroy so the manager does not keep notifying a
        // finished activity.
        manager.addObserver(this);
    }

    /**
     * Called by the binding for clicks on tv_time and tv_submit; the back button is handled by the
     * listener set in initView.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_time:
                showTimePopupWindow();
                break;
            case R.id.tv_submit:
                // Sends the asset id from the intent, the text, the chosen time, an empty string
                // and the photo paths; the outcome arrives later through update.
                if (manager != null)
                    manager.addMaintenance(getIntent().getStringExtra("fixed_asset_maintance_id"),
                            et_content.getText().toString(), time, "", mPhotoPaths);
                break;
        }
    }

    /**
     * 新增照片dialog
     */
    private void addPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The which index follows the array order: 0 is album, 1 is camera.
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://从相册里选取照片
                        takePhotoFromAlbum();
                        break;
                    case 1://拍照
                        takephoto();
                        break;
                }
            }
        }).create().show();
    }

    /**
     * 从相册里选择照片
     */
    private void takePhotoFromAlbum() {
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        // The chosen image comes back in onActivityResult under TAKE_PHOTO_ALUM.
        startActivityForResult(Intent.createChooser(getImage, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    /**
     * 拍照
     */
    private void takephoto() {
        // The path is stored now but only added to the list if the camera returns RESULT_OK.
        mImageFilePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results match neither branch, so nothing is added.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {  //拍照成功返回
            mPhotoPaths.add(mImageFilePath);
            mCameraPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == Activity.RESULT_OK) {  //从相册中选取图片成功返回
            if (data == null)
                return;
            // Converts the returned content Uri to a file path before it joins the list.
            String photoPath = ImageCacheUtils.getPath(AddMaintenanceActivity.this, data.getData());
            mPhotoPaths.add(photoPath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedMaintenanceManager) {
            if (arg instanceof String) {
                // Only this exact message counts as success: the camera photo files are removed
                // off the main thread and the screen closes.
                if (((String) arg).equals("提交成功")) {
                    final List<String> taken = new ArrayList<>(mPhotoPaths);
                    taken.retainAll(mCameraPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCacheUtils.deleteFile(taken);
                        }
                    }).start();
                    CommonToast.getInstance("提交成功").show();
                    finish();
                } else {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers an activity destroyed before initData ran.
        if (manager != null)
            manager.deleteObserver(this);
    }
    /*
    选择日期
     */
    private void showTimePopupWindow() {
        View menuView = View.inflate(AddMaintenanceActivity.this, R.layout.wheel_date_picker, null);
        // 创建弹出式菜单对象（菜单布局，宽度，高度）
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // 点击外部不消失
        popupWindow.setOutsideTouchable(false);
        // Dims the activity to 0.3 while the picker is shown; outside touches are disabled, so
        // only the OK and Cancel buttons close it, and both restore alpha 1.0.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // Must run before showing, so the wheels have adapters and restored positions.
        getDataPick(menuView);
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        menuView.findViewById(R.id.timeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTimeOk();
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        menuView.findViewById(R.id.timeCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

    }


    private void clickTimeOk() {
        // Zero-pads month and day: year Y, month 3, day 7 gives "Y-03-07"; month 11, day 5 gives
        // "Y-11-05".
        if (monthSelectNum < 10 && daySelectNum < 10) {
            time = yearSelectNum + "-0" + monthSelectNum + "-0" + daySelectNum;
        } else if (monthSelectNum < 10) {
            time = yearSelectNum + "-0" + monthSelectNum + "-" + daySelectNum;
        } else if (daySelectNum < 10) {
            time = yearSelectNum + "-" + monthSelectNum + "-0" + daySelectNum;
        } else time = yearSelectNum + "-" + monthSelectNum + "-" + daySelectNum;
        tv_time.setText(time);
    }

    private void getDataPick(View view) {
        Calendar c = Calendar.getInstance();

        // The current year is the upper bound, so later years cannot be chosen; with cyclic
        // scrolling the wheel wraps from it back to 1970.
        int curYear = c.get(Calendar.YEAR);
        int curYear1 = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1970, curYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);// 是否可循环滑动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel is sized from the restored year and month indices.
        initDay(currentYear + 1970, currentMonth + 1);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Restores the indices saved by the last finished scroll.
        year.setCurrentItem(currentYear);
        month.setCurrentItem(currentMonth);
        day.setCurrentItem(currentDay);
        year.setVisibleItems(5);
        day.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        year.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        // The layout also holds a week wheel, which is hidden here.
        week = (WheelView) view.findViewById(R.id.week);
        week.setVisibility(View.GONE);
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs after any wheel stops and turns indices back into values: year index 5 gives
            // 1975, month index 0 gives 1, day index 0 gives 1.
            yearSelectNum = year.getCurrentItem() + 1970;
            monthSelectNum = month.getCurrentItem() + 1;

            // A year or month scroll resizes the day wheel.
            if (wheel == month || wheel == year) {
                initDay(yearSelectNum, monthSelectNum);
                if (day.getCurrentItem() >= dayNumber) {
                    day.setCurrentItem(dayNumber - 1);
                }
            }
            daySelectNum = day.getCurrentItem() + 1;
            // 保存上一次滑动之后的结果
            currentYear = year.getCurrentItem();
            currentMonth = month.getCurrentItem();
            currentDay = day.getCurrentItem();
        }
    };


    /**
     * Utils.getDay supplies the day count used as the maximum; the adapter keeps its first
     * instance and only its range changes, and setting it again on the wheel refreshes the shown
     * items.
     */
    private synchronized void initDay(int year, int month) {
        dayNumber = Utils.getDay(year, month);
        if (numericWheelAdapter == null) {
            numericWheelAdapter = new NumericWheelAdapter(this, 1, dayNumber, "%02d");
        }
        numericWheelAdapter.setMaxValue(dayNumber);
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

}
