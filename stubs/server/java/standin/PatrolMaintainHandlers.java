// Stand-in backend: equipment maintenance (the newmain endpoints).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PatrolMaintainHandlers {

    static final String NM = "/LsInterfaceServer/newmain/";

    private PatrolMaintainHandlers() {
    }

    static void register(StandInServer s) {
        s.route(NM + "queryhomepagestatistics", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            int ing = 0, nobegin = 0, done = 0, pool = 0, mine = 0;
            for (JsonObject b : bills(srv, r, u)) {
                if (!PatrolHandlers.dayMatches(PatrolHandlers.date(b), r.param("time"))) {
                    continue;
                }
                if (b.get("owner").getAsString().isEmpty()) {
                    pool++;
                } else if (mine(b, u)) {
                    mine++;
                    String state = state(b);
                    ing += "进行中".equals(state) ? 1 : 0;
                    nobegin += "未开始".equals(state) ? 1 : 0;
                    done += "已完成".equals(state) ? 1 : 0;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("ing", String.valueOf(ing));
            out.addProperty("nobegin", String.valueOf(nobegin));
            out.addProperty("yiwancheng", String.valueOf(done));
            out.addProperty("billpoolcount", String.valueOf(pool));
            out.addProperty("mybillcount", String.valueOf(mine));
            return Json.state(0, "", out);
        }));
        s.route(NM + "querymainbillpool", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> billPage(srv, r, u, true)));
        s.route(NM + "querymainbillmybill", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> billPage(srv, r, u, false)));
        s.route(NM + "maintaskbillsync", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonArray datas = new JsonArray();
            Set<String> kept = new LinkedHashSet<>();
            for (JsonObject b : bills(srv, r, u)) {
                JsonArray equips = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("equipments")) {
                    if ("进行中".equals(e.getAsJsonObject().get("billstate").getAsString()) && worksOn(e.getAsJsonObject(), u)) {
                        equips.add(equipView(e.getAsJsonObject(), b));
                    }
                }
                if (equips.size() > 0) {
                    JsonObject v = billView(b, u);
                    v.add("equidetails", equips);
                    datas.add(v);
                    kept.add(b.get("pk_maintaskbill").getAsString());
                }
            }
            JsonArray dpks = new JsonArray();
            for (String pk : String.valueOf(r.param("pk_maintaskbills")).split(",")) {
                if (!pk.isEmpty() && !"null".equals(pk) && !kept.contains(pk)) {
                    dpks.add(pk);
                }
            }
            JsonObject out = new JsonObject();
            out.add("datas", datas);
            out.add("dpks", dpks);
            return Json.state(0, "", out);
        }));
        s.route(NM + "billconfirmsingleorcall", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = Json.find(srv.data.getAsJsonArray("wbBills"), "pk_ran_m", r.param("pk_ran_m"));
            if (b == null || !PatrolHandlers.same(b, u) || !PatrolHandlers.id(u).equals(b.get("ranto").getAsString())) {
                return Json.state(4, "该单已处理");
            }
            if ("Y".equals(r.param("isagree"))) {
                if ("转单".equals(b.get("ranstate").getAsString())) {
                    b.addProperty("owner", PatrolHandlers.id(u));
                    for (JsonElement e : b.getAsJsonArray("equipments")) {
                        e.getAsJsonObject().addProperty("owner", PatrolHandlers.id(u));
                    }
                } else {
                    for (JsonElement e : b.getAsJsonArray("equipments")) {
                        for (JsonElement h : e.getAsJsonObject().getAsJsonArray("helpers")) {
                            if (PatrolHandlers.id(u).equals(h.getAsJsonObject().get("userid").getAsString())) {
                                h.getAsJsonObject().addProperty("state", "已接受");
                            }
                        }
                    }
                }
            }
            b.addProperty("ranto", "");
            b.addProperty("ranstate", "");
            return Json.state(0, "");
        }));
        s.route(NM + "grabmainbill", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_maintaskbill"));
            if (b == null || !b.get("owner").getAsString().isEmpty()) {
                return Json.state(4, "该工单已被抢");
            }
            for (String pk : String.valueOf(r.param("pk_maintaskbillequi")).split(",")) {
                JsonObject q = Json.find(b.getAsJsonArray("equipments"), "pk_maintaskbillequi", pk);
                if (q == null) {
                    return Json.state(4, "设备不存在");
                }
                q.addProperty("owner", PatrolHandlers.id(u));
            }
            b.addProperty("owner", PatrolHandlers.id(u));
            return Json.state(0, "");
        }));
        s.route(NM + "querymaintaskbillequi", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_maintaskbill"));
            if (b == null) {
                return Json.state(4, "工单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("equipments")) {
                out.add(equipView(e.getAsJsonObject(), b));
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return Json.state(0, "", o);
        }));
        s.route(NM + "querymaintaskbillequidetails", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject[] q = equip(srv, u, r.param("pk_maintaskbillequi"));
            return q == null ? Json.state(4, "设备不存在") : Json.state(0, "", equipView(q[0], q[1]));
        }));
        s.route(NM + "startmaintaskbillequi", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            List<JsonObject[]> found = new ArrayList<>();
            for (String pk : String.valueOf(r.param("pk_maintaskbillequi")).split(",")) {
                JsonObject[] e = equip(srv, u, pk);
                if (e == null || !worksOn(e[0], u)) {
                    return Json.state(4, "设备不存在");
                }
                if (!"未开始".equals(e[0].get("billstate").getAsString())) {
                    return Json.state(4, e[0].get("equiname").getAsString() + "已开始");
                }
                found.add(e);
            }
            JsonArray out = new JsonArray();
            for (JsonObject[] e : found) {
                e[0].addProperty("billstate", "进行中");
                out.add(equipView(e[0], e[1]));
            }
            return Json.state(0, "", out);
        }));
        s.route(NM + "querymainbillmyequi", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonArray all = new JsonArray();
            Set<String> names = new LinkedHashSet<>(), types = new LinkedHashSet<>();
            for (JsonObject b : bills(srv, r, u)) {
                if (!PatrolHandlers.dayMatches(PatrolHandlers.date(b), r.param("time"))) {
                    continue;
                }
                for (JsonElement e : b.getAsJsonArray("equipments")) {
                    JsonObject q = e.getAsJsonObject();
                    if (worksOn(q, u)) {
                        names.add(b.get("project_name").getAsString());
                        types.add(b.get("stdjobtype").getAsString());
                        if (PatrolHandlers.filter(b, "stdjobtype", r.param("maintain_type"))
                                && PatrolHandlers.filter(b, "project_name", r.param("project_name"))
                                && PatrolHandlers.filter(q, "billstate", r.param("billstate"))) {
                            all.add(equipView(q, b));
                        }
                    }
                }
            }
            JsonObject out = PatrolHandlers.page(all, r, 0);
            out.add("namelists", PatrolHandlers.strings(names));
            out.add("typelists", PatrolHandlers.strings(types));
            return Json.state(0, "", out);
        }));
        s.route(NM + "querymainexecutor", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                JsonObject p = e.getAsJsonObject();
                if (PatrolHandlers.same(p, u) && !p.equals(u)) {
                    JsonObject v = person(srv, p.get("userid").getAsString(), "");
                    v.add("userid", p.get("userid"));
                    out.add(v);
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return Json.state(0, "", o);
        }));
        s.route(NM + "queryranstaff", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_maintaskbill"));
            if (b == null) {
                return Json.state(4, "工单不存在");
            }
            JsonArray out = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : b.getAsJsonArray("equipments")) {
                JsonObject q = e.getAsJsonObject();
                if (seen.add(q.get("owner").getAsString()) && !q.get("owner").getAsString().isEmpty()) {
                    out.add(person(srv, q.get("owner").getAsString(), "执行人"));
                }
                for (JsonElement h : q.getAsJsonArray("helpers")) {
                    if (seen.add(h.getAsJsonObject().get("userid").getAsString())) {
                        out.add(person(srv, h.getAsJsonObject().get("userid").getAsString(), "增援人员"));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return Json.state(0, "", o);
        }));
        s.route(NM + "queryraninfo", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_maintaskbill"));
            if (b == null) {
                return Json.state(4, "工单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("equipments")) {
                for (JsonElement h : e.getAsJsonObject().getAsJsonArray("helpers")) {
                    JsonObject v = new JsonObject();
                    v.add("name", person(srv, h.getAsJsonObject().get("userid").getAsString(), "").get("name"));
                    v.add("equiname", e.getAsJsonObject().get("equiname"));
                    v.addProperty("performance", h.getAsJsonObject().get("performance").getAsString() + "%");
                    v.add("state", h.getAsJsonObject().get("state"));
                    out.add(v);
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", out);
            return Json.state(0, "", o);
        }));
        s.route(NM + "uploadmaintaskbill", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonArray data;
            try {
                data = JsonParser.parseString(r.param("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Json.state(4, "提交数据有误");
            }
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : data) {
                JsonObject[] q = equip(srv, u, e.getAsJsonObject().get("pk_maintaskbillequi").getAsString());
                if (q == null || !"进行中".equals(q[0].get("billstate").getAsString())) {
                    return Json.state(4, "设备未开始或已提交");
                }
                done.add(q[0]);
            }
            for (int i = 0; i < done.size(); i++) {
                done.get(i).addProperty("billstate", "已完成");
                done.get(i).add("endtime", data.get(i).getAsJsonObject().get("endtime"));
            }
            return Json.state(0, "");
        }));
        s.route(NM + "billsingleorcall", (r, srv) -> PatrolHandlers.withUser(srv, r, u -> {
            JsonObject b = bill(srv, u, r.param("pk_maintaskbill"));
            if (b == null) {
                return Json.state(4, "工单不存在");
            }
            List<String> people = Arrays.asList(String.valueOf(r.param("userids")).split(","));
            if ("0".equals(r.param("type"))) {
                b.addProperty("ranto", people.get(0));
                b.addProperty("ranstate", "转单");
                b.addProperty("pk_ran_m", "RAN-" + b.get("pk_maintaskbill").getAsString());
                return Json.state(0, "", Json.str(""));
            }
            int share;
            try {
                share = Integer.parseInt(String.valueOf(r.param("money")).trim());
            } catch (NumberFormatException e) {
                return Json.state(4, "绩效分配须为数字");
            }
            if (share < 0 || share > 100) {
                return Json.state(4, "绩效分配须在0到100之间");
            }
            String taken = "";
            for (JsonElement e : b.getAsJsonArray("equipments")) {
                if (e.getAsJsonObject().getAsJsonArray("helpers").size() > 0) {
                    taken = "所选设备已有增援人员，是否继续呼叫？";
                }
            }
            if (!taken.isEmpty() && !"Y".equals(r.param("isconfirm"))) {
                return Json.state(0, "", Json.str(taken));
            }
            for (String pk : String.valueOf(r.param("pk_maintaskbillequi")).split(",")) {
                JsonObject[] q = equip(srv, u, pk);
                if (q != null) {
                    for (String p : people) {
                        JsonObject h = new JsonObject();
                        h.addProperty("userid", p);
                        h.addProperty("performance", String.valueOf(share));
                        h.addProperty("state", "待接受");
                        q[0].getAsJsonArray("helpers").add(h);
                    }
                }
            }
            return Json.state(0, "", Json.str(""));
        }));
    }

    private static boolean supplierMode(StandInServer.Received r) {
        return r.param("nodeType") != null;
    }

    private static List<JsonObject> bills(StandInServer srv, StandInServer.Received r, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("wbBills")) {
            JsonObject b = e.getAsJsonObject();
            if (PatrolHandlers.same(b, u) && b.get("supplier").getAsBoolean() == supplierMode(r)) {
                out.add(b);
            }
        }
        return out;
    }

    private static JsonObject bill(StandInServer srv, JsonObject u, String pk) {
        JsonObject b = Json.find(srv.data.getAsJsonArray("wbBills"), "pk_maintaskbill", pk);
        return b != null && PatrolHandlers.same(b, u) ? b : null;
    }

    /** {equipment, its bill}. */
    private static JsonObject[] equip(StandInServer srv, JsonObject u, String pk) {
        for (JsonElement e : srv.data.getAsJsonArray("wbBills")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject q = Json.find(b.getAsJsonArray("equipments"), "pk_maintaskbillequi", pk);
            if (q != null && PatrolHandlers.same(b, u)) {
                return new JsonObject[]{q, b};
            }
        }
        return null;
    }

    private static boolean mine(JsonObject b, JsonObject u) {
        return PatrolHandlers.id(u).equals(b.get("owner").getAsString());
    }

    private static boolean worksOn(JsonObject equip, JsonObject u) {
        if (PatrolHandlers.id(u).equals(equip.get("owner").getAsString())) {
            return true;
        }
        for (JsonElement h : equip.getAsJsonArray("helpers")) {
            if (PatrolHandlers.id(u).equals(h.getAsJsonObject().get("userid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String state(JsonObject b) {
        int started = 0, done = 0, n = b.getAsJsonArray("equipments").size();
        for (JsonElement e : b.getAsJsonArray("equipments")) {
            String s = e.getAsJsonObject().get("billstate").getAsString();
            started += "未开始".equals(s) ? 0 : 1;
            done += "已完成".equals(s) ? 1 : 0;
        }
        return done == n ? "已完成" : started > 0 ? "进行中" : "未开始";
    }

    private static JsonObject billView(JsonObject b, JsonObject u) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"pk_maintaskbill", "billname", "project_name", "std_job_name", "stdjobtype", "memo"}) {
            v.add(key, b.get(key));
        }
        boolean ran = PatrolHandlers.id(u).equals(b.get("ranto").getAsString());
        v.addProperty("billstate", ran ? b.get("ranstate").getAsString() : state(b));
        v.addProperty("pk_ran_m", ran ? b.get("pk_ran_m").getAsString() : "");
        v.addProperty("planstartdate", PatrolHandlers.date(b));
        v.addProperty("planenddate", PatrolHandlers.date(b));
        int open = 0;
        for (JsonElement e : b.getAsJsonArray("equipments")) {
            open += "已完成".equals(e.getAsJsonObject().get("billstate").getAsString()) ? 0 : 1;
        }
        v.addProperty("sumequinumbebr", b.getAsJsonArray("equipments").size());
        v.addProperty("norobequinumbebr", open);
        return v;
    }

    private static JsonObject equipView(JsonObject q, JsonObject b) {
        JsonObject v = q.deepCopy();
        v.remove("owner");
        v.remove("helpers");
        v.add("name", b.get("std_job_name"));
        v.add("billname", b.get("billname"));
        v.add("stdjobtype", b.get("stdjobtype"));
        v.addProperty("planstartdate", PatrolHandlers.date(b));
        v.addProperty("planenddate", PatrolHandlers.date(b));
        v.addProperty("staname", "");
        return v;
    }

    private static JsonObject person(StandInServer srv, String userid, String type) {
        JsonObject user = Json.find(srv.data.getAsJsonArray("users"), "userid", userid);
        JsonObject p = new JsonObject();
        p.add("name", user.get("name"));
        p.add("mobile", user.get("mobile"));
        p.addProperty("type", type);
        return p;
    }

    /** The pool (no owner) or my bills with those transferred or called to me, filtered and paged. */
    private static JsonElement billPage(StandInServer srv, StandInServer.Received r, JsonObject u, boolean pool) {
        JsonArray all = new JsonArray();
        Set<String> names = new LinkedHashSet<>(), types = new LinkedHashSet<>();
        for (JsonObject b : bills(srv, r, u)) {
            boolean in = pool ? b.get("owner").getAsString().isEmpty()
                    : mine(b, u) || PatrolHandlers.id(u).equals(b.get("ranto").getAsString());
            if (!in || !PatrolHandlers.dayMatches(PatrolHandlers.date(b), r.param("time"))) {
                continue;
            }
            names.add(b.get("project_name").getAsString());
            types.add(b.get("stdjobtype").getAsString());
            JsonObject v = billView(b, u);
            if (PatrolHandlers.filter(b, "stdjobtype", r.param("maintain_type"))
                    && PatrolHandlers.filter(b, "project_name", r.param("project_name"))
                    && PatrolHandlers.filter(v, "billstate", r.param("billstate"))) {
                all.add(v);
            }
        }
        JsonObject out = PatrolHandlers.page(all, r, 0);
        out.add("nameLists", PatrolHandlers.strings(names));
        out.add("typelists", PatrolHandlers.strings(types));
        return Json.state(0, "", out);
    }
}
