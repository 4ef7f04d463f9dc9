/*
 * Shows one map point card in one of four modes; each show method switches which inflated sections
 * are visible, fills their texts and records a height for that mode. Callers set the branch text
 * first, then call one show method, then read getLayoutHeight to size the card. The height and
 * branch text are fields that every mode reads or overwrites.
 */
package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.personPosition.LocationinfoBean;
import com.taldarex.wuye.V2.personPosition.PersonLinePointBean;
import com.taldarex.wuye.V2.system.TimeUtils;

public class PointView extends LinearLayout {
  private LinearLayout mPersionPoint;
  private LinearLayout mPersionPointTime;
  private LinearLayout mWorkPoint;
  private int mHeight;
  private TextView mTypeNmae;
  private TextView mPPTime;
  private TextView mPPBranch;
  private TextView mWpAddress;
  private TextView mWpBeginTime;
  private TextView mWpEndTime;
  private TextView mWPCode;
  /**
   * Placeholder branch text, used until setBranch is called; it reaches the screen only through a
   * later show call, not when it is set.
   */
  private String mBranch="暂时空置";

  public PointView(Context context) {
    super(context);
    initView(context);
  }

  public PointView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public void setBranch(String branch) {
    mBranch = branch;
  }

  private void initView(Context context) {
    // Inflating with this view as root attaches the layout here, so the lookups below search the
    // inflated children.
    View view = LayoutInflater.from(context).inflate(R.layout.point_layout, this, true);
    mPersionPoint = (LinearLayout) view.findViewById(R.id.peron_line_point);
    mPersionPointTime = (LinearLayout) view.findViewById(R.id.ll_point_time);
    mWorkPoint = (LinearLayout) view.findViewById(R.id.work_point);
    mPPTime = (TextView) view.findViewById(R.id.tv_point_time);
    mPPBranch = (TextView) view.findViewById(R.id.tv_point_branch);
    mWpAddress = (TextView) view.findViewById(R.id.woke_point_address);
    mWpBeginTime = (TextView) view.findViewById(R.id.work_point_begin_time);
    mWpEndTime = (TextView) view.findViewById(R.id.work_point_end_time);
    mWPCode = (TextView) view.findViewById(R.id.work_point_code);
    mTypeNmae = (TextView) view.findViewById(R.id.point_type_name);
  }

  public void showPersonPoint(LocationinfoBean bean) {
    mWorkPoint.setVisibility(GONE);
    mPersionPoint.setVisibility(VISIBLE);
    mPersionPointTime.setVisibility(VISIBLE);
    mTypeNmae.setText("人员轨迹");
    // With a null bean the time label keeps whatever text an earlier call left in it.
    if (bean != null) {
      mPPTime.setText(TimeUtils.getTimeByHM(bean.getUoloadtime()));
    }
    mPPBranch.setText(mBranch);
    // Each mode stores its own fixed height, converted from dp: 75 here, 145 for a work point and
    // 60 for the planned route.
    mHeight = Utils.dip2px(75);
  }

  public void showWorkPoint(PersonLinePointBean.WorkbillBean.WorkbillinfoBean bean) {
    mWorkPoint.setVisibility(VISIBLE);
    mPersionPoint.setVisibility(GONE);
    if (bean != null) {
      mWpAddress.setText(bean.getHousename());
      mWpBeginTime.setText(TimeUtils.getTimeByHM(bean.getBegindate()));
      mWpEndTime.setText(TimeUtils.getTimeByHM(bean.getMaintenanceenddate()));
      mWPCode.setText(bean.getMaintaincode());
    }
    // The work card is the tallest mode because it shows address, begin time, end time and code
    // together.
    mHeight = Utils.dip2px(145);
  }

  public void showWorkIpPoint() {
    mWorkPoint.setVisibility(GONE);
    mPersionPoint.setVisibility(VISIBLE);
    // Planned route mode shows no time, so its time row is hidden and it has the smallest of the
    // four heights.
    mPersionPointTime.setVisibility(GONE);
    mTypeNmae.setText("巡检业务路线");
    mPPBranch.setText(mBranch);
    mHeight = Utils.dip2px(60);
  }

  public void showWorkAcPoint(PersonLinePointBean.InspectionBean.InspectioninfoBean bean) {
    mWorkPoint.setVisibility(GONE);
    mPersionPoint.setVisibility(VISIBLE);
    mPersionPointTime.setVisibility(VISIBLE);
    mTypeNmae.setText("巡检实际路线");
    if (bean != null) {
      // The inspection end time is shown as this point's time.
      mPPTime.setText(TimeUtils.getTimeByHM(bean.getEndtime()));
    }
    mPPBranch.setText(mBranch);
    mHeight = Utils.dip2px(75);
  }

  /**
   * Returns 0 until one of the show methods has run, because mHeight is only set there.
   */
  public int getLayoutHeight() {
    return mHeight;
  }
}
