/*
 * Shows a paged list of maintenance quality bills. It fetches them through the shared
 * MaintenanceListManager singleton, which delivers results back to update() as Observer
 * notifications. In the default mode, two spinners pick a submit state and a time range, and any
 * change resets paging and fetches again. When the intent flag isSuccessQuality is set, the
 * spinners are hidden and a rectification query keyed by the intent's pk_bill and type is used
 * instead. Refresh and load-more set isRefresh or isLoad before requesting; update() reads that
 * flag to replace or append rows, then clears both.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.MaintainListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListItemInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListQueryInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.MaintenanceListManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MaintainQualityActivity extends TaldarexBaseActivity implements Observer, XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener
{

    NiceSpinner mMaintainQualitySubmitState;
    NiceSpinner mMaintainQualityTimeType;
    XListView mMaintainQualityList;
    /**
     * Sent as the submit-state filter. "2" matches the spinner's initial text, the second entry,
     * because a selection at position p is sent as String.valueOf(p + 1).
     */
    private String postTypeStr = "2";
    /**
     * Time-range filter sent with each default-mode request. "WEEK" matches the spinner's initial
     * text, the second of its four entries.
     */
    private String dateTypeStr = "WEEK";
    private LoadingDialog mLoadingDialog;
    private MaintenanceListManager mMaintenanceListManager;
    private MaintenanceListInfo mMaintenanceListInfo;
    private MaintenanceListQueryInfo mMaintenanceListQueryInfo;
    /**
     * Page number for the next request. It is reset to 1 (0 in query mode) before a fresh load and
     * incremented once per successful response, so after a refresh fetches page 1 the next
     * load-more asks for page 2.
     */
    private int mPage = 1;
    private MaintainListAdapter mMaintainListAdapter;
    /**
     * isRefresh and isLoad tell update() whether a response replaces the rows or is appended. Both
     * are cleared after every manager notification that is not ignored as stale.
     */
    private boolean isRefresh;
    private boolean isLoad;
    /**
     * Requests still awaiting a reply, and how many of those were sent before the latest fresh load
     * and so have their replies ignored.
     */
    private int mPending;
    private int mStale;
    private RelativeLayout spinner_layout;
    private boolean isSuccessQuality;
    private String pk_bill;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_quality);

       // Chooses the mode for the whole screen: true switches to the rectification query and hides
       // the filters.
       isSuccessQuality = getIntent().getBooleanExtra("isSuccessQuality", false);
        findViewById(R.id.title_button_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_textView)).setText("");

        mMaintainQualitySubmitState = (NiceSpinner) findViewById(R.id.maintain_quality_submit_state);
        List<String> dataset = new ArrayList<>();
        dataset.add("已完成");
        dataset.add("未完成");
        mMaintainQualitySubmitState.attachDataSource(dataset);
        mMaintainQualitySubmitState.setText("未完成");
        mMaintainQualitySubmitState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Position 0 is sent as "1" and position 1 as "2".
                postTypeStr = String.valueOf(position + 1);
                mPage = 1;
                isRefresh = true;
                isLoad = false;
                // Rows of the old filter are dropped at once instead of staying visible until the
                // new response arrives.
                mMaintainListAdapter.clear();
                requestLineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        mMaintainQualityTimeType = (NiceSpinner) findViewById(R.id.maintain_quality_time_type);
        List<String> dataset1 = new ArrayList<>();
        dataset1.add("本日");
        dataset1.add("本周");
        dataset1.add("本月");
        dataset1.add("本年");
        mMaintainQualityTimeType.attachDataSource(dataset1);
        mMaintainQualityTimeType.setText("本周");
        mMaintainQualityTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Maps the four entries in order to DAY, WEEK, MONTH and YEAR. Any other position
                // keeps the previous code.
                switch (position)
                {
                    case 0:
                        dateTypeStr = "DAY";
                        break;
                    case 1:
                        dateTypeStr = "WEEK";
                        break;
                    case 2:
                        dateTypeStr = "MONTH";
                        break;
                    case 3:
                        dateTypeStr = "YEAR";
                        break;
                    default:
                        break;
                }
                mPage = 1;
                isRefresh = true;
                isLoad = false;
                mMaintainListAdapter.clear();
                requestLineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        mMaintainQualityList = (XListView) findViewById(R.id.maintain_quality_list);

        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);
        // Query mode offers no filters, so the whole spinner row is removed from the layout.
        if(isSuccessQuality)
        {
            spinner_layout.setVisibility(View.GONE);
        }
        initData();
    }

    private void initData()
    {
        if(isSuccessQuality)
        {
            // Query mode pages from 0 and the default mode from 1; onRefresh repeats the same
            // rule.
            mPage = 0;
        }
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mMaintainQualityList.setPullRefreshEnable(true);
        mMaintainQualityList.setPullLoadEnable(true);
        mMaintainQualityList.setXListViewListener(this);
        mMaintainListAdapter = new MaintainListAdapter(this, R.layout.rectification_list_item, new ArrayList<MaintenanceListItemInfo>());
        mMaintainQualityList.setAdapter(mMaintainListAdapter);
        mMaintainQualityList.setOnItemClickListener(this);

        // The manager is a shared singleton. Registering here routes its results to update(), and
        // onDestroy must unregister.
        mMaintenanceListManager = MaintenanceListManager.getInstance();
        mMaintenanceListManager.addObserver(this);
        // The first load counts as a refresh, so update() puts the response into the empty
        // adapter.
        isRefresh = true;
        requestLineData();
    }

    private void requestLineData()
    {
        // The dialog is hidden again in update(), once the manager reports a result.
        mLoadingDialog.setVisible();
        if (!isLoad)
        {
            mStale = mPending;
        }
        mPending++;
            if (isSuccessQuality) {
                // pk_bill is re-read from the intent on every request, and the query asks for 12
                // rows per page along with the intent's type extra.
                pk_bill = getIntent().getStringExtra("pk_bill");
                mMaintenanceListManager.getRectificationQuery(String.valueOf(mPage), String.valueOf(12),pk_bill, getIntent().getStringExtra("type"));
            } else {
                // The default request sends the current submit-state code, time-range code and
                // page.
                mMaintenanceListManager.getMaintenceListData(this, postTypeStr, dateTypeStr, String.valueOf(mPage));
            }




    }

    @Override
    public void update(Observable observable, Object o)
    {
        mLoadingDialog.setGone();
        // Only list-manager notifications are handled; anything else just hides the dialog.
        if (observable instanceof MaintenanceListManager)
        {
            mPending--;
            if (mStale > 0)
            {
                mStale--;
                return;
            }
            if (o instanceof MaintenanceListInfo)
            {
                // Advancing the page only after a response means the next load-more continues
                // after the rows just received.
                mPage++;
                mMaintenanceListInfo = (MaintenanceListInfo) o;
                // A refresh replaces all rows and a load-more appends. A null BillDatas leaves the
                // list empty on refresh and unchanged on load.
                if (isRefresh)
                {
                    mMaintainListAdapter.clear();
                    List<MaintenanceListItemInfo> BillDatas = mMaintenanceListInfo.BillDatas;
                    if (BillDatas != null)
                    {
                        mMaintainListAdapter.addAll(BillDatas);
                    }
                }
                if (isLoad)
                {
                    List<MaintenanceListItemInfo> BillDatas = mMaintenanceListInfo.BillDatas;
                    if (BillDatas != null)
                    {
                        mMaintainListAdapter.addAll(BillDatas);
                    }

                }
            } else if(o instanceof MaintenanceListQueryInfo){
                //查询接口
                mPage++;
                // Handled the same way as the list result. This object is what onLoadMore checks
                // for a NextPage in query mode.
                mMaintenanceListQueryInfo = (MaintenanceListQueryInfo) o;
                if (isRefresh) {
                    mMaintainListAdapter.clear();
                    List<MaintenanceListItemInfo> BillDatas = mMaintenanceListQueryInfo.BillDatas;
                    if (BillDatas != null) {
                        mMaintainListAdapter.addAll(BillDatas);
                    }
                }
                if (isLoad) {
                    List<MaintenanceListItemInfo> BillDatas = mMaintenanceListQueryInfo.BillDatas;
                    if (BillDatas != null) {
                        mMaintainListAdapter.addAll(BillDatas);
                    }

                }
            }
        else
            {
                // Any other payload counts as a failed request: the rows are cleared and a failure
                // toast is shown.
                mMaintainListAdapter.clear();
                CommonToast.getInstance("查询失败").show();
            }
            // Both list indicators are stopped and both flags cleared for every current manager
            // notification, success or failure, so the next gesture starts from a clean state.
            mMaintainQualityList.stopLoadMore();
            mMaintainQualityList.stopRefresh();
            isRefresh = false;
            isLoad = false;
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Without this, the singleton manager would keep a reference to this finished Activity and
        // keep calling its update().
        mMaintenanceListManager.deleteObserver(this);
    }

    @Override
    public void onRefresh()
    {
        isRefresh = true;
        isLoad = false;
        // Paging restarts at 1, or 0 in query mode, matching initData.
        mPage = 1;
        if(isSuccessQuality){
            mPage =0;
        }
        requestLineData();
    }

    @Override
    public void onLoadMore()
    {

        // The last stored response decides whether more rows exist; an empty NextPage means the
        // end was reached. The default-mode result is checked before the query result.
        if (mMaintenanceListInfo != null)
        {
            if (TextUtils.isEmpty(mMaintenanceListInfo.NextPage))
            {
                CommonToast.getInstance("没有下一页内容了").show();
                mMaintainQualityList.stopLoadMore();
            } else
            {
                isLoad = true;
                requestLineData();
            }
        } else if(mMaintenanceListQueryInfo !=null){

            if (TextUtils.isEmpty(mMaintenanceListQueryInfo.NextPage))
            {
                CommonToast.getInstance("没有下一页内容了").show();
                mMaintainQualityList.stopLoadMore();
            } else
            {
                isLoad = true;
                requestLineData();
            }
        }else {
            // No response has been stored yet, so there is no page to continue from.
            CommonToast.getInstance("没有数据").show();
            mMaintainQualityList.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The clicked position is one ahead of the adapter index, so position 1 maps to adapter
        // item 0.
        MaintenanceListItemInfo item = mMaintainListAdapter.getItem(i - 1);
        String PkBill = item.PkBill;
        String EntityTypeID = item.EntityTypeID;
        // Only the bill key and entity type are copied into the item handed to the detail screen.
        WorkOrdersInfoItem workOrdersInfoItem = new WorkOrdersInfoItem();
        workOrdersInfoItem.setPk_bill(PkBill);
        workOrdersInfoItem.setEntitytypeid(EntityTypeID);
        Intent intent = new Intent(this, WorkOrderDetailActivity.class);
        intent.putExtra("view_detail", workOrdersInfoItem);
        intent.putExtra("my_order_ismyrepair", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_button_back:
                this.finish();
                break;
        }
    }
}
