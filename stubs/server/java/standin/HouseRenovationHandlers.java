// Stand-in backend: renovation bills, their patrol items and uploads, and renovation rectification records.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class HouseRenovationHandlers {

    private HouseRenovationHandlers() {
    }

    static void register(StandInServer s) {
        s.route(StartHandlers.LS + "loadDecorateBasicDataAndroid", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray bills = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("decorates")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (b.remove("users").getAsJsonArray().contains(Json.str(r.param("userid")))) {
                    bills.add(b);
                }
            }
            JsonObject out = Json.result("0", "");
            out.add("decorateBasicDatas", bills);
            return out;
        });
        s.route(StartHandlers.LS + "loadDecopatrolAndroid", (r, srv) -> {
            if (Json.user(srv, r) == null || r.param("pk_decorate") == null) {
                return Json.result("1", "参数错误");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("decoPatrols")) {
                if (e.getAsJsonObject().get("pk_decorate").getAsString().equals(r.param("pk_decorate"))) {
                    items.add(e);
                }
            }
            JsonObject out = Json.result("0", "");
            out.add("decorateBasicDatas", items);
            return out;
        });
        s.route(StartHandlers.PS + "FixtureUploadAndAddChange", (r, srv) -> {
            if (Json.user(srv, r) == null || r.param("records") == null) {
                return Json.state(4, "没有巡检记录");
            }
            for (JsonElement e : JsonParser.parseString(r.param("records")).getAsJsonArray()) {
                JsonObject rec = e.getAsJsonObject();
                if (Json.find(srv.data.getAsJsonArray("decorates"), "pk_decorate", HouseHandlers.str(rec, "pk_decorate")) == null) {
                    return Json.state(4, "装修单不存在");
                }
                srv.data.getAsJsonArray("decoPatrolRecords").add(rec);
            }
            return Json.state(0, "");
        });
        s.route(StartHandlers.LS + "loadDecorateReformsAndroid", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray records = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("decoReforms")) {
                JsonObject d = e.getAsJsonObject();
                String org = r.param("pk_org");
                if (d.get("billstate").getAsString().equals(r.param("billstate")) && (org == null || org.isEmpty()
                        || org.equals(d.get("pk_org").getAsString()))) {
                    records.add(d);
                }
            }
            JsonObject out = Json.result("0", "");
            out.add("records", records);
            return out;
        });
        s.route(StartHandlers.PS + "AddDecorateReformAndFile", (r, srv) -> {
            if (Json.user(srv, r) == null || r.param("records") == null) {
                return Json.state(4, "没有整改记录");
            }
            JsonArray list = JsonParser.parseString(r.param("records")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject d = Json.find(srv.data.getAsJsonArray("decoReforms"), "pk_decoratereform",
                        HouseHandlers.str(e.getAsJsonObject(), "pk_decoratereform"));
                if (d == null) {
                    return Json.state(4, "整改单不存在");
                }
            }
            for (JsonElement e : list) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject d = Json.find(srv.data.getAsJsonArray("decoReforms"), "pk_decoratereform", HouseHandlers.str(rec, "pk_decoratereform"));
                d.addProperty("billstate", HouseHandlers.str(rec, "billstate"));
                d.addProperty("photo_name", HouseHandlers.str(rec, "photo_name"));
            }
            return Json.state(0, "");
        });
    }
}
