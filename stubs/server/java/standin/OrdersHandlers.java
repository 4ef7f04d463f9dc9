// Stand-in backend: my work orders, material requisition, work-order payment details and the plan-edit screens.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

final class OrdersHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;

    private OrdersHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryworkbillbysensoro", OrdersHandlers::myBills);
        s.route(LS + "queryInvBaseDocAction", OrdersHandlers::inventory);
        s.route(LS + "TakeOutMaterialAction", OrdersHandlers::takeOut);
        s.route(PS + "QueryBillPayDetail", OrdersHandlers::payDetail);
        // Bank and WeChat collection is a billing service: the QR order made here stays unpaid.
        s.route(PS + "PrecreateOrder", OrdersHandlers::precreate);
        s.route(PS + "LockBillPayStatus", OrdersHandlers::lockOther);
        s.route(PS + "ConfirmResetPayWay", OrdersHandlers::resetPayWay);
        OrdersPlans.register(s);
    }

    /** The user's bill with that key (in the user's account), or null. */
    static JsonObject bill(StandInServer srv, JsonObject user, String pkBill) {
        JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(pkBill));
        return bill != null && bill.get("accountcode").equals(user.get("accountcode")) ? bill : null;
    }

    private static boolean mine(JsonObject bill, String userid) {
        if (userid.equals(PlanHandlers.text(bill, "repairer"))) {
            return true;
        }
        for (JsonElement w : bill.has("waitpsns") ? bill.getAsJsonArray("waitpsns") : new JsonArray()) {
            if (userid.equals(PlanHandlers.text(w.getAsJsonObject(), "waitpk"))) {
                return true;
            }
        }
        return false;
    }

    /** queryworkbillbysensoro: the bills the user repairs or helps with; billstate 0 not finished, 1 finished; 20 a page from 0. */
    private static JsonElement myBills(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        boolean finished = "1".equals(r.param("billstate"));
        int page;
        try {
            page = Integer.parseInt(r.param("pageindex"));
        } catch (RuntimeException e) {
            return Json.state(2, "页码不正确");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("workBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("accountcode").equals(user.get("accountcode")) && mine(b, user.get("userid").getAsString())
                    && b.get("finished").getAsBoolean() == finished) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"pk_bill", "entitytypeid", "pk_floor", "billcode", "content", "address", "pstate"}) {
                    item.add(key, b.get(key));
                }
                all.add(item);
            }
        }
        JsonArray details = new JsonArray();
        for (int i = page * 20; i >= 0 && i < all.size() && i < (page + 1) * 20; i++) {
            details.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("billcount", String.valueOf(all.size()));
        out.add("details", details);
        return Json.state(0, "", out);
    }

    /** queryInvBaseDocAction: stock of a material category and its sub-categories, searched by name. */
    private static JsonElement inventory(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.result("1", "用户不存在");
        }
        String doc = String.valueOf(r.param("pk_doc"));
        String name = r.param("searchname") == null ? "" : r.param("searchname");
        JsonArray details = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("inventory")) {
            JsonObject inv = e.getAsJsonObject();
            if (PlanHandlers.text(inv, "pk_doc").startsWith(doc) && PlanHandlers.text(inv, "invname").contains(name)) {
                details.add(inv);
            }
        }
        if (details.size() == 0) {
            JsonObject out = Json.result("1", "");
            out.addProperty("failmessage", "该类别暂无库存");
            return out;
        }
        JsonObject out = Json.result("0", "");
        out.add("details", details);
        return out;
    }

    /** TakeOutMaterialAction: materials [{inv_id, outnum}] taken from stock onto an unfinished bill. */
    private static JsonElement takeOut(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = user == null ? null : bill(srv, user, r.param("pk_bill"));
        if (bill == null) {
            return Json.result("1", "工单不存在");
        }
        if (bill.get("finished").getAsBoolean()) {
            return Json.result("1", "工单已完成，不能再领用物料");
        }
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(r.param("materials")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.result("1", "物料数据有误");
        }
        if (wanted.size() == 0) {
            return Json.result("1", "没有申请物料");
        }
        for (JsonElement w : wanted) {
            JsonObject inv = Json.find(srv.data.getAsJsonArray("inventory"), "inv_id", PlanHandlers.text(w.getAsJsonObject(), "inv_id"));
            int n = Integer.parseInt(PlanHandlers.text(w.getAsJsonObject(), "outnum"));
            if (inv == null || n <= 0) {
                return Json.result("1", "物料不存在");
            }
            if (n > inv.get("onhandnum").getAsInt()) {
                return Json.result("1", inv.get("invname").getAsString() + "库存不足");
            }
        }
        for (JsonElement w : wanted) {
            JsonObject inv = Json.find(srv.data.getAsJsonArray("inventory"), "inv_id", PlanHandlers.text(w.getAsJsonObject(), "inv_id"));
            int n = Integer.parseInt(PlanHandlers.text(w.getAsJsonObject(), "outnum"));
            inv.addProperty("onhandnum", String.valueOf(inv.get("onhandnum").getAsInt() - n));
            JsonObject m = new JsonObject();
            m.add("invname", inv.get("invname"));
            m.add("taxprice", inv.get("taxprice"));
            m.addProperty("outnum", String.valueOf(n));
            bill.getAsJsonArray("materiels").add(m);
        }
        return Json.result("0", "申领成功");
    }

    private static double fee(JsonObject o, String key) {
        String v = o == null ? "" : PlanHandlers.text(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** The fee lines of a paid bill: the customer's evaluation when it has fees, else the bill's own. */
    private static JsonObject fees(JsonObject bill) {
        JsonObject from = bill.has("evaluation") && !PlanHandlers.text(bill.getAsJsonObject("evaluation"), "totalfee").isEmpty()
                ? bill.getAsJsonObject("evaluation") : bill;
        JsonObject out = new JsonObject();
        String[][] lines = {{"materialfee", "材料费"}, {"workfee", "人工费"}, {"otherfee", "其他费用"}};
        JsonArray list = new JsonArray();
        double sum = 0;
        for (String[] line : lines) {
            double v = fee(from, line[0]);
            sum += v;
            JsonObject row = new JsonObject();
            row.addProperty("costname", line[1]);
            row.addProperty("money", String.format(Locale.ROOT, "%.2f", v));
            list.add(row);
        }
        out.addProperty("amountSum", String.format(Locale.ROOT, "%.2f", sum));
        out.add("detailList", list);
        return out;
    }

    /** A bill that is charged for, or the refusal as a phoneServer reply. */
    private static JsonObject chargedBill(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject bill = bill(srv, user, r.param("pk_bill") != null ? r.param("pk_bill") : r.param("orderId"));
        if (bill == null) {
            return Json.state(1, "工单不存在");
        }
        if (!"1".equals(PlanHandlers.text(bill, "servicetype"))) {
            return Json.state(1, "该工单为无偿维修，无需收款");
        }
        return bill;
    }

    /** QueryBillPayDetail: amount, fee lines, lock and pay state of a charged bill. */
    private static JsonElement payDetail(StandInServer.Received r, StandInServer srv) {
        JsonObject bill = chargedBill(r, srv);
        if (bill.has("StateCode")) {
            return bill;
        }
        JsonObject out = fees(bill);
        out.add("content", bill.get("content"));
        out.addProperty("billsource", bill.has("billsource") ? bill.get("billsource").getAsString() : "物业");
        out.addProperty("islock", bill.has("islock") ? bill.get("islock").getAsString() : "N");
        boolean paid = bill.has("paid") && bill.get("paid").getAsBoolean();
        out.addProperty("payStatus", paid ? "1" : "0");
        for (String key : new String[]{"payway", "payway_desc", "pay_time", "tradeNo"}) {
            out.addProperty(key, PlanHandlers.text(bill, key));
        }
        return Json.state(0, "", out);
    }

    /** PrecreateOrder: a collection order for the bill's whole amount; face pay (11) has no QR, the others lock the bill to their QR. */
    private static JsonElement precreate(StandInServer.Received r, StandInServer srv) {
        JsonObject bill = chargedBill(r, srv);
        if (bill.has("StateCode")) {
            return bill;
        }
        if (bill.has("paid") && bill.get("paid").getAsBoolean()) {
            return Json.state(1, "该工单已支付");
        }
        String payway = String.valueOf(r.param("payway"));
        String[] names = {"10", "微信支付", "11", "人脸支付", "12", "支付宝支付", "25", "二维码收款"};
        String desc = null;
        for (int i = 0; i < names.length; i += 2) {
            desc = names[i].equals(payway) ? names[i + 1] : desc;
        }
        if (desc == null) {
            return Json.state(1, "不支持的支付方式");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.param("amount"));
        } catch (RuntimeException e) {
            amount = -1;
        }
        if (Math.abs(amount - Double.parseDouble(fees(bill).get("amountSum").getAsString())) > 0.001) {
            return Json.state(1, "收款金额与账单不符");
        }
        bill.addProperty("payway", payway);
        bill.addProperty("payway_desc", desc);
        bill.addProperty("pay_time", PlanHandlers.now());
        JsonObject out = new JsonObject();
        if (!"11".equals(payway)) {
            JsonArray orders = srv.data.getAsJsonArray("payOrders");
            String orderid = String.format("PO20261218%04d", orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("orderid", orderid);
            order.addProperty("amount", r.param("amount"));
            order.add("pk_bill", bill.get("pk_bill"));
            order.addProperty("pk_project", r.param("pk_project"));
            order.addProperty("payway", payway);
            orders.add(order);
            bill.addProperty("islock", "Y");
            out.addProperty("urlCode", "https://pay.standin.local/qr/" + orderid);
        }
        return Json.state(0, "", out);
    }

    /** LockBillPayStatus: a 合生活 bill is locked to be paid there. */
    private static JsonElement lockOther(StandInServer.Received r, StandInServer srv) {
        JsonObject bill = chargedBill(r, srv);
        if (bill.has("StateCode")) {
            return bill;
        }
        if (!"合生活".equals(PlanHandlers.text(bill, "billsource"))) {
            return Json.state(1, "该账单不是合生活账单");
        }
        bill.addProperty("islock", "Y");
        bill.addProperty("payway_desc", "合生活支付");
        return Json.state(0, "");
    }

    /** ConfirmResetPayWay: an unpaid bill drops its chosen pay way and lock. */
    private static JsonElement resetPayWay(StandInServer.Received r, StandInServer srv) {
        JsonObject bill = chargedBill(r, srv);
        if (bill.has("StateCode")) {
            return bill;
        }
        if (bill.has("paid") && bill.get("paid").getAsBoolean()) {
            return Json.state(1, "该工单已支付，不能重置");
        }
        if (!"Y".equals(PlanHandlers.text(bill, "islock")) && PlanHandlers.text(bill, "payway").isEmpty()) {
            return Json.state(1, "没有需要重置的支付方式");
        }
        for (String key : new String[]{"payway", "payway_desc", "pay_time"}) {
            bill.remove(key);
        }
        bill.addProperty("islock", "N");
        return Json.state(0, "");
    }
}
