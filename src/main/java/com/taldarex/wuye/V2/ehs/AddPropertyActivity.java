/*
 * Form for one damaged-property entry of an accident report, stored as an AddAccident row with
 * type 1 in the local LitePal table. When started with an AddAccident extra, it fills the fields
 * and later updates that row. Without one, it creates a new row and saves it. The caller reads the
 * table again when this screen returns RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 受损财产
 */

public class AddPropertyActivity extends TaldarexBaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.taldarex_right_title)
    TextView mRight;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_damage)
    EditText mDamage;
    @BindView(R.id.et_estimate_cost)
    EditText mEstimateCost;
    @BindView(R.id.et_reality_cost)
    EditText mRealityCost;
    @BindView(R.id.materials)
    EditText materials;
    @BindView(R.id.et_object)
    EditText mObject;
    /**
     * True when no row was passed in, which chooses save over update when the form is stored.
     */
    boolean isAdd;
    AddAccident addAccident;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加受损财产");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        // A missing isChange extra defaults to false, which makes every field read-only and hides
        // the save action. AddAccidentActivity always passes true.
        boolean isChange = getIntent().getBooleanExtra("isChange", false);//可以修改
        if (!isChange) {
            mName.setFocusable(false);
            mDamage.setFocusable(false);
            mEstimateCost.setFocusable(false);
            mRealityCost.setFocusable(false);
            mObject.setFocusable(false);
            materials.setFocusable(false);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            // The name is set unconditionally, while the other fields are filled only when their
            // stored value is non-empty.
            mName.setText(addAccident.getDamaged_property());

            if (! TextUtils.isEmpty(addAccident.getDamaged_status())) {
                mDamage.setText(addAccident.getDamaged_status());
            }
            if (! TextUtils.isEmpty(addAccident.getPredict_cost())) {
                mEstimateCost.setText(addAccident.getPredict_cost());
            }
            if (! TextUtils.isEmpty(addAccident.getPractical_cost())) {
                mRealityCost.setText(addAccident.getPractical_cost());
            }
            if (! TextUtils.isEmpty(addAccident.getReason())) {
                mObject.setText(addAccident.getReason());
            }
            if (! TextUtils.isEmpty(addAccident.getDamaged_materials())) {
                materials.setText(addAccident.getDamaged_materials());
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
            case R.id.taldarex_right_title:
                // Values are trimmed, so input made only of spaces counts as empty. All six fields
                // are required, and the first empty one stops saving with its own toast.
                String name = mName.getText().toString().trim();
                String damage = mDamage.getText().toString().trim();
                String estimate_cost = mEstimateCost.getText().toString().trim();
                String reality_cost = mRealityCost.getText().toString().trim();
                String materialsStr = materials.getText().toString().trim();

                String object = mObject.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    CommonToast.getInstance("请输入受损财产").show();
                    return;
                }
                if (TextUtils.isEmpty(damage)) {
                    CommonToast.getInstance("请输入损失的状况").show();
                    return;
                }
                if (TextUtils.isEmpty(estimate_cost)) {
                    CommonToast.getInstance("请输入损失费用估算").show();
                    return;
                }
                if (TextUtils.isEmpty(reality_cost)) {
                    CommonToast.getInstance("请输入损失实际费用").show();
                    return;
                }
                if (TextUtils.isEmpty(materialsStr)) {
                    CommonToast.getInstance("请输入损害的材料").show();
                    return;
                }

                if (TextUtils.isEmpty(object)) {
                    CommonToast.getInstance("请输入引起伤害的对象/设备/材料").show();
                    return;
                }
                // Type 1 marks the row as property, the value AddAccidentActivity queries for
                // request 1004.
                addAccident.setType(1);
                addAccident.setDamaged_property(name);

                addAccident.setDamaged_status(damage);
                addAccident.setPredict_cost(estimate_cost);
                addAccident.setPractical_cost(reality_cost);
                addAccident.setDamaged_materials(materialsStr);
                addAccident.setReason(object);
                // An edited row is written back by its id so no duplicate is inserted; a new entry
                // is inserted with save.
                if (isAdd) {
                    addAccident.save();
                } else {
                    addAccident.update(addAccident.getId());
                }
                // RESULT_OK is set only after validation passes and the row is stored, and that
                // result is what makes the caller reload its property list.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
