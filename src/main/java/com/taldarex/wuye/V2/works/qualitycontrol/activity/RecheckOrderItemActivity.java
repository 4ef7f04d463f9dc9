/*
 * Shows one rectification order and, depending on the order's Action and the read-only flag, lets
 * the user do one of two things. The responsible person can submit what was fixed, or the checker
 * can record a review with a method, a result and remarks. Requests go through the singleton
 * QualityRedoBillManager, whose observer callback reports the outcome. A QualityAgencyDetailInfo
 * opens the history page, Boolean.TRUE means a submit or review succeeded, and anything else is
 * shown as a message. mWaiting ties each callback to a request made here, and showItem is static
 * so the history detail page can fill the same layout.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Adapter.CheckFormAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.RectificationItemInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityRedoBillManager;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

/**
 * 整改单：责任人填写整改情况，检查人复核（通过/不通过），可看处理历史
 */
public class RecheckOrderItemActivity extends TaldarexBaseActivity implements Observer {
    TextView mHistory;
    TextView mOrderRecheckItemSubmit;
    TaskDetailItemView mItemResult;
    TaskDetailItemView mItemStandard;
    TaskDetailItemView mItemEndDate;
    TaskDetailItemView mItemScore;
    TaskDetailItemView mItemScorer;
    TaskDetailItemView mItemOver;
    GridView mImageSubmit;
    TextView mItemCheckWay;
    GridView mImageCheck;
    LinearLayout mOrderCheckVisibility;
    TaskDetailItemView mItemProject;
    TaskDetailItemView mItemQuestionType;
    EditText mEditSubmit;
    ImageView mXunfeiSubmit;
    EditText mEditCheck;
    ImageView mXunfeiCheck;
    LinearLayout mOrderSubmitVisibility;
    TaskDetailItemView mItemContent;
    TextView mItemCheckResult;

