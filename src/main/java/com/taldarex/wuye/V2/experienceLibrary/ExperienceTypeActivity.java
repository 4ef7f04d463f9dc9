/*
 * Lets the user pick a technical-library category from a list fetched through the shared
 * ExperienceLibManager. onCreate sets up a vertical list with dividers and registers this activity
 * as an observer. It then shows a waiting dialog and requests the types, and update fills the
 * adapter when a List arrives. onDestroy unregisters the observer again.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ExperienceTypeActivity extends TaldarexBaseActivity implements Observer {

    TextView               tvTitle;
    RecyclerView mRecyclerView;
    ExperienceTypeAdapter mTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_type);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Registering before requestTypes ensures a notification that arrives quickly is not
        // missed.
        ExperienceLibManager.getInstance().addObserver(this);
        showAtDialog();
        ExperienceLibManager.getInstance().requestTypes();
    }

    private void initView() {
        tvTitle.setText("技术库类别");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new ExperienceTypeAdapter(R.layout.activity_type);
        mRecyclerView.setAdapter(mTypeAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, LinearLayoutManager.VERTICAL));
    }

    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog closes on any notification, even one whose payload is not a List.
        dismissAtDialog();
        if (o instanceof ExperienceLibManager && arg instanceof List) {
            // The raw List goes to the adapter without checking its element type.
            List knowLedgeTypes = (List) arg;
            mTypeAdapter.setNewData(knowLedgeTypes);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a singleton, so the observer is removed to keep it from calling this
        // destroyed activity.
        ExperienceLibManager.getInstance().deleteObserver(this);
    }
}
