/*
 * Both public builders grow a condition StringBuilder and an argument list in step, so every "?"
 * gets its value at the matching position, and toArray then packs them with the condition first.
 * fliterUseSql limits rows to the current user and an optional org, then adds asset conditions.
 * checkUseSql limits rows to the user, one stocktake and optionally a receiver, adds check and
 * claim state from the bean, and matches asset conditions through a subquery on fixedassetsitem.
 * The helpers appendOr and appendIn add a grouped OR or an IN list, and add nothing for empty
 * input.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the picks of FixedFilterActivity into LitePal where arrays: the condition first, then its
 * arguments.
 */
public class FixedFilterUtil {

    /**
     * 固定资产(FixedAssetsItem)的筛选条件; org 为调用方已限定的业务单元，可为空
     */
    public static String[] fliterUseSql(FixedFilterSelectBean bean, OrgOperatorBean org) {
        StringBuilder where = new StringBuilder("userid = ?");
        List<String> args = new ArrayList<>();
        // The first argument always binds the leading user-id placeholder, before any org or bean
        // argument.
        args.add(App.getMyApplication().getUserId_2());
        appendAssetConditions(bean, org, where, args);
        return toArray(where, args);
    }

    /**
     * 盘点明细(FixedCheckDetailsBean)的筛选条件: 某盘点单、可选的领取人，加上筛选页的盘点状态、领取状态，
     * 资产本身的条件通过 fixedassetsitem 子查询匹配
     */
    public static String[] checkUseSql(FixedFilterSelectBean bean, String pk_stocktake, String pk_receiver) {
        // The leading user and stocktake placeholders are why callers can read those arguments at
        // indexes 1 and 2 of the result.
        StringBuilder where = new StringBuilder("userid = ? and pk_stocktake = ?");
        List<String> args = new ArrayList<>();
        args.add(App.getMyApplication().getUserId_2());
        args.add(pk_stocktake);
        // A null receiver adds no receiver condition; an empty string instead matches only rows
        // whose receiver equals it.
        if (pk_receiver != null) {
            where.append(" and pk_receiver = ?");
            args.add(pk_receiver);
        }
        if (bean != null) {
            List<String> check = bean.checkSelectList;
            if (check != null && check.size() > 0) {
                List<String> parts = new ArrayList<>();
                for (String name : check) {
                    // Labels not listed here add no condition. For example, picking "盘点通过" and
                    // "未盘点" appends " and ((isPass = '2') or (((isFinish ...))))".
                    if ("盘点通过".equals(name)) {
                        parts.add("isPass = '2'");
                    } else if ("盘点不通过".equals(name)) {
                        parts.add("isPass = '1'");
                    } else if ("已盘点".equals(name)) {
                        parts.add("(isFinish = '2' or isstocktake = '已盘点')");
                    } else if ("未盘点".equals(name)) {
                        // This is the exact negation of "已盘点", with null handled explicitly
                        // because a comparison with null is never true in SQL.
                        parts.add("((isFinish is null or isFinish != '2') and (isstocktake is null or isstocktake != '已盘点'))");
                    }
                }
                appendOr(where, parts);
            }
            List<String> receiver = bean.receiverSelectList;
            // Only a single pick filters; choosing both or neither leaves claim state open.
            if (receiver != null && receiver.size() == 1) {
                if ("已领取".equals(receiver.get(0))) {
                    where.append(" and pk_receiver is not null and pk_receiver != ''");
                } else if ("未领取".equals(receiver.get(0))) {
                    where.append(" and (pk_receiver is null or pk_receiver = '')");
                }
            }
            // The asset conditions are built separately so their placeholders sit inside the
            // subquery; their arguments go after all the others because the subquery is appended
            // last.
            StringBuilder assetWhere = new StringBuilder("userid = ?");
            List<String> assetArgs = new ArrayList<>();
            assetArgs.add(App.getMyApplication().getUserId_2());
            appendAssetConditions(bean, null, assetWhere, assetArgs);
            // Only the bean's conditions can lengthen the base text, so a longer string means at
            // least one was added; otherwise the subquery is left out.
            if (assetWhere.length() > "userid = ?".length()) {
                where.append(" and pk_fixedasset in (select pk_fixedasset from fixedassetsitem where ")
                        .append(assetWhere).append(")");
                // The subquery's own user-id argument comes along, so a filtered array carries the
                // user id twice.
                args.addAll(assetArgs);
            }
        }
        return toArray(where, args);
    }

