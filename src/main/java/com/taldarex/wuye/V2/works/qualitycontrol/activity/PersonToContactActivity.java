/*
 * Lets the user pick one contact from an expandable list of client groups and returns it to the
 * caller as an Activity result. When a network is available, contacts come through the
 * PeopleContactManager singleton, and the answer arrives in update() as an Observer notification.
 * Offline, the current user's ContactsClientItem rows are read from the LitePal database instead.
 * Either source is turned into an array and handed to the adapter. setContactChecked keeps
 * mSelectContacts to at most one entry, and the confirm button returns that entry under the
 * contactsItem extra.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.ContactsSelectExpandableAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.PeopleContactManager;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class PersonToContactActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer
{
    private ExpandableListView mContactListview;
    private ContactsSelectExpandableAdapter mContactAdapter;
    private PeopleContactManager mPeopleContactManager;
    private LoadingDialog mLoadingDialog;
    private EditText mSearchEditView;

    private ContactsClientItem[] mContactItems;

    /**
     * Holds at most one contact, since every check clears it first; confirm returns element 0.
     */
    public ArrayList<ContactsItem> mSelectContacts = new ArrayList<>();
    private Context mContext=this;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_to_contact);

        // initView must run first, because it creates the loading dialog and adapter that initData
        // uses.
        initView();

        initData();
    }

    @Override
    protected void onDestroy()
    {
        mPeopleContactManager.deleteObserver(this);
        super.onDestroy();
    }

    private void initData() {

        mPeopleContactManager = PeopleContactManager.getInstance();
        mPeopleContactManager.addObserver(this);

        // Online, the result comes back later through update(). Offline, rows stored for the
        // current user id are loaded, with the true flag asking LitePal to load associations
        // eagerly.
        if (Utils.isNetConnect(mContext)) {
            mPeopleContactManager.requestPeopleContact();
            mLoadingDialog.setVisible();
        } else {
            // 离线模式
            DataSupport.where("userid = ?", App.getMyApplication().getUserId_2())
                    .findAsync(ContactsClientItem.class,true).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> list) {
                    // Every stored client item fills the adapter. An empty result only shows a
                    // toast asking the user to sync online.
                    if(list!=null && list.size()>0) {
                        // A presized array makes toArray return a ContactsClientItem[], the form
                        // the adapter takes.
                        ContactsClientItem[] contactsClientItems = list.toArray(new ContactsClientItem[list.size()]);
                        mContactAdapter.setClientItems(contactsClientItems);
                    }else{
                        CommonToast.getInstance("本地无数据，请联网同步").show();
                    }
                }
            });
        }

    }

    private void initOffLineData() {
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2())
                .findAsync(ContactsClientItem.class,true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list)
            {
                if (list != null && list.size() > 0)
                {
                    ContactsClientItem[] contactsClientItems = list.toArray(new ContactsClientItem[list.size()]);
                    mContactAdapter.setClientItems(contactsClientItems);
                }else{

                    DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.cancel();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            mPeopleContactManager.requestPeopleContact();
                            mLoadingDialog.setVisible();
                            DialogUtils.robDialog.cancel();
                        }

                        @Override
                        public void onClickListener() {

                        }
                    }).setDialog(2,PersonToContactActivity.this,"没有联系人数据，是否去同步","取消","确定");
                }
            }
        });
    }

    private void initView()
    {

        // Built here, before initData, because the network path shows it immediately.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        mSearchEditView = (EditText) findViewById(R.id.select_contacts_search);
        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
            {
                // Only the search action is handled, and it only hides the soft keyboard.
                // Returning true consumes the action; other actions return false so default
                // handling applies.
                if (i == EditorInfo.IME_ACTION_SEARCH)
                {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.select_contacts_confirm_btn).setOnClickListener(this);
        findViewById(R.id.title_button_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_textView)).setText("");

        mContactListview = (ExpandableListView) findViewById(R.id.select_contacts_expandable_list);
        mContactAdapter = new ContactsSelectExpandableAdapter(this, mContactItems);
        mContactListview.setAdapter(mContactAdapter);
        // Passing null removes the default expand/collapse indicator from group rows.
        mContactListview.setGroupIndicator(null);

    }


    public void setContactChecked(ContactsItem contactsItem, boolean isChecked)
    {
        if (isChecked)
        {
            // Checking a contact discards any earlier choice, so selection is single-choice. The
            // list is then refreshed so rows can redraw against the new choice.
            mSelectContacts.clear();
            mSelectContacts.add(contactsItem);
            mContactAdapter.notifyDataSetChanged();
        } else
        {
            // Unchecking removes by equals(), so a contact that is not the current choice leaves
            // the list unchanged.
            mSelectContacts.remove(contactsItem);
        }
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.select_contacts_confirm_btn:


                Intent resultIntent = getIntent();
                // With a choice, RESULT_OK carries the first contact under contactsItem. Otherwise
                // RESULT_CANCELED is set on the same launching intent.
                if (mSelectContacts != null && mSelectContacts.size() > 0)
                {

                    resultIntent.putExtra("contactsItem", mSelectContacts.get(0));

                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else
                {
                    setResult(Activity.RESULT_CANCELED, resultIntent);
                }
                finish();
                break;

            case R.id.title_button_back:
                finish();
                break;

        }
    }

    @Override
    public void update(Observable observable, Object object)
    {
        if (observable instanceof PeopleContactManager)
        {
            // Any manager notification hides the dialog, but only a ContactsListInfo payload fills
            // the list.
            mLoadingDialog.setGone();
            if (object instanceof ContactsListInfo)
            {
                ContactsListInfo contactsListInfo = (ContactsListInfo) object;
                setData(contactsListInfo);
            }
        }
    }

    private void setData(ContactsListInfo contactsListInfo) {
        List<ContactsClientItem> details = contactsListInfo.getDetails();
        // The network details are converted to the same array form as the offline path and replace
        // the adapter's items.
        ContactsClientItem[] items = details.toArray(new ContactsClientItem[details.size()]);
        mContactAdapter.setClientItems(items);
    }
}
