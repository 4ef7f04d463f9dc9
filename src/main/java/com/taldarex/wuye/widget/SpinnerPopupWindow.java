/*
 * Shows a list of SpinnerCheckBean texts as a drop-down popup under an anchor view and dims the
 * owning Activity while it is open. The data list is created once and handed to the adapter, so
 * each show call refills that same list and notifies the adapter instead of building a new one.
 * Item clicks go to the listener given through setListener. Dismissal restores the window opacity
 * through this class's own onDismiss.
 */
package com.taldarex.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.WindowUtil;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.SpinnerCheckBean;

import java.util.ArrayList;
import java.util.List;

public class SpinnerPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
  /**
   * The adapter holds this same list, so clearing and refilling it followed by
   * notifyDataSetChanged is enough to change the rows.
   */
  private List<SpinnerCheckBean> data = new ArrayList<>();
  private Context context;
  private MyAdapter adapter;


  public SpinnerPopupWindow(Context context) {
    super(context);
    initView(context);
  }

  /**
   * A null listener is ignored, so a listener once set cannot be cleared through this method.
   */
  public void setListener(BaseQuickAdapter.OnItemClickListener listener) {
    if (adapter != null && listener != null) {
      adapter.setOnItemClickListener(listener);
    }
  }

  public SpinnerPopupWindow(Context context, List<? extends SpinnerCheckBean> list) {
    super(context);
    data.clear();
    // The rows are copied before initView so the adapter starts out holding them.
    data.addAll(list);
    initView(context);
  }


  public void initView(Context context) {
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.single_popupwindow_layout, null);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new MyAdapter(R.layout.item_single_popupwindow_layout, data);
    recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);
    setContentView(view);

    // The cast requires an Activity context; any other Context type throws ClassCastException.
    // Width is 80% of the screen, so a 1080 px wide screen gives 864 px.
    DisplayMetrics metrics = WindowUtil.getDisplayMetrics((Activity) context);
    setWidth((int) (metrics.widthPixels * 0.8));
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置允许在外点击消失及点击back建消失
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    // Registering itself means every dismissal, however triggered, runs onDismiss below.
    this.setOnDismissListener(this);
  }

  @Override
  public void onDismiss() {
    // Undoes the dimming applied by the show methods by setting alpha back to 1.
    if (context instanceof Activity) {
      WindowUtil.setWindowAlpha((Activity) context, 1f);
    }
  }

  public void showAsDropDown(View anchor, List<? extends SpinnerCheckBean> list) {
    // The popup is shown first and the rows are replaced afterwards, so the list updates while the
    // popup is already on screen.
    super.showAsDropDown(anchor);
    data.clear();
    data.addAll(list);
    adapter.notifyDataSetChanged();
    if (context instanceof Activity) {
      WindowUtil.setWindowAlpha((Activity) context, 0.4f);
    }
  }

  /**
   * The given width replaces the 80% default and stays set for later shows, and this overload dims
   * the window less, to 0.8 instead of 0.4.
   */
  public void showAsDropDown(View anchor, List<SpinnerCheckBean> list, int width) {
    setWidth(width);
    super.showAsDropDown(anchor);
    data.clear();
    data.addAll(list);
    adapter.notifyDataSetChanged();
    if (context instanceof Activity) {
      WindowUtil.setWindowAlpha((Activity) context, 0.8f);
    }
  }


  private static class MyAdapter extends BaseQuickAdapter<SpinnerCheckBean, BaseViewHolder> {
    public MyAdapter(int layoutResId, List<SpinnerCheckBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpinnerCheckBean item) {
      // Each row shows only the item's text string.
      helper.setText(R.id.checked_text, item.getTextString());
    }
  }


}
