/*
 * Lets the user pick fixed-asset filter criteria and return them to the calling screen. initView
 * reads the intent flags MineCheck, AllCheck and isSelectOrg to set which sections show and which
 * option labels are used. It then fills one list per section and wraps each list in an adapter on
 * a four-column grid. Categories come from a local database query, and operating orgs from every
 * stored OrgOperatorBean row. A house is chosen through HouseListSelectOneActivity, and its four
 * keys are kept in fields. OK packs every adapter's selection and the house keys into a
 * FixedFilterSelectBean, returns it under "SelectData" and finishes; Reset clears all of it.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedFilterAdapter;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatOrgAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.V2.works.fixedassets.house.HouseListSelectOneActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 固定资产筛选
 */

public class FixedFilterActivity extends TaldarexBaseActivity {

    /**
     * These views are assigned by FixedFilterActivity_ViewBinding when ButterKnife.bind runs, so
     * they are null before initView and again after unbind.
     */
    TextView taldarex_title;
    RecyclerView recyclerViewState;
    RecyclerView recyclerViewReceiver;
    RecyclerView recyclerViewOrg;
    RecyclerView recyclerViewCheck;
    TextView tvAddress;
    RecyclerView recyclerViewCategory;
    TextView tvReset;
    TextView tvOk;
    LinearLayout ll_is_receiver;
    LinearLayout ll_is_check;
    LinearLayout ll_is_org;


    /**
     * Each adapter is built on the list declared beside it, and every option starts with its
     * selected flag false.
     */
    private FixedFilterAdapter stateAdapter;
    private List<FixedFilterBean> stateList = new ArrayList<>();

    private FixedFilterAdapter receiverAdapter;
    private List<FixedFilterBean> receiverList = new ArrayList<>();

    private FixedOperatOrgAdapter orgAdapter;
    private List<OrgOperatorBean> orgList = new ArrayList<>();

    private FixedFilterAdapter checkAdapter;
    private List<FixedFilterBean> checkList = new ArrayList<>();

    private FixedFilterAdapter categoryAdapter;
    private List<FixedFilterBean> categoryList = new ArrayList<>();

