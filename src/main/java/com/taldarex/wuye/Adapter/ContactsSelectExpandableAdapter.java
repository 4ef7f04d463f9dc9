/*
 * Shows departments as expandable groups and their members as child rows with a check box, sign-in
 * state, bill count and call button. Selection state is not kept here. The hosting context must be
 * a SelectContactActivity or a PersonToContactActivity, whose mSelectContacts set gives each box
 * its checked state and whose setContactChecked receives every toggle. With any other context,
 * boxes start unchecked and toggles are ignored. Both row types are inflated anew on every call,
 * and convertView is never reused.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.Personal.SelectContactActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.PersonToContactActivity;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;

public class ContactsSelectExpandableAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each element is one department group, and its department_members list supplies that group's
     * children.
     */
    private ContactsClientItem[] clientItems;

    private Context mContext;

    public ContactsSelectExpandableAdapter(Context context, ContactsClientItem[] clientItems) {
        this.clientItems = clientItems;
        this.mContext = context;
    }

    /**
     * Replacing the array and notifying the list redraws all groups and children from the new
     * data.
     */
    public void setClientItems(ContactsClientItem[] clientItems) {
        this.clientItems = clientItems;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return clientItems == null ? 0 : clientItems.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null array gives zero children. A non-null array needs a non-null member list for
        // every group.
        return clientItems == null ? 0 : clientItems[groupPosition].getDepartment_members().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return clientItems[groupPosition];
    }

    @Override
    public ContactsItem getChild(int groupPosition, int childPosition) {
        return clientItems[groupPosition].getDepartment_members().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RelativeLayout groupView = (RelativeLayout)LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_contact_group_layout, null);
        // Expanded groups show list_icon_stop and collapsed ones show list_icon_open, so the icon
        // flips with each toggle.
        if (isExpanded) {
            groupView.findViewById(R.id.list_item_contact_group_img).setBackgroundResource(R.mipmap.list_icon_stop);
        } else {
            groupView.findViewById(R.id.list_item_contact_group_img).setBackgroundResource(R.mipmap.list_icon_open);
        }
        TextView tvGroupName = (TextView)groupView.findViewById(R.id.list_item_contact_group_name);
        tvGroupName.setText(clientItems[groupPosition].getDepartment_name());
        TextView tvGroupSum = (TextView)groupView.findViewById(R.id.list_item_contact_group_sum);
        // For example, a department with 5 members shows "5 人".
        tvGroupSum.setText(clientItems[groupPosition].getDepartment_members().size() + " 人");
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder= new ChildViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_contact_member_select_layout, null);
        view.setTag(holder);
        final ContactsItem pepleBean = getChild(groupPosition, childPosition);
        holder.tvPersionName = (TextView) view.findViewById(R.id.list_item_contact_member_select_person_name);
        holder.phone = (ImageView) view.findViewById(R.id.contact_phone);
        holder.tvPostName = (TextView)view.findViewById(R.id.list_item_contact_member_select_person_post);
        holder.tvSignState = (TextView)view.findViewById(R.id.list_item_contact_member_select_person_sign);
        holder.tvSelectBox = (CheckBox)view.findViewById(R.id.list_item_contact_member_select_check_box);
        holder.bill_count_tv = (TextView) view.findViewById(R.id.bill_count_tv);
        // The listener is detached before setChecked and attached again afterwards, so restoring a
        // saved selection does not call back into setContactChecked.
        holder.tvSelectBox.setOnCheckedChangeListener(null);
        int billcount = pepleBean.getBillcount();
        holder.bill_count_tv.setText(billcount + "单");
        String issign;
        // Only "N" counts as off duty and also hides the bill count. Any other value, null
        // included, shows 在岗 and keeps text such as "3单".
        if ("N".equals(pepleBean.getIssign())) {
            issign = "离岗";
            holder.bill_count_tv.setText("");
        } else {
            issign = "在岗";
        }
        holder.tvPersionName.setText(pepleBean.getPsnname());
        holder.tvSignState.setText("（" + issign + "）");
        // The post line joins the department name and the member's position name with one space.
        holder.tvPostName.setText(clientItems[groupPosition].getDepartment_name() + " " + pepleBean.getPositionname());

        if (mContext instanceof SelectContactActivity) {
            SelectContactActivity activity = (SelectContactActivity)mContext;
            holder.tvSelectBox.setChecked(activity.mSelectContacts.contains(pepleBean));
        } else if (mContext instanceof PersonToContactActivity) {
            PersonToContactActivity activity = (PersonToContactActivity)mContext;
            holder.tvSelectBox.setChecked(activity.mSelectContacts.contains(pepleBean));
        }
        // The tag carries the member to onCheckedChanged, which has only the CompoundButton to
        // work with.
        holder.tvSelectBox.setTag(pepleBean);
        holder.tvSelectBox.setOnCheckedChangeListener(this);

        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is trimmed before the call is placed, so it must be non-null.
                String pt = pepleBean.getPhone();
                Utils.makeingCall(mContext, pt.trim());
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no clicks themselves, so the check box and phone icon are the only ways
        // to interact with a member.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads back the member stored on the box in getChildView and passes the new state to the
        // hosting activity.
        ContactsItem pepleBean = (ContactsItem) buttonView.getTag();
        if (mContext instanceof SelectContactActivity) {
            ((SelectContactActivity)mContext).setContactChecked(pepleBean, isChecked);
        } else if (mContext instanceof PersonToContactActivity) {
            ((PersonToContactActivity)mContext).setContactChecked(pepleBean, isChecked);
        }
    }

    /**
     * Holds one child row's views. It is set as the row's tag but rebuilt on every getChildView
     * call.
     */
    class ChildViewHolder {
        TextView tvPersionName, tvPostName, tvSignState,bill_count_tv;
        CheckBox tvSelectBox;
        ImageView phone;
    }
}
