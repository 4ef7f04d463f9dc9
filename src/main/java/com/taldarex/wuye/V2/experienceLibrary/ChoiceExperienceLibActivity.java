/*
 * Shows the technical experience entries for one piece of equipment and lets the user narrow them
 * by a type picked on a second screen. onCreate binds the views, builds the list with a
 * highlighted header row, and asks the shared ExperienceLibManager for entries. The entries arrive
 * later through update, because this activity registers as an observer of that manager before it
 * sends the first request. Choosing a type opens ExperienceTypeActivity for a result, stores the
 * returned key and sends the request again. onDestroy removes the observer so the manager stops
 * notifying a finished screen.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChoiceExperienceLibActivity extends TaldarexBaseActivity implements Observer {

    TextView                  taldarex_title;
    RecyclerView              mRecyclerView;
    TextView                  mTvTypeName;
    /**
     * Type key sent with each request; it stays null until ExperienceTypeActivity returns a
     * choice, so the first request carries no type.
     */
    String                    mType;
    String                    mpk_equi;
    ExpLibAdapter             mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_experience_lib);
        ButterKnife.bind(this);
        // initView must run first: it reads mpk_equi from the intent and registers the observer,
        // and getData relies on both.
        initView();
        getData();
    }

    private void getData() {
        // The waiting dialog stays up until update is called and dismisses it.
        showAtDialog();
        ExperienceLibManager.getInstance().requestList(mpk_equi, mType);
    }

    private void initView() {
        taldarex_title.setText("技术经验库");
        mpk_equi = getIntent().getStringExtra("pk_equi");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ExperienceLibManager.getInstance().addObserver(this);
        mAdapter = new ExpLibAdapter(R.layout.item_exp_lib);
        // The header reuses the row layout, recoloured by setBg, so its three text views line up
        // with the columns of every item below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_exp_lib, null);
        TextView knowledge_lib_type = headerView.findViewById(R.id.tv_exp_lib_type);
        setBg(knowledge_lib_type);
        TextView buss_type_name = headerView.findViewById(R.id.tv_exp_lib_name);
        setBg(buss_type_name);
        TextView time = headerView.findViewById(R.id.tv_exp_lib_time);
        setBg(time);
        mAdapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setBg(TextView knowledge_lib_type) {
        knowledge_lib_type.setBackgroundColor(getResources().getColor(R.color.inspection_btn));
        knowledge_lib_type.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed before the type check, so a notification with any payload, not
        // only an ExperienceLibBean, ends the wait.
        dismissAtDialog();
        if (o instanceof ExperienceLibManager && arg instanceof ExperienceLibBean) {
            setData((ExperienceLibBean) arg);
        }
    }

    private void setData(ExperienceLibBean arg) {
        List<ExpLibItem> datas = arg.getData();
        mAdapter.setNewData(datas);
    }

    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_choice_ex_lib_type:
                // Request code 19875 must match the check in onActivityResult, or the chosen type
                // is ignored.
                startActivityForResult(new Intent(this, ExperienceTypeActivity.class), 19875);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19875 && resultCode == RESULT_OK) {
            // If the result carries no Intent, the type, the label and the list all stay as they
            // were.
            if (data != null) {
                mType = data.getStringExtra("pk_type");
                String pk_name = data.getStringExtra("pk_name");
                mTvTypeName.setText(pk_name);
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the singleton manager keeps a reference to the destroyed activity and keeps
        // calling update on it.
        ExperienceLibManager.getInstance().deleteObserver(this);
    }
}
