/*
 * Displays one maintenance record, passed as a Serializable extra named
 * "FixedMaintenanceHistoryBean": person, content, date and a four-column grid of its pictures.
 * Tapping a picture opens ViewBigImageDetailActivity at that position, and the back view finishes
 * the screen.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保记录详情
 */
public class MaintenanceDetailActivity extends TaldarexBaseActivity {

    ImageView taldarex_back;
    TextView taldarex_title;
    TextView maintenance_name;
    TextView maintenance_content;
    TextView maintenance_time;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_detail);
        ButterKnife.bind(this);
        taldarex_title.setText("维保详情");
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present; a missing extra makes bean null, and the next line throws.
        FixedMaintenanceHistoryBean bean = (FixedMaintenanceHistoryBean) getIntent().getSerializableExtra("FixedMaintenanceHistoryBean");
        maintenance_name.setText(bean.psnname);
        maintenance_content.setText(bean.maintenanceContent);
        maintenance_time.setText(bean.maintenanceDate);
        // A null picture list becomes an empty one, so the adapter and the image viewer both get a
        // list. It is final because the click listener captures it.
        final List<String> pictures = bean.pictures == null ? new ArrayList<String>() : bean.pictures;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new TakePhotoGridAdapter(this, pictures, 1, pictures.size(), new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The viewer gets the same list instance as the grid, so position points at the
                // same picture in both.
                ViewBigImageDetailActivity.startAction(MaintenanceDetailActivity.this, pictures, position);
            }

            @Override
            public void imgDeleteClick(int position) {
            }
        }, false));
    }
}
