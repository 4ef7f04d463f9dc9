/*
 * Lists the assets of one stocktake order from LitePal and lets the user tick assets and claim
 * them through FixedCheckManager. Every reload goes through query, which reads the rows matching
 * mWhere. searchAll and fliterUseSql replace mWhere and reload, and a successful claim, reported
 * by the manager as Boolean.TRUE, reloads with the same mWhere. The fragment observes the shared
 * manager from onCreateView until onDestroyView. While no views exist, mAdapter is null.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckDetailAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedCheckManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 盘点单的全部资产；可勾选未领取的资产领取到"我的"
 */
public class FixedCheckAllFragment extends Fragment implements Observer {

    TextView fixed_get;
    LinearLayout ll_select;
    CheckBox cbSelect;
    TextView tv_count;
    TextView tv_select_num;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerViewCheckList;

    /**
     * Set once at construction; the no-argument constructor gives "".
     */
    private String pk_stocktake;
    private List<FixedCheckDetailsBean> mList = new ArrayList<>();
    private FixedCheckDetailAdapter mAdapter;
    // The last query, kept so a refresh or a grab shows the same search or filter again.
    private String[] mWhere;
    private FixedCheckManager manager;
    private Unbinder unbinder;

    // Used when the system rebuilds the fragment; the activity then shows a new one.
    public FixedCheckAllFragment() {
        this("");
    }

    public FixedCheckAllFragment(String pk_stocktake) {
        this.pk_stocktake = pk_stocktake;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_check_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerViewCheckList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // query changes mList in place, so the adapter keeps seeing the current rows without being
        // handed a new list.
        mAdapter = new FixedCheckDetailAdapter(R.layout.item_fixed_check_detail, mList, true);
        mAdapter.setOnSelectChangeListener(new FixedCheckDetailAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int count) {
                // Shows the count the adapter reports whenever the ticked set changes, for example
                // "已选3个" for three.
                tv_select_num.setText("已选" + count + "个");
            }
        });
        recyclerViewCheckList.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                query();
                // query reads the local database synchronously, so the refresh spinner can be
                // stopped right away.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Registering here pairs with deleteObserver in onDestroyView, so claims are only reported
        // while the view exists.
        manager = FixedCheckManager.getInstnce();
        manager.addObserver(this);
        // Keeps a search or filter set before the view existed or across a view rebuild; only the
        // first creation builds the default query for the whole stocktake.
        if (mWhere == null) {
            mWhere = FixedFilterUtil.checkUseSql(null, pk_stocktake, null);
        }
        query();
        return view;
    }

    private void query() {
        // DataSupport.where takes the condition followed by its arguments, which is the layout
        // FixedFilterUtil builds.
        List<FixedCheckDetailsBean> list = DataSupport.where(mWhere).find(FixedCheckDetailsBean.class);
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            // A reload drops all ticks and unchecks the select-all box, so no selection carries
            // over into the new list; the total is refreshed to the new size.
            mAdapter.selectAll(false);
            cbSelect.setChecked(false);
            tv_count.setText("共" + mList.size() + "个");
        }
    }

    public void searchAll(String key) {
        String[] where = FixedFilterUtil.checkUseSql(null, pk_stocktake, null);
        // Without a receiver, checkUseSql returns three entries: the condition, the user id and
        // the stocktake key; the two search patterns follow them. For example, the key "A1"
        // matches codes or names containing it through "%A1%". A search starts from the unfiltered
        // condition, so it replaces any active filter.
        mWhere = new String[]{where[0] + " and (code like ? or fixedasset_name like ?)", where[1], where[2],
                "%" + key + "%", "%" + key + "%"};
        query();
    }

    public void fliterUseSql(FixedFilterSelectBean bean) {
        mWhere = FixedFilterUtil.checkUseSql(bean, pk_stocktake, null);
        query();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fixed_get:
                // Stops with a hint when nothing is ticked, so no empty claim is sent.
                List<String> select = mAdapter.getSelectList();
                if (select.size() == 0) {
                    CommonToast.getInstance("请选择要领取的资产").show();
                    return;
                }
                // The ticked values are sent comma-joined, for example ["a","b"] becomes "a,b";
                // the list reloads only when the manager reports success through update.
                manager.grabFixedAssets(pk_stocktake, TextUtils.join(",", select));
                break;
            case R.id.ll_select:
                // The row toggles the box itself, then applies the new state to every item.
                cbSelect.setChecked(!cbSelect.isChecked());
                mAdapter.selectAll(cbSelect.isChecked());
                break;
            case R.id.cbSelect:
                // Tapping the box has already toggled it, so only the adapter needs to follow.
                mAdapter.selectAll(cbSelect.isChecked());
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedCheckManager && mAdapter != null) {
            // Boolean.TRUE reloads with the current mWhere, and a String is shown as a toast; any
            // other argument, or a call while mAdapter is null, is ignored.
            if (Boolean.TRUE.equals(arg)) {
                query();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops manager callbacks reaching a fragment whose views are gone; nulling mAdapter then
        // makes query leave the views alone.
        manager.deleteObserver(this);
        mAdapter = null;
        unbinder.unbind();
    }
}
