/*
 * Lets the user pick a contract for a project and returns it to the caller. The project key comes
 * from the "pk_project" extra. On start, and on each non-empty search, it shows a dialog, asks
 * EnterExitManager for contracts, and waits for the reply as an Observer. update closes the
 * dialog, keeps the ContractItemBean list, and shows each contract code in the adapter. A tap
 * returns the bean at that position under "ContractItemBean" with RESULT_OK, and the observer is
 * removed in onDestroy.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.SeletedListAadapter;
import com.taldarex.wuye.V2.enter_exit.bean.ContractInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContractListActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemClickListener, Observer {

    RecyclerView mRecyclerView;

    EditText search_input_edit;

    /**
     * Holds the last list received in update. Adapter rows are added in the same order, so a row's
     * position is also its index here. Null until the first reply.
     */
    private List<ContractItemBean> mContracts;
    private EnterExitManager enterExitManager;
    private SeletedListAadapter seletedListAadapter;
    /**
     * Null on the first request, so the initial load sends no keyword. After that it holds the
     * last trimmed search text.
     */
    private String searchkeywords;
    private String pk_project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        pk_project = getIntent().getStringExtra("pk_project");
        enterExitManager = new EnterExitManager();
        // Registered before requestContract, so update is already in place when the reply arrives.
        enterExitManager.addObserver(this);
        // The adapter starts with no data; update fills it.
        seletedListAadapter = new SeletedListAadapter(R.layout.enter_exit_project_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(seletedListAadapter);
        seletedListAadapter.setOnItemClickListener(this);
        showAtDialog();
        enterExitManager.requestContract(pk_project, searchkeywords);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // Trimmed, so input of only spaces counts as empty. Empty input is rejected with a
                // toast and no request is sent.
                searchkeywords = search_input_edit.getText().toString().trim();
                if (TextUtils.isEmpty(searchkeywords)) {
                    CommonToast.getInstance("请输入商户名称").show();
                } else {
                    showAtDialog();
                    enterExitManager.requestContract(pk_project, searchkeywords);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Relies on mContracts lining up with the shown codes; update replaces both together.
        intent.putExtra("ContractItemBean", mContracts.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed on every notification, before the type check, so a reply of
        // another type still closes it.
        dismissAtDialog();
        if (o instanceof EnterExitManager && arg instanceof ContractInfo) {
            ContractInfo contractInfo = (ContractInfo) arg;
            mContracts = contractInfo.getDatas();
            // A null or empty list clears the rows and shows a toast. Otherwise each bean's
            // contract code becomes one row; for example, three beans give rows at positions 0 to
            // 2.
            if (mContracts != null && mContracts.size() >0) {
                ArrayList<String> contracts = new ArrayList<>();
                for (ContractItemBean bean : mContracts) {
                    contracts.add(bean.getContractcode());
                }
                seletedListAadapter.setNewData(contracts);
            } else {
                seletedListAadapter.setNewData(null);
                CommonToast.getInstance("没有合同的数据").show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the manager from calling update on a destroyed activity.
        enterExitManager.deleteObserver(this);
    }
}
