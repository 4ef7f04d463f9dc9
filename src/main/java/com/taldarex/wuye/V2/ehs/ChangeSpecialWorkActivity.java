/*
 * Loads an existing special-work record by its key, fills an edit form with it, lets the user
 * change each field, and sends the whole form back through SpecialWorkManager. Fields are changed
 * through picker activities, a date-time picker and a job-person dialog. Every request goes
 * through the SpecialWorkManager singleton, and every answer returns through update. That works
 * because the activity registers as an observer before its first query and unregisters in
 * onDestroy. Picker results arrive in onActivityResult under SpecialWorkAddActivity's request codes, each
 * storing a display name plus a pk_ key. Attachments are held by an AccessoryAddFragment, which
 * putData fills and submit reads; on the success message local media is deleted and the screen
 * closes with RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.JobPersonAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.CommonSelectorBean;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkDetailBean;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryAddFragment;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.JobPersonAddDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.salient.artplayer.MediaPlayerManager;

public class ChangeSpecialWorkActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemChildClickListener,Observer, View.OnClickListener, JobPersonAddDialog.JobPersonInfoListener{
    LinearLayout btn_apply_department;
    LinearLayout btn_application_time;
    RecyclerView personRecyclerView;
    LinearLayout btn_proposer;
    LinearLayout btn_work_time;
    LinearLayout btn_safety_guardian;
    LinearLayout btn_worktype;
    LinearLayout btn_safetyduty;
    LinearLayout btn_work_department;
    LinearLayout btn_work_principal;
    LinearLayout llProposer;
    LinearLayout llPrincipal;
    private JobPersonAddDialog jobPersonAddDialog;


    private AccessoryAddFragment fragment;
    private JobPersonAdapter jobPersonAdapter;


    ImageView taldarex_back;
    TextView taldarex_title;
    TextView proposer_name;
    TextView worktype_name;
    TextView application_time;
    TextView apply_department_name;
    TextView work_time;
    TextView safety_guardian_name;
    TextView safetyduty_name;
    TextView work_principal_name;
    TextView work_department_name;
    EditText mReason;
    EditText mHappened;
    TextView mSubmit;
    /**
     * Organisation key of the loaded record, set only in putData; it scopes both department
     * pickers and the safety-guardian picker.
     */
    private String pk_org;
    /**
     * Key of the chosen application department; it also scopes the proposer picker, which is why
     * changing the department can clear pk_proposer.
     */
    private String pk_org_apply;
    private String pk_proposer;
    /**
     * Key of the chosen work department; it scopes the work-principal picker in the same way
     * pk_org_apply scopes the proposer picker.
     */
    private String pk_org_work;
    private String pk_guardian;
    private String pk_datadictionary;
    private String pk_safetyduty;
    private String pk_principal;
    /**
     * Project key from the launching intent; it is passed to the safety-duty selector, the
     * contingency-plan query and the submit call.
     */
    private String pk_project = "";
    /**
     * Key of the record being edited; it is both the detail query key and sent back with the
     * change.
     */
    private String pk_specialwork = null;
    /**
     * Video paths taken from the fragment at submit time and kept so deleteFiles can remove them
     * after a confirmed change.
     */
    private List<String> videos;
    /**
     * Backing list shared with jobPersonAdapter; every change to it is followed by a notify call
     * so the list view stays in step.
     */
    private List<JobPersonBean> persons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_work_add);
        ButterKnife.bind(this);

        // initView must run before initData, because it creates persons, the adapter and the
        // fragment that putData fills when the detail arrives.
        initView();
        initData();
    }


    private void initData() {
        pk_specialwork = getIntent().getStringExtra("pk_specialwork");
        pk_project = getIntent().getStringExtra("pk_project");
        // Registering before the query guarantees that the detail response delivered to update is
        // received.
        SpecialWorkManager.getInstance().addObserver(this);
        // The loading dialog shown here is closed in update by whatever notification arrives next.
        showAtDialog();
        SpecialWorkManager.getInstance().querySpecialWorkDetail(pk_specialwork);
    }

    public void initView() {
        taldarex_title.setText("修改特种作业");
        mSubmit.setText("提交");

        jobPersonAddDialog = new JobPersonAddDialog(this);
        jobPersonAddDialog.setJobPersonInfoListener(this);
        persons = new ArrayList<>();

        jobPersonAdapter = new JobPersonAdapter(R.layout.item_job_person_layout,persons);
        jobPersonAdapter.setAdd(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        personRecyclerView.setLayoutManager(layoutManager);

        // The add-person row is a footer, so it always sits below the last person.
        View footView = LayoutInflater.from(this).inflate(R.layout.task_jobperson_add_view,null);
        LinearLayout llAddFile = footView.findViewById(R.id.ll_add_file);
        llAddFile.setOnClickListener(this);
        taldarex_back.setOnClickListener(this);
        jobPersonAdapter.addFooterView(footView);
        jobPersonAdapter.setOnItemChildClickListener(this);

        personRecyclerView.setAdapter(jobPersonAdapter);
        // Nested scrolling is turned off so this list scrolls with the surrounding page instead of
        // on its own.
        personRecyclerView.setNestedScrollingEnabled(false);


        // A fragment already attached to the container, for example after the activity is
        // recreated, is reused; a new one is added only when none is attached, so two copies are
        // never stacked.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = (AccessoryAddFragment) fragmentManager.findFragmentById(R.id.add_accessory_layout);
        if (fragment == null){
            fragment = new AccessoryAddFragment();
        }
        if (!fragment.isAdded()){
            fragmentManager.beginTransaction().add(R.id.add_accessory_layout,fragment).commit();
        }

        Bundle bundle = new Bundle();
        bundle.putString("pk_org",pk_org);
        fragment.setArguments(bundle);

        btn_worktype.setOnClickListener(this);
        btn_safetyduty.setOnClickListener(this);
        btn_application_time.setOnClickListener(this);
        btn_work_time.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        btn_apply_department.setOnClickListener(this);
        btn_proposer.setOnClickListener(this);
        btn_safety_guardian.setOnClickListener(this);
        btn_work_department.setOnClickListener(this);
        btn_work_principal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each picker is started with its own request code, and onActivityResult dispatches on the
        // same codes, so the two switches must stay in step.
        switch (v.getId()){
            case R.id.btn_worktype:
                intent = new Intent(this,CommonSelectorActivity.class);
                intent.putExtra("type",SpecialWorkAddActivity.REQUEST_WORKTYPE);
                startActivityForResult(intent,SpecialWorkAddActivity.REQUEST_WORKTYPE);
                break;

            // Safety-duty choices are filtered by project, so pk_project is passed along with the
            // selector type.
            case R.id.btn_safetyduty:

                intent = new Intent(this,CommonSelectorActivity.class);
                intent.putExtra("pk_project",pk_project);
                intent.putExtra("type",SpecialWorkAddActivity.REQUEST_SAFETYDUTY);
                startActivityForResult(intent,SpecialWorkAddActivity.REQUEST_SAFETYDUTY);
                break;

            case R.id.btn_application_time:

                choiceTime(application_time);
                break;

            case R.id.btn_work_time:

                choiceTime(work_time);
                break;

            case R.id.tv_add_accident_submit:

                submit();
                break;

            case R.id.btn_apply_department:  //申请部门
                intent = new Intent(this,ChoiceDepartmentActivity.class);
                intent.putExtra("pk_org",pk_org);
                startActivityForResult(intent, SpecialWorkAddActivity.REQUEST_APPLY_DEPARTMENT);
                break;

            // The proposer list is scoped to pk_org_apply, the chosen application department,
            // rather than to the record's pk_org.
            case R.id.btn_proposer:   //申请人
                intent = new Intent(this,NotificationPersonActivity.class);
                intent.putExtra("pk_org",pk_org_apply);
                startActivityForResult(intent, SpecialWorkAddActivity.REQUEST_PROPOSER);
                break;

            case R.id.btn_safety_guardian:   //安全监护人
                intent = new Intent(this, NotificationPersonActivity.class);
                intent.putExtra("pk_org",pk_org);
                startActivityForResult(intent, SpecialWorkAddActivity.REQUEST_SAFETY_GUARDION);
                break;

            case R.id.btn_work_department:   //作业部门
                intent = new Intent(this,ChoiceDepartmentActivity.class);
                intent.putExtra("pk_org",pk_org);
                startActivityForResult(intent, SpecialWorkAddActivity.REQUEST_WORK_DEPARTMENT);
                break;

            // The principal list is scoped to pk_org_work, the chosen work department.
            case R.id.btn_work_principal:  //作业负责人
                intent = new Intent(this, NotificationPersonActivity.class);
                intent.putExtra("pk_org",pk_org_work);
                startActivityForResult(intent, SpecialWorkAddActivity.REQUEST_WORK_PRINCIPAL);
                break;

            // isShowing guards against opening the dialog a second time when the footer is tapped
            // twice.
            case R.id.ll_add_file:
                if (!jobPersonAddDialog.isShowing()){
                    jobPersonAddDialog.show();
                }
                break;

            case R.id.taldarex_back:
                finish();
                break;

        }
    }

    /**
     * Fields are checked in screen order, and only the first empty one is reported; nothing is
     * sent until all pass and at least one job person is listed. The checks read the displayed
     * names, not the pk_ keys.
     */
    private void submit() {
        if(TextUtils.isEmpty(mHappened.getText().toString()))
        {
            CommonToast.getInstance("请输入作业内容").show();
        }
        else if(TextUtils.isEmpty(apply_department_name.getText().toString()))
        {
            CommonToast.getInstance("请选择申请部门").show();
        }
        else if(TextUtils.isEmpty(proposer_name.getText().toString()))
        {
            CommonToast.getInstance("请选择申请人").show();
        }
        else if(TextUtils.isEmpty(application_time.getText().toString()))
        {
            CommonToast.getInstance("请选择申请时间").show();
        }
        else if(TextUtils.isEmpty(work_time.getText().toString()))
        {
            CommonToast.getInstance("请选择作业时间").show();
        }
        else if(TextUtils.isEmpty(safety_guardian_name.getText().toString()))
        {
            CommonToast.getInstance("请选择安全监护人").show();
        }
        else if(TextUtils.isEmpty(worktype_name.getText().toString()))
        {
            CommonToast.getInstance("请选择作业类别").show();
        }
        else if(TextUtils.isEmpty(safetyduty_name.getText().toString()))
        {
            CommonToast.getInstance("请选择安全作业书").show();
        }
        else if(TextUtils.isEmpty(mReason.getText().toString()))
        {
            CommonToast.getInstance("请输入作业原因").show();
        }
        else if(TextUtils.isEmpty(work_department_name.getText().toString()))
        {
            CommonToast.getInstance("请选择作业部门").show();
        }
        else if(TextUtils.isEmpty(work_principal_name.getText().toString()))
        {
            CommonToast.getInstance("请选择作业负责人").show();
        }
        else if(persons.size()==0)
        {
            CommonToast.getInstance("请添加作业人数").show();
        }
        else
        {
            // Attachment lists are read from the fragment only after validation passes.
            List<String> content = fragment.getFiles();
            videos = fragment.getVideos();
            List<String> pictures = fragment.getPictures();
            List<String> pushIds = fragment.getPushIds();
            showAtDialog();
            // Passing pk_specialwork ties the call to this record; the server's reply comes back
            // through update as a message string.
            SpecialWorkManager.getInstance().addOrChangeSpecialWork(mHappened.getText().toString(),pk_org_apply,pk_proposer,
                    application_time.getText().toString(),work_time.getText().toString(),pk_guardian,pk_datadictionary,pk_safetyduty,mReason.getText().toString(),
                    pk_org_work,pk_principal,persons,content,pictures,videos,pk_specialwork,pk_project,pushIds);
        }
    }

    /**
     * Rejects a person whose name matches one already listed: adding a second entry with the same
     * name shows a toast and leaves persons unchanged. Otherwise the person is appended and only
     * the new row is notified.
     */
    @Override
    public void addJobPerson(JobPersonBean personBean) {
        for (JobPersonBean person:persons){
            if(person.getPersonname().equals(personBean.getPersonname())) {
                CommonToast.getInstance("不能重复添加人员").show();
                return;
            }
        }
        persons.add(personBean);
        jobPersonAdapter.notifyItemInserted(persons.size()-1);
    }

    /**
     * Any child click inside a row removes that row; position is used directly as the index into
     * persons.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        persons.remove(position);
        jobPersonAdapter.notifyItemRemoved(position);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK and changes nothing.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case SpecialWorkAddActivity.REQUEST_APPLY_DEPARTMENT:   //申请部门
                    if (data != null){
                        UserOrgsData userOrgsData = (UserOrgsData) data.getSerializableExtra("UserOrgsData");
                        String departMentName = apply_department_name.getText().toString();
                        String currentName = userOrgsData.getName();
                        // Departments are compared by name. Picking department B after A clears
                        // the proposer, because the old proposer was chosen from A; picking A
                        // again keeps them.
                        if (!currentName.equals(departMentName)){     //更换部门后，需要清除申请人
                            proposer_name.setText("");
                            pk_proposer = "";
                        }
                        apply_department_name.setText(userOrgsData.getName());
                        pk_org_apply = userOrgsData.getPk_org();
                        // The proposer row is shown once a department is set.
                        llProposer.setVisibility(View.VISIBLE);
                    }
                    break;

                case SpecialWorkAddActivity.REQUEST_PROPOSER:  //申请人
                    if (data != null) {
                        NotificationPersonBean.DataBean userOrgsData =
                                (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        proposer_name.setText(userOrgsData.getName());
                        pk_proposer = userOrgsData.getPk_staff();
                    }
                    break;
                case SpecialWorkAddActivity.REQUEST_WORKTYPE:     //作业类别
                    if (data != null){
                        CommonSelectorBean commonSelectorBean = (CommonSelectorBean) data.getSerializableExtra("CommonSelectorBean");
                        worktype_name.setText(commonSelectorBean.getName());
                        pk_datadictionary = commonSelectorBean.getPk_num();
                        // Choosing a work type immediately queries the contingency plan for this
                        // project and type; the loading dialog closes when update receives the
                        // answer.
                        showAtDialog();
                        SpecialWorkManager.getInstance().queryContingencyPlan(pk_project, commonSelectorBean.getPk_num());

                    }
                    break;

                case SpecialWorkAddActivity.REQUEST_SAFETYDUTY:    //安全作业书
                    if (data != null){
                        CommonSelectorBean commonSelectorBean = (CommonSelectorBean)data.getSerializableExtra("CommonSelectorBean");
                        pk_safetyduty = commonSelectorBean.getPk_num();
                        safetyduty_name.setText(commonSelectorBean.getName());
                    }
                    break;

                case SpecialWorkAddActivity.REQUEST_SAFETY_GUARDION:   //安全监护人
                    if (data != null) {
                        NotificationPersonBean.DataBean userOrgsData =
                                (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        safety_guardian_name.setText(userOrgsData.getName());
                        pk_guardian = userOrgsData.getPk_staff();
                    }
                    break;
                case SpecialWorkAddActivity.REQUEST_WORK_DEPARTMENT:    //作业部门
                    if (data != null){
                        UserOrgsData userOrgsData =(UserOrgsData) data.getSerializableExtra("UserOrgsData");
                        String workDepartName = work_department_name.getText().toString();
                        String currentName = userOrgsData.getName();
                        // Same rule as for the application department: a different work-department
                        // name clears the principal chosen under the old one.
                        if (!currentName.equals(workDepartName)){   //更换了部门后要清除作业负责人
                            work_principal_name.setText("");
                            pk_principal = "";
                        }
                        work_department_name.setText(userOrgsData.getName());
                        pk_org_work = userOrgsData.getPk_org();
                        llPrincipal.setVisibility(View.VISIBLE);
                    }
                    break;

                case SpecialWorkAddActivity.REQUEST_WORK_PRINCIPAL:     //作业负责人
                    if (data != null){
                        NotificationPersonBean.DataBean principal = (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        pk_principal = principal.getPk_staff();
                        work_principal_name.setText(principal.getName());
                    }
                    break;
            }
        }
    }

    /**
     * Opens a picker preset to the current moment, with year through second shown. The chosen Date
     * is formatted from its epoch milliseconds and written into the view the picker was shown for,
     * which is textView, so one method serves both time fields.
     */
    private void choiceTime(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = Utils.getLongParseString(date.getTime());
                ((TextView) v).setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        timePickerView.setDate(calendar);
        timePickerView.show(textView);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification first closes the loading dialog, whatever its payload, and then acts
        // on its type.
        dismissAtDialog();
        if (o instanceof SpecialWorkManager){

            if (arg instanceof NotificationPersonBean){

                NotificationPersonBean bean = (NotificationPersonBean)arg;
                // A NotificationPersonBean fills the fragment's push-recipient area.
                if (fragment != null)
                    fragment.showPushLayout(bean.getData());

            }else if (arg instanceof String){
                String message = (String) arg;
                CommonToast.getInstance(message).show();
                // Only the exact success text closes the screen; any other string is just shown,
                // leaving the form open for another try.
                if (TextUtils.equals("修改成功",message)){
                    deleteFiles();
                    setResult(RESULT_OK);
                    finish();
                }
            }else if (arg instanceof SpecialWorkDetailBean){
                putData((SpecialWorkDetailBean)arg);
            }

        }
    }

    /**
     * Called only after a confirmed change. It removes the submitted video files and each picture
     * the fragment marks with isDelete.
     */
    public void deleteFiles() {
        FileUtil.deleteListFile(videos);
        //删除照片
        List<AccessoryFileShowBean> list = fragment.getPictureLists();
        if (list != null && list.size()>0){
            for (AccessoryFileShowBean bean:list){
                if (bean.isDelete()){
                    FileUtil.deleteFile(bean.getSrcfile());
                }
            }
        }
    }

    /**
     * Stores every pk_ key as well as every display name, so fields the user leaves alone are
     * resubmitted with their original keys.
     */
    public void putData(SpecialWorkDetailBean bean){
        pk_org = bean.getPk_org();
        fragment.getArguments().putString("pk_org", pk_org);
        pk_org_apply = bean.getPk_apply_department();
        pk_proposer = bean.getPk_proposer();
        pk_guardian = bean.getPk_safety_guardian();
        pk_datadictionary = bean.getPk_worktype();
        pk_safetyduty = bean.getPk_safetyduty();
        pk_org_work = bean.getPk_work_department();
        pk_principal = bean.getPk_principal();

        String work_detail = bean.getWork_detail();
        String apply_department = bean.getApply_department();
        String proposer = bean.getProposer();
        String apply_date = bean.getApply_date();
        String apply_work_date = bean.getApply_work_date();
        String safety_guardian = bean.getSafety_guardian();
        String worktype = bean.getWorktype();
        String safetyduty = bean.getSafetyduty();
        String work_reason = bean.getWork_reason();
        String work_department = bean.getWork_department();
        String principal = bean.getPrincipal();
        List<JobPersonBean> work_person = bean.getWork_person();
        List<BilldocDetailBean> billdocDetail = bean.getBilldocDetail();

        mHappened.setText(work_detail);
        apply_department_name.setText(apply_department);
        proposer_name.setText(proposer);
        application_time.setText(apply_date);
        work_time.setText(apply_work_date);
        safety_guardian_name.setText(safety_guardian);
        worktype_name.setText(worktype);
        safetyduty_name.setText(safetyduty);
        mReason.setText(work_reason);
        work_department_name.setText(work_department);
        work_principal_name.setText(principal);
        // A null person list keeps the current entries; otherwise the list is replaced wholesale
        // and the whole adapter is refreshed.
        if (work_person != null){
            persons.clear();
            persons.addAll(work_person);
            jobPersonAdapter.notifyDataSetChanged();
        }
        // The record's attachment details are handed to the fragment for display.
        fragment.setData(billdocDetail);
    }


    @Override
    public void onBackPressed(){
        // When the media player handles the back press itself, the activity stays open.
        if (MediaPlayerManager.instance().backPress()){
            return;
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback so media does not keep playing while the screen is hidden.
        MediaPlayerManager.instance().pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.instance().releasePlayerAndView(this);
        // Unregistering stops the singleton from keeping this finished activity and from calling
        // update on it.
        SpecialWorkManager.getInstance().deleteObserver(this);
    }
}
