/*
 * ListView adapter over a list of QueryPersonInfo, with one row per person inflated from
 * item_contacts_all_people and reused through convertView.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

import java.util.List;

/**
 * People of the chosen organisation: name, organisation and phone.
 */
public class ContactsAllPeopleAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; after the caller changes the list, notifyDataSetChanged is
     * needed to show it.
     */
    private final List<QueryPersonInfo> mPeople;
    private final Context mContext;

    public ContactsAllPeopleAdapter(List<QueryPersonInfo> people, Context context) {
        mPeople = people;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached with it.
        return mPeople == null ? 0 : mPeople.size();
    }

    @Override
    public Object getItem(int position) {
        return mPeople.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_all_people, parent, false);
        }
        // All three text fields are set on every bind, so a reused row keeps no text from its
        // previous person.
        QueryPersonInfo person = mPeople.get(position);
        ((TextView) convertView.findViewById(R.id.contacts_people_name)).setText(person.getPsnname());
        ((TextView) convertView.findViewById(R.id.contacts_people_org)).setText(person.getOrgname());
        ((TextView) convertView.findViewById(R.id.contacts_people_phone)).setText(person.getPhone());
        return convertView;
    }
}
