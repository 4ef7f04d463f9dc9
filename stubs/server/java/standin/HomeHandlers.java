// Stand-in backend: home extras (sign-in, messages, notices, contacts, push, update, OA, attachments).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HomeHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;

    private HomeHandlers() {
    }

    static void register(StandInServer s) {
        s.route(LS + "addSign", HomeHandlers::addSign);
        s.route(LS + "querySign", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("signs")) {
                JsonObject sign = e.getAsJsonObject();
                if (sign.get("userid").equals(user.get("userid"))
                        && sign.get("signtime").getAsString().startsWith(String.valueOf(r.param("signdate")))) {
                    list.add(sign);
                }
            }
            JsonObject out = Json.result("0", "");
            out.add("signList", list);
            return out;
        });
    }

    /** addSign: a sign-in (1) or sign-out (2) at a place; refused without an address or a known type. */
    private static JsonElement addSign(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        String type = r.param("signtype");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Json.result("1", "签到类型错误");
        }
        if (r.param("address") == null || r.param("address").isEmpty()) {
            return Json.result("1", "签到地址不能为空");
        }
        JsonObject sign = new JsonObject();
        sign.add("userid", user.get("userid"));
        sign.addProperty("signtype", type);
        sign.addProperty("address", r.param("address"));
        sign.addProperty("xposition", r.param("xposition"));
        sign.addProperty("yposition", r.param("yposition"));
        sign.addProperty("signtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        srv.data.getAsJsonArray("signs").add(sign);
        JsonObject out = Json.result("0", "签到成功");
        out.add("signInfo", sign);
        return out;
    }
}
