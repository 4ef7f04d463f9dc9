/*
 * Lists the concern items of one type from ConcernsManager and refreshes when the tab changes or
 * when the detail screen returns RESULT_OK. Requests go to the shared ConcernsManager singleton.
 * Replies come back through update(), which replaces the contents of mList and redraws the list.
 * The fragment observes the manager only between onCreateView and onDestroyView.
 */
package com.taldarex.wuye.V2.works.weekplan.fragment;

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
import com.taldarex.wuye.V2.works.weekplan.activity.ConcernsDetailActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.MyplanAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 关注事项列表, 点击进入评价
 */
public class ConcernsFragment extends Fragment implements Observer {

    /**
     * The type of the current tab; onClickTab overwrites it, so a reload after the detail screen
     * asks for the tab now shown.
     */
    private String type;
    private List<MyWeekDatasBean> mList = new ArrayList<>();
    private MyplanAdapter mAdapter;
    private TextView mEmpty;

    /**
     * The bundle must be non-null and must hold "type", because onCreateView reads it without a
     * check.
     */
    public static ConcernsFragment getInstance(Bundle bundle) {
        ConcernsFragment fragment = new ConcernsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concerns, container, false);
        // Read each time the view is created, so a recreated view goes back to the argument's
        // type, not the last tab set through onClickTab.
        type = getArguments().getString("type");
        mEmpty = view.findViewById(R.id.concerns_empty);
        RecyclerView recyclerView = view.findViewById(R.id.concerns_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyplanAdapter(R.layout.new_myplan_item, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), ConcernsDetailActivity.class);
                // position indexes mList directly, so mList must hold the rows in the same order
                // the adapter shows them.
                intent.putExtra("work_datas_bean", mList.get(position));
                startActivityForResult(intent, 1);
            }
        });
        // Registering before the request makes sure the reply is not missed; deleteObserver in
        // onDestroyView undoes this.
        ConcernsManager.getInstance().addObserver(this);
        ConcernsManager.getInstance().requestConcerns(type, 0);
        return view;
    }

    /**
     * Before onCreateView the fragment is not yet an observer, so it does not receive the reply to
     * this request.
     */
    public void onClickTab(String type) {
        this.type = type;
        ConcernsManager.getInstance().requestConcerns(type, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ConcernsManager.getInstance().requestConcerns(type, 0);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // An AppraiseResultOutBean, which the same manager also sends, matches neither branch and
        // is ignored here.
        if (arg instanceof List) {
            mList.clear();
            // This cast is unchecked; it holds because ConcernsManager sends a List only from
            // requestConcerns.
            mList.addAll((List<MyWeekDatasBean>) arg);
            mAdapter.notifyDataSetChanged();
            mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (arg instanceof String && isResumed()) {
            // Appraisal outcomes are Strings too; they arrive while the detail screen is in front.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mEmpty.setVisibility(View.VISIBLE);
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConcernsManager.getInstance().deleteObserver(this);
    }
}
