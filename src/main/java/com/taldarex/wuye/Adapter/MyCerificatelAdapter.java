/*
 * Shows certificate entries from a list the adapter owns. setSkillList clears that list, refills
 * it from the given one and refreshes. Each row gets the name, the maturity date text as sent, and
 * an image that Glide loads from the entry's url.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.CerificateListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's certificates: picture, name and expiry date.
 */
public class MyCerificatelAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The adapter owns this list, so the caller's entries are copied in and later changes to the
     * caller's list do not show.
     */
    private final List<CerificateListInfo.ImageFile> mFiles = new ArrayList<>();

    public MyCerificatelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing null leaves the list empty.
     */
    public void setSkillList(List<CerificateListInfo.ImageFile> files) {
        mFiles.clear();
        if (files != null) {
            mFiles.addAll(files);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_certificate, parent, false);
        }
        CerificateListInfo.ImageFile file = mFiles.get(position);
        ((TextView) convertView.findViewById(R.id.my_certificate_name)).setText(file.certificatename);
        ((TextView) convertView.findViewById(R.id.my_certificate_date)).setText(file.maturitydate);
        // Glide loads into the row's ImageView on every bind. A recycled view therefore gets the
        // new row's image request in place of the earlier one.
        Glide.with(mContext).load(file.url).into((ImageView) convertView.findViewById(R.id.my_certificate_image));
        return convertView;
    }
}
