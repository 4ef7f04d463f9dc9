/*
 * Shows the user's inspection tasks for one selected day on two swipeable pages, "mine" and
 * "waiting to accept", with a tab bar bound to the pager. The date arrives as the "time" extra,
 * appears in the header and can be changed with previous/next buttons or a date-picker dialog.
 * Every date change stores the new value in mTime and tells the visible fragment to reload from
 * page 1. Switching tabs reloads the newly shown fragment with the current mTime, so both pages
 * stay on the same date. The title-bar filter button opens the visible fragment's own filter.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewMyInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener {

    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    private TextView mTopTimeText;

    private NewMyInspectionFragment newMyInspectionFragment;
    private NewMyInspectionWaitingFragment newMyInspectionWaitingFragment;

    private String mInspectionType;
    /**
     * Selected date shared by the header, both fragments and the navigation buttons; initView
     * replaces this empty default with the "time" extra, which is null if the caller did not
     * supply it.
     */
    private String mTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_inspection);
        // Read before initView because both fragments are built with this type.
        mInspectionType =  getIntent().getStringExtra("inspectionType");
        initView();
    }

    /**
     * The extra keys written here must match those read in onCreate and initView.
     */
    public static void startAction(Context context, String time, String inspectionType) {
        Intent intent = new Intent(context, NewMyInspectionActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("inspectionType", inspectionType);
        context.startActivity(intent);
    }

    private void initView() {
        mTopTimeText = (TextView) findViewById(R.id.new_inspection_time);
        mTime = getIntent().getStringExtra("time");

        String mTimeParse = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(mTimeParse);

        mTopTimeText.setOnClickListener(this);
        findViewById(R.id.new_inspection_left_time).setOnClickListener(this);
        findViewById(R.id.new_inspection_right_time).setOnClickListener(this);

        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_select_icon);
        // setCompoundDrawables draws a drawable inside its own bounds, so without setBounds the
        // filter icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());

        rightTitle.setCompoundDrawables(drawable, null, null, null);

        findViewById(R.id.taldarex_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_WhiteTitle)).setText("我的巡检任务");

        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        final List<String> titles = new ArrayList<>();
        titles.add("我的");
        titles.add("待接单");

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        List<Fragment> fragments = new ArrayList<Fragment>();

        // Both fragments start with the same type and date; their order in the list makes index 0
        // "mine" and index 1 "waiting", which onPageSelected, onClick and setVsbTime all depend
        // on.
        newMyInspectionFragment = NewMyInspectionFragment.getInstance(mInspectionType, mTime);
        newMyInspectionWaitingFragment = NewMyInspectionWaitingFragment.getInstance(mInspectionType, mTime);

        fragments.add(newMyInspectionFragment);
        fragments.add(newMyInspectionWaitingFragment);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    newMyInspectionFragment.requestData(1, mTime);
                }else {
                    newMyInspectionWaitingFragment.requestData(1, mTime);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles are matched to pages by position, so their order must follow the fragment list.
        TabUtils.initTab(this, titles, mViewPager, mMagicIndicator);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_inspection_left_time:
                // The previous/next buttons shift mTime by one day through CalendarUtils, then
                // refresh the header and the visible page.
                mTime = CalendarUtils.beforeDate(mTime);
                setVsbTime();
                break;
            case R.id.new_inspection_right_time:
                mTime = CalendarUtils.afterDate(mTime);
                setVsbTime();
                break;
            case R.id.new_inspection_time:
                timePickerSelect();
                break;
            case R.id.taldarex_right_title:
                // The filter belongs to whichever fragment is showing, chosen by the pager's
                // current index.
                if (mViewPager.getCurrentItem() == 0){
                    newMyInspectionFragment.showSelect();
                } else {
                    newMyInspectionWaitingFragment.showSelect();
                }
                break;
            case R.id.taldarex_left:
                finish();
                break;
        }
    }

    private void timePickerSelect(){
        // Fixed earliest selectable date; the ParsePosition overload of parse returns null instead
        // of throwing if parsing fails.
        Date timCur = new SimpleDateFormat("yyyy-MM-dd").parse("1960-01-01", new ParsePosition(0));
        TimePickerDialog builder = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The chosen day arrives as milliseconds and is turned back into mTime's
                        // string form before the refresh.
                        mTime = Utils.ymdLongParseString(millseconds);
                        setVsbTime();
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(timCur.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // The picker's maximum and starting position are both the current time, so no future day
        // can be picked and the wheels open on today rather than on mTime.
        builder.show(getSupportFragmentManager(), "1");
    }

    private void setVsbTime(){
        // Only the visible fragment reloads here, starting again at page 1; the hidden one catches
        // up through onPageSelected when the user switches to it.
        String mTimeParse = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(mTimeParse);

        if (mViewPager.getCurrentItem() == 0){
            newMyInspectionFragment.requestData(1, mTime);
        } else {
            newMyInspectionWaitingFragment.requestData(1, mTime);
        }
    }

}
