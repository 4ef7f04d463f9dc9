/*
 * Shows the detail of one contingency plan. The plan's key comes from the launching intent, a
 * ContingencyPlanManager is asked for the detail, and the reply comes back through the Observer
 * callback update. That reply fills the type label, the measure list and the attachment fragment.
 * The measure list and the attachment pane each collapse or expand from an arrow button whose
 * Boolean tag holds the open state, and the arrow's rotation is animated to match. Back presses,
 * pause and destroy are also forwarded to the shared MediaPlayerManager, and the activity stops
 * observing the manager on destroy.
 */
package com.taldarex.wuye.V2.ehs;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.ContingencyGroupAdapter;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryShowFragment;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.salient.artplayer.MediaPlayerManager;

public class ContingencyPlanDetailActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Filled by ContingencyPlanDetailActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and set back to null by its unbind.
     */
    TextView           taldarex_title;
    RecyclerView       mRecyclerView;
    ImageView          btn_contingency_group;
    ImageView          btn_accessory;
    FrameLayout        mFrame_layout;
    TextView           planGroup_tv;
    TextView           accessory_tv;
    TextView           type_name_tv;
    //防范措施列表
    private ContingencyGroupAdapter mAdapter;
    /**
     * Created in initData and observed by this activity until onDestroy, which uses it, so
     * initData must have run first.
     */
    private ContingencyPlanManager contingencyPlanManager;
    //附件
    private AccessoryShowFragment accessoryfragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_plan_detail);
        // Must come after setContentView, because the binding looks up views in the inflated
        // layout. Must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        taldarex_title.setText("预案详情");
        List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> dataBeans = new ArrayList<>();
        // The list starts empty, and putData replaces it once the detail arrives.
        mAdapter = new ContingencyGroupAdapter(R.layout.item_contingency_group, dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The tags hold the open state that onClick reads, and both sections start open. A tag
        // must be set before the first click, because unboxing a null tag to boolean throws.
        btn_contingency_group.setTag(true);
        btn_accessory.setTag(true);

        //附件
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment already in the
        // container. So it is looked up first and only added if absent, which avoids adding a
        // second copy.
        accessoryfragment = (AccessoryShowFragment) fragmentManager.findFragmentById(R.id.mFrame_layout);
        if (accessoryfragment == null) {
            accessoryfragment = new AccessoryShowFragment();
        }
        if (!accessoryfragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.mFrame_layout, accessoryfragment).commit();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must supply a ContingencyPlanBean.DetailsBean under this key, and only its
        // primary key is used here.
        ContingencyPlanBean.DetailsBean contingencyDetailsBean = (ContingencyPlanBean.DetailsBean) intent.getSerializableExtra("ContingencyDetailsBean");
        //应急预案详情主键
        String pk_contingencyplan = contingencyDetailsBean.getPk_contingencyplan();
        contingencyPlanManager = new ContingencyPlanManager();
        // The observer is registered before the query so the reply to update is not missed. The
        // dialog opened by showAtDialog is closed again in update.
        contingencyPlanManager.addObserver(this);
        contingencyPlanManager.queryContingencyPlanDetailByPk(pk_contingencyplan);
        showAtDialog();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.btn_contingency_group:
                // Example: tag true means the list is visible. A click hides it, stores false and
                // rotates the arrow from 0 to 180. The next click shows it, stores true and
                // rotates from 180 back to 0.
                boolean isopen = (boolean) btn_contingency_group.getTag();
                if (isopen) {
                    mRecyclerView.setVisibility(View.GONE);
                    btn_contingency_group.setTag(false);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    btn_contingency_group.setTag(true);
                }
                showViewAnimator(btn_contingency_group, isopen);
                break;
            case R.id.btn_accessory:
                boolean isAccessoryOpen = (boolean) btn_accessory.getTag();
                if (isAccessoryOpen) {
                    mFrame_layout.setVisibility(View.GONE);
                    btn_accessory.setTag(false);
                } else {
                    mFrame_layout.setVisibility(View.VISIBLE);
                    btn_accessory.setTag(true);
                }
                showViewAnimator(btn_accessory, isAccessoryOpen);
                break;
            default:
                break;
        }
    }

    /**
     * isOpen is the state before the click. True rotates the view from 0 to 180 degrees, and false
     * rotates it from 180 back to 0, both over 100 ms.
     */
    public void showViewAnimator(View view, boolean isOpen) {
        ObjectAnimator objectAnimator;
        if (isOpen) {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        }
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ContingencyPlanManager) {
            dismissAtDialog();
            if (arg instanceof ContingencyPlanDetailBean) {
                ContingencyPlanDetailBean dateBean = (ContingencyPlanDetailBean) arg;
                String type_name = dateBean.getType_name();
                type_name_tv.setText(type_name);
                putData(dateBean.getDatas());
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * 组装数据
     */
    public void putData(List<ContingencyPlanDetailBean.DatasBean> datasBeans) {
        // Each entry is treated as either a measure group or an attachment group. A non-empty
        // planGroup takes priority, otherwise a non-empty billdoc is used, and an entry with both
        // empty changes nothing. If two entries carry a planGroup, the second one's title and list
        // are what remain.
        for (ContingencyPlanDetailBean.DatasBean datasBean : datasBeans) {
            String billdoc = datasBean.getBilldoc();
            String planGroup = datasBean.getPlanGroup();
            if (!TextUtils.isEmpty(planGroup)) {
                //防范措施列表
                int planGroupCount = datasBean.getPlanGroupCount();
                // The header reads name plus count, so a group named X with count 3 shows X(3).
                // The count comes from the bean, not from the size of groupData.
                planGroup_tv.setText(planGroup + "(" + planGroupCount + ")");
                List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> groupData = datasBean.getGroupData();
                mAdapter.setNewData(groupData);
                mAdapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(billdoc)) {
                //附件
                int billdocCount = datasBean.getBilldocCount();
                accessory_tv.setText(billdoc + "(" + billdocCount + ")");
                List<BilldocDetailBean> billdocDetailBeans = datasBean.getBilldocDetail();
                accessoryfragment.setData(billdocDetailBeans);
            }
        }
    }

    //视频播放器返回键监听
    @Override
    public void onBackPressed() {
        // When the player's backPress returns true it has consumed the press, so the activity
        // stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //视频播放暂停
    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player bound to this activity. Removing the observer stops the manager from
        // calling update on a destroyed activity.
        MediaPlayerManager.instance().releasePlayerAndView(this);
        contingencyPlanManager.deleteObserver(this);
    }
}
