/*
 * Shows one person's health-screening answers, looked up by the phone number passed in as the
 * "cellphone" extra. initView registers this activity as an observer of the shared
 * EpidemicControlManager and asks it to query that number. update then receives either a Map whose
 * "datas" entry is a list of PersonalDetailsBean, or a String error message. The first bean fills
 * the name, temperature and remarks text and sets six yes/no radio groups. onDestroy removes the
 * observer again.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.epidemic.bean.PersonalDetailsBean;
import com.taldarex.wuye.V2.epidemic.manager.EpidemicControlManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 员工信息界面
 */
public class PersonalDetailsActivity extends TaldarexBaseActivity implements Observer {
    TextView taldarex_title;
    //姓名
    TextView name_tv;
    //体温
    TextView temperature_tv;
    //备注
    TextView remarks_tv;
    /**
     * Each group holds a yes button and a no button. The group numbers skip 01 and 06, and update
     * uses the matching button ids.
     */
    RadioGroup radioGroup02;
    RadioGroup radioGroup03;
    RadioGroup radioGroup04;
    RadioGroup radioGroup05;
    RadioGroup radioGroup07;
    RadioGroup radioGroup08;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("个人信息");
        EpidemicControlManager instance = EpidemicControlManager.getInstance();
        // Registering before the query is sent means the reply cannot arrive while nothing is
        // listening.
        instance.addObserver(this);
        Intent intent=getIntent();
        String cellphone = intent.getStringExtra("cellphone");
        if (NetWorkUtils.isNetConnected(this)) {
            // The dialog opened here is closed at the start of update, whatever kind of reply
            // arrives.
            showAtDialog();
            instance.queryPersonnelHealthInfo(cellphone);
        } else {
            // Without a network no query is sent, and the views keep their layout defaults.
            CommonToast.getInstance("请检查您的网络").show();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is dismissed first so that it closes on success, on error and on an empty
        // list alike.
        this.dismissAtDialog();
        if (arg instanceof Map) {
            Map<String, Object> dataMap = (Map<String, Object>) arg;
            List<PersonalDetailsBean> satisfybeans = (List<PersonalDetailsBean>) dataMap.get("datas");
            // An empty list leaves the screen unchanged. If several beans come back, only the
            // first is shown.
            if(satisfybeans.size()>0){
                PersonalDetailsBean personalDetailsBean = satisfybeans.get(0);
                String client_name = personalDetailsBean.getClient_name();
                String isxjbxq = personalDetailsBean.getIsxjbxq();
                String iswdfj = personalDetailsBean.getIswdfj();
                String istouchwhr = personalDetailsBean.getIstouchwhr();
                String istowh = personalDetailsBean.getIstowh();
                String isks = personalDetailsBean.getIsks();
                String isfx = personalDetailsBean.getIsfx();
                String cellphone = personalDetailsBean.getCellphone();
                String hcnote = personalDetailsBean.getHcnote();
                String firstTimeTemperature = personalDetailsBean.getFirstTimeTemperature();
                name_tv.setText(client_name);
                temperature_tv.setText(firstTimeTemperature);
                // Only an exact "Y" checks the yes button; any other value, such as "N" or "",
                // checks no. The same rule holds for the five groups below.
                if(isxjbxq.equals("Y")){
                    radioGroup02.check(R.id.button_yes02);
                }else {
                    radioGroup02.check(R.id.button_no02);
                }
                if(iswdfj.equals("Y")){
                    radioGroup03.check(R.id.button_yes03);
                }else {
                    radioGroup03.check(R.id.button_no03);
                }
                if(istouchwhr.equals("Y")){
                    radioGroup04.check(R.id.button_yes04);
                }else {
                    radioGroup04.check(R.id.button_no04);
                }
                if(istowh.equals("Y")){
                    radioGroup05.check(R.id.button_yes05);
                }else {
                    radioGroup05.check(R.id.button_no05);
                }
                if(isks.equals("Y")){
                    radioGroup07.check(R.id.button_yes07);
                }else {
                    radioGroup07.check(R.id.button_no07);
                }
                if(isfx.equals("Y")){
                    radioGroup08.check(R.id.button_yes08);
                }else {
                    radioGroup08.check(R.id.button_no08);
                }

                // A null or empty note shows "无" instead of a blank line.
                if(TextUtils.isEmpty(hcnote)){
                    remarks_tv.setText("无");
                }else {
                    remarks_tv.setText(hcnote);
                }


            }
        }else if (arg instanceof String) {
            // A String argument is an error message, and it is shown as a toast exactly as
            // received.
            String errorString = (String) arg;
            CommonToast.getInstance(errorString).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the shared manager from calling into a destroyed activity.
        EpidemicControlManager.getInstance().deleteObserver(this);
    }
}
