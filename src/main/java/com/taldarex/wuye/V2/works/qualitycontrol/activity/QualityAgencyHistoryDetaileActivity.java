/*
 * Shows the read-only content of one past handling of a rectification order, fetched by the
 * pk_redobill from the intent. It hides the editing areas and the submit button of the layout it
 * shares with the review page. It then asks the shared redo-bill manager for the detail and waits
 * for the reply as an observer. The Bill in the reply is drawn by
 * RecheckOrderItemActivity.showItem, and only the first notification after the request is handled.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyDetailInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityRedoBillManager;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

/**
 * 整改单某次处理时的内容（只看），按 pk_redobill 取
 */
public class QualityAgencyHistoryDetaileActivity extends TaldarexBaseActivity implements Observer {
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
     * True from the request until the first notification. Later notifications from the shared
     * manager, including replies to requests made by other pages, are ignored.
     */
    private boolean mWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_order_item);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("处理详情");
        findViewById(R.id.taldarex_right_title).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOrderSubmitVisibility.setVisibility(View.GONE);
        mOrderCheckVisibility.setVisibility(View.GONE);
        mOrderRecheckItemSubmit.setVisibility(View.GONE);
        // The observer is registered before the request is sent, so a quick reply is still
        // delivered to this page.
        QualityRedoBillManager.getInstance().addObserver(this);
        mWaiting = true;
        QualityRedoBillManager.getInstance().getRedoBillDetail(getIntent().getStringExtra("pk_redobill"));
    }

    public void onViewClicked(View view) {
        // 只看，没有可填写的内容
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!mWaiting) {
            return;
        }
        mWaiting = false;
        // A reply without a Bill, or any other argument such as an error message, falls through to
        // the toast.
        if (arg instanceof QualityAgencyDetailInfo && ((QualityAgencyDetailInfo) arg).Bill != null) {
            RecheckOrderItemActivity.showItem(this, ((QualityAgencyDetailInfo) arg).Bill);
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton manager so it no longer calls back into this closed page.
        QualityRedoBillManager.getInstance().deleteObserver(this);
    }
}
