// Stand-in backend: quality control, examinations, fixed assets, energy meters and rent.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;

final class AssetHandlers {

    static final String PS = StartHandlers.PS;
    static final String LS = StartHandlers.LS;

    private AssetHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "ExamineHomePage", AssetHandlers::examineHome);
        s.route(PS + "QueryMyExamine", AssetHandlers::myExamine);
        s.route(PS + "QueryExamineDetail", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject order = Json.find(srv.data.getAsJsonArray("examOrders"), "pk_frequence", r.param("pk_frequence"));
            if (order == null || !order.get("userid").equals(user.get("userid"))) {
                return Json.state(4, "查验单不存在");
            }
            JsonObject out = new JsonObject();
            out.add("exPoints", order.get("point"));
            return Json.state(0, "", out);
        });
        s.route(PS + "ExamineParticulars", AssetHandlers::examineOrders);
        s.route(PS + "ExamineUpload", AssetHandlers::examineUpload);
        AssetMore.register(s);
        AssetFixedHandlers.register(s);
        AssetRentHandlers.register(s);
        AssetGridMeters.register(s);
    }

    static JsonArray array(StandInServer srv, String key) {
        JsonArray a = srv.data.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            srv.data.add(key, a);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A seeded date: "daysAgo" counts back from today, so the "this month" views stay filled. */
    static LocalDate planDate(JsonObject order) {
        return order.has("daysAgo") ? LocalDate.now().minusDays(order.get("daysAgo").getAsLong())
                : LocalDate.parse(str(order, "planstartdate"));
    }

    private static JsonElement examineHome(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        int[] counts = new int[4];
        for (JsonElement e : array(srv, "examOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").equals(user.get("userid"))) {
                counts[Integer.parseInt(str(o, "stateCode"))]++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("allExamNum", counts[1] + counts[2] + counts[3]);
        bean.addProperty("notFinished", counts[1]);
        bean.addProperty("nrtStandard", counts[2]);
        bean.addProperty("rtStandard", counts[3]);
        return Json.state(0, "", bean);
    }

    /** state 1 未开始 / 2 未达标 / 3 已达标; period 1 today, 2 week, 3 month, 4 year, 5 querybegindate..queryenddate. */
    private static JsonElement myExamine(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        switch (String.valueOf(r.param("period"))) {
            case "1": from = today; break;
            case "2": from = today.with(DayOfWeek.MONDAY); break;
            case "3": from = today.withDayOfMonth(1); break;
            case "4": from = today.withDayOfYear(1); break;
            case "5":
                try {
                    from = LocalDate.parse(r.param("querybegindate"));
                    to = LocalDate.parse(r.param("queryenddate"));
                } catch (RuntimeException e) {
                    return Json.state(4, "请选择起止日期");
                }
                break;
            default: return Json.state(4, "查询周期有误");
        }
        String[] names = {"", "未开始", "未达标", "已达标"};
        JsonArray orders = new JsonArray();
        for (JsonElement e : array(srv, "examOrders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate date = planDate(o);
            if (o.get("userid").equals(user.get("userid")) && str(o, "stateCode").equals(r.param("state"))
                    && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject row = o.deepCopy();
                row.remove("point");
                row.addProperty("planstartdate", date.toString());
                row.addProperty("state", names[Integer.parseInt(str(o, "stateCode"))]);
                orders.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("examOrders", orders);
        return Json.state(0, "", out);
    }

    /** type 1 随机 / 2 待查验 / 3 补录 (with date): the user's tasks of that kind not yet uploaded. */
    private static JsonElement examineOrders(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String type = String.valueOf(r.param("type"));
        String date = r.param("date");
        if (type.equals("3")) {
            try {
                if (LocalDate.parse(date).isAfter(LocalDate.now())) {
                    return Json.state(4, "补录日期不能晚于今天");
                }
            } catch (RuntimeException e) {
                return Json.state(4, "请选择补录日期");
            }
        } else if (!type.equals("1") && !type.equals("2")) {
            return Json.state(4, "查验类型有误");
        }
        String day = type.equals("3") ? date : LocalDate.now().toString();
        JsonArray orders = new JsonArray();
        for (JsonElement e : array(srv, "examTasks")) {
            JsonObject task = e.getAsJsonObject();
            String pk = str(task, "pk_item") + "-" + day;
            if (task.get("userid").equals(user.get("userid")) && str(task, "kind").equals(type.equals("1") ? "1" : "2")
                    && Json.find(array(srv, "examOrders"), "pk_frequence", pk) == null) {
                JsonObject o = task.deepCopy();
                o.remove("kind");
                o.remove("userid");
                o.addProperty("pk_frequence", pk);
                o.addProperty("planstartdate", day);
                o.addProperty("planenddate", day);
                o.addProperty("issupplement", type.equals("3") ? "Y" : "N");
                o.addProperty("supplementdate", type.equals("3") ? date : "");
                orders.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("examOrders", orders);
        return Json.state(0, "", out);
    }

    /** ExamineOrder JSON: each order becomes one of the user's examinations (E3 shows it). */
    private static JsonElement examineUpload(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonArray upload;
        try {
            upload = com.google.gson.JsonParser.parseString(r.param("ExamineOrder")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(4, "查验数据格式错误");
        }
        JsonArray done = new JsonArray();
        for (JsonElement e : upload) {
            JsonObject in = e.getAsJsonObject();
            JsonObject task = Json.find(array(srv, "examTasks"), "pk_item", str(in, "Pk_item"));
            String pk = str(in, "Pk_frequence");
            if (task == null || Json.find(array(srv, "examOrders"), "pk_frequence", pk) != null) {
                return Json.state(4, "查验单不存在或已提交");
            }
            String state = str(in, "ExamineState");
            JsonObject order = new JsonObject();
            for (String key : new String[]{"pk_examine", "pk_item", "itemname", "wyfrequency", "wyfrequencyname", "time"}) {
                order.add(key, task.get(key));
            }
            order.add("userid", user.get("userid"));
            order.addProperty("pk_frequence", pk);
            order.addProperty("planstartdate", str(in, "planstartdate"));
            order.addProperty("stateCode", state.startsWith("3") ? "3" : "2");
            JsonArray points = new JsonArray();
            for (JsonElement pe : in.getAsJsonArray("ExPoint")) {
                JsonObject pin = pe.getAsJsonObject();
                JsonObject point = new JsonObject();
                point.add("pk_point", pin.get("EpPk_Point"));
                for (JsonElement tp : task.getAsJsonArray("point")) {
                    if (tp.getAsJsonObject().get("pk_point").equals(pin.get("EpPk_Point"))) {
                        point.add("pointname", tp.getAsJsonObject().get("pointname"));
                    }
                }
                JsonArray params = new JsonArray();
                for (JsonElement qe : pin.getAsJsonArray("EpParameter")) {
                    JsonObject qin = qe.getAsJsonObject();
                    JsonObject param = new JsonObject();
                    param.add("pk_param", qin.get("EpParamPK"));
                    param.add("paramname", qin.get("EpParameterName"));
                    param.add("rtSON", qin.get("RtSON"));
                    param.add("describe", qin.get("Description"));
                    params.add(param);
                }
                point.add("param", params);
                points.add(point);
            }
            order.add("point", points);
            done.add(order);
        }
        array(srv, "examOrders").addAll(done);
        return Json.state(0, "");
    }
}
