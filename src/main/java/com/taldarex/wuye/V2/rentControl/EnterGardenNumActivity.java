/*
 * Records daily park-entry counts (owners, house count, others and a memo) for one project and
 * building on a chosen day. onCreate binds the views, then initData registers with the
 * RentControlManager and EnterGardenNumManager singletons and asks for the project list. When that
 * list arrives through update, setData picks the first project and building and calls setVsbTime.
 * setVsbTime is the common refresh step: it shows the day, allows editing only for today or later,
 * clears the fields and requests the stored counts, which return through update as a
 * GardenNumBean. Picking a project or building on another screen, or changing the day, leads back
 * to setVsbTime, and tv_save sends the counts through submit.
 */
package com.taldarex.wuye.V2.rentControl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.view.BuildingOnlineView;
import com.taldarex.wuye.V2.rentControl.view.BuildingSelectOnlineActivity;
import com.taldarex.wuye.V2.rentControl.view.HouseSelectOnlineActivity;
import com.taldarex.wuye.V2.rentControl.view.HousesOnlineView;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 功能 : 入园统计
 */
public class EnterGardenNumActivity extends TaldarexBaseActivity implements Observer {

    /**
     * The fields up to et_memo are filled by EnterGardenNumActivity_ViewBinding when initView
     * calls ButterKnife.bind.
     */
    TextView taldarex_title;

    TextView mTopTimeText;

    HousesOnlineView mHousesView;

    BuildingOnlineView mBuildingView;

    EditText et_ownernum;

    EditText et_housenum;

    EditText et_othernum;

    EditText et_memo;

    /**
     * 房Index
     */
    private int mHouseCurrent = 0;
    /**
     * 楼Index
     */
    private int mBuildingCurrent = 0;

    /**
     * Empty until a project and a building are chosen, and submit refuses to save while either is
     * empty.
     */
    private String mProjectingPk = "";
    private String mBuildingPk = "";

    /**
     * The selected day as a string, starting at the current date; the day buttons and the picker
     * replace it and then call setVsbTime.
     */
    private String mTime = Utils.getCurrentDate();

    private RentControlManager manager;

    private List<HouseBean> mHouseBeanList;

