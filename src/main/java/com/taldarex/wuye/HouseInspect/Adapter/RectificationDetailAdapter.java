/*
 * Binds recheck items into list rows whose content depends on an integer mode set with setType.
 * Mode 5 shows a 1-based sort number and no creation time, and any other mode shows the
 * rectification count with the number highlighted. Mode 1 adds a checkbox that writes the item's
 * choice flag. Mode 3 adds change and pass buttons that open UploadHouseProblemActivity for a
 * result, and modes 3 and 4 show completion time, text and pictures. Before-pictures appear in a
 * four-column grid in every mode whenever the item has any.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Activity.UploadHouseProblemActivity;
import com.taldarex.wuye.HouseInspect.Bean.ImagePath;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspectionRectification.adapter.HouseInspectionPicAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ParseUtils;
import com.taldarex.wuye.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RectificationDetailAdapter extends BaseQuickAdapter<RecheckFormListItemInfo, BaseViewHolder> {

    /**
     * Display mode, read on every bind. It is 0 until setType is called, which takes the non-5
     * branch (count shown) with no checkbox, no review buttons and no completion section.
     */
    private int mType;
    private String typeName;

    public RectificationDetailAdapter(int layoutResId, List<RecheckFormListItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecheckFormListItemInfo item) {
        if (mType == 5) {
            holder.getView(R.id.ll_create_time).setVisibility(View.GONE);
            // The position comes from a search of the data list, so the shown number is that index
            // plus one: the third item shows 3. If an equal item sits earlier in the list, that
            // earlier index is used.
            int position = getData().indexOf(item);
            holder.setText(R.id.tv_sort, mContext.getString(R.string.sort_hint, (position + 1) + ""));
        } else {
            // The highlighted span starts where the count text first appears in the formatted
            // string and covers the whole count.
            String changeNum = item.getZg_count() + "";
            // Example: with a count of 12 and "12" first appearing at index 4 of the formatted
            // text, the span covers indexes 4 up to 6.
            String change_num = mContext.getString(R.string.change_num, item.getZg_count() + "");
            holder.setText(R.id.tv_change_num, ParseUtils.getSpannableString(change_num.indexOf(changeNum), change_num.indexOf(changeNum) + changeNum.length(), change_num, R.color.gaodi_login_btn, mContext));
            holder.getView(R.id.tv_change_num).setVisibility(View.VISIBLE);
        }

        String sponsordate = item.getSponsordate();
        // Rows are recycled, so both branches set visibility. The row is hidden in mode 5 or when
        // no date is set, and otherwise made visible again in case an earlier item hid it.
        if (mType == 5 || TextUtils.isEmpty(sponsordate)) {
            holder.getView(R.id.ll_create_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_create_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, sponsordate);
        }

        holder.setText(R.id.tv_type_name, item.getInspectionitemName());
        holder.setText(R.id.tv_degree_name, item.getSeverity());
        holder.setText(R.id.tv_content, item.getContent());
        List<ImagePath> beforeimg = item.getBeforeimg();
        CheckBox checkBox = holder.getView(R.id.check_box);
        if (mType == 1) {
            checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared before setChecked. Otherwise, restoring this item's
            // state on a recycled checkbox would fire the listener of the item bound before and
            // overwrite that item's choice flag.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChoice());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    item.setChoice(b);
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }

        LinearLayout ll_review = holder.getView(R.id.ll_review);
        if (mType == 3) {
            final View tv_change = holder.getView(R.id.tv_change);
            final View tv_pass = holder.getView(R.id.tv_pass);
            // Captured at bind time and sent as the position extra by both buttons.
            final int adapterPosition = holder.getAdapterPosition();
            ll_review.setVisibility(View.VISIBLE);
            String type = item.getSubmitType();
            // Values 1 and -1 select pass, and 0 selects change. Any other value sets neither,
            // leaving whatever selection the recycled view had before.
            if (type.equals("1") || type.equals("-1")) {
                tv_change.setSelected(false);
                tv_pass.setSelected(true);
            } else if (type.equals("0")) {
                tv_change.setSelected(true);
                tv_pass.setSelected(false);
            }

            // Both buttons start the same activity with the same extras and request code; only the
            // pass flag differs, false here and true below.
            tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UploadHouseProblemActivity.class);
                    intent.putExtra("RecheckFormListItemInfo", item);
                    intent.putExtra("pass", false);
                    intent.putExtra("typeName", typeName);
                    intent.putExtra("position", adapterPosition);
                    ((Activity) mContext).startActivityForResult(intent, 10302);
                }
            });

            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UploadHouseProblemActivity.class);
                    intent.putExtra("RecheckFormListItemInfo", item);
                    intent.putExtra("pass", true);
                    intent.putExtra("typeName", typeName);
                    intent.putExtra("position", adapterPosition);
                    ((Activity) mContext).startActivityForResult(intent, 10302);
                }
            });
        } else {
            ll_review.setVisibility(View.GONE);
        }

        // Outside modes 3 and 4 the completion views are not touched, so their content comes only
        // from the layout or from earlier binds.
        if (mType == 3 || mType == 4) {
            holder.setText(R.id.reform_complete_time_tv, item.getCompletionTime());
            holder.setText(R.id.completion_tv, item.getCompletion());
            TextView completePicTitleTv = holder.getView(R.id.complete_pic_title_tv);
            RecyclerView completePicList = holder.getView(R.id.complete_pic_list);
            List<ImagePath> completionimg = item.getCompletionimg();
            if (completionimg != null && completionimg.size() > 0) {
                List<String> urls = getUrls(completionimg);
                HouseInspectionPicAdapter picAdapter = new HouseInspectionPicAdapter(R.layout.item_house_inspection_show_pic_layout, urls);
                completePicList.setAdapter(picAdapter);
                completePicList.setLayoutManager(new GridLayoutManager(mContext, 4));
                // The adapter and layout manager are replaced on each bind, but the decoration is
                // added only once per RecyclerView. Decorations stack, so a recycled list would
                // otherwise gain another 5dp margin on every bind.
                if (completePicList.getItemDecorationCount() == 0) {
                    completePicList.addItemDecoration(new MyItemDecoration());
                }
                completePicTitleTv.setVisibility(View.VISIBLE);
                completePicList.setVisibility(View.VISIBLE);
            } else {
                completePicTitleTv.setVisibility(View.GONE);
                completePicList.setVisibility(View.GONE);
            }
        }

        RecyclerView recyclerIcons = (RecyclerView) holder.getView(R.id.recycler_icons);
        if (beforeimg != null && beforeimg.size() > 0) {
            List<String> urls = getUrls(beforeimg);
            HouseInspectionPicAdapter picAdapter = new HouseInspectionPicAdapter(R.layout.item_house_inspection_show_pic_layout, urls);
            recyclerIcons.setAdapter(picAdapter);
            recyclerIcons.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerIcons.setVisibility(View.VISIBLE);
            if (recyclerIcons.getItemDecorationCount() == 0) {
                recyclerIcons.addItemDecoration(new MyItemDecoration());
            }
        } else {
            recyclerIcons.setVisibility(View.GONE);
        }

        View bottomLineTv = holder.getView(R.id.bottom_line_tv);
        // Hides the separator under the last row only.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            bottomLineTv.setVisibility(View.GONE);
        } else {
            bottomLineTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each ImagePath to its path string, keeping the order; an empty list gives an empty
     * list.
     */
    private List<String> getUrls(List<ImagePath> paths) {
        List<String> urls = new ArrayList<>();
        for (ImagePath path : paths) {
            urls.add(path.getImagePath());
        }
        return urls;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Sent as the typeName extra by both review buttons; null until set.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Read during convert, so it has to be set before rows are bound, or followed by a refresh,
     * for existing rows to change.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Gives each picture cell 5dp of space on its right and bottom; the pixel value is computed
     * once, when the decoration is created.
     */
    private static class MyItemDecoration extends RecyclerView.ItemDecoration {

        private int margin = Utils.dip2px(5f);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, margin, margin);
        }
    }
}
