/*
 * Builds option lists for filter grids: each method returns a new ArrayList, so callers may change
 * items without affecting other lists, and every list starts with "全部", each GridItem made from
 * the same label twice and false.
 */
package com.taldarex.wuye.Utils;

import com.taldarex.wuye.V2.ehs.bean.GridItem;

import java.util.ArrayList;
import java.util.List;

public class GridItemUtil {

    /**
     * Three options, "全部" then the unfinished and finished states.
     */
    public static List<GridItem> accidentState(){
        List<GridItem> list=new ArrayList<>();
        list.add(new GridItem("全部","全部",false));
        list.add(new GridItem("未完成","未完成",false));
        list.add(new GridItem("已完成","已完成",false));
        return list;
    }

    /**
     * Six options covering the review stages from free through finished-and-reviewed.
     */
    public static List<GridItem> speciaState(){
        List<GridItem> list=new ArrayList<>();
        list.add(new GridItem("全部","全部",false));
        list.add(new GridItem("自由","自由",false));
        list.add(new GridItem("待审核","待审核",false));
        list.add(new GridItem("未完成","未完成",false));
        list.add(new GridItem("完成待审核","完成待审核",false));
        list.add(new GridItem("完成已审核","完成已审核",false));
        return list;
    }

    /**
     * Four options for the user's own records.
     */
    public static List<GridItem> speciaMineState() {
        List<GridItem> list = new ArrayList<>();
        list.add(new GridItem("全部","全部",false));
        list.add(new GridItem("未完工","未完工",false));
        list.add(new GridItem("已完成","已完成",false));
        list.add(new GridItem("已审核","已审核",false));
        return list;
    }

    /**
     * Six route and point types shown on the map filter.
     */
    public static List<GridItem> lineType() {
        List<GridItem> list = new ArrayList<>();
        list.add(new GridItem("全部","全部",false));
        list.add(new GridItem("人员轨迹","人员轨迹",false));
        list.add(new GridItem("巡检实际路线","巡检实际路线",false));
        list.add(new GridItem("工单点位","工单点位",false));
        list.add(new GridItem("巡检业务路线","巡检业务路线",false));
        list.add(new GridItem("工作上报","工作上报",false));
        return list;
    }

}
