/*
 * Shows an organization list that expands and collapses as a tree, beside the contacts of the
 * selected organization, and fills both from LitePal tables. Organizations are first read from a
 * cached string in the local database. If none is cached, the two Observable managers are asked
 * for organizations and people, and update receives their results. People data is parsed and
 * stored on a worker thread, then MyHandler hands control back to the main thread. Two finish
 * flags let whichever request ends last hide the loading dialog and load the first organization's
 * contacts.
 */
package com.taldarex.wuye.V2.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.ContactsAllPeopleAdapter;
import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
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
 * @description: 全部联系人
 */
public class ContactsAllFragment extends Fragment implements Observer {

    private ContactsAllPeopleAdapter mPeopleAdapter;
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    private EditText mSearchEditView;

    private UserOrgsManager userOrgsManager;
    private QueryPersonManager queryPersonManager;
    /**
     * Rows of the organization list in display order. Expanding inserts children after their
     * parent and collapsing removes descendants. The list is only changed in place (clear, add,
     * addAll, remove), and each change is followed by notifyDataSetChanged.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    /**
     * Contacts shown in the people list. initView reassigns it before building the adapter; after
     * that the LitePal callbacks only clear and refill it.
     */
    private List<QueryPersonInfo> mQueryPersonInfos = new ArrayList<>();

    /**
     * Set true in onCreateView and cleared by the first visible setUserVisibleHint, so a ViewPager
     * page loads once per created view. A hint that arrives before the views exist does nothing.
     */
    private boolean isFirstLoad = false;
    /**
     * Built in initView on the thread running onCreateView, so messages sent from the parsing
     * thread are handled on that thread's looper.
     */
    private MyHandler handler; //用来更新联系人数据的handler
    private LoadingDialog loadingDialog;
    private double maxOpen;

    /**
     * 判断组织和联系人请求是否完成
     */
    private boolean requestUserOrgsFinish = false;//判断组织请求是否完成
    /**
     * requestUserOrgsAndPerson resets both flags. update sets the organization flag. The person
     * flag is set by update on a network error, or by MyHandler once parsing ends.
     */
    private boolean requestPersonFinish = false;//判断联系人请求是否完成

    /**
     * Optional; while it is null, clicks on contacts are ignored.
     */
    private ContactsAllFragmentListener contactsAllFragmentListener;

    public void setContactsAllFragmentListener(ContactsAllFragmentListener contactsAllFragmentListener) {
        this.contactsAllFragmentListener = contactsAllFragmentListener;
    }


    /**
     * Passing false makes onCreateView load data at once. Passing true defers loading until
     * setUserVisibleHint reports the page visible.
     */
    public static ContactsAllFragment newInstance(boolean isAddToViewPager) {
        ContactsAllFragment fragment = new ContactsAllFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddToViewPager", isAddToViewPager);
        fragment.setArguments(bundle);
        return fragment;
    }


    private static final String TAG = "ContactsAllFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_all, container, false);
        // initView must run before the loading below, because hasUserOrgData and
        // requestUserOrgsAndPerson use the adapter and dialog it creates.
        initView(view);
        // Fresh managers are created for every view and are detached again in onDestroyView.
        userOrgsManager = new UserOrgsManager();
        queryPersonManager = new QueryPersonManager();
        userOrgsManager.addObserver(this);
        queryPersonManager.addObserver(this);
        Log.d(TAG, "onCreateView: ");
        isFirstLoad = true;
        Bundle args = getArguments();
        if (args != null) {
            if (!args.getBoolean("isAddToViewPager", false)) {
                // Cached organizations take precedence; the network is asked only when nothing
                // usable is stored.
                if (!hasUserOrgData()) {
                    requestUserOrgsAndPerson();
                }
            }
        }

