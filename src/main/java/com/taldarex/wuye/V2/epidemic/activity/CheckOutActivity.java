/*
 * Shows a resident's exit request, taken from the "data" extra, and lets staff allow or reject it.
 * Allowing forwards the request's own pk, reason, temperature, isjc and carNumber to
 * EpidemicControlManager and waits for the Observer callback. Rejecting opens
 * TripRejectionActivity with the map and closes this screen when it returns RESULT_OK for request
 * 100. The observer is registered in onStart and removed in onStop, so replies that arrive while
 * the screen is stopped are not received.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.epidemic.manager.EpidemicControlManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class CheckOutActivity extends TaldarexBaseActivity implements Observer {

  TextView taldarex_title;
  TextView name_tv;
  TextView reason_tv;
  TextView temperature_tv;
  TextView days_tv;
  LinearLayout days_layout;

  private String cellphone;

  private HashMap<String, String> data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verification);
    ButterKnife.bind(this);
    initView();
  }

  public void initView() {
    taldarex_title.setText("出门审核");

    // A missing or non-numeric geLiDay in the extra hides the day row.
    data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
    String name = data.get("name");
    String reason = data.get("reason");
    String temperature = data.get("temperature");
    String geLiDay = data.get("geLiDay");
    cellphone = data.get("cellphone");

    name_tv.setText(name);
    reason_tv.setText(reason);
    // The temperature is shown as stored in the map, with the degree sign appended; it is not
    // checked here.
    temperature_tv.setText(temperature + "℃");
    boolean showDays;
    try {
      // Example: a geLiDay of "3" gives "第3天" and shows the row, while "0" or "-1" hides it.
      showDays = Double.valueOf(geLiDay) > 0;
    } catch (NumberFormatException | NullPointerException e) {
      showDays = false;
    }
    if (showDays) {
      days_tv.setText("第" + geLiDay + "天");
      days_layout.setVisibility(View.VISIBLE);
    } else {
      days_layout.setVisibility(View.GONE);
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100 && resultCode == RESULT_OK) {
      finish();
    }
  }

  /**
   * The allow branch takes no input typed on this screen; every value it sends comes from the map
   * received at start.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_reject:
        Intent intent = new Intent(this, TripRejectionActivity.class);
        intent.putExtra("tag", "出门");
        intent.putExtra("data", data);
        startActivityForResult(intent, 100);
        break;
      case R.id.btn_allow:
        String pk = data.get("pk");
        String reason = data.get("reason");
        String temperature = data.get("temperature");
        String isjc = data.get("isjc");
        String carNumber = data.get("carNumber");
        // Without a network connection only a toast is shown and no dialog is opened, so update
        // has nothing to dismiss.
        if (NetWorkUtils.isNetConnected(this)) {
          showAtDialog();
          EpidemicControlManager.getInstance().applyEgress(pk, reason, temperature, isjc,
              "出门", carNumber, "Y", "");
        } else {
          CommonToast.getInstance("请检查您的网络").show();
        }
        break;
      case R.id.btn_record:
        Intent intent1 = new Intent(this, TripRecordActivity.class);
        intent1.putExtra("cellphone", cellphone);
        startActivity(intent1);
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
  protected void onDestroy() {
    super.onDestroy();
    // Calling deleteObserver for an observer that is not registered has no effect, so removing it
    // again after onStop changes nothing.
    EpidemicControlManager.getInstance().deleteObserver(this);
  }
}
