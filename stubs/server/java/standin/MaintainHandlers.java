// Stand-in backend: the classic maintenance bills and the equipment archive.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

final class MaintainHandlers {

    private MaintainHandlers() {
    }

    static void register(StandInServer s) {
        s.route(StartHandlers.LS + "loadAssetsAndroid", MaintainHandlers::assets);
        s.route(StartHandlers.PS + "MaintainTaskList", MaintainHandlers::taskList);
        s.route(StartHandlers.PS + "MaintainUpload", MaintainHandlers::upload);
        s.route(StartHandlers.PS + "MaintainHomePage", MaintainHandlers::homePage);
    }

    /** loadAssetsAndroid: the account's organisations with their equipment type trees. */
    private static JsonElement assets(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray orgs = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("equipmentOrgs")) {
            if (e.getAsJsonObject().get("accountcode").equals(user.get("accountcode"))) {
                orgs.add(e);
            }
        }
        JsonObject out = Json.result("0", "");
        out.add("datas", orgs);
        return out;
    }

    /** The user's maintenance bills; plan dates are days relative to today. */
    private static JsonArray bills(StandInServer srv, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("mtBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("userid").equals(user.get("userid")) && bill.get("accountcode").equals(user.get("accountcode"))) {
                out.add(bill);
            }
        }
        return out;
    }

    private static LocalDate day(JsonObject bill, String key) {
        return LocalDate.now().plusDays(bill.get(key).getAsInt());
    }

    private static boolean finished(JsonObject bill) {
        for (JsonElement e : bill.getAsJsonArray("equips")) {
            if (!e.getAsJsonObject().get("finished").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }

    /** MaintainTaskList: bills not yet finished, with their equipment still to maintain and its items. */
    private static JsonElement taskList(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : bills(srv, user)) {
            JsonObject bill = e.getAsJsonObject();
            if (finished(bill)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("Pk_wo", bill.get("pk_wo"));
            o.add("Pk_std", bill.get("pk_std"));
            o.add("WoCode", bill.get("wo_code"));
            o.add("StdName", bill.get("std_name"));
            o.addProperty("PlanBeginDate", day(bill, "beginDay").toString());
            o.addProperty("PlanEndDate", day(bill, "endDay").toString());
            JsonArray equips = new JsonArray();
            for (JsonElement q : bill.getAsJsonArray("equips")) {
                JsonObject equip = q.getAsJsonObject();
                if (equip.get("finished").getAsBoolean()) {
                    continue;
                }
                JsonObject eo = new JsonObject();
                eo.add("Pk_equip", equip.get("pk_equip"));
                eo.add("EquipName", equip.get("equip_name"));
                eo.add("EquipLocation", equip.get("equip_location"));
                JsonArray jobs = new JsonArray();
                for (JsonElement j : equip.getAsJsonArray("jobs")) {
                    JsonObject job = new JsonObject();
                    job.add("Pk_job", j.getAsJsonObject().get("pk_job"));
                    job.add("JobName", j.getAsJsonObject().get("job_name"));
                    jobs.add(job);
                }
                eo.add("Jobs", jobs);
                equips.add(eo);
            }
            o.add("Equips", equips);
            out.add(o);
        }
        return Json.state(0, "", out);
    }

    /** MaintainUpload: every entry must name an open equipment of the user's bill, its items and photos; then all are recorded. */
    private static JsonElement upload(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray entries;
        try {
            entries = JsonParser.parseString(r.param("ParamJson")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(1, "保养数据有误");
        }
        JsonArray bills = bills(srv, user);
        JsonArray equips = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject in = e.getAsJsonObject();
            JsonObject bill = in.has("Pk_wo") ? Json.find(bills, "pk_wo", in.get("Pk_wo").getAsString()) : null;
            JsonObject equip = bill == null || !in.has("Pk_equip") ? null
                    : Json.find(bill.getAsJsonArray("equips"), "pk_equip", in.get("Pk_equip").getAsString());
            if (equip == null || equip.get("finished").getAsBoolean()) {
                return Json.state(1, "保养单或设备不存在");
            }
            if (!in.has("BeforePhoneName") || !in.has("AfterPhoneName") || !r.files().containsKey("pic")) {
                return Json.state(1, "缺少保养照片");
            }
            try {
                for (JsonElement w : JsonParser.parseString(in.get("WorkJson").getAsString()).getAsJsonArray()) {
                    if (Json.find(equip.getAsJsonArray("jobs"), "pk_job", w.getAsJsonObject().get("Pk_job").getAsString()) == null) {
                        return Json.state(1, "保养内容不存在");
                    }
                }
            } catch (RuntimeException ex) {
                return Json.state(1, "保养内容有误");
            }
            equips.add(equip);
        }
        for (int i = 0; i < entries.size(); i++) {
            JsonObject in = entries.get(i).getAsJsonObject();
            JsonObject equip = equips.get(i).getAsJsonObject();
            equip.addProperty("finished", true);
            for (String key : new String[]{"Memo", "Begindate", "Enddate", "BeforePhoneName", "AfterPhoneName"}) {
                equip.add(key, in.get(key));
            }
            equip.add("work", JsonParser.parseString(in.get("WorkJson").getAsString()));
        }
        return Json.state(0, "");
    }

    /** MaintainHomePage: counts of the user's bills whose plan ends in the month (yyyy-MM). */
    private static JsonElement homePage(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String month = r.param("Month");
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return Json.state(1, "月份有误");
        }
        int plan = 0;
        int finish = 0;
        int overdue = 0;
        for (JsonElement e : bills(srv, user)) {
            JsonObject bill = e.getAsJsonObject();
            LocalDate end = day(bill, "endDay");
            if (!end.toString().startsWith(month)) {
                continue;
            }
            plan++;
            if (finished(bill)) {
                finish++;
            } else if (end.isBefore(LocalDate.now())) {
                overdue++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("plancount", String.valueOf(plan));
        out.addProperty("finishcount", String.valueOf(finish));
        out.addProperty("unfinishcount", String.valueOf(plan - finish - overdue));
        out.addProperty("overduecount", String.valueOf(overdue));
        return Json.state(0, "", out);
    }
}
