/*
 * One attachment, holding the file name shown in lists and the URL it downloads from.
 */
package com.taldarex.wuye.V2.system.enclosure;

/**
 * 一个附件：文件名和下载地址
 */
public class EnclosureItem {
    public String billdocname;
    public String billdocurl;
}