    private EnterGardenNumManager gardenNumManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_garden_num);
        // initView has to bind the views before initData starts the request, because the replies
        // write into those views.
        initView();
        initData();
    }

    private void initData() {
        mHouseBeanList = new ArrayList<>();
        manager = RentControlManager.getInstance();
        // Both observers are added before getRentHouseList so that the reply reaches update.
        manager.addObserver(this);

        gardenNumManager = EnterGardenNumManager.getInstance();
        gardenNumManager.addObserver(this);

        manager.getRentHouseList();
    }


    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText("入园统计");
    }

    /**
     * 控件的点击事件
     * @param view
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.ll_house:
                // The picker screens need the loaded project list. The project picker shows a
                // toast when the list is missing, while the building picker below silently ignores
                // the click.
                if (mHouseBeanList != null && mHouseBeanList.size() > 0) {
                    //跳转到房数据
                    Intent intent = new Intent(this, HouseSelectOnlineActivity.class);
                    intent.putExtra("houseNameList", true);
                    intent.putExtra("HouseListData", (Serializable) mHouseBeanList);
                    // onActivityResult treats REQUEST_CODE_SELECT_HOUSE_NAME as a house choice and
                    // REQUEST_CODE_BUILDING_NAME as a building choice.
                    startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_HOUSE_NAME);
                } else {
                    CommonToast.getInstance("未请求到项目数据").show();
                }
                break;
            case R.id.ll_build:
                if (mHouseBeanList != null && mHouseBeanList.size() > 0) {
                    //跳转到选择楼
                    Intent intent = new Intent(this, BuildingSelectOnlineActivity.class);
                    // Passes the selected project index under "buildingview" together with the
                    // full list.
                    intent.putExtra("buildingview", mHouseCurrent);
                    intent.putExtra("isGoneFloor", true);//是否隐藏楼层
                    intent.putExtra("HouseListData",(Serializable)mHouseBeanList);
                    startActivityForResult(intent, Constants.REQUEST_CODE_BUILDING_NAME);
                }
                break;

            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_after_day:
                // Moves the day one forward and reloads; tv_before_day below does the same one day
                // back.
                mTime = CalendarUtils.afterDate(mTime);
                setVsbTime();

                break;
            case R.id.tv_before_day:
                mTime = CalendarUtils.beforeDate(mTime);
                setVsbTime();

                break;
            case R.id.tv_reset: //重置
                //今天以前不可以清除
                if (Utils.compareDay(mTime, Utils.getCurrentDate()) >= 0) {
                    reset();
                }
                break;
            case R.id.tv_save:
                //保存
                submit();
                break;
        }
    }

    /**
     * 重置
     */
    private void reset(){
        et_ownernum.setText("");
        et_housenum.setText("");
        et_othernum.setText("");
        et_memo.setText("");
    }

    /**
     * 保存
     */
    private void submit(){
       String ownernum = et_ownernum.getText().toString();
       String housenum = et_housenum.getText().toString();
       String othernum = et_othernum.getText().toString();
       String memo = et_memo.getText().toString();
        // The checks run in order and stop at the first missing value with its own toast; memo is
        // the only optional field.
        if (TextUtils.isEmpty( mProjectingPk)) {
            CommonToast.getInstance(R.string.input_pk_house).show();
        } else if (TextUtils.isEmpty(mBuildingPk)) {
            CommonToast.getInstance(R.string.input_pk_build).show();
        } else if (TextUtils.isEmpty(ownernum)) {
            CommonToast.getInstance(R.string.input_ownernum).show();
        } else if (TextUtils.isEmpty(housenum)) {
            CommonToast.getInstance(R.string.input_housenum).show();
        } else if (TextUtils.isEmpty(othernum)) {
            CommonToast.getInstance(R.string.input_othernum).show();
        }else {
            // The arguments go project, building, day, house count, owner count, other count,
            // memo, so housenum comes before ownernum here.
            gardenNumManager.saveIngardenNum(mProjectingPk,mBuildingPk,mTime,housenum,ownernum,othernum,memo);
        }

    }


    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker always opens on today, not on the day currently held in mTime.
        selectedDate.setTime(new Date());
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date in milliseconds becomes the mTime string, then the screen
                // reloads for that day.
                mTime = Utils.ymdLongParseString(date.getTime());
                setVsbTime();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pickerView.setDate(selectedDate);
        pickerView.show();
    }


    /**
     * 设置要访日期
     */
    private void setVsbTime(){
        String date = Utils.getTimeParseString(mTime);
        mTopTimeText.setText(date);
        // Days before today are read-only; today and later days can be edited.
        setEnable(Utils.compareDay(mTime, Utils.getCurrentDate()) >= 0);

        // Clearing before the request means the previous day's numbers are not left showing while
        // the new day loads.
        reset();

        gardenNumManager.getIngardennumber(mTime,mBuildingPk);


    }

    private void setEnable(boolean enable) {
        // Setting both focus flags decides whether a field can be tapped and typed into.
        et_ownernum.setFocusable(enable);
        et_ownernum.setFocusableInTouchMode(enable);

        et_housenum.setFocusable(enable);
        et_housenum.setFocusableInTouchMode(enable);

        et_othernum.setFocusable(enable);
        et_othernum.setFocusableInTouchMode(enable);

        et_memo.setFocusable(enable);
        et_memo.setFocusableInTouchMode(enable);

        if (enable) {
            // Each call moves focus on, so after all four calls the focus ends on et_memo.
            et_ownernum.requestFocus();
            et_housenum.requestFocus();
            et_othernum.requestFocus();
            et_memo.requestFocus();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current selection unchanged.
        if(resultCode!= Activity.RESULT_OK){
            return;
        }
        if(requestCode==Constants.REQUEST_CODE_SELECT_HOUSE_NAME){
            if(mHouseBeanList!=null&&mHouseBeanList.size()>0){
                // A new project resets the building to its first entry. For example, picking index
                // 2 sets mHouseCurrent to 2 and mBuildingCurrent to 0, and the pks come from
                // project 2 and its first building.
                mHouseCurrent = data.getIntExtra("currentItem",0);
                mBuildingCurrent = 0;
                mHousesView.setHouseData(mHouseBeanList,mHouseCurrent);
                List<HouseBuildingBean> buildingBeanList = mHouseBeanList.get(mHouseCurrent).getProject();
                mBuildingView.setBuildData(buildingBeanList);
                mBuildingView.setCurrentBuilding(mBuildingCurrent);

                mProjectingPk = mHouseBeanList.get(mHouseCurrent).getPk_project();
                // Assumes the chosen project has at least one building, since get(0) would throw
                // on an empty list.
                mBuildingPk = buildingBeanList.get(mBuildingCurrent).getPk_build();
                setVsbTime();
            }
        }
        if(requestCode==Constants.REQUEST_CODE_BUILDING_NAME){
            // Only the building changes here; mHouseCurrent keeps the project chosen earlier.
            mBuildingCurrent = data.getIntExtra("buildingCurrent",0);
            List<HouseBuildingBean> buildingBeanList = mHouseBeanList.get(mHouseCurrent).getProject();
            mBuildingView.setBuildData(buildingBeanList);
            mBuildingView.setCurrentBuilding(mBuildingCurrent);

            mProjectingPk = mHouseBeanList.get(mHouseCurrent).getPk_project();
            mBuildingPk = buildingBeanList.get(mBuildingCurrent).getPk_build();

            setVsbTime();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The two managers are told apart by the Observable, and each sends either a message
        // String or its data object.
        if (o instanceof RentControlManager) {
            if (arg instanceof String) {
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
            } else if (arg instanceof List) {
                // Assumed to be a list of HouseBean. mHouseBeanList is cleared and refilled, so an
                // empty reply leaves it empty and skips setData.
                List<HouseBean> beanList = (List<HouseBean>) arg;
                mHouseBeanList.clear();
                mHouseBeanList.addAll(beanList);
                if (!mHouseBeanList.isEmpty()) {
                    setData();
                }
            }
        }else if (o instanceof EnterGardenNumManager){
            if (arg instanceof String) {
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
            } else if (arg instanceof GardenNumBean) {
                GardenNumBean bean= (GardenNumBean) arg;
                // Puts the stored counts for the day into the four fields.
                et_memo.setText(bean.memo);
                et_othernum.setText(bean.othernum);
                et_housenum.setText(bean.housenum);
                et_ownernum.setText(bean.ownernum);
            }
        }
    }

    private void setData() {
        // Always shows the first project, and the building view is filled without floors.
        mHousesView.setHouseData(mHouseBeanList,0);
        HouseBean houseBean = mHouseBeanList.get(0);
        mProjectingPk = houseBean.getPk_project();
        List<HouseBuildingBean> buildingBeans = houseBean.getProject();
        mBuildingView.setBuildDataNoFloor(buildingBeans);
        // mBuildingCurrent is not reset here, so on the first load it is 0 and picks the project's
        // first building; this needs at least one building.
        mBuildingPk = buildingBeans.get(mBuildingCurrent).getPk_build();
        setVsbTime();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Otherwise both singletons would keep calling update on this finished activity.
        manager.deleteObserver(this);
        gardenNumManager.deleteObserver(this);
    }
}
