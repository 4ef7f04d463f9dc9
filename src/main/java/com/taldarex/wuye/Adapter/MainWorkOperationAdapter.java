/*
 * Supplies grid cells that each show a module's icon and name. The icon is found in
 * Constants.MainOperaMap by module code. Rows are recycled through convertView and a ViewHolder
 * tag. setmAppRolesList must be called before getView, because getView reads the list directly.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.system.SpUtils;

import java.util.List;

public class MainWorkOperationAdapter extends BaseAdapter{
    //背景虚化的标志
    private int type;
    private Context mContext;
    private List<ModulesBean> mAppRolesList;
    public MainWorkOperationAdapter(Context context, int type) {
        this.type = type;
        this.mContext=context;
    }

    /**
     * The list is kept by reference and changed in place. Entries with code app_0018001 are
     * removed and can_repair_self is set to "1", the same filter AppModulesAdapter applies. Data
     * and every code must be non-null.
     */
    public void setmAppRolesList(List<ModulesBean> data) {
        this.mAppRolesList = data;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCode().equals("app_0018001")) {
                SpUtils.writeStrConfig("can_repair_self", "1", mContext);
                data.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mAppRolesList ? 0 : mAppRolesList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null, so callers that cast the result must handle that case.
        return mAppRolesList.size()>0? mAppRolesList.get(position): null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A fresh cell is inflated and its views are cached in a ViewHolder tag. A recycled cell
        // reuses that tag, so no findViewById calls are made.
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_work_opera, null);
            holder.operaImage = (ImageView) view.findViewById(R.id.grid_item_work_opera_image);
            holder.operaName = (TextView) view.findViewById(R.id.grid_item_work_opera_name);
            holder.background=view.findViewById(R.id.grid_item_work_opera_image_background);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Only type 1 keeps the layout's background colour. Any other type sets it to 0, which is
        // fully transparent.
        if (type != 1) {
            holder.background.setBackgroundColor(0);
        }
        String code = mAppRolesList.get(position).getCode();
        // Codes with no MainOperaMap entry get an empty image view.
        if (Constants.MainOperaMap.get(code) != null) {
            holder.operaImage.setImageResource(Constants.MainOperaMap.get(code));
        } else {
            holder.operaImage.setImageDrawable(null);
        }
        holder.operaName.setText(mAppRolesList.get(position).getName());
        return view;
    }

    private class ViewHolder {
        public ImageView operaImage;
        public TextView operaName;
        public View background;
    }
}
