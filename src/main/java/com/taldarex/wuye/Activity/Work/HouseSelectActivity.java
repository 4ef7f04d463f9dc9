/*
 * Shows a single wheel picker and returns the chosen wheel index as the currentItem extra.
 * onCreate reads the launch extras, binds the views and starts an asynchronous load of the user's
 * HouseBean rows. When the load finishes, initData fills the wheel from the first available
 * source: the equipment string array if given, otherwise project names when houseNameList is true,
 * otherwise the house names on the floor located by the houseCurrent, buildCurrent and
 * floorCurrent indexes. onChanged tracks the selected index, and it is sent back only on confirm.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.wheelview.ArrayWheelAdapter;
import com.taldarex.wuye.wheelview.OnWheelChangedListener;
import com.taldarex.wuye.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseSelectActivity extends TaldarexBaseActivity implements OnWheelChangedListener, View.OnClickListener {
    private WheelView mHouseWheelView;
    private TextView mCancelTextview, mSureTextView;
    /**
     * Last wheel position seen by onChanged. It starts at 0, so confirming without scrolling
     * returns index 0.
     */
    private int mHouseCurrent;
    /**
     * Indexes into the project list, that project's buildings and that building's floors. The
     * caller passes them in to locate one floor.
     */
    private int buildingCurrent, floorCurrent, houseCurrent;
    List<String> houseNameItemList = new ArrayList<>();
    List<HouseDetailBean> floorInfoItemList;
    /**
     * Names shown on the wheel in floor mode, in the same order as floorInfoItemList.
     */
    private String[] floors;
    private boolean houseNameList;
    private int mfloorextra;
    private String mFrom;
    private String[] mAssetsInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_house_select_wheelview);
        Intent intent = getIntent();
        // All extras default to 0 or false, so a launch without extras loads the floor at index 0
        // of building 0 of project 0.
        houseNameList = intent.getBooleanExtra("houseNameList", false);
        houseCurrent = intent.getIntExtra("houseCurrent", 0);
        buildingCurrent = intent.getIntExtra("buildCurrent", 0);
        floorCurrent = intent.getIntExtra("floorCurrent", 0);
        mFrom = intent.getStringExtra("from");
        mAssetsInfos = intent.getStringArrayExtra("equipment");
        setChildView();
        initOffLineData();
    }

    private void initOffLineData() {
        // The true argument asks LitePal for eager loading, so each HouseBean's project list is
        // populated.
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(HouseBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // With no rows neither list is filled, and initData shows something only if the
                // equipment array was passed.
                if (t.size() > 0) {
                    if (houseNameList) {
                        for (int i = 0; i < t.size(); i++) {
                            String pname = ((HouseBean) t.get(i)).getPname();
                            houseNameItemList.add(pname);
                        }
                    } else {
                        // Each nested level is fetched again by id with eager loading to reach its
                        // children. Every index must be in range, or get throws
                        // IndexOutOfBoundsException.
                        List<HouseBuildingBean> project = ((HouseBean) t.get(houseCurrent)).getProject();
                        long id = project.get(buildingCurrent).getId();
                        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, id, true);
                        List<HouseFloorBean> buildingMessage = houseBuildingBean.getBuildingMessage();
                        int id1 = buildingMessage.get(floorCurrent).getId();
                        HouseFloorBean floorBean = DataSupport.find(HouseFloorBean.class, id1, true);
                        List<HouseDetailBean> houseDetailBeanList = floorBean.getFloorList();
                        floorInfoItemList = isFromEnertgy(houseDetailBeanList);
                    }
                }
                // initData runs here even when nothing was found, after the lists it reads have
                // been filled.
                initData();
            }
        });
    }

    /**
     * When from equals enertgy, a placeholder bean named 全部 is inserted at index 0, and every real
     * house moves up one place. For example, three houses become four items, and wheel index 2 is
     * the second house. The list is changed in place and returned.
     */
    private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList) {
        Log.i("HSL", "isFromEnertgy == " + mFrom);
        if ("enertgy".equals(mFrom)) {
            HouseDetailBean houseDetailBean = new HouseDetailBean();
            houseDetailBean.setHname("全部");
            Log.i("HSL", "houseDetailBeanList.size == " + houseDetailBeanList.size());
            houseDetailBeanList.add(0, houseDetailBean);
            Log.i("HSL", "houseDetailBeanList.size2 == " + houseDetailBeanList.size());
        }
        return houseDetailBeanList;
    }

    private void initData() {
        // The equipment array takes priority over the other modes and is shown even when the query
        // found nothing.
        if (mAssetsInfos != null) {
            mHouseWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, mAssetsInfos));
            mHouseWheelView.addChangingListener(this);
        } else if (houseNameList) {
            Log.d("LYW", "initData: houseNameList");
            // Copied into an array because ArrayWheelAdapter is given a String[].
            String[] s = new String[houseNameItemList.size()];
            for (int i = 0; i < houseNameItemList.size(); i++) {
                s[i] = houseNameItemList.get(i);
            }
            Log.d("LYW", "initData: " + houseNameItemList.size());
            for (int i = 0; i < houseNameItemList.size(); i++) {
                Log.d("LYW", "initData: " + s[i]);
            }
            mHouseWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, s));
            mHouseWheelView.addChangingListener(this);
        } else if (floorInfoItemList != null) {
            Log.d("LYW", "initData: floorInfoItemList");
            floors = new String[floorInfoItemList.size()];
            for (int i = 0; i < floorInfoItemList.size(); i++) {
                floors[i] = floorInfoItemList.get(i).getHname();
            }
            mHouseWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, floors));
            mHouseWheelView.addChangingListener(this);
        }
    }

    private void setChildView() {
        mHouseWheelView = (WheelView) findViewById(R.id.taldarex_house_wheelview);
        mCancelTextview = (TextView) findViewById(R.id.taldarex_cancel_house);
        mSureTextView = (TextView) findViewById(R.id.taldarex_sure_house);
        mCancelTextview.setOnClickListener(this);
        mSureTextView.setOnClickListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mHouseWheelView) {
            mHouseCurrent = mHouseWheelView.getCurrentItem();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_cancel_house:
                // Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.taldarex_sure_house:
                // Only the index is returned. The caller must map it back onto the list it asked
                // for, counting the 全部 entry in enertgy mode.
                Intent intent = new Intent();
                intent.putExtra("currentItem", mHouseCurrent);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
