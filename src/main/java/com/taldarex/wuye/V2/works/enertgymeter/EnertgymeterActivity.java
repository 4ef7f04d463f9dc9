/*
 * Shows offline meter-reading counts for the selected meter type and drives download, upload, scan
 * lookup and list navigation for that type. The counts come from local EnertgyRecordInfo rows
 * filtered by the type string at mSelectType and the current user id. They are refreshed on
 * create, on restart, after a type switch, after a finished download and after a successful
 * upload. The activity observes the download and post managers from initData until onDestroy, and
 * update() reacts to what they publish. Submitting reads rows flagged submit = "1", maps them to
 * PostEnertgymeterInfo and hands them to the post manager; after its success message those rows
 * are deleted locally.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgymeterInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.PostEnertgymeterInfo;
import com.taldarex.wuye.V2.works.enertgymeter.manager.DownEnertgymeterManager;
import com.taldarex.wuye.V2.works.enertgymeter.manager.PostEnertgymeterManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class EnertgymeterActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private LoadingDialog mLoadingDialog;
    private String TAG = this.getClass().getName();
    private TextView mDanyunText;
    private TextView mGongyongText;
    /**
     * These strings are used as the value of the LitePal "type" column in every type-scoped query,
     * as the extra sent to the list screen and as the argument to the download manager. Counts
     * only find rows whose type equals one of them exactly, and mSelectType indexes this array.
     */
    private String mRequestType[] = {"单元表", "公用表"};
    // 0 单元表 1公用表
    private int mSelectType;
    private TextView mCountTextView;
    private TextView mFinishTextView;
    private TextView mNoneSubmitTextView;
    private TextView mEnertgyName;
    /**
     * Refreshed from the application on every count refresh. The scan lookup, submit and delete
     * queries read this cached value, so they rely on initOffLineCountData having run at least
     * once, which onCreate ensures.
     */
    private String userid;
    private DownEnertgymeterManager mDownEnertgymeterManager;
    private PostEnertgymeterManager mPostEnertgymeterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter);
        // initView must run first because it creates mLoadingDialog and the count views that
        // initOffLineCountData writes to.
        initView();
        initData();
        initOffLineCountData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initOffLineCountData();
    }

    /**
     * Runs three synchronous count queries on the calling thread, each scoped to the selected type
     * and user: all rows, rows with finish = "1", and rows with submit = "1". The dialog is shown
     * and hidden within this one call.
     */
    private void initOffLineCountData() {

        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserId_2();
        int counts = DataSupport.where("type = ? and userid = ?", mRequestType[mSelectType], userid).count(
                EnertgyRecordInfo.class);
        int finishCounts = DataSupport.where("finish = ? and type = ? and userid = ?", "1", mRequestType[mSelectType],
                userid).count(EnertgyRecordInfo.class);
        int submitCounts = DataSupport.where("submit = ? and type = ? and userid = ?", "1", mRequestType[mSelectType],
                userid).count(EnertgyRecordInfo.class);

        mFinishTextView.setText(String.valueOf(finishCounts));
        // This view shows the submit = "1" count, which is the set of rows submit() would upload
        // for this type.
        mNoneSubmitTextView.setText(String.valueOf(submitCounts));
        mCountTextView.setText(String.valueOf(counts));
        mLoadingDialog.setGone();
    }

    /**
     * The activity registers as an Observer on both manager instances here, and onDestroy removes
     * it again with the matching deleteObserver calls.
     */
    private void initData() {
        mDownEnertgymeterManager = DownEnertgymeterManager.getInstance();
        mDownEnertgymeterManager.addObserver(this);

        mPostEnertgymeterManager = PostEnertgymeterManager.getInstance();
        mPostEnertgymeterManager.addObserver(this);
    }

    private void initView() {

        mLoadingDialog =
                new LoadingDialog(this).createLoadingDialog("数据加载中...");
        findViewById(R.id.taldarex_left_title).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText(R.string.taldarex_enertgy_title);

        findViewById(R.id.taldarex_enertgy_download).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_layout).setOnClickListener(this);
        mDanyunText = (TextView) findViewById(R.id.taldarex_enertgy_danyuan);
        mDanyunText.setOnClickListener(this);
        mGongyongText = (TextView) findViewById(R.id.taldarex_enertgy_gongyong);
        mGongyongText.setOnClickListener(this);

        findViewById(R.id.taldarex_enertgy_meter_back).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_meter_submit).setOnClickListener(this);

        mCountTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_count);
        mFinishTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_finish_count);
        mNoneSubmitTextView = (TextView) findViewById(R.id.taldarex_enertgy_meter_element_none_submit_count);
        mEnertgyName = (TextView) findViewById(R.id.taldarex_enertgy_name);
        findViewById(R.id.btn_scan_code).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_left_title:
                finish();
                break;
            case R.id.taldarex_enertgy_meter_back:
                finish();
                break;
            // Opens the list screen for the currently selected type string.
            case R.id.taldarex_enertgy_layout:
                Intent intent = new Intent(this, EnertgyMeterListActivity.class);
                intent.putExtra("enertgy_meter_detail", mRequestType[mSelectType]);
                startActivity(intent);
                break;
            case R.id.taldarex_enertgy_meter_submit:
                submit();
                break;
            case R.id.taldarex_enertgy_download:
                // The dialog stays up until update() gets the download manager's result, which is
                // either an EnertgymeterInfo or an error String.
                mLoadingDialog.setVisible();
                mDownEnertgymeterManager.downEnertgymeterManager(mRequestType[mSelectType]);
                break;
            // Choosing a tab restyles both tabs, stores the index and recounts. For example,
            // tapping the second tab sets mSelectType = 1, so every later type-scoped query uses
            // the second string.
            case R.id.taldarex_enertgy_danyuan:
                mDanyunText.setTextColor(getResources().getColor(R.color.white));
                mDanyunText.setBackgroundResource(R.drawable.enertgy_background_corner_3);
                mGongyongText.setBackgroundResource(R.drawable.enertgy_background_corner_white_3);
                mGongyongText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mSelectType = 0;
                initOffLineCountData();
                mEnertgyName.setText("单元表");
                break;
            case R.id.taldarex_enertgy_gongyong:
                mDanyunText.setTextColor(getResources().getColor(R.color.v2_order_text_color_bule));
                mDanyunText.setBackgroundResource(R.drawable.enertgy_background_corner_white_3);
                mGongyongText.setBackgroundResource(R.drawable.enertgy_background_corner_3);
                mGongyongText.setTextColor(getResources().getColor(R.color.white));
                mSelectType = 1;
                initOffLineCountData();
                mEnertgyName.setText("公用表");
                break;
            case R.id.btn_scan_code:
                // Request code 1088 is matched again in onActivityResult.
                Intent intent1 = new Intent(this, Capture2Activity.class);
                intent1.putExtra("from", "enertgy_meter_detail");
                startActivityForResult(intent1, 1088);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a scan result in two steps. If this user has no stored rows of the selected type, it
     * asks for a sync first. Otherwise it searches for the row whose code equals the trimmed scan
     * text and, on a match, opens the content screen with that row and the type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1088) {//二维码扫描的返回
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String scanCode = data.getStringExtra("sweepJson").trim();
                    // Captured as final so the async callback uses the type that was selected when
                    // the scan returned.
                    final String type = mRequestType[mSelectType];
                    //先查询这里用户有无信息
                    int count = DataSupport.where("userid = ? and type = ? ", userid, type).count(EnertgyRecordInfo.class);
                    if (count == 0) {
                        CommonToast.getInstance("先同步抄表数据").show();
                        return;
                    }
                    //查询记录
                    DataSupport.where("userid = ? and type = ? and code = ?", userid, type, scanCode)
                            .findAsync(EnertgyRecordInfo.class)
                            .listen(new FindMultiCallback() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public <T> void onFinish(List<T> t) {
                            // If several rows share the scanned code, only the first one returned
                            // is opened.
                            if (t != null && t.size() > 0) {
                                //根据返回的数据 然后构建数据
                                EnertgyRecordInfo enertgyRecordInfo = (EnertgyRecordInfo) t.get(0);
                                Intent intent = new Intent(EnertgymeterActivity.this, EnertgyMeterContentActivity.class);
                                intent.putExtra("enertgy_meter_detail_content", enertgyRecordInfo);
                                intent.putExtra("enertgy_meter_type", type);
                                startActivity(intent);
                            } else {
                                CommonToast.getInstance("未查询到该表查表记录").show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Uploads this user's rows flagged submit = "1" of either type, because this query has no type
     * filter. Each row is copied field by field: the meter URL goes to srcfile, the sign URL to
     * sign and unitprice to price. When nothing matches, the dialog is hidden here; otherwise it
     * stays up until update() handles the post manager's reply.
     */
    private void submit() {
        mLoadingDialog.setVisible("正在提交中...");
        DataSupport.where("submit = ? and userid = ?", "1", userid)
                .findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onFinish(List<T> t) {
                List<EnertgyRecordInfo> list = (List<EnertgyRecordInfo>) t;
                List<PostEnertgymeterInfo> postEnertgymeterInfos = new ArrayList<>();
                for (EnertgyRecordInfo enertgyRecordInfo : list) {
                    PostEnertgymeterInfo postEnertgymeterInfo = new PostEnertgymeterInfo();
                    postEnertgymeterInfo.createdate = enertgyRecordInfo.getCreatedate();
                    postEnertgymeterInfo.curdegree = enertgyRecordInfo.getCurdegree();
                    postEnertgymeterInfo.degree = enertgyRecordInfo.getDegree();
                    postEnertgymeterInfo.pk_degreeid = enertgyRecordInfo.getPk_degreeid();
                    postEnertgymeterInfo.predegree = enertgyRecordInfo.getPredegree();
                    postEnertgymeterInfo.srcfile = enertgyRecordInfo.getMeterUrl();
                    postEnertgymeterInfo.sign = enertgyRecordInfo.getSignUrl();
                    postEnertgymeterInfo.price = enertgyRecordInfo.getUnitprice();
                    postEnertgymeterInfos.add(postEnertgymeterInfo);
                }
                if (postEnertgymeterInfos.size() == 0) {
                    CommonToast.getInstance("没有未提交数据").show();
                    mLoadingDialog.setGone();
                    return;
                }
                mPostEnertgymeterManager.postData(postEnertgymeterInfos);
            }
        });
    }

    /***
     *
     * @param o 被观察者
     * @param arg 观察者数据
     */
    @Override
    public void update(Observable o, Object arg) {

        // Dispatches on the source and on the payload type. From the download manager, an
        // EnertgymeterInfo triggers a recount and a String is shown as a message. From the post
        // manager only Strings are handled.
        if (o instanceof DownEnertgymeterManager) {
            if (arg instanceof EnertgymeterInfo) {
                mLoadingDialog.setGone();
                initOffLineCountData();
            } else if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance(arg.toString()).show();
            }
        } else if (o instanceof PostEnertgymeterManager) {
            if (arg instanceof String) {
                final String message = (String) arg;
                // Success is recognised by exact string equality with this text. Any other text is
                // shown as a message and ends the wait, and the uploaded rows stay in place.
                if ("提交成功!".equals(message)) {
                    deleteRecord(message);
                } else {
                    CommonToast.getInstance(message).show();
                    mLoadingDialog.setGone();
                }
            }
        }
    }

    /**
     * 上传成功后删除
     */
    private void deleteRecord(final String message) {
        // Deletes this user's records flagged submit = "1" across all types, the same set that
        // submit() uploaded. The dialog is hidden only after the delete finishes.
        DataSupport.deleteAllAsync(EnertgyRecordInfo.class, "submit = ? and userid = ?", "1", userid)
                .listen(new UpdateOrDeleteCallback() {
            // The toast and the recount run only after the delete, so the counts shown already
            // exclude the removed rows.
            @Override public void onFinish(int rowsAffected) {
                CommonToast.getInstance(message).show();
                initOffLineCountData();
                mLoadingDialog.setGone();
            }
        });
    }

    /**
     *  将待提交记录重置为未提交状态
     */
    private void setSubmit(final String message) {
        DataSupport.where("submit = ?  and userid = ?", "1", userid).findAsync(EnertgyRecordInfo.class)
                .listen(new FindMultiCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onFinish(List<T> t) {
                List<EnertgyRecordInfo> list = (List<EnertgyRecordInfo>) t;
                for (EnertgyRecordInfo enertgyRecordInfo : list) {
                    enertgyRecordInfo.setSubmit("0");
                    enertgyRecordInfo.setKind("4");
                    enertgyRecordInfo.update(enertgyRecordInfo.getId());
                }
                CommonToast.getInstance(message).show();
                mLoadingDialog.setGone();
                initOffLineCountData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registrations made in initData.
        mDownEnertgymeterManager.deleteObserver(this);
        mPostEnertgymeterManager.deleteObserver(this);
    }
}
