package com.taldarex.wuye.widget.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可刷新、可加载更多的列表：第一行是“刷新”头，最后一行是“加载更多”脚（各占一个位置，数据行从 1 起）
 */
public class XListView extends ListView {
    private TextView mHeaderView;
    private TextView mFooterView;
    private IXListViewListener mListener;
    private boolean mPullRefreshing;
    private boolean mPullLoading;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = makeBar(context, "下拉刷新");
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mPullRefreshing) {
                    mPullRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    mListener.onRefresh();
                }
            }
        });
        addHeaderView(mHeaderView, null, false);
        mFooterView = makeBar(context, "加载更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mPullLoading) {
                    mPullLoading = true;
                    mFooterView.setText("正在加载...");
                    mListener.onLoadMore();
                }
            }
        });
        addFooterView(mFooterView, null, false);
    }

    private TextView makeBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF999999);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, pad, 0, pad);
        return bar;
    }

    public void setPullRefreshEnable(boolean enable) {
        mHeaderView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setText("下拉刷新");
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("加载更多");
    }
}
