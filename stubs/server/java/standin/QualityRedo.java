// Stand-in backend: quality rectification (redo) bills: list, rectify, recheck, history.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class QualityRedo {

    static final String PS = QualityHandlers.PS;
    private static final String[] STATE_NAMES = {"已处理", "未处理", "已审核"};

    private QualityRedo() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryQualityRedoBillList", QualityRedo::list);
        s.route(PS + "finishQualityRedoBill", QualityRedo::finish);
        s.route(PS + "approveQualityRedoBill", QualityRedo::approve);
        s.route(PS + "qualityRedoBillDetailsByPK", QualityRedo::detail);
    }

    /** Bills I must rectify (ListType 0) or that I raised and recheck (1), by state (3 = all) and period; or those of one check bill. */
    private static JsonElement list(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String me = user.get("userid").getAsString();
        String pkBill = r.param("Pk_bill");
        JsonArray rows = new JsonArray();
        for (JsonElement e : bills(srv)) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("accountcode").equals(user.get("accountcode"))) {
                continue;
            }
            if (pkBill != null) {
                if (!pkBill.equals(b.get("pk_bill").getAsString())) {
                    continue;
                }
            } else {
                String who = "1".equals(r.param("ListType")) ? "checker" : "solver";
                String state = r.param("TypeState");
                String project = r.param("Pk_project");
                if (!me.equals(b.get(who).getAsString())
                        || (!"3".equals(state) && !b.get("state").getAsString().equals(state))
                        || (project != null && !project.isEmpty() && !project.equals(b.get("pk_project").getAsString()))
                        || !QualityHandlers.inPeriod(created(b), r.param("DateType"))) {
                    continue;
                }
            }
            rows.add(row(srv, b, me));
        }
        return Json.state(0, "", QualityHandlers.page(rows, r, pkBill != null ? 0 : 1));
    }

    /** The responsible person reports the rectification: the bill waits for recheck. */
    private static JsonElement finish(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = Json.find(bills(srv), "pk_redobill", String.valueOf(r.param("pk_redobill")));
        if (user == null || bill == null) {
            return Json.state(4, "整改单不存在");
        }
        if (!bill.get("solver").equals(user.get("userid")) || !"1".equals(bill.get("state").getAsString())) {
            return Json.state(4, "该整改单不在你的待整改中");
        }
        String content = r.param("RedoContent");
        if (content == null || content.trim().isEmpty()) {
            return Json.state(4, "请填写整改情况");
        }
        bill.addProperty("state", "0");
        bill.addProperty("redoContent", content.trim());
        record(srv, bill, user, "提交整改", content.trim());
        return Json.state(0, "");
    }

    /** The checker passes the rectification or sends it back. */
    private static JsonElement approve(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = Json.find(bills(srv), "pk_redobill", String.valueOf(r.param("pk_redobill")));
        if (user == null || bill == null) {
            return Json.state(4, "整改单不存在");
        }
        if (!bill.get("checker").equals(user.get("userid")) || !"0".equals(bill.get("state").getAsString())) {
            return Json.state(4, "该整改单不在你的待复核中");
        }
        String result = r.param("CheckResult");
        if (!"通过".equals(result) && !"不通过".equals(result)) {
            return Json.state(4, "请选择复核结果");
        }
        bill.addProperty("state", "通过".equals(result) ? "2" : "1");
        String way = r.param("CheckWay") == null || r.param("CheckWay").isEmpty() ? "" : r.param("CheckWay") + "，";
        record(srv, bill, user, "复核" + result, way + (r.param("Opinion") == null ? "" : r.param("Opinion")));
        return Json.state(0, "");
    }

    /** A bill with its history, or one history entry as the bill stood then. */
    private static JsonElement detail(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String pk = String.valueOf(r.param("pk_redobill"));
        String me = user.get("userid").getAsString();
        for (JsonElement e : bills(srv)) {
            JsonObject b = e.getAsJsonObject();
            JsonArray history = b.getAsJsonArray("history");
            JsonObject out = new JsonObject();
            if (pk.equals(b.get("pk_redobill").getAsString())) {
                out.add("Bill", row(srv, b, me));
                JsonArray list = new JsonArray();
                for (JsonElement h : history) {
                    JsonObject item = h.getAsJsonObject().deepCopy();
                    item.remove("snapshot");
                    list.add(item);
                }
                out.add("HistoryApproveData", list);
                return Json.state(0, "", out);
            }
            JsonObject h = Json.find(history, "pk_redobill", pk);
            if (h != null) {
                JsonObject then = h.getAsJsonObject("snapshot").deepCopy();
                then.addProperty("Action", "");
                out.add("Bill", then);
                out.add("HistoryApproveData", new JsonArray());
                return Json.state(0, "", out);
            }
        }
        return Json.state(4, "整改单不存在");
    }

    private static void record(StandInServer srv, JsonObject bill, JsonObject user, String result, String opinion) {
        JsonArray history = bill.getAsJsonArray("history");
        JsonObject h = new JsonObject();
        h.addProperty("pk_redobill", bill.get("pk_redobill").getAsString() + "-" + (history.size() + 1));
        h.addProperty("ApproveTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        h.add("ApprovePerson", user.get("name"));
        h.addProperty("ApproveResult", result);
        h.addProperty("Opinion", opinion);
        h.add("snapshot", row(srv, bill, ""));
        history.add(h);
    }

    private static JsonObject row(StandInServer srv, JsonObject b, String me) {
        JsonObject row = new JsonObject();
        row.add("PkRedoBill", b.get("pk_redobill"));
        row.add("PkBill", b.get("pk_bill"));
        row.add("ProjectName", b.get("projectName"));
        row.add("QuestionType", b.get("questionType"));
        row.add("Content", b.get("content"));
        row.add("Standard", b.get("standard"));
        String end = LocalDate.now().plusDays(b.get("endInDays").getAsInt()).toString();
        row.addProperty("EndDate", end);
        row.add("Score", b.get("score"));
        JsonObject solver = Json.find(srv.data.getAsJsonArray("users"), "userid", b.get("solver").getAsString());
        row.add("Scorer", solver == null ? null : solver.get("name"));
        row.addProperty("IsOver", b.get("endInDays").getAsInt() < 0 && !"2".equals(b.get("state").getAsString()) ? "是" : "否");
        String state = b.get("state").getAsString();
        row.addProperty("State", state);
        row.addProperty("StateName", STATE_NAMES[Integer.parseInt(state)]);
        row.addProperty("CreateTime", created(b));
        row.add("RedoContent", b.get("redoContent"));
        String action = "";
        if ("1".equals(state) && me.equals(b.get("solver").getAsString())) {
            action = "submit";
        } else if ("0".equals(state) && me.equals(b.get("checker").getAsString())) {
            action = "check";
        }
        row.addProperty("Action", action);
        row.add("CheckImages", b.get("checkImages"));
        row.add("RedoImages", b.get("redoImages"));
        return row;
    }

    private static String created(JsonObject b) {
        return LocalDate.now().minusDays(b.get("createdDaysAgo").getAsInt()) + " 10:00:00";
    }

    private static JsonArray bills(StandInServer srv) {
        JsonArray bills = srv.data.getAsJsonArray("qualityRedoBills");
        return bills == null ? new JsonArray() : bills;
    }

    /** A rectification raised by an uploaded check: the chosen person must rectify it, the uploader rechecks it. */
    static void raise(StandInServer srv, JsonObject user, JsonObject check, String pkCheckBill) {
        JsonObject redo = check.getAsJsonObject("Redo");
        JsonObject solver = null;
        for (JsonElement e : srv.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (redo != null && (u.get("name").getAsString().equals(QualityHandlers.str(redo.get("SolverName")))
                    || (u.has("mobile") && u.get("mobile").getAsString().equals(QualityHandlers.str(redo.get("SolverPhone")))))) {
                solver = u;
            }
        }
        JsonObject std = Json.find(srv.data.getAsJsonArray("qualityStandards"), "pk_std", String.valueOf(QualityHandlers.str(check.get("Pk_std"))));
        JsonArray bills = srv.data.getAsJsonArray("qualityRedoBills");
        JsonObject b = new JsonObject();
        b.addProperty("pk_redobill", String.format("RB%04d", bills.size() + 1));
        b.addProperty("pk_bill", pkCheckBill);
        b.add("accountcode", user.get("accountcode"));
        b.add("pk_project", check.get("Pk_project"));
        b.addProperty("projectName", "阳光花园");
        b.add("questionType", redo == null ? null : redo.get("QuestionType"));
        b.add("content", check.get("CheckContent"));
        b.addProperty("standard", std == null ? "" : std.get("code").getAsString() + " " + std.get("norm").getAsString());
        b.add("solver", solver == null ? user.get("userid") : solver.get("userid"));
        b.add("checker", user.get("userid"));
        b.addProperty("state", "1");
        b.addProperty("createdDaysAgo", 0);
        int endIn = 0;
        try {
            endIn = (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(QualityHandlers.str(redo.get("EndDate"))));
        } catch (RuntimeException ignored) {
            // no usable date: due today
        }
        b.addProperty("endInDays", endIn);
        b.add("score", redo == null ? null : redo.get("Score"));
        b.add("redoContent", null);
        b.add("checkImages", new JsonArray());
        b.add("redoImages", new JsonArray());
        b.add("history", new JsonArray());
        bills.add(b);
    }
}
