/*
 * Adds, edits, lists and deletes repair records of a fixed asset through URL-encoded POST
 * requests, reporting each outcome to Observable observers. Every method sends the user id and
 * account code under lowercase keys, then runs the request asynchronously through LiteHttpManager.
 * The listeners share one scheme: state 0 gives a success String or the parsed list, state 4
 * passes on the server's error text, any other state gives a generic failure String, and a network
 * failure passes the value StringUtil.getStringId returns for the net-fail resource. The class
 * keeps no static instance, so observers must be added to the same object whose method is called.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.RepairRecordBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.data.TypeToken;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FixedRepairManager extends Observable {
    /**
     * 添加或修改维修记录，空参数不提交
     *
     * @param pk_fixedasset   固定资产pk
     * @param pk_repairhistory 维修记录id(添加的时候传入空字符串)
     * @param repairPsn       修理人员id
     * @param repairTime      修理时间
     * @param repairContent   修理内容
     * @param repairMoney     修理费用
     * @param repairMemo      备注
     */

    public void addFixedassetRepairDetail(String pk_fixedasset, String pk_repairhistory,
                                          String repairPsn, String repairTime,
                                          String repairContent, String repairMoney, String repairMemo) {
        // One endpoint serves both adding and editing. The caller selects the mode through
        // pk_repairhistory, and the listener words its success message from that same argument.
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addFixedassetRepairDetail";
        StringRequest request = new StringRequest(url);

        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        // TextUtils.isEmpty is true for both null and "", so either value leaves the field out of
        // the form entirely.
        if (!TextUtils.isEmpty(pk_fixedasset)) {
            list.add(new NameValuePair("pk_fixedasset", pk_fixedasset));
        }
        // For an add, pass "" or null so no pk_repairhistory field is sent. For an edit, pass the
        // record id.
        if (!TextUtils.isEmpty(pk_repairhistory)) {
            list.add(new NameValuePair("pk_repairhistory", pk_repairhistory));
        }
        if (!TextUtils.isEmpty(repairPsn)) {
            list.add(new NameValuePair("pk_repair_psn", repairPsn));
        }
        if (!TextUtils.isEmpty(repairTime)) {
            list.add(new NameValuePair("repairtime", repairTime));
        }
        if (!TextUtils.isEmpty(repairContent)) {
            list.add(new NameValuePair("repaircontent", repairContent));
        }
        if (!TextUtils.isEmpty(repairMoney)) {
            // The fee goes as the caller's text, unchanged and unparsed.
            list.add(new NameValuePair("repairmoney", repairMoney));
        }
        if (!TextUtils.isEmpty(repairMemo)) {
            list.add(new NameValuePair("repairmemo", repairMemo));
        }
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    // pk_repairhistory is captured by the callback. For example, an add with ""
                    // yields "添加成功", and an edit with a record id yields "修改成功".
                    if (TextUtils.isEmpty(pk_repairhistory)) {
                        notifyObservers("添加成功");
                    } else {
                        notifyObservers("修改成功");
                    }
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                // Observers receive whatever StringUtil.getStringId returns for the net-fail
                // resource, so they must accept that value's type as well as String.
                notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 查询维修记录
     *
     * @param pk_fixedasset
     * @param currenPage
     * @param pageSize
     */
    public void queryFixedassetRepairDetail(String pk_fixedasset, int currenPage, int pageSize) {
        // Fetches one page of repair records. On state 0, observers receive a
        // List<RepairRecordBean>.
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryFixedassetRepairDetail";
        StringRequest request = new StringRequest(url);

        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        // Unlike the add call, pk_fixedasset is sent without an emptiness check.
        list.add(new NameValuePair("pk_fixedasset", pk_fixedasset));
        // The int page arguments are turned into form text; for example, page 1 with size 10 sends
        // "1" and "10".
        list.add(new NameValuePair("currenpage", String.valueOf(currenPage)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    // The TypeToken here comes from the litesuits package; its getType() supplies
                    // Gson with the generic List<RepairRecordBean> type.
                    List<RepairRecordBean> list = GsonUtils.getGsson()
                            .fromJson(result, new TypeToken<List<RepairRecordBean>>() {
                            }.getType());
                    setChanged();
                    // This list is a local of the callback, separate from the request's parameter
                    // list built above.
                    notifyObservers(list);
                } else if (responseDataCode.mStateCode == 4) {
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
    /**
     * 删除
     * @param pk_repair_history
     */
    public void deleteFixedassetRepairDetail(String pk_repair_history) {
        // Deletes one repair record by id; on state 0, observers receive "删除成功".
        String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/deleteFixedassetRepairDetail";
        StringRequest request = new StringRequest(url);

        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("userid", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("accountcode", App.getMyApplication().getAccountCode()));
        // The record id goes under pk_repair_history, while the add call names its field
        // pk_repairhistory.
        list.add(new NameValuePair("pk_repair_history", pk_repair_history));
        UrlEncodedFormBody body = new UrlEncodedFormBody(list);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("删除成功");
                } else if (responseDataCode.mStateCode == 4) {
                    // As in the other methods, state 4 forwards the server's text and other states
                    // give the generic failure String.
                    setChanged();
                    notifyObservers(responseDataCode.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("请求失败");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                setChanged();
                notifyObservers(StringUtil.getStringId(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
