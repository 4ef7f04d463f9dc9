/*
 * Shows one missed-inspection approval record and lets the reviewer approve or reject it with an
 * optional spoken or typed opinion. The record arrives either as a serialized extra or, when that
 * extra is absent, is fetched by its bill key through NewInspectionCheckDetailManager. An observer
 * on that manager fills the screen when the record arrives. It also shows the action buttons only
 * when the current user is not the record's sponsor. Approve and reject go through
 * NewInspectionCheckResultManager, whose observer shows a toast for a String argument and closes
 * the screen for anything else.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionCheckDetailManager;
import com.taldarex.wuye.V2.works.newInspection.manager.NewInspectionCheckResultManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

public class NewInspectionMissCheckActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Set from the intent extra or from the detail manager's callback; initView reads it without a
     * null check, so it must be set before initView runs.
     */
    private NewInspectionMissListBean inspectionMissListBean;
    private String mInspectionType;
    /**
     * When false, the approve/reject container is hidden and the opinion field is made read-only.
     */
    private boolean isVisibleBtn;
    private EditText mSuggest;
    private NewInspectionCheckResultManager checkResultManager;
    private NewInspectionCheckDetailManager checkDetailManager;
    private Observer resultObserver;
    private Observer detailObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_check);

        Intent intent = getIntent();
        mInspectionType = intent.getStringExtra("mInspectionType");
        inspectionMissListBean = (NewInspectionMissListBean) intent.getSerializableExtra("NewInspectionMissListBean");
        isVisibleBtn = intent.getBooleanExtra("isVisibleBtn", false);
        // initData must run before the else branch, because it assigns checkDetailManager; calling
        // requestInspectionMissList first would dereference null.
        initData();
        // With a record supplied, the screen is drawn at once. Otherwise drawing waits for the
        // detail manager's observer, which calls initView once the record arrives.
        if (inspectionMissListBean != null){
            initView();
        }else {
            String pk_bill = intent.getStringExtra("pk_bill");
            checkDetailManager.requestInspectionMissList(pk_bill);
        }
    }

    @Override
    protected void onDestroy() {
        checkResultManager.deleteObserver(resultObserver);
        checkDetailManager.deleteObserver(detailObserver);
        super.onDestroy();
    }

    private void initData() {
        checkResultManager = NewInspectionCheckResultManager.getInstance();
        checkResultManager.addObserver(resultObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof String){
                    CommonToast.getInstance((String)arg).show();
                } else {
                    finish();
                }
            }
        });

        checkDetailManager = NewInspectionCheckDetailManager.getInstance();
        checkDetailManager.addObserver(detailObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof NewInspectionMissListBean){
                    inspectionMissListBean = (NewInspectionMissListBean) arg;
                    // Recomputes button visibility for a fetched record, ignoring the extra. The
                    // sponsor sees the record read-only, while any other user gets approve/reject.
                    if (inspectionMissListBean.pk_sponsor.equals(App.getMyApplication().getUserId_2())){
                        isVisibleBtn = false;
                    } else {
                        isVisibleBtn = true;
                    }
                    initView();
                } else if (arg instanceof String){
                    CommonToast.getInstance((String) arg).show();
                }
            }
        });
    }

    /**
     * pk_bill is only read when inspectionMissListBean is null, so callers that pass a record may
     * send an empty key.
     */
    public static void startAction(Context context, NewInspectionMissListBean inspectionMissListBean, boolean isVisibleBtn, String pk_bill,String inspectionType) {
        Intent intent = new Intent(context, NewInspectionMissCheckActivity.class);
        intent.putExtra("NewInspectionMissListBean", inspectionMissListBean);
        intent.putExtra("mInspectionType", inspectionType);
        intent.putExtra("pk_bill", pk_bill);
        intent.putExtra("isVisibleBtn", isVisibleBtn);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.taldarex_left_title).setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.taldarex_title);
        mTitle.setText("漏检审核");
        TextView mDetails = (TextView) findViewById(R.id.taldarex_right_title);
        mDetails.setText("查看详情");
        mDetails.setCompoundDrawablePadding(8);
        Drawable drawable = getResources().getDrawable(R.mipmap.new_inspection_detail);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDetails.setCompoundDrawables(drawable, null, null, null);
        mDetails.setOnClickListener(this);
        TextView abnormal_name = (TextView) findViewById(R.id.new_inspection_pool_taskbilll_name);//异常名称
        abnormal_name.setText(inspectionMissListBean.approval_type);
        TextView standard_name = (TextView) findViewById(R.id.new_inspection_pool_std_name);//标准名称
        standard_name.setText(inspectionMissListBean.taskbilll_name);
        TextView type = (TextView) findViewById(R.id.new_inspection_pool_type);//类别
        type.setText(inspectionMissListBean.type);
        TextView star_time = (TextView) findViewById(R.id.new_inspection_pool_planstarttime);//开始时间
        star_time.setText(inspectionMissListBean.planstarttime);
        TextView end_time = (TextView) findViewById(R.id.new_inspection_pool_planendtime);//结束时间
        end_time.setText(inspectionMissListBean.planendtime);
        TextView abnormal_describle = (TextView) findViewById(R.id.new_inspection_memo);//描述
        abnormal_describle.setText(inspectionMissListBean.memo);
        TextView describle_title = (TextView) findViewById(R.id.new_inspection_memo_name);//描述标题
        TextView status = (TextView) findViewById(R.id.new_inspection_status);
        status.setText(inspectionMissListBean.approval_state);
        // The description heading is built from approval_type followed by the "说明:" suffix.
        describle_title.setText(inspectionMissListBean.approval_type + "说明:");

        mSuggest = (EditText) findViewById(R.id.new_inspection_abnormal_suggest_edit);
        View btn_yuyin = findViewById(R.id.new_inspection_abnormal_suggest_edit_yuyin);
        btn_yuyin.setOnClickListener(this);
        String opinions = inspectionMissListBean.opinions;
        // Prefills any opinion already recorded; an empty or null opinion leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(opinions)){
            mSuggest.setText(opinions );
        }
        View view_btn = findViewById(R.id.new_inspection_detail_item_btn);
        findViewById(R.id.new_inspection_check_refuse).setOnClickListener(this);
        findViewById(R.id.new_inspection_check_agree).setOnClickListener(this);
        // setOnClickListener above has already made the voice button clickable, so
        // setClickable(false) must come after it to disable the button in read-only mode.
        if (!isVisibleBtn){
            view_btn.setVisibility(View.GONE);
            mSuggest.setClickable(false);
            mSuggest.setFocusable(false);
            btn_yuyin.setClickable(false);
        } else {
            view_btn.setVisibility(View.VISIBLE);
            mSuggest.setClickable(true);
            mSuggest.setFocusable(true);
        }
    }

    /**
     * Submits the decision for this record, keyed by pk_approval and pk_taskbill; result is "1"
     * for approve and "2" for reject as sent from onClick.
     */
    private void request(String result,String opinions){
        checkResultManager.requestInspectionMissList(inspectionMissListBean.pk_approval,inspectionMissListBean.pk_taskbill,
                result,opinions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.taldarex_left_title://返回
                finish();
                break;
            case R.id.new_inspection_abnormal_suggest_edit_yuyin://审核意见
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final recognition chunk is appended to the existing text, so
                        // partial results never duplicate words in the field.
                        if (isLast){
                            String speak = mSuggest.getText().toString() + result;
                            mSuggest.setText(speak);
                        }
                    }
                });
                break;
            case R.id.new_inspection_check_refuse://审核拒绝
                String opinions = mSuggest.getText().toString().trim();//获取审核意见
                // Rejection requires a non-blank opinion (trimmed first, so "  " counts as empty),
                // whereas approval below is sent even with an empty opinion.
                if (TextUtils.isEmpty(opinions)){
                    CommonToast.getInstance("请填写审核意见").show();
                    return;
                } else {
                    request("2",opinions);
                }
                break;
            case R.id.new_inspection_check_agree://审核通过
                request("1",mSuggest.getText().toString().trim());
                break;
            case R.id.taldarex_right_title://查看详情
                NewInspectionDetaileActivity.startAction(this, inspectionMissListBean.pk_taskbill,"1","N",mInspectionType);
                break;
        }
    }
}
