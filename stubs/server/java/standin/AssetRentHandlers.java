// Stand-in backend: a house's fees, bank and WeChat orders (billing services: an order stays unpaid), paid history.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class AssetRentHandlers {

    static final String PS = StartHandlers.PS;

    private AssetRentHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "loadAddressDataByManagerID", AssetRentHandlers::houseTree);
        s.route(PS + "queryHouseState", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.add("houseState", AssetHandlers.array(srv, "rentHouseStates"));
            return Json.state(0, "", out);
        });
        s.route(PS + "rentControl", AssetRentHandlers::rentTable);
        s.route(PS + "updateHouseState", (r, srv) -> {
            JsonObject room = room(srv, r.param("pk_house"));
            if (room == null || Json.find(AssetHandlers.array(srv, "rentHouseStates"), "pkState", String.valueOf(r.param("house_state"))) == null) {
                return Json.state(4, "房屋或状态不存在");
            }
            room.addProperty("house_state", r.param("house_state"));
            return Json.state(0, "");
        });
        s.route(PS + "queryIngardennumber", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            for (JsonElement e : AssetHandlers.array(srv, "gardenNumbers")) {
                JsonObject g = e.getAsJsonObject();
                if (AssetHandlers.str(g, "pk_build").equals(r.param("pk_build")) && AssetHandlers.str(g, "date").equals(r.param("date"))) {
                    return Json.state(0, "", g);
                }
            }
            return Json.state(0, "", new JsonObject());
        });
        s.route(PS + "addIngardennumber", (r, srv) -> {
            if (Json.user(srv, r) == null || building(srv, r.param("pk_build")) == null) {
                return Json.state(4, "楼栋不存在");
            }
            try {
                java.time.LocalDate day = java.time.LocalDate.parse(r.param("date"));
                if (day.isAfter(java.time.LocalDate.now())) {
                    return Json.state(4, "不能登记以后的日期");
                }
                for (String key : new String[]{"housenum", "ownernum", "othernum"}) {
                    if (Integer.parseInt(r.param(key)) < 0) {
                        return Json.state(4, "人数有误");
                    }
                }
            } catch (RuntimeException e) {
                return Json.state(4, "登记数据有误");
            }
            JsonObject g = null;
            for (JsonElement e : AssetHandlers.array(srv, "gardenNumbers")) {
                JsonObject o = e.getAsJsonObject();
                if (AssetHandlers.str(o, "pk_build").equals(r.param("pk_build")) && AssetHandlers.str(o, "date").equals(r.param("date"))) {
                    g = o;
                }
            }
            if (g == null) {
                g = new JsonObject();
                AssetHandlers.array(srv, "gardenNumbers").add(g);
            }
            for (String key : new String[]{"pk_project", "pk_build", "date", "housenum", "ownernum", "othernum", "memo"}) {
                g.addProperty(key, r.param(key));
            }
            return Json.state(0, "");
        });
        s.route(PS + "queryHouseNoPay", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "rentFees")) {
                JsonObject f = e.getAsJsonObject();
                if (AssetHandlers.str(f, "pk_house").equals(r.param("pk_house")) && !f.has("pk_gathering")) {
                    JsonObject o = f.deepCopy();
                    o.remove("discount");
                    out.add(o);
                }
            }
            return Json.state(0, "", out);
        });
        s.route(PS + "payment/confirmAmountLSAPP", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            List<JsonObject> fees = unpaid(srv, r.param("feeids"), null);
            if (fees == null) {
                return Json.state(4, "费用不存在或已缴");
            }
            BigDecimal accrued = BigDecimal.ZERO;
            BigDecimal adjust = BigDecimal.ZERO;
            for (JsonObject f : fees) {
                accrued = accrued.add(new BigDecimal(AssetHandlers.str(f, "uncollectedAmount")));
                adjust = adjust.add(new BigDecimal(f.has("discount") ? AssetHandlers.str(f, "discount") : "0"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("accruedAmount", accrued.toPlainString());
            out.addProperty("adjust_amount", adjust.toPlainString());
            out.addProperty("payableAmount", accrued.subtract(adjust).toPlainString());
            return Json.state(0, "", out);
        });
        s.route(PS + "createOrder", (r, srv) -> order(r, srv, "bank"));
        s.route(PS + "createWXOrder", (r, srv) -> order(r, srv, "wechat"));
        s.route(PS + "queryWXOrderStatue", (r, srv) -> {
            JsonObject order = Json.find(AssetHandlers.array(srv, "payOrders"), "orderid", String.valueOf(r.param("orderid")));
            if (Json.user(srv, r) == null || order == null) {
                return Json.state(4, "订单不存在");
            }
            return order.get("paid").getAsBoolean() ? Json.state(0, "") : Json.state(4, "订单未支付");
        });
        s.route(PS + "queryHouseFeePaid", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "rentGatherings")) {
                JsonObject g = e.getAsJsonObject();
                if (AssetHandlers.str(g, "pk_house").equals(r.param("pk_house"))) {
                    JsonObject o = g.deepCopy();
                    o.remove("pk_house");
                    o.remove("fees");
                    all.add(o);
                }
            }
            int page;
            try {
                page = Integer.parseInt(r.param("page")) - 1;
            } catch (NumberFormatException e) {
                page = 0;
            }
            return Json.state(0, "", AssetFixedHandlers.page(all, String.valueOf(Math.max(page, 0)), r.param("size")));
        });
        s.route(PS + "queryHouseFeePaidDetail", (r, srv) -> {
            JsonObject g = Json.find(AssetHandlers.array(srv, "rentGatherings"), "pk_gathering", String.valueOf(r.param("pk_gathering")));
            if (Json.user(srv, r) == null || g == null) {
                return Json.state(4, "收款单不存在");
            }
            JsonObject out = new JsonObject();
            out.add("paidFeesDetail", g.get("fees"));
            return Json.state(0, "", out);
        });
    }

    /** The unpaid fees "a,b" (or "a|b") of one house; null if one is unknown, paid or of another house. */
    private static List<JsonObject> unpaid(StandInServer srv, String feeIds, String pkHouse) {
        List<JsonObject> fees = new ArrayList<>();
        for (String id : String.valueOf(feeIds).split("[,|]")) {
            JsonObject f = Json.find(AssetHandlers.array(srv, "rentFees"), "feeIds", id);
            if (f == null || f.has("pk_gathering") || (pkHouse != null && !AssetHandlers.str(f, "pk_house").equals(pkHouse))) {
                return null;
            }
            fees.add(f);
        }
        return fees;
    }

    /** A new order for the fees; it stays unpaid (no bank or WeChat payment here), only test code marks one paid. */
    private static JsonElement order(StandInServer.Received r, StandInServer srv, String channel) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        List<JsonObject> fees = unpaid(srv, r.param("feeids"), r.param("pk_house"));
        if (fees == null || fees.isEmpty()) {
            return Json.state(4, "费用不存在或已缴");
        }
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray ids = new JsonArray();
        for (JsonObject f : fees) {
            amount = amount.add(new BigDecimal(AssetHandlers.str(f, "uncollectedAmount")));
            ids.add(f.get("feeIds"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", "OD" + System.nanoTime());
        order.addProperty("channel", channel);
        order.addProperty("pk_house", r.param("pk_house"));
        order.addProperty("pk_client", r.param("pk_client"));
        order.addProperty("pk_project", AssetHandlers.str(fees.get(0), "pk_project"));
        order.add("feeids", ids);
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("paid", false);
        AssetHandlers.array(srv, "payOrders").add(order);
        JsonObject out = new JsonObject();
        if (channel.equals("bank")) {
            out.addProperty("url", srv.baseUrl() + "/pay/ccb/" + order.get("orderid").getAsString());
            out.add("order_id", order.get("orderid"));
        } else {
            out.add("orderid", order.get("orderid"));
            out.add("pk_project", order.get("pk_project"));
        }
        return Json.state(0, "", out);
    }

    /** loadAddressDataByManagerID: the projects of the rent house tree, as HouseBean rows. */
    private static JsonElement houseTree(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : AssetHandlers.array(srv, "rentHouses")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("accountcode").equals(user.get("accountcode"))) {
                JsonObject project = p.deepCopy();
                project.remove("accountcode");
                for (JsonElement b : project.getAsJsonArray("project")) {
                    for (JsonElement f : b.getAsJsonObject().getAsJsonArray("build")) {
                        for (JsonElement h : f.getAsJsonObject().getAsJsonArray("floorList")) {
                            h.getAsJsonObject().remove("house_state");
                        }
                    }
                }
                out.add(project);
            }
        }
        return Json.state(0, "", out);
    }

    private static JsonObject building(StandInServer srv, String pkBuild) {
        for (JsonElement e : AssetHandlers.array(srv, "rentHouses")) {
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("project")) {
                if (AssetHandlers.str(b.getAsJsonObject(), "pk_build").equals(pkBuild)) {
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject room(StandInServer srv, String pkHouse) {
        for (JsonElement e : AssetHandlers.array(srv, "rentHouses")) {
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("project")) {
                for (JsonElement f : b.getAsJsonObject().getAsJsonArray("build")) {
                    JsonObject h = Json.find(f.getAsJsonObject().getAsJsonArray("floorList"), "hpk", String.valueOf(pkHouse));
                    if (h != null) {
                        return h;
                    }
                }
            }
        }
        return null;
    }

    /** rentControl?pk_project=&pk_build=: the building's rooms floor by floor, and the count per house state. */
    private static JsonElement rentTable(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject building = building(srv, r.param("pk_build"));
        if (building == null) {
            return Json.state(4, "楼栋不存在");
        }
        JsonArray states = AssetHandlers.array(srv, "rentHouseStates");
        JsonArray housevo = new JsonArray();
        int maxCol = 0;
        int total = 0;
        int[] counts = new int[states.size()];
        BigDecimal[] areas = new BigDecimal[states.size()];
        java.util.Arrays.fill(areas, BigDecimal.ZERO);
        BigDecimal allArea = BigDecimal.ZERO;
        for (JsonElement fe : building.getAsJsonArray("build")) {
            JsonObject floor = fe.getAsJsonObject();
            JsonArray rooms = new JsonArray();
            for (JsonElement he : floor.getAsJsonArray("floorList")) {
                JsonObject h = he.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.addProperty("pk_house", AssetHandlers.str(h, "hpk"));
                vo.addProperty("house_code", AssetHandlers.str(h, "hcode"));
                vo.addProperty("house_name", AssetHandlers.str(h, "hname"));
                vo.add("pk_floor", floor.get("pk_floor"));
                vo.add("floor_name", floor.get("floorName"));
                vo.add("pk_build", building.get("pk_build"));
                vo.addProperty("pk_project", r.param("pk_project"));
                vo.addProperty("build_area", Float.parseFloat(AssetHandlers.str(h, "build_area")));
                vo.addProperty("bill_area", Float.parseFloat(AssetHandlers.str(h, "build_area")));
                for (int i = 0; i < states.size(); i++) {
                    JsonObject st = states.get(i).getAsJsonObject();
                    if (AssetHandlers.str(st, "pkState").equals(AssetHandlers.str(h, "house_state"))) {
                        vo.add("house_state", st.get("pkState"));
                        vo.add("houseStateName", st.get("stateName"));
                        vo.add("colorMap", st.get("colorMap"));
                        counts[i]++;
                        areas[i] = areas[i].add(new BigDecimal(AssetHandlers.str(h, "build_area")));
                    }
                }
                allArea = allArea.add(new BigDecimal(AssetHandlers.str(h, "build_area")));
                total++;
                rooms.add(vo);
            }
            maxCol = Math.max(maxCol, rooms.size());
            JsonObject row = new JsonObject();
            row.add("key", floor.get("floorName"));
            row.add("value", rooms);
            housevo.add(row);
        }
        JsonArray sum = new JsonArray();
        for (int i = 0; i < states.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", building.get("bname").getAsString());
            item.add("state", states.get(i).getAsJsonObject().get("stateName"));
            item.addProperty("sum", String.valueOf(counts[i]));
            item.addProperty("rate", total == 0 ? "0%" : (counts[i] * 100 / total) + "%");
            JsonObject area = new JsonObject();
            area.addProperty("area", areas[i].toPlainString());
            item.add("areasum", area);
            item.addProperty("arearate", allArea.signum() == 0 ? "0%"
                    : areas[i].multiply(BigDecimal.valueOf(100)).divide(allArea, 0, java.math.RoundingMode.HALF_UP) + "%");
            sum.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("housevo", housevo);
        out.addProperty("maxCol", maxCol);
        out.add("sum", sum);
        return Json.state(0, "", out);
    }
}
