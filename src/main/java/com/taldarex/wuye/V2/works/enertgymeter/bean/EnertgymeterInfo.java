/*
 * Holds the downloaded meter-reading records as a single list.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.util.List;

/**
 * 下载的抄表记录
 */
public class EnertgymeterInfo {

    public List<EnertgyRecordInfo> record;
}
