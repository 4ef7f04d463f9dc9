/*
 * Lists the equipment of a maintenance task, with a selection checkbox on each row. Selection
 * lives on each bean's isSelect flag, which checkbox taps toggle and then publish on the default
 * EventBus. getSelectEquipPk and getSelectEquipNum scan the same list the adapter was built with,
 * so they read those flags directly. In supplier mode the checkbox is hidden, so rows cannot be
 * selected.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMaintainEquipAdapter extends BaseQuickAdapter<MaintainEquipItemBean,BaseViewHolder> {
    /**
     * Same list reference passed to super, so flags changed on the adapter's beans are seen by the
     * two selection readers.
     */
    private List<MaintainEquipItemBean> maintainEquipDetails;
    private boolean mIsSupplier;


    public NewMaintainEquipAdapter(int layoutResId, List<MaintainEquipItemBean> data) {
        super(layoutResId, data);
        this.maintainEquipDetails = data;
    }

    public void setFromSupplier(boolean mIsSupplier) {
        this.mIsSupplier = mIsSupplier;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MaintainEquipItemBean item) {
        String name = "保养";
        if (!Utils.isEquipmentMaintenance()){
            name = "服务";
        }
        baseViewHolder.setText(R.id.type_title_tv,name+"类型");

        baseViewHolder.setText(R.id.new_maintain_equip_code,item.getEquicode());

        String name_str = item.getName();

        // The task label falls back to the bill name when the bean's name is empty or null.
        if (!TextUtils.isEmpty(name_str)){
            baseViewHolder.setText(R.id.new_maintain_equip_task,name_str);
        }else {
            baseViewHolder.setText(R.id.new_maintain_equip_task,item.getBillname());
        }
        baseViewHolder.setText(R.id.new_maintain_equip_name,item.getEquiname());
        baseViewHolder.setText(R.id.new_maintain_equip_start_time,item.getPlanstartdate());
        baseViewHolder.setText(R.id.new_maintain_equip_end_time,"至"+item.getPlanenddate());
        baseViewHolder.setText(R.id.new_maintain_equip_type,item.getStdjobtype());
        baseViewHolder.setText(R.id.new_maintain_people,item.getStaname());
        String equilocation = item.getEquilocation();
        if (TextUtils.isEmpty(equilocation)){
            equilocation = "无";
        }
        baseViewHolder.setText(R.id.new_maintain_equip_position,equilocation);
        baseViewHolder.getView(R.id.new_maintain_equip_state_view).setVisibility(View.GONE);

        CheckBox checkBox = (CheckBox)baseViewHolder.getView(R.id.new_maintain_equip_check);
        // Restored from the bean on every bind because row views are recycled between beans.
        checkBox.setChecked(item.isSelect);
        if ( mIsSupplier){
            checkBox.setVisibility(View.GONE);
        }else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox already flips its own state on click, and flipping the bean's
                    // flag keeps the two in step. Posting the bean lets subscribers react, for
                    // example by recounting with getSelectEquipNum.
                    item.isSelect = !item.isSelect;
                    EventBus.getDefault().post(item);
                }
            });
        }

    }

    /**
     * Joins the pks of selected beans with commas in list order, then cuts the trailing comma.
     * With A and C selected the result is "A,C"; with none selected it is an empty string.
     */
    public String getSelectEquipPk(){
        StringBuilder stringBuilder = new StringBuilder();
        for (MaintainEquipItemBean child : maintainEquipDetails) {
            if (child.isSelect){
                stringBuilder.append(child.getPk_maintaskbillequi()).append(",");
            }
        }
        String result = stringBuilder.toString();
        if (result.length()>0){
            result = result.substring(0,result.length()-1);
        }
        Log.i(TAG, "getSelectEquipPk: "+result);
        return result;
    }

    /**
     * Counts beans whose isSelect flag is true, using the same list as getSelectEquipPk.
     */
    public int getSelectEquipNum(){
        int size = 0;
        for (MaintainEquipItemBean child : maintainEquipDetails) {
            if (child.isSelect){
                size++;
            }
        }
        return size;
    }


}
