/*
 * Lists unfinished items of one kind, work orders, inspections or quality checks, chosen by
 * querytype, with endless scrolling. getInstance attaches the query values as the arguments;
 * onCreateView copies them into the fields that initView and every request read, then builds the
 * adapter for that kind, requests page 0 and registers with SuccessHomeListManager as an Observer.
 * update routes each result by its payload type to the matching set method, which fills or
 * extends the list and advances currenpage; the load-more listener then requests the page that
 * currenpage names.
 * Tapping a row opens the detail screen for that kind of item.
 */
package com.taldarex.wuye.V2.query.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.QualitySuccessDetailActivity;
import com.taldarex.wuye.V2.query.adapter.UnOrderInspectionAdapter;
import com.taldarex.wuye.V2.query.adapter.UnOrderQualityAdapter;
import com.taldarex.wuye.V2.query.adapter.UnOrderWorkListAdapter;
import com.taldarex.wuye.V2.query.bean.UNOrderPZData;
import com.taldarex.wuye.V2.query.bean.UnOrderPZListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkData;
import com.taldarex.wuye.V2.query.bean.UnOrderWorkListBean;
import com.taldarex.wuye.V2.query.bean.UnOrderXJListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetaileActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QueryNnOrderFragment extends Fragment implements Observer {
    private RecyclerView rlvSuccess;

    /**
     * Only one of these three lists is created, the one for querytype; listAdapter holds the
     * adapter built on it.
     */
    private List<UnOrderWorkData> listUnOrderBeans;
    private List<NewInspectionPoolBean> listUnOrderXJBeans;
    private List<UNOrderPZData> listUnOrderPZBeans;
    private BaseQuickAdapter listAdapter;

    private SuccessHomeListManager listManager;

    /**
     * Copied from the fragment arguments when the view is created; the instance methods read them
     * then and on each request.
     */
    private String querytype;
    private String pk_project;
    private String startdate;
    private String enddate;
    private String xjtype;
    private String gdtype;
    private String isfishing;
    private String billstatus = "";
    /**
     * Next page index; while it is 0 the next result replaces the list instead of appending.
     */
    private int currenpage = 0;
    private int pageSize = 12;
    private String timetype = "";

    /**
     * Returns a new fragment with args attached as its arguments; onCreateView copies the query
     * values, including timetype, from them into the fields.
     */
    public static QueryNnOrderFragment getInstance(Bundle args) {
        QueryNnOrderFragment fragment = new QueryNnOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        querytype = args.getString("querytype");
        pk_project = args.getString("pk_project");
        startdate = args.getString("startdate");
        enddate = args.getString("enddate");
        xjtype = args.getString("xjtype");
        gdtype = args.getString("gdtype");
        isfishing = args.getString("isfishing");
        billstatus = args.getString("billstatus");
        timetype = args.getString("timetype");
        View view = inflater.inflate(R.layout.fragment_query_not_success, container, false);
        // initView must run before initData so listAdapter exists when the first result arrives.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {

        rlvSuccess = view.findViewById(R.id.rlvNotSuccess);
        rlvSuccess.setLayoutManager(new LinearLayoutManager(getActivity()));

        // querytype picks both the adapter and its list: gd uses work-order rows, xj inspection
        // rows, pz quality rows.
        if (querytype.equals("gd")) {
            setRlvUnOrderAdapter();
        } else if (querytype.equals("xj")) {
            setRlvXjUnOrderAdapter();
        } else if (querytype.equals("pz")) {
            setRlvPZUnOrderAdapter();
        }
        // At the end of the list this requests the page named by currenpage, which was already
        // advanced past the last page shown. pk_user is sent empty here.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, "", timetype);
            }
        }, rlvSuccess);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeats the querytype test from initView, so position indexes the list that
                // backs the current adapter.
                if (querytype.equals("xj")) {
                    // Passes the inspection's pk_taskbill, the fixed value "3", its isorder flag
                    // and the current billstatus.
                    NewInspectionDetaileActivity.startAction(getActivity(), listUnOrderXJBeans.get(position).pk_taskbill, "3", listUnOrderXJBeans.get(position).isorder, billstatus);
                } else if (querytype.equals("gd")) {
                    Intent intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
                    WorkOrdersInfoItem info = new WorkOrdersInfoItem();
                    info.setPk_bill(listUnOrderBeans.get(position).pk_bill);
                    info.setEntitytypeid(listUnOrderBeans.get(position).entitytypeid);
                    intent.putExtra("view_detail", info);
                    intent.putExtra("my_order_ismyrepair", true);
                    startActivity(intent);
                } else if (querytype.equals("pz")) {
                    Intent intent = new Intent(getActivity(), QualitySuccessDetailActivity.class);
                    intent.putExtra("QualityData", listUnOrderPZBeans.get(position));
                    // The quality detail screen always gets billstatus "wwc" from here, whatever
                    // billstatus the query used.
                    intent.putExtra("billstatus", "wwc");
                    startActivity(intent);
                }
            }
        });
    }

    private void setRlvXjUnOrderAdapter() {
        listUnOrderXJBeans = new ArrayList<>();
        listAdapter = new UnOrderInspectionAdapter(R.layout.new_inspection_content_view, listUnOrderXJBeans);
        rlvSuccess.setAdapter(listAdapter);

    }

    private void setRlvUnOrderAdapter() {
        listUnOrderBeans = new ArrayList<>();
        listAdapter = new UnOrderWorkListAdapter(R.layout.item_work_unorder_list, listUnOrderBeans);
        rlvSuccess.setAdapter(listAdapter);
    }

    private void setRlvPZUnOrderAdapter() {
        listUnOrderPZBeans = new ArrayList<>();
        listAdapter = new UnOrderQualityAdapter(R.layout.item_quality_unorder_list, listUnOrderPZBeans);
        rlvSuccess.setAdapter(listAdapter);
    }

    private void initData() {
        listManager = SuccessHomeListManager.getInstance();
        currenpage = 0;
        // Page 0 with 12 rows; pk_user is always empty from this fragment.
        listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project, startdate, enddate, xjtype, gdtype, isfishing, billstatus, "", timetype);
        listManager.addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Results are told apart by payload class: each bean type goes to its own set method, and
        // a String is shown as a toast.
        if (o instanceof SuccessHomeListManager) {
            if (arg instanceof UnOrderWorkListBean) {
                setUnOrderWorkData((UnOrderWorkListBean) arg);
            } else if (arg instanceof UnOrderXJListBean) {
                setUnOrderXJData((UnOrderXJListBean) arg);
            } else if (arg instanceof UnOrderPZListBean) {//pz
                setUnOrderPZData((UnOrderPZListBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }

    }

    private void setUnOrderWorkData(UnOrderWorkListBean beans) {
        List<UnOrderWorkData> data = beans.data;
        if (data != null && data.size() > 0) {
            // a page shorter than pageSize is the last one
            if (data.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            // Page 0 replaces, later pages append. Example with pageSize 12: an answer of 12 rows
            // calls loadMoreComplete and moves currenpage from 0 to 1, and a next answer of 7
            // calls loadMoreEnd and leaves 19 rows.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
            }
            listUnOrderBeans.addAll(data);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            // An empty page 0 shows an empty list; an empty later page keeps the rows and ends
            // loading.
            if (currenpage == 0) {
                listUnOrderBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    /**
     * Same paging rules as setUnOrderWorkData, applied to the inspection list.
     */
    private void setUnOrderXJData(UnOrderXJListBean beans) {
        List<NewInspectionPoolBean> data = beans.data;
        if (data != null && data.size() > 0) {
            if (data.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listUnOrderXJBeans.clear();
            }
            listUnOrderXJBeans.addAll(data);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            if (currenpage == 0) {
                listUnOrderXJBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    /**
     * Same paging rules, applied to the quality list.
     */
    private void setUnOrderPZData(UnOrderPZListBean beans) {
        List<UNOrderPZData> data = beans.data;
        if (data != null && data.size() > 0) {
            if (data.size() < pageSize) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
            }
            listUnOrderPZBeans.addAll(data);
            listAdapter.notifyDataSetChanged();
            currenpage++;
        } else {
            if (currenpage == 0) {
                listUnOrderPZBeans.clear();
                listAdapter.notifyDataSetChanged();
            }
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so results no longer reach this destroyed fragment.
        listManager.deleteObserver(this);
    }
}
