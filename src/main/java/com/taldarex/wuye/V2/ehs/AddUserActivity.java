/*
 * Screen for entering or viewing one person's details as an AddAccident record: name, age, sex,
 * job, years of work and the object that caused the injury. onCreate binds the views before
 * initView, which fills the fields from an AddAccident Intent extra or starts a new record. The
 * gender field launches ChangeSexActivity, and onActivityResult writes the chosen value back. The
 * right-title click checks every field, stores the record with save or update and returns
 * RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Personal.ChangeSexActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

public class AddUserActivity extends TaldarexBaseActivity {
    TextView     mRight;
    TextView     mGender;
    EditText     mName;
    EditText     mAge;
    EditText     mJobs;
    EditText     mYear;
    EditText     mObject;
    TextView     mTitle;
    /**
     * Set by initView: true when no record was passed in, which selects save instead of update
     * when storing.
     */
    boolean      isAdd;
    AddAccident  addAccident;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("新增人员");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        // The screen is read-only unless isChange=true. The text fields lose focus, the save
        // button is hidden, and the gender listener installed by the binding is removed. Removing
        // that listener only works because ButterKnife.bind ran before initView.
        if (!getIntent().getBooleanExtra("isChange", false)) {
            mName.setFocusable(false);
            mAge.setFocusable(false);
            mJobs.setFocusable(false);
            mYear.setFocusable(false);
            mObject.setFocusable(false);
            mGender.setOnClickListener(null);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            mName.setText(addAccident.getName());
            // Optional fields are copied only when non-empty, so an empty stored value leaves the
            // layout's own text in place; name is copied unconditionally.
            if (!TextUtils.isEmpty(addAccident.getAge())) {
                mAge.setText(addAccident.getAge());
            }
            if (!TextUtils.isEmpty(addAccident.getJob())) {
                mJobs.setText(addAccident.getJob());
            }
            if (!TextUtils.isEmpty(addAccident.getWork_age())) {
                mYear.setText(addAccident.getWork_age());
            }
            if (!TextUtils.isEmpty(addAccident.getReason())) {
                mObject.setText(addAccident.getReason());
            }
            if (!TextUtils.isEmpty(addAccident.getSex())) {
                mGender.setText(addAccident.getSex());
            }
        } else {
            isAdd = true;
            addAccident = new AddAccident();
        }
    }

    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_gender:
                Intent sex_intent = new Intent(this, ChangeSexActivity.class);
                // Request code 259 must match the check in onActivityResult.
                startActivityForResult(sex_intent, 259);
                break;
            case R.id.taldarex_right_title:
                // All inputs are trimmed, so whitespace-only entries count as empty.
                String name = mName.getText().toString().trim();
                String age = mAge.getText().toString().trim();
                String job = mJobs.getText().toString().trim();
                String year = mYear.getText().toString().trim();
                String sex = mGender.getText().toString().trim();
                String reason = mObject.getText().toString().trim();
                // The checks run in a fixed order and stop at the first empty field; for example,
                // a blank age and a blank job show only the age prompt.
                if (TextUtils.isEmpty(name)) {
                    CommonToast.getInstance("请输入人员姓名").show();
                } else if (TextUtils.isEmpty(age)) {
                    CommonToast.getInstance("请输入年龄").show();
                } else if (TextUtils.isEmpty(sex)) {
                    CommonToast.getInstance("请选择性别").show();
                } else if (TextUtils.isEmpty(job)) {
                    CommonToast.getInstance("请输入岗位").show();
                } else if (TextUtils.isEmpty(year)) {
                    CommonToast.getInstance("请输入工作年限").show();
                } else if (TextUtils.isEmpty(reason)) {
                    CommonToast.getInstance("请输入引起伤害的对象/设备/材料").show();
                } else {
                    // Type 0 is written on every save, including updates of a record that was
                    // passed in.
                    addAccident.setType(0);
                    addAccident.setName(name);
                    addAccident.setAge(age);
                    addAccident.setJob(job);
                    addAccident.setWork_age(year);
                    addAccident.setReason(reason);
                    addAccident.setSex(sex);
                    if (isAdd) {
                        addAccident.save();
                    } else {
                        addAccident.update(addAccident.getId());
                    }
                    // RESULT_OK reports success to the caller.
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the gender text unchanged.
        if (requestCode == 259 && resultCode == RESULT_OK) {
            String sex = data.getStringExtra("user_sex");
            mGender.setText(sex);
        }
    }
}
