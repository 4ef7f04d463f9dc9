/*
 * Builds the option groups shown by NewInspectionSelectorPopupWindow for two lists, the inspection
 * task list and the exception list, each as a list of groups whose items carry a label and a
 * selected flag. The constructor fills both from the same input, or from built-in defaults when
 * that input is null or empty; in the defaults the first item of every group starts selected.
 * setRightContent maps a header label to one group by its position and passes that group to the
 * popup. Because of this, the order in which groups are added must match the indexes read there.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;

import java.util.ArrayList;
import java.util.List;

    /**
     * Holds mutable state in two public fields. Callers may read or edit the groups directly, and
     * a later init call replaces their contents.
     */
    public class NewInspectionSelectUtils {
        //新巡检  巡检任务 的类别 内容
        public List<List<NewInspectionSelectContent>> inspectionBillSelectContents = new ArrayList<>();
        //新巡检  异常管理 的类别 内容
        public List<List<NewInspectionSelectContent>> inspectionMissBillselectContents = new ArrayList<>();

        /**
         * Both fields are filled from the same needData. When it is non-empty, addAll copies only
         * the references to its inner lists. Indexes 0 to 3 of both fields then point at the same
         * group objects, so a change to a flag through one field shows through the other.
         */
        public NewInspectionSelectUtils(List<List<NewInspectionSelectContent>> needData) {
            initDataInspectionBill(needData);
            initDataInspectionMissBill(needData);
        }

        //新巡检 异常管理的数据
        public void initDataInspectionMissBill(List<List<NewInspectionSelectContent>> needData) {
            // Clearing first makes a repeated call replace the groups instead of appending after
            // the old ones, which would shift every index setRightContent relies on.
            inspectionMissBillselectContents.clear();
            // Supplied data is used as given, with no check on group count. If it has fewer than
            // four groups, setRightContent will throw IndexOutOfBoundsException when a later index
            // is requested.
            if (needData != null && needData.size() > 0) {
                inspectionMissBillselectContents.addAll(needData);
            } else {
                // The default has four groups, in this order: 3 status items, 4 category items, 2
                // type items and 5 date items. In each group only the first item is marked
                // selected.
                List<NewInspectionSelectContent> taskStartList = new ArrayList<>();
                NewInspectionSelectContent nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskStartList.add(nisc);
                NewInspectionSelectContent nisc1 = new NewInspectionSelectContent();
                nisc1.isSelect = false;
                nisc1.itemName = "已处理";
                taskStartList.add(nisc1);
                NewInspectionSelectContent nisc2 = new NewInspectionSelectContent();
                nisc2.isSelect = false;
                nisc2.itemName = "未处理";
                taskStartList.add(nisc2);
                // This becomes index 0, which setRightContent returns for the label "状态".
                inspectionMissBillselectContents.add(taskStartList);
                //Tab  纵向第二栏(类别)
                List<NewInspectionSelectContent> taskCheckTypeList = new ArrayList<>();
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskCheckTypeList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "漏检";
                taskCheckTypeList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "时长异常";
                taskCheckTypeList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "点位异常";
                taskCheckTypeList.add(nisc);
                // Index 1, read for the label "类别".
                inspectionMissBillselectContents.add(taskCheckTypeList);

                // Index 2, read for "类型". Unlike the other default groups, it has no "全部" entry,
                // so its first item is the default choice.
                List<NewInspectionSelectContent> taskIsOrderList = new ArrayList<>();
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "待我处理";
                taskIsOrderList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "我提交";
                taskIsOrderList.add(nisc);
                inspectionMissBillselectContents.add(taskIsOrderList);

                // Index 3, read for "日期". It holds the "全部" entry followed by four date ranges,
                // from "本日" up to "本年".
                List<NewInspectionSelectContent> taskRoadList = new ArrayList<>();
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskRoadList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "本日";
                taskRoadList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "本周";
                taskRoadList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "本月";
                taskRoadList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "本年";
                taskRoadList.add(nisc);
                inspectionMissBillselectContents.add(taskRoadList);
            }
        }

        //巡检任务的数据
        public void initDataInspectionBill(List<List<NewInspectionSelectContent>> needData) {
            // As in the exception list, clearing first keeps the five group indexes stable across
            // repeated calls.
            inspectionBillSelectContents.clear();
            if (needData != null && needData.size() > 0) {
                inspectionBillSelectContents.addAll(needData);
            } else {
                //横向第1栏（状态）
                List<NewInspectionSelectContent> taskStatusList = new ArrayList<>();
                NewInspectionSelectContent nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskStatusList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "未开始";
                taskStatusList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "进行中";
                taskStatusList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "已完成";
                taskStatusList.add(nisc);
                // Index 0, read for the label "完成状态".
                inspectionBillSelectContents.add(taskStatusList);

                //横向第2栏（巡检类别）
                List<NewInspectionSelectContent> taskCheckTypeList = new ArrayList<>();
                // The category group holds only the selected "全部" entry in the defaults.
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskCheckTypeList.add(nisc);

                inspectionBillSelectContents.add(taskCheckTypeList);

                //横向第3栏（项目名称）
                List<NewInspectionSelectContent> taskProjectNameList = new ArrayList<>();
                // Index 2, for "项目名称". It has a single default entry, like the category and route
                // groups.
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskProjectNameList.add(nisc);

                inspectionBillSelectContents.add(taskProjectNameList);

                //横向第4栏（是否有序）
                List<NewInspectionSelectContent> taskIsOrderList = new ArrayList<>();
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskIsOrderList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "是";
                taskIsOrderList.add(nisc);
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = false;
                nisc.itemName = "否";
                taskIsOrderList.add(nisc);
                // Index 3, read for "是否有序". It offers "全部", "是" and "否", with "全部" selected.
                inspectionBillSelectContents.add(taskIsOrderList);


                //横向第5栏（巡检路线）
                List<NewInspectionSelectContent> taskRoadList = new ArrayList<>();
                // Index 4, for "巡检路线". It is the last group, so supplied data needs five groups
                // for this label to resolve.
                nisc = new NewInspectionSelectContent();
                nisc.isSelect = true;
                nisc.itemName = "全部";
                taskRoadList.add(nisc);
                inspectionBillSelectContents.add(taskRoadList);
            }
        }

        /**
         * Resolves seleStr against nine fixed labels. The first five index the task groups and the
         * last four index the exception groups. For example, "类型" yields the exception group at
         * index 2.
         */
        public void setRightContent(NewInspectionSelectorPopupWindow newInspectionSelectorPopupWindow, String seleStr) {
            // Stays null when seleStr matches none of the labels.
            List<NewInspectionSelectContent> rightContent = null;

            // Calling equals on the literal means a null seleStr matches nothing instead of
            // throwing.
            if ("完成状态".equals(seleStr)) {
                rightContent = inspectionBillSelectContents.get(0);
            } else if ("巡检类别".equals(seleStr)) {
                rightContent = inspectionBillSelectContents.get(1);
            } else if ("项目名称".equals(seleStr)) {
                rightContent = inspectionBillSelectContents.get(2);
            } else if ("是否有序".equals(seleStr)) {
                rightContent = inspectionBillSelectContents.get(3);
            } else if ("巡检路线".equals(seleStr)) {
                rightContent = inspectionBillSelectContents.get(4);
            } else if ("状态".equals(seleStr)) {
                rightContent = inspectionMissBillselectContents.get(0);
            } else if ("类别".equals(seleStr)) {
                rightContent = inspectionMissBillselectContents.get(1);
            } else if ("类型".equals(seleStr)) {
                rightContent = inspectionMissBillselectContents.get(2);
            } else if ("日期".equals(seleStr)) {
                rightContent = inspectionMissBillselectContents.get(3);
            }
            // The popup receives the group list itself, not a copy, so selection changes made
            // there land in this object's fields. On an unmatched label it receives null.
            newInspectionSelectorPopupWindow.setRightContent(rightContent);
        }
    }
