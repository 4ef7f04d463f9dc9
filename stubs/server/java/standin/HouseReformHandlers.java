// Stand-in backend: the rectification bills of house inspection (验房整改), read and completed by bill.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HouseReformHandlers {

    private HouseReformHandlers() {
    }

    static void register(StandInServer s) {
        s.route(HouseHandlers.PS + "reformBillListDetail", HouseReformHandlers::itemBills);
        s.route(HouseHandlers.PS + "queryReformBillListNew", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("reformBills")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject h = Json.find(srv.data.getAsJsonArray("inspectHouses"), "PkHouse", b.get("Pk_house").getAsString());
                boolean open = "1".equals(HouseHandlers.str(b, "State"));
                if (open != "1".equals(r.param("state")) || (r.param("pk_house") != null && !(r.param("pk_project").equals(HouseHandlers.str(h, "PkProject"))
                        && r.param("pk_build").equals(HouseHandlers.str(h, "PkBuild")) && r.param("pk_floor").equals(HouseHandlers.str(h, "PkFloor"))
                        && r.param("pk_house").equals(HouseHandlers.str(h, "PkHouse"))))) {
                    continue;
                }
                all.add(bean(srv, b, h));
            }
            JsonObject page = HouseHandlers.page(all, r.param("page"), r.param("pageSize"), "Datas");
            return Json.state(0, "", page);
        });
        s.route(HouseHandlers.PS + "finishReformBillNew", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject b = Json.find(srv.data.getAsJsonArray("reformBills"), "Pk_bill", String.valueOf(r.param("Pk_bill")));
            if (b == null || !"1".equals(HouseHandlers.str(b, "State"))) {
                return Json.state(4, "整改单不存在或已完成");
            }
            b.addProperty("State", "2");
            record(b, "已整改", r.param("completion"), r.param("img_name"));
            HouseHandlers.settleHouse(srv, Json.find(srv.data.getAsJsonArray("inspectHouses"), "PkHouse", b.get("Pk_house").getAsString()));
            return Json.state(0, "");
        });
        s.route(HouseHandlers.PS + "reformBillListDetailNew", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray records = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("reformBills")) {
                JsonObject b = e.getAsJsonObject();
                if (HouseHandlers.str(b, "Pk_house").equals(r.param("pk_house"))
                        && HouseHandlers.str(b, "Pk_inspectionbill").equals(r.param("pk_inspectionbill"))
                        && HouseHandlers.str(b, "Pk_inspectionitem").equals(r.param("pk_inspectionitem")) && b.has("records")) {
                    records.addAll(b.getAsJsonArray("records"));
                }
            }
            JsonObject out = new JsonObject();
            out.add("Bills", records);
            return Json.state(0, "", out);
        });
    }

    /** reformBillListDetail: the bills of one inspection item, as RecheckFormListItemInfo rows. */
    private static JsonElement itemBills(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray bills = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("reformBills")) {
            JsonObject b = e.getAsJsonObject();
            if (HouseHandlers.str(b, "Pk_house").equals(r.param("pk_house")) && HouseHandlers.str(b, "Pk_inspectionbill").equals(r.param("pk_inspectionbill"))
                    && HouseHandlers.str(b, "Pk_inspectionitem").equals(r.param("pk_inspectionitem"))) {
                bills.add(itemInfo(b));
            }
        }
        JsonObject out = new JsonObject();
        out.add("Bills", bills);
        return Json.state(0, "", out);
    }

    /** A bill as RecheckFormListItemInfo reads it, with its latest completion. */
    static JsonObject itemInfo(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("records");
        for (JsonElement rec : b.has("records") ? b.getAsJsonArray("records") : new JsonArray()) {
            if (rec.getAsJsonObject().has("Completion")) {
                o.add("completion", rec.getAsJsonObject().get("Completion"));
                o.add("completionTime", rec.getAsJsonObject().get("Completiondate"));
            }
        }
        return o;
    }

    /** One step of a bill's history: its rectification ("已整改") or a re-check. */
    static void record(JsonObject b, String state, String text, String images) {
        if (!b.has("records")) {
            b.add("records", new JsonArray());
        }
        boolean check = state.startsWith("已复查");
        JsonArray imgs = new JsonArray();
        for (String name : images == null || images.isEmpty() ? new String[0] : images.split(",")) {
            JsonObject img = new JsonObject();
            img.addProperty("Img", "/upload/" + name);
            imgs.add(img);
        }
        JsonObject rec = new JsonObject();
        rec.add("Pk_bill", b.get("Pk_bill"));
        rec.add("BillCode", b.get("BillCode"));
        rec.add("Pk_record", b.get("Pk_record"));
        rec.add("Pk_inspectionitem", b.get("Pk_inspectionitem"));
        rec.add("Content", b.get("Content"));
        rec.addProperty("State", state);
        rec.addProperty(check ? "Checkdate" : "Completiondate", java.time.LocalDate.now().toString());
        rec.addProperty(check ? "Checkresult" : "Completion", text == null ? "" : text);
        rec.add(check ? "Checkimg" : "Completionimg", imgs);
        b.getAsJsonArray("records").add(rec);
    }

    /** A bill as ReformBillBean reads it. */
    private static JsonObject bean(StandInServer srv, JsonObject b, JsonObject h) {
        String[] names = {"", "待整改", "已整改", "已复查"};
        JsonObject o = new JsonObject();
        for (String k : new String[]{"Pk_bill", "Pk_inspectionbill", "Pk_inspectionitem", "Content", "Severity", "Sponsordate",
                "InspectionitemName", "Pk_record", "Zg_count", "Beforeimg"}) {
            o.add(k, b.get(k));
        }
        o.add("billCode", b.get("BillCode"));
        o.add("pk_house", b.get("Pk_house"));
        o.add("pk_record", b.get("Pk_record"));
        o.addProperty("State", names[b.get("State").getAsInt()]);
        o.addProperty("begindate", HouseHandlers.str(h, "begindate"));
        JsonObject firm = Json.find(srv.data.getAsJsonArray("responsibilities"), "pk_responsibility", HouseHandlers.str(b, "Supplier"));
        o.addProperty("responsibilityName", firm == null ? "" : firm.get("responsibility_name").getAsString());
        o.add("house_name", h.get("HouseName"));
        o.add("houseTypeName", HouseHandlers.houseType(srv, h).get("HouseTypeName"));
        o.addProperty("house_type", HouseHandlers.itemName(srv, HouseHandlers.str(b, "Pk_inspectionitem")).split("-")[0]);
        o.addProperty("project_name", "阳光花园");
        return o;
    }
}
