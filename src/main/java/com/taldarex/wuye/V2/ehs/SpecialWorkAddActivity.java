/*
 * Runs a form screen for entering a new special-work record and sends it to SpecialWorkManager.
 * Most fields are filled by launching picker activities for a result; onActivityResult stores each
 * picked key and label by request code, and the two time fields use a date-time picker. Job
 * persons are added through a dialog into a list shared with the adapter, and attachments live in
 * an embedded AccessoryAddFragment. submit checks the shown labels in a fixed order, then calls
 * the manager with all keys, persons and attachment lists. The activity observes the singleton
 * manager from initView until onDestroy, and update handles every reply: push-person data goes to
 * the fragment, and a success message ends the screen.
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

import butterknife.BindView;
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
import com.taldarex.wuye.V2.ehs.bean.CommonSelectorBean;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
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

/**
 * 特种作业新增
 */
public class SpecialWorkAddActivity extends TaldarexBaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, Observer, View.OnClickListener, JobPersonAddDialog.JobPersonInfoListener {
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_back)
    ImageView taldarex_back;

    @BindView(R.id.personRecyclerView)
    RecyclerView personRecyclerView;

    @BindView(R.id.btn_worktype)
    LinearLayout btn_worktype;//作业类别选择
    @BindView(R.id.worktype_name)
    TextView worktype_name;
    @BindView(R.id.btn_safetyduty)
    LinearLayout btn_safetyduty;//安全作业书选择
    @BindView(R.id.safetyduty_name)
    TextView safetyduty_name;
    @BindView(R.id.btn_application_time)
    LinearLayout btn_application_time;//申请时间选择
    @BindView(R.id.application_time)
    TextView application_time;

    /**
     * Starts GONE in initView and is shown once an apply department has been picked.
     */
    @BindView(R.id.ll_proposer)
    LinearLayout llProposer;//申请人，隐藏
    /**
     * Starts GONE in initView and is shown once a work department has been picked.
     */
    @BindView(R.id.ll_principal)
    LinearLayout llPrincipal;//作业负责人，隐藏
    @BindView(R.id.btn_work_time)
    LinearLayout btn_work_time;//作业时间
    @BindView(R.id.work_time)
    TextView work_time;

    @BindView(R.id.btn_apply_department)
    LinearLayout btn_apply_department;//申请部门
    @BindView(R.id.apply_department_name)
    TextView apply_department_name;
    @BindView(R.id.btn_proposer)
    LinearLayout btn_proposer;//申请人
    @BindView(R.id.proposer_name)
    TextView proposer_name;
    @BindView(R.id.btn_safety_guardian)
    LinearLayout btn_safety_guardian;//安全监护人
    @BindView(R.id.safety_guardian_name)
    TextView safety_guardian_name;
    @BindView(R.id.btn_work_department)
    LinearLayout btn_work_department;//作业部门
    @BindView(R.id.work_department_name)
    TextView work_department_name;
    @BindView(R.id.btn_work_principal)
    LinearLayout btn_work_principal;//作业负责人
    @BindView(R.id.work_principal_name)
    TextView work_principal_name;
    /**
     * The field name differs from the view id; onClick matches on the id tv_add_accident_submit.
     */
    @BindView(R.id.tv_add_accident_submit)
    TextView mSubmit;


    @BindView(R.id.et_happened)
    EditText mHappened;
    @BindView(R.id.et_reason)
    EditText mReason;

    /**
     * Request codes tell the results apart in onActivityResult; WORKTYPE and SAFETYDUTY are also
     * sent as the "type" extra so CommonSelectorActivity knows which list to show.
     */
    public static final int REQUEST_WORKTYPE = 101;
    public static final int REQUEST_SAFETYDUTY = 102;
    public static final int REQUEST_APPLY_DEPARTMENT = 103;
    public static final int REQUEST_PROPOSER = 104;
    public static final int REQUEST_SAFETY_GUARDION = 106;
    public static final int REQUEST_WORK_DEPARTMENT = 107;
    public static final int REQUEST_WORK_PRINCIPAL = 108;

    /**
     * Found in or added to the add_accessory_layout container; supplies files, pictures, videos
     * and push ids at submit and the picture list in deleteFiles.
     */
    private AccessoryAddFragment fragment;
    /**
     * The same list instance backs jobPersonAdapter, so every add or remove here is followed by a
     * matching adapter notify; submit refuses an empty list.
     */
    private List<JobPersonBean> persons;
    private JobPersonAdapter jobPersonAdapter;
    private JobPersonAddDialog jobPersonAddDialog;
    /**
     * Replaced in initView by the "pk_project" intent extra, which is null if the caller did not
     * send it.
     */
    private String pk_project = "";
    /**
     * Key of the chosen work category, taken from the selector result's getPk_num.
     */
    private String pk_datadictionary;
    private String pk_safetyduty;//安全作业书
    private String pk_org_apply;//申请部门
    /**
     * Cleared to "" whenever a different apply department is picked, so a proposer from the old
     * department is not kept.
     */
    private String pk_proposer;
    private String pk_guardian;
    private String pk_org;//默认公司
    private String pk_org_work;//作业部门
    /**
     * Cleared to "" whenever a different work department is picked.
     */
    private String pk_principal;
    /**
     * Nothing in this class assigns it, so addOrChangeSpecialWork always receives null here.
     */
    private String pk_specialwork = null;
    /**
     * Kept as a field because deleteFiles, run after a success reply, needs the video list read at
     * submit time; null until submit runs.
     */
    private List<String> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_work_add);
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires the screen: reads pk_project and pk_org from the intent, sets up the person list with
     * an "add" footer, attaches the attachment fragment and registers click listeners.
     */
    public void initView() {
        taldarex_title.setText("新增特种作业");
        llProposer.setVisibility(View.GONE);
        llPrincipal.setVisibility(View.GONE);
        // Paired with deleteObserver in onDestroy; until then every manager notification reaches
        // update.
        SpecialWorkManager.getInstance().addObserver(this);
        pk_project = getIntent().getStringExtra("pk_project");
        pk_org = getIntent().getStringExtra("pk_org");

        // One dialog is reused for every person added; it reports back through addJobPerson.
        jobPersonAddDialog = new JobPersonAddDialog(this);
        jobPersonAddDialog.setJobPersonInfoListener(this);

        persons = new ArrayList<>();
        jobPersonAdapter = new JobPersonAdapter(R.layout.item_job_person_layout, persons);
        jobPersonAdapter.setAdd(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SpecialWorkAddActivity.this);
        personRecyclerView.setLayoutManager(mLayoutManager);
        // The footer's ll_add_file row opens the person dialog through onClick, and sits below the
        // last person row.
        View view = LayoutInflater.from(this).inflate(R.layout.task_jobperson_add_view, null);
        LinearLayout ll_add_file = view.findViewById(R.id.ll_add_file);
        ll_add_file.setOnClickListener(this);
        taldarex_back.setOnClickListener(this);
        jobPersonAdapter.addFooterView(view);
        // Any child click on a row removes that row; onItemChildClick does not look at which child
        // view was clicked.
        jobPersonAdapter.setOnItemChildClickListener(this);
        personRecyclerView.setAdapter(jobPersonAdapter);
        personRecyclerView.setNestedScrollingEnabled(false);

        // Looks for a fragment already in the container, such as after the activity is recreated,
        // so a second copy is not added.
        FragmentManager manager = getSupportFragmentManager();
        fragment =
                (AccessoryAddFragment) manager.findFragmentById(R.id.add_accessory_layout);
        if (fragment == null) {
            fragment = new AccessoryAddFragment();
        }
        if (!fragment.isAdded()) {
            manager.beginTransaction()
                    .add(R.id.add_accessory_layout, fragment)
                    .commit();
        }
        // commit only schedules the transaction, so the fragment has not started its lifecycle
        // when this bundle with pk_org is attached.
        Bundle bundle = new Bundle();
        bundle.putString("pk_org", pk_org);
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

    /**
     * Routes each click by view id. Picker screens return through onActivityResult under the
     * request code used here. The proposer picker is sent pk_org_apply and the principal picker
     * pk_org_work, both null until the matching department is chosen; the guardian picker and both
     * department pickers use the company pk_org.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.btn_worktype:
                i = new Intent(this, CommonSelectorActivity.class);
                i.putExtra("type", REQUEST_WORKTYPE);
                startActivityForResult(i, REQUEST_WORKTYPE);
                break;
            case R.id.btn_safetyduty:
                i = new Intent(this, CommonSelectorActivity.class);
                i.putExtra("pk_project", pk_project);
                i.putExtra("type", REQUEST_SAFETYDUTY);
                startActivityForResult(i, REQUEST_SAFETYDUTY);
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
            case R.id.ll_add_file:
                // Stops a second tap from showing the dialog again while it is already open.
                if (!jobPersonAddDialog.isShowing()) {
                    jobPersonAddDialog.show();
                }
                break;
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.btn_apply_department:
                i = new Intent(this, ChoiceDepartmentActivity.class);
                i.putExtra("pk_org", pk_org);
                startActivityForResult(i, REQUEST_APPLY_DEPARTMENT);
                break;
            case R.id.btn_proposer:
                i = new Intent(this, NotificationPersonActivity.class);
                i.putExtra("pk_org", pk_org_apply);
                startActivityForResult(i, REQUEST_PROPOSER);
                break;
            case R.id.btn_safety_guardian:
                i = new Intent(this, NotificationPersonActivity.class);
                i.putExtra("pk_org", pk_org);
                startActivityForResult(i, REQUEST_SAFETY_GUARDION);
                break;
            case R.id.btn_work_department:
                i = new Intent(this, ChoiceDepartmentActivity.class);
                i.putExtra("pk_org", pk_org);
                startActivityForResult(i, REQUEST_WORK_DEPARTMENT);
                break;
            case R.id.btn_work_principal:
                i = new Intent(this, NotificationPersonActivity.class);
                i.putExtra("pk_org", pk_org_work);
                startActivityForResult(i, REQUEST_WORK_PRINCIPAL);
                break;
        }
    }

    /**
     * Each check reads the text shown in a view, not the stored key. The first empty one shows its
     * toast and stops the submit. For example, after switching the apply department, proposer_name
     * is "" and submit stops at the proposer check. When all pass, the attachment lists are read
     * from the fragment, a progress dialog is shown and the manager is called. Its reply arrives
     * later in update.
     */
    private void submit() {
        if (TextUtils.isEmpty(mHappened.getText().toString())) {
            CommonToast.getInstance("请输入作业内容").show();
        } else if (TextUtils.isEmpty(apply_department_name.getText().toString())) {
            CommonToast.getInstance("请选择申请部门").show();
        } else if (TextUtils.isEmpty(proposer_name.getText().toString())) {
            CommonToast.getInstance("请选择申请人").show();
        } else if (TextUtils.isEmpty(application_time.getText().toString())) {
            CommonToast.getInstance("请选择申请时间").show();
        } else if (TextUtils.isEmpty(work_time.getText().toString())) {
            CommonToast.getInstance("请选择作业时间").show();
        } else if (TextUtils.isEmpty(safety_guardian_name.getText().toString())) {
            CommonToast.getInstance("请选择安全监护人").show();
        } else if (TextUtils.isEmpty(worktype_name.getText().toString())) {
            CommonToast.getInstance("请选择作业类别").show();
        } else if (TextUtils.isEmpty(safetyduty_name.getText().toString())) {
            CommonToast.getInstance("请选择安全作业书").show();
        } else if (TextUtils.isEmpty(mReason.getText().toString())) {
            CommonToast.getInstance("请输入作业原因").show();
        } else if (TextUtils.isEmpty(work_department_name.getText().toString())) {
            CommonToast.getInstance("请选择作业部门").show();
        } else if (TextUtils.isEmpty(work_principal_name.getText().toString())) {
            CommonToast.getInstance("请选择作业负责人").show();
        } else if (persons.size() == 0) {
            CommonToast.getInstance("请添加作业人").show();
        } else {
            // Lists are read only now, so they reflect what the fragment holds at the moment of
            // submit.
            List<String> files = fragment.getFiles();
            List<String> pictures = fragment.getPictures();
            videos = fragment.getVideos();
            List<String> pushids = fragment.getPushIds();


            // The dialog is dismissed in update, which runs on any manager notification.
            showAtDialog();
            SpecialWorkManager.getInstance().addOrChangeSpecialWork(mHappened.getText().toString(),
                    pk_org_apply, pk_proposer, application_time.getText().toString(),
                    work_time.getText().toString(), pk_guardian, pk_datadictionary, pk_safetyduty,
                    mReason.getText().toString(), pk_org_work, pk_principal, persons, files,
                    pictures, videos, pk_specialwork, pk_project, pushids);
        }
    }

    /**
     * Duplicates are judged by person name alone. Adding a second person with the same name shows
     * a toast and leaves the list unchanged. Otherwise the person is appended and the adapter is
     * told about the new last index, for example index 2 when the list grows from 2 to 3 entries.
     */
    @Override
    public void addJobPerson(JobPersonBean jobPersonBean) {
        for (JobPersonBean bean : persons) {
            if (bean.getPersonname().equals(jobPersonBean.getPersonname())) {
                CommonToast.getInstance("不能重复添加人员").show();
                return;
            }
        }
        persons.add(jobPersonBean);
        jobPersonAdapter.notifyItemInserted(persons.size() - 1);
    }

    /**
     * The adapter has no header, so the click position equals the list index being removed.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        persons.remove(position);
        jobPersonAdapter.notifyItemRemoved(position);
    }

    /**
     * Acts only on RESULT_OK with non-null data; a cancelled picker leaves the field and its key
     * as they were. Each branch stores the picked label in its TextView, which submit checks, and
     * the key in its pk_ field, which the manager call sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonSelectorBean commonSelectorBean;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_WORKTYPE:
                    if (data != null) {
                        commonSelectorBean =
                                (CommonSelectorBean) data.getSerializableExtra("CommonSelectorBean");
                        worktype_name.setText(commonSelectorBean.getName());
                        pk_datadictionary = commonSelectorBean.getPk_num();
                        //作业类别确定后请求应急预案
                        showAtDialog();
                        SpecialWorkManager.getInstance().queryContingencyPlan(pk_project, commonSelectorBean.getPk_num());
                    }
                    break;
                case REQUEST_SAFETYDUTY:
                    if (data != null) {
                        commonSelectorBean =
                                (CommonSelectorBean) data.getSerializableExtra("CommonSelectorBean");
                        pk_safetyduty = commonSelectorBean.getPk_num();
                        safetyduty_name.setText(commonSelectorBean.getName());
                    }
                    break;
                case REQUEST_APPLY_DEPARTMENT:
                    if (data != null) {
                        UserOrgsData org =
                                (UserOrgsData) data.getSerializableExtra("UserOrgsData");
                        String name = org.getName();
                        // A different department clears the proposer label and key. Example:
                        // choosing department X and then Y empties proposer_name, while picking X
                        // again keeps the proposer.
                        if (!name.equals(apply_department_name.getText().toString())) {
                            proposer_name.setText("");
                            pk_proposer = "";
                        }
                        apply_department_name.setText(name);
                        pk_org_apply = org.getPk_org();
                        // Shows the proposer row only now that an apply department is set.
                        llProposer.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_PROPOSER:
                    if (data != null) {
                        NotificationPersonBean.DataBean proposer =
                                (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        proposer_name.setText(proposer.getName());
                        pk_proposer = proposer.getPk_staff();
                    }
                    break;
                case REQUEST_SAFETY_GUARDION:
                    if (data != null) {
                        NotificationPersonBean.DataBean guardion =
                                (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        safety_guardian_name.setText(guardion.getName());
                        pk_guardian = guardion.getPk_staff();
                    }
                    break;
                case REQUEST_WORK_DEPARTMENT:
                    if (data != null) {
                        UserOrgsData org =
                                (UserOrgsData) data.getSerializableExtra("UserOrgsData");
                        String name = org.getName();
                        // Same rule as the apply department: a change of work department clears
                        // the chosen principal.
                        if (!name.equals(work_department_name.getText().toString())) {
                            work_principal_name.setText("");
                            pk_principal = "";
                        }
                        work_department_name.setText(name);
                        pk_org_work = org.getPk_org();
                        llPrincipal.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_WORK_PRINCIPAL:
                    if (data != null) {
                        NotificationPersonBean.DataBean principal =
                                (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                        pk_principal = principal.getPk_staff();
                        work_principal_name.setText(principal.getName());
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new picker on each call with year-to-second fields, preset to the current time.
     * show(tv) passes tv back as v in onTimeSelect, so one method serves both time fields. The
     * picked Date is turned into epoch milliseconds and formatted by Utils.getLongParseString
     * before it is written to that view.
     */
    private void choiceTime(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateString = Utils.getLongParseString(date.getTime());
                ((TextView) v).setText(dateString);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒").build();
        pvTime.setDate(calendar);
        pvTime.show(tv);
    }

    /**
     * Dismisses the progress dialog on every notification before checking its type. A
     * NotificationPersonBean is handed to the fragment's push layout. A String is shown as a
     * toast. Only the exact texts "新增成功" and "修改成功" count as success: local files are deleted,
     * RESULT_OK is set and the screen closes. Any other message leaves the form open so it can be
     * resubmitted.
     */
    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (o instanceof SpecialWorkManager) {
            if (arg instanceof NotificationPersonBean) {
                NotificationPersonBean bean = (NotificationPersonBean) arg;
                if (fragment != null) {
                    fragment.showPushLayout(bean.getData());
                }
            } else if (arg instanceof String) {
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
                if (TextUtils.equals("新增成功", msg) || TextUtils.equals("修改成功", msg)) {
                    deleteFiles();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * Deletes the video paths read at submit, plus each picture from the fragment whose isDelete
     * flag is set, by its getSrcfile path. Called only after a success reply.
     */
    public void deleteFiles() {
        FileUtil.deleteListFile(videos);
        List<AccessoryFileShowBean> pictureList = fragment.getPictureLists();
        if (pictureList != null && pictureList.size() > 0) {
            for (AccessoryFileShowBean file : pictureList) {
                if (file.isDelete()) {
                    FileUtil.deleteFile(file.getSrcfile());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Gives the media player the first chance to handle back; when backPress returns true, the
        // activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player tied to this activity and unregisters from the manager, so later
        // notifications no longer reach a destroyed screen.
        MediaPlayerManager.instance().releasePlayerAndView(this);
        SpecialWorkManager.getInstance().deleteObserver(this);
    }
}
