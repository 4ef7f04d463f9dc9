// Stand-in for the jzxiang TimePickerDialog (not served): a support DialogFragment with one NumberPicker per field.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelTime;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String cancelText = "取消";
    private String sureText = "确定";
    private String title = "";
    private final String[] labels = {"", "", "", "", "", ""};
    private Type type = Type.ALL;
    private Calendar min;
    private Calendar max;
    private Calendar current;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean[] shown;
        if (type == Type.YEAR_MONTH) {
            shown = new boolean[]{true, true, false, false, false, false};
        } else if (type == Type.YEAR_MONTH_DAY) {
            shown = new boolean[]{true, true, true, false, false, false};
        } else {
            shown = new boolean[]{true, true, true, true, true, false};
        }
        final WheelTime wheelTime = new WheelTime(getActivity(), shown, labels, min, max);
        wheelTime.setTime(current);

        LinearLayout bar = new LinearLayout(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button sure = new Button(getActivity());
        sure.setText(sureText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, wheelTime.getTime().getTime());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(sure);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelTime.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** The look setters (colours, text size, cyclic) are accepted and ignored. */
    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.labels[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.labels[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.labels[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.labels[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.labels[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.min = calendar(millseconds);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.max = calendar(millseconds);
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.current = calendar(millseconds);
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
