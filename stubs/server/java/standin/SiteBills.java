// Stand-in backend: entry/exit bills, visitors (face records) and vehicle visits.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.SiteHandlers.arr;
import static standin.SiteHandlers.empty;
import static standin.SiteHandlers.filter;
import static standin.SiteHandlers.pick;
import static standin.SiteHandlers.str;

final class SiteBills {

    static final String PS = "/LsInterfaceServer/phoneServer/";
    static final String SENSORO = "/LsInterfaceServer/sensoro/";
    static final String VEHICLE = "/LsInterfaceServer/vehicle/";
    static final String[] ASSETS = {"equiplist", "strongweakelectricity", "extrafacilities", "firefightingsystem", "electric", "water", "gas"};

    private SiteBills() {
    }

    static void register(StandInServer s) {
        s.route(PS + "QueryProjectByUserid", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonArray projects = new JsonArray();
            for (JsonElement e : filter(arr(srv, "ehsProjects"), user, o -> true)) {
                JsonObject p = new JsonObject();
                p.add("pk_project", e.getAsJsonObject().get("PkProject"));
                p.add("project_name", e.getAsJsonObject().get("ProjectName"));
                projects.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("projectDetail", projects);
            return Json.state(0, "", out);
        });
        s.route(PS + "QueryInBillList", (r, srv) -> bills(r, srv, "inBills", false));
        s.route(PS + "QueryOutBillList", (r, srv) -> bills(r, srv, "outBills", false));
        s.route(PS + "QueryInBillAuditList", (r, srv) -> bills(r, srv, "inBills", true));
        s.route(PS + "QueryOutBillAuditList", (r, srv) -> bills(r, srv, "outBills", true));
        s.route(PS + "QueryOkInBill", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            String key = r.param("searchkeywords");
            JsonArray rows = filter(arr(srv, "inBills"), user, b -> "已审核".equals(str(b, "billstate"))
                    && str(b, "pk_project").equals(r.param("pk_project")) && (empty(key) || str(b, "clientname").contains(key)));
            return Json.state(0, "", listRows(srv, rows, r));
        });
        s.route(PS + "QueryContractByPkpro", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            String key = r.param("searchkeywords");
            JsonObject out = new JsonObject();
            out.add("datas", filter(arr(srv, "contracts"), user, c -> str(c, "pk_project").equals(r.param("pk_project"))
                    && (empty(key) || str(c, "clientname").contains(key))));
            return Json.state(0, "", out);
        });
        s.route(PS + "QueryInBillDetails", (r, srv) -> detail(r, srv, "inBills", "pk_inbill"));
        s.route(PS + "QueryOutBillDetails", (r, srv) -> detail(r, srv, "outBills", "pk_outbill"));
        s.route(PS + "SubmitInBill", SiteBills::submitIn);
        s.route(PS + "SubmitOutBill", SiteBills::submitOut);
        s.route(PS + "InBillAudit", SiteBills::audit);

        s.route(SENSORO + "queryfacelist", (r, srv) -> faces(r, srv, false));
        s.route(SENSORO + "querymyfacelist", (r, srv) -> faces(r, srv, true));
        s.route(SENSORO + "queryfacerecord", SiteBills::faceDetail);
        s.route(SENSORO + "updateforfaceinfo", SiteBills::saveFace);
        s.route(SENSORO + "queryfacestatistics", SiteBills::faceStatistics);
        s.route(SENSORO + "queryfacestatisticslist", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonArray rows = filter(arr(srv, "faceRecords"), user, f -> period(str(f, "captime"), r.param("statisticsType")).equals(r.param("time"))
                    && (empty(r.param("type")) || str(face(srv, f), "iscustomer").equals(r.param("type"))));
            return Json.state(0, "", faceRows(srv, rows, SiteHandlers.zeroBased(r), r.param("pageSize")));
        });

        s.route(VEHICLE + "queryvehiclelistaction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonArray cars = new JsonArray();
            for (JsonElement e : filter(arr(srv, "vehicles"), user, v -> true)) {
                JsonObject v = e.getAsJsonObject();
                JsonArray visits = v.getAsJsonArray("visits");
                JsonObject last = visits.get(visits.size() - 1).getAsJsonObject().deepCopy();
                last.add("pk_vehicle", v.get("pk_vehicle"));
                last.add("licence_plate", v.get("licence_plate"));
                cars.add(last);
            }
            JsonObject out = new JsonObject();
            out.add("data", SiteHandlers.page(cars, SiteHandlers.zeroBased(r), r.param("pageSize"), "data").get("data"));
            return Json.state(0, "", out);
        });
        s.route(VEHICLE + "queryvehicledetailsaction", (r, srv) -> {
            JsonObject v = Json.find(arr(srv, "vehicles"), "pk_vehicle", String.valueOf(r.param("pk_vehicle")));
            if (Json.user(srv, r) == null || v == null) {
                return Json.state(4, "车辆不存在");
            }
            JsonObject out = new JsonObject();
            out.add("data", v.get("visits"));
            return Json.state(0, "", out);
        });
        s.route(VEHICLE + "addvehiclerecord", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            String plate = r.param("licence_plate");
            if (empty(plate) || empty(r.param("starttime"))) {
                return Json.state(4, "车牌号和进场时间不能为空");
            }
            JsonObject v = Json.find(arr(srv, "vehicles"), "licence_plate", plate);
            if (v == null) {
                v = new JsonObject();
                v.addProperty("pk_vehicle", SiteHandlers.newId(arr(srv, "vehicles"), "VH"));
                v.add("accountcode", user.get("accountcode"));
                v.addProperty("licence_plate", plate);
                v.add("visits", new JsonArray());
                arr(srv, "vehicles").add(v);
            }
            JsonObject visit = pick(r.params().isEmpty() ? new JsonObject() : new com.google.gson.Gson().toJsonTree(r.params()).getAsJsonObject(),
                    "starttime", "endtime", "vehicle_brand", "visitor_num", "description");
            v.getAsJsonArray("visits").add(visit);
            return Json.state(0, "");
        });
    }

    /** Bill list rows; the audit list shows pending bills (审核中) as 未审核. */
    private static JsonElement bills(StandInServer.Received r, StandInServer srv, String table, boolean audit) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        String state = r.param(audit ? "auditstate" : "billstate");
        JsonArray rows = filter(arr(srv, table), user, b -> (empty(r.param("pk_project")) || str(b, "pk_project").equals(r.param("pk_project")))
                && (!audit || !"自由".equals(str(b, "billstate")))
                && (empty(state) || (audit ? ("N".equals(state) == "审核中".equals(str(b, "billstate"))) : str(b, "billstate").equals(state)))
                && (empty(r.param("from_date")) || date(b).compareTo(r.param("from_date")) >= 0)
                && (empty(r.param("to_date")) || date(b).compareTo(r.param("to_date")) <= 0));
        JsonObject out = listRows(srv, rows, r);
        if (audit) {
            for (JsonElement e : out.getAsJsonArray("datas")) {
                if ("审核中".equals(str(e.getAsJsonObject(), "billstate"))) {
                    e.getAsJsonObject().addProperty("billstate", "未审核");
                }
            }
        }
        return Json.state(0, "", out);
    }

    private static String date(JsonObject bill) {
        String d = bill.has("outdate") ? str(bill, "outdate") : str(bill, "indate");
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    private static JsonObject listRows(StandInServer srv, JsonArray rows, StandInServer.Received r) {
        JsonArray datas = new JsonArray();
        for (JsonElement e : SiteHandlers.page(rows, r.param("page"), r.param("pageSize"), "datas").getAsJsonArray("datas")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject in = b.has("pk_outbill") ? Json.find(arr(srv, "inBills"), "pk_inbill", str(b, "pk_inbill")) : b;
            JsonObject row = pick(b, "pk_inbill", "pk_outbill", "outdate", "billstate");
            row.add("projectName", in.get("projectName"));
            row.add("clientname", in.get("clientname"));
            row.add("indate", in.get("indate"));
            datas.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("datas", datas);
        return out;
    }

    private static JsonElement detail(StandInServer.Received r, StandInServer srv, String table, String key) {
        JsonObject b = Json.find(arr(srv, table), key, String.valueOf(r.param(key)));
        if (Json.user(srv, r) == null || b == null) {
            return Json.state(4, "单据不存在");
        }
        JsonObject out = b.deepCopy();
        if (b.has("pk_outbill")) {
            JsonObject in = Json.find(arr(srv, "inBills"), "pk_inbill", str(b, "pk_inbill"));
            for (String k : new String[]{"pk_project", "projectName", "clientname", "clientcode", "indate", "area", "contractpeople", "entrydeposit", "handleprople"}) {
                out.add(k, in.get(k));
            }
        }
        return Json.state(0, "", out);
    }

    private static JsonObject assets(StandInServer.Received r) {
        JsonObject assets = new JsonObject();
        for (String k : ASSETS) {
            JsonElement list = SiteHandlers.parseJson(r.param(k));
            if (list == null || !list.isJsonArray()) {
                return null;
            }
            assets.add(k, list);
        }
        return assets;
    }

    private static JsonElement submitIn(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonArray rows = arr(srv, "inBills");
        JsonObject b;
        if (!empty(r.param("pk_inbill"))) {
            b = Json.find(rows, "pk_inbill", r.param("pk_inbill"));
            if (b == null || !"自由".equals(str(b, "billstate"))) {
                return Json.state(4, b == null ? "单据不存在" : "只能修改自由态的进场单");
            }
        } else {
            b = new JsonObject();
            b.addProperty("pk_inbill", SiteHandlers.newId(rows, "IB"));
            b.add("accountcode", user.get("accountcode"));
            b.add("billdoc", new JsonArray());
            b.add("execudes", new JsonArray());
        }
        JsonObject contract = Json.find(arr(srv, "contracts"), "pk_contract", String.valueOf(r.param("pk_contract")));
        JsonObject project = Json.find(arr(srv, "ehsProjects"), "PkProject", String.valueOf(r.param("pk_project")));
        JsonObject assets = assets(r);
        if (project == null || contract == null || assets == null || empty(r.param("indate"))) {
            return Json.state(4, project == null ? "请选择项目" : contract == null ? "请选择合同" : assets == null ? "资产清单格式错误" : "请选择进场日期");
        }
        b.addProperty("pk_project", r.param("pk_project"));
        b.add("projectName", project.get("ProjectName"));
        b.addProperty("pk_contract", r.param("pk_contract"));
        b.add("contractname", contract.get("contractcode"));
        for (String k : new String[]{"clientname", "clientcode", "indate", "contractpeople", "handleprople"}) {
            b.addProperty(k, r.param(k));
        }
        b.addProperty("area", number(r.param("area")));
        b.addProperty("entrydeposit", number(r.param("entrydeposit")));
        b.add("assetsList", assets);
        addDocs(srv, b, r);
        b.addProperty("billstate", "审核中");
        if (empty(r.param("pk_inbill"))) {
            rows.add(b);
        }
        return Json.state(0, "");
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void addDocs(StandInServer srv, JsonObject bill, StandInServer.Received r) {
        for (JsonElement g : SiteHandlers.billdocs(srv, r)) {
            bill.getAsJsonArray("billdoc").addAll(g.getAsJsonObject().getAsJsonArray("detail"));
        }
    }

    private static JsonElement submitOut(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonArray rows = arr(srv, "outBills");
        JsonObject b;
        if (!empty(r.param("pk_outbill"))) {
            b = Json.find(rows, "pk_outbill", r.param("pk_outbill"));
            if (b == null || !"自由".equals(str(b, "billstate"))) {
                return Json.state(4, b == null ? "单据不存在" : "只能修改自由态的退场单");
            }
        } else {
            b = new JsonObject();
            b.addProperty("pk_outbill", SiteHandlers.newId(rows, "OB"));
            b.add("accountcode", user.get("accountcode"));
            b.add("billdoc", new JsonArray());
            b.add("execudes", new JsonArray());
        }
        JsonObject in = Json.find(arr(srv, "inBills"), "pk_inbill", String.valueOf(r.param("pk_inbill")));
        JsonObject assets = assets(r);
        if (in == null || !"已审核".equals(str(in, "billstate")) || assets == null || empty(r.param("outdate"))) {
            return Json.state(4, in == null || !"已审核".equals(str(in, "billstate")) ? "请选择已审核的进场单"
                    : assets == null ? "资产清单格式错误" : "请选择退场日期");
        }
        b.addProperty("pk_inbill", r.param("pk_inbill"));
        b.add("pk_project", in.get("pk_project"));
        b.addProperty("outdate", r.param("outdate"));
        b.addProperty("sumfakuanjine", number(r.param("sumfakuanjine")));
        b.add("assetsList", assets);
        addDocs(srv, b, r);
        b.addProperty("billstate", "审核中");
        if (empty(r.param("pk_outbill"))) {
            rows.add(b);
        }
        return Json.state(0, "");
    }

    /** Passes (已审核) or rejects (back to 自由) an entry or exit bill awaiting audit. */
    private static JsonElement audit(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonObject b = Json.find(arr(srv, "inBills"), "pk_inbill", String.valueOf(r.param("pk_bill")));
        if (b == null) {
            b = Json.find(arr(srv, "outBills"), "pk_outbill", String.valueOf(r.param("pk_bill")));
        }
        if (b == null || !"审核中".equals(str(b, "billstate"))) {
            return Json.state(4, b == null ? "单据不存在" : "单据不在审核中");
        }
        boolean pass = "Y".equals(r.param("result"));
        if (!pass && empty(r.param("opinion")) && empty(r.param("disagreereason"))) {
            return Json.state(4, "请填写驳回原因");
        }
        JsonObject ex = new JsonObject();
        ex.add("auditor", user.get("name"));
        ex.addProperty("audittime", SiteHandlers.now("yyyy-MM-dd HH:mm"));
        ex.addProperty("auditresult", pass ? "通过" : "驳回");
        ex.addProperty("opinion", empty(r.param("opinion")) ? r.param("disagreereason") : r.param("opinion"));
        b.getAsJsonArray("execudes").add(ex);
        b.addProperty("billstate", pass ? "已审核" : "自由");
        return Json.state(0, "");
    }

    private static JsonObject face(StandInServer srv, JsonObject record) {
        return Json.find(arr(srv, "faces"), "pk_faceinfo", str(record, "pk_faceinfo"));
    }

    /** Face records, newest first: all of them, or ("my") those of faces this user has saved. */
    private static JsonElement faces(StandInServer.Received r, StandInServer srv, boolean mine) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        JsonArray rows = filter(arr(srv, "faceRecords"), user, f -> !mine || str(face(srv, f), "savedby").equals(str(user, "userid")));
        return Json.state(0, "", faceRows(srv, rows, SiteHandlers.zeroBased(r), r.param("pageSize")));
    }

    private static JsonObject faceRows(StandInServer srv, JsonArray rows, String page, String pageSize) {
        JsonArray data = new JsonArray();
        for (JsonElement e : SiteHandlers.page(rows, page, pageSize, "data").getAsJsonArray("data")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject row = pick(f, "pk_faceinfo", "pk_faceinforecord", "captime", "devicename");
            row.add("name", face(srv, f).get("name"));
            row.add("facephotourl", face(srv, f).get("facephotourl"));
            row.add("iscustomer", face(srv, f).get("iscustomer"));
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonElement faceDetail(StandInServer.Received r, StandInServer srv) {
        JsonObject face = Json.find(arr(srv, "faces"), "pk_faceinfo", String.valueOf(r.param("pk_faceinfo")));
        if (Json.user(srv, r) == null || face == null) {
            return Json.state(4, "访客不存在");
        }
        JsonObject out = pick(face, "pk_faceinfo", "iscustomer", "facephotourl", "numbers", "name", "phone", "job", "memo");
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(srv, "faceRecords")) {
            if (str(e.getAsJsonObject(), "pk_faceinfo").equals(str(face, "pk_faceinfo"))) {
                data.add(pick(e.getAsJsonObject(), "pk_faceinforecord", "captime", "devicename"));
            }
        }
        out.add("data", data);
        return Json.state(0, "", out);
    }

    private static JsonElement saveFace(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        JsonElement sent = SiteHandlers.parseJson(r.param("data"));
        if (user == null || sent == null || !sent.isJsonObject()) {
            return Json.state(4, user == null ? "用户不存在" : "数据格式错误");
        }
        JsonObject face = Json.find(arr(srv, "faces"), "pk_faceinfo", str(sent.getAsJsonObject(), "pk_faceinfo"));
        if (face == null) {
            return Json.state(4, "访客不存在");
        }
        if (empty(str(sent.getAsJsonObject(), "name"))) {
            return Json.state(4, "姓名不能为空");
        }
        for (String k : new String[]{"iscustomer", "name", "phone", "job", "memo"}) {
            if (sent.getAsJsonObject().has(k)) {
                face.add(k, sent.getAsJsonObject().get(k));
            }
        }
        face.add("savedby", user.get("userid"));
        return Json.state(0, "");
    }

    /** The period a capture time (yyyy-MM-dd HH:mm) falls in: its day, the Monday of its week, or its month. */
    static String period(String captime, String statisticsType) {
        String day = captime.substring(0, 10);
        if ("周".equals(statisticsType)) {
            return java.time.LocalDate.parse(day).with(java.time.DayOfWeek.MONDAY).toString();
        }
        return "月".equals(statisticsType) ? day.substring(0, 7) : day;
    }

    /** Visitor counts per period (日/周/月) within start..end: [{time, customer, stranger}], newest first. */
    private static JsonElement faceStatistics(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return SiteHandlers.noUser();
        }
        String type = String.valueOf(r.param("statisticsType"));
        if (!type.matches("日|周|月")) {
            return Json.state(4, "统计方式不正确");
        }
        String start = r.param("start");
        String end = r.param("end");
        java.util.Map<String, int[]> counts = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (JsonElement e : filter(arr(srv, "faceRecords"), user, f -> (empty(start) || str(f, "captime").substring(0, 10).compareTo(start) >= 0)
                && (empty(end) || str(f, "captime").substring(0, 10).compareTo(end) <= 0))) {
            JsonObject f = e.getAsJsonObject();
            int[] c = counts.computeIfAbsent(period(str(f, "captime"), type), k -> new int[2]);
            c["Y".equals(str(face(srv, f), "iscustomer")) ? 0 : 1]++;
        }
        JsonArray data = new JsonArray();
        for (java.util.Map.Entry<String, int[]> c : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("time", c.getKey());
            row.addProperty("customer", c.getValue()[0]);
            row.addProperty("stranger", c.getValue()[1]);
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Json.state(0, "", out);
    }
}
