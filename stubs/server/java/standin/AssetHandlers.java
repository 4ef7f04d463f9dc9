// Stand-in backend: quality control, examinations, fixed assets, energy meters and rent.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class AssetHandlers {

    static final String PS = StartHandlers.PS;
    static final String LS = StartHandlers.LS;

    private AssetHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "ExamineHomePage", AssetHandlers::examineHome);
        s.route(PS + "QueryMyExamine", AssetHandlers::myExamine);
        s.route(PS + "QueryExamineDetail", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject order = Json.find(srv.data.getAsJsonArray("examOrders"), "pk_frequence", r.param("pk_frequence"));
            if (order == null || !order.get("userid").equals(user.get("userid"))) {
                return Json.state(4, "查验单不存在");
            }
            JsonObject out = new JsonObject();
            out.add("exPoints", order.get("point"));
            return Json.state(0, "", out);
        });
        AssetMore.register(s);
    }

    static JsonArray array(StandInServer srv, String key) {
        JsonArray a = srv.data.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            srv.data.add(key, a);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A seeded date: "daysAgo" counts back from today, so the "this month" views stay filled. */
    static LocalDate planDate(JsonObject order) {
        return order.has("daysAgo") ? LocalDate.now().minusDays(order.get("daysAgo").getAsLong())
                : LocalDate.parse(str(order, "planstartdate"));
    }

    private static JsonElement examineHome(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        int[] counts = new int[4];
        for (JsonElement e : array(srv, "examOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").equals(user.get("userid"))) {
                counts[Integer.parseInt(str(o, "stateCode"))]++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("allExamNum", counts[1] + counts[2] + counts[3]);
        bean.addProperty("notFinished", counts[1]);
        bean.addProperty("nrtStandard", counts[2]);
        bean.addProperty("rtStandard", counts[3]);
        return Json.state(0, "", bean);
    }

    /** state 1 未开始 / 2 未达标 / 3 已达标; period 1 today, 2 week, 3 month, 4 year, 5 querybegindate..queryenddate. */
    private static JsonElement myExamine(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        switch (String.valueOf(r.param("period"))) {
            case "1": from = today; break;
            case "2": from = today.with(DayOfWeek.MONDAY); break;
            case "3": from = today.withDayOfMonth(1); break;
            case "4": from = today.withDayOfYear(1); break;
            case "5":
                try {
                    from = LocalDate.parse(r.param("querybegindate"));
                    to = LocalDate.parse(r.param("queryenddate"));
                } catch (RuntimeException e) {
                    return Json.state(4, "请选择起止日期");
                }
                break;
            default: return Json.state(4, "查询周期有误");
        }
        String[] names = {"", "未开始", "未达标", "已达标"};
        JsonArray orders = new JsonArray();
        for (JsonElement e : array(srv, "examOrders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate date = planDate(o);
            if (o.get("userid").equals(user.get("userid")) && str(o, "stateCode").equals(r.param("state"))
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject row = o.deepCopy();
                row.remove("point");
                row.addProperty("planstartdate", date.toString());
                row.addProperty("state", names[Integer.parseInt(str(o, "stateCode"))]);
                orders.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("examOrders", orders);
        return Json.state(0, "", out);
    }
}
