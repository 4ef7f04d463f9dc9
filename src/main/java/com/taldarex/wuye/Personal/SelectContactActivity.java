/*
 * Lets the user pick contacts from a grouped, expandable list and then acts on the pick according
 * to the "from" string extra. onCreate reads the work-order item from the launching intent and
 * seeds pkPsnList from the repair persons already on it. initView then builds the contact list,
 * the delete grid and the first data request, and onCreate registers with the complaint
 * add-partner manager as an Observer. The list is filled by QueryOtherRepairPersonnelManager,
 * which answers through queryOtherSuccessCallBack, or by requestContacts, which the search box
 * also uses. setContactChecked keeps mSelectContacts, and the confirm button turns it into a
 * dispatch, a transfer, a complaint partner post or a hand-off to WorkSelectHelpActivity.
 */
package com.taldarex.wuye.Personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.Adapter.ContactsSelectExpandableAdapter;
import com.taldarex.wuye.Inspection.activity.ViewInspectionDetailActivity;
import com.taldarex.wuye.Interface.QueryOtherRepairPersonnelCallBack;
import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.InternalComplaint.Adapter.DeletePartnerGridViewAdapter;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddPartnerManager;
import com.taldarex.wuye.Manager.QueryOtherRepairPersonnelManager;
import com.taldarex.wuye.Manager.WorkOrderManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity;
import com.taldarex.wuye.V2.works.workorders.WorkSelectHelpActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.QueryUserApiParameter;
import com.taldarex.wuye.net.Parameter.WorkSelectTurnParameter;
import com.taldarex.wuye.net.Response.QueryUserResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface is a callback route: Observer receives the complaint add-partner result,
 * WorkOrderManagerInterface receives the dispatch result, QueryOtherRepairPersonnelCallBack
 * receives the alternative contact list, and DeletePartnerCallBack receives taps on the delete
 * grid.
 */
