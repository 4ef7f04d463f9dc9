/*
 * Collects a new accident or incident report, checks it and submits it through the shared
 * AccidentManager singleton, closing once that manager reports success. Injured people, damaged
 * property and safety measures are edited in child screens that write AddAccident rows to the
 * local LitePal table. On return, onActivityResult reloads the matching rows by their type column
 * into the three lists behind the RecyclerViews. Attachments and push recipients come from an
 * embedded AccessoryAddFragment, read at submit time. The activity registers as an Observer in
 * initView and unregisters in onDestroy, and update receives the submission outcome as a String.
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
import android.widget.RadioGroup;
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
import com.taldarex.wuye.V2.ehs.adapter.AddAccidentAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryAddFragment;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 新增事故事件
 */
public class AddAccidentActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Video paths read from the fragment at submit time, kept so deleteFiles can remove them after
     * a successful upload.
     */
    private  List<String> videos;
    private AccessoryAddFragment accessoryAddFragment;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_choice_time)
    TextView mTvTime;
    @BindView(R.id.et_experience)
    EditText mExperience;
    @BindView(R.id.et_government)
    EditText mGovernment;
    @BindView(R.id.et_verdict)
    EditText mVerdict;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.rg_choice_illness)
    RadioGroup mRgIllness;
    @BindView(R.id.rg_choice_property)
    RadioGroup mRgProperty;
    @BindView(R.id.recycler_illness)
    RecyclerView mRecyclerViewIllness;
    @BindView(R.id.recycler_property)
    RecyclerView mRecyclerViewProperty;
    @BindView(R.id.recycler_safe_measure)
    RecyclerView mRecyclerViewSafe;
    @BindView(R.id.tv_accident_type)
    TextView tv_accident_type;

    /**
     * Mirror the yes/no radio choices. Submit uses them both to require a non-empty list and to
     * send "Y" or "N". Both stay false until a radio button is checked.
     */
    boolean isInjured;
    boolean isProperty;
    /**
     * Replaced by values from the launching Intent: pk_org goes to the attachment fragment and
     * pk_project goes to addAccident.
     */
    private String pk_org = "";
    private String pk_project = "";
    /**
     * Each list is the same instance its adapter was built with, so onActivityResult refills it in
     * place with clear and addAll rather than assigning a new list.
     */
    private List<AddAccident> mIllnessList, mPropertyList,mSafeList;
    private AddAccidentAdapter mAdapterIllness, mAdapterProperty,mAdapterSafe;
    /**
     * Set only by a 1006 result from the type picker, and sent with the report as the accident
     * type key.
     */
    String pk_accidenttype ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_accident);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("新增事故事件");
        // This registration pairs with deleteObserver in onDestroy. Without the removal, the
        // singleton would keep calling update on a finished activity.
        AccidentManager.getInstance().addObserver(this);

        //删除所有AddAccident表数据
        DataSupport.deleteAll(AddAccident.class);

        Intent intent = getIntent();
        pk_org = intent.getStringExtra("pk_org");
        pk_project = intent.getStringExtra("pk_project");

        // Checking yes shows the injured-person list and makes at least one entry mandatory on
        // submit. Checking no only hides the list; rows already added stay in mIllnessList.
        mRgIllness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.illness_y:
                        isInjured = true;
                        mRecyclerViewIllness.setVisibility(View.VISIBLE);
                        break;
                    case R.id.illness_n:
                        isInjured = false;
                        mRecyclerViewIllness.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Same pattern for damaged property, driving isProperty and the visibility of the property
        // list.
        mRgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.property_y:
                        isProperty = true;
                        mRecyclerViewProperty.setVisibility(View.VISIBLE);
                        break;
                    case R.id.property_n:
                        isProperty = false;
                        mRecyclerViewProperty.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        setRecyclerView();
        setAddFile();

        // 判断Activity是否已有Fragment实例
        FragmentManager fragmentManager =getSupportFragmentManager();
        // Reusing a fragment already in the container avoids adding a second copy when the
        // activity is recreated and the fragment manager has restored the earlier one.
        accessoryAddFragment= (AccessoryAddFragment) fragmentManager.findFragmentById(R.id.add_accessory_layout);
        if(  accessoryAddFragment == null)
        {
            // Arguments are set only on a fresh instance; a restored fragment keeps the arguments
            // it was first created with.
            accessoryAddFragment=new AccessoryAddFragment();
            Bundle  bundle=new Bundle();
            bundle.putString("pk_org",   pk_org);
            bundle.putBoolean("show_choice_pusher", true);//显示推送人
            accessoryAddFragment.setArguments(bundle);


        }

        //添加Fragment实例,如果没有添加过
        if(! accessoryAddFragment.isAdded()){
            fragmentManager.beginTransaction()
                    .add(R.id.add_accessory_layout, accessoryAddFragment)
                    .commit();
        }

    }

    private void setAddFile() {
    }

    /**
     * Builds three lists, each with its own adapter, footer and item click. Request codes 1003,
     * 1004 and 1005 tie each child screen back to the list that onActivityResult reloads.
     */
    private void setRecyclerView() {
        mRecyclerViewIllness.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewProperty.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSafe.setLayoutManager(new LinearLayoutManager(this));

        mIllnessList = new ArrayList<>();
        mPropertyList = new ArrayList<>();
        mSafeList = new ArrayList<>();
        mAdapterIllness = new AddAccidentAdapter(R.layout.item_add_accident, mIllnessList);
        mAdapterProperty = new AddAccidentAdapter(R.layout.item_add_accident, mPropertyList);
        mAdapterSafe = new AddAccidentAdapter(R.layout.item_add_accident, mSafeList);
        mRecyclerViewIllness.setAdapter(mAdapterIllness);
        mRecyclerViewProperty.setAdapter(mAdapterProperty);
        mRecyclerViewSafe.setAdapter(mAdapterSafe);
        // A separate footer view is inflated for each adapter because one View can have only a
        // single parent.
        final View view = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);
        View view1 = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);
        mAdapterIllness.addFooterView(view);
        mAdapterProperty.addFooterView(view1);
        mAdapterSafe.addFooterView(view2);

        // Footer clicks start the child screen with no AddAccident extra, which counts as a new
        // entry. AddPropertyActivity, for example, then creates a row and saves it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加受伤或者疾病人员
                Intent intent = new Intent(AddAccidentActivity.this, AddUserActivity.class);
                intent.putExtra("isChange", true);//是否可以添加
                startActivityForResult(intent, 1003);
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加损失的财产
                Intent intent = new Intent(AddAccidentActivity.this, AddPropertyActivity.class);
                intent.putExtra("isChange", true);//是否可以添加
                startActivityForResult(intent, 1004);
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加安全措施
                Intent intent = new Intent(AddAccidentActivity.this, AddSafeActivity.class);
                intent.putExtra("isChange", true);//是否可以添加
                startActivityForResult(intent, 1005);
            }
        });
        // Item clicks pass the tapped row itself, so the child screen updates that row instead of
        // inserting a new one. The cast requires AddAccident to be Serializable.
        mAdapterIllness.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddAccidentActivity.this, AddUserActivity.class)
                        .putExtra("AddAccident", (Serializable) mIllnessList.get(position))
                        .putExtra("isChange", true);//是否可以修改
                startActivityForResult(intent, 1003);
            }
        });
        mAdapterProperty.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddAccidentActivity.this, AddPropertyActivity.class)
                        .putExtra("AddAccident", (Serializable) mPropertyList.get(position))
                        .putExtra("isChange", true);//是否可以修改
                startActivityForResult(intent, 1004);
            }
        });
        mAdapterSafe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AddAccidentActivity.this, AddSafeActivity.class)
                        .putExtra("AddAccident", (Serializable) mSafeList.get(position))
                        .putExtra("isChange", true);//是否可以修改
                startActivityForResult(intent, 1005);
            }
        });


    }

    /**
     * One click handler, wired by the view binding, for close, the type picker, the time picker
     * and submit.
     */
    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.img_close://关闭
                finish();
                break;
            case R.id.rl_choice_accident_type:
                //事故事件类型
                startActivityForResult(new Intent(AddAccidentActivity.this,
                        ContingencyFilterTypeActivity.class),1006);
                break;
            case R.id.rl_choice_happen_time://选择时间

                choiceTime();
                break;
            case R.id.tv_add_accident_submit:

                String experience = mExperience.getText().toString();
                String time = mTvTime.getText().toString();
                String address = mAddress.getText().toString();
                String accidentType = tv_accident_type.getText().toString();
                String government = mGovernment.getText().toString();
                String verdict = mVerdict.getText().toString();

                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows: experience, time, type, then address. Government and verdict text are
                // optional, and the safety-measure list is never required.
                if (TextUtils.isEmpty(experience)) {
                    CommonToast.getInstance("请描述事件经过").show();
                    return;
                }else if (TextUtils.isEmpty(time)) {
                    CommonToast.getInstance("请选择事发时间").show();
                    return;
                }else if (TextUtils.isEmpty(accidentType)) {
                    CommonToast.getInstance("请选择事故事件类型").show();
                    return;
                }else if (TextUtils.isEmpty(address)) {
                    CommonToast.getInstance("请输入发生地点").show();
                    return;
                }else {

                    // A yes answer with an empty list blocks submit. For example, isInjured true
                    // with mIllnessList of size 0 shows the add-person toast and returns.
                    if (isInjured && mIllnessList.size() == 0) {
                        CommonToast.getInstance("请添加选择的受伤或疾病人员").show();
                        return;
                    }

                    if (isProperty && mPropertyList.size() == 0) {
                        CommonToast.getInstance("请添加损失的财产").show();
                        return;
                    }

                    String injured = "";
                    String lost = "";
                    if (isInjured) {
                        injured = "Y";
                    } else {
                        injured = "N";
                    }
                    if (isProperty) {
                        lost = "Y";
                    } else {
                        lost = "N";
                    }

                    // Attachments and push IDs are read from the fragment only now, so everything
                    // chosen up to the submit click is included.
                    List<String> fileList = accessoryAddFragment.getFiles();
                    videos = accessoryAddFragment.getVideos();
                    List<String> imgList = accessoryAddFragment.getPictures();
                    List<String> pushUids = accessoryAddFragment.getPushIds();

                    // The progress dialog stays up until update calls dismissAtDialog on the
                    // manager's reply.
                    showAtDialog();
                    // The outcome is not handled here; it reaches update as a String from the
                    // observed manager.
                    AccidentManager.getInstance()
                            .addAccident(pk_project, pk_accidenttype, time,address, experience,government, verdict,injured,mIllnessList,lost,mPropertyList,mSafeList,pushUids,fileList,videos,imgList);

                }

                break;

        }
    }

    /**
     * Opens a picker for year through second, preset to now. currentDate is captured when the
     * picker opens, so the chosen time is compared against that moment. A comparison result of -1
     * leaves mTvTime unchanged and shows a toast.
     */
    private void choiceTime() {
        //当前日历
        final Calendar selectedDate = Calendar.getInstance();
         final Date currentDate = new Date();
         selectedDate.setTime(currentDate);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int starTimeAndEndTime = TimeUtils.starTimeAndEndTime(currentDate, date);
                //选择时间不能大于当前时间
                if (starTimeAndEndTime == -1) {
                    CommonToast.getInstance("选择时间不能大于当时间").show();
                    return;
                }

                // Only an accepted pick fills mTvTime, and its text is what the submit check reads
                // as the event time.
                String dateStr = Utils.getLongParseString(date.getTime());
                mTvTime.setText(dateStr);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        //设置默认时间
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Each notification from AccidentManager closes the progress dialog, but only a String
     * argument is acted on.
     */
    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();

        if (arg instanceof String) {
            // The success message deletes uploaded local files, returns RESULT_OK and finishes.
            // The message itself is toasted for every String, the success text included.
            if ("提交成功".equals(arg)) {
                //删除已经上传文件
                 deleteFiles();
                setResult(RESULT_OK);
                finish();
            }
            CommonToast.getInstance((String) arg).show();
        }
    }

    //删除已经上传文件
    public void  deleteFiles(){
        FileUtil.deleteListFile(videos);
        List<AccessoryFileShowBean> picLists = accessoryAddFragment.getPictureLists();
        if(picLists != null && picLists.size()>0)
        {
            for (AccessoryFileShowBean fileShowBean:picLists) {
                if(fileShowBean.isDelete())
                {
                    FileUtil.deleteFile(fileShowBean.getSrcfile());
                }
            }
        }
    }


    /**
     * Results other than RESULT_OK are ignored, so cancelling a child screen leaves its list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<AddAccident> list = null;
            switch (requestCode) {
                case 1003:
                    // The whole list is rebuilt from the table rows of the matching type, so both
                    // additions and edits from the child screen appear. Rows saved by
                    // AddPropertyActivity use type 1, which matches request 1004.
                    list = DataSupport.where("type =?", "0").find(AddAccident.class);
                    mIllnessList.clear();
                    mIllnessList.addAll(list);
                    mAdapterIllness.notifyDataSetChanged();
                    break;
                case 1004:
                    list = DataSupport.where("type =?", "1").find(AddAccident.class);
                    mPropertyList.clear();
                    mPropertyList.addAll(list);
                    mAdapterProperty.notifyDataSetChanged();
                    break;
                case 1005:
                    list = DataSupport.where("type =?", "2").find(AddAccident.class);
                    mSafeList.clear();
                    mSafeList.addAll(list);
                    mAdapterSafe.notifyDataSetChanged();
                    break;
                case 1006://事故事件类型
                    // The type key is stored even when type_name is empty, while the label changes
                    // only when a name came back.
                    if(data != null){
                        pk_accidenttype =data.getStringExtra("pk_accidenttype");
                        String   type_name =data.getStringExtra("type_name");
                        if (! TextUtils.isEmpty(type_name)){
                            tv_accident_type.setText(type_name);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccidentManager.getInstance().deleteObserver(this);
    }
}
