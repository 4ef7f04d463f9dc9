/*
 * Lists the messages of one set, named by the pk_set intent extra, in pages of ten with
 * pull-to-refresh and load-more. Requests go through MessageN9Manage, and results come back to
 * update as an observer. A MessageN9OutBean page is merged into listBeen, a String is shown as a
 * toast, and Boolean true redraws the list. Rows can be swiped to mark one message read or to
 * delete it. An edit mode lets the user select all, mark all read, or delete the selected
 * messages. Local rows change at once, without waiting for the server's reply.
 */
package com.taldarex.wuye.V2.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.message.adapter.DeleteMessageAdapter;
import com.taldarex.wuye.V2.message.bean.MessageN9Bean;
import com.taldarex.wuye.V2.message.bean.MessageN9OutBean;
import com.taldarex.wuye.widget.CommonToast;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessageListN9Activity extends TaldarexBaseActivity implements Observer {

    SwipeRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView rightTitle;
    RelativeLayout rlTop;
    RelativeLayout rlBottom;

    TextView tvSelectAll;
    TextView tvDelete;

    private MessageN9Manage manage;
    /**
     * Backing list shared with the adapter; each change here needs an adapter notify call before
     * the rows update.
     */
    private List<MessageN9Bean> listBeen;
    /**
     * Next page to request, counted from 1; it rises after each non-empty page and refresh resets
     * it to 1.
     */
    private int mPageNum;
    private int mPageSize;
    private DeleteMessageAdapter adapter;
    /**
     * Select-all toggle; its new value is written into every row's isSelect.
     */
    private boolean isAllSelect = false;
    private String pk_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_n9);
        // pk_set is sent with every list request; if the extra is missing, the value is null.
        pk_set = getIntent().getStringExtra("pk_set");
        initView();
        initData();

    }

    private void initView() {
        ButterKnife.bind(this);
        findViewById(R.id.taldarex_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.taldarex_title);
        tvTitle.setText("消息");
        rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("取消");
        rightTitle.setVisibility(View.GONE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightTitle.setVisibility(View.GONE);
                rlTop.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                adapter.setIsDelete(false);
            }
        });
        listBeen = new ArrayList<>();
        adapter = new DeleteMessageAdapter(this, R.layout.item_message_list, listBeen);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page in mPageNum, which setData has already moved past the last
                // loaded page.
                manage.requestList(pk_set, mPageNum, mPageSize);
            }
        }, recyclerView);
        adapter.setOnNoticeRead(new DeleteMessageAdapter.OnNoticeReadListener() {

            @Override
            public void onNoticeRead(String pk_noticerecord) {
                // The adapter passes the record id of a notice being read, and the manager is
                // asked to mark it read.
                manage.requestReadMessage(pk_noticerecord);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置菜单创建器。
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                // Menu items get positions in the order they are added: this one gets 0 and the
                // delete item gets 1, matching the switch in the click listener.
                SwipeMenuItem readItem = new SwipeMenuItem(MessageListN9Activity.this)
                        .setBackgroundColor(0xffe0e0e0)
                        .setText("标为已读")
                        .setTextColor(Color.WHITE)
                        .setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(readItem); // 添加一个按钮到右侧菜单。

                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageListN9Activity.this)
                        .setBackgroundColor(0xfff75555)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(100)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。

            }
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {

                // 关闭菜单。
                menuBridge.closeMenu();
                // 菜单上的item的position。
                int direction = menuBridge.getPosition();
                // direction is the menu button index; position is the row index in listBeen.
                switch (direction) {
                    case 0: {
                        //标为已读
                        listBeen.get(position).isread = true;
                        manage.requestReadMessage(listBeen.get(position).pk_noticerecord);
                        break;
                    }
                    case 1: {
                        //删除
                        manage.requestDeleteMessage(listBeen.get(position).pk_noticerecord);
                        // Removed only after the request above has read this row's id; removing
                        // first would send the next row's id. The adapter is told at once.
                        listBeen.remove(position);
                        adapter.notifyItemRemoved(position);
                        break;
                    }
                }
            }
        };
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        recyclerView.setSwipeItemMenuEnabled(true);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setData clear the old rows when the reply arrives.
                mPageNum = 1;
                manage.requestList(pk_set, mPageNum, mPageSize);
            }
        });
    }

    private void initData() {
        // manage is assigned here, after initView has installed the listeners that call it.
        mPageNum = 1;
        mPageSize = 10;
        manage = MessageN9Manage.getInstance();
        // The observer is added before the first request so that the reply is delivered here.
        manage.addObserver(this);
        manage.requestList(pk_set, mPageNum, mPageSize);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageN9Manage) {
            // Any update from the manager ends the refresh spinner, whatever its payload.
            swipeRefreshLayout.setRefreshing(false);
            if (o instanceof MessageN9OutBean) {
                setData((MessageN9OutBean) o);
            } else if (o instanceof String) {
                CommonToast.getInstance((String) o).show();
            } else if (o instanceof Boolean) {
                if ((Boolean) o) {
                    // A false value changes nothing beyond stopping the spinner.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setData(MessageN9OutBean bean) {
        List<MessageN9Bean> beans = bean.datas;
        if (beans != null && beans.size() > 0) {
            // A page shorter than mPageSize means there are no more pages. With a size of 10, a
            // page of 7 items ends load-more, while a page of 10 completes it and moves mPageNum
            // from 1 to 2.
            if (beans.size() < mPageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Page 1 replaces the list; later pages append to it.
            if (mPageNum == 1) {
                listBeen.clear();
            }
            listBeen.addAll(beans);
            adapter.notifyDataSetChanged();
            mPageNum++;
        } else {
            // An empty first page clears the list; an empty later page only stops load-more and
            // leaves mPageNum unchanged.
            if (mPageNum == 1) {
                listBeen.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll://全选
                if (listBeen.size() == 0) {
                    return;
                }
                // Assigns the flipped value and tests it in one step, so the first press selects
                // all rows and the next press clears them.
                if (isAllSelect = !isAllSelect) {
                    tvSelectAll.setText("全不选");
                } else {
                    tvSelectAll.setText("全选");
                }
                for (int i = 0; i < listBeen.size(); i++) {
                    listBeen.get(i).isSelect = isAllSelect;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvAllRead://全部已读
                if (listBeen.size() == 0) {
                    return;
                }
                // Builds a comma-separated id list with no trailing comma, so ids a, b and c give
                // "a,b,c"; every row is also marked read locally.
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < listBeen.size(); i++) {
                    listBeen.get(i).isread = true;
                    if (i == listBeen.size() - 1) {
                        ids.append(listBeen.get(i).pk_noticerecord);
                    } else {
                        ids.append(listBeen.get(i).pk_noticerecord + ",");
                    }
                }
                // No redraw happens here, so rows show as read only when the adapter next rebinds
                // them.
                manage.requestReadMessage(ids.toString());
                break;
            // Enters edit mode by hiding the top bar and showing the bottom action bar and the
            // cancel title; the cancel listener in initView undoes each of these.
            case R.id.tvEdit://编辑
                rlTop.setVisibility(View.GONE);
                rightTitle.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                adapter.setIsDelete(true);
                break;
            case R.id.tvDelete://删除
                if (listBeen.size() == 0) {
                    return;
                }
                // A comma follows each selected id, and the last one is cut below: selecting a and
                // b gives "a,b," and then "a,b".
                StringBuffer deleteIds = new StringBuffer();
                for (int i = 0; i < listBeen.size(); i++) {
                    if (listBeen.get(i).isSelect) {
                        deleteIds.append(listBeen.get(i).pk_noticerecord + ",");
                    }
                }
                // An empty buffer means no row was selected.
                if (deleteIds.length() == 0) {
                    CommonToast.getInstance("请选中要删除的消息").show();
                    return;
                }
                manage.requestDeleteMessage(deleteIds.substring(0, deleteIds.length() - 1));
                // Removes only the selected rows from the local list, and leaves edit mode.
                for (int i = listBeen.size() - 1; i >= 0; i--) {
                    if (listBeen.get(i).isSelect) {
                        listBeen.remove(i);
                    }
                }
                adapter.setIsDelete(false);
                adapter.notifyDataSetChanged();
                rlTop.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                rightTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the manager so later replies no longer reach this finished activity.
        manage.deleteObserver(this);
    }
}
