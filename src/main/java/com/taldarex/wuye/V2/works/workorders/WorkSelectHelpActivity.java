/*
 * Shows the contacts passed in by the caller and, on submit, posts them as helpers on the given
 * work order. onCreate reads the two intent extras and lists the contacts. onClick routes the back
 * and submit buttons. postHelp joins the contact keys into one comma-separated value and posts it
 * as a URL-encoded form, together with the user, account, bill key and entity type. A reply equal
 * to ResponseData.CODE_OK shows a success toast and closes the screen; any other result leaves the
 * screen open.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.Adapter.TwoLineListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 申请增援: the people chosen in the contact picker ("contacts_item") join the order ("workDetailItem") as helpers.
 */
public class WorkSelectHelpActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * The same list that fills the on-screen rows is joined into the request in postHelp, so the
     * people shown are exactly the people sent.
     */
    private ArrayList<ContactsItem> mContacts;
    private WorkOrderDetailItem mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_select_help);
        // Both extras are unchecked casts of Serializable values, so their types depend on what
        // the caller put under these keys.
        mContacts = (ArrayList<ContactsItem>) getIntent().getSerializableExtra("contacts_item");
        mDetail = (WorkOrderDetailItem) getIntent().getSerializableExtra("workDetailItem");
        findViewById(R.id.back_id).setOnClickListener(this);
        findViewById(R.id.work_select_help_submit).setOnClickListener(this);
        ((ListView) findViewById(R.id.work_select_help_list)).setAdapter(new TwoLineListAdapter<ContactsItem>(mContacts, this) {
            @Override
            protected String firstLine(ContactsItem item) {
                return item.getPsnname();
            }

            @Override
            protected String secondLine(ContactsItem item) {
                return item.getPositionname();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            finish();
        } else if (v.getId() == R.id.work_select_help_submit) {
            postHelp();
        }
    }

    private void postHelp() {
        StringBuilder psns = new StringBuilder();
        for (ContactsItem item : mContacts) {
            // The comma goes before every key except the first, so keys A, B and C become "A,B,C",
            // and an empty contact list sends an empty string.
            psns.append(psns.length() == 0 ? "" : ",").append(item.getPk_psn());
        }
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_OPRETION_HELP);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("pk_bill", mDetail.getPk_bill()));
        params.add(new NameValuePair("entitytypeid", mDetail.getEntitytypeid()));
        params.add(new NameValuePair("pk_psns", psns.toString()));
        // Passing HttpMethods.Post here sets the method together with the form body.
        request.setHttpBody(new UrlEncodedFormBody(params), HttpMethods.Post);
        // The dialog is shown just before the async call, and both callbacks dismiss it.
        showAtDialog();
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                dismissAtDialog();
                ResponseData data = new ResponseData(s);
                // The constant is the receiver of equals, so a reply with a null result code
                // counts as a failure instead of throwing.
                if (ResponseData.CODE_OK.equals(data.mResult)) {
                    CommonToast.getInstance("增援成功！").show();
                    finish();
                } else {
                    // A null server message adds nothing, so the toast never ends with the text
                    // "null".
                    CommonToast.getInstance("增援失败！" + (data.mMsg == null ? "" : data.mMsg)).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                dismissAtDialog();
                // A network failure gives the same failure text without any exception details.
                CommonToast.getInstance("增援失败！").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
