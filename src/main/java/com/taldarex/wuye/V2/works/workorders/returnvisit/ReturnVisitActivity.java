/*
 * Records a customer return visit for a work order and submits it through the shared
 * ReturnVisitSubmitManager, observing that manager for the outcome. onCreate registers as an
 * observer and onDestroy unregisters. On submit, onClick checks the bill number, then gathers the
 * visit way, the current time, three ratings and the notes for requestData. update hides the
 * loading dialog, shows a String argument as an error, and treats any other argument as success
 * and closes the screen.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.returnvisit.manager.ReturnVisitSubmitManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 客户回访 (app_0038): a visit to the customer of a work order (its number typed, or "pk_bill"
 * from the caller), with way, three ratings, notes and one optional photo.
 */
public class ReturnVisitActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private ReturnVisitSubmitManager mManager;
    private LoadingDialog mLoadingDialog;
    /**
     * mPhotoPath stays "" until the camera reports success, so a visit without a photo sends an
     * empty path; mTakingPath holds the path of the photo still being taken.
     */
    private String mPhotoPath = "", mTakingPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_visit);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.return_visit_photo).setOnClickListener(this);
        findViewById(R.id.return_visit_submit).setOnClickListener(this);
        String pkBill = getIntent().getStringExtra("pk_bill");
        if (pkBill != null) {
            ((EditText) findViewById(R.id.return_visit_bill)).setText(pkBill);
        }
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在提交...");
        // The manager is a shared instance that outlives this screen, which is why onDestroy must
        // remove this observer; otherwise the manager keeps calling update on a finished activity.
        mManager = ReturnVisitSubmitManager.getInstance();
        mManager.addObserver(this);
    }

    /** 1 satisfied, 2 fair, 3 unsatisfied, by the checked button's position in its group. */
    private String rating(int groupId) {
        RadioGroup group = (RadioGroup) findViewById(groupId);
        // The checked button's index among the group's children, plus one: with the second child
        // checked the result is "2". With nothing checked the id is -1, the lookup finds no view,
        // indexOfChild returns -1, and the result is "0".
        return String.valueOf(group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())) + 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.return_visit_photo) {
            mTakingPath = Utils.takePhoto(this);
        } else if (id == R.id.return_visit_submit) {
            String bill = ((EditText) findViewById(R.id.return_visit_bill)).getText().toString().trim();
            // An empty bill number stops the submit before the loading dialog appears.
            if (TextUtils.isEmpty(bill)) {
                CommonToast.getInstance("请输入工单号").show();
                return;
            }
            // Any selection other than the phone button, including no selection, is sent as "上门".
            String way = ((RadioGroup) findViewById(R.id.return_visit_way)).getCheckedRadioButtonId() == R.id.return_visit_way_phone ? "电话" : "上门";
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            String content = ((EditText) findViewById(R.id.return_visit_content)).getText().toString().trim();
            // The dialog stays open until the manager notifies update, which hides it on both
            // success and error.
            mLoadingDialog.setVisible();
            // The three ratings are passed in the order satisfied, timely, attitude.
            mManager.requestData(bill, "0", "1", way, time, rating(R.id.return_visit_satisfied),
                    rating(R.id.return_visit_timely), rating(R.id.return_visit_attitude), content, mPhotoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the camera is cancelled, the previous confirmed photo path is kept; only a successful
        // capture replaces it and changes the button text.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotoPath = mTakingPath;
            ((TextView) findViewById(R.id.return_visit_photo)).setText("已拍照");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // The manager reports an error as a String; any other argument is taken as success.
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            CommonToast.getInstance("回访提交成功").show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.deleteObserver(this);
    }
}
