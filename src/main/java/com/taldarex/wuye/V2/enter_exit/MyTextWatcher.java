/*
 * Keeps one DeviceInfo field in step with one EditText in recycled list rows. bind is the entry
 * point. It detaches the watcher stored in the view's tag, shows the row's current value, then
 * attaches and stores a new watcher for that row and field. From then on, afterTextChanged writes
 * every edit back to the DeviceInfo, and only PAY_MONEY calls the listener.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * 把资产行输入框的内容写回 DeviceInfo；罚款金额变化时通知重新合计
 */
public class MyTextWatcher implements TextWatcher {

    /**
     * Field selectors for bind. bind shows paymoney for any value other than NAME, IN_NUM or
     * OUT_NUM, while afterTextChanged ignores unknown values.
     */
    public static final int NAME = 0;
    public static final int IN_NUM = 1;
    public static final int OUT_NUM = 2;
    public static final int PAY_MONEY = 3;

    public interface InputAmountListener {
        void inputAmount();
    }

    private DeviceInfo info;
    private int field;
    private InputAmountListener listener;

    public MyTextWatcher(DeviceInfo info, int field, InputAmountListener listener) {
        this.info = info;
        this.field = field;
        this.listener = listener;
    }

    /**
     * 列表复用输入框，先移除旧的监听再显示本行的值
     */
    public static void bind(EditText editText, DeviceInfo info, int field, InputAmountListener listener) {
        // Without this removal, a recycled EditText would keep writing into the DeviceInfo of the
        // row it showed before.
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        String text;
        if (field == NAME) {
            text = info.getEquipname();
        } else if (field == IN_NUM) {
            // Negative counts, such as the -1 a new row starts with, show as an empty box.
            text = info.getEquipmentnum() < 0 ? "" : String.valueOf(info.getEquipmentnum());
        } else if (field == OUT_NUM) {
            text = info.getOutequipnum() < 0 ? "" : String.valueOf(info.getOutequipnum());
        } else {
            text = info.getPaymoney();
        }
        // setText runs before the new watcher is added, so showing the stored value neither writes
        // it back nor fires inputAmount.
        editText.setText(text);
        MyTextWatcher watcher = new MyTextWatcher(info, field, listener);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        switch (field) {
            case NAME:
                info.setEquipname(text);
                break;
            case IN_NUM:
                // Example: "12" stores 12, while "", "1.5" and "abc" store -1.
                info.setEquipmentnum(toNumber(text));
                break;
            case OUT_NUM:
                info.setOutequipnum(toNumber(text));
                break;
            case PAY_MONEY:
                // 只接受数字，合计时按 double 解析
                info.setPaymoney(isMoney(text) ? text : "");
                if (listener != null) {
                    listener.inputAmount();
                }
                break;
            default:
                break;
        }
    }

    // 空或不是整数时为 -1，即未填写
    private int toNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean isMoney(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
