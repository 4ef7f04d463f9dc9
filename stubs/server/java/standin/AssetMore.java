// Stand-in backend: energy meters, fixed assets and rent (registered from AssetHandlers).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class AssetMore {

    private AssetMore() {
    }

    static void register(StandInServer s) {
        s.route(AssetHandlers.LS + "queryTabAndroid", AssetMore::meters);
        s.route(AssetHandlers.LS + "updateTabAndroid", AssetMore::meterReadings);
    }

    /** queryTabAndroid?accountcode=&usercode=&type=: the meters of that type the user reads. */
    private static JsonElement meters(StandInServer.Received r, StandInServer srv) {
        JsonObject user = null;
        for (JsonElement e : srv.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("usercode").getAsString().equals(r.param("usercode"))
                    && u.get("accountcode").getAsString().equals(r.param("accountcode"))) {
                user = u;
            }
        }
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : AssetHandlers.array(srv, "meters")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("reader").equals(user.get("userid")) && AssetHandlers.str(m, "type").equals(r.param("type"))) {
                JsonObject rec = m.deepCopy();
                rec.remove("reader");
                rec.remove("type");
                records.add(rec);
            }
        }
        JsonObject out = Json.result("0", "");
        out.add("record", records);
        return out;
    }

    /** updateTabAndroid (multipart accountcode, userid, record): each reading becomes the meter's last one. */
    private static JsonElement meterReadings(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray record;
        try {
            record = JsonParser.parseString(r.param("record")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.result("1", "抄表数据格式错误");
        }
        for (JsonElement e : record) {
            JsonObject in = e.getAsJsonObject();
            JsonObject meter = Json.find(AssetHandlers.array(srv, "meters"), "pk_degreeid", AssetHandlers.str(in, "pk_degreeid"));
            if (meter == null || !meter.get("reader").equals(user.get("userid"))) {
                return Json.result("1", "表计不存在");
            }
            try {
                Double.parseDouble(AssetHandlers.str(in, "curdegree"));
            } catch (NumberFormatException ex) {
                return Json.result("1", "读数有误");
            }
        }
        for (JsonElement e : record) {
            JsonObject in = e.getAsJsonObject();
            JsonObject meter = Json.find(AssetHandlers.array(srv, "meters"), "pk_degreeid", AssetHandlers.str(in, "pk_degreeid"));
            JsonObject reading = in.deepCopy();
            reading.add("code", meter.get("code"));
            reading.add("userid", user.get("userid"));
            AssetHandlers.array(srv, "meterReadings").add(reading);
            meter.add("lastData", meter.get("predegree"));
            meter.add("predegree", in.get("curdegree"));
        }
        return Json.result("0", "提交成功");
    }
}
