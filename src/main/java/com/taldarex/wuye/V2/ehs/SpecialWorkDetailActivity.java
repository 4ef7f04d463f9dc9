/*
 * Shows one special-work record. It reads pk_specialwork from the launching Intent, asks the
 * shared SpecialWorkManager for the detail, and receives the answer through the Observer callback
 * update. update fills the text views, the person list and the embedded AccessoryShowFragment, and
 * sets the confirm button from show_button and finishState. The button opens
 * FinishSpecialWorkActivity with request code 201, and a RESULT_OK reply closes this screen with
 * RESULT_OK too. A media player singleton is paused, consulted on back presses and released in
 * step with the activity lifecycle.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.JobPersonAdapter;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkDetailBean;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryShowFragment;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.salient.artplayer.MediaPlayerManager;

public class SpecialWorkDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    // Views are bound by SpecialWorkDetailActivity_ViewBinding
    TextView taldarex_title;
    ImageView taldarex_back;

    TextView work_detail_tv;//施工内容
    RecyclerView personRecyclerView;//作业人员
    TextView worktype_name;//作业类型
    TextView safetyduty_name;//安全责任人
    TextView application_time;//申请时间
    TextView work_time;//作业时间
    TextView apply_department_name;//申请部门
    TextView proposer_name;//申请人
    TextView safety_guardian_name;//安全监护人
    TextView work_reason_tv;//作业原因
    TextView work_department_name;//作业单位
    TextView work_principal_name;//作业单位负责人
    /**
     * Shown only when show_button is "Y" and the state does not hide it; initButton sets its label
     * from finishState.
     */
    Button btn_confirm;
    /**
     * Divider that initButton always shows or hides together with btn_confirm.
     */
    View btn_confirm_line;


    private JobPersonAdapter jobPersonAdapter;
    /**
     * Starts empty and is handed to the adapter; setNewData later swaps in the list from the
     * detail bean.
     */
    private List<JobPersonBean> persons;
    /**
     * Read from the Intent in initView and forwarded to FinishSpecialWorkActivity; it is null if
     * the extra is absent.
     */
    private String pk_specialwork = "";
    private SpecialWorkManager specialWorkManager;
    /**
     * Filled from the detail bean in update; initButton picks the label from it, and btn_confirm
     * forwards it.
     */
    private String finishState = "";
    /**
     * Only the exact value "Y" makes the confirm button visible.
     */
    private String show_button="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_work_detail);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because the query result reaches putData, which needs
        // jobPersonAdapter and fragment to exist already.
        initData();
    }

    private AccessoryShowFragment fragment;

    public void initView() {
        taldarex_title.setText("特种作业详情");
        Intent intent_touser = getIntent();
        pk_specialwork = intent_touser.getStringExtra("pk_specialwork");
        persons = new ArrayList<>();
        jobPersonAdapter = new JobPersonAdapter(R.layout.item_job_person_layout, persons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        personRecyclerView.setLayoutManager(linearLayoutManager);
        taldarex_back.setOnClickListener(this);
        personRecyclerView.setAdapter(jobPersonAdapter);
        personRecyclerView.setNestedScrollingEnabled(false);
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may already hold the fragment, so
        // it is looked up first rather than adding a second copy.
        fragment = (AccessoryShowFragment) fm.findFragmentById(R.id.accessory_layout);
        if (fragment == null) {
            fragment = new AccessoryShowFragment();
        }

        // Only an instance that is not yet attached is added; a restored one is already in place.
        if (!fragment.isAdded()) {
            fm.beginTransaction()
                    .add(R.id.accessory_layout, fragment)
                    .commit();
        }

    }

    public void initData() {
        Intent intent_touser = getIntent();
        // Reads the key again from the Intent rather than from the field set in initView; both
        // come from the same extra.
        String pk_specialworkin =  intent_touser.getStringExtra("pk_specialwork");
        specialWorkManager = SpecialWorkManager.getInstance();
        // Registers before querying so the reply delivered through update is not missed; the
        // manager is a shared instance, so onDestroy must remove this observer.
        specialWorkManager.addObserver(this);
        specialWorkManager.querySpecialWorkDetail(pk_specialworkin);
        // The loading dialog stays up until update calls dismissAtDialog, whatever the argument.
        showAtDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;

        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SpecialWorkManager) {
            dismissAtDialog();
            // A SpecialWorkDetailBean means success and a String is shown as a toast; any other
            // argument only closes the dialog.
            if (arg instanceof SpecialWorkDetailBean){
                SpecialWorkDetailBean specialWorkDetailBean = (SpecialWorkDetailBean) arg;

                 show_button = specialWorkDetailBean.getShow_button();
                 finishState = specialWorkDetailBean.getFinish_state();
                initButton();
                
                putData(specialWorkDetailBean);
            }else if (arg instanceof String){
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * Copies each bean field into its view; the person list replaces the adapter data, and the
     * attachment list goes to the fragment.
     */
    public void putData(SpecialWorkDetailBean specialWorkDetailBean) {
        String work_detail = specialWorkDetailBean.getWork_detail();//施工内容
        String apply_department = specialWorkDetailBean.getApply_department();//申请部门
        String proposer = specialWorkDetailBean.getProposer();//申请人
        String apply_date = specialWorkDetailBean.getApply_date();//申请时间
        String apply_work_date = specialWorkDetailBean.getApply_work_date();//作业时间
        String safety_guardian = specialWorkDetailBean.getSafety_guardian();//安全监护人
        String worktype = specialWorkDetailBean.getWorktype();//作业类型
        String safetyduty =  specialWorkDetailBean.getSafetyduty();//安全责任人
        String work_reason = specialWorkDetailBean.getWork_reason();//作业原因
        String work_department = specialWorkDetailBean.getWork_department();//作业单位
        String principal = specialWorkDetailBean.getPrincipal();//作业单位负责人
        List<JobPersonBean> job_person =specialWorkDetailBean.getWork_person();
        List<BilldocDetailBean> billdocDetailBeans = specialWorkDetailBean.getBilldocDetail();

        work_detail_tv.setText(work_detail);
        apply_department_name.setText(apply_department);
        proposer_name.setText(proposer);
        application_time.setText(apply_date);
        work_time.setText(apply_work_date);
        safety_guardian_name.setText(safety_guardian);
        worktype_name.setText(worktype);
        safetyduty_name.setText(safetyduty);
        work_reason_tv.setText(work_reason);
        work_department_name.setText(work_department);
        work_principal_name.setText(principal);
        jobPersonAdapter.setNewData(job_person);
        fragment.setData(billdocDetailBeans);
    }

    public void initButton(){
        // Visibility comes first from show_button; the state checks below can still hide the
        // button but never make it visible.
        if (TextUtils.equals(show_button,"Y")){
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm_line.setVisibility(View.VISIBLE);
      }else {
            btn_confirm.setVisibility(View.GONE);
            btn_confirm_line.setVisibility(View.GONE);
        }

        // Mapping of state to button: "未完成" gives "完成", "待审核" gives "审核", "完成待审核" gives "完成审核";
        // "完成已审核" and "自由" hide it; any other state keeps the current label and visibility.
        if (TextUtils.equals(finishState,"未完成")){
            btn_confirm.setText("完成");
        }else if (TextUtils.equals(finishState,"待审核")){
            btn_confirm.setText("审核");
        }else if (TextUtils.equals(finishState,"完成待审核")){
            btn_confirm.setText("完成审核");
        }else if (TextUtils.equals(finishState,"完成已审核")){
            btn_confirm.setVisibility(View.GONE);
            btn_confirm_line.setVisibility(View.GONE);
        }else if (TextUtils.equals(finishState,"自由")){
            btn_confirm.setVisibility(View.GONE);
            btn_confirm_line.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler wired by the view binding; request code 201 must match the check in
     * onActivityResult.
     */
    public void btn_confirm(View view) {
        Intent intent = new Intent(this, FinishSpecialWorkActivity.class);
        intent.putExtra("finishState", finishState).putExtra("pk_specialwork",pk_specialwork);
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request 201 closes this screen and passes RESULT_OK back; a
        // cancelled finish screen leaves the detail open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases player resources tied to this activity, then detaches from the shared manager
        // so it stops calling update on a destroyed screen.
        MediaPlayerManager.instance().releasePlayerAndView(this);
        specialWorkManager.deleteObserver(this);
    }
}
