/*
 * Lets the user call helpers onto a maintenance task: it lists the people passed in the
 * "selectPeople" extra, asks for a performance allocation value, and submits it through
 * NewMaintainSingleOrCallManager. The manager's reply arrives in update(). An empty result code
 * returns RESULT_OK and closes the screen. A non-empty code is shown in a dialog whose confirm
 * button repeats the request with "Y" as the last argument.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainHelpPeopleAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainSingleOrCallManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.MyListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 维保呼叫增员
 */
public class NewMaintainHelpActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private LoadingDialog mLoadingDialog;
    private EditText moneyEdit;
    private TextView mPeopleNum;
    private MyListView listView;
    private String mPk_maintaskbill;
    private NewMaintainSingleOrCallManager mSingleOrCallManager;
    private String mUserids;
    private String mSelectEquipPks;
    private String mMoneyStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_help);
        // initView must run first because initData writes into the people label and list view it
        // finds.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mSelectEquipPks = intent.getStringExtra("selectEquipPks");
        mUserids = intent.getStringExtra("userids");
        mPk_maintaskbill = intent.getStringExtra("pk_maintaskbill");
        mSingleOrCallManager = NewMaintainSingleOrCallManager.getInstance();
        mSingleOrCallManager.addObserver(this);
        //选择的人数
        List selectPeople = (List) intent.getSerializableExtra("selectPeople");
        mPeopleNum.setText("您已经呼叫" + selectPeople.size() + "名增员");
        //增员
        NewMaintainHelpPeopleAdapter helpPeopleAdapter = new NewMaintainHelpPeopleAdapter(selectPeople, this);
        listView.setAdapter(helpPeopleAdapter);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("提交中...");

        findViewById(R.id.taldarex_back_arrow_btn).setOnClickListener(this);

        mPeopleNum = (TextView) findViewById(R.id.taldarex_text_people_num);
        listView = (MyListView) findViewById(R.id.taldarex_maintain_help_people);
        moneyEdit = (EditText) findViewById(R.id.taldarex_help_money);
        findViewById(R.id.taldarex_atonce_grab).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_arrow_btn:
                finish();
                break;
            case R.id.taldarex_atonce_grab:
                // Only emptiness after trimming is checked; the text is sent as entered.
                mMoneyStr = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mMoneyStr)) {
                    CommonToast.getInstance("请输入绩效分配").show();
                    return;
                }

                mLoadingDialog.setVisible();
                // The fourth argument is always "1" here. The last one is "" on the first submit
                // and "Y" on the confirmed retry.
                mSingleOrCallManager.request(mPk_maintaskbill, mSelectEquipPks, mUserids, "1", mMoneyStr, "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager comes from getInstance and outlives this screen, so the observer is removed
        // to stop update() being called on a destroyed activity.
        mSingleOrCallManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainSingleOrCallManager) {
            // Any reply from the manager closes the loading dialog, whether it is an error string
            // or a result code.
            mLoadingDialog.setGone();
            if (arg instanceof String)
                CommonToast.getInstance((String) arg).show();
            else if (arg instanceof ResponseDataCode) {
                // An empty code means success. Any other code is shown as the dialog message.
                String code = ((ResponseDataCode) arg).result;
                if (TextUtils.isEmpty(code)) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    DialogUtils.getInstence(new DialogInterface() {
                        @Override
                        public void btnleftOnClickListener() {
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void btnrightOnClickListener() {
                            // The retry reuses the stored keys and the amount from the last
                            // submit, not the current text in the field.
                            mSingleOrCallManager.request(mPk_maintaskbill, mSelectEquipPks, mUserids, "1", mMoneyStr, "Y");
                            DialogUtils.robDialog.dismiss();
                        }

                        @Override
                        public void onClickListener() {
                        }
                    }).setDialog(2, this, code, "取消", "确定");

            }
        }
    }
}
