/*
 * Shows an organisation tree as a flat, expandable list and returns the organisation the user
 * finally taps. setData loads a stored organisation string for the current user through LitePal,
 * parses it, and keeps only the top entries whose pk_org matches the caller's "pk_org" extra.
 * Tapping a closed entry that has children inserts those children right after it, one level
 * deeper. Tapping an open entry removes its descendants, and tapping an entry without children
 * returns its UserOrgsData as "UserOrgsData" with RESULT_OK. The adapter shares mUserOrgsItems
 * with the activity, so every change is made in that list in place and then announced with
 * notifyDataSetChanged.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsData;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ChoiceDepartmentActivity extends TaldarexBaseActivity {

    @BindView(R.id.contacts_people_list)
    ListView orgList;
    @BindView(R.id.taldarex_title)
    TextView mTitle;
    /**
     * This list is the same instance the adapter renders. Replacing it with a new list would
     * disconnect the adapter, so it is only cleared and refilled.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    /**
     * One more than the deepest child level reached by any expansion. For example, expanding a
     * level-1 node gives its children level 2 and sets maxOpen to 3.
     */
    private double maxOpen;
    /**
     * This is the filter for the top level. If the extra is missing, TextUtils.equals matches only
     * entries whose pk_org is also null.
     */
    String pk_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_department);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.taldarex_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.taldarex_back) {
            finish();
        }
    }

    /**
     * pk_org is read and the adapter is built before setData runs at the end, because setData
     * needs both.
     */
    private void initView() {
        mTitle.setText("选择部门");
        pk_org = getIntent().getStringExtra("pk_org");
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        orgList.setAdapter(mBussinessUnitAdapter);
        orgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int j;
                // position indexes the current visible list, which includes any children already
                // expanded.
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(position);
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // 创建第二个链表并复制第一个链表到第二个中（备份所有数据）
                List<UserOrgsItem> oldUserOrgsItems = new ArrayList<>();
                // This snapshot keeps the old order readable while mUserOrgsItems is cleared and
                // rebuilt, or while entries are removed from it.
                oldUserOrgsItems.addAll(mUserOrgsItems);
                // 判断父列表打开状态&&该项组织是否有子级，执行展开或者折叠操作
                if (userOrgsItem.isOpen() == false && userOrgsItem.getChild().size() > 0) {// 展开
                    // 展开即将子数据添加到父数据后
                    userOrgsItem.setOpen(true);// 开状态设置为true
                    // The list is rebuilt as: entries up to and including the tapped one, then its
                    // children, then the rest. For example, [A, B, C] with B tapped at position 1
                    // and children b1, b2 becomes [A, B, b1, b2, C].
                    mUserOrgsItems.clear();// 清空数据
                    for (j = 0; j <= position; j++) {
                        // 将原有数据重新添加到数据中
                        mUserOrgsItems.add(oldUserOrgsItems.get(j));
                    }
                    // 将子节点添加
                    for (UserOrgsItem item : userOrgsItem.getChild()) {
                        // Children sit one level below their parent. A level-1 parent gives level
                        // 2, which the adapter can use for indentation.
                        item.setLevel(userOrgsItem.getLevel() + 1);
                        maxOpen = Math.max(maxOpen, item.getLevel() + 1);
                        mUserOrgsItems.add(item);
                    }
                    // 原有数据其余数据添加
                    for (int k = position + 1; k < oldUserOrgsItems.size(); k++) {
                        // Entries after the tapped one keep their order but shift down by the
                        // number of children inserted.
                        mUserOrgsItems.add(oldUserOrgsItems.get(k));
                    }
                } else if (userOrgsItem.isOpen() == true && userOrgsItem.getChild().size() > 0) {// 折叠，删除子数据
                    // Collapsing removes every visible descendant, not just the direct children.
                    // It finds them by climbing each entry's parent chain.
                    userOrgsItem.setOpen(false);// 开状态设置为false
                    String pk_orgs = userOrgsItem.getData().getPk_org();
                    for (int k = 0; k < oldUserOrgsItems.size(); k++) {
                        UserOrgsItem item = oldUserOrgsItems.get(k);
                        // parents starts at the entry's direct parent and moves one step up the
                        // tree on each pass that does not match.
                        String parents = item.getData().getPk_parent();
                        // There are level + 1 passes. Each pass either removes the entry because
                        // its current ancestor is the collapsed node, or climbs one step by
                        // finding the entry whose pk_org equals parents. For example, grandchild g
                        // (parent c, grandparent B) with B collapsed: pass 0 climbs from c to B,
                        // and pass 1 matches and removes g. Later passes repeat the remove, which
                        // then finds nothing.
                        for (int l = 0; l <= item.getLevel(); l++) {
                            if (pk_orgs.equals(parents)) {// 找到父级，删除
                                // Descendants are marked closed as well, so reopening the node
                                // later shows them collapsed.
                                item.setOpen(false);// 开状态改为false
                                mUserOrgsItems.remove(item);
                            } else {
                                // 子项的父级不是当前组织，则沿父级继续向上查找
                                for (int m = 0; m < oldUserOrgsItems.size(); m++) {
                                    // The climb searches only the snapshot, so it can only step
                                    // through ancestors that were visible in the list.
                                    if (oldUserOrgsItems.get(m).getData().getPk_org().equals(parents)) {
                                        parents = oldUserOrgsItems.get(m).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // This branch runs only when the tapped entry has no children, whatever its
                    // open flag says.
                    UserOrgsData data = userOrgsItem.getData();
                    Intent intent = new Intent();
                    intent.putExtra("UserOrgsData", data);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // This refresh runs after each of the three branches, including the one that is
                // finishing.
                mBussinessUnitAdapter.notifyDataSetChanged();// 刷新bussinessunitadapter
            }
        });
        // The click listener and adapter must be in place before the first load fills the list.
        setData();
    }

    private void setData() {
        // This loads the first cached organisation record whose userid is the current user's id.
        UserOrgsStrBean userOrgsStr = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        // With nothing cached, the list stays empty and the screen shows no entries.
        if (userOrgsStr == null) return;
        UserOrgsResponse mUserOrgs = new UserOrgsResponse(userOrgsStr.getUserOrgStr());
        List<UserOrgsItem> data = mUserOrgs.userOrgsBean.Result;
        // A null or empty result leaves the list as it was.
        if (data != null && data.size() > 0) {
            mUserOrgsItems.clear();
            for(UserOrgsItem itemBean :data){
                // Only the caller's organisation is kept at the top level, and its children appear
                // when it is expanded.
                if(TextUtils.equals(itemBean.getData().getPk_org(),pk_org)){
                    mUserOrgsItems.add(itemBean);
                }
            }
            mBussinessUnitAdapter.notifyDataSetChanged();
        }
    }
}
