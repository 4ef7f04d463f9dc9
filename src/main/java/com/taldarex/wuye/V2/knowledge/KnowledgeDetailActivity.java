/*
 * Shows one knowledge entry's question, date, answer and attachments. The entry key and type name
 * come from the launching intent. The type name is shown at once, while the rest is requested from
 * the shared KnowledgeManager and filled in when update receives a KnowledgeDetail.
 */
package com.taldarex.wuye.V2.knowledge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KnowledgeDetailActivity extends TaldarexBaseActivity implements Observer{

    @BindView(R.id.tv_type_knowledge)
    TextView tvType;
    @BindView(R.id.tv_content_knowledge)
    TextView tvContent;
    @BindView(R.id.tv_show_time)
    TextView tvShowTime;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.recycler_detail_down_files)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_has_down_file)
    LinearLayout llDownFile;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String pkKnowledge = getIntent().getStringExtra("pk_knowledge");
        String typeName = getIntent().getStringExtra("type_name");
        tvType.setText(typeName);
        // The observer is registered before the request so the reply, delivered through update,
        // finds this screen listening.
        KnowledgeManager.getInstance().addObserver(this);
        showAtDialog();
        KnowledgeManager.getInstance().requestKnowledgeDetail(pkKnowledge);
    }

    private void initView() {
        tvTitle.setText("问答详情");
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
        // The dialog closes on any notification, but only a KnowledgeDetail from KnowledgeManager
        // is rendered. Other payloads the shared manager sends to other screens are ignored here.
        dismissAtDialog();
        if (o instanceof KnowledgeManager && arg instanceof KnowledgeDetail) {
            KnowledgeDetail detail = (KnowledgeDetail) arg;
            setData(detail);
        }
    }

    /**
     * The attachment section appears only when the entry has at least one file; a null or empty
     * list hides it. A new adapter is built each time, and setActivity passes it this activity.
     */
    private void setData(KnowledgeDetail detail) {
        tvContent.setText(detail.getQuestion());
        tvShowTime.setText(detail.getKonwledgedate());
        tvAnswer.setText(detail.getAnswer());
        List<KnowledgeDetail.BilldocBean> billDocList = detail.getBilldoc();
        if (billDocList != null && billDocList.size() > 0) {
            llDownFile.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            KnownFileAdapter fileAdapter = new KnownFileAdapter(R.layout.item_accessory_file, billDocList);
            fileAdapter.setActivity(this);
            mRecyclerView.setAdapter(fileAdapter);
        } else {
            llDownFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared manager so it stops notifying this screen after destruction.
        KnowledgeManager.getInstance().deleteObserver(this);
    }
}
