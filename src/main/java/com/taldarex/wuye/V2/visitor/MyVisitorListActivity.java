/*
 * Shows the current user's visitor records as a paged list fetched through the MyVisitorListManger
 * singleton, which this activity observes. pageNum starts at 0 and is sent with pageSize 10, both
 * for the first request and for each load-more raised by the adapter. Each VisitorListOutInfo
 * reply feeds setData, which appends the page, decides whether more pages may exist and advances
 * pageNum. String replies become toasts. Tapping a row opens VisitorDetailActivity with that row
 * and "N" as "VISITOE_IS_Y".
 */
package com.taldarex.wuye.V2.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyVisitorListActivity extends TaldarexBaseActivity implements Observer {
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_back)
    ImageView taldarex_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Zero-based index of the next page to request; it is incremented only in setData after a
     * non-empty page.
     */
    private int pageNum;
    /**
     * Also serves as the end test: a page shorter than this is treated as the last one.
     */
    private int pageSize = 10;
    private VisitorListAdapter adapter;
    private List<VisitorListInfo> mList;
    private MyVisitorListManger manger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visitor_list);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        pageNum = 0;
        manger = MyVisitorListManger.getInstance();
        manger.addObserver(this);
        manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
    }

    private void initView() {
        taldarex_title.setText("我的");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        adapter = new VisitorListAdapter(R.layout.item_my_visitor_list, mList);
        adapter.setIsMy(true);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current pageNum, which already points one past the last page
                // received.
                manger.requestList(String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is passed as Serializable under "VISITOE_DATA", the key
                // VisitorDetailActivity reads it back from.
                startActivity(new Intent(MyVisitorListActivity.this, VisitorDetailActivity.class).
                        putExtra("VISITOE_DATA", (Serializable) mList.get(position)).
                        putExtra("VISITOE_IS_Y", "N"));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from the list manager are handled.
        if (o instanceof MyVisitorListManger) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                adapter.loadMoreFail();
            } else if (arg instanceof VisitorListOutInfo) {
                setData((VisitorListOutInfo) arg);
            }
        }
    }

    private void setData(VisitorListOutInfo outInfo) {
        List<VisitorListInfo> data = outInfo.data;
        if (data != null && data.size() > 0) {
            // With pageSize 10, a page of 7 rows calls loadMoreEnd, so no further loads are
            // triggered. A full page of 10 calls loadMoreComplete, which allows another request
            // for the next pageNum.
            if (data.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // A reply for page 0 replaces whatever was shown instead of adding to it.
            if (pageNum == 0) {
                mList.clear();
            }
            mList.addAll(data);
            adapter.notifyDataSetChanged();
            pageNum++;
        } else {
            // On a null or empty reply, page 0 shows an empty list while later pages keep their
            // rows; in both cases loading more is stopped.
            if (pageNum == 0) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // manger is assigned in onCreate through initData, so it is set by the time the activity
        // is destroyed.
        manger.deleteObserver(this);
    }
}
