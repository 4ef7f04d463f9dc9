/*
 * Shows the list of knowledge types. On start it asks the shared KnowledgeManager for the types,
 * and it replaces the adapter's data with any List the manager later sends to update.
 * KnowledgeActivity starts this screen for a result to pick a type filter.
 */
package com.taldarex.wuye.V2.knowledge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KnowledgeTypeActivity extends TaldarexBaseActivity implements Observer{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerView;
    KnowledgeTypeAdapter mTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_type);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Observing starts before the request so the reply reaches update.
        KnowledgeManager.getInstance().addObserver(this);
        showAtDialog();
        KnowledgeManager.getInstance().requestKnowledgeType();
    }

    private void initView() {
        tvTitle.setText("知识库类别");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new KnowledgeTypeAdapter(R.layout.activity_type);
        mRecyclerView.setAdapter(mTypeAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, 1));
    }

    public void choiceView(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // Any List from KnowledgeManager is taken as the type list. Notifications with other
        // payloads only close the dialog.
        if (o instanceof KnowledgeManager && arg instanceof List) {
            List typeList = (List) arg;
            mTypeAdapter.setNewData(typeList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared manager from notifying this screen once it is destroyed.
        KnowledgeManager.getInstance().deleteObserver(this);
    }
}
