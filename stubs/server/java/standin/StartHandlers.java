// Stand-in backend: the start path (account code, login, home tab, messages, start-up queries).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartHandlers {

    static final String LS = "/LsInterfaceServer/lsServer/";
    static final String PS = "/LsInterfaceServer/phoneServer/";

    private StartHandlers() {
    }

    static void register(StandInServer s) {
        s.route(LS + "proConfig", StartHandlers::proConfig);
        s.route(LS + "checkUserAndroid", StartHandlers::login);
        s.route(LS + "loadAppModule", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", "常用功能");
            group.add("modules", modules(srv, user));
            JsonArray groups = new JsonArray();
            groups.add(group);
            return Json.state(0, "", groups);
        });
        s.route(LS + "loadAppRolesAndroid", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject out = Json.result(user == null ? "1" : "0", user == null ? "用户不存在" : "");
            out.add("roles", user == null ? new JsonArray() : modules(srv, user));
            return out;
        });
        s.route(LS + "loadMyToDoListNew", StartHandlers::todo);
        s.route(LS + "loadMyToDoList", StartHandlers::todo);
        s.route(PS + "queryworkbillsinglepoolbysensoro", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            // the orders offered to this user that no one has taken yet
            JsonArray details = new JsonArray();
            for (JsonElement pk : user.has("poolBills") ? user.getAsJsonArray("poolBills") : new JsonArray()) {
                JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", pk.getAsString());
                if (bill != null && bill.get("repairer").isJsonNull()) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"pk_bill", "entitytypeid", "pk_floor"}) {
                        item.add(key, bill.get(key));
                    }
                    details.add(item);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("billcount", String.valueOf(details.size()));
            info.add("details", details);
            return Json.state(0, "", info);
        });
        s.route(PS + "querylocationcycle", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            return user == null ? Json.state(4, "用户不存在")
                    : Json.state(0, "", Json.str(user.get("cycleTime").getAsString()));
        });
        s.route(PS + "uploadlocalinfo", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            // each fix is a point of the day's 人员轨迹 of the user's contacts person
            String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            JsonObject point = new JsonObject();
            point.addProperty("kind", "location");
            point.add("pk_staff", user.get("pk_psn"));
            point.add("staff_name", user.get("name"));
            point.addProperty("longitude", r.param("longitude"));
            point.addProperty("latitude", r.param("latitude"));
            point.addProperty("uoloadtime", now);
            point.addProperty("abnormal", "N");
            point.addProperty("day", now.substring(0, 10));
            srv.data.getAsJsonArray("staffPoints").add(point);
            return Json.state(0, "");
        });
        s.route(PS + "queyOrgByOperatorAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray orgs = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("orgs")) {
                JsonObject org = e.getAsJsonObject();
                if (org.get("accountcode").equals(user.get("accountcode"))) {
                    JsonObject o = new JsonObject();
                    o.add("pkOrg", org.get("pkOrg"));
                    o.add("name", org.get("name"));
                    orgs.add(o);
                }
            }
            return Json.state(0, "", orgs);
        });
        s.route(PS + "pictureCompressionAatio", (r, srv) -> Json.state(0, "", srv.data.get("pictureCompressionRatio")));
        s.route(LS + "queryLatestApk", (r, srv) -> {
            JsonElement apk = srv.data.getAsJsonObject("latestApk").get(String.valueOf(r.param("osflag")));
            return apk == null ? Json.state(4, "没有该应用的版本") : Json.state(0, "", apk);
        });
        s.route(PS + "queryNoticetypeAndCount", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("noticeTypes")) {
                JsonObject type = e.getAsJsonObject();
                int unread = 0;
                for (JsonElement n : srv.data.getAsJsonArray("notices")) {
                    JsonObject notice = n.getAsJsonObject();
                    if (notice.get("pk_set").equals(type.get("pk_set")) && notice.get("userid").equals(user.get("userid"))
                            && !notice.get("isread").getAsBoolean()) {
                        unread++;
                    }
                }
                JsonObject t = new JsonObject();
                t.add("pk_set", type.get("pk_set"));
                t.add("name", type.get("name"));
                t.addProperty("count", unread);
                types.add(t);
            }
            return Json.state(0, "", types);
        });
    }

    /** proConfig?code=: the tenant of an account code; its PMS address is this server. */
    private static JsonElement proConfig(StandInServer.Received r, StandInServer srv) {
        JsonObject account = Json.find(srv.data.getAsJsonArray("accounts"), "code", r.param("code"));
        if (account == null) {
            return Json.result("1", "用户编号不存在");
        }
        JsonObject clientInfo = new JsonObject();
        clientInfo.add("accountcode", account.get("accountcode"));
        clientInfo.addProperty("pmsaddress", srv.baseUrl());
        clientInfo.add("logotype", account.get("logotype"));
        JsonObject out = Json.result("0", "");
        out.add("clientInfo", clientInfo);
        return out;
    }

    /** checkUserAndroid?usercode=&accountcode=&password=: the user's record, or result 1. */
    private static JsonElement login(StandInServer.Received r, StandInServer srv) {
        for (JsonElement e : srv.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("usercode").getAsString().equals(r.param("usercode"))
                    && user.get("accountcode").getAsString().equals(r.param("accountcode"))) {
                if (!user.get("password").getAsString().equals(r.param("password"))) {
                    return Json.result("1", "密码错误");
                }
                JsonObject out = Json.result("0", "登录成功");
                for (String key : new String[]{"userid", "name", "sex", "mobile", "workstation", "cycleTime"}) {
                    out.add(key, user.get(key));
                }
                out.addProperty("imag", "");
                return out;
            }
        }
        return Json.result("1", "用户不存在");
    }

    private static JsonElement todo(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        return user == null ? Json.state(4, "用户不存在") : Json.state(0, "", user.get("todo"));
    }

    private static JsonArray modules(StandInServer srv, JsonObject user) {
        JsonObject names = srv.data.getAsJsonObject("moduleNames");
        JsonArray modules = new JsonArray();
        for (JsonElement code : user.getAsJsonArray("modules")) {
            JsonObject m = new JsonObject();
            m.add("code", code);
            m.add("name", names.get(code.getAsString()));
            modules.add(m);
        }
        return modules;
    }
}
