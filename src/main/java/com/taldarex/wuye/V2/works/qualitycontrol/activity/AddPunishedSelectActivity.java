/*
 * Lets the user pick people to penalize: one list shows the user's organization tree flattened
 * into rows that expand and collapse in place, a second list shows the stored contacts of the
 * tapped organization, and a header grid shows the people already chosen. Organizations come from
 * a LitePal cache for the current user, or else from UserOrgsManager and QueryPersonManager, whose
 * results arrive through update(). Contact JSON is parsed and saved on a worker thread, then
 * MyHandler brings control back to show the first organization's contacts. The chosen list comes
 * in an intent extra and goes back under "contactsItem" on confirm.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.widget.ImageGridView;
import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.DeletePunishedGridViewAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPunishedAdapter;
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
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * @describe:新增被罚单位中选择被罚单位界面
 */
public class AddPunishedSelectActivity extends TaldarexBaseActivity implements DeletePunishedGridViewAdapter.DeletePartnerCallBack, View.OnClickListener, Observer {

    /**
     * Contacts of the organization tapped last. The people adapter displays this same list object,
     * so it is cleared and refilled in place, never replaced.
     */
    public List<QueryPersonInfo> mQueryPersonInfos;
    /**
     * People chosen so far. It comes from the launching intent, is shown in the header grid, is
     * edited by the check and delete callbacks and is sent back on confirm.
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos;
    private static final String TAG = "AddPunished";
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    /**
     * Visible rows of the organization tree in display order. Expanding inserts children after
     * their parent and collapsing removes descendants, so row positions shift.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    private ImageGridView mGridView;
    private DeletePunishedGridViewAdapter mPartnerGridViewAdapter;
    private SelectPunishedAdapter mPeopleAdapter;
    /**
     * Row index of the organization tapped last, used only to highlight that row in the adapter.
     */
    private int mPosition;
    /**
     * One more than the deepest child level set during an expand.
     */
    private double maxOpen;
    /**
     * The loading dialog hides only when both flags are true; they are reset together when a
     * network request starts.
     */
    private boolean requestUserOrgsFinish = false;
    private boolean requestPersonFinish = false;
    private LoadingDialog loadingDialog;
    //PK_ORG
    private String pk_org;
    private MyHandler handler;

    /**
     * 防止内存泄露
     */
    public static class MyHandler extends Handler {
        /**
         * Held weakly so a queued message cannot keep a finished activity alive. It must be set
         * before any message is handled, because get() is called on it without a null check.
         */
        private WeakReference<AddPunishedSelectActivity> weakReference;

