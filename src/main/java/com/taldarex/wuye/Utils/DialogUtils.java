/*
 * Builds and shows a dialog from one layout holding a message and two buttons, and sends taps to
 * the DialogInterface given to this instance. Each setDialog call replaces the static robDialog
 * with the new dialog, so callbacks that dismiss through it close the most recent one. The buttons
 * only call the interface and do not dismiss the dialog themselves.
 */
package com.taldarex.wuye.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;

/**
 * Confirm dialog: type 2 has a left and a right button, any other type one button. The callbacks
 * close it through the shared robDialog.
 */
public class DialogUtils {

    /**
     * Shared by every instance, so only the last dialog shown can be reached here.
     */
    public static Dialog robDialog;

    private final DialogInterface mDialogInterface;

    private DialogUtils(DialogInterface dialogInterface) {
        mDialogInterface = dialogInterface;
    }

    public static DialogUtils getInstence(DialogInterface dialogInterface) {
        return new DialogUtils(dialogInterface);
    }

    public void setDialog(int type, Context context, String msg, String left, String right) {
        View view = LayoutInflater.from(context).inflate(R.layout.taldarex_dialog_utils, null);
        ((TextView) view.findViewById(R.id.dialog_utils_message)).setText(msg);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_utils_left);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_utils_right);
        leftBtn.setText(left);
        rightBtn.setText(right);
        if (type == 2) {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogInterface.btnleftOnClickListener();
                }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogInterface.btnrightOnClickListener();
                }
            });
        } else {
            // In the one-button form the left button is hidden, though its text is still set, and
            // the right button calls onClickListener instead of btnrightOnClickListener.
            leftBtn.setVisibility(View.GONE);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogInterface.onClickListener();
                }
            });
        }
        robDialog = new Dialog(context, R.style.my_dialog_style);
        robDialog.setContentView(view);
        // A tap outside does not close it; the back key is left at the Dialog default.
        robDialog.setCanceledOnTouchOutside(false);
        robDialog.show();
    }
}
