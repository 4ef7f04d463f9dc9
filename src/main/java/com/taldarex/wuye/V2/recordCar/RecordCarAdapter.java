/*
 * Binds one vehicle row per RecordCar: plate, brand and start time. nonNull turns missing fields
 * into empty text, so null never reaches setText.
 */
package com.taldarex.wuye.V2.recordCar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * Vehicle rows: plate, brand and last visit time.
 */
public class RecordCarAdapter extends BaseQuickAdapter<RecordCar, BaseViewHolder> {

    public RecordCarAdapter(int layoutResId, List<RecordCar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCar item) {
        helper.setText(R.id.tv_car_plate, nonNull(item.getLicence_plate()));
        helper.setText(R.id.tv_car_brand, nonNull(item.getVehicle_brand()));
        helper.setText(R.id.tv_car_time, nonNull(item.getStarttime()));
    }

    /**
     * Null becomes an empty string; any other value passes unchanged.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