        public void setWeakReference(WeakReference<AddPunishedSelectActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddPunishedSelectActivity activity = this.weakReference.get();
            if (activity != null) {
                //联系人请求完成
                activity.requestPersonFinish = true;
                //如果被罚单位已经完成，那么dialog消失
                if (activity.requestUserOrgsFinish) {
                    // If organizations are still pending, update() hides the dialog once they
                    // arrive, since it checks both flags.
                    activity.loadingDialog.setGone();
                }

                switch (msg.what) {
                    // Failure reported by parsePersonData; obj carries the text to show.
                    case 0:
                        String msg_str = (String) msg.obj;
                        CommonToast.getInstance(msg_str).show();
                        break;
                    // Success: the contacts are now in the database, so query them again for the
                    // first visible organization.
                    case 1:
                        //默认展示第一条列表数据
                        if (activity.mUserOrgsItems.size() > 0) {
                            activity.selectPeopleFromOrg(activity.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_partner_select);
        Intent intent = getIntent();
        // Must be non-null: the grid adapter, the check callbacks and the confirm result all use
        // this list.
        queryPersonInfos = (ArrayList<QueryPersonInfo>) intent.getSerializableExtra("QueryPersonInfo");
        pk_org = intent.getStringExtra("pk_org");
        // Created on the main thread, so messages sent from the parsing thread are handled on the
        // UI thread.
        handler = new MyHandler();
        handler.setWeakReference(new WeakReference<AddPunishedSelectActivity>(this));
        loadingDialog = new LoadingDialog(this);
        // Registered before any request starts so that no update() callback is missed; onDestroy
        // removes both registrations.
        UserOrgsManager.getInstance().addObserver(this);
        //管理联系人数据
        QueryPersonManager.getInstance().addObserver(this);
        initView();

        // A cached organization string for the current user avoids the network: the tree is parsed
        // from it and the first organization's contacts are read from the local database.
        UserOrgsStrBean mUserOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2())
                .findFirst(UserOrgsStrBean.class);
        if (mUserOrgsStrBean != null) {
            String userOrgStr = mUserOrgsStrBean.getUserOrgStr();
            UserOrgsResponse userOrgsResponse = new UserOrgsResponse(userOrgStr);
            UserOrgsBean userOrgsBean = userOrgsResponse.userOrgsBean;
            List<UserOrgsItem> userOrgList = userOrgsBean.Result;
            if (userOrgList != null && userOrgList.size() > 0) {
                mUserOrgsItems.addAll(userOrgList);
                if (mUserOrgsItems.size() > 0) {
                    selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());

                }

            }
        } else {
            // No cache: fetch both organizations and contacts; the results arrive through
            // update().
            requestUserOrgsAndPerson();
        }

    }

    /**
     * 开始请求被罚单位和联系人
     */
    public void requestUserOrgsAndPerson() {
        if (NetWorkUtils.isNetConnected(this)) {
            loadingDialog.setVisible();
            // The flags are reset before the requests so results from an earlier round cannot hide
            // the dialog early.
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }
    }


    private List<UserOrgsItem> selectOrg(String pkOrg, List<UserOrgsItem> items) {
        if (items != null) {
            for (UserOrgsItem item : items) {
                if (pkOrg.equals(item.getData().getPk_org())) {
                    mUserOrgsItems.add(item);
                }
                selectOrg(pkOrg, item.getChild());
            }
        }
        return null;
    }

    private void initView() {
        ListView orgList = (ListView) findViewById(R.id.add_partner_org_list);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("确定");
        rightTitle.setOnClickListener(this);
        // The adapter gets mUserOrgsItems itself, so every in-place change below needs only
        // notifyDataSetChanged.
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, AddPunishedSelectActivity.this);
        orgList.setAdapter(mBussinessUnitAdapter);

        orgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Contacts for the tapped organization load first, whether or not the row then
                // expands or collapses.
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(position);
                selectPeopleFromOrg(userOrgsItem.getData().getPk_org());
                mPosition = position;

                mBussinessUnitAdapter.setSelectItemPosition(mPosition);
                // Snapshot of the rows before the change. The indices below refer to this copy,
                // because mUserOrgsItems is rebuilt or shrunk.
                List<UserOrgsItem> userOrgsItems = new ArrayList<>();
                userOrgsItems.addAll(mUserOrgsItems);
                // Expand: rebuild the list as the rows up to the tapped one, then its children one
                // level deeper, then the rest. For example, rows [A,B,C] with B tapped and having
                // children x,y give [A,B,x,y,C].
                if (!userOrgsItem.isOpen() && userOrgsItem.getChild().size() > 0) {
                    userOrgsItem.setOpen(true);
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(userOrgsItems.get(i));
                    }
                    List<UserOrgsItem> children = userOrgsItem.getChild();
                    for (UserOrgsItem childItem : children) {
                        childItem.setLevel(userOrgsItem.getLevel() + 1);
                        maxOpen = Math.max(maxOpen, childItem.getLevel() + 1);
                        mUserOrgsItems.add(childItem);
                    }
                    for (int j = position + 1; j < userOrgsItems.size(); j++) {
                        mUserOrgsItems.add(userOrgsItems.get(j));
                    }
                } else if (userOrgsItem.isOpen() && userOrgsItem.getChild().size() > 0) {
                    userOrgsItem.setOpen(false);
                    //获取上级id
                    String pk_org = userOrgsItem.getData().getPk_org();
                    for (int i = 0; i < userOrgsItems.size(); i++) {
                        UserOrgsItem tempItem = userOrgsItems.get(i);
                        //获取父级
                        String tempId = tempItem.getData().getPk_parent();
                        int currentLevel = tempItem.getLevel();
                        // Repeats currentLevel + 1 times. When there is no match, tempId
                        // is replaced by the parent of each row whose id matches it, which climbs
                        // the chain toward the root.
                        for (int k = 0; k <= currentLevel; k++) {
                            //如果上级是关闭的item，那么所有的相关下级都关闭
                            if (pk_org.equals(tempId)) {
                                // A match on any pass marks the row closed and removes it; later
                                // removes of the same row find nothing.
                                tempItem.setOpen(false);
                                mUserOrgsItems.remove(tempItem);
                            } else {
                                for (int j = 0; j < userOrgsItems.size(); j++) {
                                    if (userOrgsItems.get(j).getData().getPk_org().equals(tempId)) {
                                        tempId = userOrgsItems.get(j).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }

                }

                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });

        ListView peopleList = (ListView) findViewById(R.id.add_partner_people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new SelectPunishedAdapter(mQueryPersonInfos, AddPunishedSelectActivity.this);
        peopleList.setAdapter(mPeopleAdapter);

        // The chosen people sit in a grid inflated as the header of the people list, so they
        // scroll with the contacts.
        View contactsGridTop = LayoutInflater.from(this).inflate(R.layout.add_partner_people_head_view, null);
        mGridView = (ImageGridView) contactsGridTop.findViewById(R.id.delete_partner_grid_view);

        // The grid is built from queryPersonInfos and refreshed after each deletion in
        // deleteOnClickListener.
        mPartnerGridViewAdapter = new DeletePunishedGridViewAdapter(AddPunishedSelectActivity.this, queryPersonInfos, this);
        mGridView.setAdapter(mPartnerGridViewAdapter);

        peopleList.addHeaderView(contactsGridTop);
    }

    /**
     * @description:根据组织id查询联系人
     */
    private void selectPeopleFromOrg(final String pk_org) {
        //查找记录
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org)
                .findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result clears the list, so an organization with no stored
                // contacts shows none instead of the previous organization's.
                if (t != null && t.size() > 0) {
                    mQueryPersonInfos.clear();
                    mQueryPersonInfos.addAll((Collection<? extends QueryPersonInfo>) t);
                    mPeopleAdapter.notifyDataSetChanged();
                } else {
                    mQueryPersonInfos.clear();
                    mPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void deleteOnClickListener(int position) {
        // The grid adapter maps the position to a person, and the removal from queryPersonInfos
        // matches that object with equals.
        QueryPersonInfo item = (QueryPersonInfo) mPartnerGridViewAdapter.getItem(position);
        if (queryPersonInfos.contains(item)) {
            queryPersonInfos.remove(item);
        }
        mPartnerGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * Checking adds the contact unless a chosen person already has the same pk_psn, so duplicates
     * are keyed by that id. Unchecking uses List.remove, which matches with equals, not with
     * pk_psn.
     */
    public void setContactChecked(QueryPersonInfo contact, boolean f_checked) {
        boolean flag = true;
        if (f_checked) {
            for (int i = 0; i < queryPersonInfos.size(); i++) {
                if (queryPersonInfos.get(i).getPk_psn().equals(contact.getPk_psn())) {
                    flag = false;
                }
            }
            if (flag) {
                queryPersonInfos.add(contact);
            }
        } else {
            queryPersonInfos.remove(contact);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.taldarex_title_back) {
            finish();
        } else if (i == R.id.taldarex_right_title) {
            // The launching intent is reused, so its original extras go back together with the
            // edited selection under contactsItem.
            Intent intent = getIntent();
            intent.putExtra("contactsItem", queryPersonInfos);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void update(Observable observable, Object response) {
        // Organization result: the request is marked done. A UserOrgsBean with rows replaces the
        // tree, while an empty result keeps the rows already shown.
        if (observable instanceof UserOrgsManager) {
            requestUserOrgsFinish = true;
            if (response instanceof UserOrgsBean) {
                UserOrgsBean userOrgsBean = (UserOrgsBean) response;
                List<UserOrgsItem> userOrgList = userOrgsBean.Result;
                if (userOrgList != null && userOrgList.size() > 0) {
                    mUserOrgsItems.clear();
                    mUserOrgsItems.addAll(userOrgList);
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            } else if (response instanceof String) {
                String alertMsg = (String) response;
                CommonToast.getInstance(alertMsg).show();
            }
        } else if (observable instanceof QueryPersonManager) {
            if (response instanceof String) {
                String result = (String) response;
                // A network error ends the contact request at once. Any other string is parsed as
                // JSON off the main thread, and MyHandler sets the flag afterwards.
                if (result.contains("网络请求出错")) {
                    requestPersonFinish = true;
                    CommonToast.getInstance(result).show();
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }
            }

        }
        // Runs on every callback, so whichever request finishes second hides the dialog here. When
        // contacts finish last, through MyHandler, the handler hides it instead.
        if (requestUserOrgsFinish && requestPersonFinish) {
            loadingDialog.setGone();
            //默认展示第一条列表数据
            if (mUserOrgsItems.size() > 0) {
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    /**
     * 解析联系人数据
     *
     * @param jsonData 联系人服务器返回json数据
     */
    public void parsePersonData(String jsonData) {
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonResponse queryPersonResponse = new QueryPersonResponse(jsonData);
        QueryPersonBean queryPersonBean = queryPersonResponse.queryPersonBean;
        //使用Message将返回的数据传递给handler做更新View的操作
        Message message = Message.obtain();
        //返回数据解析结果正确
        if (queryPersonBean != null && queryPersonBean.StateCode == 0) {
            // The list is saved as returned. Before that, the stored contacts of every user are
            // deleted, because deleteAll has no condition.
            List queryPersonList = queryPersonBean.Result;
            //先清除，后添加
            DataSupport.deleteAll(QueryPersonInfo.class);
            DataSupport.saveAll(queryPersonList);
            message.what = 1;
            handler.sendMessage(message);
        } else if (queryPersonBean != null && queryPersonBean.StateCode == 4) {
            message.what = 0;
            message.obj = TextUtils.isEmpty(queryPersonBean.ErrorMsg) ? "联系人请求失败" : queryPersonBean.ErrorMsg;
            handler.sendMessage(message);
        } else {
            message.what = 0;
            message.obj = "请求出错，请联系相关人员！";
            handler.sendMessage(message);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both singleton managers so they stop calling update() and stop holding
        // this activity.
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }
}
