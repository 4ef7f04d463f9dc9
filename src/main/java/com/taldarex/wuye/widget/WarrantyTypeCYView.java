package com.taldarex.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taldarex.wuye.net.Bean.WarrantyTypeListCYBean;

/**
 * The category column for the WarrantyTypeCYActivity tree.
 */
public class WarrantyTypeCYView extends WarrantyTypeView {

    public WarrantyTypeCYView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(WarrantyTypeListCYBean bean) {
        setInfos(bean == null ? null : bean.getDetails());
    }
}
