// Stand-in backend: EHS projects, accident events, special work permits and contingency plans.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.SiteHandlers.EHS;
import static standin.SiteHandlers.arr;
import static standin.SiteHandlers.empty;
import static standin.SiteHandlers.filter;
import static standin.SiteHandlers.pick;
import static standin.SiteHandlers.str;

final class SiteEhs {

    private SiteEhs() {
    }

    static void register(StandInServer s) {
        s.route(EHS + "queryprojectinfo", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject out = new JsonObject();
            out.add("projectDetail", filter(arr(srv, "ehsProjects"), user, o -> true));
            return Json.state(0, "", out);
        });
        s.route(EHS + "queryAccidentType", (r, srv) -> {
            JsonObject out = new JsonObject();
            out.add("typeDetail", arr(srv, "accidentTypes"));
            return Json.user(srv, r) == null ? SiteHandlers.noUser() : Json.state(0, "", out);
        });
        s.route(EHS + "queryAccidentEvent", SiteEhs::accidents);
        s.route(EHS + "queryAccidentEventDetail", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject a = Json.find(arr(srv, "accidents"), "pk_accidentevent", String.valueOf(r.param("pk_accidentevent")));
            if (user == null || a == null) {
                return Json.state(4, user == null ? "用户不存在" : "事件不存在");
            }
            JsonObject data = a.deepCopy();
            data.addProperty("show_button", "已完成".equals(str(a, "is_finish")) ? "N" : "Y");
            JsonObject out = new JsonObject();
            out.add("data", data);
            return Json.state(0, "", out);
        });
        s.route(EHS + "addAccidentEvent", SiteEhs::addAccident);
        s.route(EHS + "finishAccidentEvent", (r, srv) -> {
            JsonObject a = Json.find(arr(srv, "accidents"), "pk_accidentevent", String.valueOf(r.param("pk_accidentevent")));
            if (Json.user(srv, r) == null || a == null) {
                return Json.state(4, "事件不存在");
            }
            if ("已完成".equals(str(a, "is_finish"))) {
                return Json.state(4, "事件已完成");
            }
            for (String k : new String[]{"reform_measure", "reason_analysis", "finish_situation", "dispose_opinion"}) {
                a.addProperty(k, r.param(k));
            }
            a.addProperty("is_finish", "已完成");
            a.addProperty("finish_date", SiteHandlers.now("yyyy-MM-dd"));
            return Json.state(0, "");
        });
        s.route(EHS + "queryspecialworktype", (r, srv) -> list(srv, r, "specialWorkTypes"));
        s.route(EHS + "querysafetyduty", (r, srv) -> list(srv, r, "safetyDuties"));
        s.route(EHS + "queryspecialworktypeauditor", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject type = Json.find(arr(srv, "specialWorkTypes"), "pk_datadictionary", String.valueOf(r.param("pk_datadictionary")));
            JsonObject out = new JsonObject();
            out.add("data", type == null ? new JsonArray() : type.getAsJsonArray("auditors"));
            return Json.state(0, "", out);
        });
        s.route(EHS + "querySpecialWork", SiteEhs::specialWorks);
        s.route(EHS + "querySpecialWorkDetail", (r, srv) -> {
            JsonObject w = Json.find(arr(srv, "specialWorks"), "pk_specialwork", String.valueOf(r.param("pk_specialwork")));
            if (Json.user(srv, r) == null || w == null) {
                return Json.state(4, "作业不存在");
            }
            JsonObject out = w.deepCopy();
            out.addProperty("show_button", "完成已审核".equals(str(w, "finish_state")) ? "N" : "Y");
            return Json.state(0, "", out);
        });
        s.route(EHS + "addspecialwork", SiteEhs::saveSpecialWork);
        s.route(EHS + "finishauditspecialwork", SiteEhs::changeState);
        s.route(EHS + "queryContingencyPlan", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonArray projects = new JsonArray();
            for (JsonElement e : filter(arr(srv, "ehsProjects"), user, o -> true)) {
                JsonObject p = new JsonObject();
                p.add("pk_project", e.getAsJsonObject().get("PkProject"));
                p.add("project_name", e.getAsJsonObject().get("ProjectName"));
                projects.add(p);
            }
            String project = r.param("pk_project");
            String project0 = empty(project) && projects.size() > 0 ? str(projects.get(0).getAsJsonObject(), "pk_project") : project;
            JsonArray plans = filter(arr(srv, "contingencyPlans"), user, o -> str(o, "pk_project").equals(project0)
                    && (empty(r.param("pk_onetype")) || str(o, "pk_onetype").equals(r.param("pk_onetype")))
                    && (empty(r.param("pk_accidenttype")) || str(o, "pk_accidenttype").equals(r.param("pk_accidenttype"))));
            JsonObject paged = SiteHandlers.page(plans, r.param("page"), r.param("pageSize"), "details");
            JsonArray details = new JsonArray();
            for (JsonElement e : paged.getAsJsonArray("details")) {
                details.add(pick(e.getAsJsonObject(), "pk_contingencyplan", "plan_name", "type_name"));
            }
            JsonObject out = new JsonObject();
            out.add("projectDetail", projects);
            out.add("details", details);
            return Json.state(0, "", out);
        });
        s.route(EHS + "queryContingencyPlanDetailByPk", (r, srv) -> {
            JsonObject plan = Json.find(arr(srv, "contingencyPlans"), "pk_contingencyplan", String.valueOf(r.param("pk_contingencyplan")));
            if (Json.user(srv, r) == null || plan == null) {
                return Json.state(4, "预案不存在");
            }
            return Json.state(0, "", pick(plan, "type_name", "datas"));
        });
    }

    private static JsonElement list(StandInServer srv, StandInServer.Received r, String table) {
        if (Json.user(srv, r) == null) {
            return SiteHandlers.noUser();
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(srv, table)) {
            JsonObject o = e.getAsJsonObject();
            if (empty(r.param("pk_project")) || !o.has("pk_project") || str(o, "pk_project").equals(r.param("pk_project"))) {
                data.add(pick(o, "pk_datadictionary", "pk_safetyduty", "name"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Json.state(0, "", out);
    }

    /** Events of a project, filtered by type, date range and state ("my_finish" Y: the user's own). */
    private static JsonElement accidents(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        String state = r.param("finish_state");
        JsonArray rows = filter(arr(srv, "accidents"), user, a -> str(a, "pk_project").equals(r.param("pk_project"))
                && (empty(r.param("pk_onetype")) || str(a, "pk_onetype").equals(r.param("pk_onetype")))
                && (empty(r.param("pk_accidenttype")) || str(a, "pk_accidenttype").equals(r.param("pk_accidenttype")))
                && (empty(r.param("from_date")) || str(a, "accident_date").compareTo(r.param("from_date")) >= 0)
                && (empty(r.param("to_date")) || str(a, "accident_date").substring(0, 10).compareTo(r.param("to_date")) <= 0)
                && (empty(state) || "全部".equals(state) || str(a, "is_finish").equals(state))
                && (!"Y".equals(r.param("my_finish")) || str(a, "creator").equals(str(user, "userid"))));
        JsonObject page = SiteHandlers.page(rows, r.param("page"), r.param("pageSize"), "datas");
        JsonArray datas = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("datas")) {
            JsonObject item = pick(e.getAsJsonObject(), "pk_accidentevent", "accidenttype", "accident_date", "accident_address", "is_finish");
            item.addProperty("show_button", "已完成".equals(str(item, "is_finish")) ? "N" : "Y");
            datas.add(item);
        }
        page.add("datas", datas);
        return Json.state(0, "", page);
    }

    private static JsonElement addAccident(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonObject type = null;
        for (JsonElement e : arr(srv, "accidentTypes")) {
            JsonObject t = Json.find(e.getAsJsonObject().getAsJsonArray("child"), "pk_accidenttype", String.valueOf(r.param("pk_accidenttype")));
            if (t != null) {
                type = t.deepCopy();
                type.add("pk_onetype", e.getAsJsonObject().get("pk_onetype"));
            }
        }
        if (type == null || empty(r.param("accident_date")) || empty(r.param("accident_address"))) {
            return Json.state(4, type == null ? "请选择事故类型" : "事故时间和地点不能为空");
        }
        JsonElement bruise = SiteHandlers.parseJson(r.param("detail_bruise"));
        JsonElement torts = SiteHandlers.parseJson(r.param("detail_torts"));
        JsonElement measures = SiteHandlers.parseJson(r.param("measures"));
        if (bruise == null || torts == null || measures == null) {
            return Json.state(4, "数据格式错误");
        }
        JsonArray rows = arr(srv, "accidents");
        JsonObject project = Json.find(arr(srv, "ehsProjects"), "PkProject", String.valueOf(r.param("pk_project")));
        JsonObject a = new JsonObject();
        a.addProperty("pk_accidentevent", SiteHandlers.newId(rows, "AE"));
        a.add("accountcode", user.get("accountcode"));
        a.addProperty("pk_project", r.param("pk_project"));
        a.add("pk_org", project == null ? null : project.get("pk_org"));
        a.add("pk_onetype", type.get("pk_onetype"));
        a.add("pk_accidenttype", type.get("pk_accidenttype"));
        a.add("accidenttype", type.get("type_name"));
        for (String k : new String[]{"accident_date", "accident_address", "accident_pass", "intervene", "initial_conclusion", "push_pk_person"}) {
            a.addProperty(k, r.param(k));
        }
        a.addProperty("is_finish", "未完成");
        a.add("creator", user.get("userid"));
        a.add("detail_bruise", bruise);
        a.add("detail_torts", torts);
        a.add("measures", measures);
        a.add("billdocDetail", SiteHandlers.billdocs(srv, r));
        rows.add(a);
        return Json.state(0, "");
    }

    private static JsonElement specialWorks(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        String state = r.param("finish_state");
        boolean mine = "Y".equals(r.param("my_finish"));
        JsonArray rows = filter(arr(srv, "specialWorks"), user, w -> str(w, "pk_project").equals(r.param("pk_project"))
                && (empty(r.param("pk_worktype")) || str(w, "pk_worktype").equals(r.param("pk_worktype")))
                && (empty(r.param("from_date")) || str(w, "apply_work_date").compareTo(r.param("from_date")) >= 0)
                && (empty(r.param("to_date")) || str(w, "apply_work_date").substring(0, 10).compareTo(r.param("to_date")) <= 0)
                && (!mine || str(w, "creator").equals(str(user, "userid")))
                && (empty(state) || "全部".equals(state) || (mine ? mineState(str(w, "finish_state")) : str(w, "finish_state")).equals(state)));
        JsonObject page = SiteHandlers.page(rows, r.param("page"), r.param("pageSize"), "datas");
        JsonArray datas = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("datas")) {
            JsonObject item = pick(e.getAsJsonObject(), "pk_specialwork", "worktype", "work_detail", "proposer", "apply_work_date", "finish_state");
            item.addProperty("show_button", "完成已审核".equals(str(item, "finish_state")) ? "N" : "Y");
            datas.add(item);
        }
        page.add("datas", datas);
        return Json.state(0, "", page);
    }

    /** The "mine" filter's names for the states. */
    private static String mineState(String state) {
        return "完成待审核".equals(state) ? "已完成" : "完成已审核".equals(state) ? "已审核" : "未完工";
    }

    private static JsonElement saveSpecialWork(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonArray rows = arr(srv, "specialWorks");
        JsonObject w;
        if (!empty(r.param("pk_specialwork"))) {
            w = Json.find(rows, "pk_specialwork", r.param("pk_specialwork"));
            if (w == null || !"自由".equals(str(w, "finish_state"))) {
                return Json.state(4, w == null ? "作业不存在" : "只能修改自由态的作业");
            }
        } else {
            w = new JsonObject();
            w.addProperty("pk_specialwork", SiteHandlers.newId(rows, "SW"));
            w.add("accountcode", user.get("accountcode"));
            w.add("creator", user.get("userid"));
            w.add("billdocDetail", new JsonArray());
        }
        JsonObject type = Json.find(arr(srv, "specialWorkTypes"), "pk_datadictionary", String.valueOf(r.param("pk_datadictionary")));
        JsonObject duty = Json.find(arr(srv, "safetyDuties"), "pk_safetyduty", String.valueOf(r.param("pk_safetyduty")));
        JsonElement persons = SiteHandlers.parseJson(r.param("work_person"));
        if (type == null || empty(r.param("work_detail")) || persons == null) {
            return Json.state(4, type == null ? "请选择作业类型" : persons == null ? "数据格式错误" : "作业内容不能为空");
        }
        JsonObject project = Json.find(arr(srv, "ehsProjects"), "PkProject", String.valueOf(r.param("pk_project")));
        w.addProperty("pk_project", r.param("pk_project"));
        w.add("pk_org", project == null ? null : project.get("pk_org"));
        w.add("pk_worktype", type.get("pk_datadictionary"));
        w.add("worktype", type.get("name"));
        w.addProperty("pk_safetyduty", r.param("pk_safetyduty"));
        w.add("safetyduty", duty == null ? null : duty.get("name"));
        String[][] people = {{"apply_department", "apply_department"}, {"proposer", "proposer"}, {"safety_guardian", "safety_guardian"},
                {"work_department", "work_department"}, {"principal", "principal"}};
        for (String[] p : people) {
            String pk = r.param(p[0]);
            w.addProperty("pk_" + p[1], pk);
            w.addProperty(p[1], name(srv, pk));
        }
        for (String k : new String[]{"apply_date", "apply_work_date", "work_reason", "work_detail"}) {
            w.addProperty(k, r.param(k));
        }
        w.add("work_person", persons);
        w.getAsJsonArray("billdocDetail").addAll(SiteHandlers.billdocs(srv, r));
        w.addProperty("finish_state", "待审核");
        if (empty(r.param("pk_specialwork"))) {
            rows.add(w);
        }
        return Json.state(0, "");
    }

    /** A staff or department name for its key (the key itself when unknown). */
    private static String name(StandInServer srv, String pk) {
        // the contacts tables are the org tree and staff the app stores on the phone
        for (String table : new String[]{"orgs", "contactOrgs", "contactPersons"}) {
            if (srv.data.has(table)) {
                for (JsonElement e : arr(srv, table)) {
                    JsonObject o = e.getAsJsonObject();
                    String key = table.equals("contactOrgs") ? str(o, "pk_org") : table.equals("contactPersons") ? str(o, "pk_psn") : null;
                    if (String.valueOf(pk).equals(str(o, "pkOrg")) || String.valueOf(pk).equals(key)) {
                        return o.has("name") ? str(o, "name") : o.has("psnname") ? str(o, "psnname") : pk;
                    }
                }
            }
        }
        return pk;
    }

    /** 完成 / 审核 / 完工审核 move the permit on; a wrong step for its state is refused. */
    private static JsonElement changeState(StandInServer.Received r, StandInServer srv) {
        JsonObject w = Json.find(arr(srv, "specialWorks"), "pk_specialwork", String.valueOf(r.param("pk_specialwork")));
        if (Json.user(srv, r) == null || w == null) {
            return Json.state(4, "作业不存在");
        }
        String state = str(w, "finish_state");
        boolean pass = "Y".equals(r.param("result"));
        String next;
        switch (String.valueOf(r.param("operation"))) {
            case "审核":
                next = "待审核".equals(state) ? (pass ? "未完成" : "自由") : null;
                break;
            case "完成":
                next = "未完成".equals(state) ? "完成待审核" : null;
                break;
            case "完工审核":
                next = "完成待审核".equals(state) ? (pass ? "完成已审核" : "未完成") : null;
                break;
            default:
                next = null;
        }
        if (next == null) {
            return Json.state(4, "作业当前状态为" + state + "，不能" + r.param("operation"));
        }
        w.addProperty("finish_state", next);
        w.addProperty("opinion", r.param("opinion"));
        if (r.param("improve_opinion") != null) {
            w.addProperty("improve_opinion", r.param("improve_opinion"));
        }
        return Json.state(0, "");
    }
}
