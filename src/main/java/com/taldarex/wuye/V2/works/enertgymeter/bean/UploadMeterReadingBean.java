/*
 * Builds the body for submitting one room's readings: the house key, a sign value and one
 * MeterListBean per meter. Fields have setters only, and nothing in this class reads them back.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.util.List;

/**
 * 提交的一个房间的抄表；文件字段为上传文件名
 */
public class UploadMeterReadingBean {

    private String pk_house;
    private String sign;
    private List<MeterListBean> meterList;

    public void setPk_house(String pk_house) {
        this.pk_house = pk_house;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMeterList(List<MeterListBean> meterList) {
        this.meterList = meterList;
    }

    /**
     * One meter entry: the meter and reading keys, the previous and current readings, the creation
     * date, and srcfile, which holds the upload file name.
     */
    public static class MeterListBean {

        private String pk_meter;
        private String pk_degreeid;
        private String predegree;
        private String curdegree;
        private String createdate;
        private String srcfile;

        public void setPk_meter(String pk_meter) {
            this.pk_meter = pk_meter;
        }

        public void setPk_degreeid(String pk_degreeid) {
            this.pk_degreeid = pk_degreeid;
        }

        public void setPredegree(String predegree) {
            this.predegree = predegree;
        }

        public void setCurdegree(String curdegree) {
            this.curdegree = curdegree;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setSrcfile(String srcfile) {
            this.srcfile = srcfile;
        }
    }
}
