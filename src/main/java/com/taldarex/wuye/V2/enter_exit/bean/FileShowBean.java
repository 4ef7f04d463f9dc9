package com.taldarex.wuye.V2.enter_exit.bean;

/**
 * 单据附件
 */
public class FileShowBean {

    private String pk_billdoc;
    private String filename;
    private String srcfile;

    public String getPk_billdoc() {
        return pk_billdoc;
    }

    public String getFilename() {
        return filename;
    }

    public String getSrcfile() {
        return srcfile;
    }
}
