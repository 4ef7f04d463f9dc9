/*
 * Lists the assets of one stocktake that the current user has claimed, read from LitePal, and
 * opens an asset's detail screen from a tap or a scanned code. query reloads the rows matching
 * mWhere. searchMine and fliterUseSql replace mWhere and reload. A detail screen that returns
 * RESULT_OK triggers a reload with the same mWhere. Unlike the all-assets list, it has no
 * selection and does not observe a manager.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckDetailAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 盘点单中当前用户领取的资产；点击或扫码打开资产详情进行盘点
 */
public class FixedCheckMineFragment extends Fragment {

    /**
     * Request code that ties the detail screen's result back to onActivityResult.
     */
    private static final int CHECK_DETAIL = 1080;
    private String pk_stocktake;
    /**
     * Read once when the fragment is constructed; it is used both as the row owner and as the
     * receiver, so only rows this user claimed are shown.
     */
    private String userid = App.getMyApplication().getUserId_2();
    private List<FixedCheckDetailsBean> mList = new ArrayList<>();
    private FixedCheckDetailAdapter mAdapter;
    private TextView tv_count;
    // The last query, kept so returning from a check shows the same search or filter again.
    private String[] mWhere;

    // Used when the system rebuilds the fragment; the activity then shows a new one.
    public FixedCheckMineFragment() {
        this(null);
    }

    public FixedCheckMineFragment(FixedCheckData data) {
        // A null data gives an empty stocktake key instead of failing.
        pk_stocktake = data == null ? "" : data.getPk_stocktake();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_check_mine, container, false);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewCheckList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FixedCheckDetailAdapter(R.layout.item_fixed_check_detail, mList, false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mList is the adapter's own list, so the clicked position indexes it directly.
                openDetail(mList.get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Keeps a search or filter set earlier, and builds the default "claimed by me" query only
        // when none exists.
        if (mWhere == null) {
            mWhere = FixedFilterUtil.checkUseSql(null, pk_stocktake, userid);
        }
        query();
        return view;
    }

    private void query() {
        List<FixedCheckDetailsBean> list = DataSupport.where(mWhere).find(FixedCheckDetailsBean.class);
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            // The adapter holds mList, so a notify is enough after the in-place refill.
            mAdapter.notifyDataSetChanged();
            tv_count.setText("共" + mList.size() + "个");
        }
    }

    private void openDetail(FixedCheckDetailsBean bean) {
        Intent intent = new Intent(getActivity(), FixedAssetsDetaileActivity.class);
        intent.putExtra("FixedCheckDetailsBean", bean);
        // Started from the fragment so that the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, CHECK_DETAIL);
    }

    public void searchMine(String key) {
        String[] where = FixedFilterUtil.checkUseSql(null, pk_stocktake, userid);
        // With a receiver, checkUseSql returns four entries: the condition, the user id, the
        // stocktake key and the receiver; the two "%key%" patterns follow. A search replaces any
        // active filter.
        mWhere = new String[]{where[0] + " and (code like ? or fixedasset_name like ?)", where[1], where[2], where[3],
                "%" + key + "%", "%" + key + "%"};
        query();
    }

    public void fliterUseSql(FixedFilterSelectBean bean) {
        mWhere = FixedFilterUtil.checkUseSql(bean, pk_stocktake, userid);
        query();
    }

    /**
     * 扫码或 NFC 得到的资产编码，在我领取的资产中查找并打开
     */
    public void bindingCode(String code) {
        // Applies the same owner, stocktake and receiver rules as the list, plus an exact code
        // match, so an asset hidden by the current search or filter can still be opened. Only the
        // first match is used.
        List<FixedCheckDetailsBean> list = DataSupport.where("userid = ? and pk_stocktake = ? and pk_receiver = ? and code = ?",
                userid, pk_stocktake, userid, code).find(FixedCheckDetailsBean.class);
        if (list.size() > 0) {
            openDetail(list.get(0));
        } else {
            CommonToast.getInstance("没有该资产").show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen leaves the list as it is; only RESULT_OK reloads it.
        if (requestCode == CHECK_DETAIL && resultCode == Activity.RESULT_OK) {
            query();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // query checks mAdapter, so a search or filter after the view is gone only updates mWhere
        // and mList.
        mAdapter = null;
    }
}
