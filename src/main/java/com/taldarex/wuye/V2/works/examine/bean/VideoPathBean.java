/*
 * A LitePal row holding a single path string, read and written through its accessor pair.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地待上传的录像
 */
public class VideoPathBean extends DataSupport {

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
