/*
 * Shows a visitor's details, passed in through the "data" extra, and records whether they are let
 * in. Allowing sends the entered temperature to EpidemicControlManager and waits for its reply
 * through the Observer callback. Rejecting hands the same map, plus the temperature, to
 * TripRejectionActivity and closes this screen when that returns RESULT_OK. Both buttons first
 * require a non-empty temperature below 100.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CashierInputFilter;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.epidemic.manager.EpidemicControlManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class CheckInInfoEntryActivity extends TaldarexBaseActivity implements Observer {

  TextView taldarex_title;
  TextView name_tv;
  TextView phone_tv;
  TextView id_card_tv;
  RadioGroup button_identity;
  EditText temperature_tv;

  private String cellphone;
  /**
   * The map from the intent. The reject branch adds a "temperature" key to it before forwarding
   * it.
   */
  private HashMap<String, String> data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_information_entry);
    ButterKnife.bind(this);
    initView();
  }

  public void initView() {
    taldarex_title.setText("进门登记");
    // java.util.Observable ignores an observer that is already registered, so this call and the
    // one in onStart leave a single registration.
    EpidemicControlManager.getInstance().addObserver(this);

    // The filter gets a max value of 100 and a pointer length of 1 before it is attached to the
    // temperature field.
    CashierInputFilter cashierInputFilter = new CashierInputFilter();
    cashierInputFilter.setMaxValue(100);
    cashierInputFilter.setPointer_length(1);
    InputFilter[] filters = {cashierInputFilter};
    temperature_tv.setFilters(filters);

    data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
    String name = data.get("name");
    cellphone = data.get("cellphone");
    String cardID = data.get("cardID");
    String sort = data.get("sort");

    name_tv.setText(name);
    phone_tv.setText(cellphone);
    id_card_tv.setText(cardID);

    // Any sort other than these two exact strings, including a missing one, selects button_yes03.
    if ("业主".equals(sort)) {
      button_identity.check(R.id.button_yes01);
    } else if ("租户".equals(sort)) {
      button_identity.check(R.id.button_yes02);
    } else {
      button_identity.check(R.id.button_yes03);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    EpidemicControlManager.getInstance().addObserver(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EpidemicControlManager.getInstance().deleteObserver(this);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_reject:
        String temperature2 = temperature_tv.getText().toString().trim();
        if (TextUtils.isEmpty(temperature2)) {
          CommonToast.getInstance("请输入体温").show();
          return;
        }
        // Input such as "37.5" passes, while "100" or anything above it is rejected, matching the
        // filter's maximum.
        if (Float.valueOf(temperature2) >= 100) {
          CommonToast.getInstance("请输入正确的体温数据").show();
          return;
        }

        // Each press of reject overwrites this key, so the latest temperature is the one
        // forwarded.
        data.put("temperature", temperature2);

        Intent intent = new Intent(this, TripRejectionActivity.class);
        intent.putExtra("tag", "进门");
        intent.putExtra("data", data);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
        break;
      case R.id.btn_allow:
        String temperature1 = temperature_tv.getText().toString().trim();
        if (TextUtils.isEmpty(temperature1)) {
          CommonToast.getInstance("请输入体温").show();
          return;
        }
        if (Float.valueOf(temperature1) >= 100) {
          CommonToast.getInstance("请输入正确的体温数据").show();
          return;
        }
        String pk = data.get("pk");
        if (NetWorkUtils.isNetConnected(this)) {
          showAtDialog();
          // The reply arrives later in update, which dismisses the dialog shown here.
          EpidemicControlManager.getInstance().applyEgress(pk, "无", temperature1, "",
              "进门", "", "Y", "");
        } else {
          CommonToast.getInstance("请检查您的网络").show();
        }
        break;
      case R.id.back:
        finish();
        break;
      case R.id.name_tv:
        Intent intent2 = new Intent(this, PersonalDetailsActivity.class);
        intent2.putExtra("cellphone", cellphone);
        startActivity(intent2);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EpidemicControlManager.getInstance().deleteObserver(this);
  }

  @Override
  public void update(Observable o, Object arg) {
    dismissAtDialog();
    if (arg instanceof String) {
      String msg = (String) arg;
      if (msg.contains("人员出入信息保存成功")) {
        CommonToast.getInstance("允许通过").show();
        finish();
      } else {
        CommonToast.getInstance(msg).show();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Closes this screen once the rejection screen reports RESULT_OK for request 100; any other
    // result leaves it open.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      finish();
    }
  }

}
