/*
 * Shows the notification-type list and refreshes it through the shared MessageN9Manage observable.
 * Views are bound and the adapter is set up when the view is created. Each onStart registers this
 * fragment as an observer and asks the manager for types, and a pull-to-refresh asks again. The
 * manager answers through update with either a list, which replaces the shown rows, or a message
 * string, which is toasted. The observer is removed in onDestroy.
 */
package com.taldarex.wuye.V2.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.message.adapter.MessageN9TypeAdapter;
import com.taldarex.wuye.V2.message.bean.MessageTypeBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * N9 通知    拆分通知类型
 */
public class NotifyFragment extends Fragment implements Observer {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private List<MessageTypeBean> listBeen;
    private MessageN9TypeAdapter adapter;
    /**
     * Obtained in initData, so it stays null until the first onStart; the refresh listener checks
     * for that.
     */
    private MessageN9Manage manage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        listBeen = new ArrayList<>();
        adapter = new MessageN9TypeAdapter(getActivity(), R.layout.item_message_type, listBeen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (manage != null) {
                    manage.requestType();
                }
            }
        });
    }

    private void initData() {
        manage = MessageN9Manage.getInstance();
        // java.util.Observable ignores an observer that is already registered, so repeated onStart
        // calls do not add duplicates.
        manage.addObserver(this);
        manage.requestType();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageN9Manage) {
            // Any notice from the manager ends the refresh spinner, whether it carries data, an
            // error text or neither.
            swipeRefreshLayout.setRefreshing(false);
            if (arg instanceof List) {
                setData((List<MessageTypeBean>) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(List<MessageTypeBean> list) {
        // Refills listBeen in place, keeping the list object that initView handed to the adapter,
        // then redraws.
        listBeen.clear();
        listBeen.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manage.deleteObserver(this);
    }
}
