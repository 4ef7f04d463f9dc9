/*
 * initData registers the activity as an Observer of the SpecialWorkManager singleton, starts the
 * query chosen by "type", and shows a progress dialog. update reacts only to that manager. Either
 * bean type is turned into a list of CommonSelectorBean (pk_num, name), and a String is shown as a
 * toast. onDestroy removes the observer, so the singleton stops calling into a finished activity.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.CommonSelectorAdapter;
import com.taldarex.wuye.V2.ehs.bean.CommonSelectorBean;
import com.taldarex.wuye.V2.ehs.bean.SafetydutyBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialworktypeBean;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * General picker. The intent extra "type" chooses what to load: REQUEST_WORKTYPE loads special work types, and
 * REQUEST_SAFETYDUTY loads safety duties for "pk_project". The tapped entry is returned as "CommonSelectorBean"
 * with RESULT_OK.
 */
public class CommonSelectorActivity extends TaldarexBaseActivity implements Observer ,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.taldarex_title)
    TextView taldarex_title;

    @BindView(R.id.common_selector_recyclerview)
    RecyclerView common_selector_recyclerview;

    private CommonSelectorAdapter mAdapter;
    /**
     * This list is shared with the adapter and is cleared and refilled in place on each result.
     */
    private List<CommonSelectorBean> mdatas;
    private String pk_org;
    /**
     * The empty default is overwritten in initData with the "pk_project" extra, which may be null.
     */
    private String pk_project="";
    private SpecialWorkManager specialWorkManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_selector_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        taldarex_title.setText("选择");
        mdatas = new ArrayList<>();
        mAdapter = new CommonSelectorAdapter(R.layout.item_common_selector,mdatas);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        common_selector_recyclerview.setLayoutManager(manager);
        common_selector_recyclerview.setAdapter(mAdapter);
        common_selector_recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(this);
    }

    public void initData() {
        specialWorkManager = SpecialWorkManager.getInstance();
        // The observer is registered before any query is issued, so a notification sent as a
        // result of the query reaches update.
        specialWorkManager.addObserver(this);
        Intent intent = getIntent();
        // An unknown or missing type (the default is 0) starts no query.
        int type =  intent.getIntExtra("type",0);
        pk_org = getIntent().getStringExtra("pk_org");
        pk_project = intent.getStringExtra("pk_project");

        switch (type){
            case SpecialWorkAddActivity.REQUEST_WORKTYPE:
                specialWorkManager.queryspecialworktype();
                break;
            case SpecialWorkAddActivity.REQUEST_SAFETYDUTY:
                specialWorkManager.querysafetyduty(pk_project);
                break;
            default:
                break;
        }

        // The dialog is closed in update, when the manager sends any notification.
        showAtDialog();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from any other Observable are ignored.
        if(o instanceof SpecialWorkManager){
            // The dialog is closed for every kind of argument, including error text, so it never
            // stays up after a reply.
            dismissAtDialog();
            if(arg instanceof SpecialworktypeBean){
                SpecialworktypeBean specialworktypeBean = (SpecialworktypeBean) arg;
                List<SpecialworktypeBean.DataBean> data = specialworktypeBean.getData();
                // Each result replaces the previous list instead of appending to it.
                mdatas.clear();
                for (SpecialworktypeBean.DataBean dataBean:data ){
                    CommonSelectorBean bean = new CommonSelectorBean();
                    // For work types, the dictionary key becomes pk_num, so callers get the same
                    // field whichever list was loaded.
                    bean.setPk_num(dataBean.getPk_datadictionary());
                    bean.setName(dataBean.getName());
                    mdatas.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }else if(arg instanceof SafetydutyBean){
                SafetydutyBean safetydutyBean = (SafetydutyBean) arg;
                List<SafetydutyBean.DataBean> data = safetydutyBean.getData();
                mdatas.clear();
                for (SafetydutyBean.DataBean dataBean:data){
                    CommonSelectorBean bean = new CommonSelectorBean();
                    // For safety duties, pk_safetyduty fills the same pk_num field.
                    bean.setPk_num(dataBean.getPk_safetyduty());
                    bean.setName(dataBean.getName());
                    mdatas.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }else if(arg instanceof String)
            {
                // A String argument is shown as a toast message, and the current list is left
                // unchanged.
                CommonToast.getInstance((String)arg).show();
            }
        }
    }

    @OnClick({R.id.taldarex_back})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.taldarex_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the singleton would keep a reference to the destroyed activity and keep
        // calling update on it.
        specialWorkManager.deleteObserver(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mdatas directly, because it is the same list the adapter displays.
        CommonSelectorBean commonSelectorBean = mdatas.get(position);
        Intent intent  =new Intent();
        intent.putExtra("CommonSelectorBean",commonSelectorBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
