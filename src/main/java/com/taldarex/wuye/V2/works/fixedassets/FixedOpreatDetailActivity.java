/*
 * Shows the details of one business application. On creation it reads the application key from the
 * launching Intent, shows a loading dialog, registers with the shared FixedApprovalManager and
 * asks it for the detail. The manager answers through update(), which hides the dialog and then
 * either fills the text fields and photo grid from a FixedOperationBean or shows a String as a
 * toast. The view fields are filled by ButterKnife.bind in initView, so initView must run before
 * initData and before any callback. Tapping a photo opens the full-size viewer, and the "look"
 * view forwards the bean's asset list to LookFixedActivity.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 固定资产操作--详情
 */

public class FixedOpreatDetailActivity extends TaldarexBaseActivity implements Observer {

    TextView taldarex_title;
    TextView tv_date;
    TextView tv_type;
    TextView tv_state;
    TextView tv_people;
    TextView tv_memo;
    RecyclerView show_photo;

    private List<String> mPhotoPaths;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    // 处理逻辑
    private FixedApprovalManager manager;
    private String pkBusinessapply;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays null until the first detail arrives, so onViewClick ignores the asset-list button
     * until then.
     */
    private FixedOperationBean operationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_opreat_detail);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The manager is a shared instance from getInstnce, so this activity unregisters here to
        // stop receiving its notifications after it is destroyed.
        if (manager != null) {
            manager.deleteObserver(this);
        }
        super.onDestroy();
    }

    private void initData() {
        pkBusinessapply = getIntent().getStringExtra("pkFixedOpera");
        // The dialog shown here is created in initView. The observer is registered before the
        // request so that a reply delivered during requestDetail still reaches update().
        mLoadingDialog.setVisible();
        manager = FixedApprovalManager.getInstnce();
        manager.addObserver(this);
        manager.requestDetail(pkBusinessapply);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        ButterKnife.bind(this);
        // 标题
        taldarex_title.setText("业务申请单详情");
        // 选择的图片
        show_photo.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 1, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The viewer gets the same list the adapter shows, so the clicked position indexes
                // the right photo.
                ViewBigImageDetailActivity.startAction(FixedOpreatDetailActivity.this, mPhotoPaths, position);
            }

            @Override
            public void imgDeleteClick(int position) {

            }
        }, false);

        show_photo.setAdapter(mPhotoGridAdapter);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (view.getId() == R.id.tv_look_fixed) {
            if (operationBean != null) {
                // The cast needs fixedassets to be a Serializable list. LookFixedActivity reads it
                // back under the same "FixedLookList" key.
                startActivity(
                        new Intent(this, LookFixedActivity.class)
                                .putExtra("FixedLookList", (Serializable) operationBean.fixedassets)

                );
            }
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FixedApprovalManager) {
            // Any notification from the manager hides the dialog, whether it carries a detail, an
            // error text or anything else.
            mLoadingDialog.setGone();
            if (arg instanceof FixedOperationBean) {
                setData((FixedOperationBean) arg);
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }

        }
    }

    private void setData(FixedOperationBean arg) {
        this.operationBean = arg;
        tv_date.setText(arg.applydate);
        tv_type.setText(arg.applytypename);
        tv_state.setText(arg.state);
        tv_people.setText(arg.psnname);
        tv_memo.setText(arg.memo);
        // Photos are appended to the list the adapter already holds, so notifyDataSetChanged is
        // enough to redraw the grid. A null picture list leaves the grid as it was.
        if (arg.pistures != null) {
            mPhotoPaths.addAll(arg.pistures);
        }
        mPhotoGridAdapter.notifyDataSetChanged();
    }

}
