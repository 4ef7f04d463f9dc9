/*
 * Connects MeterReadingManagerActivity's layout to its fields, including the ExcelPanel table and
 * the count text views. Clicks from the right title, back, synchronization, house and building
 * views go to its onViewClick. Lookups search the given root, or the window's decor view with the
 * one-argument constructor. They throw when an id is missing or has the wrong type. unbind clears
 * the target and all fields, detaches the five listeners, and throws if called again.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.taldarex.wuye.R;

public class MeterReadingManagerActivity_ViewBinding implements Unbinder {
  private MeterReadingManagerActivity target;

  /**
   * Clickable views are kept so unbind can clear their listeners; only the right title also has an
   * activity field.
   */
  private View taldarexRightTitleView;

  private View backView;

  private View synchronizationView;

  private View llHouseView;

  private View llBuildView;

  public MeterReadingManagerActivity_ViewBinding(MeterReadingManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingManagerActivity_ViewBinding(final MeterReadingManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The right title is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    taldarexRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Field names differ from the ids here, so renaming either side must keep this mapping in
    // step.
    target.mHousesView = Utils.findRequiredViewAsType(source, R.id.housesview, "field 'mHousesView'", TextView.class);
    target.mBuildingView = Utils.findRequiredViewAsType(source, R.id.buildingview, "field 'mBuildingView'", TextView.class);
    target.excel_panel = Utils.findRequiredViewAsType(source, R.id.excel_panel, "field 'excel_panel'", ExcelPanel.class);
    target.upload_num = Utils.findRequiredViewAsType(source, R.id.upload_num, "field 'upload_num'", TextView.class);
    target.totalNum_tv = Utils.findRequiredViewAsType(source, R.id.totalNum_tv, "field 'totalNum_tv'", TextView.class);
    target.alreadyNum_tv = Utils.findRequiredViewAsType(source, R.id.alreadyNum_tv, "field 'alreadyNum_tv'", TextView.class);
    target.waitNum_tv = Utils.findRequiredViewAsType(source, R.id.waitNum_tv, "field 'waitNum_tv'", TextView.class);
    // The remaining four ids are click-only, and each forwards to the same onViewClick with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.synchronization_tv, "method 'onViewClick'");
    synchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClick'");
    llHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_build, "method 'onViewClick'");
    llBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingManagerActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.mHousesView = null;
    target.mBuildingView = null;
    target.excel_panel = null;
    target.upload_num = null;
    target.totalNum_tv = null;
    target.alreadyNum_tv = null;
    target.waitNum_tv = null;

    // Each anonymous listener holds the activity, so it is removed along with the view reference.
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
    llHouseView.setOnClickListener(null);
    llHouseView = null;
    llBuildView.setOnClickListener(null);
    llBuildView = null;
  }
}
