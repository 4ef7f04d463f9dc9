// Stand-in backend: mobile payment (temporary and cycle fees) and face registration.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Base64;

final class PaymentHandlers {

    private static final String PS = StartHandlers.PS;

    private PaymentHandlers() {
    }

    static void register(StandInServer s) {
        // The fee projects a house may get: temporary ones of its project, cycle ones set on the house.
        s.route(PS + "queryAllowLSAPPAddFeesAction", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            if (owner(srv, r.param("pk_house")) == null) {
                return Json.state(4, "该房屋没有业主，不能添加费用");
            }
            JsonArray ls = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "feeProjects")) {
                if (AssetHandlers.str(e.getAsJsonObject(), "pk_project").equals(r.param("pk_project"))) {
                    ls.add(e);
                }
            }
            JsonArray zq = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "unitProjects")) {
                JsonObject u = e.getAsJsonObject();
                if (AssetHandlers.str(u, "pk_house").equals(r.param("pk_house"))) {
                    JsonObject o = new JsonObject();
                    o.add("pk_unitprojectid", u.get("pk_unitprojectid"));
                    o.add("pk_projectid", u.get("pk_projectid"));
                    o.add("projectname", u.get("projectname"));
                    zq.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("lsfee", ls);
            out.add("zqfee", zq);
            return Json.state(0, "", out);
        });
        s.route(PS + "queryPeriodFeeDetailAction", (r, srv) -> {
            JsonObject u = Json.find(AssetHandlers.array(srv, "unitProjects"), "pk_unitprojectid", String.valueOf(r.param("pk_unitprojectid")));
            if (Json.user(srv, r) == null || u == null) {
                return Json.state(4, "收费项目不存在");
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"projectname", "begindate", "periodunit", "monthmoney"}) {
                out.add(key, u.get(key));
            }
            return Json.state(0, "", out);
        });
        s.route(PS + "submitTemFeeAction", PaymentHandlers::submitTemFee);
        s.route(PS + "createPeriodFeesAction", (r, srv) -> {
            JsonObject u = Json.find(AssetHandlers.array(srv, "unitProjects"), "pk_unitprojectid", String.valueOf(r.param("pk_unitprojectid")));
            if (Json.user(srv, r) == null || u == null) {
                return Json.state(4, "收费项目不存在");
            }
            JsonObject owner = owner(srv, AssetHandlers.str(u, "pk_house"));
            int periods;
            try {
                periods = Integer.parseInt(r.param("periodnum"));
            } catch (NumberFormatException e) {
                periods = 0;
            }
            if (owner == null || periods <= 0) {
                return Json.state(4, owner == null ? "该房屋没有业主，不能添加费用" : "周期数不正确");
            }
            int months = u.get("periodunit").getAsInt() * periods;
            LocalDate begin = LocalDate.parse(AssetHandlers.str(u, "begindate"));
            LocalDate end = begin.plusMonths(months).minusDays(1);
            BigDecimal money = u.get("monthmoney").getAsBigDecimal().multiply(BigDecimal.valueOf(months));
            addFee(srv, owner, AssetHandlers.str(u, "pk_project"), AssetHandlers.str(u, "projectname"), money,
                    begin.toString(), end.toString());
            // the next period starts the day after
            u.addProperty("begindate", end.plusDays(1).toString());
            return Json.state(0, "");
        });
        // The face cloud: a token for a known face app, then a face added to a user group.
        s.route("/oauth/2.0/token", (r, srv) -> {
            JsonObject app = Json.find(AssetHandlers.array(srv, "faceApps"), "client_id", String.valueOf(r.param("client_id")));
            JsonObject out = new JsonObject();
            if (!"client_credentials".equals(r.param("grant_type")) || app == null
                    || !AssetHandlers.str(app, "client_secret").equals(r.param("client_secret"))) {
                out.addProperty("error", "invalid_client");
                out.addProperty("error_description", "unknown client id");
                return out;
            }
            String token = "24." + Long.toHexString(System.nanoTime());
            // Tokens are only ever added to faceTokens and never removed, so this stub keeps
            // accepting a token for as long as the server runs, whereas an OAuth 2.0 service stops
            // accepting one once the expires_in it reported has passed.
            AssetHandlers.array(srv, "faceTokens").add(token);
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 2592000);
            return out;
        });
        s.route("/rest/2.0/face/v2/faceset/user/add", (r, srv) -> {
            JsonObject out = new JsonObject();
            out.addProperty("log_id", System.nanoTime());
            if (!AssetHandlers.array(srv, "faceTokens").contains(Json.str(String.valueOf(r.param("access_token"))))) {
                out.addProperty("error_code", 110);
                out.addProperty("error_msg", "Access token invalid or no longer valid");
                return out;
            }
            if (!isImage(r.param("image")) || r.param("uid") == null || r.param("group_id") == null) {
                out.addProperty("error_code", 216201);
                out.addProperty("error_msg", "image format error");
                return out;
            }
            JsonObject face = Json.find(AssetHandlers.array(srv, "faceUsers"), "uid", r.param("uid"));
            if (face == null) {
                face = new JsonObject();
                AssetHandlers.array(srv, "faceUsers").add(face);
            }
            face.addProperty("uid", r.param("uid"));
            face.addProperty("group_id", r.param("group_id"));
            face.addProperty("user_info", r.param("user_info"));
            // Only the length of the image string is stored and no face is looked for, so any
            // picture that passes isImage gets registered, whereas a face service rejects an image
            // in which it detects no face.
            face.addProperty("imageLength", r.param("image").length());
            return out;
        });
        // The user's face is registered once the face cloud holds it.
        s.route(PS + "updateUserRegisted", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            if (Json.find(AssetHandlers.array(srv, "faceUsers"), "uid", AssetHandlers.str(user, "userid")) == null) {
                return Json.state(4, "未找到该用户的人脸信息");
            }
            user.addProperty("registered", 1);
            return Json.state(0, "");
        });
    }

    /** Base64 of a JPEG or PNG picture. */
    private static boolean isImage(String base64) {
        try {
            byte[] b = Base64.getDecoder().decode(String.valueOf(base64));
            return b.length > 4 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || (b[0] == (byte) 0x89 && b[1] == 'P'));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** datas: [{pk_projectid, money, costdate, startdate, enddate}] for pk_house; all or nothing. */
    private static JsonElement submitTemFee(StandInServer.Received r, StandInServer srv) {
        if (Json.user(srv, r) == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject owner = owner(srv, r.param("pk_house"));
        if (owner == null) {
            return Json.state(4, "该房屋没有业主，不能添加费用");
        }
        JsonArray datas;
        try {
            datas = JsonParser.parseString(String.valueOf(r.param("datas"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.state(4, "费用数据格式错误");
        }
        JsonArray checked = new JsonArray();
        for (JsonElement e : datas) {
            JsonObject d = e.getAsJsonObject();
            JsonObject project = Json.find(AssetHandlers.array(srv, "feeProjects"), "pk_projectid", AssetHandlers.str(d, "pk_projectid"));
            BigDecimal money;
            try {
                money = new BigDecimal(AssetHandlers.str(d, "money"));
            } catch (NumberFormatException ex) {
                money = BigDecimal.ZERO;
            }
            if (project == null || money.signum() <= 0 || AssetHandlers.str(d, "startdate").compareTo(AssetHandlers.str(d, "enddate")) > 0) {
                return Json.state(4, "费用数据不正确");
            }
            d.add("project", project);
            d.addProperty("amount", money.toPlainString());
            checked.add(d);
        }
        for (JsonElement e : checked) {
            JsonObject d = e.getAsJsonObject();
            JsonObject project = d.getAsJsonObject("project");
            addFee(srv, owner, AssetHandlers.str(project, "pk_project"), AssetHandlers.str(project, "projectname"),
                    new BigDecimal(AssetHandlers.str(d, "amount")), AssetHandlers.str(d, "startdate"), AssetHandlers.str(d, "enddate"));
        }
        return Json.state(0, "");
    }

    /** The house's current owner, or null. */
    private static JsonObject owner(StandInServer srv, String pkHouse) {
        for (JsonElement e : AssetHandlers.array(srv, "ownerships")) {
            JsonObject o = e.getAsJsonObject();
            if (AssetHandlers.str(o, "pk_house").equals(pkHouse) && AssetHandlers.str(o, "role").equals("owner")
                    && o.has("current") && o.get("current").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    /** A new unpaid fee of the house, read back by queryHouseNoPay. */
    private static void addFee(StandInServer srv, JsonObject owner, String pkProject, String name, BigDecimal money,
                               String start, String end) {
        JsonArray fees = AssetHandlers.array(srv, "rentFees");
        JsonObject f = new JsonObject();
        f.add("pk_house", owner.get("pk_house"));
        f.add("pk_client", owner.get("pk_client"));
        f.addProperty("pk_project", pkProject);
        f.addProperty("feeIds", "MF" + String.format("%03d", fees.size() + 1));
        f.addProperty("feename", name);
        f.addProperty("uncollectedAmount", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        f.addProperty("receipt_enddate", end);
        f.addProperty("costStartDate", start);
        f.addProperty("costEndDate", end);
        f.addProperty("checked", "N");
        f.addProperty("pay_pattern", "1");
        fees.add(f);
    }
}
