// Stand-in backend: fixed assets (list, photos, maintenance, repairs, stock-takes, business applications).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

final class AssetFixedHandlers {

    static final String PS = StartHandlers.PS;

    private AssetFixedHandlers() {
    }

    static void register(StandInServer s) {
        s.route(PS + "FixedAssetsListServlet", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray assets = new JsonArray();
            JsonArray images = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "fixedAssets")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("accountcode").equals(user.get("accountcode"))) {
                    JsonObject out = a.deepCopy();
                    out.remove("accountcode");
                    out.remove("pictures");
                    assets.add(out);
                    for (JsonElement url : a.getAsJsonArray("pictures")) {
                        JsonObject img = new JsonObject();
                        img.add("imagePk", a.get("imagePk"));
                        img.add("url", url);
                        images.add(img);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("assets", assets);
            out.add("images", images);
            return Json.state(0, "", out);
        });
        s.route(PS + "fixedassetPictureUploadServlet", (r, srv) -> {
            JsonObject asset = asset(srv, r, r.param("fixedassetid"));
            if (asset == null) {
                return Json.state(4, "资产不存在");
            }
            if (r.files().isEmpty()) {
                return Json.state(4, "请选择照片");
            }
            for (String name : r.files().keySet()) {
                asset.getAsJsonArray("pictures").add(srv.baseUrl() + "/files/fixedasset/" + name);
            }
            return Json.state(0, "上传成功");
        });
        s.route(PS + "addMaintenanceHistory", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject asset = asset(srv, r, r.param("fixedassetid"));
            if (user == null || asset == null) {
                return Json.state(4, "资产不存在");
            }
            if (r.param("maintenanceContent") == null || r.param("maintenanceContent").trim().isEmpty()) {
                return Json.state(4, "维保内容不能为空");
            }
            JsonObject m = new JsonObject();
            m.add("fixedassetid", asset.get("pk_fixedasset"));
            m.add("psnname", user.get("name"));
            m.addProperty("maintenanceContent", r.param("maintenanceContent"));
            m.addProperty("maintenanceDate", r.param("maintenanceDate"));
            JsonArray pictures = new JsonArray();
            for (String name : r.files().keySet()) {
                pictures.add(srv.baseUrl() + "/files/maintenance/" + name);
            }
            m.add("pictures", pictures);
            AssetHandlers.array(srv, "fixedMaintenance").add(m);
            return Json.state(0, "提交成功");
        });
        s.route(PS + "queryMaintenanceHistory", (r, srv) -> {
            if (asset(srv, r, r.param("fixedassetid")) == null) {
                return Json.state(4, "资产不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "fixedMaintenance")) {
                if (AssetHandlers.str(e.getAsJsonObject(), "fixedassetid").equals(r.param("fixedassetid"))) {
                    all.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("maintenanceHistory", page(all, r.param("currenpage"), r.param("pageSize")));
            return Json.state(0, "", out);
        });
        s.route(PS + "addFixedassetRepairDetail", AssetFixedHandlers::addRepair);
        s.route(PS + "queryFixedassetRepairDetail", (r, srv) -> {
            if (asset(srv, r, r.param("pk_fixedasset")) == null) {
                return Json.state(4, "资产不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "fixedRepairs")) {
                if (AssetHandlers.str(e.getAsJsonObject(), "pk_fixedasset").equals(r.param("pk_fixedasset"))) {
                    all.add(e);
                }
            }
            return Json.state(0, "", page(all, r.param("currenpage"), r.param("pageSize")));
        });
        s.route(PS + "deleteFixedassetRepairDetail", (r, srv) -> {
            if (Json.user(srv, r) == null) {
                return Json.state(4, "用户不存在");
            }
            JsonObject repair = Json.find(AssetHandlers.array(srv, "fixedRepairs"), "pk_repairhistory", r.param("pk_repair_history"));
            if (repair == null) {
                return Json.state(4, "维修记录不存在");
            }
            AssetHandlers.array(srv, "fixedRepairs").remove(repair);
            return Json.state(0, "删除成功");
        });
        s.route(PS + "synchSimpleFDSBillAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "fixedStocktakes")) {
                JsonObject st = e.getAsJsonObject();
                if (st.getAsJsonArray("users").contains(user.get("userid"))) {
                    JsonObject o = st.deepCopy();
                    o.remove("users");
                    out.add(o);
                }
            }
            return Json.state(0, "", out);
        });
        s.route(PS + "grabFDSBillFixedassetAction", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject st = Json.find(AssetHandlers.array(srv, "fixedStocktakes"), "pk_stocktake", r.param("pk_stocktake"));
            if (user == null || st == null || !st.getAsJsonArray("users").contains(user.get("userid"))) {
                return Json.state(4, "盘点单不存在");
            }
            List<String> pks = Arrays.asList(String.valueOf(r.param("pk_fixedassets")).split(","));
            for (String pk : pks) {
                JsonObject d = Json.find(st.getAsJsonArray("details"), "pk_fixedasset", pk);
                if (d == null) {
                    return Json.state(4, "盘点单中没有该资产");
                }
                String receiver = AssetHandlers.str(d, "pk_receiver");
                if (!receiver.isEmpty() && !receiver.equals(user.get("userid").getAsString())) {
                    return Json.state(4, d.get("fixedasset_name").getAsString() + "已被他人领取");
                }
            }
            for (String pk : pks) {
                Json.find(st.getAsJsonArray("details"), "pk_fixedasset", pk).add("pk_receiver", user.get("userid"));
            }
            return Json.state(0, "领取成功");
        });
        s.route(PS + "queryFdBaApplytype", (r, srv) -> Json.user(srv, r) == null ? Json.state(4, "用户不存在")
                : Json.state(0, "", AssetHandlers.array(srv, "fixedApplyTypes")));
        s.route(PS + "addfixedassetBusinessApply", AssetFixedHandlers::addApply);
        s.route(PS + "pageQueryFixedassetbusinessApply", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            if (user == null) {
                return Json.state(4, "用户不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : AssetHandlers.array(srv, "fixedApplies")) {
                JsonObject a = e.getAsJsonObject();
                String type = String.valueOf(r.param("applytype"));
                if (a.get("userid").equals(user.get("userid")) && AssetHandlers.str(a, "state").equals(r.param("state"))
                        && (type.isEmpty() || type.equals("null") || AssetHandlers.str(a, "applytype").equals(type))) {
                    all.add(a);
                }
            }
            return Json.state(0, "", page(all, r.param("currenpage"), r.param("pageSize")));
        });
        s.route(PS + "queryFdBusinessapplyByPk", (r, srv) -> {
            JsonObject user = Json.user(srv, r);
            JsonObject a = Json.find(AssetHandlers.array(srv, "fixedApplies"), "pk_businessapply", r.param("pk_businessapply"));
            return user == null || a == null || !a.get("userid").equals(user.get("userid"))
                    ? Json.state(4, "申请单不存在") : Json.state(0, "", a);
        });
    }

    /** The asset with that key in the caller's account. */
    private static JsonObject asset(StandInServer srv, StandInServer.Received r, String pk) {
        JsonObject user = Json.user(srv, r);
        JsonObject asset = Json.find(AssetHandlers.array(srv, "fixedAssets"), "pk_fixedasset", String.valueOf(pk));
        return user == null || asset == null || !asset.get("accountcode").equals(user.get("accountcode")) ? null : asset;
    }

    /** currenpage counts from 0. */
    static JsonArray page(JsonArray all, String currenpage, String pageSize) {
        int page;
        int size;
        try {
            page = Integer.parseInt(currenpage);
            size = Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            page = 0;
            size = all.size();
        }
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonElement addRepair(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        String pkHistory = r.param("pk_repairhistory");
        JsonObject repair = pkHistory == null ? new JsonObject()
                : Json.find(AssetHandlers.array(srv, "fixedRepairs"), "pk_repairhistory", pkHistory);
        if (user == null || repair == null) {
            return Json.state(4, "维修记录不存在");
        }
        if (pkHistory == null) {
            JsonObject asset = asset(srv, r, r.param("pk_fixedasset"));
            if (asset == null) {
                return Json.state(4, "资产不存在");
            }
            repair.add("pk_fixedasset", asset.get("pk_fixedasset"));
            repair.add("name", asset.get("fixedasset_name"));
            repair.add("orgname", asset.get("org"));
            repair.addProperty("pk_repairhistory", "RH" + System.nanoTime());
        }
        if (r.param("repairmoney") != null) {
            try {
                repair.addProperty("repairmoney", Double.parseDouble(r.param("repairmoney")));
            } catch (NumberFormatException e) {
                return Json.state(4, "维修金额有误");
            }
        }
        String psn = r.param("pk_repair_psn");
        if (psn != null) {
            JsonObject repairer = Json.find(srv.data.getAsJsonArray("users"), "userid", psn);
            repair.addProperty("psnname", repairer == null ? psn : repairer.get("name").getAsString());
        }
        for (String key : new String[]{"repairtime", "repaircontent", "repairmemo"}) {
            if (r.param(key) != null) {
                repair.addProperty(key, r.param(key));
            }
        }
        if (pkHistory == null) {
            AssetHandlers.array(srv, "fixedRepairs").add(repair);
        }
        return Json.state(0, "");
    }

    private static JsonElement addApply(StandInServer.Received r, StandInServer srv) {
        JsonObject user = Json.user(srv, r);
        if (user == null) {
            return Json.state(4, "用户不存在");
        }
        JsonObject type = Json.find(AssetHandlers.array(srv, "fixedApplyTypes"), "pkDatadictionary", String.valueOf(r.param("applytype")));
        if (type == null) {
            return Json.state(4, "申请类型不存在");
        }
        JsonArray assets = new JsonArray();
        for (String pk : String.valueOf(r.param("pk_fixedassets")).split(",")) {
            JsonObject a = asset(srv, r, pk);
            if (a == null) {
                return Json.state(4, "资产不存在");
            }
            JsonObject look = new JsonObject();
            for (String key : new String[]{"code", "fixedasset_name", "category_name", "pk_fixedasset"}) {
                look.add(key, a.get(key));
            }
            assets.add(look);
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("pk_businessapply", "BA" + System.nanoTime());
        apply.add("userid", user.get("userid"));
        apply.addProperty("pk_org", r.param("pk_org"));
        apply.addProperty("applydate", LocalDate.now().toString());
        apply.add("applytype", type.get("pkDatadictionary"));
        apply.add("applytypename", type.get("name"));
        apply.addProperty("state", "待审批");
        apply.add("psnname", user.get("name"));
        apply.addProperty("memo", r.param("memo"));
        JsonArray pictures = new JsonArray();
        for (String name : r.files().keySet()) {
            pictures.add(srv.baseUrl() + "/files/apply/" + name);
        }
        apply.add("pistures", pictures);
        apply.add("fixedassets", assets);
        AssetHandlers.array(srv, "fixedApplies").add(apply);
        return Json.state(0, "");
    }
}
