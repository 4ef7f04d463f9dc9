/*
 * Shows rent statistics as a six-column table built from a list of RentSumBean passed in the
 * launching intent under "RentData". initData flattens six header labels plus six cells per bean
 * into one string list, and the six-column GridLayoutManager wraps that list back into rows. The
 * view fields are filled by RentStatisticActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate.
 */
package com.taldarex.wuye.V2.rentControl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计列表
 *
 */

public class RentStatisticActivity extends TaldarexBaseActivity {


    /**
     * Assigned by RentStatisticActivity_ViewBinding during ButterKnife.bind; it stays null until
     * then.
     */
    RecyclerView recyclerView;
    TextView taldarex_title;
    private List<String> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_statistic);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * initData must run before setAdapter so that datas is built when the adapter receives it.
     */
    private void initView() {
        taldarex_title.setText("统计");
        initData();
        // The span count of 6 must match the six cells added per row in initData, or the header
        // and values would fall out of column alignment.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(new RentSumAdapter(R.layout.item_grid_rent_sum, datas));
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        datas = new ArrayList<>();
        datas.add("物业类型");
        datas.add("状态");
        datas.add("套数");
        datas.add("比例");
        datas.add("面积");
        datas.add("面积比例");
        // The extra is an unchecked cast to a List; a missing extra gives null and leaves only the
        // header row.
        List<RentSumBean> rentData = (List<RentSumBean>) getIntent().getSerializableExtra("RentData");
        if (rentData == null||rentData.size()==0) return;
        // Each bean adds one grid row; for example, two beans give 6 + 12 = 18 cells, shown as
        // three rows of six.
        for (int i = 0; i < rentData.size(); i++) {
            RentSumBean sumBean = rentData.get(i);
            datas.add(sumBean.getType());
            datas.add(sumBean.getState());
            datas.add(sumBean.getSum());
            datas.add(sumBean.getRate());
            // The area column reads through the nested areasum object, so a bean whose areasum is
            // null would throw here.
            datas.add(sumBean.getAreasum().getArea());
            datas.add(sumBean.getArearate());
        }

    }

    /**
     * Bound to the taldarex_left view by the binding class; any other id reaching this method does
     * nothing.
     */
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.taldarex_left:
                finish();
                break;
        }
    }
}
