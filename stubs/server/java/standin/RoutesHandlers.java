// Stand-in backend: the classic inspection routes, completed items, abnormal and repair records.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

final class RoutesHandlers {

    private static final String PS = "/LsInterfaceServer/phoneServer/";

    private RoutesHandlers() {
    }

    static void register(StandInServer s) {
        // The user's routes with their time slots, the points on them, and the account's equipment points.
        s.route(PS + "ChkLineAction", (r, srv) -> {
            JsonObject u = Json.user(srv, r);
            if (u == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray lines = new JsonArray();
            JsonArray points = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("chkLines")) {
                JsonObject l = e.getAsJsonObject();
                if (!mine(l, u)) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.add("pk_secuchkline", l.get("pk_secuchkline"));
                v.add("linename", l.get("linename"));
                v.add("inspectionLineDateInfos", l.get("dates"));
                lines.add(v);
                for (JsonElement p : srv.data.getAsJsonArray("chkPoints")) {
                    JsonObject pt = p.getAsJsonObject();
                    if (pt.get("pk_secuchkline").equals(l.get("pk_secuchkline"))) {
                        JsonObject pv = new JsonObject();
                        pv.add("pk_secuchkline", pt.get("pk_secuchkline"));
                        pv.add("pk_patrolpoint", pt.get("pk_patrolpoint"));
                        pv.add("position", pt.get("position"));
                        points.add(pv);
                    }
                }
            }
            // equipment points of the user's account, for the equipment inspection
            JsonArray equipments = new JsonArray();
            for (JsonElement p : srv.data.getAsJsonArray("chkEquipments")) {
                JsonObject pt = p.getAsJsonObject().deepCopy();
                if (pt.remove("accountcode").equals(u.get("accountcode"))) {
                    equipments.add(pt);
                }
            }
            JsonObject out = new JsonObject();
            out.add("lines", lines);
            out.add("points", points);
            out.add("equipments", equipments);
            return Json.state(0, "", out);
        });
        // Starting a route picks the time slot the current time falls in and records it.
        s.route(PS + "ChkLineBeginAction", (r, srv) -> {
            JsonObject u = Json.user(srv, r);
            JsonObject l = Json.find(srv.data.getAsJsonArray("chkLines"), "pk_secuchkline", r.param("pk_secuchkline"));
            if (u == null || l == null || !mine(l, u)) {
                return Json.state(4, "巡检路线不存在");
            }
            String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            for (JsonElement e : l.getAsJsonArray("dates")) {
                JsonObject d = e.getAsJsonObject();
                String begin = d.get("begintime").getAsString();
                String end = d.get("endtime").getAsString();
                if (begin.compareTo(now) <= 0 && now.compareTo(end) < 0) {
                    l.add("started", d.get("pk_date"));
                    JsonObject out = new JsonObject();
                    out.addProperty("message", "当前巡检时段 " + begin + "-" + end + "，确定开始巡检“" + l.get("linename").getAsString() + "”吗？");
                    out.add("pk_date", d.get("pk_date"));
                    return Json.state(0, "", out);
                }
            }
            return Json.state(4, "当前时间不在该路线的巡检时段内");
        });
        // listType 0: abnormal records, 1: repair records; times (yyyy-MM-dd) bound the record time when given.
        s.route(PS + "pollingExceptionListAction", (r, srv) -> {
            JsonObject u = Json.user(srv, r);
            String type = r.param("listType");
            if (u == null) {
                return Json.state(4, "用户不存在");
            }
            if (!"0".equals(type) && !"1".equals(type)) {
                return Json.state(4, "记录类型错误");
            }
            String begin = r.param("time_begin") == null ? "" : r.param("time_begin");
            String end = r.param("time_end") == null ? "" : r.param("time_end");
            JsonArray datas = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("pollingRecords")) {
                JsonObject p = e.getAsJsonObject();
                String time = p.get("time").getAsString();
                if (mine(p, u) && type.equals(p.get("listType").getAsString())
                        && (begin.isEmpty() || time.compareTo(begin) >= 0)
                        && (end.isEmpty() || time.substring(0, 10).compareTo(end) <= 0)) {
                    datas.add(p);
                }
            }
            JsonObject out = new JsonObject();
            out.add("datas", datas);
            return Json.state(0, "", out);
        });
        // A patrol point's location, by its code.
        s.route("/LsInterfaceServer/lsServer/addPatrolidcodeAndroid", (r, srv) -> {
            JsonObject u = Json.user(srv, r);
            if (u == null) {
                return Json.result("1", "用户不存在");
            }
            JsonObject p = Json.find(srv.data.getAsJsonArray("chkPoints"), "idcode", r.param("idcode"));
            if (p == null || !p.get("accountcode").getAsString().equals(u.get("accountcode").getAsString())) {
                return Json.result("1", "巡更点不存在");
            }
            try {
                p.addProperty("latitude", Double.parseDouble(r.param("latitude")));
                p.addProperty("longitude", Double.parseDouble(r.param("longitude")));
            } catch (RuntimeException e) {
                return Json.result("1", "位置错误");
            }
            return Json.result("0", "");
        });
    }

    private static boolean mine(JsonObject o, JsonObject u) {
        return o.get("userid").getAsString().equals(u.get("userid").getAsString());
    }
}
