/*
 * A form for adding or editing one contact person of an owner. The presence of a "detailBean"
 * extra picks edit mode: the form is prefilled and the existing contact's keys are reused. Without
 * the extra the form adds a new contact. On start it requests the "联系人关系" dictionary from
 * QueryContactManager, and update feeds the returned list into a one-level picker whose choice
 * sets the relation text and selectPersonRelation. Submit checks the fields and then calls
 * updateContactPerson; the manager reports back with a String, and either success message closes
 * the screen with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContactPersonRelation;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryContactManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.SpinnerPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UpdateContactListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private TextView                 name_tv, relation_tv, phone_tv, homePhone_tv;
    private LinearLayout             btn_select_relation;
    private SpinnerPopupWindow       singlePopupWindow   = null;
    private OptionsPickerView        optionsPickerView;
    private QueryContactManager      updateContactManager = new QueryContactManager();
    /**
     * Filled only from the dictionary result; the picker's selected index is used directly as an
     * index into this list.
     */
    private List<ContactPersonRelation> contactPersonRelations = new ArrayList<>();// 联系人关系集合
    /**
     * Stays null until the user picks from the picker; in edit mode null means the contact's
     * existing pk_relation is kept.
     */
    private ContactPersonRelation    selectPersonRelation;// 选中的关系
    /**
     * Passed unchanged into every updateContactPerson call, in both add and edit mode.
     */
    private String pkClient;// 业主Id,标识增加联系人
    private boolean isUpdate = false;//是否是修改联系人,false为新增联系人
    /**
     * On submit in edit mode, its pk_relation and pk_guest are read.
     */
    private ContacterDetailBean detailBean;//修改联系人的Bean,新增联系人为null

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upadte_contactor_list);
        initView();

    }

    public void initView() {
        findViewById(R.id.taldarex_title_back).setOnClickListener(this);
        TextView sure_tv = ((TextView) findViewById(R.id.taldarex_right_title));
        sure_tv.setText("提交");
        sure_tv.setOnClickListener(this);

        btn_select_relation = ((LinearLayout) findViewById(R.id.btn_select_relation));
        btn_select_relation.setOnClickListener(this);

        name_tv = ((TextView) findViewById(R.id.name_tv));
        relation_tv = ((TextView) findViewById(R.id.relation_tv));
        phone_tv = ((TextView) findViewById(R.id.phone_tv));
        homePhone_tv = ((TextView) findViewById(R.id.homePhone_tv));

        updateContactManager.addObserver(this);
        // The dictionary arrives later in update as a List, which replaces the picker's contents.
        updateContactManager.getDatatictionary("联系人关系");

        Intent intent = getIntent();
        pkClient = intent.getStringExtra("pkClient");
        // The extra's presence alone decides the mode; its contents fill the fields through
        // initInfo.
        if (intent.hasExtra("detailBean")) {
            isUpdate = true;
            detailBean = (ContacterDetailBean) intent.getSerializableExtra("detailBean");
            initInfo(detailBean);
        } else {
            isUpdate = false;
        }
        // The picker writes the chosen relation's name into relation_tv.
        optionsPickerView = initRelationDialog(relation_tv);
    }
    public OptionsPickerView initRelationDialog(final TextView textView) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ContactPersonRelation personRelation = contactPersonRelations.get(options1);
                textView.setText(personRelation.getName());
                selectPersonRelation = contactPersonRelations.get(options1);
            }
        }).isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setTitleColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDividerColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setTextColorCenter(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDecorView(null)
                .build();
        return pickerView;
    }

    /**
     * 初始化修改联系人信息
     *
     * @param bean
     */
    private void initInfo(ContacterDetailBean bean) {
        if (bean != null) {
            name_tv.setText(bean.name);
            relation_tv.setText(bean.relation);
            phone_tv.setText(bean.mobile);
            homePhone_tv.setText(bean.homephone);
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_select_relation:
                // Until the dictionary has arrived, or if it came back empty, the picker is not
                // opened.
                if (contactPersonRelations.size() == 0) {
                    CommonToast.getInstance("暂无关系数据,请返回重试").show();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so the picker is not covered by it.
                imm.hideSoftInputFromWindow(name_tv.getWindowToken(),0) ;
                optionsPickerView.show();

                break;
            case R.id.taldarex_title_back:
                finish();
                break;

            case R.id.taldarex_right_title:
                /* 提交 */
                String name = name_tv.getText().toString().trim();
                // Unlike the name, the relation, phone and home phone values are not trimmed.
                String relation = relation_tv.getText().toString() ;
                String phone = phone_tv.getText().toString();
                String homePhone = homePhone_tv.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    CommonToast.getInstance("请输入姓名").show();
                    return;
                }

                if (TextUtils.isEmpty(relation)) {
                    CommonToast.getInstance("请选择关系").show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    CommonToast.getInstance("请输入手机号").show();
                    return;
                }
                // Only the length is checked, so a 10-character entry is rejected while any 11
                // characters pass.
                if (phone.length() != 11) {
                    CommonToast.getInstance("请输入11位手机号").show();
                    return;
                }
                if (TextUtils.isEmpty(homePhone)) {
                    CommonToast.getInstance("请输入固定电话").show();
                    return;
                }
                // The relation value is overwritten with name followed by phone, for example name
                // "A" and phone "13800138000" give "A13800138000", and that is the first argument
                // sent to updateContactPerson.
                relation = name+phone;
                // The dialog shown here is dismissed in update when the manager replies.
                showAtDialog();
                if (isUpdate) {//修改联系人
                    String pk_relation;
                    // In edit mode, if no new relation was picked, the key from the original
                    // contact is sent.
                    if (selectPersonRelation == null) {//获取不到关系,使用之前关系pk_relation
                        pk_relation = detailBean.pk_relation;
                    } else {//使用新关系pk_relation
                        pk_relation = selectPersonRelation.getPk_datadictionary();
                    }
                    updateContactManager.updateContactPerson(relation, name, pk_relation, phone, homePhone, pkClient,detailBean.pk_guest);
                } else {//添加联系人
                    // Add mode sends the picked relation's key and an empty guest key.
                    updateContactManager.updateContactPerson(relation, name, selectPersonRelation.getPk_datadictionary(), phone, homePhone, pkClient,"");
                }
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // This also runs for the dictionary result, even though no dialog was shown for that
        // request.
        dismissAtDialog();
        if (arg instanceof List) {
            contactPersonRelations.clear();
            List<ContactPersonRelation> afterList = (List<ContactPersonRelation>) arg;
            contactPersonRelations.addAll(afterList);
            // Clearing first means a repeated result replaces the options instead of appending to
            // them.
            optionsPickerView.setPicker(contactPersonRelations);
        } else if (arg instanceof String) {
            String msg = (String) arg;
            // Success is recognised by exact message text; any other String, such as an error, is
            // only shown as a toast.
            if ("修改联系人成功".equals(arg)) {//修改联系人成功
                setResult(RESULT_OK);
                finish();
            } else if ("增加联系人成功".equals(arg)) {//增加联系人成功
                setResult(RESULT_OK);
                finish();
            }
            // The message is shown on success too, after finish has already been called.
            CommonToast.getInstance(msg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregisters so the manager stops calling back into a destroyed activity.
        updateContactManager.deleteObserver(this);
    }
}
