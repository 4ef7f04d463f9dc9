/*
 * Renders each maintenance bill as a list row showing its code, standard name, plan dates and an
 * equipment progress line. The list is held as given, not copied, and the position serves as the
 * item id.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 我的保养单据列表：单号、标准、计划日期和设备完成情况
 */
public class MineMaintainMissionListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MaintainWorkBillDataInfo> mList;

    public MineMaintainMissionListAdapter(Context context, List<MaintainWorkBillDataInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given; every field is set again below, so no old
        // text stays.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_maintain_mission, viewGroup, false);
        }
        MaintainWorkBillDataInfo bill = mList.get(i);
        ((TextView) view.findViewById(R.id.mine_maintain_item_name)).setText(bill.getWo_code() + " " + bill.getStd_name());
        ((TextView) view.findViewById(R.id.mine_maintain_item_date)).setText("计划：" + bill.getPlan_begin_date() + " 至 " + bill.getPlan_end_date());
        // Collects the equipment names and counts those with state "2": three equipment named A, B
        // and C with two done give "设备(2/3)：A B C", and a null equipment list gives "设备(0/0)：".
        StringBuilder names = new StringBuilder();
        int done = 0;
        List<MaintainWorkEquipmentInfo> equipments = bill.getMaintainWorkEquipmentInfos();
        if (equipments != null) {
            for (MaintainWorkEquipmentInfo equipment : equipments) {
                names.append(" ").append(equipment.getEquip_name());
                if ("2".equals(equipment.getState())) {
                    done++;
                }
            }
        }
        ((TextView) view.findViewById(R.id.mine_maintain_item_equipment)).setText("设备(" + done + "/"
                + (equipments == null ? 0 : equipments.size()) + ")：" + names.toString().trim());
        return view;
    }
}
