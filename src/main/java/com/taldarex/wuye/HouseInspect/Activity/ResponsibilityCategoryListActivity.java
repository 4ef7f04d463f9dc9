/*
 * Lets the user pick a responsibility category and returns it to the caller. On creation it builds
 * its own HouseInspectionRectificationManager, observes it, shows a loading dialog and calls
 * queryReportingList(). update() either fills the adapter with the details of a
 * ResponsibilityCategoryResultBean or shows a String as a toast, and then closes the dialog.
 * Tapping a row finishes with RESULT_OK and that row's bean under the extra "categoryBean".
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.ResponsibilityCategoryListAdapter;
import com.taldarex.wuye.HouseInspect.Bean.ResponsibilityCategoryBean;
import com.taldarex.wuye.HouseInspect.Bean.ResponsibilityCategoryResultBean;
import com.taldarex.wuye.HouseInspectionRectification.manager.HouseInspectionRectificationManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ResponsibilityCategoryListActivity extends TaldarexBaseActivity implements Observer{
    RecyclerView mRecyclerView;
    TextView taldarex_title;

    /**
     * Created together with the field, so it exists before initView attaches it; its rows arrive
     * later through setNewData.
     */
    private ResponsibilityCategoryListAdapter adapter = new ResponsibilityCategoryListAdapter(R.layout.item_responsibility_category_layout);
    private HouseInspectionRectificationManager manager;
    private LoadingCustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responsibility_category_list_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        taldarex_title.setText("责任类别");
        customDialog = new LoadingCustomDialog(this);
        // A new instance per screen, observed only by this activity and released from it in
        // onDestroy.
        manager = new HouseInspectionRectificationManager();
        manager.addObserver(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data is only ever set from getDetails().
                // putExtra needs the bean to be Serializable or Parcelable.
                ResponsibilityCategoryBean desc = (ResponsibilityCategoryBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("categoryBean",desc);
                // Only a row tap sets a result; leaving through back finishes without one.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        initData();
    }

    private void initData() {
        // The dialog is shown before the query and closed in update(), whatever the outcome.
        customDialog.show();
        manager.queryReportingList();
    }

    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.back){
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if(arg instanceof ResponsibilityCategoryResultBean){
            List<ResponsibilityCategoryBean> descList = ((ResponsibilityCategoryResultBean) arg).getDetails();
            adapter.setNewData(descList);
        }else if(arg instanceof String){
            // Any String from the manager is shown as a toast, and the list keeps its earlier
            // data.
            CommonToast.getInstance((String)arg).show();
        }
        // Closed after either outcome; the isShowing check avoids dismissing a dialog that is
        // already gone.
        if(customDialog.isShowing()){
            customDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's observers so no update reaches it after
        // destruction.
        manager.deleteObserver(this);
    }
}
