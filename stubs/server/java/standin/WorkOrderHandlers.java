// Stand-in backend: repairs and work orders (report, house picker, saved orders, scan-to-sign, finish, evaluate, materials, hours, payment, return visit).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class WorkOrderHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;

    private WorkOrderHandlers() {
    }

    static void register(StandInServer s) {
        // isSynchronized and loadAddressAndroid: HouseOwnerHandlers, over the one house tree
        s.route(LS + "fetchOwnershipsByHouse", WorkOrderHandlers::ownerships);
        s.route(LS + "queryBaseFileData", WorkOrderHandlers::baseFiles);
        s.route(PS + "queryBaseFileDataWithDCBX", WorkOrderHandlers::baseFiles);
        s.route(PS + "batchUploadWorkBillsByPhone", WorkOrderHandlers::uploadBills);
        s.route(LS + "queryWorkBillScann", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray details = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("workBills")) {
                JsonObject bill = e.getAsJsonObject();
                if (String.valueOf(bill.get("pk_floor").getAsString()).equals(r.param("pk_floor"))
                        && !bill.get("finished").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"pk_bill", "entitytypeid", "pk_floor"}) {
                        item.add(key, bill.get(key));
                    }
                    details.add(item);
                }
            }
            JsonObject out = Json.result("0", "");
            if (details.size() > 0) {
                out.add("details", details);
            }
            return out;
        });
        s.route(LS + "updateWorkBillSign", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
            if (user == null || bill == null) {
                return Json.result("1", "工单不存在");
            }
            if (!bill.get("pk_floor").getAsString().equals(r.param("pk_floor"))) {
                return Json.result("1", "工单不在本层");
            }
            if (bill.get("signed").getAsBoolean()) {
                return Json.result("1", "该工单已签到");
            }
            bill.addProperty("signed", true);
            bill.addProperty("pstate", "维修中");
            bill.add("signer", user.get("userid"));
            return Json.result("0", "签到成功");
        });
        s.route(LS + "queryMyWorkBill", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
            if (user == null || bill == null || !bill.get("accountcode").equals(user.get("accountcode"))) {
                return Json.result("1", "工单不存在");
            }
            JsonObject out = Json.result("0", "");
            out.add("detail", detail(srv, bill));
            return out;
        });
        s.route(PS + "billAddTimeAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("Pk_bill")));
            if (user == null || bill == null) {
                return Json.state(1, "工单不存在");
            }
            double hours;
            try {
                hours = Double.parseDouble(String.valueOf(r.param("AddTime")));
            } catch (NumberFormatException e) {
                hours = 0;
            }
            if (hours <= 0) {
                return Json.state(1, "请输入正确的工时");
            }
            if (r.param("Reason") == null || r.param("Reason").trim().isEmpty()) {
                return Json.state(1, "请填写增加工时的原因");
            }
            // a 待审批 work-hours approval (addtime in minutes) of the users the seed lets approve "addtime"
            JsonArray approvers = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : srv.data.getAsJsonObject("approvers").entrySet()) {
                if (e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive("addtime"))) {
                    approvers.add(e.getKey());
                }
            }
            JsonArray approvals = srv.data.getAsJsonArray("approvals");
            JsonObject add = new JsonObject();
            add.addProperty("pk_approval", "AP" + (2001 + approvals.size()));
            add.addProperty("apprtype", approvers.size() > 1 ? "0" : "2");
            add.add("billno", bill.get("billcode"));
            add.add("applyman", user.get("name"));
            add.addProperty("applytime", PlanHandlers.now());
            add.addProperty("reason", r.param("Reason"));
            add.addProperty("addtime", new java.math.BigDecimal(hours * 60).stripTrailingZeros().toPlainString());
            add.addProperty("billtype", "0");
            add.add("imgFile", new JsonArray());
            JsonObject item = new JsonObject();
            item.add("pk_bill", bill.get("pk_bill"));
            item.add("entityTypeId", bill.get("entitytypeid"));
            add.add("auxiliaryItem", item);
            add.add("approvers", approvers);
            add.addProperty("state", "待审批");
            add.add("history", new JsonArray());
            approvals.add(add);
            return Json.state(0, "");
        });
        s.route(PS + "addClientVisitRecord", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject bill = null;
            for (JsonElement e : srv.data.getAsJsonArray("workBills")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("accountcode").equals(user.get("accountcode")) && (b.get("pk_bill").getAsString().equals(r.param("Pk_bill"))
                        || b.get("billcode").getAsString().equals(r.param("Pk_bill")))) {
                    bill = b;
                }
            }
            if (bill == null) {
                return Json.state(1, "工单不存在");
            }
            JsonObject visit = new JsonObject();
            for (String key : new String[]{"BillType", "VistType", "VisitWay", "VisitTime", "Satisfied", "Timely", "Attitude", "Content"}) {
                visit.addProperty(key, r.param(key));
            }
            visit.add("userid", user.get("userid"));
            visit.addProperty("pic", r.files().containsKey("pic"));
            if (!bill.has("visits")) {
                bill.add("visits", new JsonArray());
            }
            bill.getAsJsonArray("visits").add(visit);
            return Json.state(0, "");
        });
        s.route("/LsInterfaceServer/bd/getDictionary", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonElement list = srv.data.getAsJsonObject("dictionaries").get(String.valueOf(r.param("dictionarytype")));
            return Json.state(0, "", list == null ? new JsonArray() : list);
        });
        s.route(LS + "uploadeWorkBillFiles", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
            if (user == null || bill == null) {
                return Json.result("1", "工单不存在");
            }
            if (!bill.get("signed").getAsBoolean()) {
                return Json.result("1", "工单尚未签到");
            }
            if ("2".equals(r.param("stage"))) {
                bill.addProperty("finished", true);
                bill.addProperty("pstate", "待评价");
                bill.addProperty("finishsituation", r.param("finishsituation"));
                bill.addProperty("reason_analysis", r.param("reason_analysis"));
                bill.addProperty("finishpics", r.files().size());
            }
            return Json.result("0", "");
        });
        s.route(LS + "evaluateWorkBill", WorkOrderHandlers::evaluate);
        s.route(PS + "ClienteSignAndCreateChargerBill", WorkOrderHandlers::evaluate);
        // Bank and WeChat collection is a billing service: an order stays unpaid here unless test code marks it paid.
        s.route(PS + "queryCEB_BJOrderStatue", (r, srv) -> payOrder(r, srv, "order_id", "order_status"));
        s.route(PS + "queryOrderStatue", (r, srv) -> payOrder(r, srv, "orderid", "trade_state"));
        s.route(LS + "OffLineWorkOrderSubmitAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
            if (user == null || bill == null) {
                return Json.state(1, "工单不存在");
            }
            JsonObject infos;
            try {
                infos = JsonParser.parseString(r.param("infos")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Json.state(1, "提交数据有误");
            }
            JsonArray steps = bill.has("steps") ? bill.getAsJsonArray("steps") : new JsonArray();
            for (String step : new String[]{"wo_sign", "maintenance_begin", "waiting_begin", "waiting_end", "maintenance_end", "customer_confirmation"}) {
                JsonElement done = infos.get(step);
                if (done != null && done.isJsonPrimitive() && done.getAsString().startsWith("{")) {
                    done = JsonParser.parseString(done.getAsString());
                }
                if (done != null && done.isJsonObject() && done.getAsJsonObject().has("handle_time")
                        && !"Y".equals(jsonString(done.getAsJsonObject().get("skip")))) {
                    for (JsonElement f : done.getAsJsonObject().has("files") ? done.getAsJsonObject().getAsJsonArray("files") : new JsonArray()) {
                        if (!f.getAsString().isEmpty() && r.files().isEmpty()) {
                            return Json.state(1, "图片" + f.getAsString() + "未上传");
                        }
                    }
                    JsonObject s2 = done.getAsJsonObject().deepCopy();
                    s2.addProperty("step", step);
                    steps.add(s2);
                    if (step.equals("wo_sign")) {
                        bill.addProperty("signed", true);
                    } else if (step.equals("maintenance_end")) {
                        // as uploadeWorkBillFiles finishes a bill, then evaluateWorkBill evaluates it
                        bill.addProperty("finished", true);
                        bill.addProperty("pstate", "待评价");
                        bill.add("finishsituation", s2.get("finishsituation"));
                    } else if (step.equals("customer_confirmation")) {
                        JsonObject evaluation = new JsonObject();
                        evaluation.add("timely", s2.get("istimely"));
                        evaluation.add("level", s2.get("professional_level"));
                        evaluation.add("attitude", s2.get("service_attitude"));
                        evaluation.add("content", s2.get("client_opinion"));
                        bill.add("evaluation", evaluation);
                        bill.addProperty("pstate", "已评价");
                    }
                }
            }
            bill.add("steps", steps);
            return Json.state(0, "");
        });
    }

    /** Customer rating and signature of a finished bill; with fees it also makes the charge bill. */
    private static JsonElement evaluate(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        JsonObject bill = Json.find(srv.data.getAsJsonArray("workBills"), "pk_bill", String.valueOf(r.param("pk_bill")));
        if (user == null || bill == null) {
            return Json.state(1, "工单不存在");
        }
        if (!bill.get("finished").getAsBoolean()) {
            return Json.state(1, "工单尚未完成");
        }
        if (!r.files().containsKey("pic")) {
            return Json.state(1, "缺少客户签字");
        }
        JsonObject evaluation = new JsonObject();
        for (String key : new String[]{"timely", "level", "attitude", "content", "materialfee", "workfee", "otherfee", "totalfee", "paymentway"}) {
            evaluation.addProperty(key, r.param(key));
        }
        bill.add("evaluation", evaluation);
        bill.addProperty("pstate", r.param("totalfee") != null ? "待收款" : "已评价");
        return Json.state(0, "");
    }

    private static JsonElement payOrder(StandInServer.Received r, StandInServer srv, String idKey, String stateKey) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject order = Json.find(srv.data.getAsJsonArray("payOrders"), "orderid", String.valueOf(r.param(idKey)));
        if (order == null) {
            return Json.state(1, "订单不存在");
        }
        JsonObject state = new JsonObject();
        state.addProperty(stateKey, order.has("paid") && order.get("paid").getAsBoolean() ? "1" : "0");
        return Json.state(0, "", state);
    }

    /** A bill as the detail screen reads it (WorkOrderDetailItem keys, plus helpers and materials). */
    static JsonObject detail(StandInServer srv, JsonObject bill) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"pk_bill", "entitytypeid", "pk_project", "project_name", "address", "content",
                "pstate", "reportpsn", "begindate", "waitpsns", "materiels", "materialfee", "workfee", "otherfee"}) {
            d.add(key, bill.get(key));
        }
        d.addProperty("servetype", "1".equals(jsonString(bill.get("servicetype"))) ? "有偿维修" : "无偿维修");
        String[] areas = {"公共区域", "客户区域", "设备"};
        String area = jsonString(bill.get("maintenancetype"));
        d.addProperty("maintenancetype", area == null ? areas[0] : areas[Math.max(0, Math.min(2, Integer.parseInt(area) - 1))]);
        String job = jsonString(bill.get("pk_stdjob"));
        for (JsonElement t : srv.data.getAsJsonArray("repairTypes")) {
            String text = t.toString();
            int at = text.indexOf("\"pk_doc\":\"" + job + "\"");
            if (job != null && at >= 0) {
                d.add("taskcategory", t.getAsJsonObject().get("name"));
                int name = text.indexOf("\"name\":\"", at) + 8;
                d.addProperty("billtype", text.substring(name, text.indexOf('"', name)));
            }
        }
        JsonArray repairpsns = new JsonArray();
        JsonElement repairer = bill.get("repairer");
        if (repairer != null && !repairer.isJsonNull()) {
            JsonObject u = Json.find(srv.data.getAsJsonArray("users"), "userid", repairer.getAsString());
            JsonObject p = new JsonObject();
            p.add("psnpk", u.get("userid"));
            p.add("psnname", u.get("name"));
            p.add("psnmobile", u.get("mobile"));
            p.addProperty("responsible", "Y");
            repairpsns.add(p);
        }
        d.add("repairpsns", repairpsns);
        return d;
    }

    private static String jsonString(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The owners of a room of the repair house tree. */
    static JsonElement ownerships(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.result("1", "用户不存在");
        }
        if (house(srv, r.param("code")) == null) {
            return Json.result("1", "房屋不存在");
        }
        JsonArray owners = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("ownerships")) {
            if (e.getAsJsonObject().get("pk_house").getAsString().equals(r.param("code"))) {
                owners.add(e);
            }
        }
        JsonObject out = Json.result("0", "");
        out.add("ownerships", owners);
        return out;
    }

    /** The room of the house tree with that key, or null. */
    static JsonObject house(StandInServer srv, String hpk) {
        for (JsonElement p : HouseOwnerHandlers.tree(srv)) {
            for (JsonElement b : p.getAsJsonObject().getAsJsonArray("project")) {
                for (JsonElement f : b.getAsJsonObject().getAsJsonArray("build")) {
                    for (JsonElement h : f.getAsJsonObject().getAsJsonArray("floorList")) {
                        if (h.getAsJsonObject().get("hpk").getAsString().equals(hpk)) {
                            JsonObject out = h.getAsJsonObject().deepCopy();
                            out.add("pk_project", p.getAsJsonObject().get("pk_project"));
                            out.add("pname", p.getAsJsonObject().get("pname"));
                            out.add("pk_floor", f.getAsJsonObject().get("pk_floor"));
                            return out;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The project a repair type (at any level) belongs to, or null when unknown. */
    private static String typeProject(StandInServer srv, String pkDoc) {
        for (JsonElement t : srv.data.getAsJsonArray("repairTypes")) {
            JsonObject type = t.getAsJsonObject();
            if (type.toString().contains("\"pk_doc\":\"" + pkDoc + "\"")) {
                return type.get("pk_project").getAsString();
            }
        }
        return null;
    }

    /** queryBaseFileData(WithDCBX): doctype 1 the repair types (of a project, if given), searched by name. */
    private static JsonElement baseFiles(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.result("1", "用户不存在");
        }
        String search = decodeBytes(r.param("searchcontent"));
        String project = r.param("pk_project");
        JsonArray details = new JsonArray();
        if ("1".equals(r.param("doctype"))) {
            for (JsonElement t : srv.data.getAsJsonArray("repairTypes")) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                if (project != null && !project.isEmpty() && !type.get("pk_project").getAsString().equals(project)) {
                    continue;
                }
                if (!search.isEmpty()) {
                    JsonArray kept = new JsonArray();
                    for (JsonElement d : type.getAsJsonArray("details")) {
                        if (d.toString().contains(search)) {
                            kept.add(d);
                        }
                    }
                    if (kept.size() == 0) {
                        continue;
                    }
                    type.add("details", kept);
                }
                details.add(type);
            }
        } else if (srv.data.has("materials") && "2".equals(r.param("doctype"))) {
            details = srv.data.getAsJsonArray("materials");
        }
        JsonObject out = Json.result("0", "");
        out.add(r.path().endsWith("WithDCBX") ? "Result" : "details", details); // the 查验报修 screen reads Result
        return out;
    }

    /** The app sends search text as Arrays.toString(bytes): "[-26, -80, -76]". */
    private static String decodeBytes(String s) {
        if (s == null || !s.startsWith("[")) {
            return s == null ? "" : s;
        }
        String[] parts = s.substring(1, s.length() - 1).split(",\\s*");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i].trim());
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** batchUploadWorkBillsByPhone: each bill needs a known house (or equipment) and a type of its project. */
    private static JsonElement uploadBills(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray bills;
        try {
            bills = JsonParser.parseString(r.param("BillDatas")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(1, "工单数据有误");
        }
        JsonArray made = new JsonArray();
        for (JsonElement e : bills) {
            JsonObject in = e.getAsJsonObject();
            String pkHouse = jsonString(in.get("Pk_house"));
            JsonObject house = pkHouse == null ? null : house(srv, pkHouse);
            if (house == null && jsonString(in.get("Pk_assetscard")) == null) {
                return Json.state(1, "报修位置不存在");
            }
            String typeProject = typeProject(srv, jsonString(in.get("Pk_stdjob")));
            if (typeProject == null) {
                return Json.state(1, "报修类型不存在");
            }
            if (house != null && !typeProject.equals(house.get("pk_project").getAsString())) {
                return Json.state(1, "报修类型不属于该项目");
            }
            JsonObject bill = new JsonObject();
            int n = srv.data.getAsJsonArray("workBills").size() + made.size() + 1;
            bill.addProperty("pk_bill", String.format("WB%04d", n));
            bill.addProperty("entitytypeid", "maintenance");
            bill.addProperty("billcode", String.format("WX%s%04d", java.time.LocalDate.now().toString().replace("-", ""), n));
            bill.add("accountcode", user.get("accountcode"));
            bill.add("pk_project", house != null ? house.get("pk_project") : in.get("Pk_project"));
            bill.add("project_name", house != null ? house.get("pname") : null);
            bill.addProperty("pk_house", pkHouse);
            bill.add("pk_floor", house != null ? house.get("pk_floor") : in.get("Pk_floor"));
            bill.add("pk_assetscard", in.get("Pk_assetscard"));
            bill.add("address", in.get("HouseName"));
            bill.add("content", in.get("Content"));
            bill.add("pk_stdjob", in.get("Pk_stdjob"));
            bill.add("servicetype", in.get("ServiceType"));
            bill.add("maintenancetype", in.get("MaintenanceType"));
            bill.add("urgency", in.get("Urgency"));
            bill.add("dueservtime", in.get("Dueservtime"));
            bill.add("telephone", in.get("telephone"));
            bill.add("reportsourcetype", in.get("ReportSourceType"));
            bill.add("reportpsn", user.get("name"));
            bill.addProperty("begindate", PlanHandlers.now());
            boolean self = "1".equals(jsonString(in.get("Isrepair")));
            bill.addProperty("pstate", self ? "待签到" : "待派单");
            bill.add("repairer", self ? user.get("userid") : null);
            bill.addProperty("imagecount", r.files().isEmpty() ? 0 : r.files().size());
            bill.addProperty("signed", false);
            bill.addProperty("finished", false);
            bill.add("waitpsns", new JsonArray());
            bill.add("materiels", new JsonArray());
            made.add(bill);
        }
        srv.data.getAsJsonArray("workBills").addAll(made);
        return Json.state(0, "");
    }
}
