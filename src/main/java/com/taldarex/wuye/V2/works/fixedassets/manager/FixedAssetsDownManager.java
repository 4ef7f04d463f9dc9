/*
 * Shared Observable that downloads the current user's fixed assets and replaces the user's local
 * LitePal copy with them. On a zero state code it deletes the user's stored assets, saves each
 * downloaded asset tagged with the user id, and clears stored image rows that match each asset's
 * imagePk. It then saves the downloaded images and tells observers how many assets were saved. Any
 * other outcome reaches observers as a message string.
 */
package com.taldarex.wuye.V2.works.fixedassets.manager;

import com.google.gson.JsonSyntaxException;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsListBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsImgBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import org.litepal.crud.DataSupport;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 固定资产同步：替换本地当前用户的资产；成功通知资产数 Integer，失败通知提示文字
 */
public class FixedAssetsDownManager extends Observable {

    private static FixedAssetsDownManager manager;

    public static synchronized FixedAssetsDownManager getInstance() {
        if (manager == null) {
            manager = new FixedAssetsDownManager();
        }
        return manager;
    }

    public void downFixedAssets() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.FIXED_ASSETS_LIST_URL);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                // Uses the server's error message if there is one, otherwise a generic failure
                // text. It is replaced only on success or a parse failure.
                Object result = responseDataCode.mErrorMsg == null ? "同步失败" : responseDataCode.mErrorMsg;
                if (responseDataCode.mStateCode == 0) {
                    try {
                        FixedAssetsListBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, FixedAssetsListBean.class);
                        if (bean == null) {
                            // A null parse is treated like malformed JSON, so the local assets are
                            // not deleted for an empty result.
                            throw new JsonSyntaxException("empty result");
                        }
                        String userid = App.getMyApplication().getUserId_2();
                        // Deleting before saving stops stale assets of this user from surviving
                        // the sync; other users' rows are untouched.
                        DataSupport.deleteAll(FixedAssetsItem.class, "userid = ?", userid);
                        int count = 0;
                        if (bean.assets != null) {
                            for (FixedAssetsItem item : bean.assets) {
                                item.setUserid(userid);
                                item.save();
                                // Removes stored image rows with this asset's imagePk before the
                                // downloaded images are saved below.
                                DataSupport.deleteAll(FixedCheckDetailsImgBean.class, "imagePk = ?", String.valueOf(item.getImagePk()));
                                count++;
                            }
                        }
                        if (bean.images != null) {
                            DataSupport.saveAll(bean.images);
                        }
                        // Number of assets in the response. A missing list gives 0, which
                        // observers still receive as a success.
                        result = count;
                    } catch (JsonSyntaxException e) {
                        result = "数据异常，稍后再试";
                    }
                }
                setChanged();
                notifyObservers(result);
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                setChanged();
                notifyObservers("网络请求失败，请稍后重试！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
