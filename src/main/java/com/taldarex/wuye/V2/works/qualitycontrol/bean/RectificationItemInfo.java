/*
 * A rectification bill. RectificationAdapter reads ProjectName, QuestionType, StateName, Content
 * and EndDate, and the class is Serializable so QualityAgencyDetailInfo can carry it.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 整改单（整改列表一行，复核页的内容）
 */
public class RectificationItemInfo implements Serializable {
    public String PkRedoBill;
    public String PkBill;
    public String ProjectName;
    public String QuestionType;
    public String Content;
    public String Standard;
    public String EndDate;
    public String Score;
    public String Scorer;
    public String IsOver;
    /** 1 未处理（待整改），0 已处理（待复核），2 已审核 */
    public String State;
    /**
     * Display text for State; the list shows this rather than the numeric code.
     */
    public String StateName;
    public String CreateTime;
    public String RedoContent;
    /** 当前用户可做的事：submit 填整改，check 复核，空为只看 */
    public String Action;
    public List<String> CheckImages;
    public List<String> RedoImages;
}
