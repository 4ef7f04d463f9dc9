// Stand-in backend: the staff picker (people by organisation, turning or sharing a work order).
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
