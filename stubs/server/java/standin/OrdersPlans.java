// Stand-in backend: the week and month plan-edit screens and the more-works list (orders group).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

final class OrdersPlans {

    static final String PS = StartHandlers.PS;

    private OrdersPlans() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryPlanReportBill", OrdersPlans::plans);
        s.route(PS + "addPlanReportBill", OrdersPlans::addPlans);
    }

    private static LocalDate date(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s);
    }

    /** queryPlanReportBill: the user's plan items due from starttime to endtime (either may be empty), or of one plan bill; with the auditors. */
    private static JsonElement plans(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        LocalDate from, to;
        try {
            from = date(r.param("starttime"));
            to = date(r.param("endtime"));
        } catch (RuntimeException e) {
            return Json.state(2, "日期不正确");
        }
        String bill = r.param("pk_planreport") == null ? "" : r.param("pk_planreport");
        JsonArray datas = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            LocalDate due = LocalDate.parse(PlanHandlers.text(p, "expirationdate"));
            if (PlanHandlers.text(p, "userid").equals(user.get("userid").getAsString())
                    && (bill.isEmpty() ? (from == null || !due.isBefore(from)) && (to == null || !due.isAfter(to))
                    : bill.equals(PlanHandlers.text(p, "pk_planreport")))) {
                datas.add(PlanHandlers.planRow(srv, p));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("systemTime", LocalDate.now().toString());
        out.addProperty("totalpage", 1);
        out.add("datas", datas);
        JsonArray auditors = srv.data.getAsJsonObject("planAuditors").getAsJsonArray(user.get("userid").getAsString());
        out.add("auditPersons", auditors == null ? new JsonArray() : auditors);
        return Json.state(0, "", out);
    }

    /** addPlanReportBill: a week (1) or month (2) plan bill of new items, each due within the plan's period. */
    private static JsonElement addPlans(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String kind = "1".equals(r.param("type")) ? "周计划" : "2".equals(r.param("type")) ? "月计划" : null;
        LocalDate from, to;
        JsonArray items;
        try {
            from = LocalDate.parse(r.param("starttime"));
            to = LocalDate.parse(r.param("endtime"));
            items = JsonParser.parseString(r.param("datas")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(2, "计划数据有误");
        }
        if (kind == null || items.size() == 0) {
            return Json.state(2, "没有可提交的计划事项");
        }
        JsonArray plans = srv.data.getAsJsonArray("plans");
        JsonArray made = new JsonArray();
        String pk = String.format("PR9%03d", plans.size() + 1);
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            for (String key : new String[]{"title", "content", "standard", "type"}) {
                if (PlanHandlers.blank(PlanHandlers.text(in, key))) {
                    return Json.state(2, "计划事项的标题、内容、完成标准和类别不能为空");
                }
            }
            JsonObject type = Json.find(srv.data.getAsJsonArray("planTypes"), "pk_datadictionary", PlanHandlers.text(in, "type"));
            LocalDate due;
            try {
                due = LocalDate.parse(PlanHandlers.text(in, "expirationdate"));
            } catch (RuntimeException ex) {
                return Json.state(2, "截止时间不正确");
            }
            if (type == null) {
                return Json.state(2, "计划类别不存在");
            }
            if (due.isBefore(from) || due.isAfter(to)) {
                return Json.state(2, "截止时间不在" + from + "至" + to + "内");
            }
            JsonObject p = new JsonObject();
            p.addProperty("pk_planreport", pk);
            p.addProperty("pk_planreport_d", String.format("PD9%03d", plans.size() + made.size() + 1));
            p.add("userid", user.get("userid"));
            p.add("title", in.get("title"));
            p.add("type", type.get("name"));
            p.add("standard", in.get("standard"));
            p.add("content", in.get("content"));
            p.addProperty("source_type", kind);
            p.add("add_prepared", user.get("userid"));
            p.addProperty("expirationdate", due.toString());
            p.addProperty("finishtype", "未完成");
            p.addProperty("finishdate", "");
            p.addProperty("finishcontent", "");
            made.add(p);
        }
        plans.addAll(made);
        return Json.state(0, "", Json.str(pk));
    }
}
