/*
 * Shows the buildings of one project for selection and returns the tapped row's position. The
 * project is taken from the Serializable house list by the index in "buildingview". A missing list
 * or an out-of-range index gives an empty list instead of an error. The result holds only the
 * position, so the caller must map it back onto the list it sent.
 */
package com.taldarex.wuye.V2.rentControl.view;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a building of project "buildingview" in the "HouseListData" list; its index goes back as
 * "buildingCurrent".
 */
public class BuildingSelectOnlineActivity extends TaldarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_online);
        ((TextView) findViewById(R.id.taldarex_title)).setText("选择楼栋");
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        @SuppressWarnings("unchecked")
        List<HouseBean> houseBeans = (List<HouseBean>) getIntent().getSerializableExtra("HouseListData");
        // Defaults to 0, the first project, when the extra is absent.
        int house = getIntent().getIntExtra("buildingview", 0);
        List<HouseBuildingBean> buildingBeans = new ArrayList<>();
        if (houseBeans != null && house >= 0 && house < houseBeans.size()) {
            buildingBeans = houseBeans.get(house).getProject();
        }
        ListView listView = (ListView) findViewById(R.id.select_online_list);
        // ArrayAdapter shows each building's toString, so the row text depends on how
        // HouseBuildingBean renders itself.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, buildingBeans));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tapped row sets a result. Leaving through the back button finishes
                // without one, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("buildingCurrent", position));
                finish();
            }
        });
    }
}
