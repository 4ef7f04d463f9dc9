/*
 * Hosts ContactsAllFragment so the user can pick a person, then returns that person's name,
 * organization name and person key to the caller and finishes. ButterKnife.bind fills
 * taldarex_title and taldarex_right_title, so it must run after setContentView and before initView
 * reads the right title.
 */
package com.taldarex.wuye.V2.personPosition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.contacts.ContactsAllFragment;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

public class StringListActivity extends TaldarexBaseActivity implements ContactsAllFragment.ContactsAllFragmentListener{
    /**
     * Assigned by ButterKnife.bind; null until onCreate binds them.
     */
    TextView taldarex_title;
    TextView taldarex_right_title;
    private ContactsAllFragment contactsAllFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_string_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        taldarex_right_title.setText("刷新");
        // The fragment replaces whatever the container holds, and registering this activity as its
        // listener is how item taps reach onItemClick.
        contactsAllFragment=ContactsAllFragment.newInstance(false);
        contactsAllFragment.setContactsAllFragmentListener(this);
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_string_list_fragment,contactsAllFragment);
        // commit() is asynchronous, so the fragment attaches later and not before initView
        // returns.
        transaction.commit();
    }

    @Override
    public void onItemClick(QueryPersonInfo queryPersonInfo) {
        Intent intent = new Intent();
        intent.putExtra("name", queryPersonInfo.getPsnname());
        intent.putExtra("org_name", queryPersonInfo.getOrgname());
        intent.putExtra("pkPerson", queryPersonInfo.getPk_psn());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reached through the binding's listeners on the back container and the right title; the
     * refresh case asks the fragment to reload organizations and people.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back_title://点击返回
                finish();
                break;
            case R.id.taldarex_right_title://刷新
                contactsAllFragment.requestUserOrgsAndPerson();
                break;
                default:
                    break;
        }
    }
}
