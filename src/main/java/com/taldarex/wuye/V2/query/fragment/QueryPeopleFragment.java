/*
 * Shows one filtered, paged list of results fetched through SuccessHomeListManager, using filters
 * taken from the fragment's arguments. The fragment registers as an Observer of the manager, and
 * update sorts each notification by payload: a SuccessHomeListBean is a page of rows for setData,
 * a StaticesBean is passed on to the optional StaticesMsg, and a String is shown as a toast.
 * currenpage is shared by the first request, the load-more callback and onClickTab, and setData
 * advances it, so requests go out page by page. Tapping a row's look action opens a detail
 * activity chosen by querytype, passing along all filters and the row's user.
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
import com.taldarex.wuye.V2.query.SuccessInspectionDetailActivity;
import com.taldarex.wuye.V2.query.SuccessQualityDetailActivity;
import com.taldarex.wuye.V2.query.SuccessWorkDetailActivity;
import com.taldarex.wuye.V2.query.adapter.SuccessListAdapter;
import com.taldarex.wuye.V2.query.bean.StaticesBean;
import com.taldarex.wuye.V2.query.bean.SuccessData;
import com.taldarex.wuye.V2.query.bean.SuccessHomeListBean;
import com.taldarex.wuye.V2.query.mananger.SuccessHomeListManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class QueryPeopleFragment extends Fragment implements Observer {
	/**
	 * Index of the next page to request. It starts at 0 and setData increments it only after a
	 * non-empty page arrives; while it is 0, a reply replaces the rows instead of being appended
	 * to them.
	 */
	private int currenpage = 0;
	/**
	 * Sent as the page size with every request and also used to spot the last page: a reply with
	 * fewer rows, for example 7 of 12, ends load-more.
	 */
	private int pageSize = 12;

	private RecyclerView rlvSuccess;
	private List<SuccessData> listBeans;
	private SuccessListAdapter listAdapter;
	/**
	 * The filter values belong to this instance and are read from its arguments in onCreate.
	 * onClickTab rewrites billstatus for this instance only.
	 */
	private String querytype;
	private String pk_project;
	private String startdate;
	private String enddate;
	private String xjtype;
	private String gdtype;
	private String isfishing;
	private String billstatus = "";
	private String timetype = "";

	private SuccessHomeListManager listManager;
	private LoadingCustomDialog loadingCustomDialog;
	/**
	 * Optional receiver for statistics replies, set by the host through setStaticesMsg. While it
	 * is null, StaticesBean notifications are dropped.
	 */
	private StaticesMsg staticesMsg;

	public void setStaticesMsg(StaticesMsg staticesMsg) {
		this.staticesMsg = staticesMsg;
	}

	/**
	 * Stores the bundle as the fragment's arguments. onCreate copies it into the filters. A missing
	 * key leaves that filter null.
	 */
	public static QueryPeopleFragment getInstance(Bundle bundle) {
		QueryPeopleFragment fragment = new QueryPeopleFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments set through getInstance. Every filter, including billstatus and
		// timetype, is overwritten here with the bundle value, so their "" defaults above last
		// only until onCreate.
		Bundle bundle = getArguments();
		querytype = bundle.getString("querytype");
		pk_project = bundle.getString("pk_project");
		startdate = bundle.getString("startdate");
		enddate = bundle.getString("enddate");
		xjtype = bundle.getString("xjtype");
		gdtype = bundle.getString("gdtype");
		isfishing = bundle.getString("isfishing");
		billstatus = bundle.getString("billstatus");
		timetype = bundle.getString("timetype");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs again each time the view is recreated. Each run builds a new list and adapter and
		// sends a fresh page-0 request.
		View view = inflater.inflate(R.layout.fragment_query_result, container, false);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		loadingCustomDialog = new LoadingCustomDialog(getContext(), R.style.taldarex_loading_dialog);
		rlvSuccess = (RecyclerView) view.findViewById(R.id.rlvSuccess);
		rlvSuccess.setLayoutManager(new LinearLayoutManager(getActivity()));
		listBeans = new ArrayList<>();
		// Resetting the page to 0 makes the first reply replace the rows rather than append to
		// them.
		currenpage = 0;
		listAdapter = new SuccessListAdapter(R.layout.item_work_list, listBeans);
		// The header sits at adapter position 0, above the data rows.
		listAdapter
				.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_work_list_head, null), 0);
		rlvSuccess.setAdapter(listAdapter);
		// Load-more sends currenpage, which setData has already moved one past the last page
		// received, together with the current filters, including any billstatus set by onClickTab.
		listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project,
						startdate, enddate, xjtype, gdtype, isfishing, billstatus, "", timetype);
			}
		}, rlvSuccess);
		// The adapter reports the row's user key and name. These become the pk_user and userName
		// extras of the detail screen.
		listAdapter.setOnClickLookListener(new SuccessListAdapter.OnClickLookListener() {
			@Override
			public void onClickLook(String pkUser, String userName) {
				Intent intent = null;
				if (billstatus.equals("wjd")){
					if (querytype.equals("gd")) {
						intent = new Intent(getActivity(), SuccessWorkDetailActivity.class);
					} else if (querytype.equals("xj")) {
						intent = new Intent(getActivity(), SuccessInspectionDetailActivity.class);
					}
				}
				// querytype picks the screen: "gd" opens work detail, "xj" opens inspection detail
				// (which also gets timetype), and "pz" opens quality detail. Any other value
				// leaves intent null, so nothing starts.
				if (querytype.equals("gd")) {
					intent = new Intent(getActivity(), SuccessWorkDetailActivity.class);
				} else if (querytype.equals("xj")) {
					intent = new Intent(getActivity(), SuccessInspectionDetailActivity.class);
					intent.putExtra("timetype", timetype);
					intent.putExtra("querytype", querytype);
				} else if (querytype.equals("pz")) {
					intent = new Intent(getActivity(), SuccessQualityDetailActivity.class);
				}
				// Every detail screen receives the same filter extras plus the selected user. For
				// "xj" this writes querytype a second time with the same value.
				if (null != intent) {
					intent.putExtra("querytype", querytype);
					intent.putExtra("pk_project", pk_project);
					intent.putExtra("startdate", startdate);
					intent.putExtra("enddate", enddate);
					intent.putExtra("xjtype", xjtype);
					intent.putExtra("gdtype", gdtype);
					intent.putExtra("isfishing", isfishing);
					intent.putExtra("billstatus", billstatus);
					intent.putExtra("pk_user", pkUser);
					intent.putExtra("userName", userName);
					startActivity(intent);
				}
			}
		});
	}

	private void initData() {
		// Statistics are requested only for querytype "xj" with isfishing "Y". The reply comes
		// back through update as a StaticesBean.
		listManager = SuccessHomeListManager.getInstance();
		if("xj".equals(querytype) && "Y".equals(isfishing)) {
			listManager.queryxjstatices(querytype, pk_project, startdate, enddate, xjtype, "", timetype);
		}
		// First page request, with currenpage still 0 from initView.
		listManager.request(String.valueOf(currenpage), String.valueOf(pageSize), querytype, pk_project,
				startdate, enddate, xjtype, gdtype, isfishing, billstatus, "", timetype);
		listManager.addObserver(this);
		// Shown after the requests are sent. update dismisses it on the first notification that
		// arrives.
		loadingCustomDialog.show();
	}

	@Override
	public void update(Observable o, Object arg) {
		// Dismisses on every notification, whatever its payload, so a statistics reply that
		// arrives before the list reply also closes the dialog.
		loadingCustomDialog.dismiss();
		if (o instanceof SuccessHomeListManager) {
			if (arg instanceof SuccessHomeListBean) {
				setData((SuccessHomeListBean) arg);
			} else if (arg instanceof StaticesBean) {
				if(null != staticesMsg){
					staticesMsg.setStatices((StaticesBean) arg);
				}
			} else if (arg instanceof String) {
				CommonToast.getInstance((String) arg).show();
			}
		}
	}

	/**
	 * Example with pageSize 12: a full page of 12 rows calls loadMoreComplete and moves currenpage
	 * from 0 to 1; a next page of 5 rows calls loadMoreEnd and moves it to 2. An empty reply at
	 * page 0 clears old rows, so a tab with no results shows an empty list.
	 */
	private void setData(SuccessHomeListBean beans) {
		List<SuccessData> data = beans.data;
		if (null != data && data.size() > 0) {
			if (data.size() < pageSize) {
				listAdapter.loadMoreEnd();
			} else {
				listAdapter.loadMoreComplete();
			}
			if (currenpage == 0) {
				listBeans.clear();
			}
			listBeans.addAll(data);
			listAdapter.notifyDataSetChanged();
			currenpage++;
		} else {
			if (currenpage == 0) {
				listBeans.clear();
				listAdapter.notifyDataSetChanged();
			}
			listAdapter.loadMoreEnd();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops this destroyed fragment from receiving further notifications from the manager.
		listManager.deleteObserver(this);
	}

	public void onClickTab(String billstatus) {
		// Page 0 is sent explicitly and currenpage is reset, so setData clears the old tab's rows
		// when the reply arrives. No loading dialog is shown for a tab switch.
		this.billstatus = billstatus;
		currenpage = 0;
		listManager.request(String.valueOf(0), String.valueOf(pageSize), querytype, pk_project,
				startdate, enddate, xjtype, gdtype, isfishing, this.billstatus, "", timetype);
	}

	/**
	 * Implemented by the host to receive the statistics that update forwards.
	 */
	public interface StaticesMsg{
		void setStatices(StaticesBean staticesBean);
	}
}
