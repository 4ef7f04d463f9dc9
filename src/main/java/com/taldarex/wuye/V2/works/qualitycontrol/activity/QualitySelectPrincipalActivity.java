/*
 * Shows an organisation tree beside a list of principals and returns the one principal the user
 * picks to the launching screen. The org list comes from a cached JSON row in LitePal; if no row
 * exists, orgs and people are requested from the network. Both managers report back through
 * update. Person data is parsed and stored on a worker thread, then MyHandler brings control back
 * to the UI thread. Once both requests are done, the loading dialog is hidden and the people of
 * the first org are loaded. Clicking an org row loads its principals from the database and expands
 * or collapses its children in place.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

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
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPrincipalAdapter;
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
 * 质检模块中选择负责人界面
 */
public class QualitySelectPrincipalActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * 业务组织数据
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    /**
     * 业务组织的适配器
     */
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    /**
     * 最大可展开的数字
     */
    private int maxOpen;
    /**
     * 联系人的人员数据
     */
    private ArrayList<QueryPersonInfo> mQueryPersonInfos;
    /**
     * 联系人的人员数据的适配器
     */
    private SelectPrincipalAdapter mPeopleAdapter;
    /**
     * 记录当前点击的业务组织位置
     */
    private int mPosition;
    /**
     * 这个用来存储已经选择的联系人的人员信息
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos = new ArrayList<>();
    /**
     * 加载动画
     */
    private LoadingDialog loadingDialog;
    private String pk_old;
    /**
     * Receives the worker thread's parse result; created in onCreate and given a weak reference to
     * this activity.
     */
    private MyHandler handler;
    /**
     * This flag and the next track the two parallel requests; the loading dialog is hidden only
     * when both are true.
     */
    private boolean requestUserOrgsFinish = false;
    private boolean requestPersonFinish = false;
    private final static String TAG="QualitySelect";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_select_person);

        pk_old = getIntent().getStringExtra("pk");
        // The no-argument Handler binds to the looper of the creating thread, here the UI thread,
        // so handleMessage can touch views.
        handler=new MyHandler();
        handler.setWeakReference(new WeakReference<QualitySelectPrincipalActivity>(this));
        loadingDialog = new LoadingDialog(this);
        // Both managers are shared singletons; they are unregistered in onDestroy.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);
        initView();
        /**
         * 加载业务组织数据
         */
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        // A cached org string for the current user skips the network entirely, so people are then
        // loaded only when an org row is clicked.
        if(userOrgsStrBean!=null){
            String userOrgsJson=userOrgsStrBean.getUserOrgStr();
            UserOrgsResponse userOrgsResponse=new UserOrgsResponse(userOrgsJson);
            UserOrgsBean users=userOrgsResponse.userOrgsBean;
            List<UserOrgsItem> userOrgsItems=users.Result;
            if(userOrgsItems!=null&&userOrgsItems.size()>0){
                mUserOrgsItems.addAll(userOrgsItems);
            }
        }else{
            // No cached orgs: fetch orgs and people together; results arrive in update.
            requestUserOrgsAndPerson();
        }
    }
    private List<UserOrgsItem> selectOrg(String orgId,List<UserOrgsItem> userOrgsItems){
        if(userOrgsItems!=null){
            for(UserOrgsItem childOrg:userOrgsItems){
                if(orgId.equals(childOrg.getData().getPk_org())){
                    mUserOrgsItems.add(childOrg);
                }
                selectOrg(orgId,childOrg.getChild());
            }
        }
        return null;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View title=findViewById(R.id.title_back_btn);
        title.setOnClickListener(this);
        TextView tv= (TextView) findViewById(R.id.title_btn_3);
        tv.setText("");
        findViewById(R.id.select_people_btn).setOnClickListener(this);
        ListView peopleOrgList = (ListView) findViewById(R.id.people_org_list);
        // The adapter holds the same list instance as mUserOrgsItems, so the list is edited in
        // place and the adapter is then notified.
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems,this);
        peopleOrgList.setAdapter(mBussinessUnitAdapter);
        //业务组织列表的条目点击监听
        peopleOrgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新
                UserOrgsItem userOrgsItem= mUserOrgsItems.get(position);
                // The principals query runs on every click, whether the row expands, collapses or
                // has no children.
                selectPeopleFromOrg(userOrgsItem.getData().getPk_org());

                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // The snapshot keeps the old order, because mUserOrgsItems is rebuilt or pruned
                // while it is read. Example: [A,B,C] with B at position 1 having children b1 and
                // b2 becomes [A,B,b1,b2,C].
                List<UserOrgsItem> oldOrgItems = new ArrayList<UserOrgsItem>();
                oldOrgItems.addAll(mUserOrgsItems);
                // Rows with no children only change the selection highlight and the people list.
                if (userOrgsItem.isOpen() == false && userOrgsItem.getChild().size() > 0) {
                    // 展开：把子级插入到当前条目之后
                    userOrgsItem.setOpen(true);
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(oldOrgItems.get(i));
                    }
                    for (UserOrgsItem o : userOrgsItem.getChild()) {
                        // Children are one level deeper than their parent. maxOpen is set one
                        // beyond that depth.
                        o.setLevel(userOrgsItem.getLevel() + 1);
                        maxOpen = Math.max(maxOpen, o.getLevel() + 1);
                        mUserOrgsItems.add(o);
                    }
                    // The rows after the clicked row are appended back after the inserted
                    // children.
                    for (int j = position+1;j<oldOrgItems.size();j++){
                        mUserOrgsItems.add(oldOrgItems.get(j));
                    }
                }
                else if (userOrgsItem.isOpen() == true && userOrgsItem.getChild().size() > 0) {
                    // 收起：沿父级链向上查找，移除所有属于当前条目的下级
                    userOrgsItem.setOpen(false);
                    // Collapsing removes every visible descendant, not just direct children. For
                    // each old row, the loop climbs its pk_parent chain. Each step scans the
                    // snapshot for the row whose pk_org matches and moves to that row's parent. A
                    // row is removed once its chain reaches the collapsed org. The row is also
                    // marked closed, so a later expand starts from a closed subtree.
                    String oldOrgNum = userOrgsItem.getData().getPk_org();
                    String preOrgNum ;
                    for(int i=0;i<oldOrgItems.size();i++){
                        UserOrgsItem string = oldOrgItems.get(i);
                        preOrgNum = string.getData().getPk_parent();
                        // The climb takes one step more than the row's level, enough to reach the
                        // root from any depth.
                        for(int j=0;j<=string.getLevel();j++) {
                            if (oldOrgNum.equals(preOrgNum)) {
                                string.setOpen(false);
                                mUserOrgsItems.remove(string);
                            }else {
                                for (int z=0;z<oldOrgItems.size();z++){
                                    String temp = oldOrgItems.get(z).getData().getPk_org();
                                    if (temp.equals(preOrgNum)){
                                        preOrgNum = oldOrgItems.get(z).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                }
                // Expanding and collapsing both change the list's contents, so the adapter must be
                // told.
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });

        ListView listView = (ListView) findViewById(R.id.people_list);
        // An empty list is bound first; selectPeopleFromOrg later refills this same instance.
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new SelectPrincipalAdapter(mQueryPersonInfos,this);
        listView.setAdapter(mPeopleAdapter);
    }

    /**
     * 请求数据
     */
    public void requestUserOrgsAndPerson(){
        // With no connection, the dialog is never shown and the flags stay as they were.
        if (!NetWorkUtils.isNetConnected(this)) {
            CommonToast.getInstance("请检查您的网络").show();
            return ;
        }else{
            loadingDialog.setVisible();//开启加载圈
            // The flags are reset before each request so an earlier completion cannot hide the
            // dialog too early.
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        }
    }
    /**
     * 根据业务组织pk查询负责人
     * @param orgPk
     */
    private void selectPeopleFromOrg(String orgPk) {
        String userId = App.getMyApplication().getUserId_2();
        // Only rows for the current user and the given org that have issatrap "Y" are read. The
        // true argument asks LitePal to load associated data eagerly. The callback delivers its
        // result to onFinish.
        DataSupport.where("userid = ? and pk_org = ? and issatrap = ?",userId,orgPk,"Y").findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A match replaces the list. No match clears it, so principals of the previous org
                // are never left showing.
                if (t != null && t.size() > 0) {
                    mQueryPersonInfos.clear();
                    mQueryPersonInfos.addAll((List) t);
                    mPeopleAdapter.notifyDataSetChanged();
                } else {
                    mQueryPersonInfos.clear();
                    mPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 用来在联系人员数据改变中回调，确保里边的数据是最新的，这里是被选联系人的数据
     * @param contactsInfo 联系人的某条数据
     * @param isChecked 当前状态选项
     */
    public void setContactChecked(QueryPersonInfo contactsInfo, boolean isChecked) {

        // Selection is single: checking a person replaces any earlier choice, and the adapter is
        // refreshed so other rows can show as unchecked.
        if(isChecked){
            queryPersonInfos.clear();
            queryPersonInfos.add(contactsInfo);
            mPeopleAdapter.notifyDataSetChanged();
        }else{
            // Unchecking removes only that entry; the list may become empty.
            queryPersonInfos.remove(contactsInfo);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back_btn) {
            finish();

        } else if (i == R.id.select_people_btn) {
            // The result goes back on the intent that started this activity.
            Intent intent = getIntent();
            // Only the first (and only) selected person is returned under "contactsItem". With
            // nothing selected, RESULT_OK is still set but carries no extra.
            if (queryPersonInfos!=null&&queryPersonInfos.size()>0){
                QueryPersonInfo querybean = queryPersonInfos.get(0);
                intent.putExtra("contactsItem",querybean);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                setResult(RESULT_OK,intent);
            }
            finish();

        }
    }

    /**
     * 回调
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // An org notification counts as finished even when it carries an error string, so the
        // dialog cannot stay open forever.
        if(o instanceof UserOrgsManager){
            requestUserOrgsFinish = true;
            //业务组织数据
            if(arg instanceof UserOrgsBean){
                UserOrgsBean data = (UserOrgsBean) arg;
                List<UserOrgsItem> userOrgsItemList= data.Result;

                // An empty or missing Result leaves the current org list unchanged.
                if(userOrgsItemList!=null&&userOrgsItemList.size()>0){

                    mUserOrgsItems.clear();
                    mUserOrgsItems.addAll(userOrgsItemList);
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            }else if(arg instanceof String){
                CommonToast.getInstance((String) arg).show();
            }
        }else if(o instanceof QueryPersonManager){
            //联系人数据
            if (arg instanceof String){
                final String result = (String)arg;
                // A network-error string ends the person request at once. Any other string is the
                // raw response and is parsed off the UI thread. In that case, requestPersonFinish
                // is set later, by MyHandler.
                if(result.contains("网络请求出错")){//网络请求错误
                    requestPersonFinish = true;
                    CommonToast.getInstance(result).show();
                }else{
                    // Parsing and the database writes run on a plain thread to keep them off the
                    // UI thread.
                    new Thread(){
                        @Override
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }

            }

        }
        // Whichever of update or MyHandler sees both flags true hides the dialog and shows
        // principals for the first org in the list.
        if(requestUserOrgsFinish&&requestPersonFinish){
            loadingDialog.setGone();//关闭加载圈
            if (mUserOrgsItems.size()>0){
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }

        }


    }

    /**
     * 只用来处理联系人的数据，并缓存到数据库
     * @param response
     */
    public  void parsePersonData(String response){
        Log.d(TAG,"parsePersonData:解析联系人");
        // Runs on the worker thread started in update, and reports back only through handler
        // messages.
        QueryPersonResponse recInfoResponse = new QueryPersonResponse(response);
        QueryPersonBean queryPersonBean = recInfoResponse.queryPersonBean;
        Message message= Message.obtain();
        // State code 0 is success. State code 4 carries a server message, and any other value, or
        // a null bean, gets a generic message.
        if (queryPersonBean != null && queryPersonBean.StateCode == 0) {
            List<QueryPersonInfo> personInfoList = queryPersonBean.Result;
            // All cached person rows are deleted before saving, so the table holds only the latest
            // response.
            DataSupport.deleteAll(QueryPersonInfo.class);
            DataSupport.saveAll(personInfoList);
            // what 1 tells MyHandler to reload the first org's principals from the freshly saved
            // rows.
            message.what=1;
            handler.sendMessage(message);
        }else if(queryPersonBean != null && queryPersonBean.StateCode == 4){
            //错误信息
            String errmsg = queryPersonBean.ErrorMsg;
            // An empty server message falls back to a fixed text.
            message.obj=TextUtils.isEmpty(errmsg)?"联系人请求失败":queryPersonBean.ErrorMsg;
            message.what=0;
            handler.sendMessage(message);
        }else {
            message.obj="请求出错，请联系相关人员！";
            message.what=0;
            handler.sendMessage(message);

        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the singletons would keep notifying and referencing a finished activity.
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }
    /**
     * Declared static and holding a weak reference, so a pending message does not keep the
     * activity alive. setWeakReference must be called before any message arrives.
     */
    public static class MyHandler extends Handler{
        private WeakReference<QualitySelectPrincipalActivity> weakReference;

        public void setWeakReference(WeakReference<QualitySelectPrincipalActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null activity means it has been collected, and the message is dropped.
            QualitySelectPrincipalActivity activity= weakReference.get();
            if(activity!=null){
                // Every message, success or failure, marks the person request finished; the dialog
                // closes only if the org request also finished.
                activity.requestPersonFinish = true;
                if(activity.requestUserOrgsFinish){
                    activity.loadingDialog.setGone();//关闭加载圈
                }
                // what 0 carries a toast text in obj. what 1 shows the first org's principals read
                // from the database.
                switch (msg.what){
                    case 0:
                        CommonToast.getInstance((String) msg.obj).show();
                        break;
                    case 1:
                        if(activity.mUserOrgsItems.size()>0){
                            activity.selectPeopleFromOrg(activity.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                }
            }
        }
    }
}
