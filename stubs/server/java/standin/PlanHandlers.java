// Stand-in backend: approvals, weekly plans, queries and work reporting.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.time.format.DateTimeFormatter;

final class PlanHandlers {

    static final String WR = "/LsInterfaceServer/workreport/";
    static final String PS = StartHandlers.PS;

    private PlanHandlers() {
    }

    static void register(StandInServer s) {
        s.route(WR + "queryworkreportlist", PlanHandlers::reportList);
        s.route(WR + "addworkreport", PlanHandlers::addReport);
        s.route(WR + "submitworkreport", PlanHandlers::submitReport);
        s.route(WR + "queryworkreprtdetails", PlanHandlers::reportDetail);
        s.route(PS + "ApprovalListAction", PlanHandlers::approvalList);
        s.route(PS + "ApprovalDetailsAction", PlanHandlers::approvalDetail);
        s.route(PS + "approvalBillAddTime", PlanHandlers::approve);
        // plan dates are kept as days from the server's today
        for (JsonElement e : s.data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            plan.addProperty("expirationdate", LocalDate.now().plusDays(plan.get("dayOffset").getAsInt()).toString());
        }
        s.route(PS + "queryPlanReportBill_d", PlanHandlers::myPlans);
        s.route(PS + "updatePlanReportBill_d", PlanHandlers::updatePlan);
        s.route(PS + "queryplanrecord", PlanHandlers::concerns);
        s.route(PS + "queryplanrecordbypj", PlanHandlers::appraisals);
        s.route(PS + "updateplanrecord", PlanHandlers::appraise);
        s.route("/LsInterfaceServer/cxquery/queryxjaudit", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("xjAudits")) {
                if (text(e.getAsJsonObject(), "pk_taskbill").equals(r.param("pk_taskbill"))) {
                    data.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return Json.state(0, "", out);
        });
        s.route(PS + "queryplanereporttype", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.add("data", srv.data.getAsJsonArray("planTypes"));
            return Json.state(0, "", out);
        });
    }

    static final String[] PLAN_KEYS = {"pk_planreport", "pk_planreport_d", "title", "type", "standard", "content",
            "source_type", "add_prepared", "expirationdate", "finishtype", "finishdate", "finishcontent"};

    static JsonObject planRow(StandInServer srv, JsonObject plan) {
        JsonObject row = new JsonObject();
        for (String key : PLAN_KEYS) {
            row.add(key, plan.get(key));
        }
        row.add("name", Json.find(srv.data.getAsJsonArray("users"), "userid", text(plan, "userid")).get("name"));
        return row;
    }

    static JsonObject count(List<JsonObject> plans) {
        int finish = 0;
        for (JsonObject p : plans) {
            if ("已完成".equals(text(p, "finishtype"))) {
                finish++;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("finish", finish);
        c.addProperty("unfinish", plans.size() - finish);
        return c;
    }

    /** queryPlanReportBill_d: the user's plans due on endtime, and the unfinished ones overdue by then; counts for its day, week and month. */
    private static JsonElement myPlans(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        LocalDate day;
        int page;
        try {
            day = LocalDate.parse(r.param("endtime"));
            page = Integer.parseInt(r.param("page"));
        } catch (RuntimeException e) {
            return Json.state(2, "日期或页码不正确");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("plans")) {
            if (text(e.getAsJsonObject(), "userid").equals(user.get("userid").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        List<JsonObject> ofDay = new ArrayList<>();
        List<JsonObject> ofWeek = new ArrayList<>();
        List<JsonObject> ofMonth = new ArrayList<>();
        WeekFields week = WeekFields.ISO;
        for (JsonObject p : mine) {
            LocalDate due = LocalDate.parse(text(p, "expirationdate"));
            if (due.equals(day)) {
                ofDay.add(p);
            }
            if (due.getYear() == day.getYear() && due.get(week.weekOfWeekBasedYear()) == day.get(week.weekOfWeekBasedYear())) {
                ofWeek.add(p);
            }
            if (due.getYear() == day.getYear() && due.getMonth() == day.getMonth()) {
                ofMonth.add(p);
            }
            if (due.equals(day) || (due.isBefore(day) && "未完成".equals(text(p, "finishtype")))) {
                shown.add(p);
            }
        }
        int size = 10;
        JsonArray datas = new JsonArray();
        for (int i = page * size; i >= 0 && i < shown.size() && i < (page + 1) * size; i++) {
            datas.add(planRow(srv, shown.get(i)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("systemTime", LocalDate.now().toString());
        out.addProperty("totalpage", (shown.size() + size - 1) / size);
        out.add("datas", datas);
        out.add("dayCount", count(ofDay));
        out.add("weekCount", count(ofWeek));
        out.add("monthCount", count(ofMonth));
        JsonArray auditors = srv.data.getAsJsonObject("planAuditors").getAsJsonArray(user.get("userid").getAsString());
        out.add("auditPersons", auditors == null ? new JsonArray() : auditors);
        return Json.state(0, "", out);
    }

    /** updatePlanReportBill_d: the owner closes an unfinished plan item: 1 完成 (needs a target), 0 未达成, 2 已关闭. */
    private static JsonElement updatePlan(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject plan = Json.find(srv.data.getAsJsonArray("plans"), "pk_planreport_d", String.valueOf(r.param("pk_planreport_d")));
        if (plan == null || !text(plan, "userid").equals(user.get("userid").getAsString())) {
            return Json.state(2, "计划不存在");
        }
        if (!"未完成".equals(text(plan, "finishtype"))) {
            return Json.state(2, "该计划已处理");
        }
        String type = r.param("finishtype");
        String state = "1".equals(type) ? "已完成" : "0".equals(type) ? "未达成" : "2".equals(type) ? "已关闭" : null;
        if (state == null) {
            return Json.state(2, "处理类型不正确");
        }
        if (blank(r.param("finishcontent")) || ("1".equals(type) && blank(r.param("finishtarget")))) {
            return Json.state(2, "处理情况和完成指标不能为空");
        }
        plan.addProperty("finishtype", state);
        plan.addProperty("finishcontent", r.param("finishcontent"));
        plan.addProperty("finishtarget", r.param("finishtarget"));
        plan.addProperty("finishdate", now());
        return Json.state(0, "", Json.str("更新成功"));
    }

    /** queryplanrecord: the plans the user follows: yclwpj done but not appraised, ypj appraised, wcl not done yet. */
    private static JsonElement concerns(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String type = r.param("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("planRecords")) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject plan = Json.find(srv.data.getAsJsonArray("plans"), "pk_planreport_d", text(rec, "pk_planreport_d"));
            if (!text(rec, "userid").equals(user.get("userid").getAsString()) || plan == null) {
                continue;
            }
            boolean done = !"未完成".equals(text(plan, "finishtype"));
            boolean appraised = !blank(text(rec, "appraise"));
            if (("wcl".equals(type) && !done) || ("yclwpj".equals(type) && done && !appraised) || ("ypj".equals(type) && appraised)) {
                JsonObject row = planRow(srv, plan);
                row.add("pk_planrecord", rec.get("pk_planrecord"));
                out.add(row);
            }
        }
        return Json.state(0, "", out);
    }

    /** queryplanrecordbypj: the appraisals given to one plan item. */
    private static JsonElement appraisals(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("planRecords")) {
            JsonObject rec = e.getAsJsonObject();
            if (text(rec, "pk_planreport_d").equals(r.param("pk_planreport_d")) && !blank(text(rec, "appraise"))) {
                JsonObject row = new JsonObject();
                row.add("name", Json.find(srv.data.getAsJsonArray("users"), "userid", text(rec, "userid")).get("name"));
                for (String key : new String[]{"issatisfied", "appraise", "appraisetime"}) {
                    row.add(key, rec.get(key));
                }
                data.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Json.state(0, "", out);
    }

    /** updateplanrecord: the follower appraises a processed plan item once. */
    private static JsonElement appraise(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject rec = Json.find(srv.data.getAsJsonArray("planRecords"), "pk_planrecord", String.valueOf(r.param("pk_planrecord")));
        if (rec == null || !text(rec, "userid").equals(user.get("userid").getAsString())) {
            return Json.state(2, "关注记录不存在");
        }
        JsonObject plan = Json.find(srv.data.getAsJsonArray("plans"), "pk_planreport_d", text(rec, "pk_planreport_d"));
        if ("未完成".equals(text(plan, "finishtype"))) {
            return Json.state(2, "计划尚未处理，不能评价");
        }
        if (!blank(text(rec, "appraise"))) {
            return Json.state(2, "该计划已评价");
        }
        if (blank(r.param("appraise")) || !("Y".equals(r.param("issatisfied")) || "N".equals(r.param("issatisfied")))) {
            return Json.state(2, "评价内容不能为空");
        }
        rec.addProperty("issatisfied", r.param("issatisfied"));
        rec.addProperty("appraise", r.param("appraise"));
        rec.addProperty("appraisetime", now());
        return Json.state(0, "", Json.str("评价成功"));
    }

    /** The user id whose turn it is on an approval still 待审批, else null. */
    static String approverNow(JsonObject a) {
        int done = a.getAsJsonArray("history").size();
        JsonArray approvers = a.getAsJsonArray("approvers");
        return "待审批".equals(text(a, "state")) && done < approvers.size() ? approvers.get(done).getAsString() : null;
    }

    static JsonObject acted(JsonObject a, String userid) {
        return Json.find(a.getAsJsonArray("history"), "userid", userid);
    }

    /** ApprovalListAction: listType 1 = waiting for this user, 0 = already decided by this user. */
    private static JsonElement approvalList(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String me = user.get("userid").getAsString();
        boolean waiting = "1".equals(r.param("listType"));
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("approvals")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject mine = acted(a, me);
            if (waiting ? me.equals(approverNow(a)) : mine != null) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"pk_approval", "billno", "applyman", "applytime", "reason", "state", "apprtype"}) {
                    row.add(key, a.get(key));
                }
                row.addProperty("opinions", mine == null ? "" : text(mine, "opinion"));
                out.add(row);
            }
        }
        return Json.state(0, "", out);
    }

    /** ApprovalDetailsAction?pk_approval=: the approval's content, in the keys MoreApproveInfo reads. */
    private static JsonElement approvalDetail(StandInServer.Received r, StandInServer srv) {
        JsonObject a = Json.find(srv.data.getAsJsonArray("approvals"), "pk_approval", String.valueOf(r.param("pk_approval")));
        JsonObject out = new JsonObject();
        if (Json.user(srv, r) == null || a == null) {
            out.addProperty("stateCode", 1);
            out.addProperty("ErrorMsg", a == null ? "审批单不存在" : "用户不存在");
            return out;
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"reason", "addtime", "billtype", "imgFile", "auxiliaryItem"}) {
            result.add(key, a.get(key));
        }
        out.addProperty("stateCode", 0);
        out.addProperty("ErrorMsg", "");
        out.add("result", result);
        return out;
    }

    /** approvalBillAddTime: the current approver agrees (OperType 1, next level or 已通过) or rejects (2, 已驳回). */
    private static JsonElement approve(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject a = Json.find(srv.data.getAsJsonArray("approvals"), "pk_approval", String.valueOf(r.param("Pk_approval")));
        if (a == null) {
            return Json.state(2, "审批单不存在");
        }
        if (!user.get("userid").getAsString().equals(approverNow(a))) {
            return Json.state(2, "该审批已处理或不在您的审批环节");
        }
        if (!text(a, "apprtype").equals(r.param("ApprType"))) {
            return Json.state(2, "审批类型不符");
        }
        String oper = r.param("OperType");
        String opinion = r.param("Opinions") == null ? "" : r.param("Opinions").trim();
        if (!"1".equals(oper) && !"2".equals(oper)) {
            return Json.state(2, "审批操作不正确");
        }
        if ("2".equals(oper) && opinion.isEmpty()) {
            return Json.state(2, "驳回意见不能为空");
        }
        JsonObject step = new JsonObject();
        step.add("userid", user.get("userid"));
        step.addProperty("oper", oper);
        step.addProperty("opinion", opinion);
        step.addProperty("time", now());
        a.getAsJsonArray("history").add(step);
        if ("2".equals(oper)) {
            a.addProperty("state", "已驳回");
        } else if (a.getAsJsonArray("history").size() == a.getAsJsonArray("approvers").size()) {
            a.addProperty("state", "已通过");
        }
        return Json.state(0, "");
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** queryworkreportlist: the user's reports in one state ("全部": all), newest first, paged from 1. */
    private static JsonElement reportList(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(r.param("page"));
            size = Integer.parseInt(r.param("pageSize"));
        } catch (RuntimeException e) {
            return Json.state(2, "分页参数错误");
        }
        String state = r.param("billstate");
        JsonArray mine = new JsonArray();
        JsonArray all = srv.data.getAsJsonArray("workReports");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject w = all.get(i).getAsJsonObject();
            if (text(w, "userid").equals(user.get("userid").getAsString())
                    && ("全部".equals(state) || text(w, "billstate").equals(state))) {
                mine.add(w);
            }
        }
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) {
            JsonObject w = mine.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"pk_workreport", "staffname", "submittime", "workstarttime",
                    "workendtime", "workcontent", "workposition", "billstate"}) {
                row.add(key, w.get(key));
            }
            datas.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("datas", datas);
        return Json.state(0, "", out);
    }

    /** addworkreport (multipart): a new 未提交 report started now at the given place, with its photos. */
    private static JsonElement addReport(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        if (blank(r.param("workcontent")) || blank(r.param("workposition"))
                || blank(r.param("jingdu")) || blank(r.param("weidu"))) {
            return Json.state(2, "工作内容和位置不能为空");
        }
        JsonArray all = srv.data.getAsJsonArray("workReports");
        JsonObject w = new JsonObject();
        w.addProperty("pk_workreport", "WR" + (1000 + all.size() + 1));
        w.add("userid", user.get("userid"));
        w.add("staffname", user.get("name"));
        w.addProperty("orgname", user.get("workstation").getAsString());
        w.addProperty("deptname", user.get("workstation").getAsString());
        w.addProperty("submittime", now());
        w.addProperty("workstarttime", now());
        w.addProperty("workendtime", "");
        w.addProperty("workcontent", r.param("workcontent"));
        w.addProperty("workposition", r.param("workposition"));
        w.addProperty("jingdu", r.param("jingdu"));
        w.addProperty("weidu", r.param("weidu"));
        w.addProperty("memo", "");
        w.addProperty("billstate", "未提交");
        JsonArray docs = new JsonArray();
        if (r.files().containsKey("billdoc") && !blank(r.param("billdoc_name"))) {
            for (String name : r.param("billdoc_name").split(",")) {
                JsonObject doc = new JsonObject();
                doc.addProperty("srcfile", srv.baseUrl() + "/files/" + name);
                docs.add(doc);
            }
        }
        w.add("billdoc", docs);
        all.add(w);
        return Json.state(0, "", Json.str("添加成功"));
    }

    /** submitworkreport: closes the user's 未提交 report with the summary and end time. */
    private static JsonElement submitReport(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject w = Json.find(srv.data.getAsJsonArray("workReports"), "pk_workreport", r.param("pk_workreport"));
        if (w == null || !text(w, "userid").equals(user.get("userid").getAsString())) {
            return Json.state(2, "工作上报不存在");
        }
        if (!"未提交".equals(text(w, "billstate"))) {
            return Json.state(2, "该工作上报已提交");
        }
        String end = r.param("workendtime");
        if (blank(r.param("workcontent")) || blank(end)) {
            return Json.state(2, "工作总结和结束时间不能为空");
        }
        String start = text(w, "workstarttime"); // the picker gives whole minutes
        if (end.substring(0, Math.min(16, end.length())).compareTo(start.substring(0, Math.min(16, start.length()))) < 0) {
            return Json.state(2, "结束时间不能早于开始时间");
        }
        w.addProperty("workcontent", r.param("workcontent"));
        w.addProperty("workendtime", end);
        w.addProperty("memo", r.param("memo") == null ? "" : r.param("memo"));
        w.addProperty("submittime", now());
        w.addProperty("billstate", "已提交");
        return Json.state(0, "", Json.str("提交成功"));
    }

    /** queryworkreprtdetails: one report of the staff member. */
    private static JsonElement reportDetail(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject w = Json.find(srv.data.getAsJsonArray("workReports"), "pk_workreport", r.param("pk_workreport"));
        if (w == null || !text(w, "userid").equals(r.param("pk_staff"))) {
            return Json.state(2, "工作上报不存在");
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"staffname", "submittime", "orgname", "deptname", "workstarttime",
                "workendtime", "workcontent", "workposition", "memo", "billdoc"}) {
            out.add(key, w.get(key));
        }
        return Json.state(0, "", out);
    }
}
