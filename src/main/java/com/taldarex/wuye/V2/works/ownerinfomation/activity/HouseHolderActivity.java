/*
 * Shows the tenant or owner record of one house, lets staff switch between the two, pick older
 * records, edit the mobile number and open related lists. The house key comes from the launching
 * intent or from the house picker result. Each key triggers a query on QueryHolderInfoManager,
 * which answers through the Observer callback update with either a HolderInfo or an error string.
 * update stores the HolderInfo, convertHolderInfo builds the two pick lists, and setHolderData
 * picks the record to show and fills the views. The flag isSelectOwner decides which half is
 * shown, and mHolderBean or mOwnerInfo, at most one of them set, supplies the client key onClick
 * uses.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.OwnerInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.SpinnerCheckBean;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.SpinnerPopupWindow;
import com.litesuits.http.data.NameValuePair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 租户的业户业主信息
 */

public class HouseHolderActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private ImageView mHolderLocalPhoneImg;
    private ImageView mHolderPhoneImg;
    private TextView mHolderLocalPhone;
    private EditText mHolderPhone;
    private TextView mHolderEmail;
    private TextView mHolderAddress;
    private TextView mHolderName;
    private TextView mHolderNameText;
    private TextView mHouseAddress;
    private TextView mHouseArea;
    private TextView mHouseCode;
    private TextView mHouseState;
    private TextView mArrearage;
    private TextView mNoFinish;
    private TextView mNoVisited;
    private TextView mIsVisited;
    private TextView mAllOrder;
    private TextView mDialogCountry;
    private TextView mDialogNumber;
    private TextView mDialogBegin;
    private TextView mDialogEnd;
    private LoadingDialog mLoadingDialog;
    private TextView mIndicatorArrearage;
    private TextView mIndicatorNofinish;
    private TextView mIndicatorIsVisited;
    private TextView mIndicatorAllOrder;
    private TextView mIndicatorNoVisited;
    private LinearLayout mContacterLayout;
    private ImageView mHolderContacter;
    private LinearLayout mArrearageLayout;
    private LinearLayout mNoFinishLayout;
    private LinearLayout mNoVisitedLayout;
    private LinearLayout mIsVisitedLayout;
    private LinearLayout mAllOrderLayout;
    /**
     * The house values are fields, not locals in setHolderData, so when neither record is set they
     * keep the previous values instead of being blanked.
     */
    String houseaddress ="";
    String house_code ="";
    String buildArea ="";
    String house_state ="";
    /**
     * Reset to an empty string at the start of each setHolderData pass that has data, then taken
     * from whichever record is selected.
     */
    String client_name = "";
    private TextView house_address_tv;
    private QueryHolderInfoManager queryInfoManager;
    private HolderBean mHolderBean;
    private OwnerInfo mOwnerInfo;
    /**
     * Refers to this activity itself and serves as the context for the loading dialog and the pay
     * history intent.
     */
    private Context mContext = this;
    private TextView right_title;
    /**传入的houseKey*/
    private String housesKey;
    /**
     * Also the popup anchor: the pick list drops down under it and is sized to its width.
     */
    private LinearLayout select_person_btn;
    /**
     * Set only from the house picker result and forwarded to the pay history screen after the
     * current holder name is written into it.
     */
    private QRCodeHouseInfo qrCodeHouseInfo;
    private String TAG = getClass().getSimpleName();
    /**
     * Request code for the house picker; onActivityResult only handles results that carry this
     * code together with RESULT_OK.
     */
    private int HOUSE_PKCODE = 9;
    /**默认选择的是租户*/
    private boolean isSelectOwner = true;
    /**
     * Latest query result. It is null before the first answer and again right after a new house is
     * picked, and isHasAddress and the person picker refuse to act while it is null.
     */
    private HolderInfo holderInfo;
    /**
     * Filled from the displayed name only when the arrears entry is tapped.
     */
    private String holderName = "";
    /**调用房屋列表后传入当前位置选项*/
    private int mHouseCurrent = -1;
    /**
     * All four indices start at -1 before any house is picked; after a pick they hold what the
     * picker returned (0 when an extra is missing) and are sent back on the next pick.
     */
    private int mBuildingCurrent = -1;
    private int mFloorCurrent = -1;
    private int mFloorDeatailCurrent = -1;
    /**
     * Shared by both sides; it is filled with either ownerShipHistory or ownerInfoHistory each
     * time it opens, so a tapped position indexes into that list.
     */
    private SpinnerPopupWindow singlePopupWindow;
    /**选择租户的信息*/
    private List<SpinnerCheckBean> ownerShipHistory = new ArrayList<>();
    /**选择业主的信息*/
    private List<SpinnerCheckBean> ownerInfoHistory = new ArrayList<>();
    /**
     * The observer is registered before initData so the answer to the first query reaches update.
     * initView must run before initData because initData shows mLoadingDialog, which initView
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_house_holder_information);
        // PKHouse may be missing; housesKey then stays null, no query runs, and the screen stays
        // empty until a house is picked.
        housesKey = getIntent().getStringExtra("PKHouse");
        queryInfoManager = new QueryHolderInfoManager();
        queryInfoManager.addObserver(this);

        initView();
        initData();
    }

    /**
     * Sends the query with both extra arguments empty. The loading dialog shown here is hidden
     * again in update, whichever kind of answer arrives.
     */
    private void initData() {
        if(housesKey!=null){
            mLoadingDialog.setVisible();
            queryInfoManager.postQueryHolderMessage(housesKey,"","");
        }
    }

    /**
     * Blanks every house and holder view, sets the five counters to 0 and greys both call icons so
     * nothing from the previous house stays visible while the new query runs.
     */
    private void clearData(){
        house_address_tv.setText("");
        mHouseAddress.setText("");
        mHouseCode.setText("");
        mHouseArea.setText("");
        mHouseState.setText("");
        mHolderName.setText("");
        mHolderLocalPhone.setText("");
        mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
        mHolderLocalPhoneImg.setClickable(false);
        mHolderPhone.setText("");
        mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
        mHolderPhoneImg.setClickable(false);
        mHolderEmail.setText("");
        mHolderAddress.setText("");
        mDialogCountry.setText("");
        mDialogNumber.setText("");
        mDialogBegin.setText("");
        mDialogEnd.setText("");
        mArrearage.setText("0");
        mNoFinish.setText("0");
        mNoVisited.setText("0");
        mIsVisited.setText("0");
        mAllOrder.setText("0");
    }

    /**
     * Called only from setHolderData, and only with true. The two phone icons it enables are set
     * again right afterwards depending on whether each number exists.
     */
    private void itemClickable(boolean clickable){
        mContacterLayout.setClickable(clickable);
        mArrearageLayout.setClickable(clickable);
        mNoFinishLayout.setClickable(clickable);
        mNoVisitedLayout.setClickable(clickable);
        mIsVisitedLayout.setClickable(clickable);
        mAllOrderLayout.setClickable(clickable);

        mHolderLocalPhoneImg.setClickable(clickable);
        mHolderPhoneImg.setClickable(clickable);
    }

    /**
     * Looks up the views, attaches this activity as the click listener for each tappable one and
     * sets up the radio group and the pick popup. The screen starts in view mode, with the mobile
     * number field disabled and the right title reading 修改.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("正在加载中");
        findViewById(R.id.taldarex_tv_back).setOnClickListener(this);
        right_title = (TextView)findViewById(R.id.taldarex_right_title);
        right_title.setOnClickListener(this);
        ((TextView)findViewById(R.id.taldarex_title_tv)).setText("业户信息");
        findViewById(R.id.taldarex_infor_house_image).setOnClickListener(this);

        house_address_tv = (TextView)findViewById(R.id.house_address_tv);
        mHouseAddress = (TextView) findViewById(R.id.taldarex_infor_house_address);
        mHouseArea = (TextView) findViewById(R.id.taldarex_infor_house_area);
        mHouseCode = (TextView) findViewById(R.id.taldarex_infor_house_code);
        mHouseState = (TextView) findViewById(R.id.taldarex_info_house_state);
        mHolderName = (TextView) findViewById(R.id.taldarex_infor_holder_name);
        mHolderNameText = (TextView) findViewById(R.id.taldarex_infor_holder_name_text);
        mHolderLocalPhone = (TextView) findViewById(R.id.taldarex_infor_holder_local_phone);
        mHolderLocalPhoneImg = (ImageView)findViewById(R.id.taldarex_infor_holder_local_phone_img);
        mHolderLocalPhoneImg.setOnClickListener(this);
        mHolderPhone = (EditText) findViewById(R.id.taldarex_infor_holder_phone);
        mHolderPhoneImg = (ImageView)findViewById(R.id.taldarex_infor_holder_phone_img);
        mHolderPhoneImg.setOnClickListener(this);
        mHolderEmail = (TextView) findViewById(R.id.taldarex_infor_holder_email);
        mHolderAddress = (TextView) findViewById(R.id.taldarex_infor_holder_address);
        mHolderContacter = (ImageView)findViewById(R.id.taldarex_infor_holder_contacter);

        //跳转联系人列表
        mContacterLayout = (LinearLayout) findViewById(R.id.taldarex_ll_holder_contacter);
        mContacterLayout.setOnClickListener(this);

        mArrearage = (TextView) findViewById(R.id.taldarex_infor_order_arrearage);
        mIndicatorArrearage = (TextView) findViewById(R.id.taldarex_infor_order_indicator_arrearage);
        mArrearageLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_arrearage);
        mArrearageLayout.setOnClickListener(this);

        mNoFinish = (TextView) findViewById(R.id.taldarex_infor_order_nofinish);
        mIndicatorNofinish = (TextView) findViewById(R.id.taldarex_infor_order_indicator_nofinish);
        mNoFinishLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_nofinish);
        mNoFinishLayout.setOnClickListener(this);

        mNoVisited = (TextView) findViewById(R.id.taldarex_infor_order_noVisited);
        mIndicatorNoVisited = (TextView) findViewById(R.id.taldarex_infor_order_indicator_noVisited);
        mNoVisitedLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_noVisited);
        mNoVisitedLayout.setOnClickListener(this);

        mIsVisited = (TextView) findViewById(R.id.taldarex_infor_order_isVisited);
        mIndicatorIsVisited = (TextView) findViewById(R.id.taldarex_infor_order_indicator_isVisited);
        mIsVisitedLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_isVisited);
        mIsVisitedLayout.setOnClickListener(this);

        mAllOrder = (TextView) findViewById(R.id.taldarex_infor_order_allOrder);
        mIndicatorAllOrder = (TextView) findViewById(R.id.taldarex_infor_order_indicator_allOrder);
        mAllOrderLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_allOrder);
        mAllOrderLayout.setOnClickListener(this);

        select_person_btn = (LinearLayout)findViewById(R.id.select_person_btn);

        select_person_btn.setOnClickListener(this);

        //以下为弹出框的信息
        mDialogCountry = (TextView) findViewById(R.id.dialog_country);
        mDialogNumber = (TextView) findViewById(R.id.dialog_number);
        mDialogBegin = (TextView) findViewById(R.id.dialog_begin);
        mDialogEnd = (TextView) findViewById(R.id.dialog_end);

        //选择租和业主
        RadioGroup mRadioGroup = (RadioGroup)findViewById(R.id.taldarex_infor_house_radio_group);

        // Switching sides redraws from the current entries of holderInfo, position 0 and not the
        // pick lists. Before any result, setHolderData returns at once and only the name label
        // changes.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();

                if (radioButtonId==R.id.taldarex_infor_house_radio_owner){
                    isSelectOwner = true;
                    setHolderData(holderInfo,false,0);
                    mHolderNameText.setText("租户姓名");
                } else if(radioButtonId==R.id.taldarex_infor_house_radio_visitor){
                    isSelectOwner = false;
                    setHolderData(holderInfo,false,0);
                    mHolderNameText.setText("业主姓名");
                }
            }
        });

        singlePopupWindow = new SpinnerPopupWindow(this);
        // The popup closes first, then the tapped position is applied to the list of the side
        // currently selected. For example, position 1 in the tenant list is the first history
        // record after the current one.
        singlePopupWindow.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                singlePopupWindow.dismiss();
                setHolderData(holderInfo,true,position);
            }
        });
        // The title text doubles as the edit state: onClick compares it with 修改 to decide whether
        // to enter edit mode or submit.
        right_title.setText("修改");
        mHolderPhone.setEnabled(false);
    }

    /**
     * Guard used before contacts, order lists and calls. It needs a house name in the header,
     * which onActivityResult sets even before the query answers, and a non-null holderInfo.
     */
    private boolean isHasAddress(){
        if(TextUtils.isEmpty(house_address_tv.getText())){
            CommonToast.getInstance("请先选择房屋").show();
            return false;
        }

        if(holderInfo==null){
            CommonToast.getInstance("暂无租户和业主数据").show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The client key comes from the tenant record if one is set, otherwise from the owner
        // record, otherwise it is empty. Every navigation below and the submit use it.
        String personId = "";
        if (mHolderBean!=null){
            personId = mHolderBean.getPk_client();
        }else if(mOwnerInfo!=null){
            personId = mOwnerInfo.getPk_client();
        }
        switch (v.getId()){
            case R.id.taldarex_tv_back:
                finish();
                break;

            // Opens the house picker with the last chosen indices so it can reopen at the same
            // place; the result is handled in onActivityResult.
            case R.id.taldarex_infor_house_image:
                //房屋位置
                Intent intent1 = new Intent(this,HouseListActivity.class);
                intent1.putExtra("queryTest","yes");
                intent1.putExtra("mHouseCurrent", mHouseCurrent);
                intent1.putExtra("mBuildingCurrent", mBuildingCurrent);
                intent1.putExtra("mFloorCurrent", mFloorCurrent);
                intent1.putExtra("mFloorDeatailCurrent", mFloorDeatailCurrent);
                startActivityForResult(intent1,HOUSE_PKCODE);
                break;
            // Two-step toggle. The first tap enables the mobile field and changes the title to 提交;
            // the second tap disables it, restores 修改 and submits if getCommitData accepts the
            // input.
            case R.id.taldarex_right_title:
                String versionTitle = right_title.getText().toString();
                // The mobile call icon is greyed on both taps, and only the next setHolderData
                // call makes it active again.
                mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
                mHolderPhoneImg.setClickable(false);
                if (versionTitle.equals("修改")){
                    right_title.setText("提交");
                    mHolderPhone.setEnabled(true);
                }else {
                    right_title.setText("修改");
                    mHolderPhone.setEnabled(false);
                    // The field is locked again before validation, so a rejected number stays in
                    // the field but cannot be edited until 修改 is tapped again.
                    LinkedList<NameValuePair> params = getCommitData();
                    if (params!=null) {
                        mLoadingDialog.setVisible();
                        queryInfoManager.submitHolderMessage(params);
                    }
                }
                break;
            // Opens the pick list for the side currently selected. Having a result is not enough:
            // the list for that side must also be non-empty, or only a toast appears.
            case R.id.select_person_btn:
                if(holderInfo==null){
                    CommonToast.getInstance("暂无租户和业主数据").show();
                    return;
                }
                List<SpinnerCheckBean> list;
                if(isSelectOwner){
                    list = ownerShipHistory;
                }else{
                    list = ownerInfoHistory;
                }
                if(list.size()>0){
                    singlePopupWindow.showAsDropDown(select_person_btn,list,select_person_btn.getWidth());
                }else{
                    CommonToast.getInstance("暂无租户和业主数据").show();
                }
                break;
            // The contacts screen opens only when the address guard passes and a client key
            // exists; otherwise a toast explains which condition failed.
            case R.id.taldarex_ll_holder_contacter:
                //跳转联系人列表
                if(!isHasAddress()){
                    return;
                }
                Intent intent_1 = new Intent(this,ContactorListActivity.class);
                if (!TextUtils.isEmpty(personId)){
                    intent_1.putExtra("pkClient",personId);
                    startActivity(intent_1);
                }else{
                    CommonToast.getInstance("没有此用户的id信息").show();
                }
                break;
            // Unlike the other order entries, arrears opens its screen without checking the count,
            // and it passes the house info as well as the keys.
            case R.id.taldarex_ll_order_indicator_arrearage:
                if(!isHasAddress()){
                    return;
                }
                //欠费
                setIndicatorVisibilityGone();
                // The selection underline moves to this entry before the screen opens;
                // setIndicatorVisibilityGone clears the other four first.
                mIndicatorArrearage.setVisibility(View.VISIBLE);
                Intent intent2 = new Intent(mContext, HousePayHistoryActivity.class);
                holderName = mHolderName.getText().toString().trim();
                if (qrCodeHouseInfo != null) {
                    qrCodeHouseInfo.setPersonName(holderName);
                }

                // titleName tells the target screen which list to show: "0" arrears, "1"
                // unfinished, "2" not visited, "3" visited, "4" all orders.
                intent2.putExtra("titleName", "0");
                intent2.putExtra("titlePkHouse",housesKey);
                intent2.putExtra("pk_client", personId);
                intent2.putExtra("qrCodeHouseInfo", qrCodeHouseInfo);
                startActivity(intent2);
                break;

            // Same flow as the other order lists, with an extra check on the unfinished count
            // before opening.
            case R.id.taldarex_ll_order_indicator_nofinish:
                if(!isHasAddress()){
                    return;
                }
                //未完成
                setIndicatorVisibilityGone();
                mIndicatorNofinish.setVisibility(View.VISIBLE);
                Intent intent3 = new Intent(this,HouseOrderListActivity.class);
                String unfinished = "";
                if (mHolderBean!=null){
                    unfinished = mHolderBean.getUnfinished();
                }else if(mOwnerInfo!=null){
                    unfinished = mOwnerInfo.getUnfinished();
                }
                // Only the exact string "0" blocks navigation, and the underline has already moved
                // by then. An empty or null count still opens the list.
                if ("0".equals(unfinished)){
                    CommonToast.getInstance("该条目下无数据").show();
                    return;
                }
                intent3.putExtra("titleName","1");
                intent3.putExtra("titlePkHouse",housesKey);
                intent3.putExtra("pk_client",personId);
                startActivity(intent3);
                break;

            // Not visited list. As with the other counts, only a value of exactly "0" stops it.
            case R.id.taldarex_ll_order_indicator_noVisited:
                if(!isHasAddress()){
                    return;
                }
                //未回访
                setIndicatorVisibilityGone();
                mIndicatorNoVisited.setVisibility(View.VISIBLE);
                Intent intent4 = new Intent(this,HouseOrderListActivity.class);
                String unvisit = "";
                if (mHolderBean!=null){
                    unvisit = mHolderBean.getUnvisit();
                }else if(mOwnerInfo!=null){
                    unvisit = mOwnerInfo.getUnvisit();
                }
                if ("0".equals(unvisit)){
                    CommonToast.getInstance("该条目下无数据").show();
                    return;
                }
                intent4.putExtra("titleName","2");
                intent4.putExtra("titlePkHouse",housesKey);
                intent4.putExtra("pk_client",personId);
                startActivity(intent4);
                break;

            // Visited list. Unlike its neighbours, the address guard comes before the comment
            // line, but the order of checks is the same.
            case R.id.taldarex_ll_order_indicator_isVisited:
                //已回访
                if(!isHasAddress()){
                    return;
                }
                setIndicatorVisibilityGone();
                mIndicatorIsVisited.setVisibility(View.VISIBLE);
                Intent intent6 = new Intent(this,HouseOrderListActivity.class);
                String visited = "";
                if (mHolderBean!=null){
                    visited = mHolderBean.getVisited();
                }else if(mOwnerInfo!=null){
                    visited = mOwnerInfo.getVisited();
                }
                if ("0".equals(visited)){
                    CommonToast.getInstance("该条目下无数据").show();
                    return;
                }
                intent6.putExtra("titleName","3");
                intent6.putExtra("titlePkHouse",housesKey);
                intent6.putExtra("pk_client",personId);
                startActivity(intent6);
                break;

            // All orders list, gated on the total count in the same way.
            case R.id.taldarex_ll_order_indicator_allOrder:
                if(!isHasAddress()){
                    return;
                }
                //所有订单
                setIndicatorVisibilityGone();
                mIndicatorAllOrder.setVisibility(View.VISIBLE);
                Intent intent5 = new Intent(this,HouseOrderListActivity.class);
                String total = "";
                if (mHolderBean!=null){
                    total = mHolderBean.getTotal();
                }else if(mOwnerInfo!=null){
                    total = mOwnerInfo.getTotal();
                }
                if ("0".equals(total)){
                    CommonToast.getInstance("该条目下无数据").show();
                    return;
                }
                intent5.putExtra("titleName","4");
                intent5.putExtra("titlePkHouse",housesKey);
                intent5.putExtra("pk_client",personId);
                startActivity(intent5);
                break;
            // Dials the text shown next to the icon. That icon is clickable only when
            // setHolderData found a phone number, so the placeholder 无 is not dialled through a
            // normal tap.
            case R.id.taldarex_infor_holder_local_phone_img:
                if(!isHasAddress()){
                    return;
                }
                Utils.makeingCall(this,mHolderLocalPhone.getText().toString());
                break;
            case R.id.taldarex_infor_holder_phone_img:
                if(!isHasAddress()){
                    return;
                }
                // Dials whatever the mobile field currently holds, which may be an edited but
                // unsaved number.
                Utils.makeingCall(this,mHolderPhone.getText().toString());
                break;
        }
    }

    //获得修改业户信息的提交参数
    public LinkedList<NameValuePair> getCommitData(){
        // Builds the submit parameters from the selected record's key and the mobile field. It
        // returns null after showing a toast when no record is selected or the number has the
        // wrong length, and the caller then skips the request.
        String personId = "";
        if (mHolderBean!=null){
            personId = mHolderBean.getPk_client();
        }else if(mOwnerInfo!=null){
            personId = mOwnerInfo.getPk_client();
        }
        if(TextUtils.isEmpty(personId)){
            CommonToast.getInstance("当前选择的租户或业主是空，无法修改").show();
            return null;
        }

        String personPhone = mHolderPhone.getText().toString().trim();
        // An empty number passes and is sent as an empty cellPhone; a non-empty one must be
        // exactly 11 characters after trimming. For example, a 10-character entry is rejected.
        if (!TextUtils.isEmpty(personPhone)){
            if(personPhone.length()!=11){
                CommonToast.getInstance("填写的手机号不正确!").show();
                return null;
            }
        }

        // Parameter order is user id, account code, client key, then mobile number. The first two
        // come from the application object.
        LinkedList<NameValuePair> parameters = new LinkedList<NameValuePair>();
        parameters.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        parameters.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        parameters.add(new NameValuePair("pk_client", personId));
        parameters.add(new NameValuePair("cellPhone", personPhone));
        return parameters;
    }

    /**
     * Hides all five underlines so that only the entry tapped afterwards shows one.
     */
    private void setIndicatorVisibilityGone() {
        mIndicatorArrearage.setVisibility(View.GONE);
        mIndicatorNofinish.setVisibility(View.GONE);
        mIndicatorIsVisited.setVisibility(View.GONE);
        mIndicatorNoVisited.setVisibility(View.GONE);
        mIndicatorAllOrder.setVisibility(View.GONE);

    }

    @Override
    public void update(Observable observable, Object data) {
        // The dialog is hidden first, on every answer from the manager, whether a lookup result or
        // a message.
        mLoadingDialog.setGone();

        if(data instanceof HolderInfo){

            // The result is stored before the lists are rebuilt and the display refreshed, because
            // setHolderData and the click guards both read holderInfo.
            holderInfo= ((HolderInfo)data);
            convertHolderInfo(holderInfo);

            setHolderData(holderInfo,false,0);
        }else if(data instanceof String){
            String msg = (String)data;
            if(TextUtils.isEmpty(msg)){
                CommonToast.getInstance("查询失败").show();
            }else{
                CommonToast.getInstance(msg).show();
            }

        }
    }

    /**将接口参数转为显示参数*/
    public void convertHolderInfo(HolderInfo data){
        // Rebuilds both pick lists from scratch, even when data is null, in which case they stay
        // empty. Each list holds the first current entry followed by every history entry. For
        // example, current [A, B] and history [C] give [A, C]. So list index 0 matches what
        // setHolderData shows by default.
        ownerShipHistory.clear();
        ownerInfoHistory.clear();
        if(data!=null){
            List<HolderBean> ownerships = data.getOwnerships();
            List<HolderBean> ownershipshistory = data.getOwnershipshistory();
            if(ownerships!=null&&ownerships.size()>0){
                ownerShipHistory .add(ownerships.get(0));
            }
            if(ownershipshistory!=null&&ownershipshistory.size()>0){
                ownerShipHistory.addAll(ownershipshistory);
            }

            List<OwnerInfo> ownerinfos = data.getOwnerinfos();
            List<OwnerInfo> ownerinfohistory = data.getOwnerinfohistory();
            if(ownerinfos!=null&&ownerinfos.size()>0){
                ownerInfoHistory.add(ownerinfos.get(0));
            }
            if(ownerinfohistory!=null&&ownerinfohistory.size()>0){
                ownerInfoHistory.addAll(ownerinfohistory);
            }

        }

    }

    /**
     * Chooses the record for the current side, either entry 0 of the current list or the given
     * position in the pick list, and clears the other side's record. It then leaves view mode and
     * copies that record's values into the views. With null data it returns without touching
     * anything.
     */
    private void setHolderData(HolderInfo data,boolean isSelectFromHistory,int position){
        mHolderPhone.setEnabled(false);
        right_title.setText("修改");
        if (data!=null){
            if(isSelectOwner){
                // If the pick list is empty, the previous record for this side is kept rather than
                // cleared, while the other side is still set to null.
                if(isSelectFromHistory){
                    if(ownerShipHistory!=null&&ownerShipHistory.size()>0){
                        mHolderBean = (HolderBean) ownerShipHistory.get(position);
                    }
                }else{
                    List<HolderBean> ownerships = data.getOwnerships();
                    if(ownerships!=null&&ownerships.size()>0) {
                        mHolderBean = ownerships.get(0);
                    }else{
                        mHolderBean = null;
                    }
                }
                // Clearing the other side is what keeps at most one of the two records set, so the
                // client key read in onClick belongs to the side shown.
                mOwnerInfo = null;
            }else{
                if(isSelectFromHistory){
                    if(ownerInfoHistory!=null&&ownerInfoHistory.size()>0){
                        mOwnerInfo = (OwnerInfo) ownerInfoHistory.get(position);
                    }

                }else{
                    List<OwnerInfo> ownerinfos = data.getOwnerinfos();
                    if (ownerinfos!=null&&ownerinfos.size()>0) {
                        OwnerInfo ownerInfo = ownerinfos.get(0);
                        mOwnerInfo = ownerInfo;
                    }else{
                        mOwnerInfo = null;
                    }
                }
                mHolderBean = null;
            }

        }else{
            return;
        }
        // The entries are made tappable even when no record was found; the guards in onClick then
        // decide what each tap does.
        itemClickable(true);

        // Defaults used when no record is selected: blank texts and "0" for the five counters, so
        // the order entries block navigation.
        client_name = "";
        String phone = "";
        String cellphone = "";
        String email = "";
        String holderAddress = "";
        String arrears = "0";
        String unfinished = "0";
        String unvisit = "0";
        String visited = "0";
        String total = "0";
        String nation = "";
        String postalcode = "";
        String performance_date = "";
        String finish_date = "";

        if (mHolderBean!=null){
            houseaddress = mHolderBean.getHouseaddress();
            house_code = mHolderBean.getHouse_code();
            buildArea = mHolderBean.getBuild_area();
            house_state = mHolderBean.getHouse_state();
            client_name = mHolderBean.getClient_name();
            phone = mHolderBean.getPhone();
            cellphone = mHolderBean.getCellphone();
            email = mHolderBean.getEmail();
            holderAddress = mHolderBean.getAddress();
            arrears = mHolderBean.getArrears();
            unfinished = mHolderBean.getUnfinished();
            unvisit = mHolderBean.getUnvisit();
            visited = mHolderBean.getVisited();
            total = mHolderBean.getTotal();
            nation = mHolderBean.getNation();
            postalcode = mHolderBean.getPostalcode();
            performance_date = mHolderBean.getPerformance_date();
            finish_date = mHolderBean.getFinish_date();
        }
        // Both blocks are checked, but only one record can be set here, so the second never
        // overrides the first.
        if (mOwnerInfo!=null){
            houseaddress = mOwnerInfo.getHouseaddress();
            house_code = mOwnerInfo.getHouse_code();
            buildArea = mOwnerInfo.getBuild_area();
            house_state = mOwnerInfo.getHouse_state();
            client_name = mOwnerInfo.getClient_name();
            phone = mOwnerInfo.getPhone();
            cellphone = mOwnerInfo.getCellphone();
            email = mOwnerInfo.getEmail();
            holderAddress = mOwnerInfo.getAddress();
            arrears = mOwnerInfo.getArrears();
            unfinished = mOwnerInfo.getUnfinished();
            unvisit = mOwnerInfo.getUnvisit();
            visited = mOwnerInfo.getVisited();
            total = mOwnerInfo.getTotal();
            nation = mOwnerInfo.getNation();
            postalcode = mOwnerInfo.getPostalcode();
            performance_date = mOwnerInfo.getPerformance_date();
            finish_date = mOwnerInfo.getFinish_date();
        }
        house_address_tv.setText(houseaddress);
        mHouseAddress.setText(houseaddress);
        mHouseCode.setText(house_code);
        mHouseArea.setText(buildArea);
        mHouseState.setText(house_state);
        mHolderName.setText(client_name);

        // A missing landline shows 无 with a grey icon that cannot be clicked, so a call is only
        // offered for a real number.
        if (TextUtils.isEmpty(phone)) {
            mHolderLocalPhone.setText("无");
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderLocalPhoneImg.setClickable(false);
        }else {
            mHolderLocalPhone.setText(phone);
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderLocalPhoneImg.setClickable(true);
        }
        // The mobile number is left blank rather than 无 because this field is editable and its
        // text is submitted by getCommitData.
        if(TextUtils.isEmpty(cellphone)) {
            mHolderPhone.setText("");
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderPhoneImg.setClickable(false);
        }else {
            mHolderPhone.setText(cellphone);
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderPhoneImg.setClickable(true);
        }

        if (TextUtils.isEmpty(email)){
            mHolderEmail.setText("无");
        }else {
            mHolderEmail.setText(email);
        }

        if (TextUtils.isEmpty(holderAddress)){
            mHolderAddress.setText("无");
        }else {
            mHolderAddress.setText(holderAddress);
        }
        mArrearage.setText(arrears);
        mNoFinish.setText(unfinished);
        mNoVisited.setText(unvisit);
        mIsVisited.setText(visited);
        mAllOrder.setText(total);

        // These four values fill the detail dialog views and are overwritten on every refresh,
        // even with blanks.
        mDialogCountry.setText(nation);
        mDialogNumber.setText(postalcode);
        mDialogBegin.setText(performance_date);
        mDialogEnd.setText(finish_date);

    }

    @Override
    protected void onStop() {
        // Adds nothing beyond the base class behaviour.
        super.onStop();
    }

    /**result接收房屋pkcode*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the house picker's successful result. Any other request code or a cancelled
        // pick leaves the screen as it was.
        if(requestCode == HOUSE_PKCODE && resultCode == RESULT_OK){
            qrCodeHouseInfo = (QRCodeHouseInfo) data.getSerializableExtra("qrCodeHouseInfo");
            housesKey = data.getStringExtra("housesKey");
            // Missing index extras fall back to 0 here, unlike the initial -1, so the next pick
            // opens at the first item.
            mHouseCurrent = data.getIntExtra("mHouseCurrent", 0);
            mBuildingCurrent = data.getIntExtra("mBuildingCurrent", 0);
            mFloorCurrent = data.getIntExtra("mFloorCurrent", 0);
            mFloorDeatailCurrent = data.getIntExtra("mFloorDeatailCurrent", 0);

            //清除掉老的数据
            clearData();

            // The header shows the project name followed by the room name joined directly, and it
            // is set before the query answers so isHasAddress sees an address at once.
            String projectName = qrCodeHouseInfo.getProjectName();
            String roomName = qrCodeHouseInfo.getRoomName();
            String houseFullName = projectName+roomName;
            //显示在页面上方
            house_address_tv.setText(houseFullName);

            // All holder state is dropped before the new query, so taps made while it runs are
            // refused by the guards instead of using the previous house's client.
            holderInfo = null;
            mHolderBean = null;
            mOwnerInfo = null;

            // A new query is sent only with a non-empty key; otherwise the header keeps the picked
            // name, but holderInfo stays null.
            if(!TextUtils.isEmpty(housesKey)){
                initData();
            }else{
                CommonToast.getInstance("获取房屋pk失败").show();
            }
        }
    }

}