    /**
     * The order passed in the intent. It drives both the displayed fields and which input area is
     * shown.
     */
    private RectificationItemInfo mItem;
    private LoadingDialog mLoadingDialog;
    private QualityRedoBillManager mManager;
    /** 只处理本页发出的请求的结果（历史详情页也用这个管理类） */
    private boolean mWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_order_item);
        ButterKnife.bind(this);
        mItem = (RectificationItemInfo) getIntent().getSerializableExtra("RectificationItemInfo");
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("提交中...");
        mManager = QualityRedoBillManager.getInstance();
        // Registered before any request is sent.
        mManager.addObserver(this);
        showItem(this, mItem);
        // 查询进入时只看；列表里按当前用户能做的事显示填写区
        boolean readOnly = getIntent().getBooleanExtra("isSuccessQuality", false);
        mOrderSubmitVisibility.setVisibility(!readOnly && "submit".equals(mItem.Action) ? View.VISIBLE : View.GONE);
        mOrderCheckVisibility.setVisibility(!readOnly && "check".equals(mItem.Action) ? View.VISIBLE : View.GONE);
        // Action "submit" shows the fix-report area and "check" shows the review area. The button
        // shows for any non-empty Action, and submit treats every Action other than "submit" as a
        // review.
        mOrderRecheckItemSubmit.setVisibility(!readOnly && !TextUtils.isEmpty(mItem.Action) ? View.VISIBLE : View.GONE);
    }

    /** 整改单内容，复核页和历史详情共用 */
    static void showItem(TaldarexBaseActivity activity, RectificationItemInfo item) {
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_project)).setValue("项目名称", item.ProjectName);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_questionType)).setValue("问题类型", item.QuestionType);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_content)).setValue("问题描述", item.Content);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_standard)).setValue("核查标准", item.Standard);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_endDate)).setValue("整改期限", item.EndDate);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_score)).setValue("扣分", item.Score);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_scorer)).setValue("责任人", item.Scorer);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_over)).setValue("是否超期", item.IsOver);
        ((TaskDetailItemView) activity.findViewById(R.id.qpi_order_recheck_item_result)).setValue("整改状态",
                TextUtils.isEmpty(item.RedoContent) ? item.StateName : item.StateName + "：" + item.RedoContent);
        // A null image list is replaced by an empty one, so the adapter receives a count of zero
        // instead of size() being called on null; the redo images below get the same treatment.
        List<String> checkImages = item.CheckImages == null ? new ArrayList<String>() : item.CheckImages;
        ((GridView) activity.findViewById(R.id.qpi_order_recheck_head_add_image_check)).setAdapter(new CheckFormAdapter(activity, checkImages, 1, checkImages.size()));
        List<String> redoImages = item.RedoImages == null ? new ArrayList<String>() : item.RedoImages;
        ((GridView) activity.findViewById(R.id.qpi_order_recheck_head_add_image_submit)).setAdapter(new CheckFormAdapter(activity, redoImages, 1, redoImages.size()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The right title fetches the processing history. The reply arrives in update and
                // opens the history page.
                mLoadingDialog.setVisible();
                mWaiting = true;
                mManager.getRedoBillDetail(mItem.PkRedoBill);
                break;
            case R.id.qpi_order_recheck_item_check_way:
                // The chosen option is written into the target view, and submit later reads that
                // text back as the value.
                pick("复核方式", new String[]{"现场复核", "照片复核"}, mItemCheckWay);
                break;
            case R.id.qpi_order_recheck_item_check_result:
                pick("复核结果", new String[]{"通过", "不通过"}, mItemCheckResult);
                break;
            case R.id.qpi_order_recheck_xunfei_submit:
                speech(mEditSubmit);
                break;
            case R.id.qpi_order_recheck_xunfei_check:
                speech(mEditCheck);
                break;
            case R.id.qpi_order_recheck_item_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if ("submit".equals(mItem.Action)) {
            String content = mEditSubmit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                CommonToast.getInstance("请填写整改情况").show();
                return;
            }
            mLoadingDialog.setVisible();
            mWaiting = true;
            mManager.finishRedoBill(mItem.PkRedoBill, content);
        } else {
            // The review result is read from the picker's text view. Any text other than the two
            // options, such as the view's initial text, counts as not chosen.
            String result = mItemCheckResult.getText().toString();
            if (!"通过".equals(result) && !"不通过".equals(result)) {
                CommonToast.getInstance("请选择复核结果").show();
                return;
            }
            mLoadingDialog.setVisible();
            mWaiting = true;
            // The check method is sent as whatever text its view holds; it is not checked here.
            mManager.approveRedoBill(mItem.PkRedoBill, mItemCheckWay.getText().toString(), result, mEditCheck.getText().toString().trim());
        }
    }

    private void pick(String title, final String[] items, final TextView target) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in items.
                target.setText(items[which]);
            }
        }).show();
    }

    private void speech(final EditText target) {
        XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
            @Override
            public void printResult(String result, boolean isLast) {
                // Appends each partial speech result, so dictation adds to text already typed;
                // isLast is not used.
                target.append(result);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores notifications this page did not ask for, since the history detail page uses the
        // same manager.
        if (!mWaiting) {
            return;
        }
        // Cleared before the reply is handled, so a second notification for the same request is
        // dropped.
        mWaiting = false;
        mLoadingDialog.setGone();
        if (arg instanceof QualityAgencyDetailInfo) {
            Intent intent = new Intent(this, QualityAgencyHistoryActivity.class);
            intent.putExtra("QualityAgencyDetailInfo", (QualityAgencyDetailInfo) arg);
            startActivity(intent);
        } else if (Boolean.TRUE.equals(arg)) {
            CommonToast.getInstance("提交成功").show();
            // RESULT_OK tells a page that started this one for a result that the order was
            // submitted.
            setResult(RESULT_OK);
            finish();
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton manager so it no longer calls back into this closed page.
        mManager.deleteObserver(this);
    }
}
