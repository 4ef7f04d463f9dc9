// Stand-in backend: home extras (sign-in, messages, notices, contacts, push, update, OA, attachments).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HomeHandlers {

    static final String LS = StartHandlers.LS;
    static final String PS = StartHandlers.PS;
    static final String NT = "/LsInterfaceServer/ntnotice/";

    private HomeHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "queryMyNotice", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            int page = Integer.parseInt(String.valueOf(r.param("page")));
            int size = Integer.parseInt(String.valueOf(r.param("pageSize")));
            JsonArray mine = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("userid").equals(user.get("userid")) && n.get("pk_set").getAsString().equals(String.valueOf(r.param("pk_set")))) {
                    mine.add(n);
                }
            }
            JsonArray datas = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                datas.add(mine.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("datas", datas);
            return Json.state(0, "", out);
        });
        s.route(PS + "setNoticeRead", (r, srv) -> myNotices(srv, r, false));
        s.route(PS + "deleteMyNotice", (r, srv) -> myNotices(srv, r, true));
        s.route(LS + "addSign", HomeHandlers::addSign);
        s.route(LS + "querySign", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.result("1", "用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("signs")) {
                JsonObject sign = e.getAsJsonObject();
                if (sign.get("userid").equals(user.get("userid"))
                        && sign.get("signtime").getAsString().startsWith(String.valueOf(r.param("signdate")))) {
                    list.add(sign);
                }
            }
            JsonObject out = Json.result("0", "");
            out.add("signList", list);
            return out;
        });
        s.route(NT + "ntquerynoticetype", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("ntNoticeTypes")) {
                if (e.getAsJsonObject().get("accountcode").equals(user.get("accountcode"))) {
                    types.add(e);
                }
            }
            return Json.state(0, "", types);
        });
        s.route(NT + "ntquerynoticelist", HomeHandlers::noticeList);
        s.route("/LsInterfaceServer/xingguang/contract/getContractUrl", (r, srv) -> approvalUrl(r, srv, "contract"));
        s.route("/LsInterfaceServer/xingguang/wyContract/getContractUrl", (r, srv) -> approvalUrl(r, srv, "wyContract"));
        s.route(PS + "Maintainquerybilldoc", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonElement docs = srv.data.getAsJsonObject("enclosures").get(String.valueOf(r.param("pk_std")));
            if (user == null || docs == null) {
                return Json.state(4, "没有找到该标准的附件");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : docs.getAsJsonArray()) {
                JsonObject doc = e.getAsJsonObject().deepCopy();
                doc.addProperty("billdocurl", srv.baseUrl() + doc.get("billdocurl").getAsString());
                list.add(doc);
            }
            JsonObject out = new JsonObject();
            out.add("billdoclist", list);
            return Json.state(0, "", out);
        });
        // the attachment files themselves (a short body stands for the file)
        s.route("/files/xfjc.pdf", (r, srv) -> Json.str("%PDF-1.4 消防检查表"));
        s.route("/files/bydd.mp4", (r, srv) -> Json.str("mp4"));
        s.route("/LsInterfaceServer/bd/userOrgs", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            return user == null ? Json.state(4, "用户不存在") : Json.state(0, "", orgTree(srv, user, ""));
        });
        s.route("/LsInterfaceServer/bd/queryorgpsn", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            String org = r.param("pk_org") == null ? "" : r.param("pk_org");
            String name = r.param("username") == null ? "" : r.param("username");
            JsonArray people = new JsonArray();
            for (JsonElement e : srv.data.getAsJsonArray("contactPersons")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("accountcode").equals(user.get("accountcode")) && (org.isEmpty() || org.equals(p.get("pk_org").getAsString()))
                        && p.get("psnname").getAsString().contains(name)) {
                    people.add(p);
                }
            }
            return Json.state(0, "", people);
        });
        // OA (泛微): its address and the user's OA login, then a token for that login, then the token's check
        s.route(PS + "getfanweiurl", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonElement login = srv.data.getAsJsonObject("oaAccounts").get(user.get("userid").getAsString());
            if (login == null) {
                return Json.state(4, "未开通OA账号");
            }
            JsonObject map = new JsonObject();
            map.addProperty("oaurl", srv.baseUrl() + "/oa");
            map.add("loginid", login);
            return Json.state(0, "", map);
        });
        s.route("/oa/login/getToken.jsp", (r, srv) -> {
            if (!srv.data.getAsJsonObject("oaAccounts").entrySet().stream()
                    .anyMatch(e -> e.getValue().getAsString().equals(r.param("loginid")))) {
                return new JsonPrimitive(0);
            }
            // a plain-text token, as the OA server writes it
            long token = 100000 + (long) (Math.random() * 900000);
            srv.data.getAsJsonArray("oaTokens").add(String.valueOf(token));
            return new JsonPrimitive(token);
        });
        s.route("/oa/ssologin/checkToken", (r, srv) ->
                new JsonPrimitive(srv.data.getAsJsonArray("oaTokens").contains(new JsonPrimitive(String.valueOf(r.param("token"))))));
        s.route(NT + "ntquerynoticedetail", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject n = Json.find(srv.data.getAsJsonArray("ntNotices"), "pk_notice", String.valueOf(r.param("pk_notice")));
            if (user == null || n == null || !n.get("accountcode").equals(user.get("accountcode"))) {
                return Json.state(4, "公告不存在");
            }
            return Json.state(0, "", n);
        });
    }

    /** ntquerynoticelist: notices of a type valid on the date, published by the user (isOwner=Y) or by others. */
    private static JsonElement noticeList(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        String date = r.param("date");
        boolean own = "Y".equals(r.param("isOwner"));
        int page = Integer.parseInt(r.param("page"));
        int size = Integer.parseInt(r.param("pageSize"));
        JsonArray all = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("ntNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("accountcode").equals(user.get("accountcode"))
                    && n.get("pk_datadictionary").getAsString().equals(r.param("pk_datadictionary"))
                    && n.get("publisherid").equals(user.get("userid")) == own
                    && (date == null || (n.get("publishtime").getAsString().substring(0, 10).compareTo(date) <= 0
                    && n.get("validtime").getAsString().compareTo(date) >= 0))) {
                all.add(n);
            }
        }
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            datas.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.add("datas", datas);
        out.addProperty("nextPage", page * size < all.size() ? String.valueOf(page + 1) : "");
        out.addProperty("result", "0");
        return Json.state(0, "", out);
    }

    /** The approval page of a user who may approve that kind (contract or wyContract). */
    private static JsonElement approvalUrl(StandInServer.Received r, StandInServer srv, String kind) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonElement kinds = srv.data.getAsJsonObject("approvers").get(user.get("userid").getAsString());
        if (kinds == null || !kinds.getAsJsonArray().contains(Json.str(kind))) {
            return Json.state(4, "您没有审批权限");
        }
        return Json.state(0, "", Json.str(srv.baseUrl() + "/xingguang/" + kind + "/index.html?userid=" + user.get("userid").getAsString()));
    }

    /** The account's organisations under a parent, each {data, child}. */
    private static JsonArray orgTree(StandInServer srv, JsonObject user, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : srv.data.getAsJsonArray("contactOrgs")) {
            JsonObject org = e.getAsJsonObject();
            if (org.get("accountcode").equals(user.get("accountcode")) && org.get("pk_parent").getAsString().equals(parent)) {
                JsonObject item = new JsonObject();
                item.add("data", org);
                item.add("child", orgTree(srv, user, org.get("pk_org").getAsString()));
                out.add(item);
            }
        }
        return out;
    }

    /** addSign: a sign-in (1) or sign-out (2) at a place; refused without an address or a known type. */
    private static JsonElement addSign(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.result("1", "用户不存在");
        }
        String type = r.param("signtype");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Json.result("1", "签到类型错误");
        }
        if (r.param("address") == null || r.param("address").isEmpty()) {
            return Json.result("1", "签到地址不能为空");
        }
        JsonObject sign = new JsonObject();
        sign.add("userid", user.get("userid"));
        sign.addProperty("signtype", type);
        sign.addProperty("address", r.param("address"));
        sign.addProperty("xposition", r.param("xposition"));
        sign.addProperty("yposition", r.param("yposition"));
        sign.addProperty("signtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        srv.data.getAsJsonArray("signs").add(sign);
        JsonObject out = Json.result("0", "签到成功");
        out.add("signInfo", sign);
        return out;
    }

    /** Marks read or deletes the user's notices named in pk_noticerecord ("a,b,c"). */
    private static JsonObject myNotices(StandInServer srv, StandInServer.Received r, boolean delete) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        java.util.List<String> ids = java.util.Arrays.asList(String.valueOf(r.param("pk_noticerecord")).split(","));
        JsonArray notices = srv.data.getAsJsonArray("notices");
        int hit = 0;
        for (int i = notices.size() - 1; i >= 0; i--) {
            JsonObject n = notices.get(i).getAsJsonObject();
            if (n.get("userid").equals(user.get("userid")) && ids.contains(n.get("pk_noticerecord").getAsString())) {
                hit++;
                if (delete) {
                    notices.remove(i);
                } else {
                    n.addProperty("isread", true);
                }
            }
        }
        return hit == 0 ? Json.state(4, "消息不存在") : Json.state(0, "");
    }
}
