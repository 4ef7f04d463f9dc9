/*
 * Lets the user pick one person who will receive an inspection bill, either as an assignment or as
 * a transfer depending on the "source" extra. On creation it registers with two shared observables
 * and asks the executor manager for candidates for the bill. It fills a single-choice list from
 * the reply; confirming sends the chosen person's userid to the transfer manager. Both managers
 * answer through update, where a String reply is shown as a toast. The observers are removed in
 * onDestroy so the singletons stop calling a finished screen.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeople;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionExecutorManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionTransferBillManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 巡检派单/转单选人 (extras pk_taskbill and source "派单" or "转单"; RESULT_OK once the bill is handed on).
 */
public class NewInspectionBillSelectPeopleActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Row i of mAdapter is built from mPeoples.get(i), so a checked list position indexes straight
     * into this list; update refills both together to keep them aligned.
     */
    private List<NewInspectionPeople> mPeoples = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mList;
    private String mSource;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_bill_select_people);
        // Only the exact string "派单" selects assignment mode; any other value, including null, is
        // treated as a transfer for the title, the mode code and the success toast.
        mSource = getIntent().getStringExtra("source");
        ((TextView) findViewById(R.id.taldarex_title)).setText("派单".equals(mSource) ? "指派人员" : "转单人员");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.new_inspection_select_people_ok).setOnClickListener(this);
        mList = (ListView) findViewById(R.id.new_inspection_select_people_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        mList.setAdapter(mAdapter);
        mLoadingDialog = new LoadingDialog(this);
        // Both observers are added before the request so that a reply delivered during request
        // itself still reaches update.
        NewInspectionExecutorManager.getInstance().addObserver(this);
        NewInspectionTransferBillManager.getInstance().addObserver(this);
        NewInspectionExecutorManager.getInstance().request(getIntent().getStringExtra("pk_taskbill"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.new_inspection_select_people_ok:
                // getCheckedItemPosition returns -1 when no row is checked, and the bounds test
                // turns that into the prompt instead of an index error.
                int position = mList.getCheckedItemPosition();
                if (position < 0 || position >= mPeoples.size()) {
                    CommonToast.getInstance("请选择人员").show();
                    return;
                }
                // The dialog is hidden in update when the transfer manager answers, whether the
                // answer is an error or a success.
                mLoadingDialog.setVisible("正在提交");
                // The mode code sent is "1" for 派单 and "2" for anything else, matching the title
                // chosen in onCreate.
                NewInspectionTransferBillManager.getInstance().transfer(getIntent().getStringExtra("pk_taskbill"),
                        mPeoples.get(position).userid, "派单".equals(mSource) ? "1" : "2");
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both managers share this callback, so the observable's type decides the branch.
        if (o instanceof NewInspectionExecutorManager) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof List) {
                mPeoples.clear();
                mAdapter.clear();
                // Unchecked cast: any List from the executor manager is taken to hold
                // NewInspectionPeople.
                mPeoples.addAll((List<NewInspectionPeople>) arg);
                for (NewInspectionPeople people : mPeoples) {
                    // A row reads as name, two spaces, mobile, e.g. "A  138…"; the text is only
                    // for display and selection maps back through mPeoples.
                    mAdapter.add(people.name + "  " + people.mobile);
                }
            }
        } else if (o instanceof NewInspectionTransferBillManager) {
            mLoadingDialog.setGone();
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                CommonToast.getInstance(mSource + "成功").show();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewInspectionExecutorManager.getInstance().deleteObserver(this);
        NewInspectionTransferBillManager.getInstance().deleteObserver(this);
    }
}
