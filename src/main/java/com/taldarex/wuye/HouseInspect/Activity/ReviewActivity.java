/*
 * Lists the recheck issues of one house in two tabs and submits finished rechecks. Each tab change
 * calls getNetworkData, which records the type (3 for the pending tab, 4 for the passed tab),
 * shows a loading dialog and asks the singleton RecheckFormListManager for the list. update()
 * fills the header once, refills the adapter and shows or hides the action button. Depending on
 * its text, the button either submits the locally stored finished RecheckFormListItemInfo records
 * through the manager or opens HousePayActivity. Once an upload succeeds, leaving the screen
 * returns RESULT_OK.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.CheckRectificationAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseCheckSubmitContent;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListBean;
import com.taldarex.wuye.HouseInspect.Bean.RecheckFormListItemInfo;
import com.taldarex.wuye.HouseInspect.Manager.RecheckFormListManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class ReviewActivity extends TaldarexBaseActivity implements Observer {
    TextView mTvTitle;
    TextView mTvProjectName;
    TextView mTvHouseNum;
    TextView mTvHouseType;
    TextView mTvHouseOrder;
    Button mFinish;

    RadioGroup mRadioGroup;
    RadioButton mNofish;
    RadioButton mFinishRadio;
    RecyclerView mRecyclerView;
    LinearLayout mHeadLayout;
    private View emptyView;
    private RecheckFormListManager recheckFormListManager;
    /**
     * Given to the adapter; update() and onActivityResult change this list in place and then
     * refresh the adapter.
     */
    private List<RecheckFormBean> mRecheckFormBeans;
    private String mPkHouse;
    private String mPkBill;
    private CheckRectificationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPkHouse = getIntent().getStringExtra("PkHouse");
        mPkBill = getIntent().getStringExtra("PkBill");
        recheckFormListManager = RecheckFormListManager.getInstance();
        recheckFormListManager.addObserver(this);

        mTvTitle.setText("复验问题");
        mNofish.setText("待复验");
        mFinishRadio.setText("已通过");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int i = group.getCheckedRadioButtonId();
                if (i == R.id.taldarex_isfinish_radio_recheck) {
                    // On the passed tab the button starts hidden. update() shows it again when
                    // Bills is non-empty, and its "去交付" text then makes finishOrder open the
                    // delivery screen.
                    mFinish.setVisibility(View.GONE);
                    mFinish.setText("去交付");
                    getNetworkData(4);
                } else if (i == R.id.taldarex_nofinish_radio_recheck) {
                    mFinish.setText("提交");
                    getNetworkData(3);
                }
            }
        });
        mFinish.setText("提交");
        // First load is the pending tab, which matches the button's "提交" text.
        getNetworkData(3);
        mRecheckFormBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckRectificationAdapter(R.layout.item_house_problem_layout, mRecheckFormBeans);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the list's parent without attaching. It stays GONE until the first
        // update(), so nothing empty flashes while loading.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Type of the latest request; update() passes it to the adapter together with the new rows.
     */
    private int type;
    private void getNetworkData(int TYPE) {
        type = TYPE;
        showAtDialog();
        recheckFormListManager.requestRecheckFormListData(mPkHouse, String.valueOf(TYPE));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.btn_finish) {
            finishOrder();
        }
    }

    private void finishOrder() {
        // The action is chosen by the button text set in the tab listener. "提交" submits; any other
        // text opens HousePayActivity with the house and bill keys.
        String text = mFinish.getText().toString();
        if (text.equals("提交")) {
            submitData();
        } else {
            //去交付的
            Intent intent = new Intent(ReviewActivity.this, HousePayActivity.class);
            intent.putExtra("PkRoom", mPkHouse);
            intent.putExtra("PkInspectionBill", mPkBill);
            startActivity(intent);
        }
    }

    private void submitData() {
        String userId = App.getMyApplication().getLoginUserId();
        // Counts stored items of this house and user still marked isFinish "N". Any count above
        // zero blocks the whole submission.
        int isFinish = DataSupport.where(" Pk_house = ? and userid = ? and isFinish = ?", mPkHouse,
                userId, "N").count(RecheckFormListItemInfo.class);
        if (isFinish != 0) {
            CommonToast.getInstance("有未完成的单子，不能提交").show();
            return;
        }
        // Loads the finished items asynchronously; the result arrives in onFinish.
        DataSupport.where(" Pk_house = ? and userid = ? and isFinish = ?", mPkHouse, userId, "Y")
                .findAsync(RecheckFormListItemInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                if (list.size() > 0) {
                    List<HouseCheckSubmitContent> submitContentList = new ArrayList<>();
                    List<String> imagePath = new ArrayList<>();
                    for (RecheckFormListItemInfo info : (List<RecheckFormListItemInfo>) list) {
                        HouseCheckSubmitContent content = new HouseCheckSubmitContent();
                        content.setPk_bill(info.getPk_bill());
                        String submitType = info.getSubmitType();
                        List<String> path;
                        // When submitType is "1", the pass result and pass images are used; for
                        // any other value, the reform result and reform images.
                        if (submitType.equals("1")) {
                            content.setSituation(info.getPassResult());
                            path = info.getPassImagePaths();
                        } else {

                            content.setSituation(info.getReformResult());
                            path = info.getReformImagePaths();
                        }
                        // The content gets only the file names joined by commas. The full paths
                        // are collected separately in imagePath and handed to postData.
                        content.setAfterImgs(getFileNameStr(path));
                        content.setResult(submitType);
                        submitContentList.add(content);
                        imagePath.addAll(path);
                    }
                    showAtDialog();
                    // The dialog is closed in update() when the manager reports back.
                    recheckFormListManager.postData(mPkHouse, submitContentList, imagePath);
                } else {
                    dismissAtDialog();
                    CommonToast.getInstance("没有未提交数据").show();
                }
            }
        });
    }

    /**
     * Strips each path to its last name element and joins the names with commas, dropping the
     * trailing comma. For example, ["/a/1.jpg", "/b/2.jpg"] gives "1.jpg,2.jpg", and an empty list
     * gives "".
     */
    public String getFileNameStr(List<String> fileNames) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String file : fileNames) {
            stringBuilder.append(new File(file).getName()).append(",");
        }
        String s = stringBuilder.toString();
        if (s.isEmpty()) {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * Set once a recheck upload succeeds; onBackPressed then returns RESULT_OK with the original
     * intent.
     */
    private boolean mHasDataFinish;

    @Override
    public void update(Observable o, Object arg) {
        // Closed on every notification, including messages reported as Strings.
        dismissAtDialog();
        if (o instanceof RecheckFormListManager) {
            if (arg instanceof RecheckFormListBean) {
                RecheckFormListBean mRecheckForm = (RecheckFormListBean) arg;
                // setHeadView writes the header only while it is GONE, so later reloads keep the
                // first header values.
                setHeadView(mRecheckForm);
                mRecheckFormBeans.clear();
                // An empty or null Bills hides the button, so there is nothing to submit or
                // deliver.
                boolean isVisibility = mRecheckForm.Bills != null && mRecheckForm.Bills.size() > 0;
                if (isVisibility) {
                    mRecheckFormBeans.addAll(mRecheckForm.Bills);
                    mFinish.setVisibility(View.VISIBLE);
                } else {
                    mFinish.setVisibility(View.GONE);
                }
                // Visible from the first reply on; before that, the empty view stays hidden during
                // loading.
                emptyView.setVisibility(View.VISIBLE);
                mAdapter.setType(type);
                mAdapter.notifyDataSetChanged();
            } else if (arg instanceof String) {
                CommonToast.getInstance(((String) arg)).show();
                // Only this exact success message clears the list, hides the button and marks the
                // result for return. Other strings are only shown as a toast.
                if ("复验结果上传成功！".equals(((String) arg))) {
                    mHasDataFinish=true;
                    mRecheckFormBeans.clear();
                    mFinish.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setHeadView(RecheckFormListBean recheckFormListBean) {
        if (mHeadLayout.getVisibility() == View.GONE) {
            mHeadLayout.setVisibility(View.VISIBLE);
            mTvProjectName.setText("项目:" + recheckFormListBean.project_name);
            mTvHouseNum.setText("房间号:" + recheckFormListBean.house_name);
            mTvHouseType.setText("户型:" + recheckFormListBean.houseTypeName);
            mTvHouseOrder.setText("验房时间:" + recheckFormListBean.begindate);
        }
    }

    @Override
    public void onBackPressed() {
        if(mHasDataFinish){
            setResult(RESULT_OK,getIntent());
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Replaces the item at position in every group whose typeName matches the returned
            // one. A missing position extra defaults to 0.
            case 10302:
                if (data != null) {
                    String typeName = data.getStringExtra("typeName");
                    int position = data.getIntExtra("position", 0);
                    RecheckFormListItemInfo info = (RecheckFormListItemInfo) data.getSerializableExtra("RecheckFormListItemInfo");
                    for (RecheckFormBean formBean : mRecheckFormBeans) {
                        if (formBean.typeName.equals(typeName)) {
                            formBean.detail.set(position, info);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the singleton manager so it stops notifying this destroyed activity.
        recheckFormListManager.deleteObserver(this);
    }
}
