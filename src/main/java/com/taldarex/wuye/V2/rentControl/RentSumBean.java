/*
 * Carries one statistics row as received. Every figure, whether count, rate or area, is kept as a
 * string, so nothing here parses or formats numbers. The area total sits in a nested object rather
 * than on the row itself, and both classes are Serializable so a row can pass through Java
 * serialization.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;

/**
 * 统计: one row per property type and state.
 */
public class RentSumBean implements Serializable {
    private String type;
    private String state;
    /**
     * Held as text, like rate and arearate; callers must parse these before doing any arithmetic.
     */
    private String sum;
    private String rate;
    private AreasumBean areasum;
    private String arearate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public AreasumBean getAreasum() {
        return areasum;
    }

    public void setAreasum(AreasumBean areasum) {
        this.areasum = areasum;
    }

    public String getArearate() {
        return arearate;
    }

    public void setArearate(String arearate) {
        this.arearate = arearate;
    }

    /**
     * Holder for the area figure. getAreasum returns null when a row has none, so reading the area
     * needs a null check.
     */
    public static class AreasumBean implements Serializable {
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