        return view;
    }

    private void initView(View view) {
        handler = new MyHandler();
        // setWeakReference must come before any message is sent, because handleMessage reads the
        // reference without a null check.
        handler.setWeakReference(new WeakReference<ContactsAllFragment>(this));
        loadingDialog = new LoadingDialog(getActivity());
        //所有组织列表view
        ListView contactsOrgView = (ListView) view.findViewById(R.id.contacts_org_list);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, getContext());
        contactsOrgView.setAdapter(mBussinessUnitAdapter);
        contactsOrgView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<UserOrgsItem> tempList = new ArrayList<UserOrgsItem>();
                UserOrgsItem itembean = mUserOrgsItems.get(position);


                // The clicked organization's contacts are loaded whether the click expands it,
                // collapses it or it has no children.
                setPeopleFromOrg(itembean.getData().getPk_org());
                mBussinessUnitAdapter.setSelectItemPosition(position);
                tempList.addAll(mUserOrgsItems);
                // Expanding rebuilds the list from the copy: rows up to and including the clicked
                // one, then its children one level deeper, then the remaining rows. For example,
                // [A, B] with A at level 0 and children a1 and a2 becomes [A, a1, a2, B], with a1
                // and a2 at level 1.
                if (!itembean.isOpen() && itembean.getChild().size() > 0) {
                    itembean.setOpen(true);//设置位打开
                    mUserOrgsItems.clear();
                    //添加根组织，第二层组织
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(tempList.get(i));
                    }
                    for (UserOrgsItem tempitembean : itembean.getChild()) {
                        //设置层级
                        tempitembean.setLevel(itembean.getLevel() + 1);
                        // This holds the deepest level opened so far, one past the children's
                        // level.
                        maxOpen = Math.max(maxOpen, tempitembean.getLevel() + 1);
                        mUserOrgsItems.add(tempitembean);
                    }

                    for (int i = position + 1; i < tempList.size(); i++) {
                        mUserOrgsItems.add(tempList.get(i));
                    }
                } else if (itembean.isOpen() && itembean.getChild().size() > 0) {
                    itembean.setOpen(false);  //把当前条目关闭
                    //获取当前条目的pk_org
                    String currentPk = itembean.getData().getPk_org();
                    for (int i = 0; i < tempList.size(); i++) {
                        UserOrgsItem tempItem = tempList.get(i);
                        String tempName = tempItem.getData().getPk_parent();//获取条目上级
                        // Each pass either matches the closed pk_org or moves tempName one level
                        // up the parent chain. An item is removed once any of its ancestors is the
                        // closed organization, and it is marked closed so it starts
                        // folded when shown again.
                        for (int j = 0; j <= tempItem.getLevel(); j++) {
                            if (currentPk.equals(tempName)) {
                                tempItem.setOpen(false);
                                mUserOrgsItems.remove(tempItem);
                            } else {
                                // Finds the row whose pk_org equals tempName and moves tempName to
                                // that row's parent. If no row matches, tempName stays the same
                                // and the remaining passes compare the same value.
                                for (int z = 0; z < tempList.size(); z++) {
                                    if (tempList.get(z).getData().getPk_org().equals(tempName)) {
                                        tempName = tempList.get(z).getData().getPk_parent();//逐级向上查找上级组织
                                    }
                                }
                            }

                        }

                    }
                }

                // Runs after either branch, and also for a row without children, so the new
                // selection is always redrawn.
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });

        //组织联系人列表view
        ListView contactsPeopleView = (ListView) view.findViewById(R.id.contacts_people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new ContactsAllPeopleAdapter(mQueryPersonInfos, getContext());
        contactsPeopleView.setAdapter(mPeopleAdapter);
        //列表项点击事件
        contactsPeopleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly onto mQueryPersonInfos, which holds exactly the rows the
                // adapter shows.
                QueryPersonInfo queryPersonInfo = mQueryPersonInfos.get(position);
                if (contactsAllFragmentListener != null) {
                    contactsAllFragmentListener.onItemClick(queryPersonInfo);
                }
            }
        });


        mSearchEditView = (EditText) view.findViewById(R.id.main_contacts_search);
        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchPeople(mSearchEditView.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 搜索联系人
     *
     * @param searchString
     */
    private void searchPeople(String searchString) {
        // The search covers all of the current user's contacts, across every organization, and
        // matches any part of psnname because the text is wrapped in percent signs. Results
        // replace the list; no match leaves it empty.
        DataSupport.where("userid = ? and psnname like ?", App.getMyApplication().getUserId_2(), "%" + searchString + "%").findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    //更新数据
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
     * Besides answering the question, this fills the organization list and starts loading the
     * first organization's contacts when the cached result is non-empty. A missing row or an empty
     * result leaves the list untouched and returns false. The database query runs synchronously on
     * the calling thread.
     */
    public boolean hasUserOrgData() {
        //查询是否有组织数据
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        if (userOrgsStrBean == null) {
            return false;
        }
        //是否有节点数据
        String resultStr = userOrgsStrBean.getUserOrgStr();
        UserOrgsResponse userOrgsResponse = new UserOrgsResponse(resultStr);
        List<UserOrgsItem> userOrgsResult = userOrgsResponse.userOrgsBean.Result;
        if (userOrgsResult != null && userOrgsResult.size() > 0) {
            mUserOrgsItems.clear();
            mUserOrgsItems.addAll(userOrgsResult);
            mBussinessUnitAdapter.notifyDataSetChanged();
            //在此根据第一个组织查询
            UserOrgsItem userOrgsItem = userOrgsResult.get(0);
            setPeopleFromOrg(userOrgsItem.getData().getPk_org());
            return true;
        }
        return false;
    }

    /**
     * 根据组织查询联系人数据
     *
     * @param pk_org 根据组织查询
     */
    private void setPeopleFromOrg(String pk_org) {
        // Filters by both user and organization. An empty or null result clears the list rather
        // than keeping the previous organization's contacts.
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org).findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {

                mQueryPersonInfos.clear();
                if (t != null && t.size() > 0) {
                    mQueryPersonInfos.addAll((List<QueryPersonInfo>) t);
                }
                mPeopleAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof UserOrgsManager){
            // The organization request counts as finished whatever the payload, including an error
            // string or an empty result that leaves the old list in place.
            requestUserOrgsFinish = true;
            if (data instanceof UserOrgsBean) {
                UserOrgsBean userOrgsBean = (UserOrgsBean) data;
                List<UserOrgsItem> userOrgsResult = userOrgsBean.Result;
                if (userOrgsResult != null && userOrgsResult.size() > 0) {
                    mUserOrgsItems.clear();
                    mUserOrgsItems.addAll(userOrgsResult);
                    mBussinessUnitAdapter.notifyDataSetChanged();

                }
            }else if (data instanceof String){
                CommonToast.getInstance((String) data).show();

            }


        }else if (observable instanceof QueryPersonManager){
            if (data instanceof String){
                String result = (String) data;
                // Only a string containing this network-error text finishes the person request
                // here. Any other string is treated as person data and parsed off the main thread,
                // and MyHandler sets the flag later.
                if (result.contains("网络请求出错")){
                    requestPersonFinish = true;
                    CommonToast.getInstance(result).show();
                }else {
                    new Thread(){
                        @Override
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }
            }
        }
        // If the organizations arrive last, this block hides the dialog and loads contacts. If the
        // person parsing ends last, MyHandler does the same work instead.
        if (requestUserOrgsFinish && requestPersonFinish){
            loadingDialog.setGone();
            if (mUserOrgsItems.size() > 0){

                //在此根据第一个组织查询
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(0);
                setPeopleFromOrg(userOrgsItem.getData().getPk_org());


            }
        }
    }



    //联系人
    public void parsePersonData(String result) {
        Log.d(TAG, "开始解析联系人");

        // Runs on the worker thread started by update. Every branch sends exactly one message, and
        // that message is what marks the person request finished.
        QueryPersonResponse queryPersonResponse = new QueryPersonResponse(result);
        QueryPersonBean queryPersonBean = queryPersonResponse.queryPersonBean;
        Message msg = Message.obtain();
        if (queryPersonBean != null && queryPersonBean.StateCode == 0) {
            List<QueryPersonInfo> personInfo = queryPersonBean.Result;
            // For StateCode 0, all stored QueryPersonInfo rows are deleted and the new result is
            // saved before the handler is told. The later per-organization query therefore reads
            // only the fresh data.
            DataSupport.deleteAll(QueryPersonInfo.class);
            DataSupport.saveAll(personInfo);
            msg.what = 1;
            handler.sendMessage(msg);
        } else if (queryPersonBean != null && queryPersonBean.StateCode == 4) {
            // For StateCode 4, the server's ErrorMsg is shown, or a fixed fallback when the
            // message is empty.
            msg.obj = TextUtils.isEmpty(queryPersonBean.ErrorMsg) ? "联系人请求失败" : queryPersonBean.ErrorMsg;
            msg.what = 0;
            handler.sendMessage(msg);

        } else {
            // Any other code, or a response that produced no bean, gets a generic error message.
            msg.obj = "请求出错，请联系相关人员！";
            msg.what = 0;
            handler.sendMessage(msg);
        }
        Log.d(TAG, "结束解析联系人");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy loading for a ViewPager page: the first time the page becomes visible after
        // onCreateView, stored data is tried before the network.
        if (isVisibleToUser && isFirstLoad) {
            Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
            isFirstLoad = false;

            //加载(请求)多组织联系人数据

            if (!hasUserOrgData()) {
                requestUserOrgsAndPerson();
            }

        }
    }


    public void requestUserOrgsAndPerson() {
        // Without a network connection nothing is requested, and the flags and dialog are left as
        // they were.
        if (NetWorkUtils.isNetConnected(getContext())) {
            loadingDialog.setVisible();
            // Selection returns to the first row, because completion loads the first
            // organization's contacts.
            mBussinessUnitAdapter.setSelectItemPosition(0);
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            userOrgsManager.requesUserOrgsData("true");
            queryPersonManager.queryPerson();
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed, these managers no longer call update, so late results do not
        // reach the destroyed views.
        userOrgsManager.deleteObserver(this);
        queryPersonManager.deleteObserver(this);
    }

    /**
     * 用Handler来更新联系人列表
     */
    public static class MyHandler extends Handler {
        /**
         * Holds the fragment weakly, so pending messages do not keep it alive. A collected
         * fragment makes handleMessage do nothing.
         */
        private WeakReference<ContactsAllFragment> weakReference;

        public void setWeakReference(WeakReference<ContactsAllFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContactsAllFragment fragment = weakReference.get();
            if (fragment != null) {
                // Any message ends the person request, and the dialog hides only if the
                // organizations are done too. what 0 shows msg.obj as a toast; what 1 loads the
                // first organization's contacts from the freshly stored rows.
                fragment.requestPersonFinish = true;
                if (fragment.requestUserOrgsFinish) {
                    fragment.loadingDialog.setGone();
                }
                switch (msg.what) {
                    case 0:
                        CommonToast.getInstance((String) msg.obj).show();
                        break;
                    case 1:
                        if (fragment.mUserOrgsItems.size() > 0) {
                            fragment.setPeopleFromOrg(fragment.mUserOrgsItems.get(0).getData().getPk_org());

                        }
                        break;
                }
            }
        }
    }

    /**
     * Receives the contact chosen in the people list.
     */
    public interface ContactsAllFragmentListener {
        void onItemClick(QueryPersonInfo bean);
    }


}
