// Stand-in backend: reply shapes and lookups shared by the handlers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Json {

    private Json() {
    }

    /** lsServer reply: {"result": "0"|"1", "msg": ...}. */
    static JsonObject result(String result, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        out.addProperty("msg", msg);
        return out;
    }

    /** phoneServer reply: {"StateCode": n, "ErrorMsg": ..., "Result": ...}. */
    static JsonObject state(int code, String msg, JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("StateCode", code);
        out.addProperty("ErrorMsg", msg);
        if (result != null) {
            out.add("Result", result);
        }
        return out;
    }

    static JsonObject state(int code, String msg) {
        return state(code, msg, null);
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The user a request is made for: its user id under any of the keys the app uses, in its account. */
    static JsonObject user(StandInServer srv, StandInServer.Received r) {
        String userId = first(r, "UserId", "UserID", "userid", "userId");
        String account = first(r, "AccountCode", "accountcode", "accountCode");
        JsonObject user = find(srv.data.getAsJsonArray("users"), "userid", userId);
        return user != null && user.get("accountcode").getAsString().equals(account) ? user : null;
    }

    static String first(StandInServer.Received r, String... keys) {
        for (String key : keys) {
            if (r.param(key) != null) {
                return r.param(key);
            }
        }
        return null;
    }
}
