/*
 * Pairs the asset list with the picture records that their imagePk values refer to.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.util.List;

/**
 * 同步下载的固定资产及其照片
 */
public class FixedAssetsListBean {

    public List<FixedAssetsItem> assets;
    public List<FixedCheckDetailsImgBean> images;
}
