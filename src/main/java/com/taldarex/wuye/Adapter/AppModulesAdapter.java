/*
 * Binds each module group to a row showing its type name above a non-scrolling grid of module
 * entries. Before the grid is filled, entries with codes app_0018001, app_0018002 and app_0064 are
 * removed from the group's own list and recorded as SpUtils config values instead. Grid taps on
 * app_0076 go to the OAListener, and taps on any other entry go to Utils.mainOperation.
 */
package com.taldarex.wuye.Adapter;

import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.NoScollGridView;

import java.util.List;

public class AppModulesAdapter extends BaseQuickAdapter<AppMoudleBean, BaseViewHolder> {

    /**
     * Receives taps on the app_0076 entry; while it is null those taps do nothing.
     */
    private OAListener oaListener;

    public void setOaListener(OAListener oaListener) {
        this.oaListener = oaListener;
    }

    public AppModulesAdapter(int layoutResId, List<AppMoudleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppMoudleBean appMoudleBean) {
        baseViewHolder.setText(R.id.operate_title, appMoudleBean.getTypename());
        NoScollGridView noScollGridView = (NoScollGridView) baseViewHolder.getView(R.id.opreate_gridview);
        // A new grid adapter is built on every bind, so a recycled row never shows the previous
        // group's entries.
        final MainWorkOperationAdapter mWorkOperaAdapter = new MainWorkOperationAdapter(mContext, 0);
        List<ModulesBean> list = appMoudleBean.getModules();
        if (list != null && list.size() > 0) {

            // Entries are removed from the bean's own list, so they are gone after the first bind
            // and their config values are written only then. Each i-- steps back so the entry that
            // slid into slot i is still checked. Every code must be non-null here.
            for (int i = 0; i < list.size(); i++) {
                String code = list.get(i).getCode();
                if (code.equals("app_0018001")) {
                    SpUtils.writeStrConfig("can_repair_self", "1", mContext);
                    list.remove(i);
                    i--;
                }

                if (code.equals("app_0018002")) {
                    SpUtils.writeBoolConfig("can_user_album", true, mContext);
                    list.remove(i);
                    i--;
                }

                if (code.equals("app_0064")) {
                    SpUtils.writeBoolConfig("can_start_repair", false, mContext);
                    list.remove(i);
                    i--;
                }

            }
            mWorkOperaAdapter.setmAppRolesList(list);
            noScollGridView.setAdapter(mWorkOperaAdapter);
        } else {
            // A null or empty module list clears the grid's adapter so a recycled row shows no
            // stale entries.
            noScollGridView.setAdapter(null);
        }
        noScollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from this row's adapter, whose filtered list matches what the
                // grid shows, so positions line up.
                ModulesBean bean = (ModulesBean) mWorkOperaAdapter.getItem(position);
                if (bean.getCode().equals("app_0076")) {
                    if (oaListener != null) {
                        oaListener.onClickOA();
                    }
                } else {
                    Utils.mainOperation(mContext, bean);
                }
            }
        });
    }

    public interface OAListener {
        void onClickOA();
    }
}
