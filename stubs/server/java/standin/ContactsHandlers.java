// Stand-in backend: the staff picker (people by organisation) and what it does to a work order: transfer, dispatch, reinforce.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContactsHandlers {

    private ContactsHandlers() {
    }

    static void register(StandInServer s) {
        // the account's staff grouped by department (workstation), optionally filtered by name
        s.route(StartHandlers.LS + "queryPersonnel", (r, srv) -> staff(r, srv, null));
        // the others of the account who could take over or join an order (not the asking user)
        s.route(StartHandlers.LS + "queryOtherRepairPersonnel",
                (r, srv) -> staff(r, srv, Json.first(r, "userid", "UserId", "userId")));
        // 转单: the order's repairer hands it to another person of the account
        s.route(StartHandlers.LS + "updateWorkBillSingleturn", (r, srv) -> withBill(r, srv, (bill, user, psn) -> {
            if (!user.get("userid").equals(bill.get("repairer"))) {
                return fail("不是您的工单");
            }
            if (psn.get("userid").equals(user.get("userid"))) {
                return fail("不能转给自己");
            }
            bill.add("repairer", psn.get("userid"));
            return Json.result("0", "");
        }));
        // 派单: an order of the pool is given to the person
        s.route(StartHandlers.LS + "updateWorkBillGrabSingle", (r, srv) -> withBill(r, srv, (bill, user, psn) -> {
            if (!bill.get("repairer").isJsonNull()) {
                return Json.result("1", "该工单已被抢");
            }
            bill.add("repairer", psn.get("userid"));
            return Json.result("0", "");
        }));
        // 增援: the people (pk_psns, comma-separated) join the order as helpers
        s.route(StartHandlers.LS + "updateWorkBillReinforce", (r, srv) -> {
            JsonArray added = new JsonArray();
            for (String pk : String.valueOf(r.param("pk_psns")).split(",")) {
                JsonObject psn = Json.find(srv.data.getAsJsonArray("users"), "userid", pk);
                if (psn == null) {
                    return Json.result("1", "人员不存在：" + pk);
                }
                JsonObject w = new JsonObject();
                w.add("waitpk", psn.get("userid"));
                w.add("waitname", psn.get("name"));
                w.addProperty("waittype", "增援");
                w.add("waitmobile", psn.get("mobile"));
                added.add(w);
            }
            return withBill(r, srv, null, (bill, user, psn) -> {
                if (!bill.has("waitpsns")) {
                    bill.add("waitpsns", new JsonArray());
                }
                for (JsonElement w : added) {
                    if (Json.find(bill.getAsJsonArray("waitpsns"), "waitpk", w.getAsJsonObject().get("waitpk").getAsString()) == null) {
                        bill.getAsJsonArray("waitpsns").add(w);
                    }
                }
                return Json.result("0", "");
            });
        });
    }

    interface BillChange {
        JsonObject apply(JsonObject bill, JsonObject user, JsonObject psn);
    }

    private static JsonObject fail(String message) {
        JsonObject out = Json.result("1", message);
        out.addProperty("failmessage", message);
        return out;
    }

    private static JsonObject withBill(StandInServer.Received r, StandInServer srv, BillChange change) {
        return withBill(r, srv, r.param("pk_psn"), change);
    }

    /** The request's order and user of one account, and the named person of it (when pk is not null). */
    private static JsonObject withBill(StandInServer.Received r, StandInServer srv, String pk, BillChange change) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
        if (user == null || bill == null || !bill.get("accountcode").equals(user.get("accountcode"))) {
            return fail("工单不存在");
        }
        JsonObject psn = pk == null ? null : Json.find(srv.data.getAsJsonArray("users"), "userid", pk);
        if (pk != null && (psn == null || !psn.get("accountcode").equals(user.get("accountcode")))) {
            return fail("人员不存在");
        }
        return change.apply(bill, user, psn);
    }

    private static JsonObject staff(StandInServer.Received r, StandInServer srv, String exclude) {
            String account = Json.first(r, "AccountCode", "accountcode", "accountCode");
            String name = Json.first(r, "psnname", "userName", "username", "name");
            JsonArray details = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (account != null && !account.equals(u.get("accountcode").getAsString())) {
                    continue;
                }
                if (u.get("userid").getAsString().equals(exclude)) {
                    continue;
                }
                if (name != null && !name.isEmpty() && !u.get("name").getAsString().contains(name)) {
                    continue;
                }
                String dept = u.has("workstation") ? u.get("workstation").getAsString() : "";
                JsonObject group = Json.find(details, "department_name", dept);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("department_name", dept);
                    group.add("department_members", new JsonArray());
                    details.add(group);
                }
                JsonObject m = new JsonObject();
                m.addProperty("pk_psn", u.get("userid").getAsString());
                m.addProperty("psnname", u.get("name").getAsString());
                m.addProperty("phone", u.has("mobile") ? u.get("mobile").getAsString() : "");
                m.addProperty("positionname", "员工");
                m.addProperty("issign", "Y");
                m.addProperty("billcount", 0);
                group.getAsJsonArray("department_members").add(m);
            }
            JsonObject reply = Json.result("0", "");
            reply.add("details", details);
            return reply;
    }
}
