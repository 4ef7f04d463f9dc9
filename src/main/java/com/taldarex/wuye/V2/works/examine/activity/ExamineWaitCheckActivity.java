/*
 * Lists inspection orders of one kind (random, pending, or back-filled for a date) for the current
 * user from LitePal, starts a download on create, and submits when the title-bar button is tapped.
 * It observes both ExamineDownManager and ExaminePostManager. Each notification hides the loading
 * dialog, may show a toast, and reloads the list. Observers are added in onCreate and removed in
 * onDestroy, so a finished activity is no longer notified.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.manager.ExamineDownManager;
import com.taldarex.wuye.V2.works.examine.manager.ExaminePostManager;
import com.taldarex.wuye.V2.works.examine.util.PostExamineInfoUtil;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 待查验 / 随机查验 / 补录查验
 */
public class ExamineWaitCheckActivity extends TaldarexBaseActivity implements Observer, AdapterView.OnItemClickListener {

    ImageView mBackImg;
    TextView mTitle;
    TextView mTitleOther;
    ListView mDataLv;
    NiceSpinner mProjectText;
    NiceSpinner mContractText;
    NiceSpinner mSubjectText;

    private String mType;
    private String mDate;
    /**
     * Orders behind the rows currently shown. List positions index into it, so it must be replaced
     * together with the adapter.
     */
    private List<ExamOrderBean> mOrders = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    /**
     * @param type 1 随机, 2 待查验, 3 补录
     * @param date 补录日期 yyyy-MM-dd，其他为空
     */
    public static void startAction(Context context, String type, String date) {
        Intent intent = new Intent(context, ExamineWaitCheckActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_wait_check);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        mDate = getIntent().getStringExtra("date");
        // Type "1" is titled as random, "3" as back-fill with the date appended, and anything
        // else, "2" included, as pending.
        mTitle.setText("1".equals(mType) ? "随机查验" : "3".equals(mType) ? "补录查验 " + mDate : "待查验");
        mTitleOther.setText("提交");
        mProjectText.attachDataSource(Arrays.asList("全部项目"));
        mContractText.attachDataSource(Arrays.asList("全部合同"));
        mSubjectText.attachDataSource(Arrays.asList("全部科目"));
        mDataLv.setOnItemClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        // Both observers are registered before the request is sent, so an early reply is not
        // missed.
        ExamineDownManager.getInstance().addObserver(this);
        ExaminePostManager.getInstance().addObserver(this);
        mLoadingDialog.setVisible();
        ExamineDownManager.getInstance().requestOrders(mType, mDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        localSearch();
    }

    private void localSearch() {
        String userId = App.getMyApplication().getUserId_2();
        if ("3".equals(mType)) {
            // Back-fill orders are also filtered by supplementdate, so each date has its own list;
            // other types match on user and fromvalue only.
            mOrders = DataSupport.where("userid = ? and fromvalue = ? and supplementdate = ?", userId, mType, mDate).find(ExamOrderBean.class);
        } else {
            mOrders = DataSupport.where("userid = ? and fromvalue = ?", userId, mType).find(ExamOrderBean.class);
        }
        List<String> rows = new ArrayList<>();
        for (ExamOrderBean order : mOrders) {
            // Example: a null billstate shows 未查验, a set billstate with a null state shows 查验中,
            // and otherwise the state text itself is shown.
            String state = order.getBillstate() == null ? "未查验" : order.getState() == null ? "查验中" : order.getState();
            rows.add(order.getItemname() + "\n" + order.getWyfrequencyname() + "第" + order.getTime().trim() + "次  "
                    + order.getPlanstartdate() + "\n" + state);
        }
        mDataLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_public_title_backImg:
                finish();
                break;
            case R.id.taldarex_right_title:
                mLoadingDialog.setVisible();
                // Submission for this type and user goes through PostExamineInfoUtil with the post
                // manager and dialog; the outcome arrives later in update.
                new PostExamineInfoUtil(ExaminePostManager.getInstance(), mLoadingDialog)
                        .postExamineInfo(mType, App.getMyApplication().getUserId_2());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ExamineOrderDetailActivity.class);
        intent.putExtra("ExamOrderId", String.valueOf(mOrders.get(position).getId()));
        intent.putExtra("from", mType);
        startActivity(intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // Integer 0 from the post manager marks success. A String argument from either manager is
        // shown as a toast, and any other argument only hides the dialog and reloads.
        if (o instanceof ExaminePostManager && Integer.valueOf(0).equals(arg)) {
            // 已提交的单子从本地删除
            for (ExamOrderBean order : mOrders) {
                if (order.getBillstate() != null) {
                    DataSupport.delete(ExamOrderBean.class, order.getId());
                }
            }
            CommonToast.getInstance("提交成功").show();
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
        // Runs after every notification, download results included, so new or deleted rows appear
        // at once.
        localSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExamineDownManager.getInstance().deleteObserver(this);
        ExaminePostManager.getInstance().deleteObserver(this);
    }
}
