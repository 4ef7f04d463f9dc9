/*
 * Callback that removes the form image at the given position.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.Interface;

/**
 * 删除表单里的一张图片
 */
public interface QualityDeleteImg {
    void deleteItem(int position);
}
