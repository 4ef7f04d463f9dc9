/*
 * Lists the names at one level of a project/building/floor/room hierarchy and returns the tapped
 * row index to the caller. The level comes from a string extra, the project list from a serialized
 * extra, and the parent positions from int extras. Projects and buildings are read from the passed
 * list, while floors and rooms are reloaded from LitePal together with their children. The result
 * Intent carries only the position, so the caller must map it back onto its own list built in the
 * same order.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选择一级房产：houseNameList 为 1 楼盘、2 楼栋、3 楼层、4 房间，按 houseCurrent / buildCurrent /
 * floorCurrent 定位上级；返回选中的位置 currentItem
 */
public class HouseSelectOneActivity extends TaldarexBaseActivity {

    /**
     * Titles are indexed by level minus one, so level 1 shows the first entry.
     */
    private static final String[] TITLES = {"选择楼盘", "选择楼栋", "选择楼层", "选择房间"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_select_one);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        int level = 1;
        try {
            // A missing or non-numeric extra leaves level at 1; parseInt(null) also throws
            // NumberFormatException, which is caught here.
            level = Integer.parseInt(intent.getStringExtra("houseNameList"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Clamps the level into 1..4 so the TITLES lookup stays in bounds; for example, 7 becomes
        // 4 and 0 becomes 1.
        level = Math.max(1, Math.min(4, level));
        ((TextView) findViewById(R.id.taldarex_title)).setText(TITLES[level - 1]);
        List<String> names = getNames(level, intent);
        ListView listView = (ListView) findViewById(R.id.house_select_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts rows as listed, including a leading "全部" row when one was
                // added.
                setResult(RESULT_OK, new Intent().putExtra("currentItem", position));
                finish();
            }
        });
    }

    private List<String> getNames(int level, Intent intent) {
        List<String> names = new ArrayList<>();
        // Without a project list, every level shows an empty screen.
        List<HouseBean> houses = (List<HouseBean>) intent.getSerializableExtra("houseListData");
        if (houses == null) {
            return names;
        }
        if (level == 1) {
            for (HouseBean house : houses) {
                names.add(house.getPname());
            }
            return names;
        }
        // The caller must pass a houseCurrent within the project list. The position defaults to 0
        // when the extra is absent, and the same holds for buildCurrent and floorCurrent below.
        List<HouseBuildingBean> buildings = houses.get(intent.getIntExtra("houseCurrent", 0)).getProject();
        if (buildings == null) {
            return names;
        }
        if (level == 2) {
            for (HouseBuildingBean building : buildings) {
                names.add(building.getBuildingName());
            }
            return names;
        }
        // Floors and rooms are read again with their children, which the passed list does not carry.
        HouseBuildingBean building = DataSupport.find(HouseBuildingBean.class,
                buildings.get(intent.getIntExtra("buildCurrent", 0)).getId(), true);
        List<HouseFloorBean> floors = building.getBuildingMessage();
        if (floors == null) {
            return names;
        }
        if (level == 3) {
            for (HouseFloorBean floor : floors) {
                names.add(floor.getFloorName());
            }
            return names;
        }
        // Reloads the chosen floor the same way, so its room list is available.
        HouseFloorBean floor = DataSupport.find(HouseFloorBean.class,
                floors.get(intent.getIntExtra("floorCurrent", 0)).getId(), true);
        // Same list as the caller builds, so positions match its own "全部" entry.
        if ("enertgy".equals(intent.getStringExtra("from"))) {
            names.add("全部");
        }
        // A floor with no rooms yields only the optional "全部" row, or no rows at all.
        if (floor.getFloorList() != null) {
            for (HouseDetailBean house : floor.getFloorList()) {
                names.add(house.getHname());
            }
        }
        return names;
    }
}
