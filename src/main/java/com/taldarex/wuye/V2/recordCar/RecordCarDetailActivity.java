/*
 * Shows the visit records of one car in a list. onCreate binds the views through ButterKnife, then
 * initView reads the "car_license_plate" and "pk_id" extras, puts an empty list behind the
 * adapter, registers with the RecordCarManager singleton and asks it for the records of that
 * pk_id. The reply comes back through update: a RecordCarOutInfo adds its records to the list, and
 * a String is shown as a toast. onDestroy removes the observer again.
 */
package com.taldarex.wuye.V2.recordCar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecordCarDetailActivity extends TaldarexBaseActivity implements Observer {

    TextView mTextView;

    TextView mTitle;

    RecyclerView mRecyclerView;


    List<RecordCar> mRecordCars;

    RecordCarDetailAdapter mDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_car_detail);
        // Must run before initView, because the view fields stay null until the binding fills
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.car_visit_detail);
        String car_license_plate = getIntent().getStringExtra("car_license_plate");
        String pkId = getIntent().getStringExtra("pk_id");
        mTextView.setText(getString(R.string.car_license_plate, car_license_plate));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordCars = new ArrayList<>();
        mDetailAdapter = new RecordCarDetailAdapter(R.layout.item_record_car_detail, mRecordCars);
        mRecyclerView.setAdapter(mDetailAdapter);
        // Registering before the request means a reply sent during getRecordCarDetailList still
        // reaches update.
        RecordCarManager.getInstance().addObserver(this);
        RecordCarManager.getInstance().getRecordCarDetailList(pkId);
    }

    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RecordCarManager) {
            if (arg instanceof RecordCarOutInfo) {
                RecordCarOutInfo info = (RecordCarOutInfo) arg;
                setData(info.data);
            } else if (arg instanceof String) {
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
            }
        }
    }

    private void setData(List<RecordCar> data) {
        // A null or empty reply leaves the list and the adapter untouched.
        if (data != null && data.size() > 0) {
            // Records are appended rather than replacing earlier ones, so a second reply adds to
            // what is already shown.
            mRecordCars.addAll(data);
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the singleton would keep a reference to the finished activity and keep
        // calling update on it.
        RecordCarManager.getInstance().deleteObserver(this);
    }
}
