/*
 * Binds one maintenance or service work item per row. Each row shows the item's job content,
 * standard requirement and check method, and takes a result either as free text or, when the item
 * has task options, as a choice from a radio group. Typed text flows back into the shared data
 * list through two TextWatchers per holder, whose target index is reset on every bind. A radio
 * choice is written straight onto the bound item. Supplier mode and a bill state of "锁单" make the
 * inputs read-only, and tapping the requirement line hands its text to the listener set through
 * setShowPopupListener.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetailItem;

import java.util.List;

public class NewMaintainDetaileItemAdapter extends BaseQuickAdapter<MaintainEquipItemDetail,NewMaintainDetaileItemAdapter.NewInspectionDetailItemViewHolder> {
    /**
     * Same list reference that is passed to super; the watchers write typed text into its elements
     * by index.
     */
    private List<MaintainEquipItemDetail> datas;
    /**
     * Read during convert only, so setFromSupplier must be called before rows are bound for it to
     * take effect.
     */
    private boolean mIsSupplier;
    /**
     * Fixed for the adapter's life; compared against "锁单" to lock every row.
     */
    private String mBillState;

    public NewMaintainDetaileItemAdapter(int layoutResId, List<MaintainEquipItemDetail> data,String billState) {
        super(layoutResId, data);
        this.datas = data;
        mBillState = billState;
    }

    @Override
    protected void convert(final NewInspectionDetailItemViewHolder baseViewHolder, final MaintainEquipItemDetail item) {
        // Must run before any setText below, because the holder's watchers also fire on
        // programmatic setText and would otherwise write this row's text into the previously bound
        // item. The index is the layout position minus one, so layout position 3 writes to datas
        // index 2.
        baseViewHolder.setPosition(baseViewHolder.getLayoutPosition()-1);

        // The displayed number uses the unadjusted layout position, so it is one more than the
        // index the watchers write to.
        int position = baseViewHolder.getLayoutPosition();
        // The label prefix is chosen by Utils.isEquipmentMaintenance() and reused in both section
        // titles below.
        String name = "保养";
        if (!Utils.isEquipmentMaintenance()){
            name = "服务";
        }

        baseViewHolder.setText(R.id.new_inspection_detail_item_content_title,name+"内容 : ( 只能输入数字 )");
        baseViewHolder.setText(R.id.new_inspection_detail_item_explain_text,name+"说明 : ");

        baseViewHolder.setText(R.id.new_inspectionb_detail_item_position, String.valueOf(position ));
        baseViewHolder.setText(R.id.new_inspectionb_detail_item_title,item.getJob_content());
        String std_need = item.getStd_need();
        // An empty or null requirement is shown as "无", and that same text is what the popup
        // listener receives.
        if (TextUtils.isEmpty(std_need)){
            std_need = "无";
        }
        baseViewHolder.setText(R.id.new_inspectionb_detail_item_stdneed,"标准要求 : "+std_need);
        // Copied to a final local so the anonymous click listener can capture it.
        final String finalStd_need = std_need;
        baseViewHolder.getView(R.id.new_inspectionb_detail_item_stdneed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing until setShowPopupListener has been called.
                if (stdNeedListener!=null){
                    stdNeedListener.showPopupStdNeed(finalStd_need);
                }
            }
        });
        String check_means = item.getCheck_means();
        if (TextUtils.isEmpty(check_means)){
            check_means = "无";
        }
        baseViewHolder.setText(R.id.new_inspectionb_detail_item_means,"检查方法 : "+check_means);
        final RadioGroup radioGroup = baseViewHolder.radioGroup;
        final EditText contentEdit = baseViewHolder.contentEdit;
        String test_results = item.getTest_results();
        // This setText passes through the content watcher, which writes the same value back into
        // datas at the index set above.
        contentEdit.setText(test_results);
        final EditText explainEdit = baseViewHolder.explainEdit;
        // Outside supplier mode, the voice icons start XunFeiUtils recognition; on success the
        // recognized text is appended to the field's current text instead of replacing it.
        if (!mIsSupplier){
            baseViewHolder.contentYuYinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isSuccess) {
                            if (isSuccess){
                                String inputText = contentEdit.getText().toString();
                                inputText = inputText+result;
                                contentEdit.setText(inputText);
                            }
                        }
                    });
                }
            });
            baseViewHolder.explainYuYinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isSuccess) {
                            if (isSuccess){
                                String inputText = explainEdit.getText().toString();
                                inputText = inputText+result;
                                explainEdit.setText(inputText);
                            }
                        }
                    });
                }
            });
        }else {
            // In supplier mode the fields cannot take focus and the voice icons ignore taps, so
            // the shown values cannot be edited.
            contentEdit.setFocusable(false);
            explainEdit.setFocusable(false);
            baseViewHolder.contentYuYinView.setClickable(false);
            baseViewHolder.explainYuYinView.setClickable(false);
        }


        String memo = item.getMemo();
        // Goes through the explain watcher, which stores the memo trimmed.
        explainEdit.setText(memo);

        // The lock is applied after either branch above, so a non-supplier row whose voice
        // listeners were just wired still ends up with unclickable icons.
        if ("锁单".equals(mBillState)){
            contentEdit.setFocusable(false);
            explainEdit.setFocusable(false);
            baseViewHolder.contentYuYinView.setClickable(false);
            baseViewHolder.explainYuYinView.setClickable(false);
        }

        // May be null; the listener below reads it only when a check changes, which can only
        // happen after buttons were added from a non-empty list.
        final List<MaintainEquipItemDetailItem> taskItems = item.getTaskitem();

        // 监听选中数据的变化
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId works as a list index because each button's id is set to its loop
                // index. The option's pk, abnormal flag and name are copied onto the item.
                MaintainEquipItemDetailItem taskItem = taskItems.get(checkedId);
                item.setCheckPk(taskItem.getPk_stdjobtaskitem());
                item.setIsunusual(taskItem.getIsunusual());
                item.setCheckName(taskItem.getName());
            }
        });
        // With options, the text result area is hidden and the radio group is shown instead;
        // without options it is the reverse.
        if (taskItems!=null&&taskItems.size()>0){
            contentEdit.setVisibility(View.GONE);
            baseViewHolder.contentTitleView.setVisibility(View.GONE);
            baseViewHolder.contentView.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            // 设置默认选中项之前先移除所有选项
            radioGroup.removeAllViewsInLayout();
            for (int i = 0; i < taskItems.size(); i++) {
                String checkPk = item.getCheckPk();
                MaintainEquipItemDetailItem taskItem = taskItems.get(i);
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setTextSize(13);
                radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_inspection_radiobtn_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                radioButton.setCompoundDrawables(drawable,null,null,null);
                radioButton.setButtonDrawable(null);
                radioButton.setPadding(0,0,0,0);
                radioButton.setCompoundDrawablePadding(16);
                radioButton.setId(i);
                radioButton.setText(taskItem.getName());
                // With no saved checkPk the first option is preselected; otherwise the option
                // whose pk equals checkPk is checked. For options [A, B]: empty checkPk checks A,
                // and checkPk equal to B's pk checks B. Adding a checked button to a RadioGroup
                // updates the group's checked id, which runs the listener above and writes that
                // choice onto the item.
                if (TextUtils.isEmpty(checkPk)&&(i==0)){
                    radioButton.setChecked(true);
                }else if (taskItem.getPk_stdjobtaskitem().equals(checkPk)){
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
                // In the locked state the options stay visible but cannot be changed by tapping.
                if ("锁单".equals(mBillState)){
                    radioButton.setClickable(false);
                }
            }
        }else {
            contentEdit.setVisibility(View.VISIBLE);
            baseViewHolder.contentTitleView.setVisibility(View.VISIBLE);
            baseViewHolder.contentView.setVisibility(View.VISIBLE);
            // Also routed through the content watcher, so the value is written back unchanged.
            contentEdit.setText(item.getTest_results());
            radioGroup.setVisibility(View.GONE);
        }

    }


    /**
     * Finds the views and attaches one watcher to each field once per holder. The watchers stay
     * attached for the holder's life, and only their target index changes through setPosition.
     */
    public class NewInspectionDetailItemViewHolder extends BaseViewHolder{
        private EditText contentEdit;
        private View contentTitleView;
        private View contentView;
        private View contentYuYinView;
        private EditText explainEdit;
        private View explainYuYinView;
        private RadioGroup radioGroup;
        private TextwatcherListener watcher;
        private ExplainTextwatcherListener explainTextwatcherListener;

        public NewInspectionDetailItemViewHolder(View view) {
            super(view);
            contentEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_content);
            contentTitleView = view.findViewById(R.id.new_inspection_detail_item_content_title);
            contentView = view.findViewById(R.id.new_inspection_detail_item_content_layout);
            contentYuYinView = view.findViewById(R.id.new_inspection_detail_item_content_yuyin);
            explainEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_explain);
            explainYuYinView = view.findViewById(R.id.new_inspection_detail_item_explain_yuyin);
            radioGroup = (RadioGroup) view.findViewById(R.id.new_inspection_detail_item_radiogrounp);
            watcher = new TextwatcherListener();
            contentEdit.addTextChangedListener(watcher);
            explainTextwatcherListener = new ExplainTextwatcherListener();
            explainEdit.addTextChangedListener(explainTextwatcherListener);
        }
        public void setPosition(int position){
            watcher.update(position);
            explainTextwatcherListener.update(position);
        }
    }

    /**
     * Stores the content field's full, untrimmed text into setTest_results of the data element at
     * index after each change.
     */
    private class TextwatcherListener implements TextWatcher {

        private int index;

        public void update(int index){
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "onTextChanged: " + s.toString());
            datas.get(index).setTest_results(s.toString());
        }
    }
    /**
     * Stores the explain field's text, trimmed, into setMemo of the data element at index on every
     * change.
     */
    private class ExplainTextwatcherListener implements TextWatcher {

        private int index;

        public void update(int index){
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "onTextChanged: " + s.toString());
            datas.get(index).setMemo(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Rows that are already bound keep their old state until they are rebound.
     */
    public void setFromSupplier(boolean mIsSupplier) {
        this.mIsSupplier = mIsSupplier;
    }

    private ShowPopupStdNeedListener stdNeedListener;

    public interface ShowPopupStdNeedListener{
        void showPopupStdNeed(String stdneed);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setShowPopupListener(ShowPopupStdNeedListener listener){
        this.stdNeedListener = listener;
    }

}
