/*
 * Shows one household's contact details and work-order counts for a house. It lets the user phone
 * the household, open its contact list, open its arrears or payment screen, or open order lists
 * filtered by category, and it turns the edited fields into request parameters. The host creates
 * it through newInstance; onCreateView then reads the arguments, binds the views and locks both
 * editing and the click targets. Later the host calls setHolderData, which picks one record into
 * mHolderBean or mOwnerInfo and unlocks the clicks. isUpdate toggles editing, and getCommitData
 * reads the fields back from whichever record is held.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.MobilePaymentActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.ContactorListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseOrderListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.OwnerInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;

import java.util.LinkedList;
import java.util.List;

public class HouseHolderFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Written only when the arrears item is clicked: the trimmed, possibly edited text of the name
	 * field at that moment. Until then it is null.
	 */
	public String holderName;

	/**
	 * Stores only housesKey, so onCreateView reads pk_project and qrCodeHouseInfo as null and
	 * isMobilePayment as false.
	 */
	public static HouseHolderFragment newInstance(String housesKey) {
		HouseHolderFragment fragment = new HouseHolderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("housesKey", housesKey);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Full set of arguments that onCreateView unpacks: isMobilePayment picks the arrears screen,
	 * and qrCodeHouseInfo is forwarded to it.
	 */
	public static HouseHolderFragment newInstance(String housesKey, QRCodeHouseInfo qRCodeHouseInfo, String pk_project, boolean isMobilePayment) {
		HouseHolderFragment fragment = new HouseHolderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("housesKey", housesKey);
		bundle.putString("pk_project", pk_project);
		bundle.putSerializable("qrCodeHouseInfo", qRCodeHouseInfo);
		bundle.putBoolean("isMobilePayment", isMobilePayment);
		fragment.setArguments(bundle);
		return fragment;
	}

	private EditText mHolderName;
	private TextView mHolderNameText;
	private EditText mHolderLocalPhone;
	private ImageView mHolderLocalPhoneImg;
	private EditText mHolderPhone;
	private ImageView mHolderPhoneImg;
	private EditText mHolderEmail;
	private EditText mHolderAddress;
	private LinearLayout mContacterLayout;
	private LinearLayout mNoFinishLayout;
	private LinearLayout mNoVisitedLayout;
	private LinearLayout mIsVisitedLayout;
	private LinearLayout mAllOrderLayout;
	private LinearLayout mArrearageLayout;
	private ImageView mHolderContacter;
	private TextView mNoFinish;
	private TextView mAllOrder;
	private TextView mNoVisited;
	private TextView mIsVisited;
	private TextView mArrearage;

	private TextView mIndicatorArrearage;
	private TextView mIndicatorNofinish;
	private TextView mIndicatorNoVisited;
	private TextView mIndicatorIsVisited;
	private TextView mIndicatorAllOrder;

	private EditText mDialogCountry;
	private EditText mDialogNumber;
	private TextView mDialogBegin;
	private TextView mDialogEnd;

	private String housesKey;

	private Context mContext;
	private HolderBean mHolderBean;
	private OwnerInfo mOwnerInfo;
	private HolderInfo holderInfo;

	private QRCodeHouseInfo qrCodeHouseInfo;
	private String pk_project;
	private boolean isMobilePayment;

	//客户名
	String client_name = "";

	/**
	 * Sets focusability on the seven edit fields only; the TextViews stay display-only. Each field
	 * requests focus in turn, so after enabling, the last one, mDialogNumber, ends up focused. The
	 * views must already be bound by initView, because the fields are null before onCreateView.
	 */
	public void isUpdate(boolean isUpdate) {
		mHolderName.setFocusable(isUpdate);
		mHolderName.setFocusableInTouchMode(isUpdate);
		mHolderLocalPhone.setFocusable(isUpdate);
		mHolderLocalPhone.setFocusableInTouchMode(isUpdate);
		mHolderPhone.setFocusable(isUpdate);
		mHolderPhone.setFocusableInTouchMode(isUpdate);
		mHolderEmail.setFocusable(isUpdate);
		mHolderEmail.setFocusableInTouchMode(isUpdate);
		mHolderAddress.setFocusable(isUpdate);
		mHolderAddress.setFocusableInTouchMode(isUpdate);
		mDialogCountry.setFocusable(isUpdate);
		mDialogCountry.setFocusableInTouchMode(isUpdate);
		mDialogNumber.setFocusable(isUpdate);
		mDialogNumber.setFocusableInTouchMode(isUpdate);
		if (isUpdate) {
			mHolderName.requestFocus();
			mHolderLocalPhone.requestFocus();
			mHolderPhone.requestFocus();
			mHolderEmail.requestFocus();
			mHolderAddress.requestFocus();
			mDialogCountry.requestFocus();
			mDialogNumber.requestFocus();
		}
	}

	/**
	 * Covers the five navigation rows and both call icons. setHolderData later sets each call icon
	 * again, depending on whether its number is empty.
	 */
	private void itemClickable(boolean clickable) {
		mContacterLayout.setClickable(clickable);
		mArrearageLayout.setClickable(clickable);
		mNoFinishLayout.setClickable(clickable);
		mNoVisitedLayout.setClickable(clickable);
		mIsVisitedLayout.setClickable(clickable);
		mAllOrderLayout.setClickable(clickable);
		mHolderLocalPhoneImg.setClickable(clickable);
		mHolderPhoneImg.setClickable(clickable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for building intents, placing calls and the toast messages in onClick.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both factories always set arguments, so the bundle is not null when the fragment is
		// built through them.
		Bundle bundle = getArguments();
		housesKey = bundle.getString("housesKey");
		pk_project = bundle.getString("pk_project");
		isMobilePayment = bundle.getBoolean("isMobilePayment", false);
		qrCodeHouseInfo = (QRCodeHouseInfo) bundle.getSerializable("qrCodeHouseInfo");
		View v = inflater.inflate(R.layout.fragment_house_holder, container, false);
		initView(v);
		// Starts read-only until the host calls isUpdate(true).
		isUpdate(false);
		return v;
	}

	private void initView(View v) {
		mHolderName = (EditText) v.findViewById(R.id.taldarex_infor_holder_name);
		mHolderNameText = (TextView) v.findViewById(R.id.taldarex_infor_holder_name_text);
		mHolderLocalPhone = (EditText) v.findViewById(R.id.taldarex_infor_holder_local_phone);
		mHolderLocalPhoneImg = (ImageView) v.findViewById(R.id.taldarex_infor_holder_local_phone_img);
		mHolderLocalPhoneImg.setOnClickListener(this);
		mHolderPhone = (EditText) v.findViewById(R.id.taldarex_infor_holder_phone);
		mHolderPhoneImg = (ImageView) v.findViewById(R.id.taldarex_infor_holder_phone_img);
		mHolderPhoneImg.setOnClickListener(this);
		mHolderEmail = (EditText) v.findViewById(R.id.taldarex_infor_holder_email);
		mHolderAddress = (EditText) v.findViewById(R.id.taldarex_infor_holder_address);

		// 联系人
		mHolderContacter = (ImageView) v.findViewById(R.id.taldarex_infor_holder_contacter);
		mContacterLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_holder_contacter);
		mContacterLayout.setOnClickListener(this);

		// 欠费
		mArrearage = (TextView) v.findViewById(R.id.taldarex_infor_order_arrearage);
		mIndicatorArrearage = (TextView) v.findViewById(R.id.taldarex_infor_order_indicator_arrearage);
		mArrearageLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_order_indicator_arrearage);
		mArrearageLayout.setOnClickListener(this);

		// 未完工
		mNoFinish = (TextView) v.findViewById(R.id.taldarex_infor_order_nofinish);
		mIndicatorNofinish = (TextView) v.findViewById(R.id.taldarex_infor_order_indicator_nofinish);
		mNoFinishLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_order_indicator_nofinish);
		mNoFinishLayout.setOnClickListener(this);
		// 未回访
		mNoVisited = (TextView) v.findViewById(R.id.taldarex_infor_order_noVisited);
		mIndicatorNoVisited = (TextView) v.findViewById(R.id.taldarex_infor_order_indicator_noVisited);
		mNoVisitedLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_order_indicator_noVisited);
		mNoVisitedLayout.setOnClickListener(this);
		// 已回访
		mIsVisited = (TextView) v.findViewById(R.id.taldarex_infor_order_isVisited);
		mIndicatorIsVisited = (TextView) v.findViewById(R.id.taldarex_infor_order_indicator_isVisited);
		mIsVisitedLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_order_indicator_isVisited);
		mIsVisitedLayout.setOnClickListener(this);
		// 全部工单
		mAllOrder = (TextView) v.findViewById(R.id.taldarex_infor_order_allOrder);
		mIndicatorAllOrder = (TextView) v.findViewById(R.id.taldarex_infor_order_indicator_allOrder);
		mAllOrderLayout = (LinearLayout) v.findViewById(R.id.taldarex_ll_order_indicator_allOrder);
		mAllOrderLayout.setOnClickListener(this);

		// 住户历史居住情况
		mDialogCountry = (EditText) v.findViewById(R.id.dialog_country);
		mDialogNumber = (EditText) v.findViewById(R.id.dialog_number);
		mDialogBegin = (TextView) v.findViewById(R.id.dialog_begin);
		mDialogEnd = (TextView) v.findViewById(R.id.dialog_end);

		// Navigation stays disabled until setHolderData supplies a record.
		itemClickable(false);
	}

	@Override
	public void onClick(View view) {
		// The client key comes from whichever record is held, with mHolderBean checked first. It
		// stays "" when setHolderData has not found a record.
		String pkClient = "";
		if (mHolderBean != null) {
			pkClient = mHolderBean.getPk_client();
		} else if (mOwnerInfo != null) {
			pkClient = mOwnerInfo.getPk_client();
		}
		Intent intent;
		switch (view.getId()) {
			case R.id.taldarex_infor_holder_local_phone_img:
				// Dials whatever text is shown. When the number is empty, setHolderData disables
				// this icon, so the placeholder text is not dialled.
				String localPhone = mHolderLocalPhone.getText().toString();
				Utils.makeingCall(mContext, localPhone);
				break;
			case R.id.taldarex_infor_holder_phone_img:
				String phone = mHolderPhone.getText().toString();
				Utils.makeingCall(mContext, phone);
				break;
			// 跳转
			case R.id.taldarex_ll_holder_contacter:
				intent = new Intent(mContext, ContactorListActivity.class);
				// Without a client key the contact list is not opened and a toast explains why.
				if (!TextUtils.isEmpty(pkClient)) {
					intent.putExtra("pkClient", pkClient);
					startActivity(intent);
				} else {
					CommonToast.getInstance("没有此用户的id信息").show();
				}
				break;
			// 欠费情况
			case R.id.taldarex_ll_order_indicator_arrearage:
				holderName = mHolderName.getText().toString().trim();
				// Each row moves the single visible indicator to itself. The count rows do this
				// before their empty check, so the highlight moves even when they return early
				// with a toast.
				setIndicatorVisibilityGone();
				mIndicatorArrearage.setVisibility(View.VISIBLE);
				intent = new Intent();
				// Mobile-payment mode opens MobilePaymentActivity and adds pk_project. Otherwise
				// HousePayHistoryActivity opens. Both receive the same extras below.
				if (isMobilePayment) {
					intent.setClass(mContext, MobilePaymentActivity.class);
					intent.putExtra("pk_project", pk_project);
				} else {
					intent.setClass(mContext, HousePayHistoryActivity.class);
				}
				// The current client name is written into the shared qrCodeHouseInfo object before
				// it is attached as a serializable extra.
				if (qrCodeHouseInfo != null) {
					qrCodeHouseInfo.setPersonName(client_name);
				}
				// titleName tells the target which category to show: "0" arrears, "1" unfinished,
				// "2" unvisited, "3" visited, "4" all orders.
				intent.putExtra("titleName", "0");
				intent.putExtra("titlePkHouse", housesKey);
				intent.putExtra("pk_client", pkClient);
				intent.putExtra("qrCodeHouseInfo", qrCodeHouseInfo);
				intent.putExtra("holderName", holderName);
				startActivity(intent);
				break;
			case R.id.taldarex_ll_order_indicator_nofinish:
				setIndicatorVisibilityGone();
				mIndicatorNofinish.setVisibility(View.VISIBLE);
				intent = new Intent(mContext, HouseOrderListActivity.class);
				String unfinished = "";
				if (mHolderBean != null) {
					unfinished = mHolderBean.getUnfinished();
				} else if (mOwnerInfo != null) {
					unfinished = mOwnerInfo.getUnfinished();
				}
				// Only the exact string "0" blocks navigation. For example, unfinished "3" opens
				// the list with titleName "1". A value of "" (no record held) or null does not
				// match "0", so the list still opens.
				if ("0".equals(unfinished)) {
					CommonToast.getInstance("该条目下无数据").show();
					return;
				}
				intent.putExtra("titleName", "1");
				intent.putExtra("titlePkHouse", housesKey);
				intent.putExtra("pk_client", pkClient);
				startActivity(intent);
				break;
			case R.id.taldarex_ll_order_indicator_noVisited:
				setIndicatorVisibilityGone();
				mIndicatorNoVisited.setVisibility(View.VISIBLE);
				intent = new Intent(mContext, HouseOrderListActivity.class);
				String unvisit = "";
				if (mHolderBean != null) {
					unvisit = mHolderBean.getUnvisit();
				} else if (mOwnerInfo != null) {
					unvisit = mOwnerInfo.getUnvisit();
				}
				if ("0".equals(unvisit)) {
					CommonToast.getInstance("该条目下无数据").show();
					return;
				}
				// Same pattern as the unfinished row, keyed on the unvisit count and category "2".
				intent.putExtra("titleName", "2");
				intent.putExtra("titlePkHouse", housesKey);
				intent.putExtra("pk_client", pkClient);
				startActivity(intent);
				break;
			case R.id.taldarex_ll_order_indicator_isVisited:
				setIndicatorVisibilityGone();
				mIndicatorIsVisited.setVisibility(View.VISIBLE);
				intent = new Intent(mContext, HouseOrderListActivity.class);
				String visited = "";
				if (mHolderBean != null) {
					visited = mHolderBean.getVisited();
				} else if (mOwnerInfo != null) {
					visited = mOwnerInfo.getVisited();
				}
				if ("0".equals(visited)) {
					CommonToast.getInstance("该条目下无数据").show();
					return;
				}
				// Same pattern, keyed on the visited count and category "3".
				intent.putExtra("titleName", "3");
				intent.putExtra("titlePkHouse", housesKey);
				intent.putExtra("pk_client", pkClient);
				startActivity(intent);
				break;
			case R.id.taldarex_ll_order_indicator_allOrder:
				setIndicatorVisibilityGone();
				mIndicatorAllOrder.setVisibility(View.VISIBLE);
				intent = new Intent(mContext, HouseOrderListActivity.class);
				String total = "";
				if (mHolderBean != null) {
					total = mHolderBean.getTotal();
				} else if (mOwnerInfo != null) {
					total = mOwnerInfo.getTotal();
				}
				if ("0".equals(total)) {
					CommonToast.getInstance("该条目下无数据").show();
					return;
				}
				// Same pattern, keyed on the total count and category "4".
				intent.putExtra("titleName", "4");
				intent.putExtra("titlePkHouse", housesKey);
				intent.putExtra("pk_client", pkClient);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Hides all five indicators so that the caller can show exactly one.
	 */
	private void setIndicatorVisibilityGone() {
		mIndicatorArrearage.setVisibility(View.GONE);
		mIndicatorNofinish.setVisibility(View.GONE);
		mIndicatorNoVisited.setVisibility(View.GONE);
		mIndicatorIsVisited.setVisibility(View.GONE);
		mIndicatorAllOrder.setVisibility(View.GONE);
	}

	/**
	 * The home label is set before the null check, so it updates even when holderInfo is null and
	 * nothing else changes. isOwner chooses the ownerships list (HolderBean) or the ownerinfos
	 * list (OwnerInfo). Only the first element is used, and the other record field is cleared. If
	 * the chosen list is null or empty, that field is cleared too.
	 */
	public void setHolderData(boolean isOwner, HolderInfo holderInfo, String home) {
		mHolderNameText.setText(home);
		if (holderInfo == null) return;
		if (isOwner) {
			List<HolderBean> holders = holderInfo.getOwnerships();
			if (holders != null && holders.size() > 0) {
				mHolderBean = holders.get(0);
			} else {
				mHolderBean = null;
			}
			mOwnerInfo = null;
		} else {
			List<OwnerInfo> ownerinfos = holderInfo.getOwnerinfos();
			if (ownerinfos != null && ownerinfos.size() > 0) {
				mOwnerInfo = ownerinfos.get(0);
			} else {
				mOwnerInfo = null;
			}
			mHolderBean = null;
		}
		// Runs whenever holderInfo is non-null, even when neither record was found.
		itemClickable(true);

		String localPhone = "";
		String phone = "";
		String email = "";
		String address = "";
		// The counts default to "0" so that the count rows show zero when no record is held.
		String armears = "0";
		String unfinished = "0";
		String unvisit = "0";
		String visited = "0";
		String total = "0";

		String nation = "";
		String postalcode = "";
		String performance_date = "";
		String finish_date = "";

		//重置客户名
		client_name = "";
		if (mHolderBean != null) {
			client_name = mHolderBean.getClient_name();
			localPhone = mHolderBean.getPhone();
			phone = mHolderBean.getCellphone();
			email = mHolderBean.getEmail();
			address = mHolderBean.getAddress();
			armears = mHolderBean.getArrears();
			unfinished = mHolderBean.getUnfinished();
			unvisit = mHolderBean.getUnvisit();
			visited = mHolderBean.getVisited();
			total = mHolderBean.getTotal();
			nation = mHolderBean.getNation();
			postalcode = mHolderBean.getPostalcode();
			performance_date = mHolderBean.getPerformance_date();
			finish_date = mHolderBean.getFinish_date();
		}

		// The branch above nulls one of the two records, so at most one of these blocks fills the
		// locals.
		if (mOwnerInfo != null) {
			client_name = mOwnerInfo.getClient_name();
			localPhone = mOwnerInfo.getPhone();
			phone = mOwnerInfo.getCellphone();
			email = mOwnerInfo.getEmail();
			address = mOwnerInfo.getAddress();
			armears = mOwnerInfo.getArrears();
			unfinished = mOwnerInfo.getUnfinished();
			unvisit = mOwnerInfo.getUnvisit();
			visited = mOwnerInfo.getVisited();
			total = mOwnerInfo.getTotal();
			nation = mOwnerInfo.getNation();
			postalcode = mOwnerInfo.getPostalcode();
			performance_date = mOwnerInfo.getPerformance_date();
			finish_date = mOwnerInfo.getFinish_date();
		}

		mHolderName.setText(client_name);
		// An empty number shows the placeholder, switches to the grey icon and disables the call
		// icon. A real number restores the normal icon and re-enables it.
		if (TextUtils.isEmpty(localPhone)) {
			mHolderLocalPhone.setText("无");
			mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
			mHolderLocalPhoneImg.setClickable(false);
		} else {
			mHolderLocalPhone.setText(localPhone);
			mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
			mHolderLocalPhoneImg.setClickable(true);
		}
		if (TextUtils.isEmpty(phone)) {
			mHolderPhone.setText("无");
			mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
			mHolderPhoneImg.setClickable(false);
		} else {
			mHolderPhone.setText(phone);
			mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
			mHolderPhoneImg.setClickable(true);
		}

		if (TextUtils.isEmpty(email)) {
			mHolderEmail.setText("无");
		} else {
			mHolderEmail.setText(email);
		}
		if (TextUtils.isEmpty(address)) {
			mHolderAddress.setText("无");
		} else {
			mHolderAddress.setText(address);
		}

		// The counts are shown as the raw strings from the record, so the values the onClick
		// checks compare against are the ones displayed.
		mArrearage.setText(armears);
		mNoFinish.setText(unfinished);
		mNoVisited.setText(unvisit);
		mIsVisited.setText(visited);
		mAllOrder.setText(total);

		// 住户历史居住情况
		mDialogCountry.setText(nation);
		mDialogNumber.setText(postalcode);
		mDialogBegin.setText(performance_date);
		mDialogEnd.setText(finish_date);

	}

	@Override
	public String getTitle() {
		// Returns no title for this page.
		return null;
	}

	/**
	 * Replaces the house key used in the navigation extras. onCreateView reassigns housesKey from
	 * the arguments, so a call made before the view is created is overwritten.
	 */
	public void setPkHouse(String housesKey) {
		this.housesKey = housesKey;
	}

	private String fieldText(EditText field) {
		String text = field.getText().toString();
		return "无".equals(text) ? "" : text;
	}

	/**
	 * Builds the request parameters from the current field text, so any edits made while
	 * isUpdate(true) was active are included. pk_client comes from the held record and is "" when
	 * there is none.
	 */
	public LinkedList<NameValuePair> getCommitData() {
		String pk_client = "";
		if (mHolderBean != null) {
			pk_client = mHolderBean.getPk_client();
		} else if (mOwnerInfo != null) {
			pk_client = mOwnerInfo.getPk_client();
		}
		String clientName = mHolderName.getText().toString();
		String phone = fieldText(mHolderLocalPhone);
		String cellPhone = fieldText(mHolderPhone);
		String email = fieldText(mHolderEmail);
		String address = fieldText(mHolderAddress);
		String nation = mDialogCountry.getText().toString();
		String postalcode = mDialogNumber.getText().toString();

		LinkedList<NameValuePair> postParams = new LinkedList<>();
		// The user id and account code from the application object come first. The client key and
		// the edited contact fields follow in a fixed order.
		postParams.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
		postParams.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
		postParams.add(new NameValuePair("pk_client", pk_client));
		postParams.add(new NameValuePair("client_name", clientName));
		postParams.add(new NameValuePair("phone", phone));
		postParams.add(new NameValuePair("cellPhone", cellPhone));
		postParams.add(new NameValuePair("email", email));
		postParams.add(new NameValuePair("address", address));
		postParams.add(new NameValuePair("nation", nation));
		postParams.add(new NameValuePair("postalcode", postalcode));
		return postParams;
	}
}
