/*
 * Holds one attachment with its key, display name and source, as drawn by the attachment adapters;
 * a null filename makes AccessoryVideoAddAdapter fall back to the source path's last part.
 */
package com.taldarex.wuye.V2.ehs.bean;

/**
 * 附件（文档、视频、图片）
 */
public class AccessoryFileShowBean {

    private String pk_billdoc;
    private String filename;
    /**
     * Parsed as a URI by AccessoryVideoAdapter and read as a file path by
     * AccessoryVideoAddAdapter.
     */
    private String srcfile;
    // 本地拍摄的文件，上传后可删除
    private boolean delete;

    public String getPk_billdoc() {
        return pk_billdoc;
    }

    public void setPk_billdoc(String pk_billdoc) {
        this.pk_billdoc = pk_billdoc;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSrcfile() {
        return srcfile;
    }

    public void setSrcfile(String srcfile) {
        this.srcfile = srcfile;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
