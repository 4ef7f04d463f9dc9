/*
 * A stored picture record: imagePk ties it to an asset, and url is the only value it exposes.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import org.litepal.crud.DataSupport;

/**
 * 固定资产已上传的图片
 */
public class FixedCheckDetailsImgBean extends DataSupport {

    private String imagePk;
    private String url;

    public String getUrl() {
        return url;
    }
}