public class SelectContactActivity extends TaldarexBaseActivity implements Observer,View.OnClickListener,WorkOrderManagerInterface,QueryOtherRepairPersonnelCallBack ,
        DeletePartnerGridViewAdapter.DeletePartnerCallBack{

    private final String TAG = getClass().getSimpleName();
    /**
     * When true, checking a contact replaces the previous selection and confirm acts on a single
     * person; the default false allows several.
     */
    private boolean isSingleSelect = false;
    private ExpandableListView mContactListview;
    private ContactsSelectExpandableAdapter mContactAdapter;
    private EditText mSearchEditView;
    /**
     * Null until requestContacts succeeds, so the adapter is first built with a null array;
     * queryOtherSuccessCallBack feeds the adapter directly and does not set this field.
     */
    private ContactsClientItem[] mContactItems;

    /**
     * In multi-select mode it holds no two equal items, because setContactChecked checks contains
     * before adding.
     */
    public ArrayList<ContactsItem> mSelectContacts = new ArrayList<>();
    /**
     * Defaults to -1 when the extra is absent; only the value 222 changes where callBackSuccess
     * navigates.
     */
    private int inspectiondispath;
    /**
     * getStringExtra can replace the empty default with null; every comparison is written as
     * "literal".equals(from), so a null value simply matches no branch.
     */
    private String from = "";
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private ArrayList<Repairpsns> mRepairpsns;
    private DeletePartnerGridViewAdapter mPartnerGridViewAdapter;
    private String pk_bill;
    private String entitytypeid;
    private ComplaintAddPartnerManager addPartnerManager;//投诉增援人员管理
    /**
     * psn keys of the persons already on the order. The delete grid removes keys from it, and the
     * complaint confirm sends what remains together with the new picks.
     */
    private List<String> pkPsnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        Intent intent = getIntent();
        if(intent != null){
            isSingleSelect = getIntent().getBooleanExtra("single_select_contact",false);
            inspectiondispath = intent.getIntExtra("view_inspection_dispath", -1);
            mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
            from = intent.getStringExtra("from");
            // pk_bill and entitytypeid identify the order in the contact query, the dispatch call
            // and the complaint partner post.
            pk_bill = mWorkOrderDetailItem.getPk_bill();
            entitytypeid = mWorkOrderDetailItem.getEntitytypeid();
            mRepairpsns = mWorkOrderDetailItem.getRepairpsns();
            if(mRepairpsns != null && mRepairpsns.size()>0){
                for (Repairpsns repairpsns : mRepairpsns){
                    pkPsnList.add(repairpsns.getPsnpk());
                }
            }
        }
        // initView must run after the extras are read, because it branches on from and hands
        // mRepairpsns to the delete grid.
        initView();

        addPartnerManager = ComplaintAddPartnerManager.getInstance();
        // The manager is shared through getInstance, so onDestroy removes this observer again;
        // otherwise a finished activity would still receive updates.
        addPartnerManager.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        addPartnerManager.deleteObserver(this);
        super.onDestroy();
    }


    private void initView(){
        findViewById(R.id.taldarex_title_bar_back_btn).setOnClickListener(this);
        findViewById(R.id.select_contacts_confirm_btn).setOnClickListener(this);
        mContactListview = (ExpandableListView) findViewById(R.id.select_contacts_expandable_list);
        mSearchEditView = (EditText) findViewById(R.id.select_contacts_search);

        // mContactItems is still null at this point; rows appear once a request calls
        // setClientItems.
        mContactAdapter = new ContactsSelectExpandableAdapter(this,mContactItems);
        mContactListview.setAdapter(mContactAdapter);

        // Passing null removes the default expand/collapse arrow from group rows.
        mContactListview.setGroupIndicator(null);

        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; returning false for other actions leaves them
                // to the default handling.
                boolean result = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:{
                        //收起键盘
                        InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the search request is sent, so the results
                        // are not covered.
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        //搜索
                        requestContacts(mSearchEditView.getText().toString());
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });

        // Picks the first data source: "转单" and "派单" query other repair personnel with type "1",
        // "增援" uses type "2", and any other value (including null and "投诉") loads contacts through
        // requestContacts with no name filter.
        if ("转单".equals(from)) {
            //转单
            QueryOtherRepairPersonnelManager.getInstance().postQueryOtherRepairPersonnel(this, pk_bill, entitytypeid,"1");

        } else if ("增援".equals(from)) {
            //增援
            QueryOtherRepairPersonnelManager.getInstance().postQueryOtherRepairPersonnel(this, pk_bill, entitytypeid,"2");

        } else if ("派单".equals(from)) {
            //派单
            QueryOtherRepairPersonnelManager.getInstance().postQueryOtherRepairPersonnel(this, pk_bill, entitytypeid,"1");
        } else {
            //查询
            requestContacts(null);
        }

        // The grid shows the repair persons already on the order and calls back into
        // deleteOnClickListener when one is removed.
        GridView mDeleteGridView = (GridView)findViewById(R.id.taldarex_delete_partner_grid_view);
        mPartnerGridViewAdapter = new DeletePartnerGridViewAdapter(this,
                mRepairpsns,this);
        mDeleteGridView.setAdapter(mPartnerGridViewAdapter);
    }


    private void requestContacts(String userNameStr){
        // The URL is the PM server address, the contacts path and a query string built from the
        // name; the name is null on first load and the typed text when searching.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_CONTACTS_URL + new QueryUserApiParameter(userNameStr).getRequestString());

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                QueryUserResponse responseData = new QueryUserResponse(data);
                // Only a CODE_OK result replaces the list; any other result code, and any
                // transport failure in onFailure, shows the same failure toast and leaves the
                // current rows as they are.
                if (Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    List<ContactsClientItem> details = responseData.contactsListInfo.getDetails();
                    ContactsClientItem[] mClientItems = new ContactsClientItem[details.size()];
                    // toArray fills the presized array and returns it, so mContactItems and the
                    // adapter get every detail in server order.
                    mContactItems = details.toArray(mClientItems);
                    mContactAdapter.setClientItems(mContactItems);


                } else {
                    CommonToast.getInstance("查询联系人失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("查询联系人失败",Toast.LENGTH_SHORT).show();
            }
        });
        // The call returns at once; the listener runs when the response arrives, so the list can
        // change after the user has started ticking.
        LiteHttpManager.getInstance().executeAsync(request);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_title_bar_back_btn:
                onBackPressed();

                break;
            case R.id.select_contacts_confirm_btn:
                // An empty selection only shows a toast and keeps the screen open.
                if(mSelectContacts.size()>0){
                    if(!isSingleSelect){
                        // The complaint path is only reached in multi-select mode; it sends the
                        // full partner list, not just the additions.
                        if("投诉".equals(from)){
                            //投诉增援人员
                            StringBuilder mbuilder = new StringBuilder();
                            // Existing keys come first, then new picks, each followed by a comma;
                            // for existing [A, B] and pick C the builder holds "A,B,C,".
                            for(String pkPsn : pkPsnList){
                                mbuilder.append(pkPsn).append(",");
                            }

                            for(ContactsItem mContactsItem : mSelectContacts){
                                mbuilder.append(mContactsItem.getPk_psn()).append(",");
                            }

                            // Because at least one contact is selected, there is always a trailing
                            // comma to strip, turning "A,B,C," into "A,B,C".
                            mbuilder.deleteCharAt(mbuilder.length()-1);

                            String partnersPkPsn = mbuilder.toString();
                            Log.d(TAG, "onClick: "+partnersPkPsn );
                            Log.d(TAG, "onClick: "+pk_bill+"  1  "+partnersPkPsn);
                            // The outcome does not come back here but through update(), which this
                            // activity receives as an observer.
                            addPartnerManager.postAddPartner(pk_bill,"1",partnersPkPsn);
                        }else {
                            // 多选联系人
                            Intent intent = new Intent(this, WorkSelectHelpActivity.class);
                            intent.putExtra("contacts_item",mSelectContacts);
                            intent.putExtra("workDetailItem",mWorkOrderDetailItem);
                            startActivity(intent);

                        }


                    }else {
                        // 单选联系人：派单或转单
                        ContactsItem selectContact = mSelectContacts.get(0);
                        if ("派单".equals(from)) {
                            // "派单" dispatches through WorkOrderManager, which reports back through
                            // callBackSuccess or callBackFail; every other from value, including
                            // "转单", transfers the order through postWorkTurn.
                            WorkOrderManager.getInstance().postWorkOrderData(this, selectContact.getPk_psn(),
                                    pk_bill, entitytypeid, "1", "2");
                        } else {
                            postWorkTurn(selectContact.getPk_psn());
                        }
                    }
                }else {
                    CommonToast.getInstance("还未选择联系人").show();
                }
                break;
        }
    }

    /**
     * Public entry point for changing the selection. In single-select mode a check clears the
     * list, stores the item and refreshes the whole list so the earlier tick redraws. In
     * multi-select mode a check adds the item only if no equal item is present. An uncheck removes
     * the first equal item and does nothing if none is there.
     */
    public void setContactChecked(ContactsItem item,boolean isChecked){
        if (isChecked){
            if(isSingleSelect){
                mSelectContacts.clear();
                mSelectContacts.add(item);
                mContactAdapter.notifyDataSetChanged();
            }else{
                if(!mSelectContacts.contains(item)){
                    mSelectContacts.add(item);
                }
            }
        }else {
            mSelectContacts.remove(item);
        }
    }

    private void postWorkTurn(String pkPerson) {
        // The transfer request carries the order's bill key and entity type from
        // mWorkOrderDetailItem plus the chosen person's key.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_OPRETION_TURN +
                new WorkSelectTurnParameter(mWorkOrderDetailItem.getPk_bill(), mWorkOrderDetailItem.getEntitytypeid(),
                        pkPerson).getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String jsonString, Response<String> response) {
                super.onSuccess(jsonString, response);
                ResponseData mResponse = new ResponseData(jsonString);
                // Only an explicit CODE_FAIL counts as failure; any other result, including a null
                // mResult, is treated as a successful transfer.
                if (mResponse.mResult != null && Utils.isStringEquals(mResponse.mResult,
                        ResponseData.CODE_FAIL)) {
                    JSONObject object = null;
                    try {
                        // The body is parsed again to read failmessage; optString returns an empty
                        // string when that field is missing, so the toast then shows only the
                        // prefix.
                        object = new JSONObject(jsonString);
                        CommonToast.getInstance("转单失败！" + object.optString("failmessage"),
                                Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonToast.getInstance("转单失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonToast.getInstance("转单成功！", Toast.LENGTH_SHORT).show();
                    // After a transfer the order detail screen is opened without extras and this
                    // screen finishes.
                    Intent intent = new Intent(SelectContactActivity.this, WorkOrderDetailActivity.class);
                    startActivity(intent);
                    SelectContactActivity.this.finish();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("转单失败！", Toast.LENGTH_SHORT).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void callBackSuccess(String result) {
        CommonToast.getInstance("派单成功！",Toast.LENGTH_SHORT).show();
        Intent intent;
        // An inspection launch (222) returns to the inspection detail screen; every other value
        // returns to the work order list. Both use CLEAR_TOP and set workOrderDispath to true.
        if (inspectiondispath == 222){
            intent = new Intent(this, ViewInspectionDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("workOrderDispath",true);
        }else{
            intent = new Intent(this, WorkOrdersActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("workOrderDispath",true);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void callBackFail(String result) {
        CommonToast.getInstance("派单失败！",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryOtherSuccessCallBack(ContactsClientItem[] contactItems) {
        // Replaces the adapter rows; the current selection in mSelectContacts is kept.
        mContactAdapter.setClientItems(contactItems);
    }

    @Override
    public void queryOtherFailCallBack() {
        CommonToast.getInstance("查询失败！",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // A non-null argument is taken as an error message string and shown; null means the
        // partners were added, so the launching intent is returned with RESULT_OK and the screen
        // closes.
        if(arg != null){
            CommonToast.getInstance((String) arg).show();
        } else {
            CommonToast.getInstance("增加成功").show();
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    @Override
    public void deleteOnClickListener(int position) {

        // Removing the key from pkPsnList keeps the deleted person out of a later complaint post;
        // the grid row is then removed as well.
        Repairpsns repairPersonItem = (Repairpsns) mPartnerGridViewAdapter.getItem(position);

        String pkPsn = repairPersonItem.getPsnpk();
        if (pkPsnList.contains(pkPsn)){
            pkPsnList.remove(pkPsn);
        }
        mPartnerGridViewAdapter.removeItem(position);

    }
}
