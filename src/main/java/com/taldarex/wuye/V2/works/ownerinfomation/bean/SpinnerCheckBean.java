/*
 * Lets a selection list ask each item for the text it shows.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.bean;

public interface SpinnerCheckBean {
    //选择项中显示的文本
    String getTextString();
}
