/*
 * Screen for adding, viewing, editing or deleting one repair record of a fixed asset. When a
 * RepairRecordBean is passed in, its values fill the form, which stays locked behind update and
 * delete buttons. Update unlocks the fields and shows submit; without a bean the form opens blank
 * for adding. The repair person comes from StringListActivity, the date from a picker, and content
 * and memo can be dictated by voice. Submit and delete go through FixedRepairManager, which
 * reports back to update() as an Observer. A message containing the success text ends the screen
 * with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CashierInputFilter;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.personPosition.StringListActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.RepairRecordBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedRepairManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 固定资产：添加或修改维修记录
 *
 */
public class AddFixedRepairActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    /**
     * Created and observed in initView and unobserved in onDestroy. Every result of add or delete
     * comes back as a String through update.
     */
    private FixedRepairManager fixedRepairManager;
    private TextView tv_time;
    private ImageView tv_time_img;
    private TextView repair_name_tv;
    private TextView repair_money_tv;
    private TextView repair_memo_tv;
    private TextView repair_content_tv;
    private TextView btn_update;
    private TextView btn_delete;
    private ImageView record_content_xunfei;
    private ImageView record_memo_xunfei;
    private TextView btn_submit;
    /**
     * The asset key sent with every add or edit request. It is read from the
     * "fixed_asset_maintance_id" extra.
     */
    private String pk_fixedasset;
    private String pk_repair_psn;  //维修人员
    private RepairRecordBean repairRecordBean; //如果不为空，则为修改和删除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fixed_repair);
        // initView must run first, because initData writes into the views and buttons it looks up.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.mIvBack).setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time_img = (ImageView) findViewById(R.id.tv_time_img);
        repair_name_tv = (TextView) findViewById(R.id.repair_name_tv);
        repair_money_tv = (TextView) findViewById(R.id.repair_money_tv);
        repair_memo_tv = (TextView) findViewById(R.id.repair_memo_tv);
        repair_content_tv = (TextView) findViewById(R.id.repair_content_tv);
        btn_update = (TextView) findViewById(R.id.btn_update);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        record_content_xunfei = (ImageView) findViewById(R.id.record_content_xunfei);
        record_memo_xunfei = (ImageView) findViewById(R.id.record_memo_xunfei);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_time.setOnClickListener(this);
        repair_name_tv.setOnClickListener(this);
        record_content_xunfei.setOnClickListener(this);
        record_memo_xunfei.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        fixedRepairManager = new FixedRepairManager();
        // Registers this screen so the manager's notifications reach update().
        fixedRepairManager.addObserver(this);
        //限制输入金额的格式
        repair_money_tv.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    private void initData() {
        Intent intent = getIntent();
        pk_fixedasset = intent.getStringExtra("fixed_asset_maintance_id");
        // Whether this extra is present decides between edit mode and add mode for the whole
        // screen.
        repairRecordBean = (RepairRecordBean) intent.getSerializableExtra("RepairRecordBean");
        if(repairRecordBean != null){
            tv_time.setText(repairRecordBean.getRepairtime());
            repair_money_tv.setText(String.valueOf(repairRecordBean.getRepairmoney()));
            repair_content_tv.setText(repairRecordBean.getRepaircontent());
            repair_memo_tv.setText(repairRecordBean.getRepairmemo());
            btn_update.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            record_content_xunfei.setVisibility(View.GONE);
            record_memo_xunfei.setVisibility(View.GONE);
            tv_time_img.setVisibility(View.GONE);
            // Locks the inputs for viewing until update is pressed. repair_name_tv is not part of
            // switchState and stays clickable.
            switchState(false);
        } else {
            btn_update.setVisibility(View.GONE);
            btn_delete.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            record_content_xunfei.setVisibility(View.VISIBLE);
            record_memo_xunfei.setVisibility(View.VISIBLE);
            tv_time_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns editing on or off for the time, money, content and memo fields only. Button and icon
     * visibility is handled by the callers.
     */
    public void switchState(boolean isEnable){
        tv_time.setEnabled(isEnable);
        repair_money_tv.setEnabled(isEnable);
        repair_content_tv.setEnabled(isEnable);
        repair_memo_tv.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mIvBack:
                finish();
                break;
            case R.id.tv_time:
                timePickerSelect();
                break;
            case R.id.repair_name_tv:
                Intent intent = new Intent(this, StringListActivity.class);
                // onActivityResult does not check this request code 101; any RESULT_OK reply with
                // data sets the person.
                startActivityForResult(intent, 101);
                break;
            case R.id.record_content_xunfei:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Ignores partial results. The final text is appended to what the field
                        // already holds, so repeated dictation adds up instead of replacing it.
                        if(!isLast) return;
                        String exist = repair_content_tv.getText().toString();
                        result = exist+ result;
                        repair_content_tv.setText(result);
                    }
                });
                break;
            case R.id.record_memo_xunfei:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        if(!isLast) return;
                        String exist = repair_memo_tv.getText().toString();
                        result = exist+ result;
                        repair_memo_tv.setText(result);
                    }
                });
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_update:
                // Update leaves the update and delete buttons visible. Submitting afterwards sends
                // the record's existing key, so the request edits that record.
                btn_submit.setVisibility(View.VISIBLE);
                record_content_xunfei.setVisibility(View.VISIBLE);
                record_memo_xunfei.setVisibility(View.VISIBLE);
                tv_time_img.setVisibility(View.VISIBLE);
                switchState(true);
                break;
            case R.id.btn_delete:
                deleteFixedasset();
                break;
        }
    }

    public void deleteFixedasset(){
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, "是否确定删除", new TwoButtonDialog.DialogClickListener() {
            @Override
            public void sureBtnClick() {
                // The delete button is visible only in edit mode, where repairRecordBean was set
                // from the intent.
                String pk_fixedassetrepair = repairRecordBean.getPk_repairhistory();
                fixedRepairManager.deleteFixedassetRepairDetail(pk_fixedassetrepair);
            }

            @Override
            public void negativeClick() {

            }
        });
        twoButtonDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            pk_repair_psn = data.getStringExtra("pkPerson");
            repair_name_tv.setText(name);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification closes the progress dialog, whether the message reports success or
        // not.
        dismissAtDialog();
        if (arg instanceof String) {
            String tip = (String) arg;
            CommonToast.getInstance(tip).show();
            // Success is detected by the text the manager sends. Any other message only shows a
            // toast and keeps the screen open.
            if (tip.contains("成功")) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void submit(){
        String time = tv_time.getText().toString();
        // The date text is sent as displayed: the picker's formatted value or the bean's
        // repairtime.
        String repairtime = time;
        String money = repair_money_tv.getText().toString();
        String content = repair_content_tv.getText().toString();
        String repairmemo = repair_memo_tv.getText().toString();
        if (TextUtils.isEmpty(time)) {
            CommonToast.getInstance("请选择维修时间").show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonToast.getInstance("请输入维修内容").show();
            return;
        }
        if(TextUtils.isEmpty(money)){
            // An empty amount is sent as "0.00", so the money field is optional while time and
            // content are required.
            money = "0.00";
        }
        // When no person was chosen through onActivityResult, the request carries the logged-in
        // user.
        if (TextUtils.isEmpty(pk_repair_psn)) {
            pk_repair_psn = App.getMyApplication().getUserId_2(); //维修人员id
        }
        // An empty key means a new record, and the bean's key means an edit. The same manager call
        // serves both.
        String pk_repairhistory = repairRecordBean == null ? "" : repairRecordBean.getPk_repairhistory();
        // Shown before the request; update() closes it when the manager reports back.
        showAtDialog();
        fixedRepairManager.addFixedassetRepairDetail(pk_fixedasset, pk_repairhistory, pk_repair_psn, repairtime, content, money, repairmemo);
    }

    private void timePickerSelect() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // Sets the picker's lower bound. Selection runs from 1960-01-01 up to the current moment,
        // so future dates cannot be chosen.
        Date minDate = dateFormatter.parse("1960-01-01", new ParsePosition(0));
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = Utils.ymdLongParseString(millseconds);
                        tv_time.setText(text);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(minDate.getTime())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.color_01CEFF))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.color_01CEFF))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // Shown as a fragment under the tag "1".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling update() on this activity after it is destroyed.
        fixedRepairManager.deleteObserver(this);
    }
}
