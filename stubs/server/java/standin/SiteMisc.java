// Stand-in backend: epidemic passes, environment sensors, staff routes, video cameras, knowledge base and experience library.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.SiteHandlers.arr;
import static standin.SiteHandlers.empty;
import static standin.SiteHandlers.filter;
import static standin.SiteHandlers.pick;
import static standin.SiteHandlers.str;

final class SiteMisc {

    static final String PS = "/LsInterfaceServer/phoneServer/";
    static final String BEIDA = PS + "BeiDa/";
    static final String SENSORO = "/LsInterfaceServer/sensoro/";

    private SiteMisc() {
    }

    private static JsonArray alarms(JsonObject sensor) {
        JsonArray alarms = new JsonArray();
        JsonArray records = sensor.getAsJsonArray("records");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (!"正常".equals(str(records.get(i).getAsJsonObject(), "status"))) {
                alarms.add(records.get(i));
            }
        }
        return alarms;
    }

    /** A sensor's code, place, kind and alarm count. */
    private static JsonObject sensorHead(JsonObject sensor) {
        JsonObject out = pick(sensor, "id", "code", "location", "type", "servtype");
        out.addProperty("total", String.valueOf(alarms(sensor).size()));
        return out;
    }

    static void register(StandInServer s) {
        s.route(BEIDA + "QueryPersonnelHealthinfoAction", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return SiteHandlers.noUser();
            }
            JsonObject p = Json.find(arr(srv, "residents"), "cellphone", String.valueOf(r.param("cellphone")));
            if (p == null) {
                return Json.state(4, "未查到该人员的健康信息");
            }
            JsonArray datas = new JsonArray();
            datas.add(p);
            JsonObject out = new JsonObject();
            out.add("datas", datas);
            return Json.state(0, "", out);
        });
        s.route(BEIDA + "QueryEgressRecordAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject p = Json.find(arr(srv, "residents"), "cellphone", String.valueOf(r.param("cellphone")));
            JsonArray rows = new JsonArray();
            JsonArray all = arr(srv, "egressRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (p != null && str(all.get(i).getAsJsonObject(), "pk_homeclient").equals(str(p, "pk_homeclient"))) {
                    rows.add(all.get(i));
                }
            }
            return Json.state(0, "", SiteHandlers.page(rows, r.param("page"), r.param("pageSize"), "datas"));
        });
        s.route(BEIDA + "ApplyEgressAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject p = Json.find(arr(srv, "residents"), "pk_homeclient", String.valueOf(r.param("pk_homeclient")));
            if (p == null) {
                return Json.state(4, "无效的通行证");
            }
            double temp;
            try {
                temp = Double.parseDouble(r.param("temperature"));
            } catch (RuntimeException e) {
                return Json.state(4, "体温格式错误");
            }
            if ("N".equals(r.param("isallow")) && empty(r.param("unallowreason"))) {
                return Json.state(4, "请填写拒绝原因");
            }
            JsonObject rec = pick(new com.google.gson.Gson().toJsonTree(r.params()).getAsJsonObject(),
                    "reason", "unallowreason", "isjc", "carnumber", "pk_homeclient", "jctype", "isallow", "pk_operator");
            rec.addProperty("temperature", temp);
            rec.addProperty("pk_record", "ER" + (arr(srv, "egressRecords").size() + 1));
            rec.addProperty("egresstime", SiteHandlers.now("yyyy-MM-dd HH:mm:ss"));
            rec.add("client_name", p.get("client_name"));
            arr(srv, "egressRecords").add(rec);
            return Json.state(0, "", Json.str("人员出入信息保存成功"));
        });

        s.route(SENSORO + "querysensorolist", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            String key = r.param("keyword");
            JsonArray rows = filter(arr(srv, "sensors"), user, o -> str(o, "type").equals(r.param("type"))
                    && (empty(r.param("pk_house")) || str(o, "pk_house").startsWith(r.param("pk_house")))
                    && (empty(key) || str(o, "location").contains(key) || str(o, "code").contains(key)));
            JsonArray data = new JsonArray();
            for (JsonElement e : SiteHandlers.page(rows, SiteHandlers.zeroBased(r), r.param("pageSize"), "data").getAsJsonArray("data")) {
                data.add(pick(e.getAsJsonObject(), "id", "code", "location", "value", "status"));
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return Json.state(0, "", out);
        });
        s.route(SENSORO + "querysensororecord", (r, srv) -> {
            JsonObject sensor = Json.find(arr(srv, "sensors"), "id", String.valueOf(r.param("id")));
            if (Json.user(srv, r) == null || sensor == null) {
                return Json.state(4, "设备不存在");
            }
            if (!String.valueOf(r.param("timeType")).matches("日|月") || empty(r.param("time"))) {
                return Json.state(4, "请选择时间");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : sensor.getAsJsonArray("records")) {
                if (str(e.getAsJsonObject(), "time").startsWith(r.param("time"))) {
                    data.add(e);
                }
            }
            JsonObject out = sensorHead(sensor);
            out.add("value", sensor.get("value"));
            out.add("status", sensor.get("status"));
            out.add("data", data);
            return Json.state(0, "", out);
        });
        s.route(SENSORO + "querysensoroforsermain", (r, srv) -> {
            JsonObject sensor = Json.find(arr(srv, "sensors"), "id", String.valueOf(r.param("id")));
            if (Json.user(srv, r) == null || sensor == null) {
                return Json.state(4, "设备不存在");
            }
            JsonObject out = sensorHead(sensor);
            out.add("data", SiteHandlers.page(alarms(sensor), SiteHandlers.zeroBased(r), r.param("pageSize"), "data").get("data"));
            return Json.state(0, "", out);
        });

        s.route(PS + "querylocationinfo", (r, srv) -> {
            if (empty(r.param("pk_staffs"))) {
                return Json.state(4, "请选择人员");
            }
            java.util.List<String> staffs = java.util.Arrays.asList(r.param("pk_staffs").split(","));
            String type = String.valueOf(r.param("type"));
            JsonObject out = new JsonObject();
            String[][] kinds = {{"workbill", "workbillinfo", "工单"}, {"location", "locationinfo", "人员轨迹"},
                    {"inspection", "inspectioninfo", "巡检"}, {"workreport", null, "工作上报"}};
            for (String[] k : kinds) {
                JsonArray points = new JsonArray();
                if ("全部".equals(type) || k[2].equals(type)) {
                    for (JsonElement e : arr(srv, "staffPoints")) {
                        JsonObject p = e.getAsJsonObject();
                        if (k[0].equals(str(p, "kind")) && staffs.contains(str(p, "pk_staff"))
                                && str(p, "day").equals(r.param("time"))) {
                            points.add(p);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                if (k[1] == null) {
                    list = points;
                } else if (points.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add(k[1], points);
                    list.add(group);
                }
                out.add(k[0], list);
            }
            return Json.state(0, "", out);
        });

        s.route(SENSORO + "queryequisnbyuseridlist", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject out = new JsonObject();
            out.add("data", filter(arr(srv, "cameraProjects"), user, o -> true));
            return Json.state(0, "", out);
        });

        s.route(PS + "knowledgeapp", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            String key = r.param("keyword");
            JsonArray rows = filter(arr(srv, "knowledge"), user, k -> (empty(key) || str(k, "question").contains(key) || str(k, "answer").contains(key))
                    && (empty(r.param("pk_type")) || str(k, "pk_type").equals(r.param("pk_type")))
                    && (empty(r.param("pk_project")) || str(k, "pk_project").isEmpty() || str(k, "pk_project").equals(r.param("pk_project"))));
            JsonObject page = SiteHandlers.page(rows, r.param("page"), r.param("pageSize"), "datas");
            JsonArray datas = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("datas")) {
                JsonObject k = e.getAsJsonObject();
                JsonObject row = pick(k, "pk_knowledge", "question", "konwledgedate");
                row.add("type_name", Json.find(arr(srv, "knowledgeTypes"), "pk_type", str(k, "pk_type")).get("type_name"));
                datas.add(row);
            }
            page.add("datas", datas);
            return Json.state(0, "", page);
        });
        s.route(PS + "knowledgeType", (r, srv) -> Json.user(srv, r) == null ? SiteHandlers.noUser()
                : Json.state(0, "", arr(srv, "knowledgeTypes")));
        s.route(PS + "knowledgedetailapp", (r, srv) -> {
            JsonObject k = Json.find(arr(srv, "knowledge"), "pk_knowledge", String.valueOf(r.param("pk_knowledge")));
            if (Json.user(srv, r) == null || k == null) {
                return Json.state(4, "知识不存在");
            }
            return Json.state(0, "", pick(k, "question", "answer", "konwledgedate", "billdoc"));
        });

        s.route(PS + "querytechnicalexpbyequi", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return SiteHandlers.noUser();
            }
            JsonObject out = new JsonObject();
            out.add("data", filter(arr(srv, "experiences"), user, x -> str(x, "pk_equi").equals(r.param("pk_equi"))
                    && (empty(r.param("pk_type")) || str(x, "pk_type").equals(r.param("pk_type")))));
            return Json.state(0, "", out);
        });
        s.route(PS + "querytechnicalexptype", (r, srv) -> Json.user(srv, r) == null ? SiteHandlers.noUser()
                : Json.state(0, "", arr(srv, "experienceTypes")));
    }
}
