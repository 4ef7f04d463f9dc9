/*
 * Screen that lists the contacts of the client whose key arrives in the "pkClient" extra. It
 * creates its own QueryContactManager, observes it and asks for the contacts. Every reply arrives
 * in update, which either refills the list or handles the result of a delete. A long press
 * confirms and then deletes a contact, while a tap or the add button opens the edit screen with
 * request code 101. A successful return from that screen triggers a reload, and the observer is
 * removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.ContactorListAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryContactManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 联系人列表
 */
public class ContactorListActivity extends TaldarexBaseActivity implements Observer,View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    private Context mContext=this;
    private ListView mContactorList;
    private QueryContactManager queryContactorManager;
    private ContacterInfo mContacterInfo;
    private String TAG = this.getClass().getSimpleName();
    private ImageView mContactorBack;
    private String pkClient;

    /**
     * List object that was handed to the adapter; it is refilled in place so that
     * notifyDataSetChanged refreshes the rows.
     */
    private List<ContacterDetailBean> data=new ArrayList<>();
    private ContactorListAdapter contactorListAdapter;
    /**
     * Row waiting to be removed once the delete result arrives; -1 means no delete is pending.
     */
    private int deletePosition=-1;//删除的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_contactor_list);

        Intent intent = getIntent();
        pkClient = intent.getStringExtra("pkClient");
        initView();
        initData();
    }

    private void initData() {
        queryContactorManager=new QueryContactManager();
        queryContactorManager.addObserver(this);
        // The contacts arrive later through update.
        queryContactorManager.postQueryContactorByHolder(pkClient);
    }

    private void initView() {
        TextView mAdd = (TextView) findViewById(R.id.taldarex_right_title);
        mContactorList = (ListView) findViewById(R.id.taldarex_contactor_list);
        mContactorBack = (ImageView) findViewById(R.id.taldarex_contactor_back);
        mContactorBack.setOnClickListener(this);
        mAdd.setText("新增");
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUpdatePage(null);
            }
        });

        contactorListAdapter=new ContactorListAdapter(data,mContext);
        mContactorList.setAdapter(contactorListAdapter);
        mContactorList.setOnItemLongClickListener(this);
        mContactorList.setOnItemClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        TwoButtonDialog dialog = new TwoButtonDialog(this,"是否删除此联系人?",new TwoButtonDialog.DialogClickListener(){
            @Override
            public void sureBtnClick() {
                // The position is stored before the request so that update knows which row to
                // remove when the success message comes back.
                showAtDialog();
                deletePosition=position;
                queryContactorManager.deleteContactPerson(data.get(position).pk_guest);
            }

            @Override
            public void negativeClick() {

            }
        });
        dialog.showDialog();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passing a contact opens the edit screen prefilled with it, while the add button passes
        // null to create a new contact.
        toUpdatePage(data.get(position));
    }

    /**
     * 跳转到编辑联系人页面
     * @param detailBean
     */
    public void toUpdatePage(ContacterDetailBean detailBean){
        Intent intent=new Intent(this,UpdateContactListActivity.class);
        // With no bean, the edit screen receives only pkClient.
        if (detailBean!=null){
            intent.putExtra("detailBean",detailBean);
        }
        intent.putExtra("pkClient",pkClient);
        // 101 is the request code that onActivityResult checks before reloading.
        startActivityForResult(intent,101);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification, whether success or failure, ends the loading dialog.
        dismissAtDialog();
        if (arg instanceof ContacterInfo){
            mContacterInfo=(ContacterInfo)arg;
            setData(mContacterInfo);
        }else if (arg instanceof String){
            String result=(String)arg;
            // A row is removed only when the reply is exactly the delete-success text; every other
            // String is shown as the no-contacts toast.
            if ("删除联系人成功".equals(result)){
                CommonToast.getInstance(result).show();
                if (deletePosition>=0){
                    data.remove(deletePosition);
                    contactorListAdapter.notifyDataSetChanged();
                }
                // Reset so that a later success message cannot remove another row.
                deletePosition=-1;
            }else {
                CommonToast.getInstance("暂无联系人数据").show();
            }
        }
    }

    private void setData(ContacterInfo contacterInfo){
        // Reads the contact list of the first element of data, so the reply is expected to contain
        // at least one entry.
        List<ContacterDetailBean> link_list = contacterInfo.data.get(0).linklist;
        // Cleared and refilled rather than reassigned, so the list object handed to the adapter
        // stays the same.
        data.clear();
        data.addAll(link_list);
        contactorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_contactor_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 101 with RESULT_OK, so a cancelled edit leaves the list
        // unchanged.
        if (requestCode==101&&resultCode==RESULT_OK){
            showAtDialog();
            queryContactorManager.postQueryContactorByHolder(pkClient);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queryContactorManager.deleteObserver(this);
    }
}
