/*
 * Shows a full-width dialog at the bottom of the screen with a wheel picker over a string array,
 * and reports the chosen index when confirm is pressed. The array is given to the constructor, but
 * the wheel is built in onCreate when the dialog first shows, so the array is read at that point.
 * The listener can come from the constructor or the setter, any time before confirm is pressed.
 */
package com.taldarex.wuye.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.query.wheelview.WheelView;
import com.taldarex.wuye.V2.rentControl.RentItemAdapter;

/**
 * Name:TypeSelectAlertDialog
 */

public class TypeSelectAlertDialog extends AlertDialog implements View.OnClickListener {
  private WheelView wheelView;
  /**
   * Read only when onCreate builds the wheel; the reported index is a position in this array.
   */
  private String[] mdatas;
  private  ItemOnclickListener itemOnclickListener;
  public void setItemOnclickListener(ItemOnclickListener itemOnclickListener) {
    this.itemOnclickListener = itemOnclickListener;
  }

  public TypeSelectAlertDialog(Context context, String[] datas) {
    super(context, R.style.my_dialog_style);
    mdatas = datas;
  }
  public TypeSelectAlertDialog(Context context, String[] datas,ItemOnclickListener itemOnclickListener1) {
    super(context, R.style.my_dialog_style);
    mdatas = datas;
    itemOnclickListener=itemOnclickListener1;
  }

  protected TypeSelectAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  protected TypeSelectAlertDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //获取布局视图
    View view = LayoutInflater.from(getContext()).inflate(R.layout.type_select_alert_dialog, null);
    //初始化视图
    initView(view);
    //设置Contentview
    setContentView(view);
    //确定Dialog的大小以及位置
    Window dialogWindow = getWindow();
    // Cancelable, so the Back key closes the dialog without any callback.
    setCancelable(true);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Full width and content height, placed at the bottom of the window.
    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;
    dialogWindow.setAttributes(lp);
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
  }

  public void initView(View view) {
    TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
    TextView confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
    wheelView = (WheelView) view.findViewById(R.id.mWheelView);
    cancelBtn.setOnClickListener(this);
    confirmBtn.setOnClickListener(this);
    // The wheel does not wrap around and starts at the first entry, so confirming without
    // scrolling reports index 0.
    wheelView.setCyclic(false);
    wheelView.setViewAdapter(new RentItemAdapter(getContext(), mdatas));
    wheelView.setCurrentItem(0);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cancel_btn) {
      // Cancel closes the dialog without notifying the listener.
      dismiss();


    } else if (id == R.id.confirm_btn) {
      // The dialog is dismissed before the listener gets the current wheel index; with no
      // listener, confirm acts like cancel.
      dismiss();
      if (itemOnclickListener!=null)
      itemOnclickListener.onItemClick(wheelView.getCurrentItem());
    }
  }
}
