/*
 * Shows one house's inspection status, identified by the PkHouse extra, and offers the actions
 * allowed in that status. Requests go to a HouseWaitCheckManager that this screen observes. Each
 * reply arrives in update(), which closes the progress dialog and then either redraws from a
 * HouseStateBean or reacts to a result message. setData and setBtnVisibility turn the state code
 * into the set of visible buttons. The change flag records that the house state was altered here,
 * so leaving the screen returns RESULT_OK to the caller.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.HouseInspect.Bean.HouseStateBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseWaitCheckManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * Implements Observer so that replies from HouseWaitCheckManager are delivered to update().
 */
public class HouseWaitCheckActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

  // Views are assigned by HouseWaitCheckActivity_ViewBinding
  ImageView mAerialImg;
  TextView title;
  TextView mHouseApprove;
  TextView mHouseCancel;
  TextView mHouseStart;
  TextView mCheckOrder;
  TextView mHousePay;
  TextView mApplicant;
  TextView mInspectOrder;
  TextView mHouseType;
  LinearLayout mBtnLayout;
  LinearLayout mBtnFormLayout;

  private String TAG = getClass().getSimpleName();
  private String pkHouse;
  private Intent intent;
  private HouseStateBean houseStateBean;

  /**
   * 0 means claim and 1 means cancel the claim. The value is sent as the request's string
   * parameter and read again in update() to choose the button layout after a success message.
   */
  private int isApprovel = 0;
  /**
   * Set to true after a claim, a cancel, or a RESULT_OK from the needs screen. Back handling then
   * returns RESULT_OK instead of doing a plain back.
   */
  private boolean change;

  /**
   * Stays null when the PkHouse extra is empty, because initData creates it only in the non-empty
   * case.
   */
  private HouseWaitCheckManager houseWaitCheckManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_wait_check);
    ButterKnife.bind(this);
    // May be null or empty. In that case initData loads nothing, so no state or buttons are drawn.
    pkHouse = getIntent().getStringExtra("PkHouse");
    // Runs after bind because it writes to the bound title view.
    initView();

    initData();
  }

  private void initData() {
    if (!TextUtils.isEmpty(pkHouse)) {
      houseWaitCheckManager = new HouseWaitCheckManager();
      // Registered before the first query so that the reply reaches update().
      houseWaitCheckManager.addObserver(this);
      // The dialog opened here is closed by the next update() call.
      showAtDialog();
      houseWaitCheckManager.queryHouseState(pkHouse);
    }
  }

  private void initView() {
    title.setText("验房管理");
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      // 返回
      case R.id.taldarex_back:
        // Same handling as onBackPressed, so the toolbar back button and the system back key
        // report changes the same way.
        if (change) {
          setResult(Activity.RESULT_OK, getIntent());
          finish();
        } else {
          super.onBackPressed();
        }
        break;

      // 申领
      case R.id.taldarex_house_approve:
        // Must be set before postIsApproved, because update() reads it when the success message
        // comes back.
        isApprovel = 0;
        postIsApproved();
        break;

      // 取消申领
      case R.id.taldarex_house_cancel:
        isApprovel = 1;
        postIsApproved();
        break;

      // 开始验房
      case R.id.taldarex_house_start:
        // A success reply ("开始验房成功") is handled in update(), which opens HouseInspectActivity and
        // switches the buttons to state 3.
        houseWaitCheckManager.startCheckHouse(pkHouse);
        break;

      // 验房操作
      case R.id.taldarex_house_order_check:
        // 判断是否有离线数据， 如果存在，直接进入验房页面
        // 如果不存在，需要去服务器下载之前的离线数据
        RoomBean roomBean = DataSupport.where("userid = ? and PkHouse = ?", App.getMyApplication().getCurrentUserId(),
            pkHouse).findFirst(RoomBean.class);
        // No RoomBean is stored locally for this user and house, so the inspection data is
        // downloaded first. update() opens HouseInspectActivity when the download-success message
        // arrives.
        if (roomBean == null) {
          showAtDialog();
          houseWaitCheckManager.queryCheckHouse(pkHouse);
        } else {
          // Local data exists, so the inspection screen opens directly with the house state code
          // and the house key.
          intent = new Intent(this, HouseInspectActivity.class);
          String houseStateCode = houseStateBean.getHouseStateCode();// 房屋状态Code
          intent.putExtra("houseStateBean", houseStateCode);
          intent.putExtra("PkRoom", pkHouse);
          startActivity(intent);
        }
        break;

      // 查看验房需求
      case R.id.taldarex_check_needs:
        // The label is set to 复验 by setData, and this text alone decides whether the review screen
        // or the rectification screen opens.
        if (mInspectOrder.getText().toString().equals("复验")) {
          intent = new Intent(this, ReviewActivity.class);// 复验界面
        } else {
          intent = new Intent(this, RectificationActivity.class);
        }
        intent.putExtra("PkHouse", pkHouse);
        // onActivityResult matches this code to reload the house state.
        startActivityForResult(intent, Constants.RESULT_CROSS_ACTIVITY);
        break;

      //跳转到支付界面
      case R.id.taldarex_house_pay:
        intent = new Intent(this, HousePayActivity.class);
        intent.putExtra("PkRoom", pkHouse);
        startActivity(intent);
        break;
    }
  }

  /**
   * The progress dialog is closed in update() when the manager answers.
   */
  private void postIsApproved() {// 发送是否认领请求
    showAtDialog();
    if (pkHouse != null) {
      houseWaitCheckManager.queryIsOrNotApproved(pkHouse, String.valueOf(isApprovel));
    }
  }

  /**
   * Each reply first closes the dialog. A HouseStateBean redraws the screen, and a String is a
   * result message.
   */
  @Override public void update(Observable observable, Object data) {
    dismissAtDialog();
    // 刷新房屋状态和基本信息
    if (data instanceof HouseStateBean) {
      // Kept in a field so that later clicks and the claim-success branch can read its state code
      // and operator name.
      houseStateBean = (HouseStateBean) data;
      setData(houseStateBean);
    }

    // 请求结果消息
    if (data instanceof String) {
      // 申领成功
      if (data.equals("房屋申领成功") || data.equals("取消房屋申领成功")) {
        // 开始申领
        if (isApprovel == 0) {
          // The buttons switch at once to the claimed layout. The state query below then redraws
          // them from the server's answer.
          setBtnVisibility("2");
          mApplicant.setText(houseStateBean.getOperatorName());
        } else if (1 == isApprovel) {// 取消申领
          setBtnVisibility("1");
        }
        // Reloads the state so the applicant and buttons match the server after a claim or a
        // cancel.
        houseWaitCheckManager.queryHouseState(pkHouse);
        change = true;
      }

      // Claim and cancel success messages match neither test here, so they also reach the toast in
      // the else branch.
      if (data.equals("开始验房成功")) {
        Intent intent = new Intent(this, HouseInspectActivity.class);
        intent.putExtra("PkRoom", pkHouse);
        startActivity(intent);
        // Matches the buttons to the started state, so on returning from the inspection screen
        // "验房" is offered instead of "开始验房".
        setBtnVisibility("3");
      } else if (data.equals("请求验房数据成功")) {
        Intent intent = new Intent(this, HouseInspectActivity.class);
        intent.putExtra("PkRoom", pkHouse);
        startActivity(intent);
      } else {
        // Any other message, including failure text from the manager, is shown as a toast.
        CommonToast.getInstance((String) data).show();
      }
    }
  }

  private void setData(HouseStateBean stateBean) {
    // 设置效果图
    String aearialImgUrl = stateBean.getHouseTypeImageUrl();
    Glide.with(this)
        .load(aearialImgUrl)
        .placeholder(R.mipmap.learn_error_img)
        .error(R.mipmap.learn_error_img)
        .into(mAerialImg);

    // 房屋状态
    String houseStateCode = stateBean.getHouseStateCode();

    // 申领人
    String applicant = stateBean.getOperatorName();
    // An empty or null operator name is shown as "无".
    applicant = TextUtils.isEmpty(applicant) ? "无" : applicant;

    mApplicant.setText(applicant);

    // 当前登录是否是验房人
    boolean operator = stateBean.isOperator();

    // State 1 (unclaimed) shows the claim button to everyone. In any other state, a user who is
    // not the operator sees no buttons and only the server's state name, while the operator gets
    // the buttons for that state.
    if ("1".equals(houseStateCode)) {
      setBtnVisibility(houseStateCode);
    } else if (!operator) {
      mBtnLayout.setVisibility(View.GONE);
      mHouseType.setText(stateBean.getHouseStateName());
    } else {
      setBtnVisibility(houseStateCode);
    }

    // Relabels the needs button. onClick reads this text to open ReviewActivity.
    if ("5".endsWith(houseStateCode)) {
      mInspectOrder.setText("复验");
    }
  }

  /**
   * 根据房屋验房状态设置view的可见性
   *
   * @param state 验房状态
   * 状态 ：1。未申领，2，已申领，3，验房中。7，已交付
   */
  private void setBtnVisibility(String state) {
    // The layout is made visible first so that each case starts from a shown layout. Case 7 hides
    // it again, and a code outside 1–7 leaves it shown with the children as they were.
    mBtnLayout.setVisibility(View.VISIBLE);// 按钮layout可见
    switch (state) {
      case "1":
        mHouseType.setText("未开始");
        mBtnFormLayout.setVisibility(View.GONE);
        mHouseApprove.setVisibility(View.VISIBLE);// 认领按钮可见
        mHouseCancel.setVisibility(View.GONE);
        mHouseStart.setVisibility(View.GONE);
        mCheckOrder.setVisibility(View.GONE);
        mHousePay.setVisibility(View.GONE);
        break;

      case "2":
        mHouseType.setText("已申领");
        mBtnFormLayout.setVisibility(View.GONE);
        mHouseApprove.setVisibility(View.GONE);
        mHouseCancel.setVisibility(View.VISIBLE);// 取消认领可见
        mHouseStart.setVisibility(View.VISIBLE);// 开始验房可见
        mCheckOrder.setVisibility(View.GONE);
        mHousePay.setVisibility(View.GONE);
        break;

      case "3":
        mHouseType.setText("已开始");
        mBtnFormLayout.setVisibility(View.VISIBLE);
        mHouseApprove.setVisibility(View.GONE);
        mHouseCancel.setVisibility(View.GONE);
        mHouseStart.setVisibility(View.GONE);
        // States 3 and 4 set mInspectOrder explicitly, but 5 and 6 do not touch it. For example,
        // going from 3 to 5 keeps it hidden, while going from 4 to 5 keeps it shown.
        mInspectOrder.setVisibility(View.GONE);
        mCheckOrder.setVisibility(View.VISIBLE);// 验房可见
        mHousePay.setVisibility(View.GONE);
        break;

      case "4":
        mHouseType.setText("待整改");
        mBtnFormLayout.setVisibility(View.VISIBLE);// 按钮layout可见
        mInspectOrder.setVisibility(View.VISIBLE);
        mHouseApprove.setVisibility(View.GONE);
        mHouseCancel.setVisibility(View.GONE);
        mHouseStart.setVisibility(View.GONE);
        mCheckOrder.setVisibility(View.VISIBLE);// 验房可见
        mHousePay.setVisibility(View.GONE);
        break;
      // 待复验
      case "5":
        mHouseType.setText("待复查");
        mBtnFormLayout.setVisibility(View.VISIBLE);// 按钮layout可见
        mHouseApprove.setVisibility(View.GONE);
        mHouseCancel.setVisibility(View.GONE);
        mHouseStart.setVisibility(View.GONE);
        mCheckOrder.setVisibility(View.VISIBLE);// 验房可见
        mHousePay.setVisibility(View.GONE);
        break;

      case "6":
        mHouseType.setText("已通过");
        mBtnFormLayout.setVisibility(View.GONE);
        mHouseApprove.setVisibility(View.GONE);
        mHouseCancel.setVisibility(View.GONE);
        mHouseStart.setVisibility(View.GONE);
        mCheckOrder.setVisibility(View.GONE);
        mHousePay.setVisibility(View.VISIBLE);
        break;

      //已交付

      case "7":
        mHouseType.setText("已交付");
        // Only the whole layout is hidden here, so the child buttons keep whatever visibility they
        // had before.
        mBtnLayout.setVisibility(View.GONE);// 隐藏操作按钮
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Logs every result, including results from request codes this screen does not handle.
    LogUtils.i("验房", "requestCode:" + requestCode + ",resultCode:" + resultCode);
    // Only RESULT_OK from that screen triggers a reload and marks the screen as
    // changed.
    if (requestCode == Constants.RESULT_CROSS_ACTIVITY && resultCode == Activity.RESULT_OK) {
      showAtDialog();
      houseWaitCheckManager.queryHouseState(pkHouse);
      change = true;
    }
  }

  /**
   * When the state changed, the caller receives RESULT_OK with this screen's original intent so it
   * can refresh. Otherwise the default back behaviour runs.
   */
  @Override public void onBackPressed() {
    if (change) {
      setResult(Activity.RESULT_OK, getIntent());
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (houseWaitCheckManager != null) {
      // Detaches from the manager so it no longer calls update() on a destroyed activity. The
      // field is null when PkHouse was empty.
      houseWaitCheckManager.deleteObserver(this);
    }
  }
}
