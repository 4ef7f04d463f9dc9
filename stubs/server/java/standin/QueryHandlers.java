// Stand-in backend: queries (quality, patrol and work-order statistics) and the message list.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

final class QueryHandlers {

    static final String CX = "/LsInterfaceServer/cxquery/";

    private QueryHandlers() {
    }

    static void register(StandInServer s) {
        // bill dates are kept as days from the server's today
        for (JsonElement e : s.data.getAsJsonArray("cxBills")) {
            JsonObject bill = e.getAsJsonObject();
            bill.addProperty("billdate", LocalDate.now().plusDays(bill.get("dayOffset").getAsInt()).toString());
        }
        s.route(CX + "cxqueryindex", (r, srv) -> {
            JsonArray bills = bills(srv, r);
            if (bills == null) {
                return refusal(srv, r);
            }
            int wc = 0;
            for (JsonElement e : bills) {
                wc += "Y".equals(text(e, "isfishing")) ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("wc", String.valueOf(wc));
            out.addProperty("wwc", String.valueOf(bills.size() - wc));
            return Json.state(0, "", out);
        });
        s.route(CX + "querycxlist", (r, srv) -> {
            JsonArray bills = bills(srv, r);
            if (bills == null) {
                return refusal(srv, r);
            }
            JsonArray rows = bills;
            if (empty(r.param("pk_user")) && !"wjd".equals(r.param("billstatus"))) {
                // counted per person
                Map<String, JsonObject> people = new LinkedHashMap<>();
                for (JsonElement e : bills) {
                    JsonObject p = people.computeIfAbsent(text(e, "pk_user"), k -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("pk_user", k);
                        o.addProperty("user_name", text(e, "user_name"));
                        o.addProperty("dept_name", text(e, "dept_name"));
                        o.addProperty("count", "0");
                        return o;
                    });
                    p.addProperty("count", String.valueOf(Integer.parseInt(p.get("count").getAsString()) + 1));
                }
                rows = new JsonArray();
                for (JsonObject p : people.values()) {
                    rows.add(p);
                }
            }
            int page = Integer.parseInt(r.param("page"));
            int size = Integer.parseInt(r.param("pageSize"));
            JsonArray data = new JsonArray();
            for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
                data.add(rows.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return Json.state(0, "", out);
        });
        s.route(CX + "queryxjstatices", (r, srv) -> {
            JsonArray bills = bills(srv, r);
            if (bills == null) {
                return refusal(srv, r);
            }
            JsonObject out = new JsonObject();
            for (String k : new String[]{"zc", "scyc", "jgyc", "lj", "dwyc"}) {
                int n = 0;
                for (JsonElement e : bills) {
                    n += "Y".equals(text(e, "isfishing")) && k.equals(text(e, "billstatus")) ? 1 : 0;
                }
                out.addProperty(k, String.valueOf(n));
            }
            return Json.state(0, "", out);
        });
        s.route(CX + "queryPzDetail", (r, srv) -> {
            JsonObject bill = own(srv, r);
            return bill == null || !"pz".equals(text(bill, "querytype")) ? Json.state(4, "单据不存在") : Json.state(0, "", bill);
        });
        // the user's state on a patrol/maintain task a message names
        s.route("/LsInterfaceServer/newmain/queryporebyuser", (r, srv) -> {
            JsonObject bill = own(srv, r);
            return bill == null ? Json.state(4, "单据不存在") : Json.state(0, "", Json.str(text(bill, "takestate")));
        });
    }

    /** The account's bills the request's filters select; null if the user or a filter is refused. */
    private static JsonArray bills(StandInServer srv, StandInServer.Received r) {
        JsonObject user = Json.user(srv, r);
        String type = r.param("querytype");
        if (user == null || !("gd".equals(type) || "xj".equals(type) || "pz".equals(type))) {
            return null;
        }
        LocalDate start;
        LocalDate end;
        try {
            start = empty(r.param("startdate")) ? LocalDate.MIN : LocalDate.parse(r.param("startdate"));
            end = empty(r.param("enddate")) ? LocalDate.MAX : LocalDate.parse(r.param("enddate"));
        } catch (DateTimeParseException e) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("cxBills")) {
            LocalDate day = LocalDate.parse(text(e, "billdate"));
            if (text(e, "accountcode").equals(text(user, "accountcode")) && type.equals(text(e, "querytype"))
                    && !day.isBefore(start) && !day.isAfter(end) && match(e, r, "pk_project") && match(e, r, "xjtype")
                    && match(e, r, "gdtype") && match(e, r, "isfishing") && match(e, r, "billstatus")
                    && match(e, r, "pk_user")) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject refusal(StandInServer srv, StandInServer.Received r) {
        return Json.user(srv, r) == null ? Json.state(4, "用户不存在") : Json.state(4, "查询条件不正确");
    }

    private static JsonObject own(StandInServer srv, StandInServer.Received r) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = Json.find(srv.data.getAsJsonArray("cxBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
        return user == null || bill == null || !text(bill, "accountcode").equals(text(user, "accountcode")) ? null : bill;
    }

    /** An empty filter takes every bill. */
    private static boolean match(JsonElement bill, StandInServer.Received r, String key) {
        return empty(r.param(key)) || r.param(key).equals(text(bill, key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
