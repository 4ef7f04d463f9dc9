// Stand-in backend: my performance (work-bill KPIs for a time range) and reward details, from the seed's
// kpiBills (each dated daysAgo days before today, so "this month" always has data).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class MinePerformance {

    static final String REPAIR = "com.cmlsoft.vo.wy.serv_maintenance.Serv_maintenanceKey";

    private MinePerformance() {
    }

    static void register(StandInServer s) {
        s.route(MineHandlers.LS + "queryWorkBillKpiOne", (r, srv) -> kpi(r, srv, false));
        s.route(MineHandlers.LS + "queryWorkBillKpiTwo", (r, srv) -> kpi(r, srv, true));
        s.route(MineHandlers.LS + "queryMyBonus", MinePerformance::bonus);
    }

    private static String date(JsonObject bill) {
        return LocalDate.now().minusDays(bill.get("daysAgo").getAsInt()).toString();
    }

    /** userid, accountcode, begintime, endtime (yyyy-MM-dd): the user's repair bills finished in the range. */
    private static JsonElement kpi(StandInServer.Received r, StandInServer srv, boolean detail) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        LocalDate begin;
        LocalDate end;
        try {
            begin = LocalDate.parse(String.valueOf(r.param("begintime")));
            end = LocalDate.parse(String.valueOf(r.param("endtime")));
        } catch (DateTimeParseException e) {
            return Json.result("1", "时间格式错误");
        }
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : srv.data.getAsJsonArray("kpiBills")) {
            JsonObject bill = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(date(bill));
            if (bill.get("userid").equals(user.get("userid")) && REPAIR.equals(bill.get("entitytypeid").getAsString())
                    && !day.isBefore(begin) && !day.isAfter(end)) {
                bills.add(bill);
            }
        }
        int n = bills.size();
        double score = 0;
        double money = 0;
        int ontime = 0;
        int signed = 0;
        int satisfied = 0;
        for (JsonObject bill : bills) {
            score += bill.get("score").getAsDouble();
            money += bill.get("money").getAsDouble();
            ontime += bill.get("ontime").getAsBoolean() ? 1 : 0;
            signed += bill.get("signed").getAsBoolean() ? 1 : 0;
            satisfied += bill.get("satisfied").getAsBoolean() ? 1 : 0;
        }
        JsonObject out = Json.result("0", "");
        out.addProperty("ordernum", String.valueOf(n));
        out.addProperty("avgscore", n == 0 ? "0" : String.format("%.1f", score / n));
        if (detail) {
            out.addProperty("beginpercent", percent(ontime, n));
            out.addProperty("signpercent", percent(signed, n));
            out.addProperty("statispercent", percent(satisfied, n));
        } else {
            out.addProperty("money", String.format("%.2f", money));
        }
        return out;
    }

    private static String percent(int part, int n) {
        return n == 0 ? "0%" : Math.round(100.0 * part / n) + "%";
    }

    /** accountcode, userid, entitytypeid: the user's bills of that type that earned a bonus, and their total. */
    private static JsonElement bonus(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray bills = new JsonArray();
        double total = 0;
        for (JsonElement e : srv.data.getAsJsonArray("kpiBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("userid").equals(user.get("userid")) && bill.get("entitytypeid").getAsString().equals(r.param("entitytypeid"))
                    && bill.get("money").getAsDouble() > 0) {
                JsonObject row = new JsonObject();
                row.add("billcode", bill.get("billcode"));
                row.addProperty("billdate", date(bill));
                row.add("money", bill.get("money"));
                bills.add(row);
                total += bill.get("money").getAsDouble();
            }
        }
        JsonObject out = Json.result("0", "");
        out.add("bills", bills);
        out.addProperty("money", String.format("%.2f", total));
        return out;
    }
}
