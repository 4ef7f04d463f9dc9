/*
 * Lets the user pick one or more people from an organisation tree: organisations are listed on one
 * side, and tapping one shows that organisation's people from the local LitePal store. The
 * organisation tree comes from a cached UserOrgsStrBean when there is one; otherwise both
 * organisations and people are fetched through the UserOrgsManager and QueryPersonManager
 * observables, and update receives their results. The person response is parsed on a worker
 * thread, which writes it to the database and then signals MyHandler. The loading dialog is hidden
 * only when both the requestUserOrgsFinish and requestPersonFinish flags are true. The chosen
 * people collect in queryPersonInfos, with setContactChecked presumably called by the adapter, and
 * are returned to the caller in the result intent under "contactsItem".
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPeopleAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.QueryPersonBean;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
import com.taldarex.wuye.net.Response.QueryPersonResponse;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * mUserOrgsItems is the flattened, currently visible tree that the org adapter displays. Expanding
 * and collapsing rewrite this list in place, and its indices are the ListView positions.
 */
public class QualitySelectPersonActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private static final String TAG = "QualitySelect";
    /**
     * 组织
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();

    /**
     * 选择组织的适配器
     */
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;

    /**
     * 人员
     */
    private ArrayList<QueryPersonInfo> mQueryPersonInfos;

    /**
     * 人员的适配器
     */
    private SelectPeopleAdapter mPeopleAdapter;

    /**
     * 选择联系人的集合
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos = new ArrayList<>();

    /**
     * 组织的网络请求是否完成
     */
    private boolean requestUserOrgsFinish = false;

    /**
     * 人员的网络请求是否完成
     */
    private boolean requestPersonFinish = false;

    /**
     * 多选单选标识
     */
    private boolean isMultiSelect;

    /**
     * maxOpen holds the deepest level produced by any expand plus one.
     */
    private int mPosition;
    private int maxOpen;

    private MyHandler handler;

    private LoadingDialog loadingDialog;

    private String pk_org;

    /**
     * When the org tree is served from the cache, no person request is made and no people are
     * shown until an organisation is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quality_select_person);

        Intent intent = getIntent();
        pk_org = intent.getStringExtra("pk_org");
        isMultiSelect = intent.getBooleanExtra("isMultiSelect", false);
        handler = new MyHandler();
        // The handler must receive its weak reference before any parse thread starts, because
        // handleMessage dereferences it without a null check.
        handler.setWeakReference(new WeakReference<>(this));

        loadingDialog = new LoadingDialog(this);

        // Registering as an observer before any request is made means no result can arrive
        // unobserved. onDestroy removes both registrations.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);

        initView();

        UserOrgsStrBean orgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getCurrentUserId()).findFirst(UserOrgsStrBean.class);
        if (orgsStrBean != null) {
            String userOrgStr = orgsStrBean.getUserOrgStr();
            List<UserOrgsItem> Result = new UserOrgsResponse(userOrgStr).userOrgsBean.Result;
            if (Result != null && Result.size() > 0) {
                // With isSelectSolver set, every top-level organisation is shown. Otherwise only
                // the organisations whose pk_org matches the passed pk_org are kept, found at any
                // depth of the tree.
                if (getIntent().getBooleanExtra("isSelectSolver", false)) {
                    mUserOrgsItems.addAll(Result);
                } else {
                    selectOrg(pk_org, Result);
                }
            }
        } else {
            requestUserOrgsAndPerson();
        }


    }

    /**
     * Walks the tree depth first and appends each item whose pk_org equals the argument to
     * mUserOrgsItems, including matches inside a matched item's children. It always returns null,
     * so the result is read from mUserOrgsItems. pk_org must be non-null here, while a null child
     * list simply ends that branch.
     */
    private List<UserOrgsItem> selectOrg(String pk_org, List<UserOrgsItem> items) {
        if (items != null) {
            for (UserOrgsItem itemBean : items) {
                if (pk_org.equals(itemBean.getData().getPk_org())) {
                    mUserOrgsItems.add(itemBean);
                }
                selectOrg(pk_org, itemBean.getChild());
            }
        }
        return null;
    }

    private void initView() {
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("");
        findViewById(R.id.select_people_btn).setOnClickListener(this);
        //组织的listView
        ListView orgListView = (ListView) findViewById(R.id.people_org_list);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        orgListView.setAdapter(mBussinessUnitAdapter);
        orgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // People are reloaded for the tapped organisation first, whether it expands,
                // collapses, or has no children. dataList is a snapshot taken before
                // mUserOrgsItems is rewritten.
                UserOrgsItem currentClickItem = mUserOrgsItems.get(position);
                selectPeopleFromOrg(currentClickItem.getData().getPk_org());
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                List<UserOrgsItem> dataList = new ArrayList<>();
                dataList.addAll(mUserOrgsItems);
                // Expand inserts the direct children right after the tapped row, one level deeper.
                // For example, tapping B in [A,B,C] at level 0 with children b1 and b2 gives
                // [A,B,b1(1),b2(1),C] and sets maxOpen to 2.
                if (!currentClickItem.isOpen() && currentClickItem.getChild().size() > 0) {
                    currentClickItem.setOpen(true);
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(dataList.get(i));
                    }
                    for (UserOrgsItem itemData : currentClickItem.getChild()) {
                        itemData.setLevel(currentClickItem.getLevel() + 1);
                        maxOpen = Math.max(maxOpen, itemData.getLevel() + 1);
                        mUserOrgsItems.add(itemData);
                    }
                    for (int j = position + 1; j < dataList.size(); j++) {
                        mUserOrgsItems.add(dataList.get(j));
                    }

                } else if (currentClickItem.isOpen() && currentClickItem.getChild().size() > 0) {
                    currentClickItem.setOpen(false);

                    // Collapse checks every visible item in the snapshot. An item whose parent
                    // chain reaches the tapped organisation within the allowed number of steps is
                    // marked closed and removed. When there is no direct match, the inner k loop
                    // replaces pk_parent with that parent's own parent from the snapshot, so
                    // deeper open descendants are removed as well. Removing an item a second time
                    // does nothing.
                    String temp_pk_org = currentClickItem.getData().getPk_org();
                    for (int i = 0; i < dataList.size(); i++) {
                        UserOrgsItem currentItem = dataList.get(i);
                        String pk_parent = currentItem.getData().getPk_parent();
                        int startLevel = currentItem.getLevel();
                        for (int j = 0; j <= startLevel; j++) {
                            if (temp_pk_org.equals(pk_parent)) {
                                currentItem.setOpen(false);
                                mUserOrgsItems.remove(currentItem);
                            } else {
                                for (int k = 0; k < dataList.size(); k++) {
                                    if (dataList.get(k).getData().getPk_org().equals(pk_parent)) {
                                        pk_parent = dataList.get(k).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                }
                mBussinessUnitAdapter.notifyDataSetChanged();


            }
        });
        //人员的listView
        ListView peopleListView = (ListView) findViewById(R.id.people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new SelectPeopleAdapter(mQueryPersonInfos, this);
        peopleListView.setAdapter(mPeopleAdapter);
    }

    /**
     * Resetting both flags before the two requests start means update and the handler hide the
     * dialog only after this round of replies.
     */
    public void requestUserOrgsAndPerson() {
        if (NetWorkUtils.isNetConnected(this)) {
            loadingDialog.setVisible();
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }
    }

    /**
     * Reads the people saved for the current user and this organisation asynchronously, with
     * associations loaded eagerly. The list is always cleared first, so an organisation with no
     * people shows an empty list rather than the previous one.
     */
    private void selectPeopleFromOrg(String pk_org) {
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getCurrentUserId(), pk_org)
                .findAsync(QueryPersonInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mQueryPersonInfos.clear();
                            mQueryPersonInfos.addAll((List<QueryPersonInfo>) t);
                            mPeopleAdapter.notifyDataSetChanged();
                        } else {
                            mQueryPersonInfos.clear();
                            mPeopleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * In single-select mode a check replaces the previous selection, and the adapter is refreshed
     * so the earlier row shows as unchecked. Unchecking removes the first entry that equals info.
     */
    public void setContactChecked(QueryPersonInfo info, boolean isChecked) {
        if (isChecked) {
            if (!isMultiSelect) {
                queryPersonInfos.clear();
            }
            queryPersonInfos.add(info);


            mPeopleAdapter.notifyDataSetChanged();
        } else {
            queryPersonInfos.remove(info);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.select_people_btn:
                // The launching intent is reused as the result. If nothing is selected, RESULT_OK
                // still comes back, but without "contactsItem", so the caller must allow for the
                // missing extra. Multi-select returns the whole ArrayList; single-select returns
                // only its first element.
                Intent data = getIntent();
                if (queryPersonInfos != null && queryPersonInfos.size() > 0) {
                    if (isMultiSelect) {
                        data.putExtra("contactsItem", queryPersonInfos);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        data.putExtra("contactsItem", queryPersonInfos.get(0));
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                } else {
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
                break;
        }
    }

    /**
     * An org reply always marks the org request finished, whether it succeeded, failed, or came
     * back empty. An empty Result leaves the current list untouched.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof UserOrgsManager) {
            requestUserOrgsFinish = true;
            if (arg instanceof UserOrgsBean) {
                UserOrgsBean bean = (UserOrgsBean) arg;
                List<UserOrgsItem> result = bean.Result;
                if (result == null || result.size() <= 0) {
                } else {
                    mUserOrgsItems.clear();
                    if (getIntent().getBooleanExtra("isSelectSolver", false)) {
                        mUserOrgsItems.addAll(result);
                    } else {
                        selectOrg(pk_org, result);
                    }
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            } else if (arg instanceof String) {
                String result = (String) arg;
                CommonToast.getInstance(result).show();
            }
        } else if (o instanceof QueryPersonManager) {
            // A string containing the network-error text finishes the person request at once. Any
            // other string is treated as the response body and parsed off the main thread, and
            // requestPersonFinish is then set later by MyHandler, not here.
            if (arg instanceof String) {
                final String result = (String) arg;
                if (result.contains("网络请求出错")) {
                    requestPersonFinish = true;
                    CommonToast.getInstance(result).show();
                } else {
                    new Thread() {
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }
            }
        }

        // This check passes here only if the person request has already finished, either through
        // an error or because the handler ran earlier. In that case the first visible
        // organisation's people are loaded.
        if (requestUserOrgsFinish && requestPersonFinish) {
            loadingDialog.setGone();
            if (mUserOrgsItems.size() > 0) {
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    /**
     * Runs on the worker thread started in update. StateCode 0 replaces every stored
     * QueryPersonInfo row with the new Result and sends what=1. StateCode 4 sends ErrorMsg, or a
     * default text when it is empty. Anything else, including an unparsable body, sends a generic
     * error. Each case posts exactly one message.
     */
    public void parsePersonData(String response) {
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonResponse queryPersonResponse = new QueryPersonResponse(response);
        QueryPersonBean personBean = queryPersonResponse.queryPersonBean;
        Message message = Message.obtain();
        if (personBean != null && personBean.StateCode == 0) {
            List<QueryPersonInfo> result = personBean.Result;
            DataSupport.deleteAll(QueryPersonInfo.class);
            DataSupport.saveAll(result);
            message.what = 1;
            handler.sendMessage(message);
        } else if (personBean != null && personBean.StateCode == 4) {
            message.obj = TextUtils.isEmpty(personBean.ErrorMsg) ? "联系人请求失败" : personBean.ErrorMsg;
            message.what = 0;
            handler.sendMessage(message);
        } else {
            message.obj = "请求出错，请联系相关人员！";
            message.what = 0;
            handler.sendMessage(message);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }


    /**
     * Static, holding only a weak reference, so a pending message does not keep a finished
     * activity alive. Messages that arrive after the activity is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<QualitySelectPersonActivity> weakReference;

        public void setWeakReference(WeakReference<QualitySelectPersonActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QualitySelectPersonActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Every message, whether it reports an error or success, marks the person request
            // finished. The dialog is hidden here only if the org reply came first, which mirrors
            // the check in update.
            activity.requestPersonFinish = true;
            if (activity.requestUserOrgsFinish) {
                activity.loadingDialog.setGone();
            }
            switch (msg.what) {
                case 0:
                    CommonToast.getInstance((String) msg.obj).show();
                    break;
                // After a successful save the people of the first visible organisation are queried
                // from the fresh rows. If the org list is still empty, nothing is loaded.
                case 1:
                    if (activity.mUserOrgsItems.size() > 0) {
                        activity.selectPeopleFromOrg(activity.mUserOrgsItems.get(0).getData().getPk_org());
                    }

                    break;
            }
        }
    }
}
