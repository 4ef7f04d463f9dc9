/*
 * Lists the Repairpsns entries passed under the "repairpsns" extra and closes on the back button.
 * initView must run before initData because initData attaches the adapter to the list view that
 * initView looks up.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewMaintenancePersonnelAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.Repairpsns;

import java.util.ArrayList;

public class ViewMaintenancePersonnelActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView; null until then.
     */
    private ListView personalListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_maintenance_personnel);

        initView();
        initData();

    }

    private void initData() {
        ArrayList<Repairpsns> repairpsnsItems = new ArrayList<>();
        // Created over an empty list, then filled from the intent.
        ViewMaintenancePersonnelAdapter commonAdapter = new ViewMaintenancePersonnelAdapter(repairpsnsItems, this);
        personalListView.setAdapter(commonAdapter);

        Intent intent = getIntent();
        // The sender must store an ArrayList of Repairpsns under "repairpsns" for this cast to
        // hold.
        ArrayList<Repairpsns> repairpsnsItem = (ArrayList<Repairpsns>) intent.getSerializableExtra("repairpsns");
        commonAdapter.addAll(repairpsnsItem);
    }

    private void initView() {
        ((ImageView) findViewById(R.id.taldarex_back)).setOnClickListener(this);
        personalListView = (ListView) findViewById(R.id.taldarex_view_personal);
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
