/*
 * Shows one accident record as a read-only screen, with data fetched through the AccidentManager
 * singleton, which this activity observes. onCreate binds the views and then runs initView.
 * initView reads pk_accidentevent from the launching Intent, locks the text fields, and attaches
 * three list adapters and an attachment fragment. initData then registers the observer, shows a
 * loading dialog and requests the detail. The reply arrives in update, which fills the fields and
 * converts the injury, property-loss and safety-measure lists into AddAccident rows. Tapping a row
 * opens the matching screen with that row, and a successful finish, requested with code 101,
 * closes this screen with RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.AddAccidentAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccidentDetailBean;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryShowFragment;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AccidentDetailActivity extends TaldarexBaseActivity implements Observer {

    /**
     * These view fields are package-private, which lets AccidentDetailActivity_ViewBinding in the
     * same package assign them and clear them again in unbind.
     */
    TextView mTitle;
    TextView mTvTime;
    EditText mExperience;
    EditText mGovernment;
    EditText mVerdict;
    EditText mAddress;
    RecyclerView mRecyclerViewIllness;
    RecyclerView mRecyclerViewProperty;
    RecyclerView mRecyclerViewSafe;
    RadioGroup mRgIllness;
    RadioGroup mRgProperty;
    TextView mIllnessHint;
    TextView mPropertyHint;
    LinearLayout mLlFinish;
    TextView mFinishBtn;
    EditText mMeasure;
    EditText mReason;
    EditText mFinishState;
    EditText mSuggest;

    TextView tv_accident_type;
    /**
     * Each list is the backing list of its adapter from setRecyclerView, and setDataBean appends
     * to it in place. The adapter only redraws after notifyDataSetChanged.
     */
    private List<AddAccident> mIllnessList;
    private List<AddAccident> mPropertyList;
    private List<AddAccident> mSafeList;
    private AddAccidentAdapter mAdapterIllness;
    private AddAccidentAdapter mAdapterProperty;
    private AddAccidentAdapter mAdapterSafe;

    /**
     * pk_org is null until update has delivered a detail, and clickId forwards whatever it holds
     * at that moment to FinishAccidentActivity.
     */
    String pk_org;
    String pk_accidentevent;
    boolean isFinish;
    private AccessoryShowFragment accessoryShowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_detail);
        // Binding has to come before initView, because initView dereferences the bound fields
        // right away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the singleton's observers, so no further update calls reach a
        // destroyed screen.
        AccidentManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initData() {
        // The observer is registered before the request is issued, so update can receive the reply
        // however soon it comes. update dismisses the dialog shown here.
        AccidentManager.getInstance().addObserver(this);
        showAtDialog();
        AccidentManager.getInstance().getAccidentDetail(pk_accidentevent);
    }

    private void initView() {
        mTitle.setText("事故事件详情");
        // If the extra is absent this is null, and null is what gets passed to getAccidentDetail.
        pk_accidentevent = getIntent().getStringExtra("pk_accidentevent");
        // Making the EditTexts non-focusable stops them from taking input, so the shared layout
        // acts as a read-only detail view.
        mExperience.setFocusable(false);
        mGovernment.setFocusable(false);
        mVerdict.setFocusable(false);
        mAddress.setFocusable(false);
        mMeasure.setFocusable(false);
        mReason.setFocusable(false);
        mFinishState.setFocusable(false);
        mSuggest.setFocusable(false);

        //详情页隐藏RadioGroup
        mRgIllness.setVisibility(View.GONE);
        mRgProperty.setVisibility(View.GONE);
        mIllnessHint.setText("人员受伤或疾病");
        mPropertyHint.setText("财产损失");
        setRecyclerView();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // An AccessoryShowFragment that the fragment manager has already restored into the
        // container is reused. A new one is added only when none is attached, which avoids
        // stacking two copies after recreation.
        accessoryShowFragment = (AccessoryShowFragment) supportFragmentManager.findFragmentById(R.id.accessory_layout);
        if (accessoryShowFragment == null) accessoryShowFragment = new AccessoryShowFragment();
        if (!accessoryShowFragment.isAdded()) {
            supportFragmentManager.beginTransaction().add(R.id.accessory_layout, accessoryShowFragment).commit();
        }
    }

    private void setRecyclerView() {
        mRecyclerViewIllness.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewProperty.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSafe.setLayoutManager(new LinearLayoutManager(this));
        mIllnessList = new ArrayList<>();
        mPropertyList = new ArrayList<>();
        mSafeList = new ArrayList<>();
        mAdapterIllness = new AddAccidentAdapter(R.layout.item_add_accident, mIllnessList);
        mAdapterIllness.hideDelete(true);
        mAdapterProperty = new AddAccidentAdapter(R.layout.item_add_accident, mPropertyList);
        mAdapterProperty.hideDelete(true);
        mAdapterSafe = new AddAccidentAdapter(R.layout.item_add_accident, mSafeList);
        mAdapterSafe.hideDelete(true);
        mRecyclerViewIllness.setVisibility(View.VISIBLE);
        mRecyclerViewProperty.setVisibility(View.VISIBLE);
        mRecyclerViewSafe.setVisibility(View.VISIBLE);
        mRecyclerViewIllness.setAdapter(mAdapterIllness);
        mRecyclerViewProperty.setAdapter(mAdapterProperty);
        mRecyclerViewSafe.setAdapter(mAdapterSafe);

        mAdapterIllness.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows. The cast to Serializable
                // succeeds only if AddAccident implements it, and the row travels under the key
                // "AddAccident".
                startActivity(new Intent(AccidentDetailActivity.this, AddUserActivity.class)
                        .putExtra("AddAccident", (Serializable) mIllnessList.get(position)));
            }
        });
        mAdapterProperty.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(AccidentDetailActivity.this, AddPropertyActivity.class)
                        .putExtra("AddAccident", (Serializable) mPropertyList.get(position)));

            }
        });
        mAdapterSafe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(AccidentDetailActivity.this, AddSafeActivity.class)
                        .putExtra("AddAccident", (Serializable) mSafeList.get(position)));
            }
        });
    }

    /**
     * Called by the binding's click listeners for the close icon and the finish button. Any other
     * id does nothing.
     */
    public void clickId(View v) {
        switch (v.getId()) {
            case R.id.iv_left_close:
                finish();
                break;
            case R.id.tv_detail_accident_finish:
                // Request code 101 is the value onActivityResult checks for.
                startActivityForResult(new Intent(this, FinishAccidentActivity.class)
                        .putExtra("pk_accidentevent", pk_accidentevent)
                        .putExtra("pk_org", pk_org), 101);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed on every notification, even one without a usable detail, so the
        // loading indicator does not stay up.
        dismissAtDialog();
        if (o instanceof AccidentManager) {
            // Only an AccidentDetailBean payload from AccidentManager is used. Any other argument,
            // or a detail whose data is null, leaves the screen unfilled.
            if (arg instanceof AccidentDetailBean) {
                AccidentDetailBean.DataBean bean = ((AccidentDetailBean) arg).getData();
                if (null != bean) {
                    pk_org = bean.getPk_org();
                    setDataBean(bean);
                }
            }
        }
    }

    private void setDataBean(AccidentDetailBean.DataBean bean) {
        // TextUtils.equals treats two nulls as equal and null as unequal to a string, so a missing
        // show_button never counts as "Y".
        boolean isShowBtn = TextUtils.equals(bean.getShow_button(), "Y");
        // Only the exact literal "已完成" counts as finished. Any other value, including null, hides
        // the finish section.
        isFinish = TextUtils.equals("已完成", bean.getIs_finish());
        if (isFinish) {
            mLlFinish.setVisibility(View.VISIBLE);
            mMeasure.setText(bean.getReform_measure());
            mReason.setText(bean.getReason_analysis());
            mFinishState.setText(bean.getFinish_date());
            mSuggest.setText(bean.getDispose_opinion());
        } else {
            mLlFinish.setVisibility(View.GONE);
        }
        // The finish button appears only when both conditions hold. For example, show_button "Y"
        // with is_finish "已完成" hides it, and "Y" with any other status shows it.
        if (isShowBtn && !isFinish) {
            mFinishBtn.setVisibility(View.VISIBLE);
        } else {
            mFinishBtn.setVisibility(View.GONE);
        }
        tv_accident_type.setText(bean.getAccidenttype());
        mExperience.setText(bean.getAccident_pass());
        mGovernment.setText(bean.getIntervene());
        mVerdict.setText(bean.getInitial_conclusion());
        mAddress.setText(bean.getAccident_address());
        mTvTime.setText(bean.getAccident_date());

        List<AccidentDetailBean.DataBean.DetailBruiseBean> detailBruise = bean.getDetail_bruise();
        List<AccidentDetailBean.DataBean.DetailTortsBean> detailTorts = bean.getDetail_torts();
        List<AccidentDetailBean.DataBean.MeasuresBean> measures = bean.getMeasures();
        // The rows are appended rather than replacing the lists, so every detail delivered to
        // update adds its rows after those already shown.
        mIllnessList.addAll(getAccidentList(detailBruise));
        mAdapterIllness.notifyDataSetChanged();
        mPropertyList.addAll(getPropertyLossList(detailTorts));
        mAdapterProperty.notifyDataSetChanged();
        mSafeList.addAll(getSafetyMeasureList(measures));
        mAdapterSafe.notifyDataSetChanged();

        List<BilldocDetailBean> billdocDetails = bean.getBilldocDetail();
        // The fragment receives the attachment list as returned, which may be null.
        if (accessoryShowFragment != null) {
            accessoryShowFragment.setData(billdocDetails);
        }
    }

    /**
     * Each measure becomes a type 2 row carrying only its detail text. A null or empty input
     * yields an empty list, so addAll in setDataBean never sees null.
     */
    private List<AddAccident> getSafetyMeasureList(List<AccidentDetailBean.DataBean.MeasuresBean> measures) {
        List<AddAccident> accidentList = new ArrayList<>();
        if (measures != null && measures.size() > 0) {
            for (AccidentDetailBean.DataBean.MeasuresBean bean : measures) {
                AddAccident accident = new AddAccident();
                accident.setType(2);
                accident.setDetail(bean.getDetail());
                accidentList.add(accident);
            }
        }
        return accidentList;
    }

    /**
     * Each property-loss entry becomes a type 1 row with its six fields copied across. A null or
     * empty input returns an empty list.
     */
    private List<AddAccident> getPropertyLossList(List<AccidentDetailBean.DataBean.DetailTortsBean> detailTorts) {
        List<AddAccident> accidentList = new ArrayList<>();
        if (detailTorts != null && detailTorts.size() > 0) {
            for (AccidentDetailBean.DataBean.DetailTortsBean bean : detailTorts) {
                AddAccident accident = new AddAccident();
                accident.setType(1);
                accident.setDamaged_property(bean.getDamaged_property());
                accident.setDamaged_status(bean.getDamaged_status());
                accident.setPredict_cost(bean.getPredict_cost());
                accident.setPractical_cost(bean.getPractical_cost());
                accident.setDamaged_materials(bean.getDamaged_materials());
                accident.setReason(bean.getReason());
                accidentList.add(accident);
            }
        }
        return accidentList;
    }

    /**
     * Each injury entry becomes a type 0 row. The three converters use 0 for injuries, 1 for
     * property loss and 2 for safety measures, and a null or empty input gives an empty list.
     */
    private List<AddAccident> getAccidentList(List<AccidentDetailBean.DataBean.DetailBruiseBean> detailBruise) {
        List<AddAccident> accidentList = new ArrayList<>();
        if (detailBruise != null && detailBruise.size() > 0) {
            for (AccidentDetailBean.DataBean.DetailBruiseBean bean : detailBruise) {
                AddAccident addAccident = new AddAccident();
                addAccident.setType(0);
                addAccident.setName(bean.getName());
                addAccident.setAge(bean.getAge());
                addAccident.setJob(bean.getJob());
                addAccident.setWork_age(bean.getWork_age());
                addAccident.setReason(bean.getReason());
                addAccident.setSex(bean.getSex());
                accidentList.add(addAccident);
            }
        }
        return accidentList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code sent from clickId. A successful
        // finish is passed back to whoever opened this screen, and this one closes.
        if (101 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
