/*
 * Shows a read-only list of Waitpsns entries that the caller passes as a serializable ArrayList
 * under "view_help_person_list", with a back button that closes the screen. initView creates the
 * adapter over an empty list, and initData then fills it, so initView must run first.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewHelpPersonnelListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.Waitpsns;

import java.util.ArrayList;

public class ViewHelpPersonListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private ViewHelpPersonnelListAdapter mViewHelpPersonnelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_help_person_list);
        initView();
        initData();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.taldarex_view_help_person_list);

        ArrayList<Waitpsns> waitpsnsItems = new ArrayList<>();
        // Starts empty so the list view is attached before any data arrives.
        mViewHelpPersonnelAdapter = new ViewHelpPersonnelListAdapter(waitpsnsItems, this);
        listView.setAdapter(mViewHelpPersonnelAdapter);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must put an ArrayList of Waitpsns under this key, or the cast fails.
        ArrayList<Waitpsns> waitpsnsItem = (ArrayList<Waitpsns>) intent.getSerializableExtra("view_help_person_list");

        // A missing extra leaves the list empty.
        if (waitpsnsItem != null) {
            mViewHelpPersonnelAdapter.addAll(waitpsnsItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            default:
                break;
        }
    }
}
