/*
 * Shows the abnormal records as a list. onCreateView binds the views, then initData attaches an
 * empty adapter and asks AbnormalRepairManager for list type "0" with both time bounds blank,
 * passing this fragment as the callback. A successful result shows the list and appends its
 * records, while an empty result or a failure shows the no-data text instead. The Observer update
 * method handles a record set, a message string or anything else.
 */
package com.taldarex.wuye.Inspection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.AbnormalRepairListAdapter;
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairInfo;
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairItem;
import com.taldarex.wuye.Inspection.manager.AbnormalRepairManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AbnormalFragment extends BaseFragment implements Observer, AbnormalRepairManager.AbnormalRepairCallBack {
    //1：报修记录；0：异常记录
    private String listType = "0";
    //查询时间控制字段：默认值：""
    private String time_begin = "";
    private String time_end = "";

    private ListView mListView;
    private TextView mNoData;
    private AbnormalRepairListAdapter mAbnormalRepairListAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abnormal
                , container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Must run after initView, because the adapter is attached to mListView. The adapter's mode
     * argument 0 matches listType.
     */
    private void initData() {
        List<AbnormalRepairItem> data = new ArrayList<>();
        mAbnormalRepairListAdapter = new AbnormalRepairListAdapter(data, getContext(), 0);
        mListView.setAdapter(mAbnormalRepairListAdapter);
        AbnormalRepairManager.getInstance().requestAbnormalRepair(this, listType, time_begin, time_end);
    }

    private void initView(View view) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.createLoadingDialog("数据加载中...");
        mListView = view.findViewById(R.id.taldarex_abnormal_list);
        mNoData = view.findViewById(R.id.taldarex_no_data_text);
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only a non-empty record set adds rows. A String is shown as a toast. Any other value,
        // null included, empties the adapter and shows a no-data toast. Visibility is not reset
        // here, so a list hidden by an earlier empty result stays hidden.
        if (arg instanceof AbnormalRepairInfo) {
            setData((AbnormalRepairInfo) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            mAbnormalRepairListAdapter.removeAll();
            CommonToast.getInstance("没有数据").show();
        }
    }

    private void setData(AbnormalRepairInfo column) {
        List<AbnormalRepairItem> datas = column.getDatas();
        // addAll appends to whatever the adapter already holds. A null or empty set hides the list
        // without clearing the adapter.
        if (datas != null && datas.size() > 0) {
            mAbnormalRepairListAdapter.addAll(datas);
        } else {
            mListView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(AbnormalRepairInfo obj) {
        // Visibility is reset before setData so that a non-empty result shows the list again after
        // an earlier empty or failed one.
        mListView.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        setData(obj);
    }

    @Override
    public void falie(String errorMsg) {
        // The error text is not shown to the user. The adapter is emptied and the no-data text is
        // shown.
        mListView.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mAbnormalRepairListAdapter.removeAll();
    }

    @Override
    public String getTitle() {
        return "异常记录";
    }

}
