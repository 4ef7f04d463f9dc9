/*
 * Binds one row per piece of equipment in a maintenance task to a list layout and reports which
 * rows the user has ticked. For each row, convert first writes the item's own fields. It then
 * starts a query for the locally stored MaintainWorkDetail with the same pk_maintaskbill and
 * current user id, and fills in only the name, dates and type the item left empty. Selection lives
 * in each item's public isSelect flag. The three getters scan the list kept since construction and
 * return the ticked items, their pk_maintaskbillequi values joined by commas, or their count.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class NewMaintainTaskDetailAdapter extends BaseQuickAdapter<MaintainEquipItemBean,BaseViewHolder> {

    /**
     * This is the same list reference handed to the base adapter. The selection getters read this
     * field, so they see the constructor's list and any changes made to it in place.
     */
    private List<MaintainEquipItemBean> maintainEquipDetails;

    public NewMaintainTaskDetailAdapter(int layoutResId, List<MaintainEquipItemBean> data) {
        super(layoutResId, data);
        maintainEquipDetails = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaintainEquipItemBean item) {
        Log.i(TAG, "convert: "+item.getPk_equi());
        // 根据app类型修改提示
        helper.setText(R.id.type_title_tv, (Utils.isEquipmentMaintenance() ? "保养" : "服务") +"类型");

        helper.setText(R.id.new_maintain_equip_code, item.getEquicode());

        final String name = item.getBillname();
        helper.setText(R.id.new_maintain_equip_task, name);

        helper.setText(R.id.new_maintain_equip_name, item.getEquiname());

        final String planstartdate = item.getPlanstartdate();
        helper.setText(R.id.new_maintain_equip_start_time, planstartdate);

        helper.setText(R.id.new_maintain_people, item.getStaname());

        final String planenddate = item.getPlanenddate();
        // The end date is prefixed with 至 so it reads as the second half of a range after the
        // start date.
        helper.setText(R.id.new_maintain_equip_end_time, "至"+planenddate);
        final String stdjobtype = item.getStdjobtype();
        helper.itemView.setTag(R.id.new_maintain_equip_task, item);
        // 根据主id找到这次维修的名称等属性
        DataSupport.where("pk_maintaskbill = ? and userid = ?", item.getPk_maintaskbill(),App.getMyApplication().getUserId_2()).findFirstAsync(MaintainWorkDetail.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                // The callback fires when the background query finishes, after convert has set the
                // texts below, including the type. A null result leaves the row as the item's own
                // fields set it.
                if (t != null && helper.itemView.getTag(R.id.new_maintain_equip_task) == item){
                    MaintainWorkDetail maintainWorkDetail = (MaintainWorkDetail) t;
                    // Only empty values are replaced, so an item carrying its own name, dates or
                    // type always keeps them over the stored bill.
                    if (TextUtils.isEmpty(name)){
                        helper.setText(R.id.new_maintain_equip_task, maintainWorkDetail.getBillname());
                    }
                    if (TextUtils.isEmpty(planstartdate)){
                        helper.setText(R.id.new_maintain_equip_start_time, maintainWorkDetail.getPlanstartdate());
                    }
                    if (TextUtils.isEmpty(planenddate)){
                        helper.setText(R.id.new_maintain_equip_end_time, "至"+maintainWorkDetail.getPlanenddate());
                    }
                    if (TextUtils.isEmpty(stdjobtype)){
                        helper.setText(R.id.new_maintain_equip_type, maintainWorkDetail.getStdjobtype());
                    }
                }
            }
        });
        // The item's value is set right away, even when empty, so the row shows it until the
        // stored-bill lookup possibly overwrites it.
        helper.setText(R.id.new_maintain_equip_type, stdjobtype);

        String usePosition = item.getEquilocation();
        // A missing location shows 无 instead of a blank cell.
        helper.setText(R.id.new_maintain_equip_position, TextUtils.isEmpty(usePosition) ? "无" : usePosition);

        String billstate = item.getBillstate();
        // 设置为未开始的话，billstate就是空字符串
        if (TextUtils.isEmpty(billstate)){
            helper.setText(R.id.new_maintain_equip_state, "未开始");
        }else {
            helper.setText(R.id.new_maintain_equip_state, billstate);
        }

        // 设置单据状态对应的icon,当是未开始的时候隐藏
        ImageView statusIView = helper.getView(R.id.iv_equipment_status);
        // The icon is forced visible first because row views are reused. Without this, a row
        // hidden once would stay hidden after being rebound to an in-progress or finished item.
        statusIView.setVisibility(View.VISIBLE);
        // 已完成的终端不可选择
        CheckBox checkBox = helper.getView(R.id.new_maintain_equip_check);
        // 已完成 hides the checkbox and shows the done icon, and 进行中 shows the doing icon. Any other
        // value, including the empty state shown as 未开始, hides the icon. Only finished rows lose
        // the checkbox.
        if ("已完成".equals(billstate)){
            checkBox.setVisibility(View.INVISIBLE);
            statusIView.setImageResource(R.mipmap.done);
        }else {
            if (TextUtils.equals("进行中", billstate)) {
                statusIView.setImageResource(R.mipmap.doing);
            } else {
                statusIView.setVisibility(View.GONE);
            }
            checkBox.setVisibility(View.VISIBLE);
        }
        // The tick is restored from isSelect on every bind so reused views don't keep another
        // row's state. The click is only forwarded to the adapter's child-click listener, and
        // isSelect is not changed here.
        checkBox.setChecked(item.isSelect);
        helper.addOnClickListener(R.id.new_maintain_equip_check);
    }

    // 获取选中的终端的数目对应的列表
    public List<MaintainEquipItemBean> getSelectEquip() {
        List<MaintainEquipItemBean> result = new ArrayList<>();
        for (MaintainEquipItemBean item:
                maintainEquipDetails) {
            if (item.isSelect){
                result.add(item);
            }
        }
        return result;
    }

    // 获取选中的终端，返回pk
    public String getSelectEquipPk() {
        StringBuilder builder = new StringBuilder();
        for (MaintainEquipItemBean item:
                maintainEquipDetails) {
            if (item.isSelect){
                builder.append(item.getPk_maintaskbillequi()).append(",");
            }
        }
        String result = builder.toString();
        // Drops the trailing comma: ticked keys A and B build "A,B," and return "A,B". With
        // nothing ticked the result is an empty string.
        if (result.length() > 0){
            result = result.substring(0, result.length()-1);
        }
        Log.i(TAG, "getSelectEquipPk: "+result);
        return result;
    }

    /**
     * Uses the same isSelect test as the getters above, so it always equals
     * getSelectEquip().size().
     */
    public int getSelectEquipNum() {
        int count = 0;
        for (MaintainEquipItemBean item:
             maintainEquipDetails) {
            if (item.isSelect){
                count++;
            }
        }
        return count;
    }
}
