/*
 * Sends two form-encoded POST requests to the property-management server, one to read the
 * in-garden counts for a building and date and one to save them, and reports each outcome through
 * java.util.Observable. Both methods run asynchronously through LiteHttpManager and deliver
 * results only from their callbacks. Observers get a GardenNumBean after a successful query, or
 * else a String: the save confirmation, the server's error message, or a fixed network-error text.
 * They must therefore check the argument's type. Observers on the shared instance hear the results
 * of both methods.
 */
package com.taldarex.wuye.V2.rentControl;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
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

import java.util.LinkedList;
import java.util.Observable;

public class EnterGardenNumManager extends Observable {
    private static EnterGardenNumManager manager;
    /**
     * Creates the instance on the first call and returns that same object afterwards, so observers
     * added to it stay registered across requests.
     */
    public static EnterGardenNumManager getInstance(){
        if (manager == null){
            manager = new EnterGardenNumManager();
        }
        return manager;
    }

    /**
     * @param pk_build 楼宇的pk
     */
    public void getIngardennumber(String day,String pk_build){
        String s = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryIngardennumber";
        // The URL is the configured server address from ApiContant plus the query endpoint path.
        StringRequest request = new StringRequest(s);
        request.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("pk_build",pk_build));
        params.add(new NameValuePair("date",day));
        params.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserId",App.getMyApplication().getUserId_2()));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                // A state code of 0 means success, and only then is result parsed as JSON. Any
                // other code passes the server's error message on as a String.
                if (dataCode.mStateCode == 0){
                    GardenNumBean gardenNumBean = GsonUtils.getGsson().fromJson(dataCode.result,GardenNumBean.class);
                    // Observable skips notification unless setChanged is called first, so each
                    // branch calls it before notifyObservers.
                    setChanged();
                    notifyObservers(gardenNumBean);
                }else{
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // A transport failure sends a fixed text instead of the exception, so observers
                // see it as just another String.
                notifyObservers("网络请求出错！");
            }
        });
        // Returns at once; the outcome arrives only through notifyObservers in the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Posts all seven values as form fields. The housnum parameter goes out under the key
     * housenum, the same name as the GardenNumBean field that the query fills.
     */
    public void saveIngardenNum(String pk_project,String pk_build,String date,String housnum,String ownernum,String othernum,String memo){
        String s = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/addIngardennumber";
        StringRequest request = new StringRequest(s);
        request.setMethod(HttpMethods.Post);
        LinkedList<NameValuePair> params = new LinkedList<>();
        params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        params.add(new NameValuePair("othernum",othernum));
        params.add(new NameValuePair("ownernum",ownernum));
        params.add(new NameValuePair("housenum",housnum));
        params.add(new NameValuePair("pk_project",pk_project));
        params.add(new NameValuePair("pk_build",pk_build));
        params.add(new NameValuePair("date",date));
        params.add(new NameValuePair("memo",memo));
        request.setHttpBody(new UrlEncodedFormBody(params));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode dataCode = new ResponseDataCode(s);
                if (dataCode.mStateCode == 0){
                    setChanged();
                    // Success sends a fixed confirmation String, not the saved values.
                    notifyObservers("保存成功");
                }else{
                    setChanged();
                    notifyObservers(dataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络请求出错！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
