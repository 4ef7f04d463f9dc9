// Stand-in backend: grid meter reading by building (queryMeterList, submitMeter), over the house group's houses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AssetGridMeters {

    private static final String METER = "/LsInterfaceServer/xingguang/meter/";

    private AssetGridMeters() {
    }

    static void register(StandInServer s) {
        s.route(METER + "queryMeterList", AssetGridMeters::query);
        s.route(METER + "submitMeter", AssetGridMeters::submit);
    }

    /** Buildings → floors → houses → meters of the project; a house with a signature counts as read. */
    private static JsonElement query(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        String project = String.valueOf(r.param("pk_project"));
        JsonArray builds = new JsonArray();
        int total = 0;
        int already = 0;
        for (JsonElement e : srv.data.getAsJsonArray("inspectHouses")) {
            JsonObject h = e.getAsJsonObject();
            if (!project.equals(AssetHandlers.str(h, "PkProject"))) {
                continue;
            }
            JsonObject b = child(builds, "pk_build", AssetHandlers.str(h, "PkBuild"));
            b.add("buildName", h.get("BuildName"));
            JsonArray floors = b.getAsJsonObject("meterReadDetailVO").getAsJsonArray("buildDetailVOs");
            JsonObject floor = Json.find(floors, "floorNum", AssetHandlers.str(h, "FloorName"));
            if (floor == null) {
                floor = new JsonObject();
                floor.add("floorNum", h.get("FloorName"));
                floor.add("houseListVOs", new JsonArray());
                floors.add(floor);
            }
            JsonObject read = Json.find(AssetHandlers.array(srv, "gridMeterHouses"), "pk_house", AssetHandlers.str(h, "PkHouse"));
            JsonObject house = new JsonObject();
            house.addProperty("pk_project", project);
            house.add("pk_house", h.get("PkHouse"));
            house.add("houseName", h.get("HouseSerialNumber"));
            house.add("position", h.get("HouseName"));
            house.addProperty("state", false);
            house.addProperty("tenant", read == null ? "" : AssetHandlers.str(read, "tenant"));
            house.addProperty("sign", read == null ? "" : AssetHandlers.str(read, "sign"));
            JsonArray meters = read == null ? new JsonArray() : read.getAsJsonArray("meters");
            house.add("meterListVOs", meters);
            total += meters.size();
            already += AssetHandlers.str(house, "sign").isEmpty() ? 0 : meters.size();
            floor.getAsJsonArray("houseListVOs").add(house);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalNum", total);
        out.addProperty("alreadyNum", already);
        out.addProperty("waitNum", total - already);
        out.add("meterAllVOs", builds);
        return Json.state(0, "", out);
    }

    /** Takes each house's readings; a reading below the last one or an unknown meter is refused. */
    private static JsonElement submit(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray datas;
        try {
            datas = JsonParser.parseString(r.param("datas")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(4, "抄表数据格式错误");
        }
        for (JsonElement e : datas) {
            JsonObject in = e.getAsJsonObject();
            JsonObject house = Json.find(AssetHandlers.array(srv, "gridMeterHouses"), "pk_house", AssetHandlers.str(in, "pk_house"));
            if (house == null) {
                return Json.state(4, "房屋没有表");
            }
            for (JsonElement m : in.getAsJsonArray("meterList")) {
                JsonObject reading = m.getAsJsonObject();
                JsonObject meter = Json.find(house.getAsJsonArray("meters"), "pk_meter", AssetHandlers.str(reading, "pk_meter"));
                if (meter == null) {
                    return Json.state(4, "表不存在");
                }
                if (Double.parseDouble(AssetHandlers.str(reading, "curdegree")) < Double.parseDouble(AssetHandlers.str(meter, "predegree"))) {
                    return Json.state(4, "表(" + AssetHandlers.str(meter, "meterCode") + ")本次读数小于上次读数");
                }
            }
        }
        for (JsonElement e : datas) {
            JsonObject in = e.getAsJsonObject();
            JsonObject house = Json.find(srv.data.getAsJsonArray("gridMeterHouses"), "pk_house", AssetHandlers.str(in, "pk_house"));
            house.addProperty("sign", srv.baseUrl() + "/files/" + AssetHandlers.str(in, "sign"));
            for (JsonElement m : in.getAsJsonArray("meterList")) {
                JsonObject reading = m.getAsJsonObject();
                JsonObject meter = Json.find(house.getAsJsonArray("meters"), "pk_meter", AssetHandlers.str(reading, "pk_meter"));
                meter.add("curdegree", reading.get("curdegree"));
                meter.addProperty("image", srv.baseUrl() + "/files/" + AssetHandlers.str(reading, "srcfile"));
            }
        }
        return Json.state(0, "");
    }

    private static JsonObject child(JsonArray list, String key, String pk) {
        JsonObject o = Json.find(list, key, pk);
        if (o == null) {
            o = new JsonObject();
            o.addProperty(key, pk);
            JsonObject detail = new JsonObject();
            detail.add("buildDetailVOs", new JsonArray());
            o.add("meterReadDetailVO", detail);
            list.add(o);
        }
        return o;
    }
}
