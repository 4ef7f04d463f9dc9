package com.taldarex.wuye.V2.workReporting.bean;

/**
 * A file attached to a work report; srcfile is its URL.
 */
public class BilldocBean {

    private String srcfile;

    public String getSrcfile() {
        return srcfile;
    }
}
