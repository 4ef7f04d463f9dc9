// Stand-in backend: approvals, weekly plans, queries and work reporting.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class PlanHandlers {

    static final String WR = "/LsInterfaceServer/workreport/";

    private PlanHandlers() {
    }

    static void register(StandInServer s) {
        s.route(WR + "queryworkreportlist", PlanHandlers::reportList);
        s.route(WR + "addworkreport", PlanHandlers::addReport);
        s.route(WR + "submitworkreport", PlanHandlers::submitReport);
        s.route(WR + "queryworkreprtdetails", PlanHandlers::reportDetail);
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
