package com.taldarex.wuye.Personal.bean;

/**
 * One slice of a pie chart: its label and its share.
 */
public class PieChartBean {

    private String name;
    private float value;

    public PieChartBean(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
