/*
 * Lists the current user's renovation archive records and opens a detail screen for the tapped
 * one. Local LitePal rows are shown first; if there are none, fresh data is requested from
 * RenovationBaseManager at once, otherwise the user is asked whether to fetch newer data. The
 * manager answers through the Observer callback with either a bean whose list replaces the shown
 * rows or an error text.
 */
package com.taldarex.wuye.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationArchivesAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.manager.RenovationBaseManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class RenovationListActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {

    private ListView mRenovationListView;
    private RenovationArchivesAdapter mRenovationArchivesAdapter;
    private RenovationBaseManager mRenovationBaseManager;
    private List<BaseRenovationItem> mBaseRenovationItemList;
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_list_layout);
        initView();
        initData();

    }

    private void initView() {
        findViewById(R.id.taldarex_back_btn).setOnClickListener(this);
        mRenovationListView = (ListView) findViewById(R.id.renovation_listview);
        mRenovationListView.setOnItemClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.taldarex_title_name)).setText(getResources().getString(R.string.renovation_name));
    }

    private void initData() {
        String userId = App.getMyApplication().getUserId_2();
        // This local query runs synchronously on the main thread and builds the adapter before any
        // network call.
        mBaseRenovationItemList = DataSupport.where("userid = ?", userId).find(BaseRenovationItem.class);

        mRenovationArchivesAdapter = new RenovationArchivesAdapter(this, mBaseRenovationItemList);
        mRenovationListView.setAdapter(mRenovationArchivesAdapter);

        // With no local rows the fetch starts at once without a dialog.
        if (mBaseRenovationItemList.size() <= 0) {
            mRenovationBaseManager = RenovationBaseManager.getInstance();
            mRenovationBaseManager.addObserver(this);
            mRenovationBaseManager.getBaseRenovationData(null);
        } else {
            // With local rows, the refresh dialog appears only when a network is reported;
            // otherwise a toast is shown and the local list stays as it is.
            if (Utils.isNetConnect(this)) {
                DialogUtils dialogUtils1 = DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        // The activity subscribes only when the user confirms, so
                        // mRenovationBaseManager may stay null, which onDestroy checks for.
                        mRenovationBaseManager = RenovationBaseManager.getInstance();
                        mRenovationBaseManager.addObserver(RenovationListActivity.this);
                        mRenovationBaseManager.getBaseRenovationData(null);
                        DialogUtils.robDialog.dismiss();
                    }
                });
                dialogUtils1.setDialog(2, this, "本地已有数据，是否获取最新数据！", "取消", "确定");
            } else {
                CommonToast.getInstance("当前无本地数据并且无网络！").show();

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseRenovationBean) {
            BaseRenovationBean baseRenovationBean = (BaseRenovationBean) arg;
            mBaseRenovationItemList = baseRenovationBean.getDecorateBasicDatas();
            // A new adapter replaces the old one, and mBaseRenovationItemList is swapped too, so
            // onItemClick indexes the same list the rows come from.
            mRenovationArchivesAdapter = new RenovationArchivesAdapter(this, mBaseRenovationItemList);
            mRenovationListView.setAdapter(mRenovationArchivesAdapter);
            mRenovationArchivesAdapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            CommonToast.getInstance(arg.toString()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the shared manager from notifying this activity after it is gone.
        if (null != mRenovationBaseManager) {
            mRenovationBaseManager.deleteObserver(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, RenovationDetaileActivity.class);
        // The record is taken from mBaseRenovationItemList by the row position, which stays valid
        // because the adapter was built from that same list.
        intent.putExtra("renovation_bean", mBaseRenovationItemList.get(position));
        startActivity(intent);

    }


}
