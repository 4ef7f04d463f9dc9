/*
 * Renders each rectification record as a numbered rectification block. Reviewed records also get a
 * review block marked pass or fail. Each block's nested three-column picture grid is filled by
 * putPicData, which builds a fresh HouseInspectionPicAdapter on every bind.
 */
package com.taldarex.wuye.HouseInspectionRectification.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformImgBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformRecordBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HouseInspectionRectificationRecordAdapter extends BaseQuickAdapter<ReformRecordBean, BaseViewHolder> {
    public HouseInspectionRectificationRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    private MyItemDecoration myItemDecoration = new MyItemDecoration();

    @Override
    protected void convert(BaseViewHolder helper, ReformRecordBean item) {
        View check_layout = helper.getView(R.id.check_layout);
        String state = item.getState();
        // Numbers rows in reverse: with three records, position 0 gets 3 and position 2 gets 1,
        // and a row's review and rectification titles share that number.
        int pos = mData.size() - helper.getAdapterPosition();
        // Only the two reviewed states, not passed and passed, show the review block; state must
        // be non-null because equals is called on it.
        if (state.equals("已复查未通过") || state.equals("已复查")) {
            //复查和整改
            check_layout.setVisibility(View.VISIBLE);
            if (state.equals("已复查未通过")) {
                helper.setText(R.id.check_state_tv, "不通过");
            } else {
                helper.setText(R.id.check_state_tv, "通过");
            }

            helper.setText(R.id.check_title_tv, "第" + pos + "次复验");
            helper.setText(R.id.checkdate_tv, item.getCheckdate());
            helper.setText(R.id.checkresult_tv, item.getCheckresult());
            putPicData((RecyclerView) helper.getView(R.id.check_pic_list), item.getCheckimg());

        } else {
            // Rows are recycled, so without hiding it a view last bound to a reviewed record would
            // keep its review block.
            check_layout.setVisibility(View.GONE);
        }

        helper.setText(R.id.reform_title_tv, "第" + pos + "次整改");
        helper.setText(R.id.completiondate_tv, item.getCompletiondate());
        helper.setText(R.id.completion_tv, item.getCompletion());
        putPicData((RecyclerView) helper.getView(R.id.completion_pic_list), item.getCompletionimg());
    }

    public void putPicData(RecyclerView recyclerView, List<ReformImgBean> checkimg) {

        // A null or empty list clears the RecyclerView's adapter.
        if (checkimg != null && checkimg.size() > 0) {
            List<String> photos = new ArrayList<>();
            for (ReformImgBean reformImgBean : checkimg) {
                photos.add(reformImgBean.getImg());
            }
            HouseInspectionPicAdapter adapter = new HouseInspectionPicAdapter(R.layout.item_house_inspection_show_pic_layout, photos);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // convert runs again for recycled rows with the same nested RecyclerView, so the
            // shared decoration is added only once; adding it on each bind would stack the
            // offsets.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(myItemDecoration);
        } else {
            // Without this, a recycled row would keep showing the previous record's pictures.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * RecycleView Item间隔
     */
    private static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int margin = Utils.dip2px(4f);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // No left offset: each cell gets margin on top, right and bottom, so columns sit one
            // margin apart and rows two (one bottom plus the next top).
            outRect.set(0, margin, margin, margin);
        }
    }
}
