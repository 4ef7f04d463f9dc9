// Stand-in backend: house delivery inspection, rectification, renovation, owner information and invoicing.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

final class HouseHandlers {

    static final String PS = StartHandlers.PS;
    /** House inspection states 1..7 as the app names them. */
    static final String[] STATES = {"", "未开始", "已申领", "已开始", "待整改", "待复查", "已通过", "已交付"};

    private HouseHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryCheckHouseHomePageData", HouseHandlers::homePage);
        s.route(PS + "queryHouseListDatasByCheckHouse", HouseHandlers::rooms);
        s.route(PS + "queryHouseStateByPk", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null) {
                return Json.state(4, "房屋不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("HouseStateCode", h.get("State").getAsString());
            out.addProperty("HouseStateName", STATES[h.get("State").getAsInt()]);
            JsonObject op = Json.find(srv.data.getAsJsonArray("users"), "userid", str(h, "Operator"));
            out.addProperty("OperatorName", op == null ? "" : op.get("name").getAsString());
            out.addProperty("Operator", str(h, "Operator").equals(r.param("UserID")));
            out.addProperty("HouseTypeImageUrl", "");
            return Json.state(0, "", out);
        });
        s.route(PS + "applyOrAbolishHouse", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            String user = r.param("UserID");
            if (h == null) {
                return Json.state(4, "房屋不存在");
            }
            if ("0".equals(r.param("Type")) && "1".equals(str(h, "State"))) {
                h.addProperty("State", "2");
                h.addProperty("Operator", user);
                return Json.state(0, "");
            }
            if ("1".equals(r.param("Type")) && "2".equals(str(h, "State")) && user.equals(str(h, "Operator"))) {
                h.addProperty("State", "1");
                h.addProperty("Operator", "");
                return Json.state(0, "");
            }
            return Json.state(4, "房屋状态已变化");
        });
        s.route(PS + "startCheckHouse", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null || !"2".equals(str(h, "State")) || !r.param("UserID").equals(str(h, "Operator"))) {
                return Json.state(4, "房屋未申领，不能开始验房");
            }
            h.addProperty("State", "3");
            h.addProperty("PkInspectionBill", "IB" + h.get("PkHouse").getAsString());
            h.addProperty("PkInspectionRecord", "IR" + h.get("PkHouse").getAsString());
            h.addProperty("begindate", java.time.LocalDate.now().toString());
            return Json.state(0, "", roomBean(srv, h));
        });
        s.route(PS + "queryCheckHouse", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null || str(h, "PkInspectionBill").isEmpty()) {
                return Json.state(4, "该房屋没有验房单");
            }
            return Json.state(0, "", roomBean(srv, h));
        });
        s.route(PS + "queryReportingList", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.add("details", srv.data.getAsJsonArray("responsibilities"));
            return Json.state(0, "", out);
        });
        s.route(PS + "passCheckHouse", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null || !"3".equals(str(h, "State")) || !str(h, "PkInspectionBill").equals(r.param("PkInspectionBill"))
                    || !r.files().containsKey("pic")) {
                return Json.state(4, "验房单不存在或缺少签字");
            }
            h.addProperty("State", "6");
            return Json.state(0, "");
        });
        s.route(PS + "addReformBills", HouseHandlers::addReformBills);
        s.route(PS + "hsinspectionBillList", (r, srv) -> {
            JsonArray bills = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("inspectHouses")) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "State").equals(r.param("State")) && str(h, "Operator").equals(r.param("UserID"))) {
                    JsonObject b = new JsonObject();
                    b.addProperty("Pk_bill", str(h, "PkInspectionBill"));
                    b.add("Pk_house", h.get("PkHouse"));
                    b.addProperty("begindate", str(h, "begindate"));
                    b.addProperty("projectname", "阳光花园");
                    b.add("datadictionaryname", houseType(srv, h).get("HouseTypeName"));
                    b.add("HouseName", h.get("HouseName"));
                    b.addProperty("State", STATES[h.get("State").getAsInt()]);
                    bills.add(b);
                }
            }
            return Json.state(0, "", page(bills, r.param("Page"), r.param("PageSize"), "Bills"));
        });
        s.route(PS + "reformBillList", HouseHandlers::reformBillList);
        s.route(PS + "finishReformBill", (r, srv) -> {
            String pks = r.param("Pk_bill");
            if (pks == null || pks.isEmpty()) {
                return Json.state(4, "请选择整改单");
            }
            JsonObject h = null;
            for (String pk : pks.split(";")) {
                JsonObject b = Json.find(srv.data.getAsJsonArray("reformBills"), "Pk_bill", pk);
                if (b == null) {
                    return Json.state(4, "整改单不存在");
                }
                b.addProperty("State", "2");
                HouseReformHandlers.record(b, "已整改", "整改完成", null);
                h = Json.find(srv.data.getAsJsonArray("inspectHouses"), "PkHouse", b.get("Pk_house").getAsString());
            }
            settleHouse(srv, h);
            return Json.state(0, "");
        });
        s.route(PS + "submitReinspection", (r, srv) -> {
            JsonObject h = house(srv, r, "Pk_house");
            if (h == null || r.param("Content") == null) {
                return Json.state(4, "参数错误");
            }
            for (JsonElement e : JsonParser.parseString(r.param("Content")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject b = Json.find(srv.data.getAsJsonArray("reformBills"), "Pk_bill", str(c, "Pk_bill"));
                if (b != null && "2".equals(str(b, "State"))) {
                    boolean pass = "1".equals(str(c, "Result"));
                    b.addProperty("State", pass ? "3" : "1");
                    b.addProperty("Checkresult", pass ? "通过" : "不通过");
                    b.addProperty("Checkdate", java.time.LocalDate.now().toString());
                    b.addProperty("Checkcontent", str(c, "Situation"));
                    HouseReformHandlers.record(b, pass ? "已复查" : "已复查未通过", str(c, "Situation"), str(c, "AfterImgs"));
                    if (!pass) {
                        b.addProperty("Zg_count", b.get("Zg_count").getAsInt() + 1);
                    }
                }
            }
            settleHouse(srv, h);
            return Json.state(0, "");
        });
        s.route(PS + "queryBeforeDeliveryData", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null || !"6".equals(str(h, "State"))) {
                return Json.state(4, "房屋未通过验房，不能交付");
            }
            JsonObject out = new JsonObject();
            out.add("PkInspectionBill", h.get("PkInspectionBill"));
            return Json.state(0, "", out);
        });
        s.route(PS + "homeDeliveryAction", (r, srv) -> {
            JsonObject h = house(srv, r, "PkHouse");
            if (h == null || !"6".equals(str(h, "State")) || !str(h, "PkInspectionBill").equals(r.param("PkInspectionBill"))) {
                return Json.state(4, "房屋未通过验房，不能交付");
            }
            if (r.param("StaffSignatureImageName") == null || r.param("ClientSignatureImageName") == null) {
                return Json.state(4, "缺少签字");
            }
            h.addProperty("State", "7");
            h.addProperty("DoorKeyNum", r.param("DoorKeyNum"));
            return Json.state(0, "");
        });
        HouseReformHandlers.register(s);
        HouseOwnerHandlers.register(s);
        HouseRenovationHandlers.register(s);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject house(StandInServer srv, StandInServer.Received r, String key) {
        if (Json.user(srv, r) == null || r.param(key) == null) {
            return null;
        }
        return Json.find(srv.data.getAsJsonArray("inspectHouses"), "PkHouse", r.param(key));
    }

    static JsonObject houseType(StandInServer srv, JsonObject h) {
        return Json.find(srv.data.getAsJsonArray("inspectHouseTypes"), "PkHouseType", str(h, "PkHouseType"));
    }

    /** One page of a list: {key: [...], NextPage: the next page, empty on the last}. */
    static JsonObject page(JsonArray all, String page, String size, String key) {
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int n = size == null || size.isEmpty() ? 15 : Integer.parseInt(size);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) {
            out.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add(key, out);
        o.addProperty("NextPage", all.size() > p * n ? String.valueOf(p + 1) : "");
        return o;
    }

    /** After bills change: no open bill -> 待复查 (or 已通过 once every bill passed). */
    static void settleHouse(StandInServer srv, JsonObject h) {
        if (h == null) {
            return;
        }
        int open = 0;
        int toCheck = 0;
        for (JsonElement e : srv.data.getAsJsonArray("reformBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("Pk_house").equals(h.get("PkHouse"))) {
                open += "1".equals(str(b, "State")) ? 1 : 0;
                toCheck += "2".equals(str(b, "State")) ? 1 : 0;
            }
        }
        h.addProperty("State", open > 0 ? "4" : toCheck > 0 ? "5" : "6");
    }

    private static JsonElement homePage(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray projects = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("inspectProjects")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("users").contains(user.get("userid"))) {
                int done = 0;
                int sum = 0;
                for (JsonElement he : srv.data.getAsJsonArray("inspectHouses")) {
                    JsonObject h = he.getAsJsonObject();
                    if (h.get("PkProject").equals(p.get("PkProject"))) {
                        sum++;
                        done += "7".equals(str(h, "State")) ? 1 : 0;
                    }
                }
                JsonObject o = new JsonObject();
                o.add("PkProject", p.get("PkProject"));
                o.add("ProjectName", p.get("ProjectName"));
                o.addProperty("HouseFinishNum", done);
                o.addProperty("HouseSumNum", sum);
                projects.add(o);
            }
        }
        String pk = r.param("PkProject");
        if ((pk == null || pk.isEmpty()) && projects.size() > 0) {
            pk = projects.get(0).getAsJsonObject().get("PkProject").getAsString();
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("inspectHouseTypes")) {
            if (str(e.getAsJsonObject(), "PkProject").equals(pk)) {
                types.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Project", projects);
        out.add("HouseType", types);
        return Json.state(0, "", out);
    }

    private static JsonElement rooms(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        String filter = r.param("BuildPKOrUnitPK");
        String level = "2".equals(r.param("BuildOrUnitCode")) ? "PkUnit" : "PkBuild";
        int[] counts = new int[8];
        JsonArray picked = new JsonArray();
        JsonArray buildings = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("inspectHouses")) {
            JsonObject h = e.getAsJsonObject();
            if (!str(h, "PkProject").equals(r.param("PkProject")) || !str(h, "PkHouseType").equals(r.param("PkHouseType"))) {
                continue;
            }
            JsonObject b = Json.find(buildings, "PkBuild", str(h, "PkBuild"));
            if (b == null) {
                b = new JsonObject();
                b.add("PkBuild", h.get("PkBuild"));
                b.add("BuildName", h.get("BuildName"));
                b.add("detail", new JsonArray());
                buildings.add(b);
            }
            if (Json.find(b.getAsJsonArray("detail"), "PkUnit", str(h, "PkUnit")) == null) {
                JsonObject u = new JsonObject();
                u.add("PkUnit", h.get("PkUnit"));
                u.add("UnitName", h.get("UnitName"));
                b.getAsJsonArray("detail").add(u);
            }
            counts[h.get("State").getAsInt()]++;
            if (filter == null || filter.isEmpty() || filter.equals(str(h, level))) {
                picked.add(h);
            }
        }
        JsonArray states = new JsonArray();
        for (int i = 1; i < STATES.length; i++) {
            JsonObject st = new JsonObject();
            st.addProperty("StateName", STATES[i]);
            st.addProperty("ClolerCode", i);
            st.addProperty("HouseNum", counts[i]);
            states.add(st);
        }
        JsonArray floors = new JsonArray();
        for (JsonElement e : page(picked, r.param("Page"), r.param("PageSize"), "x").getAsJsonArray("x")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject f = floors.size() == 0 ? null : floors.get(floors.size() - 1).getAsJsonObject();
            if (f == null || !f.get("PkFloor").equals(h.get("PkFloor"))) {
                f = new JsonObject();
                f.add("PkFloor", h.get("PkFloor"));
                f.addProperty("FloorName", str(h, "BuildName") + str(h, "UnitName") + str(h, "FloorName"));
                f.add("Rooms", new JsonArray());
                floors.add(f);
            }
            JsonObject room = new JsonObject();
            room.add("PkHouse", h.get("PkHouse"));
            room.add("HouseSerialNumber", h.get("HouseSerialNumber"));
            room.addProperty("ClolerCode", h.get("State").getAsInt());
            f.getAsJsonArray("Rooms").add(room);
        }
        JsonObject roomDatas = new JsonObject();
        roomDatas.add("Datas", floors);
        JsonObject out = new JsonObject();
        out.add("UpDatas", states);
        out.add("UnitDates", buildings);
        out.add("RoomDatas", roomDatas);
        return Json.state(0, "", out);
    }

    /** The room's inspection form: header, check items (with the house's open bills marked), meters, pickers. */
    private static JsonObject roomBean(StandInServer srv, JsonObject h) {
        JsonObject room = new JsonObject();
        room.add("PkHouse", h.get("PkHouse"));
        room.add("PkInspectionBill", h.get("PkInspectionBill"));
        room.add("PkInspectionRecord", h.get("PkInspectionRecord"));
        for (String k : new String[]{"DoorKeyNum", "MeternumElectric", "MeternumWatera", "MeternumWaterb", "MeternumWaterc", "MeternumGas"}) {
            room.addProperty(k, str(h, k));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("ProjectName", "阳光花园");
        detail.add("HouseCode", h.get("HouseName"));
        detail.add("HouseLayoutName", houseType(srv, h).get("HouseTypeName"));
        detail.add("InspectionBillCode", h.get("PkInspectionBill"));
        room.add("HouseDetils", detail);
        JsonArray content = srv.data.getAsJsonArray("inspectCheckContent").deepCopy();
        for (JsonElement l : content) {
            for (JsonElement c : l.getAsJsonObject().getAsJsonArray("CheckProjects")) {
                JsonObject item = c.getAsJsonObject();
                boolean billed = false;
                for (JsonElement b : srv.data.getAsJsonArray("reformBills")) {
                    JsonObject bill = b.getAsJsonObject();
                    billed |= bill.get("Pk_house").equals(h.get("PkHouse")) && bill.get("Pk_inspectionitem").equals(item.get("PkCheckProject"));
                }
                item.addProperty("ExistsFormbill", billed);
                item.addProperty("ExistsLocalFormBill", false);
            }
        }
        room.add("CheckContent", content);
        room.add("ProblemTypeDatas", srv.data.getAsJsonArray("problemTypes"));
        room.add("FirmDatas", srv.data.getAsJsonArray("firms"));
        return room;
    }

    /** addReformBills: one bill per problem of Content; the house waits for rectification. */
    private static JsonElement addReformBills(StandInServer.Received r, StandInServer srv) {
        JsonObject h = house(srv, r, "Pk_house");
        if (h == null || !"3".equals(str(h, "State")) || !str(h, "PkInspectionBill").equals(r.param("Pk_inspectionbill"))) {
            return Json.state(4, "验房单不存在");
        }
        if (r.param("ClientSign") == null || r.param("Content") == null) {
            return Json.state(4, "缺少客户签字");
        }
        JsonArray problems = JsonParser.parseString(r.param("Content")).getAsJsonArray();
        if (problems.size() == 0) {
            return Json.state(4, "没有问题可上传");
        }
        JsonArray bills = srv.data.getAsJsonArray("reformBills");
        for (JsonElement e : problems) {
            JsonObject p = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("Pk_bill", "RB" + (bills.size() + 1));
            b.addProperty("BillCode", "ZG2026" + (bills.size() + 1));
            b.add("Pk_house", h.get("PkHouse"));
            b.add("Pk_inspectionbill", h.get("PkInspectionBill"));
            b.add("Pk_record", h.get("PkInspectionRecord"));
            b.add("Pk_inspectionitem", p.get("Pk_inspectionitem"));
            b.addProperty("InspectionitemName", itemName(srv, str(p, "Pk_inspectionitem")));
            b.add("Pk_housetype", p.get("Pk_housetype"));
            b.addProperty("Content", str(p, "Problem"));
            b.addProperty("Severity", str(p, "Severity"));
            b.addProperty("Supplier", str(p, "Pk_supplier"));
            b.addProperty("State", "1");
            b.addProperty("Sponsordate", java.time.LocalDate.now().toString());
            b.addProperty("Zg_count", 0);
            b.add("Beforeimg", new JsonArray());
            bills.add(b);
        }
        h.addProperty("State", "4");
        return Json.state(0, "");
    }

    static String itemName(StandInServer srv, String pk) {
        for (JsonElement l : srv.data.getAsJsonArray("inspectCheckContent")) {
            JsonObject c = Json.find(l.getAsJsonObject().getAsJsonArray("CheckProjects"), "PkCheckProject", pk);
            if (c != null) {
                return l.getAsJsonObject().get("HouseTypeName").getAsString() + "-" + c.get("CheckProjectName").getAsString();
            }
        }
        return "";
    }

    /** reformBillList: State 1 open, 2 finished (or checked), 3 waiting for re-check, 4 passed. */
    private static JsonElement reformBillList(StandInServer.Received r, StandInServer srv) {
        JsonObject h = house(srv, r, "Pk_house");
        if (h == null) {
            return Json.state(4, "房屋不存在");
        }
        List<String> want = switch (String.valueOf(r.param("State"))) {
            case "1" -> List.of("1");
            case "2" -> Arrays.asList("2", "3");
            case "3" -> List.of("2");
            default -> List.of("3");
        };
        JsonArray groups = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("reformBills")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("Pk_house").equals(h.get("PkHouse")) || !want.contains(str(b, "State"))) {
                continue;
            }
            String type = itemName(srv, str(b, "Pk_inspectionitem")).split("-")[0];
            JsonObject g = Json.find(groups, "typeName", type);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("typeName", type);
                g.add("detail", new JsonArray());
                groups.add(g);
            }
            JsonObject item = HouseReformHandlers.itemInfo(b);
            item.add("HouseName", h.get("HouseName"));
            item.addProperty("HousetypeName", type);
            g.getAsJsonArray("detail").add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("project_name", "阳光花园");
        out.add("house_name", h.get("HouseName"));
        out.add("houseTypeName", houseType(srv, h).get("HouseTypeName"));
        out.addProperty("begindate", str(h, "begindate"));
        out.add("Bills", groups);
        return Json.state(0, "", out);
    }
}
