/*
 * Shows the rectification history for the bill passed in the extra "reformBillBean". initView
 * binds the views, registers as observer of a new manager, and sets up the adapter, a vertical
 * list and a spacing decoration. initData then shows the loading dialog and asks the manager for
 * the bill's records. update takes either a ReformRecordResultBean, whose bills replace the
 * adapter data, or a String shown as a toast, and closes the dialog in both cases. onDestroy
 * unregisters the observer.
 */
package com.taldarex.wuye.HouseInspectionRectification.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspectionRectification.adapter.HouseInspectionRectificationRecordAdapter;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformRecordBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformRecordResultBean;
import com.taldarex.wuye.HouseInspectionRectification.manager.HouseInspectionRectificationManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 整改记录
 */
public class HouseInspectionRectificationRecordActivity extends TaldarexBaseActivity implements Observer {
    RecyclerView mRecyclerView;
    TextView taldarex_title;
    private HouseInspectionRectificationManager manager;//管理者
    private ReformBillBean reformBillBean;//整改单数据类
    private LoadingCustomDialog customDialog;
    /**
     * Created with only its item layout; its rows arrive later through setNewData in update.
     */
    private HouseInspectionRectificationRecordAdapter adapter = new HouseInspectionRectificationRecordAdapter(R.layout.item_rectification_record_house_inspection_layout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_record);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_title.setText("整改详情");
        manager = new HouseInspectionRectificationManager();
        // Registered before initData sends the request, so the reply is not missed.
        manager.addObserver(this);
        customDialog = new LoadingCustomDialog(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        initData();
    }

    private void initData() {
        reformBillBean = (ReformBillBean) getIntent().getSerializableExtra("reformBillBean");
        // Closed again in update once the manager replies.
        customDialog.show();
        manager.reformBillListDetailNew(reformBillBean);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof ReformRecordResultBean) {
            ReformRecordResultBean reformRecordResultBean = (ReformRecordResultBean) arg;
            List<ReformRecordBean> bills = reformRecordResultBean.getBills();
            // setNewData replaces the whole list rather than appending.
            adapter.setNewData(bills);
        }else if(arg instanceof String){
            CommonToast.getInstance((String)arg).show();
        }
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling update on a destroyed activity.
        manager.deleteObserver(this);
    }

    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first row gets a 48-pixel gap above it. Position 0 gets a top offset of 48,
            // and position 1 and later get no offset.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (position == 0) {
                outRect.set(0, 48, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
