/*
 * Lets the user pick extra participants for a complaint work order and submit them. The order
 * arrives as a serializable intent extra. Its existing participants fill a removable grid and seed
 * pkPsnList. Business units come from the user's cached org data and are shown as an expandable
 * tree. Choosing a unit loads that unit's people from the local database into a checkable list.
 * Confirming posts the merged participant keys through the shared ComplaintAddPartnerManager,
 * which this activity observes; update() then closes the loading dialog and either shows the error
 * or returns RESULT_OK.
 */
package com.taldarex.wuye.InternalComplaint.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Adapter.AddPartnerSelectPeopleAdapter;
import com.taldarex.wuye.InternalComplaint.Adapter.DeletePartnerGridViewAdapter;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddPartnerManager;
import com.taldarex.wuye.InternalComplaint.widget.ImageGridView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class AddPartnerSelectActivity extends TaldarexBaseActivity implements DeletePartnerGridViewAdapter.DeletePartnerCallBack, View.OnClickListener, Observer {

    private SelectBussinessUnitAdapter mBussinessUnitAdapter;// 业务单元适配器
    /**
     * Rows currently shown in the tree list, in display order. Expanding a node inserts its
     * children after it, and collapsing removes its descendants, so this list is rebuilt in place
     * rather than reassigned.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();// 业务单元list
    private AddPartnerSelectPeopleAdapter mPeopleAdapter;// 人员列表适配器
    /**
     * Backing list of mPeopleAdapter. It is created once in initView and only cleared and refilled
     * afterwards, so the adapter always sees the current unit's people.
     */
    private List<QueryPersonInfo> mQueryPersonInfos;// 随业务单元对应变化的人员list
    private ImageGridView mGridView;
    private ArrayList<Repairpsns> mRepairpsns;// 投诉单对应的参与人list
    private DeletePartnerGridViewAdapter mPartnerGridViewAdapter;
    /**
     * Starts as the keys of the order's existing participants and shrinks when one is deleted from
     * the grid. On confirm it forms the front of the submitted key list.
     */
    private List<String> pkPsnList = new ArrayList<>();// 投诉单参与人的pkPsn
    private LoadingDialog mLoadingDialog;
    public List<QueryPersonInfo> mSelectPersonInfos = new ArrayList<>();// 选择的要新增的参与人的人员list
    private String pk_bill;
    private String entitytypeid;
    private ComplaintAddPartnerManager addPartnerManager;
    private String from;
    /**
     * One more than the deepest child level expanded so far. It is never lowered.
     */
    private double maxOpen;
    private int mPosition;
    private WorkOrderDetailItem mWorkOrderDetailItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_partner_select);
        Intent intent = getIntent();
        // Every later field comes from this extra, so the caller must supply a WorkOrderDetailItem
        // under "workDetailItem".
        mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
        from = intent.getStringExtra("from");
        pk_bill = mWorkOrderDetailItem.getPk_bill();
        entitytypeid = mWorkOrderDetailItem.getEntitytypeid();
        mRepairpsns = mWorkOrderDetailItem.getRepairpsns();
        if (mRepairpsns != null) {
            if (mRepairpsns.size() > 0) {
                for (Repairpsns repairpsns : mRepairpsns) {
                    pkPsnList.add(repairpsns.getPsnpk());
                }
            }
        }

        addPartnerManager = ComplaintAddPartnerManager.getInstance();
        // 添加当前页面为manager的观察者
        addPartnerManager.addObserver(this);

        // initView must run first because setData notifies mBussinessUnitAdapter and fills
        // mQueryPersonInfos, and both are created there.
        initView();
        setData();
    }

    /**
     * 从本地数据库读取业务单元数据
     */
    private void setData() {
        // Finds the org tree cached for the current user id and parses its stored string into
        // UserOrgsItem rows.
        UserOrgsStrBean mUserOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);

        String userOrgStr = mUserOrgsStrBean.getUserOrgStr();
        UserOrgsResponse mOrgsResponse = new UserOrgsResponse(userOrgStr);
        List<UserOrgsItem> list = mOrgsResponse.userOrgsBean.Result;
        if (list != null) {
            if (list.size() > 0) {
                mUserOrgsItems.clear();
                mUserOrgsItems.addAll(list);
                mBussinessUnitAdapter.notifyDataSetChanged();
                // 查询默认选择的业务单元对应的人员
                String pk_org = list.get(0).getData().getPk_org();
                selectPeopleFromOrg(pk_org);
            }
        }


    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("加载中...");
        ListView orgsListView = (ListView) findViewById(R.id.add_partner_org_list);
        findViewById(R.id.back_title).setOnClickListener(this);
        TextView mRightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        mRightTitle.setText("确定");
        mRightTitle.setOnClickListener(this);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, AddPartnerSelectActivity.this);
        orgsListView.setAdapter(mBussinessUnitAdapter);
        orgsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Snapshot of the rows before this click; mUserOrgsItems is cleared and rebuilt
                // from it below.
                List<UserOrgsItem> previousItems = new ArrayList<>();
                UserOrgsItem mUserOrgsItem = mUserOrgsItems.get(position);

                String pk_org = mUserOrgsItem.getData().getPk_org();
                selectPeopleFromOrg(pk_org);
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                previousItems.addAll(mUserOrgsItems);
                // Expand case. Rows 0..position are kept, then the children, then the remaining
                // rows. For example, tapping position 2 of 5 rows with 3 children gives 8 rows,
                // with the children at indexes 3–5.
                if (!mUserOrgsItem.isOpen() && mUserOrgsItem.getChild().size() > 0) {
                    // 节点是close状态且有子节点
                    mUserOrgsItem.setOpen(true);// 将该节点设置为展开节点
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(previousItems.get(i));
                    }
                    for (UserOrgsItem mUserOrgsItem2 : mUserOrgsItem.getChild()) {
                        // Children are indented one level past their parent, and maxOpen tracks
                        // the deepest level reached plus one.
                        mUserOrgsItem2.setLevel(mUserOrgsItem.getLevel() + 1);// 子节点应该比父节点缩进一个单位
                        maxOpen = mUserOrgsItem2.getLevel() + 1;
                        mUserOrgsItems.add(mUserOrgsItem2);
                    }
                    for (int i = position + 1; i < previousItems.size(); i++) {
                        mUserOrgsItems.add(previousItems.get(i));
                    }
                } else if (mUserOrgsItem.isOpen() && mUserOrgsItem.getChild().size() > 0) {
                    // 节点是open状态,且有子节点
                    mUserOrgsItem.setOpen(false);// 收起状态
                    // 选项父项的id
                    String parentId = mUserOrgsItem.getData().getPk_org();

                    // 遍历list2,从mUserOrgsItems中移除所有属于该父项的项目
                    for (int i1 = 0; i1 < previousItems.size(); i1++) {
                        UserOrgsItem mItem = previousItems.get(i1);
                        // 遍历项目的父项id

                        String childId = mItem.getData().getPk_parent();
                        int level1 = mItem.getLevel();

                        // Walks up at most level + 1 ancestors of mItem. As soon as the
                        // current ancestor id equals the tapped node's pk_org, the row is removed.
                        // Removing a row that is already gone has no effect.
                        for (int k = 0; k <= level1; k++) {
                            if (parentId.equals(childId)) {
                                mItem.setOpen(false);// 收起
                                mUserOrgsItems.remove(mItem);
                            } else {
                                // 如果父项不是当前项,那么就向上查找父项,一次一次向上找,所以用循环
                                for (int i2 = 0; i2 < previousItems.size(); i2++) {
                                    UserOrgsItem mItem2 = previousItems.get(i2);
                                    // Moves childId one step up by finding the row whose pk_org is
                                    // the current id and taking its pk_parent.
                                    if (mItem2.getData().getPk_org().equals(childId)) {
                                        childId = mItem2.getData().getPk_parent();
                                    }
                                }

                            }

                        }

                    }

                }
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });
        ListView mListView = (ListView) findViewById(R.id.add_partner_people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new AddPartnerSelectPeopleAdapter(mQueryPersonInfos, this);
        mListView.setAdapter(mPeopleAdapter);
        // The header holds the grid of current participants above the people list. The grid
        // adapter is built on mRepairpsns, which came from the intent.
        View headView = LayoutInflater.from(this).inflate(R.layout.add_partner_people_head_view, null);
        mGridView = (ImageGridView) headView.findViewById(R.id.delete_partner_grid_view);

        mPartnerGridViewAdapter = new DeletePartnerGridViewAdapter(this, mRepairpsns, this);
        mGridView.setAdapter(mPartnerGridViewAdapter);
        mListView.addHeaderView(headView);
    }

    /**
     * 查询业务单元对应的人员的方法
     *
     * @param pk_org
     */
    private void selectPeopleFromOrg(String pk_org) {
        // Asynchronous LitePal query for people of this user and unit. The true flag loads
        // associated models eagerly, and the result is handled in onFinish.
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org)
                .findAsync(QueryPersonInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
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
        // Drops the participant's key before removing the grid item, so a deleted participant is
        // left out of the submitted keys.
        Repairpsns item = (Repairpsns) mPartnerGridViewAdapter.getItem(position);
        String name = item.getPsnpk();
        if (pkPsnList.contains(name)) {
            pkPsnList.remove(name);
        }
        mPartnerGridViewAdapter.removeItem(position);

    }

    /**
     * Keeps mSelectPersonInfos free of duplicates using QueryPersonInfo equality. Unchecking a
     * person who was never added changes nothing.
     */
    public void setContactChecked(QueryPersonInfo infoData, boolean isChecked) {
        if (isChecked) {
            if (!mSelectPersonInfos.contains(infoData)) {
                mSelectPersonInfos.add(infoData);
            }
        } else {
            mSelectPersonInfos.remove(infoData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Only orders opened from a complaint can be submitted here; any other source just
                // shows a failure toast.
                if ("投诉".equals(from)) {
                    // 做请求
                    StringBuilder mStringBuilder = new StringBuilder();
                    // Existing keys come first, then newly selected keys not already present. For
                    // example, pkPsnList [a,b] with selections [b,c] gives "a,b,c" once the
                    // trailing comma is trimmed.
                    for (String str : pkPsnList) {
                        mStringBuilder.append(str);
                        mStringBuilder.append(",");
                    }
                    for (QueryPersonInfo infoData : mSelectPersonInfos) {
                        String pk_psn = infoData.getPk_psn();
                        if (!pkPsnList.contains(pk_psn)) {
                            mStringBuilder.append(pk_psn);
                            mStringBuilder.append(",");
                        }
                    }
                    // 去掉末尾的逗号
                    if (mStringBuilder.length() > 0) {
                        mStringBuilder.deleteCharAt(mStringBuilder.length() - 1);
                    }
                    String pkPsns = mStringBuilder.toString();
                    // Sends the bill key, the fixed argument "1" and the joined keys. The loading
                    // dialog stays visible until update() hides it.
                    addPartnerManager.postAddPartner(pk_bill, "1", pkPsns);
                    mLoadingDialog.setVisible();
                } else {
                    CommonToast.getInstance("提交失败,不是投诉单").show();
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof ComplaintAddPartnerManager) {
            mLoadingDialog.setGone();
            // A non-null argument is shown as an error message and the page stays open. Null means
            // success, so the caller receives RESULT_OK with the original intent.
            if (arg != null) {
                CommonToast.getInstance((String) arg).show();
            } else {
                CommonToast.getInstance("增加成功").show();
                setResult(RESULT_OK, getIntent());
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        addPartnerManager.deleteObserver(this);
        super.onDestroy();
    }



}
