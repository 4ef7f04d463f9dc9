/*
 * Lets the user pick people for a maintenance bill, either to call for reinforcement (type "2",
 * several people) or to transfer the bill (any other type, one person). onCreate registers with
 * two singleton managers and asks NewMaintainExecutorManager for the bill's people, and update
 * fills the list from the reply. Confirming joins the checked people's userids. For reinforcement
 * they go to NewMaintainHelpActivity, which is awaited for a result; for a transfer they go
 * straight to NewMaintainSingleOrCallManager. Both paths end with RESULT_OK and finish, and
 * onDestroy unregisters both observers.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeople;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainPeopleBean;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainExecutorManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainSingleOrCallManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 维保选人：加人 ("2") 进入呼叫增援，转单 ("3") 直接转给所选的人 (answers request code 1085).
 */
public class NewMaintainSelectPeopleActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * Kept parallel to the adapter rows, because update fills both in the same order, so index i
     * here is row i in the list. onClick relies on this to map checked positions back to people.
     */
    private List<MaintainPeople> mPeoples = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mList;
    /**
     * Mode from the caller: "2" means call for reinforcement, and any other value is handled as a
     * transfer.
     */
    private String mType;

    /**
     * The caller must handle Constants.MAINTAIN_PEOPLE in onActivityResult, where RESULT_OK means
     * the reinforcement or transfer went through.
     */
    public static void startActionForResult(Activity activity, String selectEquipPks, String pk_maintaskbill, String type) {
        Intent intent = new Intent(activity, NewMaintainSelectPeopleActivity.class);
        intent.putExtra("selectEquipPks", selectEquipPks);
        intent.putExtra("pk_maintaskbill", pk_maintaskbill);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, Constants.MAINTAIN_PEOPLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_select_people);
        mType = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.taldarex_title)).setText("2".equals(mType) ? "呼叫增援" : "转单");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.new_maintain_select_people_ok).setOnClickListener(this);
        mList = (ListView) findViewById(R.id.new_maintain_select_people_list);
        // Multiple choice applies only to reinforcement; a transfer allows a single checked row.
        mList.setChoiceMode("2".equals(mType) ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mList.setAdapter(mAdapter);
        // Both managers are process-wide singletons, so this activity stays registered with them
        // until onDestroy removes it.
        NewMaintainExecutorManager.getInstance().addObserver(this);
        NewMaintainSingleOrCallManager.getInstance().addObserver(this);
        NewMaintainExecutorManager.getInstance().request(getIntent().getStringExtra("pk_maintaskbill"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.new_maintain_select_people_ok:
                ArrayList<MaintainPeople> selected = new ArrayList<>();
                StringBuilder userids = new StringBuilder();
                // Positions of the checked rows; in single-choice mode at most one is set.
                SparseBooleanArray checked = mList.getCheckedItemPositions();
                for (int i = 0; i < mPeoples.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(mPeoples.get(i));
                        // A comma goes only between ids, e.g. userids "u1" and "u2" give "u1,u2".
                        userids.append(userids.length() > 0 ? "," : "").append(mPeoples.get(i).getUserid());
                    }
                }
                // Nothing checked, including an empty list, stops here with a hint and sends no
                // request.
                if (selected.isEmpty()) {
                    CommonToast.getInstance("请选择人员").show();
                    return;
                }
                if ("2".equals(mType)) {
                    Intent intent = new Intent(this, NewMaintainHelpActivity.class);
                    intent.putExtra("selectEquipPks", getIntent().getStringExtra("selectEquipPks"));
                    intent.putExtra("userids", userids.toString());
                    intent.putExtra("pk_maintaskbill", getIntent().getStringExtra("pk_maintaskbill"));
                    // The whole people go along, not just their ids, which works because
                    // MaintainPeople is Serializable.
                    intent.putExtra("selectPeople", selected);
                    startActivityForResult(intent, Constants.MAINTAIN_HELP);
                } else {
                    // Transfer: the reply comes back through update, which then closes this
                    // screen.
                    NewMaintainSingleOrCallManager.getInstance().request(getIntent().getStringExtra("pk_maintaskbill"),
                            getIntent().getStringExtra("selectEquipPks"), userids.toString(), "0", "", "Y");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reinforcement closes this screen; a cancel leaves it open for another
        // choice.
        if (requestCode == Constants.MAINTAIN_HELP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // String arguments are messages to show, from either manager.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof MaintainPeopleBean) {
            // Each reply replaces the whole list, and a null people list leaves it empty.
            mPeoples.clear();
            mAdapter.clear();
            if (((MaintainPeopleBean) arg).peoples != null) {
                mPeoples.addAll(((MaintainPeopleBean) arg).peoples);
            }
            for (MaintainPeople people : mPeoples) {
                // Row text is the name, two spaces, then the mobile.
                mAdapter.add(people.getName() + "  " + people.getMobile());
            }
        } else if (o instanceof NewMaintainSingleOrCallManager && "3".equals(mType)) {
            // Any other notification from NewMaintainSingleOrCallManager counts as a completed
            // transfer only in transfer mode; in reinforcement mode it is ignored here.
            CommonToast.getInstance("转单成功").show();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the singletons, which otherwise keep a reference to it and
        // keep calling update after it is gone.
        NewMaintainExecutorManager.getInstance().deleteObserver(this);
        NewMaintainSingleOrCallManager.getInstance().deleteObserver(this);
    }
}
