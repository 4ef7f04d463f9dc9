// Stand-in backend: the classic maintenance bills and the equipment archive.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MaintainHandlers {

    private MaintainHandlers() {
    }

    static void register(StandInServer s) {
        s.route(StartHandlers.LS + "loadAssetsAndroid", MaintainHandlers::assets);
    }

    /** loadAssetsAndroid: the account's organisations with their equipment type trees. */
    private static JsonElement assets(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray orgs = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("equipmentOrgs")) {
            if (e.getAsJsonObject().get("accountcode").equals(user.get("accountcode"))) {
                orgs.add(e);
            }
        }
        JsonObject out = Json.result("0", "");
        out.add("datas", orgs);
        return out;
    }
}
