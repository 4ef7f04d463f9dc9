/*
 * Drives an expandable list whose groups are room locations and whose children are each location's
 * check projects. Each child row shows a pass and a recheck button, and the one matching the
 * item's current flags is drawn filled. Pass clears the item's local form-bill flag and saves it
 * through LitePal, while recheck hands the group and child positions to the ProblemCallBack given
 * at construction. Both actions are refused with a toast when the item already has a form bill.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;

public class ProblemExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<RoomLocationBean> locationList;
    /**
     * Shared by every getChildView call and overwritten each time; the click listeners do not read
     * it but capture roomLocationDetailBean instead.
     */
    private ProblemChildHolder problemChildHolder;
    private ProblemCallBack problemCallBack;

    public ProblemExpandableListViewAdapter(ProblemCallBack problemCallBack, Context mContext, List<RoomLocationBean> locationList) {
        this.mContext = mContext;
        this.locationList = locationList;
        this.problemCallBack = problemCallBack;
    }

    @Override
    public int getGroupCount() {
        return locationList.size();
    }

    /**
     * Reads the nested check-project list on every call, so changes made to it show up after
     * notifyDataSetChanged.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return locationList.get(groupPosition).getCheckProjects().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return locationList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return locationList.get(groupPosition).getCheckProjects().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LocationGroupHolder locationGroupHolder = null;
        if (convertView == null) {
            locationGroupHolder = new LocationGroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_group_view, null);
            locationGroupHolder.navIv = convertView.findViewById(R.id.location_group_iv);
            locationGroupHolder.locationTv = convertView.findViewById(R.id.location_group_tv);
            convertView.setTag(locationGroupHolder);
        } else {
            locationGroupHolder = (LocationGroupHolder) convertView.getTag();
        }
        if (isExpanded)
            locationGroupHolder.navIv.setImageResource(R.mipmap.list_icon_stop);
        else
            locationGroupHolder.navIv.setImageResource(R.mipmap.list_icon_open);
        locationGroupHolder.locationTv.setText(locationList.get(groupPosition).getHouseTypeName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        problemChildHolder = null;
        if (convertView == null) {
            problemChildHolder = new ProblemChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_child_view, null);
            problemChildHolder.problemTv = convertView.findViewById(R.id.problem_location);
            problemChildHolder.passTv = convertView.findViewById(R.id.problem_pass);
            problemChildHolder.recheckTv = convertView.findViewById(R.id.problem_recheck);
            convertView.setTag(problemChildHolder);
        } else {
            problemChildHolder = (ProblemChildHolder) convertView.getTag();
        }

        final RoomLocationDetailBean roomLocationDetailBean = locationList
                .get(groupPosition).getCheckProjects().get(childPosition);
        problemChildHolder.problemTv.setText(roomLocationDetailBean.getCheckProjectName());

        // Both getters must return non-null values, since the condition below unboxes them.
        final Boolean existsFormbill = roomLocationDetailBean.getExistsFormbill();
        final Boolean existsLocalFormBill = roomLocationDetailBean.getExistsLocalFormBill();
        // Either flag marks the row as needing recheck: recheck is drawn solid blue with white
        // text and pass as an outlined button in the orange colour; with neither flag the two
        // styles swap.
        if (existsFormbill || existsLocalFormBill) {
            problemChildHolder.passTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.passTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));
            problemChildHolder.recheckTv.setBackgroundResource(R.drawable.tv_solid_bule);
            problemChildHolder.recheckTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ffffff));
        } else {
            problemChildHolder.passTv.setBackgroundResource(R.drawable.tv_solid_bule);
            problemChildHolder.passTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ffffff));
            problemChildHolder.recheckTv.setBackgroundResource(R.drawable.textview_circle);
            problemChildHolder.recheckTv.setTextColor(mContext.getResources().getColor(R.color.taldarex_ec8d49));
        }

        problemChildHolder.passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item that already has a form bill cannot be passed; otherwise only its local
                // flag is cleared.
                if (existsFormbill) {
                    CommonToast.getInstance("当前验房项目存在已有整改!").show();
                } else {
                    roomLocationDetailBean.setExistsLocalFormBill(false);
                    // LitePal's update skips fields holding their default value, so setting false
                    // alone would not be written; setToDefault forces the column to its default
                    // before update saves the row by id.
                    roomLocationDetailBean.setToDefault("ExistsLocalFormBill");
                    roomLocationDetailBean.update(roomLocationDetailBean.getId());
                    // Redraws so this row switches to the passed style, provided existsFormbill is
                    // also false.
                    notifyDataSetChanged();
                }
            }
        });

        problemChildHolder.recheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (existsFormbill) {
                    CommonToast.getInstance("当前验房项目存在已有整改!").show();
                } else {
                    // The owner decides what recheck does; the positions are those captured when
                    // this row was bound.
                    problemCallBack.clickCallBack(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the three text views of a child row in its view tag.
     */
    class ProblemChildHolder {
        TextView problemTv, passTv, recheckTv;
    }

    /**
     * Implemented by the list's owner to handle a recheck tap on the child at the given group and
     * child positions.
     */
    public interface ProblemCallBack {
        public void clickCallBack(int groupPosition, int childPosition);
    }

    /**
     * Caches a group row's title and expand icon in its view tag.
     */
    class LocationGroupHolder {
        TextView locationTv;
        ImageView navIv;
    }

}
