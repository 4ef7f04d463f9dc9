/*
 * Shows the grouped module list and runs a chained OA sign-in, listening to the AppMoudleManager
 * and OAManager instances. update() ignores which observable spoke and tells results apart only by
 * the argument's runtime type: a String is a message to show, an AppMoudleInfo refills the list, a
 * HashMap carries the OA address and login id, an OATokenBean carries the token, and a Boolean is
 * the token check. Each OA step starts the next request, so the order is address, then token, then
 * check, then the OA page opens. Observers are added in onCreate and removed in onDestroy.
 */
package com.taldarex.wuye.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.bean.OATokenBean;
import com.taldarex.wuye.Adapter.AppModulesAdapter;
import com.taldarex.wuye.Manager.AppMoudleManager;
import com.taldarex.wuye.Manager.OAManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.AppMoudleInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 全部应用（首页“更多”）：按分组显示模块；OA（app_0076）先取泛微地址，再取 token、校验后打开 OA
 */
public class OperaMainActivity extends TaldarexBaseActivity implements Observer, AppModulesAdapter.OAListener {
    private AppModulesAdapter mAdapter;
    /**
     * Set by the HashMap step and read again by checkToken and by the final page address; it is
     * null until that step has run.
     */
    private String mOAUrl;
    /**
     * Set by the OATokenBean step; it must be stored because the Boolean result carries no token.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_main);
        ((TextView) findViewById(R.id.taldarex_title)).setText("全部应用");
        findViewById(R.id.taldarex_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppModulesAdapter(R.layout.item_app_modules, new ArrayList<AppMoudleBean>());
        mAdapter.setOaListener(this);
        recyclerView.setAdapter(mAdapter);
        AppMoudleManager.getInstance().addObserver(this);
        OAManager.getInstance().addObserver(this);
        // The loading dialog is shown before each request; update() closes it on any notification,
        // including arguments of a type it does not handle.
        showAtDialog();
        AppMoudleManager.getInstance().getOperationDate();
    }

    @Override
    public void onClickOA() {
        showAtDialog();
        OAManager.getInstance().getfanweiurl("oa");
    }

    @Override
    public void update(Observable o, Object arg) {
        // Closing first means every step ends the current wait; steps that start another request
        // show the dialog again.
        dismissAtDialog();
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof AppMoudleInfo) {
            mAdapter.setNewData(((AppMoudleInfo) arg).getMoudleBeens());
        } else if (arg instanceof HashMap) {
            HashMap<?, ?> map = (HashMap<?, ?>) arg;
            mOAUrl = (String) map.get("oaurl");
            showAtDialog();
            OAManager.getInstance().getToken(mOAUrl, (String) map.get("loginid"));
        } else if (arg instanceof OATokenBean) {
            mToken = ((OATokenBean) arg).getToken();
            showAtDialog();
            OAManager.getInstance().checkToken(mOAUrl, mToken);
        } else if (arg instanceof Boolean) {
            if ((Boolean) arg) {
                // A true check opens the stored address plus /wui/index.html with the token as the
                // ssoToken query value, in whatever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mOAUrl + "/wui/index.html?ssoToken=" + mToken)));
            } else {
                CommonToast.getInstance("OA登录校验失败").show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both managers keep their observers, so without this they would go on calling update() on
        // a finished activity.
        AppMoudleManager.getInstance().deleteObserver(this);
        OAManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
