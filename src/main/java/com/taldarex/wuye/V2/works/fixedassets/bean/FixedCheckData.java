/*
 * A stocktake task stored as a LitePal row. FixedCheckAdapter shows its bill number, name and date
 * range. Its assets are the details list of FixedCheckDetailsBean, and userid can be set but not
 * read.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 盘点任务；任务下的资产在 FixedCheckDetailsBean 表
 */
public class FixedCheckData extends DataSupport implements Serializable {

    /**
     * The LitePal row id; it has no getter here.
     */
    private long id;
    private String userid;
    private String pk_stocktake;
    private String billno;
    private String stocktakename;
    private String startdate;
    private String enddate;
    private List<FixedCheckDetailsBean> details;

    public String getPk_stocktake() {
        return pk_stocktake;
    }

    public String getBillno() {
        return billno;
    }

    public String getStocktakename() {
        return stocktakename;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public List<FixedCheckDetailsBean> getDetails() {
        return details;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
