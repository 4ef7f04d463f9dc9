package com.taldarex.wuye.Inspection.fragment;

import android.os.Bundle;
import android.util.Log;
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

/**
 * Shows the repair records as a list, using the same flow as the abnormal list. onCreateView binds
 * the views, then initData attaches an empty adapter and requests list type "1" from
 * AbnormalRepairManager with both time bounds blank, passing this fragment as the callback.
 * success shows the list and appends the records, and falie shows the no-data text and empties the
 * adapter. The Observer update method handles a record set, a message string or any other value.
 */
public class RepairFragment extends BaseFragment implements Observer, AbnormalRepairManager.AbnormalRepairCallBack {
//1：报修记录；0：异常记录
    private String listType = "1";
    //查询时间控制字段：默认值：""
    private String time_begin = "";
    private String time_end = "";

    private ListView mListView;
    private TextView mNoData;
    private AbnormalRepairListAdapter mAbnormalRepairListAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair
                , container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Must run after initView, because mListView is used here. The adapter mode 1 matches listType
     * "1", so rows are laid out as repair entries.
     */
    private void initData() {
        List<AbnormalRepairItem> data = new ArrayList<>();
        mAbnormalRepairListAdapter = new AbnormalRepairListAdapter(data, getContext(), 1);
        mListView.setAdapter(mAbnormalRepairListAdapter);
        // The result comes back through success or falie on this fragment.
        AbnormalRepairManager.getInstance().requestAbnormalRepair(this, listType, time_begin, time_end);
    }

    private void initView(View view) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.createLoadingDialog("数据加载中...");
        mListView = view.findViewById(R.id.taldarex_repair_list);
        mNoData = view.findViewById(R.id.taldarex_no_data_text);
    }


    @Override
    public void update(Observable o, Object arg) {
        // A record set is appended without touching visibility. A String becomes a toast. Anything
        // else, including null, clears the adapter and shows a no-data toast.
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
        // Rows are appended, not replaced, so a second successful result adds to the first. A null
        // or empty set hides the list but leaves the adapter's rows in place.
        if (datas != null && datas.size() > 0) {
            Log.d("LYW", "setData: ");
            mAbnormalRepairListAdapter.addAll(datas);
        } else {
            mListView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void success(AbnormalRepairInfo obj) {
        // The list is made visible before setData, so an empty result can still hide it again
        // right away.
        mListView.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        setData(obj);
    }

    @Override
    public void falie(String errorMsg) {
        // Failure drops errorMsg without showing it, empties the adapter and shows the no-data
        // text.
        mListView.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mAbnormalRepairListAdapter.removeAll();
    }

    @Override
    public String getTitle() {
        return "报修记录";
    }
}
