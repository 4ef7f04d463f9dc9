// Stand-in backend: the mine tab and settings (profile, skills, certificates, password, feedback, register, staff picker, internal complaint).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class MineHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;

    private MineHandlers() {
    }

    static void register(StandInServer s) {
        s.route(LS + "updatePersonDataAction", MineHandlers::updateProfile);
        s.route(LS + "QueryPersonSkillAction", (r, srv) -> userRows(srv, r, "skills", "details"));
        s.route(LS + "querySkillCertificate", (r, srv) -> userRows(srv, r, "certificates", "imagefiles"));
        s.route(LS + "uploadSkillCertificateAction", MineHandlers::addCertificate);
        s.route(LS + "changePwdAndroid", MineHandlers::changePassword);
        s.route(LS + "saveFeedback", MineHandlers::feedback);
        s.route(PS + "queryHelpPersonTelephone", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            return user == null ? Json.state(4, "用户不存在") : Json.state(0, "", srv.data.get("helpTelephone"));
        });
        MinePerformance.register(s);
        MineStaff.register(s);
    }

    /** Multipart: updateinfo={name, sex (男/女), phone}, optional pic; the user's record changes. */
    private static JsonElement updateProfile(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonObject info;
        try {
            info = JsonParser.parseString(String.valueOf(r.param("updateinfo"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.result("1", "资料格式错误");
        }
        if (info.has("name") && !info.get("name").getAsString().isEmpty()) {
            user.add("name", info.get("name"));
        }
        if (info.has("sex")) {
            String sex = info.get("sex").getAsString();
            user.addProperty("sex", "男".equals(sex) ? "1" : "女".equals(sex) ? "0" : sex);
        }
        if (info.has("phone") && info.get("phone").getAsString().matches("\\d{11}")) {
            user.add("mobile", info.get("phone"));
        }
        if (r.files().containsKey("pic")) {
            user.addProperty("photo", r.param("pic.filename"));
        }
        return Json.result("0", "修改成功");
    }

    /** The user's rows of one table, under the key the parser reads. */
    private static JsonElement userRows(StandInServer srv, StandInServer.Received r, String table, String key) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("userid").equals(user.get("userid"))) {
                rows.add(e);
            }
        }
        JsonObject out = Json.result("0", "");
        out.add(key, rows);
        return out;
    }

    /** Multipart: certificatetype, certificatename, maturitydate (yyyy-MM-dd), pic. */
    private static JsonElement addCertificate(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        String name = r.param("certificatename");
        String date = r.param("maturitydate");
        if (name == null || name.isEmpty() || !r.files().containsKey("pic")) {
            return Json.result("1", "证书名称和照片不能为空");
        }
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Json.result("1", "到期时间格式应为yyyy-MM-dd");
        }
        JsonObject row = new JsonObject();
        row.add("userid", user.get("userid"));
        row.addProperty("certificatetype", r.param("certificatetype"));
        row.addProperty("certificatename", name);
        row.addProperty("maturitydate", date);
        row.addProperty("url", srv.baseUrl() + "/LsInterfaceServer/files/" + r.param("pic.filename"));
        srv.data.getAsJsonArray("certificates").add(row);
        return Json.result("0", "添加成功");
    }

    /** userid, accountcode, oldpassword, newpassword: the old one must match the stored one. */
    private static JsonElement changePassword(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        if (!user.get("password").getAsString().equals(r.param("oldpassword"))) {
            return Json.result("1", "旧密码错误");
        }
        String newPassword = r.param("newpassword");
        if (newPassword == null || newPassword.length() < 6) {
            return Json.result("1", "新密码至少6位");
        }
        user.addProperty("password", newPassword);
        return Json.result("0", "修改成功");
    }

    /** user_code (the user id), accountcode, user_name, service_ip, describe. */
    private static JsonElement feedback(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.find(srv.data.getAsJsonArray("users"), "userid", String.valueOf(r.param("user_code")));
        if (user == null || !user.get("accountcode").getAsString().equals(r.param("accountcode"))) {
            return Json.result("1", "用户不存在");
        }
        String describe = r.param("describe");
        if (describe == null || describe.trim().isEmpty()) {
            return Json.result("1", "内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.add("userid", user.get("userid"));
        row.addProperty("user_name", r.param("user_name"));
        row.addProperty("describe", describe);
        srv.data.getAsJsonArray("feedbacks").add(row);
        return Json.result("0", "提交成功");
    }
}
