/*
 * Callback invoked with the project the user picked on a quality form.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.Interface;

import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;

/**
 * 表单选了项目
 */
public interface SelectProjectCallBack {
    void selectProjectCallBack(QualityStdProjectBean projectBean);
}
