/*
 * Shows the people configured for the current user and the org given in the pk_org extra, read
 * asynchronously from the local LitePal database, and returns the tapped one to the caller.
 * initView builds an empty list and adapter, initData replaces the list contents from
 * QueryPersonInfo rows converted by getList, and onItemClick flags the chosen entry and finishes
 * with it as the NotificationPerson result extra.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.NotificationSelectorAdapter;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NotificationPersonActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    TextView mTitle;
    RecyclerView notification_recyclerview;


    private List<NotificationPersonBean.DataBean> mdatas;
    private NotificationSelectorAdapter mAdapter;
    /**
     * Org key from the intent, used only as the second filter of the database query.
     */
    private String pk_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        mTitle.setText("选择人员");
        pk_org = getIntent().getStringExtra("pk_org");
        mdatas = new ArrayList<>();
        mAdapter = new NotificationSelectorAdapter(R.layout.item_notification_person, mdatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        notification_recyclerview.setLayoutManager(linearLayoutManager);
        notification_recyclerview.setAdapter(mAdapter);
        notification_recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(this);
    }

    public void initData() {
        // The dialog is dismissed in both branches of the callback, so it closes whether or not
        // rows are found.
        showAtDialog();
        // The two placeholders are bound in order to the user id and pk_org; the true argument
        // asks LitePal to load associated data eagerly.
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(),pk_org).findAsync(QueryPersonInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        dismissAtDialog();
                        // A null or empty result clears the list and shows a toast saying no
                        // people are configured and staff should be contacted.
                        if (t != null && t.size() > 0) {
                            mdatas.clear();
                            // The cast holds because the query was made for QueryPersonInfo.
                            mdatas.addAll(getList((List<QueryPersonInfo>) t));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            CommonToast.getInstance("无人员，请联系工作人员配置").show();
                            mdatas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * One entry per row in the same order, copying only psnname into name and pk_psn into
     * pk_staff.
     */
    private List<NotificationPersonBean.DataBean> getList(List<QueryPersonInfo> t) {
        List<NotificationPersonBean.DataBean> data = new ArrayList<>();
        for (QueryPersonInfo q : t) {
            NotificationPersonBean.DataBean dataBean = new NotificationPersonBean.DataBean();
            dataBean.setName(q.getPsnname());
            dataBean.setPk_staff(q.getPk_psn());
            data.add(dataBean);
        }
        return data;
    }

    /**
     * Bound to the back view only.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.backid) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the same list initData fills, so position indexes the rows shown.
        List<NotificationPersonBean.DataBean> data = adapter.getData();
        NotificationPersonBean.DataBean dataBean = data.get(position);
        // The flag is set on the chosen entry before it is handed back to the caller.
        dataBean.setDelete(true);

        Intent intent = new Intent();
        // Passed as an intent extra, so DataBean must be a type that extras accept.
        intent.putExtra("NotificationPerson", dataBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
