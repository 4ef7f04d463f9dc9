// Stand-in backend: approvals, weekly plans, queries and work reporting.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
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
        if (end.compareTo(text(w, "workstarttime")) < 0) {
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
