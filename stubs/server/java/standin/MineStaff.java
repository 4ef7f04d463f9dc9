// Stand-in backend: internal complaint (and consult/suggest) bills: detail, take, process records, partners, finish.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class MineStaff {

    private MineStaff() {
    }

    static void register(StandInServer s) {
        String ls = MineHandlers.LS;
        s.route(ls + "queryComplaintBill", (r, srv) -> withBill(r, srv, bill -> {
            JsonObject out = Json.result("0", "");
            out.add("detail", bill);
            return out;
        }));
        s.route(ls + "takeComplaintBill", (r, srv) -> withBill(r, srv, bill -> {
            if (!bill.get("pstate").getAsString().startsWith("1")) {
                return Json.result("1", "该单已被接单");
            }
            JsonObject user = Json.user(srv, r);
            bill.addProperty("pstate", "2.已分配");
            bill.add("acceptperson", user.get("name"));
            bill.getAsJsonArray("repairpsns").add(psn(user.get("userid").getAsString(), user.get("name").getAsString()));
            return Json.result("0", "接单成功");
        }));
        s.route(ls + "addComplaintProcess", (r, srv) -> withBill(r, srv, bill -> {
            String text = r.param("process");
            if (text == null || text.trim().isEmpty()) {
                return Json.result("1", "处理过程不能为空");
            }
            if (!isOpen(bill)) {
                return Json.result("1", "单据未在处理中");
            }
            bill.addProperty("pstate", "3.进行中");
            addProcess(srv, r, bill, text);
            return Json.result("0", "保存成功");
        }));
        s.route(ls + "finishComplaintBill", (r, srv) -> withBill(r, srv, bill -> {
            if (!isOpen(bill)) {
                return Json.result("1", "单据未在处理中");
            }
            String result = r.param("result");
            if ((result == null || result.isEmpty()) && !"其它".equals(bill.get("wotype").getAsString())) {
                return Json.result("1", "处理结果不能为空");
            }
            if (r.param("process") != null && !r.param("process").isEmpty()) {
                addProcess(srv, r, bill, r.param("process"));
            }
            bill.addProperty("result", result);
            bill.addProperty("pstate", "4.已完成");
            return Json.result("0", "提交成功");
        }));
        s.route(ls + "addComplaintPartner", (r, srv) -> withBill(r, srv, bill -> {
            JsonArray partners = new JsonArray();
            for (String pk : String.valueOf(r.param("pk_psns")).split(",")) {
                String name = name(srv, pk);
                if (name == null) {
                    return Json.result("1", "人员不存在：" + pk);
                }
                partners.add(psn(pk, name));
            }
            bill.add("repairpsns", partners);
            return Json.result("0", "增加成功");
        }));
    }

    interface BillAction {
        JsonElement apply(JsonObject bill);
    }

    /** The request's bill, if it belongs to the user's account. */
    private static JsonElement withBill(StandInServer.Received r, StandInServer srv, BillAction action) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonObject bill = Json.find(srv.data.getAsJsonArray("complaints"), "pk_bill", String.valueOf(r.param("pk_bill")));
        if (bill == null || !bill.get("accountcode").equals(user.get("accountcode"))) {
            return Json.result("1", "单据不存在");
        }
        return action.apply(bill);
    }

    private static boolean isOpen(JsonObject bill) {
        String state = bill.get("pstate").getAsString();
        return state.startsWith("2") || state.startsWith("3");
    }

    private static void addProcess(StandInServer srv, StandInServer.Received r, JsonObject bill, String text) {
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        bill.getAsJsonArray("processes").add(time + " " + Json.user(srv, r).get("name").getAsString() + "：" + text);
    }

    private static JsonObject psn(String pk, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("psnpk", pk);
        o.addProperty("psnname", name);
        return o;
    }

    /** A staff member's name: the users, then the contacts people (the picker's). */
    private static String name(StandInServer srv, String pk) {
        JsonObject user = Json.find(srv.data.getAsJsonArray("users"), "userid", pk);
        if (user != null) {
            return user.get("name").getAsString();
        }
        JsonObject staff = Json.find(srv.data.getAsJsonArray("contactPersons"), "pk_psn", pk);
        return staff == null ? null : staff.get("psnname").getAsString();
    }
}
