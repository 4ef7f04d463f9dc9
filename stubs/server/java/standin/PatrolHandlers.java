// Stand-in backend: patrol inspections and equipment maintenance.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PatrolHandlers {

    static final String XJ = "/LsInterfaceServer/newxunjian/";

    private PatrolHandlers() {
    }

    static void register(StandInServer s) {
        s.route(XJ + "queryindexcount", PatrolHandlers::indexCount);
        s.route(XJ + "synchronousbill1", PatrolHandlers::sync);
        s.route(XJ + "querybillpool", (r, srv) -> withUser(srv, r, u -> billPage(srv, r, u, "pool")));
        s.route(XJ + "querymytaskbill", (r, srv) -> withUser(srv, r, u -> billPage(srv, r, u, "mine")));
        s.route(PS + "querymyaccepttaskbill", (r, srv) -> withUser(srv, r, u -> billPage(srv, r, u, "accept")));
        s.route(XJ + "grabbill", (r, srv) -> withUser(srv, r, u -> {
            JsonObject bill = bill(srv, u, r.param("pk_taskbill"));
            if (bill == null || !bill.get("owner").getAsString().isEmpty()) {
                return Json.state(4, "该单已被抢");
            }
            bill.addProperty("owner", id(u));
            return Json.state(0, "");
        }));
        s.route(XJ + "startaskbill1", (r, srv) -> withUser(srv, r, u -> {
            JsonObject bill = bill(srv, u, r.param("pk_taskbill"));
            if (bill == null || !id(u).equals(bill.get("owner").getAsString())) {
                return Json.state(4, "不是您的巡检单");
            }
            if (!"未开始".equals(bill.get("billstatus").getAsString())) {
                return Json.state(4, "该单已开始");
            }
            bill.addProperty("billstatus", "进行中");
            return Json.state(0, "");
        }));
        s.route(XJ + "ransferstaffconfirm", (r, srv) -> withUser(srv, r, u -> {
            JsonObject bill = bill(srv, u, r.param("pk_taskbill"));
            if (bill == null || !id(u).equals(bill.get("transferto").getAsString())) {
                return Json.state(4, "该转单已处理");
            }
            if ("1".equals(r.param("result"))) {
                bill.addProperty("owner", id(u));
            }
            bill.addProperty("transferto", "");
            return Json.state(0, "");
        }));
        s.route(XJ + "queryapprovallist", PatrolHandlers::approvals);
        s.route(XJ + "queryapprovaldetail", (r, srv) -> withUser(srv, r, u -> {
            JsonObject a = Json.find(srv.data.getAsJsonArray("xjApprovals"), "pk_taskbill", r.param("pk_bill"));
            return a == null ? Json.state(4, "审批不存在") : Json.state(0, "", approvalView(a));
        }));
        s.route(XJ + "approvaloperation", (r, srv) -> withUser(srv, r, u -> {
            JsonObject a = Json.find(srv.data.getAsJsonArray("xjApprovals"), "pk_approval", r.param("pk_approval"));
            if (a == null || !id(u).equals(a.get("approver").getAsString()) || !"已提交".equals(a.get("approval_state").getAsString())) {
                return Json.state(4, "该审批已处理");
            }
            a.addProperty("approval_state", "1".equals(r.param("result")) ? "已通过" : "已驳回");
            a.addProperty("opinions", r.param("opinions"));
            return Json.state(0, "");
        }));
        s.route(XJ + "queryabnormal", (r, srv) -> withUser(srv, r, u -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("xjAbnormals")) {
                JsonObject a = e.getAsJsonObject();
                if (same(a, u) && a.get("inspectiontype").getAsString().equals(r.param("inspectiontype"))
                        && dayMatches(date(a), r.param("time"))) {
                    JsonObject v = a.deepCopy();
                    v.addProperty("endtime", date(a) + " 10:00:00");
                    out.add(v);
                }
            }
            return Json.state(0, "", page(out, r));
        }));
        s.route(XJ + "submittaskbill1", PatrolHandlers::submit);
        PatrolMaintainHandlers.register(s);
    }

    static final String PS = StartHandlers.PS;

    interface UserHandler {
        JsonElement handle(JsonObject user);
    }

    static JsonElement withUser(StandInServer srv, StandInServer.Received r, UserHandler h) {
        JsonObject user = Json.user(srv, r);
        return user == null ? Json.state(4, "用户不存在") : h.handle(user);
    }

    static String id(JsonObject user) {
        return user.get("userid").getAsString();
    }

    static boolean same(JsonObject record, JsonObject user) {
        return record.get("accountcode").equals(user.get("accountcode"));
    }

    static String date(JsonObject record) {
        return LocalDate.now().plusDays(record.get("day").getAsInt()).toString();
    }

    /** The app's time filters: a day, 全部/empty, or 本日/本周/本月/本年. */
    static boolean dayMatches(String day, String time) {
        if (time == null || time.isEmpty() || "全部".equals(time)) {
            return true;
        }
        LocalDate d = LocalDate.parse(day);
        LocalDate now = LocalDate.now();
        switch (time) {
            case "本日":
                return d.equals(now);
            case "本周":
                return d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) && d.getYear() == now.getYear();
            case "本月":
                return d.getMonth() == now.getMonth() && d.getYear() == now.getYear();
            case "本年":
                return d.getYear() == now.getYear();
            default:
                return time.startsWith(day) || day.startsWith(time);
        }
    }

    static boolean filter(JsonObject record, String key, String value) {
        return value == null || value.isEmpty() || "全部".equals(value) || value.equals(record.get(key).getAsString());
    }

    /** The rows of page currenpage (from 1) of pageSize. */
    static JsonObject page(JsonArray all, StandInServer.Received r) {
        return page(all, r, 1);
    }

    /** The rows of page currenpage of pageSize, pages counted from first. */
    static JsonObject page(JsonArray all, StandInServer.Received r, int first) {
        int page = Integer.parseInt(r.param("currenpage") == null ? String.valueOf(first) : r.param("currenpage")) - first + 1;
        int size = Integer.parseInt(r.param("pageSize") == null ? "12" : r.param("pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("datas", rows);
        return out;
    }

    private static JsonObject bill(StandInServer srv, JsonObject user, String pk) {
        JsonObject bill = Json.find(srv.data.getAsJsonArray("xjBills"), "pk_taskbill", pk);
        return bill != null && same(bill, user) ? bill : null;
    }

    private static List<JsonObject> bills(StandInServer srv, JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("xjBills")) {
            JsonObject b = e.getAsJsonObject();
            if (same(b, user) && b.get("inspectiontype").getAsString().equals(type)) {
                out.add(b);
            }
        }
        return out;
    }

    private static int done(JsonObject bill) {
        int n = 0;
        for (JsonElement p : bill.getAsJsonArray("detile1")) {
            n += p.getAsJsonObject().get("done").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** A bill as the lists show it. */
    private static JsonObject billView(JsonObject b, String billtype) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"pk_taskbill", "taskbilll_name", "std_job_name", "type", "billstatus", "isorder"}) {
            v.add(key, b.get(key));
        }
        v.addProperty("billtype", billtype);
        v.addProperty("planstarttime", date(b) + " 08:00:00");
        v.addProperty("planendtime", date(b) + " 18:00:00");
        v.addProperty("earlystarttime", date(b) + " 07:30:00");
        v.addProperty("lateuploadtime", date(b) + " 20:00:00");
        v.addProperty("alreadycount", done(b));
        v.addProperty("sumcount", b.getAsJsonArray("detile1").size());
        return v;
    }

    private static JsonElement indexCount(StandInServer.Received r, StandInServer srv) {
        return withUser(srv, r, u -> {
            int sum = 0, end = 0, ongoing = 0, nobegin = 0, funnelled = 0, pool = 0, mine = 0, accept = 0, abnormal = 0, misses = 0;
            for (JsonObject b : bills(srv, u, r.param("inspectiontype"))) {
                if (!dayMatches(date(b), r.param("time"))) {
                    continue;
                }
                String status = b.get("billstatus").getAsString();
                if (b.get("owner").getAsString().isEmpty()) {
                    pool++;
                } else if (id(u).equals(b.get("transferto").getAsString())) {
                    accept++;
                } else if (id(u).equals(b.get("owner").getAsString())) {
                    mine++;
                    sum += b.getAsJsonArray("detile1").size();
                    end += done(b);
                    ongoing += "进行中".equals(status) ? 1 : 0;
                    nobegin += "未开始".equals(status) ? 1 : 0;
                    funnelled += "漏检".equals(status) ? 1 : 0;
                }
            }
            for (JsonElement e : srv.data.getAsJsonArray("xjAbnormals")) {
                JsonObject a = e.getAsJsonObject();
                abnormal += same(a, u) && a.get("inspectiontype").getAsString().equals(r.param("inspectiontype")) && dayMatches(date(a), r.param("time")) ? 1 : 0;
            }
            for (JsonElement e : srv.data.getAsJsonArray("xjApprovals")) {
                JsonObject a = e.getAsJsonObject();
                misses += id(u).equals(a.get("approver").getAsString()) && "已提交".equals(a.get("approval_state").getAsString())
                        && a.get("inspectiontype").getAsString().equals(r.param("inspectiontype")) ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("sumcount", sum);
            out.addProperty("endcount", end);
            out.addProperty("abnormalcount", abnormal);
            out.addProperty("ongoingcount", ongoing);
            out.addProperty("funnelledcount", funnelled);
            out.addProperty("nobegincount", nobegin);
            out.addProperty("repaircount", 0);
            out.addProperty("billpoolcount", pool);
            out.addProperty("mybillcount", mine);
            out.addProperty("acceptbillcount", accept);
            out.addProperty("misscount", misses);
            out.addProperty("abnormaleventcount", abnormal);
            return Json.state(0, "", out);
        });
    }

    /** The user's started bills of one type with their points and items, the abnormal-event list, and the withdrawn pks. */
    private static JsonElement sync(StandInServer.Received r, StandInServer srv) {
        return withUser(srv, r, u -> {
            JsonArray datas = new JsonArray();
            Set<String> kept = new LinkedHashSet<>();
            for (JsonObject b : bills(srv, u, r.param("inspectiontype"))) {
                if (id(u).equals(b.get("owner").getAsString()) && "进行中".equals(b.get("billstatus").getAsString())) {
                    JsonObject v = billView(b, "");
                    JsonArray points = new JsonArray();
                    for (JsonElement p : b.getAsJsonArray("detile1")) {
                        if (!p.getAsJsonObject().get("done").getAsBoolean()) {
                            points.add(p);
                        }
                    }
                    v.add("detile1", points);
                    datas.add(v);
                    kept.add(b.get("pk_taskbill").getAsString());
                }
            }
            JsonArray dpks = new JsonArray();
            String asked = r.param("pk_taskbills");
            if (asked != null && !asked.isEmpty()) {
                for (String pk : asked.split(";")) {
                    if (!pk.isEmpty() && !kept.contains(pk)) {
                        dpks.add(pk);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("datas", datas);
            out.add("abnormals", srv.data.getAsJsonArray("xjAbnormalTypes"));
            out.add("dpks", dpks);
            return Json.state(0, "", out);
        });
    }

    /** The pool (no owner), my bills, or those transferred to me, filtered and paged, with the filter options. */
    private static JsonElement billPage(StandInServer srv, StandInServer.Received r, JsonObject u, String which) {
        JsonArray all = new JsonArray();
        Set<String> names = new LinkedHashSet<>(), types = new LinkedHashSet<>(), routes = new LinkedHashSet<>();
        for (JsonObject b : bills(srv, u, r.param("inspectiontype"))) {
            boolean in = "pool".equals(which) ? b.get("owner").getAsString().isEmpty()
                    : "accept".equals(which) ? id(u).equals(b.get("transferto").getAsString())
                    : id(u).equals(b.get("owner").getAsString()) && b.get("transferto").getAsString().isEmpty();
            if (!in || !dayMatches(date(b), r.param("time"))) {
                continue;
            }
            names.add(b.get("std_job_name").getAsString());
            types.add(b.get("type").getAsString());
            routes.add(b.get("routename").getAsString());
            if (filter(b, "billstatus", r.param("billstatus")) && filter(b, "type", r.param("type"))
                    && filter(b, "isorder", r.param("isorder")) && filter(b, "std_job_name", r.param("std_job_name"))
                    && filter(b, "routename", r.param("routenamelist"))) {
                all.add(billView(b, "accept".equals(which) ? "transfer" : ""));
            }
        }
        JsonObject out = page(all, r);
        out.add("namelist", strings(names));
        out.add("typelist", strings(types));
        out.add("routenamelist", strings(routes));
        return Json.state(0, "", out);
    }

    static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static JsonObject approvalView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("planstarttime", date(a) + " 08:00:00");
        v.addProperty("planendtime", date(a) + " 18:00:00");
        return v;
    }

    /** Approvals waiting on me (待我处理) or sent by me (我提交), by state and kind. */
    private static JsonElement approvals(StandInServer.Received r, StandInServer srv) {
        return withUser(srv, r, u -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("xjApprovals")) {
                JsonObject a = e.getAsJsonObject();
                String mine = "我提交".equals(r.param("type")) ? "pk_sponsor" : "approver";
                String deal = r.param("deal_status");
                boolean open = "已提交".equals(a.get("approval_state").getAsString());
                if (same(a, u) && id(u).equals(a.get(mine).getAsString())
                        && a.get("inspectiontype").getAsString().equals(r.param("inspectiontype"))
                        && dayMatches(date(a), r.param("time")) && filter(a, "approval_type", r.param("status"))
                        && !("已处理".equals(deal) && open) && !("未处理".equals(deal) && !open)) {
                    all.add(approvalView(a));
                }
            }
            return Json.state(0, "", page(all, r));
        });
    }

    /** Finished bills: their points are marked done, abnormal points become abnormal events. */
    private static JsonElement submit(StandInServer.Received r, StandInServer srv) {
        return withUser(srv, r, u -> {
            JsonArray data;
            try {
                data = JsonParser.parseString(r.param("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Json.state(4, "提交数据有误");
            }
            for (JsonElement e : data) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject bill = bill(srv, u, sent.get("pk_taskbill").getAsString());
                if (bill == null || !id(u).equals(bill.get("owner").getAsString())) {
                    return Json.state(4, "巡检单不存在");
                }
            }
            for (JsonElement e : data) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject bill = bill(srv, u, sent.get("pk_taskbill").getAsString());
                for (JsonElement p : sent.getAsJsonArray("detile1")) {
                    JsonObject sp = p.getAsJsonObject();
                    JsonObject point = Json.find(bill.getAsJsonArray("detile1"), "pk_taskbill_d", sp.get("pk_taskbill_d").getAsString());
                    if (point != null) {
                        point.addProperty("done", true);
                    }
                    if (point != null && "Y".equals(sp.get("isabnormal").getAsString())) {
                        JsonObject a = new JsonObject();
                        a.add("accountcode", bill.get("accountcode"));
                        a.add("inspectiontype", bill.get("inspectiontype"));
                        JsonObject type = Json.find(srv.data.getAsJsonArray("xjAbnormalTypes"), "pk_abnormalevents",
                                sp.has("abnormalevents") ? sp.get("abnormalevents").getAsString() : "");
                        a.addProperty("abnormalname", type == null ? "" : type.get("name").getAsString());
                        for (String key : new String[]{"taskbilll_name", "std_job_name", "type", "day"}) {
                            a.add(key, bill.get(key));
                        }
                        a.add("mpointname", point.get("mpointname"));
                        a.add("position", point.get("position"));
                        a.addProperty("userid", id(u));
                        srv.data.getAsJsonArray("xjAbnormals").add(a);
                    }
                }
                if (done(bill) == bill.getAsJsonArray("detile1").size()) {
                    bill.addProperty("billstatus", "已完成");
                }
            }
            return Json.state(0, "");
        });
    }
}
