/*
 * Holds the option lists for a filter popup and hands the matching list to the popup when a filter
 * title is chosen. The constructor either takes the caller's lists or builds four default lists,
 * each holding one pre-selected "all" item. setRightContent maps a filter title to one of four
 * slots (indices 0 to 3) and passes that list to the popup's right pane.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.utils;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.newInspection.weight.NewInspectionSelectorPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class NewMaintainSelectUtils {
    /**
     * Outer index is the filter slot used by setRightContent (0 to 3); each inner list holds that
     * slot's options.
     */
    public List<List<NewInspectionSelectContent>> maintainSelectContent = new ArrayList<>();   //工单选择弹框中的数据


    public NewMaintainSelectUtils(List<List<NewInspectionSelectContent>> data) {
        initDataInspectionBill(data);
    }

    /**
     * 初始化巡检单弹框数据
     */
    public void initDataInspectionBill(List<List<NewInspectionSelectContent>> data) {
        // Cleared first so that calling this again replaces the lists instead of appending to
        // them.
        maintainSelectContent.clear();
        // Non-empty input is used as given; setRightContent reads slots up to index 3, so the
        // caller's data should hold at least four inner lists.
        if (data != null && data.size() > 0){
            maintainSelectContent.addAll(data);
            return;
        }
        // Default slot 0: a single "all" option, already selected.
        List<NewInspectionSelectContent> messages = new ArrayList<>();
        NewInspectionSelectContent message = new NewInspectionSelectContent();
        message.itemName = "全部";
        message.isSelect = true;
        messages.add(message);
        maintainSelectContent.add(messages);

        List<NewInspectionSelectContent> messageList = new ArrayList<>();
        NewInspectionSelectContent messageType = new NewInspectionSelectContent();
        messageType.itemName = "全部";
        messageType.isSelect = true;
        messageList.add(messageType);
        maintainSelectContent.add(messageList);

        List<NewInspectionSelectContent> messages2 = new ArrayList<>();
        NewInspectionSelectContent messages2Item = new NewInspectionSelectContent();
        messages2Item.itemName = "全部";
        messages2Item.isSelect = true;
        messages2.add(messages2Item);
        maintainSelectContent.add(messages2);

        List<NewInspectionSelectContent> messages3 = new ArrayList<>();
        NewInspectionSelectContent messages3Item = new NewInspectionSelectContent();
        messages3Item.itemName = "全部";
        messages3Item.isSelect = true;
        messages3.add(messages3Item);
        maintainSelectContent.add(messages3);

    }


    /**
     * 设置弹框右边的数据
     */
    public void setRightContent(NewInspectionSelectorPopupWindow newInspectionSelectorPopupWindow,String filterTitleName) {
        // Two alternative titles share slot 0, and two other pairs of titles share slot 2.
        if ("保养类型".equals(filterTitleName) || "服务类型".equals(filterTitleName)) {
            newInspectionSelectorPopupWindow.setRightContent(maintainSelectContent.get(0));
        } else if ("项目名称".equals(filterTitleName)) {
            newInspectionSelectorPopupWindow.setRightContent(maintainSelectContent.get(1));
        } else if ("单据属性".equals(filterTitleName)) {
            newInspectionSelectorPopupWindow.setRightContent(maintainSelectContent.get(2));
        } else if ("单据状态".equals(filterTitleName)) {
            newInspectionSelectorPopupWindow.setRightContent(maintainSelectContent.get(3));
        } else if ("保养单状态".equals(filterTitleName) || "服务单状态".equals(filterTitleName)){
            newInspectionSelectorPopupWindow.setRightContent(maintainSelectContent.get(2));
        } else {
            // Unknown titles give the popup a null list.
            newInspectionSelectorPopupWindow.setRightContent(null);
        }
    }
}
