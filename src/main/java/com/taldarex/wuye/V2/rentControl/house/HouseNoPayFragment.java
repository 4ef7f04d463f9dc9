/*
 * Shows a house's unpaid fee items, lets the user filter them by fee name and tick them, and then
 * opens a payment confirmation screen with the amounts the server quoted. The fragment observes
 * the shared PaymentManager singleton and asks it for the unpaid list. Its update method handles
 * three kinds of notification: the item list, a DiscountBean holding the quoted totals, or a
 * message string. Every selection change calls requestTotalAmount, which clears
 * requestConfirmAmount until a fresh DiscountBean arrives. So paying is allowed only after a quote
 * has come in and its accrued amount equals the locally summed selection. noPayBeanList holds the
 * full server list, and adapterData holds the filtered rows the adapter shows.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.ArithUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.rentControl.house.activity.PayConfirmActivity;
import com.taldarex.wuye.V2.rentControl.house.adapter.HouseNoPayAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class HouseNoPayFragment extends BaseFragment implements Observer,HouseNoPayAdapter.CheckBoxClickListener {
    private PaymentManager manager;

    RecyclerView recyclerView;

    CheckBox iv_payment_all_choice_icon;

    TextView adjust_total_price;

    TextView need_pay_total_price;

    TextView mWinxTextView;

    SwipeRefreshLayout mRefreshLayout;

    LoadingDialog mDialog;

    /**
     * True only from the arrival of a DiscountBean until the next selection change; while it is
     * false, both pay buttons refuse to go on.
     */
    private boolean requestConfirmAmount = false;

    private HouseNoPayAdapter adapter;
    private String pk_client;
    private String housesKey;
    private DiscountBean discountBean;
    private QRCodeHouseInfo qrCodeHouseInfo;

    NiceSpinner niceSpinner;
    /**
     * Spinner entries: "全部" (all) first, then each distinct feename in the order the server sent
     * them; the spinner is given this same list instance.
     */
    private List<String> peeTypeList = new LinkedList<>();

    private List<HouseNoPayBean> noPayBeanList = new ArrayList<>();
    /**
     * This is the same list instance handed to the adapter in initView, so it must be changed in
     * place (clear, addAll) and then followed by notifyDataSetChanged, never replaced.
     */
    private List<HouseNoPayBean> adapterData = new ArrayList<>();
    /**
     * The fee name currently filtered on; it is kept across refreshes and falls back to all when
     * the new list no longer contains it.
     */
    private String currentPeeType = "全部";

    public HouseNoPayFragment() {
    }

    /**
     * initData reads these arguments back; this overload also carries the QR-code house info,
     * which is forwarded to PayConfirmActivity.
     */
    public static HouseNoPayFragment newInstance(final String housesKey, String pk_client, QRCodeHouseInfo qrCodeHouseInfo) {
        HouseNoPayFragment fragment = new HouseNoPayFragment();
        Bundle args = new Bundle();
        args.putString("housesKey", housesKey);
        args.putString("pk_client", pk_client);
        args.putSerializable("qrCodeHouseInfo", qrCodeHouseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without the QR-code argument, qrCodeHouseInfo is read as null and that null is passed on as
     * the extra.
     */
    public static HouseNoPayFragment newInstance(final String housesKey, String pk_client) {
        HouseNoPayFragment fragment = new HouseNoPayFragment();
        Bundle args = new Bundle();
        args.putString("housesKey", housesKey);
        args.putString("pk_client", pk_client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_no_pay, container, false);
        // initView must run first because initData uses mWinxTextView, which is bound in initView,
        // and the observer callbacks touch the adapter and views it creates.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Log.d("initDataTest","initData: ");
        housesKey = getArguments().getString("housesKey");
        pk_client = getArguments().getString("pk_client");
        qrCodeHouseInfo = (QRCodeHouseInfo) getArguments().getSerializable("qrCodeHouseInfo");
        manager = PaymentManager.getInstance();
        // Registering before the request ensures the list result reaches update; onDestroyView
        // removes this observer again.
        manager.addObserver(this);
        manager.requestNoPaidList(housesKey, pk_client);
        // The pay-on-behalf button is made visible only when the host app's package name equals
        // one specific value; otherwise it keeps the visibility set in the layout.
        if (getActivity().getPackageName().equals("com.aranya.wuye")) {
            mWinxTextView.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        // Fills the view fields through HouseNoPayFragment_ViewBinding; every view field is null
        // until this call.
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDialog = new LoadingDialog(getContext()).createLoadingDialog("数据加载中...");
        adapterData.clear();
        adapter = new HouseNoPayAdapter(R.layout.item_choice_patment,adapterData,this);
        FrameLayout frameLayout = new FrameLayout(requireContext());
        // This adds an empty full-width footer 220 px tall after the last row.
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 220));
        adapter.addFooterView(frameLayout);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNoPaidList();
            }
        });
        // peeTypeList is a field, so it outlives a recreated view; the default entry is added only
        // while the list is empty.
        if (peeTypeList.size() == 0){
            peeTypeList.add("全部");
            niceSpinner.setText("全部");
        }
        niceSpinner.attachDataSource(peeTypeList);
        // 监听spinner选中项
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPeeType = peeTypeList.get(position);
                // Filtering always starts from the full noPayBeanList, not from the rows now
                // shown, so switching types never drops items.
                filterData(noPayBeanList,currentPeeType);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Starts the spinner when the refresh is triggered from code; update turns it off only when a
     * list notification arrives.
     */
    public void refreshNoPaidList(){
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        manager.requestNoPaidList(housesKey, pk_client);
    }


    /**
     * Click handler that the view binding wires to the select-all box and both pay buttons; the
     * two pay branches differ only in the isBehalf extra.
     */
    public void onViewClicked(View view) {
        List<HouseNoPayBean> selectList;
        if (view.getId() == R.id.iv_payment_all_choice_icon) {
            selectAll(iv_payment_all_choice_icon.isChecked());
        } else if (view.getId() == R.id.tv_go_to_pay){
            selectList = adapter.getSelectList();
            if (selectList.size() == 0){
                CommonToast.getInstance("请选择要缴费的项目").show();
                return;
            }
            // Needs a quote received since the last selection change; without one the user is told
            // the payable amount could not be fetched.
            if (requestConfirmAmount && discountBean != null){
                boolean amountCheck = checkTotalAmount(selectList, discountBean);
                if (!amountCheck){
                    CommonToast.getInstance("获取优惠以及实付金额信息失败,请尝试重新勾选!").show();
                    return;
                }
                // postSticky keeps this last event, so a subscriber that registers after the new
                // activity starts can still receive the selected beans.
                EventBus.getDefault().postSticky(selectList);
                startActivity(new Intent(getActivity(), PayConfirmActivity.class)
                        .putExtra("money", discountBean)
                        .putExtra("isBehalf", false)
                        .putExtra("house_code", housesKey)
                        .putExtra("pk_client", pk_client)
                        .putExtra("qrCodeHouseInfo", qrCodeHouseInfo)
                );
            }else {
                CommonToast.getInstance("获取实付费用失败").show();
            }
        }else if (view.getId() == R.id.tv_pay_on_behalf){
            selectList = adapter.getSelectList();
            if (selectList.size() == 0){
                CommonToast.getInstance("请选择要缴费的项目").show();
                return;
            }
            if (requestConfirmAmount && discountBean != null){
                boolean amountCheck = checkTotalAmount(selectList, discountBean);
                if (!amountCheck){
                    CommonToast.getInstance("获取优惠以及实付金额信息失败,请尝试重新勾选!").show();
                    return;
                }
                EventBus.getDefault().postSticky(selectList);
                startActivity(new Intent(getActivity(), PayConfirmActivity.class)
                        .putExtra("money", discountBean)
                        .putExtra("isBehalf", true)
                        .putExtra("house_code", housesKey)
                        .putExtra("pk_client", pk_client)
                        .putExtra("qrCodeHouseInfo", qrCodeHouseInfo)
                );
            } else {
                CommonToast.getInstance("获取实付费用失败").show();
            }
        }
    }

    //校验请求回来的金额和Adapter列表中的金额是否一致
    private boolean checkTotalAmount(List<HouseNoPayBean> selectList, DiscountBean discountBean) {
        // Example: selected items of 120.50 and 30.00 sum to 150.5, and the check passes only if
        // getAccruedAmount parses to exactly 150.5; this rejects a quote made for an earlier
        // selection.
        Double addTotal = getSelectTotal(selectList);
        if (addTotal.compareTo(Double.valueOf(discountBean.getAccruedAmount())) == 0){
            return true;
        }
        return false;
    }

    //获取勾选的欠费项目的总和
    private Double getSelectTotal(List<HouseNoPayBean> selectList){
        Double addTotal = 0.0;
        for (HouseNoPayBean houseNoPayBean : selectList) {
            // Double.parseDouble throws if uncollectedAmount is null or not numeric.
            addTotal = ArithUtils.add(addTotal, Double.parseDouble(houseNoPayBean.uncollectedAmount));
        }
        return addTotal;
    }

    @Override
    public void onCheckBoxClick() {
        isAllChecked();
        requestTotalAmount();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dispatches on the argument's type; notifications from any other Observable are ignored.
        if (o instanceof PaymentManager){
            if (arg instanceof List){
                List<HouseNoPayBean> list = (List<HouseNoPayBean>)arg;
                // Clearing before copying makes a refresh replace the old items instead of
                // appending to them.
                noPayBeanList.clear();
                noPayBeanList.addAll(list);
                // Order matters: the spinner is rebuilt first, which may reset currentPeeType, and
                // the pay pattern is set before filterData because resetCheckStatus reads it from
                // the adapter.
                initAllType(noPayBeanList);
                String payPattern = getPayPattern(noPayBeanList);
                adapter.setPayPattern(payPattern);
                filterData(noPayBeanList, currentPeeType);
                mRefreshLayout.setRefreshing(false);
            } else if (arg instanceof DiscountBean){
                // Marks the quote as valid for the current selection until requestTotalAmount
                // clears the flag again.
                requestConfirmAmount = true;
                discountBean = (DiscountBean)arg;
                adjust_total_price.setText(discountBean.getAdjust_amount() + "元");
                need_pay_total_price.setText(discountBean.getPayableAmount() + "元");
            } else if (arg instanceof String){
                CommonToast.getInstance((String)arg).show();
            }
        }
    }

    /**
     * Example: feenames water, power, water give the entries all, water, power; if the previous
     * type was gas, indexOf returns -1 and the filter falls back to all at index 0.
     */
    private void initAllType(List<HouseNoPayBean> list){
        List<String> tempPeeTypes = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (HouseNoPayBean houseNoPayBean : list) {
                if (!tempPeeTypes.contains(houseNoPayBean.feename)) {
                    tempPeeTypes.add(houseNoPayBean.feename);
                }
            }
        }
        peeTypeList.clear();
        peeTypeList.add("全部");
        peeTypeList.addAll(tempPeeTypes);
        niceSpinner.attachDataSource(peeTypeList);
        int selectedIndex = peeTypeList.indexOf(currentPeeType);
        if (selectedIndex < 0) {
            currentPeeType = "全部";
            selectedIndex = 0;
        }
        niceSpinner.setSelectedIndex(selectedIndex);
    }

    private void filterData(List<HouseNoPayBean> dataList,String type){
        // The all entry passes the full list through; any other type keeps only the items whose
        // feename equals it exactly.
        if (type.equals("全部")){
            putData(dataList);
        } else {
            List<HouseNoPayBean> filterList = new ArrayList<>();
            if (dataList != null && dataList.size() > 0){
                for (HouseNoPayBean noPayBean : dataList) {
                    if (noPayBean.feename.equals(type)) {
                        filterList.add(noPayBean);
                    }
                }
            }
            putData(filterList);
        }
    }

    //全选
    private void selectAll(boolean checked){
        // Ticking marks every row shown; unticking goes through cancelAllChecked, which may leave
        // some rows ticked. Only the filtered rows in adapterData are affected.
        if (checked) {
            for (HouseNoPayBean houseNoPayBean : adapterData) {
                houseNoPayBean.localCheck = true;
            }
        }else {
            cancelAllChecked(adapterData);
        }
        adapter.notifyDataSetChanged();
        requestTotalAmount();
    }

    /**
     * The pattern is taken from the first item alone; an empty list or an empty value gives "1".
     */
    private String getPayPattern(List<HouseNoPayBean> list){
        String pay_pattern;
        if (list != null && list.size() > 0){
            pay_pattern = list.get(0).pay_pattern;
            if (TextUtils.isEmpty(pay_pattern)){
                pay_pattern = "1";
            }
        } else {
            pay_pattern = "1";
        }
        return pay_pattern;
    }

    private void putData(List<HouseNoPayBean> dataList) {
        adapterData.clear();
        if (dataList != null && dataList.size() > 0) {
            //按接口返回值设置默认勾选
            resetCheckStatus(dataList);
            adapterData.addAll(dataList);
            adapter.notifyDataSetChanged();
            // The default ticks set by resetCheckStatus decide whether the select-all box shows
            // checked.
            isAllChecked();
        } else {
            // With no rows, isAllChecked is skipped, so the select-all box keeps its previous
            // state.
            adapter.notifyDataSetChanged();
        }
        // Runs for an empty list too, where it zeroes both totals.
        requestTotalAmount();
    }

    //检测勾选全选按钮
    private void isAllChecked() {
        if (adapter.getSelectList().size() == adapterData.size()) {
            iv_payment_all_choice_icon.setChecked(true);
        }else {
            iv_payment_all_choice_icon.setChecked(false);
        }
    }


    //取消全选
    private void cancelAllChecked(List<HouseNoPayBean> list) {
        // In pattern "2", unticking clears every row; in patterns "1" and "3", rows return to the
        // server defaults, so rows the server ticked stay ticked; in any other pattern, ticks are
        // left as they are.
        if (TextUtils.equals(adapter.getPayPattern(), "2")) {
            for (HouseNoPayBean houseNoPayBean : list) {
                houseNoPayBean.localCheck = false;
            }
        } else {
            //1\3按接口返回值设置默认选中
            resetCheckStatus(list);
        }
    }

    //1\3按接口返回值设置默认选中
    private void resetCheckStatus(List<HouseNoPayBean> list){
        String payPattern = adapter.getPayPattern();
        // Any other pattern, "2" included, leaves localCheck untouched; a row counts as ticked
        // only when checked equals "Y".
        if (TextUtils.equals(payPattern, "1") || TextUtils.equals(payPattern, "3")){
            for (HouseNoPayBean houseNoPayBean : list) {
                if (TextUtils.equals(houseNoPayBean.checked, "Y")) {
                    houseNoPayBean.localCheck = true;
                } else {
                    houseNoPayBean.localCheck = false;
                }
            }
        }
    }

    //请求合计金额,优惠
    private void requestTotalAmount(){
        // Cleared up front, so the pay buttons stay blocked until a matching DiscountBean arrives,
        // or indefinitely when there is no network.
        requestConfirmAmount = false;
        List<HouseNoPayBean> selectList = adapter.getSelectList();
        if (selectList.size() > 0) {
            StringBuffer feeIdSb = new StringBuffer();
            for (HouseNoPayBean houseNoPayBean : selectList) {
                feeIdSb.append(",").append(houseNoPayBean.feeIds);
            }
            // Drops the leading comma: feeIds "a1" and "b2,b3" build ",a1,b2,b3", which becomes
            // "a1,b2,b3".
            String feeIds = feeIdSb.replace(0,1,"").toString();
            if (NetWorkUtils.isNetConnected(App.getContext())) {
                manager.confirmAmount(feeIds);
            } else {
                CommonToast.getInstance("获取实付费用失败,请检查您的网络").show();
            }
        } else {
            // With nothing selected, no request is sent and the totals show zero directly.
            adjust_total_price.setText("0.00元");
            need_pay_total_price.setText("0.00元");
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (manager != null) {
            // Unregisters so the singleton stops calling update, which would otherwise touch views
            // that no longer exist.
            manager.deleteObserver(this);
        }
    }

    /**
     * Unlike refreshNoPaidList, this does not start the swipe spinner; the result still arrives
     * through update.
     */
    public void refresh(){
        manager.requestNoPaidList(housesKey, pk_client);
    }
}
