// Stand-in backend: the house tree, owners and tenants of a house, their contacts, repair orders and arrears.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HouseOwnerHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;

    private HouseOwnerHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "isSynchronized", (r, srv) -> {
            JsonObject t = new JsonObject();
            t.add("syncTime", srv.data.get("houseSyncTime"));
            return Json.state(0, "", t);
        });
        s.route(LS + "loadAddressAndroid", HouseOwnerHandlers::houseTree);
        s.route(LS + "fetchOwnershipsByHouse", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.result("1", "用户不存在");
            }
            String pk = r.param("code");
            JsonObject h = Json.find(srv.data.getAsJsonArray("inspectHouses"), "PkHouse", String.valueOf(pk));
            if (h == null) {
                return WorkOrderHandlers.ownerships(r, srv); // a room of the repair house tree
            }
            JsonObject out = Json.result("0", "");
            String[][] sides = {{"owner", "ownerships"}, {"tenant", "ownerinfo"}};
            for (String[] side : sides) {
                JsonArray now = new JsonArray();
                JsonArray past = new JsonArray();
                for (JsonElement e : srv.data.getAsJsonArray("ownerships")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("pk_house").getAsString().equals(pk) && o.get("role").getAsString().equals(side[0])) {
                        (o.get("current").getAsBoolean() ? now : past).add(holder(srv, o, h));
                    }
                }
                out.add(side[1], now);
                out.add(side[1] + "history", past);
            }
            return out;
        });
        s.route(PS + "updateClientInfo", (r, srv) -> {
            JsonObject c = Json.find(srv.data.getAsJsonArray("clients"), "pk_client", String.valueOf(r.param("pk_client")));
            if (Json.user(srv, r) == null || c == null) {
                return Json.state(4, "客户不存在");
            }
            String phone = String.valueOf(r.param("cellPhone"));
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                return Json.state(4, "手机号格式不正确");
            }
            c.addProperty("cellphone", phone);
            if (r.param("client_name") != null && !r.param("client_name").isEmpty()) {
                c.addProperty("client_name", r.param("client_name"));
            }
            return Json.state(0, "");
        });
        s.route(LS + "queryUserByClient", (r, srv) -> {
            JsonObject c = Json.find(srv.data.getAsJsonArray("clients"), "pk_client", String.valueOf(r.param("pk_client")));
            if (c == null) {
                return Json.result("1", "客户不存在");
            }
            JsonArray links = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("guests")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("pk_client").equals(c.get("pk_client"))) {
                    JsonObject rel = Json.find(srv.data.getAsJsonArray("relations"), "pk_datadictionary", HouseHandlers.str(g, "pk_relation"));
                    JsonObject l = g.deepCopy();
                    l.addProperty("relation", rel == null ? "" : rel.get("name").getAsString());
                    links.add(l);
                }
            }
            JsonObject d = new JsonObject();
            d.add("linklist", links);
            JsonArray data = new JsonArray();
            data.add(d);
            JsonObject out = Json.result("0", "");
            out.add("data", data);
            return out;
        });
        s.route(PS + "datatictionary", (r, srv) -> "联系人关系".equals(r.param("name"))
                ? Json.state(0, "", srv.data.getAsJsonArray("relations")) : Json.state(4, "没有该字典"));
        s.route(PS + "addnewguest", (r, srv) -> {
            JsonObject c = Json.find(srv.data.getAsJsonArray("clients"), "pk_client", String.valueOf(r.param("pk_client")));
            if (Json.user(srv, r) == null || c == null || r.param("name") == null || r.param("name").isEmpty()) {
                return Json.state(4, "联系人信息不完整");
            }
            JsonArray guests = srv.data.getAsJsonArray("guests");
            JsonObject g = r.param("pk_guest") == null ? null : Json.find(guests, "pk_guest", r.param("pk_guest"));
            if (g == null) {
                if (r.param("pk_guest") != null) {
                    return Json.state(4, "联系人不存在");
                }
                g = new JsonObject();
                g.addProperty("pk_guest", "G" + System.nanoTime());
                g.add("pk_client", c.get("pk_client"));
                guests.add(g);
            }
            g.addProperty("name", r.param("name"));
            g.addProperty("mobile", String.valueOf(r.param("mobile")));
            g.addProperty("homephone", String.valueOf(r.param("homephone")));
            g.addProperty("pk_relation", r.param("relation") == null ? "" : r.param("relation"));
            return Json.state(0, "");
        });
        s.route(PS + "dropguest", (r, srv) -> {
            JsonArray guests = srv.data.getAsJsonArray("guests");
            JsonObject g = Json.find(guests, "pk_guest", String.valueOf(r.param("pk_guest")));
            if (g == null) {
                return Json.state(4, "联系人不存在");
            }
            guests.remove(g);
            return Json.state(0, "");
        });
        s.route(LS + "queryMaintenceByHouse", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : orders(srv, r.param("pk_house"), r.param("pk_client"), r.param("type"))) {
                list.add(e);
            }
            JsonObject b = new JsonObject();
            b.add("maintenance_list", list);
            JsonArray datas = new JsonArray();
            datas.add(b);
            JsonObject out = Json.result("0", "");
            out.add("datas", datas);
            return out;
        });
        s.route(PS + "queryArrearageBillList", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray bills = new JsonArray();
            double sum = 0;
            for (JsonElement e : srv.data.getAsJsonArray("arrearageBills")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("pk_house").getAsString().equals(r.param("pk_house")) && b.get("pk_client").getAsString().equals(r.param("pk_client"))) {
                    bills.add(b);
                    sum += b.get("uncollectedAmount").getAsDouble();
                }
            }
            JsonObject total = new JsonObject();
            total.addProperty("Projectname", "合计");
            total.addProperty("UncollectedAmount", String.format("%.2f", sum));
            JsonArray sums = new JsonArray();
            sums.add(total);
            JsonObject out = new JsonObject();
            out.add("arrearageBillList", bills);
            out.add("SumList", sums);
            return Json.state(0, "", out);
        });
    }

    /** Repair orders of a house and client: type 1 unfinished, 2 not visited, 3 visited, else all. */
    static JsonArray orders(StandInServer srv, String pkHouse, String pkClient, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("houseOrders")) {
            JsonObject o = e.getAsJsonObject();
            boolean done = "已完成".equals(HouseHandlers.str(o, "bill_state"));
            boolean visited = o.get("visited").getAsBoolean();
            boolean want = switch (String.valueOf(type)) {
                case "1" -> !done;
                case "2" -> done && !visited;
                case "3" -> visited;
                default -> true;
            };
            if (want && o.get("pk_house").getAsString().equals(pkHouse) && (pkClient == null || pkClient.isEmpty()
                    || o.get("pk_client").getAsString().equals(pkClient))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject holder(StandInServer srv, JsonObject o, JsonObject h) {
        JsonObject c = Json.find(srv.data.getAsJsonArray("clients"), "pk_client", o.get("pk_client").getAsString()).deepCopy();
        String pkHouse = h.get("PkHouse").getAsString();
        String pkClient = c.get("pk_client").getAsString();
        c.addProperty("pk_house", pkHouse);
        c.add("house_code", h.get("HouseName"));
        c.addProperty("houseaddress", "阳光花园" + h.get("HouseName").getAsString());
        c.add("performance_date", o.get("performance_date"));
        c.add("finish_date", o.get("finish_date"));
        c.addProperty("unfinished", String.valueOf(orders(srv, pkHouse, pkClient, "1").size()));
        c.addProperty("unvisit", String.valueOf(orders(srv, pkHouse, pkClient, "2").size()));
        c.addProperty("visited", String.valueOf(orders(srv, pkHouse, pkClient, "3").size()));
        c.addProperty("total", String.valueOf(orders(srv, pkHouse, pkClient, "4").size()));
        double arrears = 0;
        for (JsonElement e : srv.data.getAsJsonArray("arrearageBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("pk_house").getAsString().equals(pkHouse) && b.get("pk_client").getAsString().equals(pkClient)) {
                arrears += b.get("uncollectedAmount").getAsDouble();
            }
        }
        c.addProperty("arrears", String.format("%.2f", arrears));
        return c;
    }

    /** loadAddressAndroid: projects, buildings, floors and houses of the user's account. */
    private static JsonElement houseTree(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.find(srv.data.getAsJsonArray("users"), "userid", String.valueOf(r.param("pk_user")));
        if (user == null || !user.get("accountcode").getAsString().equals(r.param("accountcode"))) {
            return Json.result("1", "用户不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", "success");
        out.add("address", tree(srv));
        return out;
    }

    /** The one house tree: the repair tree's rooms, with the house-inspection rooms joined in by their keys. */
    static JsonArray tree(StandInServer srv) {
        JsonArray projects = srv.data.getAsJsonArray("houses").deepCopy();
        for (JsonElement e : srv.data.getAsJsonArray("inspectHouses")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject p = child(projects, "pk_project", h.get("PkProject").getAsString(), "project");
            p.addProperty("pname", "阳光花园");
            JsonObject b = child(p.getAsJsonArray("project"), "pk_build", h.get("PkBuild").getAsString(), "build");
            b.add("bname", h.get("BuildName"));
            JsonObject f = child(b.getAsJsonArray("build"), "pk_floor", h.get("PkFloor").getAsString(), "floorList");
            f.addProperty("floorName", h.get("UnitName").getAsString() + h.get("FloorName").getAsString());
            if (Json.find(f.getAsJsonArray("floorList"), "hpk", h.get("PkHouse").getAsString()) == null) {
                JsonObject d = new JsonObject();
                d.add("hpk", h.get("PkHouse"));
                d.add("hname", h.get("HouseSerialNumber"));
                d.add("hcode", h.get("HouseName"));
                d.addProperty("build_area", "89.5");
                f.getAsJsonArray("floorList").add(d);
            }
        }
        return projects;
    }

    private static JsonObject child(JsonArray list, String key, String pk, String childList) {
        JsonObject o = Json.find(list, key, pk);
        if (o == null) {
            o = new JsonObject();
            o.addProperty(key, pk);
            o.add(childList, new JsonArray());
            list.add(o);
        }
        return o;
    }
}
