/*
 * Top of the reading tree for one project. It holds the total, done and waiting counts plus the
 * list of buildings, each carrying its own floor data.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 一个楼盘的抄表数据；各层级也按表缓存在本地(见 MeterReadingManagerActivity)
 */
public class MeterReadingProjectBean extends DataSupport {

    private long id;
    private String pk_project;
    /**
     * The three counts are stored separately. Setters exist for alreadyNum and waitNum but not for
     * totalNum, so keeping them consistent is up to the caller.
     */
    private int totalNum;
    private int alreadyNum;
    private int waitNum;
    private List<MeterReadingBuildBean> meterAllVOs;

    public long getId() {
        return id;
    }

    public String getPk_project() {
        return pk_project;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getAlreadyNum() {
        return alreadyNum;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public List<MeterReadingBuildBean> getMeterAllVOs() {
        return meterAllVOs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAlreadyNum(int alreadyNum) {
        this.alreadyNum = alreadyNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public void setMeterAllVOs(List<MeterReadingBuildBean> meterAllVOs) {
        this.meterAllVOs = meterAllVOs;
    }
}
