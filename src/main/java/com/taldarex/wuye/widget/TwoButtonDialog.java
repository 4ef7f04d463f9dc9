/*
 * Builds a message dialog with OK and cancel buttons and keeps it in a static field, so every
 * instance works with the one shared dialog. A constructor builds the dialog at once, and
 * showDialog shows it, rebuilding it if a dismissal has cleared the field. Each button calls the
 * listener and then dismisses; dismissal resets a stored config flag and clears the shared field.
 * Labels that are not supplied keep the texts from the layout.
 */
package com.taldarex.wuye.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.system.SpUtils;

public class TwoButtonDialog {
  /**
   * Static, so it is shared by all instances: a new instance replaces it unless the current one is
   * on screen.
   */
  private static Dialog mDialog;
  private DialogClickListener mListener;
  private Context context;
  private String cancle;
  private String btnOk;
  private String message;
  private TextView messageText;

  public TwoButtonDialog(Context context, String message, String ok, String cancle, DialogClickListener listener) {
    this.context = context;
    this.message = message;
    this.btnOk = ok;
    this.cancle = cancle;
    this.mListener = listener;
    createDialog();
  }

  public TwoButtonDialog(Context context, String message, String ok, DialogClickListener listener) {
    this.context = context;
    this.message = message;
    this.btnOk = ok;
    this.mListener = listener;
    createDialog();
  }

  public TwoButtonDialog(Context context, String message, DialogClickListener listener) {
    this.context = context;
    this.message = message;
    this.mListener = listener;
    createDialog();
  }
  public TwoButtonDialog(Context context, DialogClickListener listener) {
    this.context = context;
    this.mListener = listener;
    createDialog();
  }

  public void setOnClickListener(DialogClickListener listener) {
    mListener = listener;
  }

  private void createDialog() {
    // While another dialog is showing, nothing is built and this instance's messageText stays
    // unset.
    if (mDialog != null && mDialog.isShowing()) {
      return;
    }
    mDialog = new Dialog(context);
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Back and outside taps do not close the dialog by default; only the buttons do.
    mDialog.setCancelable(false);
    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        mDialog.dismiss();
        mDialog = null;
      }
    });
    Window window = mDialog.getWindow();
    WindowManager.LayoutParams dialogParams = mDialog.getWindow().getAttributes();

    dialogParams.alpha = 1.0f;
    dialogParams.dimAmount = 0.6f;

    // The dialog is as wide as the screen in pixels, or 0 when the context is not an Activity.
    dialogParams.width = getWindowsW(context);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setAttributes(dialogParams);
    window.setContentView(R.layout.two_button_dialog);
    messageText = (TextView) window.findViewById(R.id.cancel_follow);
    messageText.setText(message);
    final Button okButton = (Button) window.findViewById(R.id.cancel_id_ok);
    Button cancleButton = (Button) window.findViewById(R.id.id_cancel);
    if (!TextUtils.isEmpty(btnOk)) {
      okButton.setText(btnOk);
    }
    // Only when a cancel label is given are outside taps allowed to close it; returning true for
    // KEYCODE_BACK consumes the key, so Back still never closes it.
    if (!TextUtils.isEmpty(cancle)) {
      cancleButton.setText(cancle);
      mDialog.setCanceledOnTouchOutside(true);
      mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          return keyCode == KeyEvent.KEYCODE_BACK;
        }
      });
    }
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.sureBtnClick();
        }
        // The listener runs before dismissal, so during the callback the dialog is still showing.
        mDialog.dismiss();
      }
    });
    cancleButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.negativeClick();
        }
        mDialog.dismiss();
      }
    });
    // Every dismissal, by button or outside tap, writes false to the hasShowLoginDialog config
    // entry.
    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        SpUtils.writeBoolConfig("hasShowLoginDialog", false, context);
        // Comparing first means a dialog built later by another instance is not cleared by an
        // older dialog's dismissal.
        if (mDialog == dialog) {
          mDialog = null;
        }
      }
    });
  }
  /**
   * 显示dialog
   */
  public void showDialog() {
    // Nothing is shown when the context is not an Activity or the Activity is finishing; if a
    // dismissal has cleared the field, the dialog is rebuilt first.
    if (context instanceof Activity && !((Activity) context).isFinishing()) {
      if (mDialog == null) {
        createDialog();
      }
      mDialog.show();
    }
  }
  public void showDialog(String msg) {
    message=msg;
    if (context instanceof Activity && !((Activity) context).isFinishing()) {
      if (mDialog == null) {
        createDialog();
      }
      // The text view is looked up again in the current shared dialog, because that dialog may
      // have been rebuilt since this instance stored messageText.
      messageText = (TextView) mDialog.findViewById(R.id.cancel_follow);
      messageText.setText(msg);
      mDialog.show();
    }
  }
  public boolean isShow(){
    return mDialog != null && mDialog.isShowing();
  }

  public interface DialogClickListener {
    void sureBtnClick();

    void negativeClick();
  }
  private int getWindowsW(Context context) {
    if (context instanceof Activity) {
      WindowManager wm = ((Activity) context).getWindowManager();
      Display display = wm.getDefaultDisplay();
      Point outSize = new Point();
      display.getSize(outSize);
      return outSize.x;
    }
    return 0;
  }

}
