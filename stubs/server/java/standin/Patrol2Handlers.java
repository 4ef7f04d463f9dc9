// Stand-in backend: inspection bill detail, assigning or transferring a bill, missed-point notes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Patrol2Handlers {

    private static final String XJ = PatrolHandlers.XJ;
    private static final Map<String, String> MODULES = Map.of("gcxj", "app_0040", "baxj", "app_0042", "bjxj", "app_0043");

    private Patrol2Handlers() {
    }

    static void register(StandInServer s) {
        s.route(XJ + "queryexecutor", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_taskbill"));
            if (b == null) {
                return Json.state(4, "巡检单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                JsonObject p = e.getAsJsonObject();
                if (executor(p, u, b) && !p.get("userid").equals(b.get("owner"))) {
                    out.add(person(srv, p.get("userid").getAsString()));
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return Json.state(0, "", o);
        }));
        s.route(XJ + "addransferstaff", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_taskbill"));
            JsonObject to = Json.find(srv.data.getAsJsonArray("users"), "userid", String.valueOf(r.param("pk_user")));
            if (b == null) {
                return Json.state(4, "巡检单不存在");
            }
            if (to == null || !executor(to, u, b)) {
                return Json.state(4, "人员不存在");
            }
            if ("1".equals(r.param("type"))) {
                if (!b.get("owner").getAsString().isEmpty()) {
                    return Json.state(4, "该单已被领取");
                }
                b.add("owner", to.get("userid"));
                return Json.state(0, "");
            }
            if (!PatrolHandlers.id(u).equals(b.get("owner").getAsString()) || !b.get("transferto").getAsString().isEmpty()) {
                return Json.state(4, "该单不能转单");
            }
            b.add("transferto", to.get("userid"));
            JsonObject t = new JsonObject();
            t.add("pk_taskbill", b.get("pk_taskbill"));
            t.add("fapk", u.get("userid"));
            t.add("qpk", to.get("userid"));
            srv.data.getAsJsonArray("xjTransfers").add(t);
            return Json.state(0, "");
        }));
        s.route(XJ + "querybilldeatils1", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_taskbill"));
            return b == null ? Json.state(4, "巡检单不存在") : Json.state(0, "", detail(srv, b));
        }));
        StandInServer.Handler sync = s.handler(XJ + "synchronousbill1");
        s.route(XJ + "synchronousbill1", (r, srv) -> {
            JsonElement answer = sync.handle(r, srv);
            if (answer.getAsJsonObject().has("Result")) {
                for (JsonElement e : answer.getAsJsonObject().getAsJsonObject("Result").getAsJsonArray("datas")) {
                    JsonObject sent = e.getAsJsonObject();
                    JsonObject b = Json.find(srv.data.getAsJsonArray("xjBills"), "pk_taskbill", sent.get("pk_taskbill").getAsString());
                    if (b.has("ischeck")) {
                        sent.add("ischeck", b.get("ischeck"));
                    }
                }
            }
            return answer;
        });
        StandInServer.Handler submit = s.handler(XJ + "submittaskbill1");
        s.route(XJ + "submittaskbill1", (r, srv) -> missed(r, srv, submit));
    }

    /** Who may take a bill: a user of the account, not the asker, with the bill type's module. */
    private static boolean executor(JsonObject p, JsonObject user, JsonObject bill) {
        return PatrolHandlers.same(p, user) && !p.get("userid").equals(user.get("userid"))
                && p.getAsJsonArray("modules").contains(Json.str(MODULES.get(bill.get("inspectiontype").getAsString())));
    }

    private static JsonObject bill(StandInServer srv, JsonObject user, String pk) {
        JsonObject b = Json.find(srv.data.getAsJsonArray("xjBills"), "pk_taskbill", String.valueOf(pk));
        return b != null && PatrolHandlers.same(b, user) ? b : null;
    }

    private static JsonObject person(StandInServer srv, String userid) {
        JsonObject p = Json.find(srv.data.getAsJsonArray("users"), "userid", userid);
        JsonObject v = new JsonObject();
        v.addProperty("userid", userid);
        v.addProperty("name", p == null ? "" : p.get("name").getAsString());
        v.addProperty("mobile", p == null ? "" : p.get("mobile").getAsString());
        return v;
    }

    /** The bill with its executor, its points' states and its transfer chain. */
    private static JsonObject detail(StandInServer srv, JsonObject b) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"pk_taskbill", "taskbilll_name", "std_job_name", "type", "billstatus", "isorder", "routename"}) {
            v.add(key, b.get(key));
        }
        v.addProperty("planstarttime", PatrolHandlers.date(b) + " 08:00:00");
        v.addProperty("planendtime", PatrolHandlers.date(b) + " 18:00:00");
        v.add("executor", person(srv, b.get("owner").getAsString()).get("name"));
        JsonArray points = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("detile1")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject pv = new JsonObject();
            for (String key : new String[]{"pk_taskbill_d", "mpointname", "position", "sequence"}) {
                pv.add(key, p.get(key));
            }
            pv.addProperty("state", p.get("done").getAsBoolean() ? "已巡检" : "漏检".equals(b.get("billstatus").getAsString()) ? "漏检" : "未巡检");
            points.add(pv);
        }
        v.add("detile1", points);
        List<JsonObject> chain = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("xjTransfers")) {
            if (e.getAsJsonObject().get("pk_taskbill").equals(b.get("pk_taskbill"))) {
                chain.add(e.getAsJsonObject());
            }
        }
        JsonArray rains = new JsonArray();
        for (int i = 0; i < chain.size(); i++) {
            JsonObject t = chain.get(i);
            JsonObject fa = person(srv, t.get("fapk").getAsString());
            JsonObject q = person(srv, t.get("qpk").getAsString());
            JsonObject rv = new JsonObject();
            rv.add("fapk", fa.get("userid"));
            rv.add("faname", fa.get("name"));
            rv.add("faphone", fa.get("mobile"));
            rv.add("qpk", q.get("userid"));
            rv.add("qname", q.get("name"));
            rv.add("qphone", q.get("mobile"));
            // a later transfer by the receiver, or ownership, means it was accepted
            boolean accepted = i < chain.size() - 1 ? chain.get(i + 1).get("fapk").equals(t.get("qpk")) : b.get("owner").equals(t.get("qpk"));
            boolean open = i == chain.size() - 1 && b.get("transferto").equals(t.get("qpk"));
            rv.addProperty("confirmresult", open ? "待确认" : accepted ? "已接受" : "已拒绝");
            rains.add(rv);
        }
        v.add("raininfos", rains);
        return v;
    }

    /**
     * A bill sent with a missed-point note (missmemo) keeps its unvisited points open, is marked 漏检
     * and files a 漏检 approval to its approver; the rest is the patrol group's submit.
     */
    private static JsonElement missed(StandInServer.Received r, StandInServer srv, StandInServer.Handler submit) {
        JsonArray data;
        try {
            data = JsonParser.parseString(r.param("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return submit.handle(r, srv);
        }
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject sent = e.getAsJsonObject();
            if (sent.has("missmemo") && !sent.get("missmemo").getAsString().isEmpty()) {
                notes.add(sent);
                JsonArray visited = new JsonArray();
                for (JsonElement p : sent.getAsJsonArray("detile1")) {
                    if (p.getAsJsonObject().has("endtime")) {
                        visited.add(p);
                    }
                }
                sent.add("detile1", visited);
            }
        }
        r.params().put("data", data.toString());
        JsonElement answer = submit.handle(r, srv);
        if (answer.getAsJsonObject().get("StateCode").getAsInt() != 0) {
            return answer;
        }
        JsonObject user = Json.user(srv, r);
        JsonArray approvals = srv.data.getAsJsonArray("xjApprovals");
        for (JsonObject sent : notes) {
            JsonObject b = Json.find(srv.data.getAsJsonArray("xjBills"), "pk_taskbill", sent.get("pk_taskbill").getAsString());
            if (!"已完成".equals(b.get("billstatus").getAsString())) {
                b.addProperty("billstatus", "漏检");
            }
            JsonObject a = new JsonObject();
            a.addProperty("pk_approval", "AP" + (900 + approvals.size()));
            for (String key : new String[]{"accountcode", "inspectiontype", "pk_taskbill", "taskbilll_name", "type", "day", "approver"}) {
                if (b.has(key)) {
                    a.add(key, b.get(key));
                }
            }
            if (!b.has("approver")) {
                a.addProperty("approver", "");
            }
            a.add("pk_sponsor", user.get("userid"));
            a.addProperty("approval_type", "漏检");
            a.addProperty("approval_state", "已提交");
            a.add("memo", sent.get("missmemo"));
            a.addProperty("opinions", "");
            approvals.add(a);
        }
        return answer;
    }
}
