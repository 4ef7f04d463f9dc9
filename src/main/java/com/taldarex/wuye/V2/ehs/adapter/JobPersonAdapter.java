/*
 * Shows job personnel in a list, one row per person with the personname and employeepapersname
 * values. Each row also has a delete button whose visibility depends on a single adapter-wide flag
 * set through setAdd.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;

import java.util.List;

public class JobPersonAdapter extends BaseQuickAdapter<JobPersonBean, BaseViewHolder> {

    /**
     * Shared by every row; while it is false, the delete button is hidden on all of them.
     */
    private boolean isAdd;
    public JobPersonAdapter(int layoutResId, List<JobPersonBean> data) {
        super(layoutResId, data);
    }

    /**
     * Does not refresh the list itself, so rows already on screen keep their old button state
     * until they are bound again; call notifyDataSetChanged after changing it.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }


    @Override
    protected void convert(BaseViewHolder helper, JobPersonBean item) {
        helper.setText(R.id.name_tv,item.getPersonname());
        helper.setText(R.id.id_name_tv,item.getEmployeepapersname());

        // INVISIBLE rather than GONE keeps the button's space, so rows line up the same in both
        // modes. The click listener is registered only in add mode, and its clicks reach the
        // adapter's OnItemChildClickListener.
        View view = helper.getView(R.id.btn_delete);
        if(isAdd){
            view.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.btn_delete);
        }else{
            view.setVisibility(View.INVISIBLE);
        }

    }
}
