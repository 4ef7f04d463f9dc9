/*
 * Shows the user's reward bills and total amount for one kind of work order, loaded through the
 * shared MyRewardDetaileManager. onCreate picks the entity type id from the workType extra.
 * initView adds the list header, shows a loading dialog, and registers this activity as an
 * observer before asking the manager for data. The reply arrives in update, which fills the list
 * and total or toasts a message, then hides the dialog. onDestroy unregisters the observer.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Personal.Manager.MyRewardDetaileManager;
import com.taldarex.wuye.Personal.adapter.MyRewardDetaileAdapter;
import com.taldarex.wuye.Personal.bean.MyRewardDetaileInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

public class MyRewardActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private ListView mListView;

    /**
     * The default entity type id is used when the extra is missing or matches neither the care nor
     * the examine string. onCreate may replace it before initView sends the request.
     */
    private String mEntitytypeid = "com.cmlsoft.vo.wy.serv_maintenance.Serv_maintenanceKey";
    private TextView mTotalMoneyView;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);

        Intent intent = getIntent();
        if (intent != null) {
            String workType = intent.getStringExtra("workType");
            Log.i("MyReward", "workType == " + workType);
            // workType is compared with string resources, so the caller must pass exactly that
            // text. Comparing from the resource side also copes with a null extra.
            if (getResources().getString(R.string.perform_wtype_care).equals(workType)) {
                Log.i("MyReward", "保养");
                mEntitytypeid = "com.cmlsoft.vo.eam.wo.WoKey";
            } else if (getResources().getString(R.string.perform_wtype_examine).equals(workType)) {
                Log.i("MyReward", "巡检");
                mEntitytypeid = "com.cmlsoft.vo.eam.wo.WoPlanKey";
            }
        }

        initView();
    }

    private void initView() {
        findViewById(R.id.left_action).setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.my_reward_list);
        View headerView = LayoutInflater.from(this).inflate(R.layout.my_reward_list_header, null);
        mTotalMoneyView = (TextView) headerView.findViewById(R.id.my_reward_list_money);
        // The total sits in the list header, so it scrolls with the bills.
        mListView.addHeaderView(headerView);

        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("请求数据中...");
        mLoadingDialog.setVisible();

        Log.i("MyReward", "mEntitytypeid === " + mEntitytypeid);

        MyRewardDetaileManager detaileManager = MyRewardDetaileManager.getIntance();
        // The observer is added before the request is made, so a reply delivered during the call
        // still reaches update.
        detaileManager.addObserver(this);
        detaileManager.getMyPerformDetaileData(mEntitytypeid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_action:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton. Without this removal it would keep referring to the
        // destroyed activity and keep calling its update.
        MyRewardDetaileManager.getIntance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        Log.i("MyReward", "update");
        // Any other payload type is ignored, apart from hiding the loading dialog.
        if (data instanceof MyRewardDetaileInfo) {
            MyRewardDetaileInfo myRewardDetaileInfo = (MyRewardDetaileInfo) data;
            // A new adapter is built for each notification and replaces the previous list.
            MyRewardDetaileAdapter adapter = new MyRewardDetaileAdapter(this, myRewardDetaileInfo.bills);

            Log.i("MyReward", "myRewardDetaileInfo.bills.size == " + myRewardDetaileInfo.bills.size());
            mListView.setAdapter(adapter);
            mTotalMoneyView.setText(myRewardDetaileInfo.money);

        } else if (data instanceof String) {
            CommonToast.getInstance(data.toString()).show();
        }

        // Runs after every notification, whatever its payload, so the dialog is hidden after any
        // reply.
        mLoadingDialog.setGone();
    }

}