    /**
     * House keys from the house picker; an empty string means no house was chosen, and the values
     * go into the result unchanged.
     */
    private String pk_project = "";
    private String pk_build = "";
    private String pk_floor = "";
    private String pk_houses = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_filter);
        initView();
    }

    private void initView() {
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this);
        // MineCheck is tested first, so when both flags are true the check section shows and the
        // receiver section is hidden. AllCheck alone only shows the check section.
        if (getIntent().getBooleanExtra("MineCheck", false)) {
            ll_is_check.setVisibility(View.VISIBLE);
            ll_is_receiver.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra("AllCheck", false)) {
            ll_is_check.setVisibility(View.VISIBLE);
        }
        taldarex_title.setText("筛选");

        // Four columns, so the four state options fill one row.
        recyclerViewState.setLayoutManager(new GridLayoutManager(this, 4));
        stateList.add(new FixedFilterBean("在用", false));
        stateList.add(new FixedFilterBean("闲置", false));
        stateList.add(new FixedFilterBean("已报废", false));
        stateList.add(new FixedFilterBean("无", false));
        stateAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter, stateList);
        recyclerViewState.setAdapter(stateAdapter);

        recyclerViewReceiver.setLayoutManager(new GridLayoutManager(this, 4));
        // AllCheck switches the receiver labels; the same flag also picks the check labels further
        // down.
        if (getIntent().getBooleanExtra("AllCheck", false)) {
            receiverList.add(new FixedFilterBean("已领取", false));
            receiverList.add(new FixedFilterBean("未领取", false));
        } else {
            receiverList.add(new FixedFilterBean("已领用", false));
            receiverList.add(new FixedFilterBean("未领用", false));
        }
        receiverAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter, receiverList);
        recyclerViewReceiver.setAdapter(receiverAdapter);


        // isSelectOrg only hides the org section; orgs are still loaded below and their selection
        // is still put into the result on OK.
        if (getIntent().getBooleanExtra("isSelectOrg",false)){
            ll_is_org.setVisibility(View.GONE);
        }
        recyclerViewOrg.setLayoutManager(new GridLayoutManager(this, 4));
        // Every OrgOperatorBean row is used, with no user filter, unlike the categories.
        orgList.addAll(DataSupport.findAll(OrgOperatorBean.class));
        orgAdapter = new FixedOperatOrgAdapter(R.layout.item_fixed_filter, orgList);
        recyclerViewOrg.setAdapter(orgAdapter);


        recyclerViewCheck.setLayoutManager(new GridLayoutManager(this, 4));
        if (getIntent().getBooleanExtra("AllCheck", false)) {
            checkList.add(new FixedFilterBean("已盘点", false));
            checkList.add(new FixedFilterBean("未盘点", false));
        } else {
            checkList.add(new FixedFilterBean("盘点通过", false));
            checkList.add(new FixedFilterBean("盘点不通过", false));
            checkList.add(new FixedFilterBean("未盘点", false));
        }
        checkAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter, checkList);
        recyclerViewCheck.setAdapter(checkAdapter);


        recyclerViewCategory.setLayoutManager(new GridLayoutManager(this, 4));
        // getTypeList appends to categoryList in place, so the list is filled before the adapter
        // wraps it.
        getTypeList(categoryList);
        categoryAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter, categoryList);
        recyclerViewCategory.setAdapter(categoryAdapter);
    }


    /**
     * Appends one unselected option per distinct category_name among the current user's
     * FixedAssetsItem rows, then returns the same list it was given. It does not check for entries
     * already present, so calling it twice on one list shows each category twice.
     */
    public List<FixedFilterBean> getTypeList(List<FixedFilterBean> list) {
        SQLiteDatabase db = Connector.getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct category_name from " +
                        "FixedAssetsItem where userid = ?" ,

                new String[]{App.getMyApplication().getUserId_2()});
        if (cursor!=null){
            // moveToFirst returns false when there are no rows, so the do-while is skipped and no
            // categories are added.
            if (cursor.moveToFirst()){
                do {

                    String name = cursor.getString(cursor.getColumnIndex("category_name"));
                    list.add(new FixedFilterBean(name, false));

                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Called by the binding's click listeners for back, tvAddress, tvReset and tvOk.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.tvAddress:
                // REQUEST_CODE_SELECT_HOUSE must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(this, HouseListSelectOneActivity.class), Constants.REQUEST_CODE_SELECT_HOUSE);
                break;
            case R.id.tvReset:
                // The four FixedFilterAdapter instances use reSet. The org adapter uses reset
                // followed by an explicit notifyDataSetChanged to redraw.
                stateAdapter.reSet();
                receiverAdapter.reSet();
                checkAdapter.reSet();
                categoryAdapter.reSet();
                orgAdapter.reset();
                orgAdapter.notifyDataSetChanged();
                // The house keys and the label are cleared.
                pk_project = "";
                pk_build = "";
                pk_floor = "";
                pk_houses = "";
                tvAddress.setText("");
                break;
            case R.id.tvOk:
                // Collects the current selection of all five adapters, including the hidden ones,
                // plus the house keys.
                FixedFilterSelectBean filterSelectBean = new FixedFilterSelectBean();
                filterSelectBean.stateSelectList = stateAdapter.getSelectList();
                filterSelectBean.receiverSelectList = receiverAdapter.getSelectList();
                filterSelectBean.checkSelectList = checkAdapter.getSelectList();
                filterSelectBean.categorySelectList = categoryAdapter.getSelectList();
                filterSelectBean.orgSelectList = orgAdapter.getSelectList();
                filterSelectBean.pk_project = pk_project;
                filterSelectBean.pk_build = pk_build;
                filterSelectBean.pk_floor = pk_floor;
                filterSelectBean.pk_houses = pk_houses;
                setResult(RESULT_OK, new Intent().putExtra("SelectData", filterSelectBean));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the house picker counts. A cancel leaves the earlier house and
        // label as they were.
        if (requestCode == Constants.REQUEST_CODE_SELECT_HOUSE && resultCode == RESULT_OK) {
            String housesName = data.getStringExtra("housesName");
            tvAddress.setText(housesName);
            pk_project = data.getStringExtra("pk_project");
            pk_build = data.getStringExtra("pk_build");
            pk_floor = data.getStringExtra("pk_floor");
            // The picker returns the house key as "housesKey"; it is stored in pk_houses.
            pk_houses = data.getStringExtra("housesKey");
        }
    }
}
