// Stand-in backend: quality control: QPI checks, delegated tasks, rectification and recheck, quality repair orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class QualityHandlers {

    static final String PS = "/LsInterfaceServer/phoneServer/";
    static final int PAGE_SIZE = 10;

    private QualityHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryQualityWorkBills", QualityHandlers::workBills);
        QualityRedo.register(s);
        s.route(PS + "uploadQualityCheckBills_new", QualityHandlers::uploadChecks);
        s.route(PS + "downloadQualityCheckBillsByUser", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("qualityAgencyBills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("accountcode").equals(user.get("accountcode")) && bill.get("operator").equals(user.get("userid"))) {
                    JsonObject copy = bill.deepCopy();
                    copy.remove("operator");
                    copy.remove("accountcode");
                    // the plan ends planEndInDays after today (before it when negative)
                    copy.addProperty("planEndTime", LocalDate.now().plusDays(copy.remove("planEndInDays").getAsInt()) + " 23:59:59");
                    out.add(copy);
                }
            }
            return Json.state(0, "", out);
        });
        s.route(PS + "synchronizationQualityStandard", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("qualityStandards")) {
                JsonObject std = e.getAsJsonObject();
                if (std.get("accountcode").equals(user.get("accountcode")) && std.getAsJsonArray("users").contains(user.get("userid"))) {
                    JsonObject copy = std.deepCopy();
                    copy.remove("users");
                    copy.remove("accountcode");
                    out.add(copy);
                }
            }
            return Json.state(0, "", out);
        });
    }

    /** Repair orders raised from quality checks (report source "2"): by done state and period, or by check bill. */
    private static JsonElement workBills(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        joinSeededBills(srv);
        String pkBill = r.param("Pk_bill");
        JsonArray rows = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("workBills")) {
            JsonObject b = e.getAsJsonObject();
            if (!"2".equals(str(b.get("reportsourcetype"))) || !b.get("accountcode").equals(user.get("accountcode"))) {
                continue;
            }
            if (pkBill != null) {
                if (!pkBill.equals(str(b.get("pk_qualitybill")))) {
                    continue;
                }
            } else if (("1".equals(r.param("PostType")) != b.get("finished").getAsBoolean())
                    || !inPeriod(str(b.get("begindate")), r.param("DateType"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("PkBill", b.get("pk_bill"));
            row.add("EntityTypeID", b.get("entitytypeid"));
            row.add("BillCode", b.get("billcode"));
            row.add("ProjectName", b.get("project_name"));
            row.add("Content", b.get("content"));
            row.add("BillState", b.get("pstate"));
            row.add("CreateTime", b.get("begindate"));
            rows.add(row);
        }
        return Json.state(0, "", page(rows, r, pkBill != null ? 0 : 1));
    }

    /** {BillDatas, NextPage} for the asked page; first is the number of the first page. */
    static JsonObject page(JsonArray rows, StandInServer.Received r, int first) {
        int page;
        int size;
        try {
            page = Integer.parseInt(r.param("Page")) - first;
            size = r.param("PageSize") == null ? PAGE_SIZE : Integer.parseInt(r.param("PageSize"));
        } catch (NumberFormatException e) {
            page = 0;
            size = PAGE_SIZE;
        }
        JsonArray out = new JsonArray();
        for (int i = page * size; i >= 0 && i < rows.size() && i < (page + 1) * size; i++) {
            out.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("BillDatas", out);
        result.addProperty("NextPage", (page + 1) * size < rows.size() ? String.valueOf(page + 1 + first) : "");
        return result;
    }

    /** The seeded quality orders are work bills too (dated daysAgo before today); they join the work-bill store on first use. */
    private static void joinSeededBills(StandInServer srv) {
        JsonArray seeded = srv.data.getAsJsonArray("qualityWorkBills");
        JsonArray bills = srv.data.getAsJsonArray("workBills");
        if (seeded == null) {
            return;
        }
        for (JsonElement e : seeded) {
            JsonObject b = e.getAsJsonObject();
            if (Json.find(bills, "pk_bill", b.get("pk_bill").getAsString()) == null) {
                JsonObject copy = b.deepCopy();
                copy.addProperty("begindate", LocalDate.now().minusDays(copy.remove("daysAgo").getAsInt()) + " 09:00:00");
                bills.add(copy);
            }
        }
    }

    /** DAY, WEEK, MONTH or YEAR up to today; anything else takes all dates. */
    static boolean inPeriod(String dateTime, String period) {
        if (dateTime == null || dateTime.length() < 10) {
            return false;
        }
        LocalDate date = LocalDate.parse(dateTime.substring(0, 10));
        LocalDate today = LocalDate.now();
        LocalDate from;
        if ("DAY".equals(period)) {
            from = today;
        } else if ("WEEK".equals(period)) {
            from = today.with(DayOfWeek.MONDAY);
        } else if ("MONTH".equals(period)) {
            from = today.withDayOfMonth(1);
        } else if ("YEAR".equals(period)) {
            from = today.withDayOfYear(1);
        } else {
            return true;
        }
        return !date.isBefore(from) && !date.isAfter(today);
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Checks done on the phone: kept as check bills; a delegated task is closed; an order becomes a quality work bill, a rectification a redo bill. */
    private static JsonElement uploadChecks(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray in;
        try {
            in = com.google.gson.JsonParser.parseString(String.valueOf(r.param("BillDatas"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(4, "数据格式错误");
        }
        if (in.size() == 0) {
            return Json.state(4, "没有需要上传的核查");
        }
        for (JsonElement e : in) {
            String result = str(e.getAsJsonObject().get("CheckResult"));
            if (!"完成".equals(result) && !"下单".equals(result) && !"整改".equals(result)) {
                return Json.state(4, "核查结果不正确");
            }
        }
        if (!srv.data.has("qualityCheckBills")) {
            srv.data.add("qualityCheckBills", new JsonArray());
        }
        JsonArray stored = srv.data.getAsJsonArray("qualityCheckBills");
        JsonArray bills = srv.data.getAsJsonArray("workBills");
        for (JsonElement e : in) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String pk = String.format("QB%04d", stored.size() + 101);
            b.addProperty("pk_checkbill", pk);
            b.add("userid", user.get("userid"));
            b.addProperty("pictures", r.files().containsKey("pic") ? 1 : 0);
            JsonObject task = Json.find(srv.data.getAsJsonArray("qualityAgencyBills"), "pk_bill", String.valueOf(str(b.get("Pk_bill"))));
            if (task != null) {
                srv.data.getAsJsonArray("qualityAgencyBills").remove(task);
            }
            JsonObject order = b.getAsJsonObject("WorkBill");
            if (order != null) {
                JsonObject bill = new JsonObject();
                bill.addProperty("pk_bill", String.format("QWO%04d", bills.size() + 1));
                bill.addProperty("entitytypeid", "maintenance");
                bill.addProperty("billcode", "ZJ" + LocalDate.now().toString().replace("-", "") + String.format("%04d", bills.size() + 1));
                bill.add("accountcode", user.get("accountcode"));
                bill.add("pk_project", b.get("Pk_project"));
                bill.addProperty("project_name", projectName(srv, str(b.get("Pk_project"))));
                bill.add("pk_house", order.get("Pk_house"));
                bill.addProperty("pk_floor", "");
                bill.add("address", order.get("HouseName"));
                bill.add("content", order.get("Content"));
                bill.add("pk_stdjob", order.get("Pk_stdjob"));
                bill.add("servicetype", order.get("ServiceType"));
                bill.add("maintenancetype", order.get("MaintenanceType"));
                bill.add("urgency", order.get("Urgency"));
                bill.add("telephone", order.get("telephone"));
                bill.addProperty("reportsourcetype", "2");
                bill.addProperty("pk_qualitybill", pk);
                bill.add("reportpsn", user.get("name"));
                bill.addProperty("begindate", LocalDate.now() + " 12:00:00");
                bill.addProperty("pstate", "待派单");
                bill.add("repairer", null);
                bill.addProperty("signed", false);
                bill.addProperty("finished", false);
                bill.add("waitpsns", new JsonArray());
                bill.add("materiels", new JsonArray());
                bills.add(bill);
            }
            if ("整改".equals(str(b.get("CheckResult")))) {
                QualityRedo.raise(srv, user, b, pk);
            }
            stored.add(b);
        }
        return Json.state(0, "");
    }

    private static String projectName(StandInServer srv, String pkProject) {
        for (JsonElement e : srv.data.getAsJsonArray("qualityStandards")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("projects")) {
                if (p.getAsJsonObject().get("pk_project").getAsString().equals(pkProject)) {
                    return p.getAsJsonObject().get("projectName").getAsString();
                }
            }
        }
        return pkProject;
    }
}
