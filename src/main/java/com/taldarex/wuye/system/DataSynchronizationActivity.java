/*
 * Downloads one kind of offline data, chosen by the formName extra, and reports success through
 * the activity result. In onCreate it registers as observer of six shared download managers, and
 * each manager answers through update; onDestroy removes all six registrations. Renovation syncs
 * start at once and count outstanding replies in mPending, enabling the finish button when it
 * reaches zero. Fixed assets, equipment and maintenance syncs wait for the start button and close
 * the screen with RESULT_OK when a row count arrives.
 */
package com.taldarex.wuye.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.manager.EquipmentDownManager;
import com.taldarex.wuye.MaintainWork.manager.MaintainTaskDownManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedAssetsDownManager;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.manager.ImageLoadManager;
import com.taldarex.wuye.renovation.manager.RenovationBaseManager;
import com.taldarex.wuye.renovation.manager.RenovationInspectionManager;
import com.taldarex.wuye.renovation.manager.RenovationRecordsManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * Offline data sync. Callers wait for request code DATA_SYNCH_REQUSTCODE with RESULT_OK;
 * "formName" names the data.
 */
public class DataSynchronizationActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {

    // Images saved by the renovation sync.
    public static int mUpdateCount;

    private String mFormName;
    private LoadingDialog mLoadingDialog;
    private TextView mBaseTv;
    private TextView mInspectionTv;
    private TextView mRecordsTv;
    private Button mFinishBtn;
    // 还没有返回的下载
    private int mPending;

    /**
     * The caller's onActivityResult sees Constants.DATA_SYNCH_REQUSTCODE, and RESULT_OK only after
     * a finished sync.
     */
    public static void actionStartForResult(Activity activity, String formName) {
        Intent intent = new Intent(activity, DataSynchronizationActivity.class);
        intent.putExtra("formName", formName);
        activity.startActivityForResult(intent, Constants.DATA_SYNCH_REQUSTCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_synchronization);
        mFormName = getIntent().getStringExtra("formName");
        ((TextView) findViewById(R.id.data_sync_form)).setText(mFormName);
        mBaseTv = findViewById(R.id.sync_renovation_base);
        mInspectionTv = findViewById(R.id.sync_renovation_inspection);
        mRecordsTv = findViewById(R.id.sync_renovation_records);
        mFinishBtn = findViewById(R.id.sync_finish);
        mFinishBtn.setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.data_sync_start).setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在同步...");
        // Observers are added before any download starts, so no reply can arrive before this
        // screen listens.
        FixedAssetsDownManager.getInstance().addObserver(this);
        EquipmentDownManager.getInstance().addObserver(this);
        MaintainTaskDownManager.getInstance().addObserver(this);
        RenovationBaseManager.getInstance().addObserver(this);
        RenovationInspectionManager.getInstance().addObserver(this);
        RenovationRecordsManager.getInstance().addObserver(this);
        if ("装修".equals(mFormName)) {
            // 装修档案下载完后，逐个下载进行中装修单的巡检项目
            mPending = 1;
            // mPending starts at 1 for this base download; update raises it when the base data
            // arrives.
            RenovationBaseManager.getInstance().getBaseRenovationData(mBaseTv);
        } else if ("装修整改".equals(mFormName)) {
            // Rectification records are fetched as two requests, unfinished (未完成) and finished
            // (已完成), so two replies are awaited; mUpdateCount restarts at zero for this run's
            // saved images.
            mUpdateCount = 0;
            mPending = 2;
            RenovationRecordsManager.getInstance().getRenovationRecordsDate("", "未完成", mRecordsTv);
            RenovationRecordsManager.getInstance().getRenovationRecordsDate("", "已完成", mRecordsTv);
        } else if (getString(R.string.fixed_assets).equals(mFormName) || "设备".equals(mFormName) || "保养".equals(mFormName)) {
            // These forms wait for the start button, and the finish button is hidden because a
            // successful reply closes the screen itself.
            findViewById(R.id.data_sync_start).setVisibility(View.VISIBLE);
            mFinishBtn.setVisibility(View.GONE);
        }
        // For any other form name nothing is pending, so finish works at once; for the renovation
        // forms it stays disabled until update brings mPending to zero.
        mFinishBtn.setEnabled(mPending == 0);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Replies of the button-started managers: an Integer is the synced row count and ends the
        // screen with RESULT_OK, while anything else is shown as a message and the screen stays
        // open for another try.
        if (o instanceof FixedAssetsDownManager || o instanceof EquipmentDownManager || o instanceof MaintainTaskDownManager) {
            mLoadingDialog.setGone();
            if (arg instanceof Integer) {
                CommonToast.getInstance("同步完成，共" + arg + "条").show();
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                CommonToast.getInstance(String.valueOf(arg)).show();
            }
            return;
        }
        // Each base item whose bill state is 装修进行中 (renovation in progress) adds one inspection
        // download. Example: a base reply with 3 items, 2 in progress, raises mPending from 1 to
        // 3; the decrement below makes it 2, and the two inspection replies bring it to 0.
        if (arg instanceof BaseRenovationBean) {
            for (BaseRenovationItem item : ((BaseRenovationBean) arg).getDecorateBasicDatas()) {
                if ("装修进行中".equals(item.getBillstate())) {
                    mPending++;
                    RenovationInspectionManager.getInstance().getRenovationInspectionData(item, mInspectionTv);
                }
            }
        } else if (arg instanceof RenovationRecordsBean) {
            // The image download started here is not counted in mPending.
            ImageLoadManager.getInstance().downImage((RenovationRecordsBean) arg, mRecordsTv);
        } else if (arg instanceof String) {
            // A String reply is a message to show; it still counts as one returned download.
            CommonToast.getInstance((String) arg).show();
        }
        // Every renovation reply, success or message, settles one pending download. Example for
        // 装修整改: 2, then 1, then 0 after both record replies.
        mPending--;
        if (mPending == 0) {
            mFinishBtn.setEnabled(true);
            CommonToast.getInstance("同步完成").show();
        }
    }

    @Override
    public void onClick(View v) {
        // The manager is chosen by form name, with fixed assets as the fallback branch; update
        // hides the loading dialog again.
        if (v.getId() == R.id.data_sync_start) {
            mLoadingDialog.setVisible();
            if ("设备".equals(mFormName)) {
                EquipmentDownManager.getInstance().download();
            } else if ("保养".equals(mFormName)) {
                MaintainTaskDownManager.getInstance().download();
            } else {
                FixedAssetsDownManager.getInstance().downFixedAssets();
            }
            return;
        }
        // Only the finish button sets RESULT_OK; the back button just closes, leaving the default
        // canceled result.
        if (v.getId() == R.id.sync_finish) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixedAssetsDownManager.getInstance().deleteObserver(this);
        EquipmentDownManager.getInstance().deleteObserver(this);
        MaintainTaskDownManager.getInstance().deleteObserver(this);
        RenovationBaseManager.getInstance().deleteObserver(this);
        RenovationInspectionManager.getInstance().deleteObserver(this);
        RenovationRecordsManager.getInstance().deleteObserver(this);
    }
}