    private static void appendAssetConditions(FixedFilterSelectBean bean, OrgOperatorBean org,
                                              StringBuilder where, List<String> args) {
        // The org condition is added before the bean's picks; with a null bean it is the only one
        // added.
        if (org != null) {
            where.append(" and pk_org = ?");
            args.add(org.pkOrg);
        }
        if (bean == null) {
            return;
        }
        List<String> state = bean.stateSelectList;
        if (state != null && state.size() > 0) {
            List<String> parts = new ArrayList<>();
            for (String name : state) {
                // "无" matches a missing or empty state with no argument, and every other label is
                // bound as a value. appendOr wraps each part in its own parentheses, which keeps
                // the inner "or" grouped.
                if ("无".equals(name)) {
                    parts.add("usestate is null or usestate = ''");
                } else {
                    parts.add("usestate = ?");
                    args.add(name);
                }
            }
            appendOr(where, parts);
        }
        // Compared here against the use labels. In checkUseSql the same list is also compared
        // against the claim labels, and a single pick matches at most one of the two pairs.
        List<String> receiver = bean.receiverSelectList;
        if (receiver != null && receiver.size() == 1) {
            if ("已领用".equals(receiver.get(0))) {
                where.append(" and pk_psn is not null and pk_psn != ''");
            } else if ("未领用".equals(receiver.get(0))) {
                where.append(" and (pk_psn is null or pk_psn = '')");
            }
        }
        // Each list becomes an IN over its values, and a null or empty list adds nothing. Only the
        // most specific filled house level is used, in the order house, floor, building, project;
        // for example, a set pk_houses ignores pk_floor and the others.
        appendIn(where, args, "category_name", bean.categorySelectList);
        appendIn(where, args, "pk_org", bean.orgSelectList);
        // the deepest house level chosen
        if (!TextUtils.isEmpty(bean.pk_houses)) {
            where.append(" and pk_house = ?");
            args.add(bean.pk_houses);
        } else if (!TextUtils.isEmpty(bean.pk_floor)) {
            where.append(" and pk_floor = ?");
            args.add(bean.pk_floor);
        } else if (!TextUtils.isEmpty(bean.pk_build)) {
            where.append(" and pk_build = ?");
            args.add(bean.pk_build);
        } else if (!TextUtils.isEmpty(bean.pk_project)) {
            where.append(" and pk_project = ?");
            args.add(bean.pk_project);
        }
    }

    private static void appendIn(StringBuilder where, List<String> args, String column, List<String> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        where.append(" and ").append(column).append(" in (");
        // For example, values ["x","y"] for pk_org append " and pk_org in (?, ?)" and add x then
        // y.
        for (int i = 0; i < values.size(); i++) {
            where.append(i == 0 ? "?" : ", ?");
            args.add(values.get(i));
        }
        where.append(")");
    }

    private static void appendOr(StringBuilder where, List<String> parts) {
        if (parts.size() == 0) {
            return;
        }
        where.append(" and (");
        // For example, the parts ["a","b"] append " and ((a) or (b))".
        for (int i = 0; i < parts.size(); i++) {
            where.append(i == 0 ? "(" : " or (").append(parts.get(i)).append(")");
        }
        where.append(")");
    }

    private static String[] toArray(StringBuilder where, List<String> args) {
        // One slot more than the arguments; for example, two arguments give an array of three with
        // the condition at index 0.
        String[] result = new String[args.size() + 1];
        result[0] = where.toString();
        for (int i = 0; i < args.size(); i++) {
            result[i + 1] = args.get(i);
        }
        return result;
    }
}
