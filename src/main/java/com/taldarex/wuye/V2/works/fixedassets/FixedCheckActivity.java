/*
 * Lists the stocktake tasks for the current user. onCreate builds the views and an empty list
 * backing FixedCheckAdapter. It then registers as an observer of the FixedCheckManager singleton,
 * shows a loading dialog and calls getFixedCheckData. On any notification from the manager, the
 * dialog is hidden and the list is reloaded asynchronously from LitePal FixedCheckData rows; the
 * notification argument is never read. Tapping a row hands that item to
 * FixedCheckDetailListActivity.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedCheckManager;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class FixedCheckActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {

    private FixedCheckAdapter mFixedCheckAdapter;
    /**
     * This same list instance is given to the adapter, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<FixedCheckData> mFixedCheckDatas;
    private FixedCheckManager manager;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_check);
        initView();
        initData();
    }

    private void initData() {
        manager = FixedCheckManager.getInstnce();
        // The observer is registered before the request so a notification raised during
        // getFixedCheckData is not missed; mLoadingDialog must already exist, which is why
        // initView runs first.
        manager.addObserver(this);
        mLoadingDialog.setVisible();
        manager.getFixedCheckData();
    }


    /**
     * 获取盘点任务的本地数据
     */
    private void getLocalData() {
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(FixedCheckData.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result leaves the current rows untouched, so earlier entries
                // stay on screen instead of being cleared.
                if (t != null && t.size() > 0) {
                    mFixedCheckDatas.clear();
                    // The unchecked cast relies on findAsync having been asked for
                    // FixedCheckData.class.
                    mFixedCheckDatas.addAll((List<FixedCheckData>) t);
                    mFixedCheckAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");

        findViewById(R.id.mImgBtLeft).setOnClickListener(this);
        TextView mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.assets_check_title));
        ListView fixed_check_list = (ListView) findViewById(R.id.fixed_check_list);
        mFixedCheckDatas = new ArrayList<>();
        mFixedCheckAdapter = new FixedCheckAdapter(this, mFixedCheckDatas);
        fixed_check_list.setAdapter(mFixedCheckAdapter);
        fixed_check_list.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBtLeft:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FixedCheckData fixedCheckData = (FixedCheckData) mFixedCheckAdapter.getItem(position);
        Intent intent = new Intent(FixedCheckActivity.this, FixedCheckDetailListActivity.class);
        // FixedCheckData travels as a Serializable extra under the key "FixedCheckData", which the
        // detail screen reads back with getSerializableExtra.
        intent.putExtra("FixedCheckData", fixedCheckData);
        startActivity(intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from any other Observable are ignored.
        if (o instanceof FixedCheckManager) {
            mLoadingDialog.setGone();
            getLocalData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the singleton manager from holding this destroyed activity
        // and calling update on it later.
        if (manager != null)
            manager.deleteObserver(this);
    }
}
