/*
 * One bill attachment: the server key, display name and source path, plus a settable delete flag.
 * Only the name, the source and the flag have setters, so pk_billdoc comes solely from parsed
 * data.
 */
package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * 单据附件
 */
public class FileShowBean {

    private String pk_billdoc;
    private String filename;
    private String srcfile;
    private boolean delete;

    public String getPk_billdoc() {
        return pk_billdoc;
    }

    public String getFilename() {
        return filename;
    }

    public String getSrcfile() {
        return srcfile;
    }

    public void setFilename(String filename) {
        this.filename = filename;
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
