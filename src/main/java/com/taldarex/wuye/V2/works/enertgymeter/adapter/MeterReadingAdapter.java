/*
 * Binds each MeterListVOsBean to a row showing the meter's name, code, type and previous reading.
 * When isEdit is true the user can type the current reading and tap to add a photo; otherwise both
 * are shown read-only. One TextWatcher is shared by every row. Touching a field records its tagged
 * row position, gaining focus attaches the watcher and losing focus detaches it, so typed text is
 * written only into the bean at the recorded position. Because views are recycled, each bind
 * resets the field's listeners and focus.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CashierInputFilter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;

public class MeterReadingAdapter extends BaseQuickAdapter<MeterListVOsBean, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Read only at bind time. setEdit does not refresh rows, so the new mode appears only on rows
     * bound after the call.
     */
    private boolean isEdit;
    /**
     * Adapter position of the input field touched last. It stays -1 until the first touch, and the
     * watcher writes nothing while it is -1.
     */
    private int selectedEditTextPosition = -1;//用于记录存储
    /**
     * One instance serves every row. It finds its bean through selectedEditTextPosition, not
     * through the view it is attached to.
     */
    private MyTextWatcher myTextWatcher = new MyTextWatcher();//输入框监听
    private InputFilter[] filters = {new CashierInputFilter()};//输入框过滤

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public MeterReadingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterListVOsBean item) {
        helper.setText(R.id.name_tv, item.getMeterName());
        helper.setText(R.id.meter_reading_num, item.getMeterCode());
        helper.setText(R.id.type_tv, item.getMeterType());
        helper.setText(R.id.last_num_tv, item.getPredegree());
        helper.setText(R.id.last_time_tv, item.getPredeendtime());
        ImageView iv = helper.getView(R.id.add_new_picture);
        helper.addOnClickListener(R.id.add_new_picture);
        String image = item.getImage();
        EditText editText = helper.getView(R.id.input_degree_tv);
        if (isEdit) {
            editText.setEnabled(true);
            // With no photo yet, the add-photo icon is shown instead.
            if (TextUtils.isEmpty(image)) {
                Glide.with(mContext)
                        .load(R.mipmap.add_photo_picture)
                        .into(iv);
            } else {
                Glide.with(mContext)
                        .load(image)
                        .error(R.mipmap.learn_error_img)
                        .placeholder(R.mipmap.taldarex_image_loading)
                        .into(iv);
            }
            editText.setTextColor(ActivityCompat.getColor(mContext, R.color.color_ff333333));
            editText.setPadding(30, 0, 0, 0);
            editText.setBackgroundResource(R.drawable.meter_reading_input_num);
            // The watcher is detached while the text is set, so rebinding writes into no bean.
            editText.removeTextChangedListener(myTextWatcher);
            editText.setText(item.getCurdegree());
            // A recycled field can keep focus from the row it showed before. If it is bound again
            // to the touched row, the watcher is reattached, because no new focus event will do
            // it. Otherwise focus is dropped, since the field has no watcher and typing into it
            // would not be saved.
            if (editText.hasFocus()) {
                if (helper.getAdapterPosition() == selectedEditTextPosition) {
                    editText.addTextChangedListener(myTextWatcher);
                } else {
                    editText.clearFocus();
                }
            }
            editText.setSelection(editText.length());
            // The row position is stored on the view so that onTouch can read it back as an int.
            editText.setTag(helper.getAdapterPosition());
            editText.setOnTouchListener(this);
            editText.setOnFocusChangeListener(this);
            editText.setFilters(filters);
        } else {
            Glide.with(mContext)
                    .load(image)
                    .error(R.mipmap.learn_error_img)
                    .placeholder(R.mipmap.taldarex_image_loading)
                    .into(iv);
            editText.setEnabled(false);
            editText.setTextColor(ActivityCompat.getColor(mContext, R.color.color_faad14));
            editText.setPadding(0, 0, 0, 0);
            // A null reading is shown as an empty field.
            editText.setText(item.getCurdegree());
            editText.setBackground(null);
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Log.d(TAG, "onFocusChange: " + view + ":" + hasFocus);
        EditText et = (EditText) view;
        // Only the focused field carries the watcher.
        if (hasFocus) {
            et.addTextChangedListener(myTextWatcher);
        } else {
            et.removeTextChangedListener(myTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The position is recorded when the finger lifts. Returning false leaves the touch to the
        // EditText, so it still takes focus and places the cursor.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int) ((EditText) view).getTag();
        }
        return false;
    }


    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            //如果是存在的，修改数据
            if (selectedEditTextPosition != -1 && isEdit) {
                MeterListVOsBean bean = mData.get(selectedEditTextPosition);
                if (!TextUtils.equals(bean.getCurdegree(), s)) bean.setUpdate(true);
                bean.setCurdegree(s);
            }
        }
    }

}
