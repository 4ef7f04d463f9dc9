/*
 * Reads a category from the intent and uses collect to gather the equipment of it and every nested
 * sub category. Each item is listed as name plus code. The rows and mEquipments share the same
 * order, so a tapped position picks its equipment directly. In repair mode a tap returns the dpk
 * and a type-plus-name label and closes the screen. Otherwise the tap shows the details in a text
 * view on the same screen.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.bean.AslistInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentChild;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Equipment of one category (extras "equipment_view_list" and "isNeedRepair"). A tap shows the
 * equipment's details; in repair mode it returns sweepJson/equipmentName to the caller instead.
 */
public class EquipmentInformationListActivity extends TaldarexBaseActivity {

    /**
     * Filled once in onCreate, depth first: a category's own equipment, then each child's in turn.
     */
    private List<AslistInfo> mEquipments = new ArrayList<>();
    private boolean mIsNeedRepair;
    private TextView mDetailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information_list);
        // The extra must be present; without it the getName call below throws.
        EquipmentChild type = (EquipmentChild) getIntent().getSerializableExtra("equipment_view_list");
        mIsNeedRepair = getIntent().getBooleanExtra("isNeedRepair", false);
        ((TextView) findViewById(R.id.taldarex_title)).setText(type.getName());
        mDetailText = findViewById(R.id.equipment_detail_text);
        findViewById(R.id.taldarex_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before names is built, because names mirrors mEquipments position by position.
        collect(type);
        List<String> names = new ArrayList<>();
        for (AslistInfo info : mEquipments) {
            names.add(info.getDname() + "  " + info.getDcode());
        }
        // The empty view shows only when no equipment was found anywhere in the subtree.
        findViewById(R.id.equipment_list_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.equipment_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AslistInfo info = mEquipments.get(position);
                if (mIsNeedRepair) {
                    //报修选设备：与扫码返回的相同
                    Intent data = new Intent();
                    data.putExtra("sweepJson", info.getDpk());
                    // Example: type "Pump" and name "P1" give the label "Pump P1".
                    data.putExtra("equipmentName", info.getTyname() + " " + info.getDname());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    mDetailText.setVisibility(View.VISIBLE);
                    // The running state reads 运行 only for runflag "Y"; anything else, null
                    // included, shows 停用. The other fields are joined as they are.
                    mDetailText.setText("设备名称：" + info.getDname() + "\n设备编码：" + info.getDcode()
                            + "\n设备类别：" + info.getTyname() + "\n数量：" + info.getDqty()
                            + "\n运行状态：" + ("Y".equals(info.getRunflag()) ? "运行" : "停用")
                            + "\n启用日期：" + info.getCurrentstart() + "\n设备标签：" + info.getDecivetag());
                }
            }
        });
    }

    // 类别及其下级类别的设备
    private void collect(EquipmentChild type) {
        // Example: if A holds e1 and its child B holds e2 and e3, collect(A) yields e1, e2, e3.
        // Null aslist or child lists are skipped.
        if (type.getAslist() != null) {
            mEquipments.addAll(type.getAslist());
        }
        if (type.getChild() != null) {
            for (EquipmentChild child : type.getChild()) {
                collect(child);
            }
        }
    }
}
