/*
 * Downloads exam orders of one type from the server and stores the new ones with LitePal,
 * reporting the outcome to observers of a single shared instance. requestOrders posts a form with
 * the account, user, type and date. Its callbacks turn the response into either an Integer count
 * from save or an error String, and each callback notifies once. save skips orders already stored
 * for this user and type, stamps the rest with user and type, and writes parameters, then points,
 * then the order. Observers must tell success from failure by the argument's class.
 */
package com.taldarex.wuye.V2.works.examine.manager;

import com.google.gson.JsonSyntaxException;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamineInfoBean;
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
 * 下载查验单存本地（fromValue 为查验类型）；成功通知新增单数 Integer，失败通知提示文字
 */
public class ExamineDownManager extends Observable {

    private static ExamineDownManager examineDownManager;

    /**
     * Lazily creates the shared instance; it is synchronized so two threads cannot create two
     * instances that would split the observers between them.
     */
    public static synchronized ExamineDownManager getInstance() {
        if (examineDownManager == null) {
            examineDownManager = new ExamineDownManager();
        }
        return examineDownManager;
    }

    /**
     * @param type 1 随机, 2 待查验, 3 补录
     * @param date 补录日期，其他为空
     */
    public void requestOrders(final String type, String date) {
        // The server base address is looked up on every call rather than cached here.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EXAMINE_REQUEST_ORDERS);
        request.setMethod(HttpMethods.Post);
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("UserID", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("type", type));
        // A null date is sent as an empty string, which is the case for the random and pending
        // types.
        list.add(new NameValuePair("date", date == null ? "" : date));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> r) {
                super.onSuccess(data, r);
                // Starts from the server's error message, or a generic failure text when there is
                // none, so a nonzero state code still gives observers a String.
                ResponseDataCode responseDataCode = new ResponseDataCode(data);
                Object result = responseDataCode.mErrorMsg == null ? "下载失败" : responseDataCode.mErrorMsg;
                // Only state code 0 is parsed; result then becomes the Integer count of orders
                // newly stored.
                if (responseDataCode.mStateCode == 0) {
                    try {
                        ExamineInfoBean bean = GsonUtils.getGsson().fromJson(responseDataCode.result, ExamineInfoBean.class);
                        result = save(bean.getExamOrders(), type);
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is reported as a String instead of escaping the callback
                        // as an exception.
                        result = "数据异常，稍后再试";
                    }
                }
                // java.util.Observable ignores notifyObservers unless setChanged was called first,
                // so both callbacks mark the change before notifying.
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
        // Sends without blocking; the outcome reaches callers only through the observers.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /** 本地已有的单子（可能已查验）不覆盖 */
    private Integer save(List<ExamOrderBean> orders, String type) {
        // The same user id sent in the request is used to look up and stamp local rows.
        String userId = App.getMyApplication().getUserId_2();
        int count = 0;
        // A missing order list counts as nothing saved, so observers receive 0 rather than an
        // error.
        if (orders == null) {
            return count;
        }
        for (ExamOrderBean order : orders) {
            // An order is a duplicate when a stored row has the same user, type and pk_frequence,
            // and the stored copy is left untouched. For example, if 3 orders are downloaded and
            // one pk_frequence is already stored for this user and type, 2 are saved and 2 is
            // reported. The same pk_frequence under another type is stored separately.
            if (DataSupport.where("userid = ? and fromvalue = ? and pk_frequence = ?", userId, type, order.getPk_frequence())
                    .count(ExamOrderBean.class) > 0) {
                continue;
            }
            // The server data carries no owner or type, so both are set before saving; otherwise
            // later lookups by user and type would not find this order.
            order.setUserid(userId);
            order.setFromValue(type);
            // Children are saved before their parent, so saving the parent links them to it.
            if (order.getPoint() != null) {
                for (ExPoint point : order.getPoint()) {
                    point.setFromValue(type);
                    if (point.getParam() != null) {
                        for (EpParameter parameter : point.getParam()) {
                            parameter.setFromValue(type);
                            parameter.save();
                        }
                    }
                    point.save();
                }
            }
            order.save();
            // Counts only orders actually written, not the skipped ones.
            count++;
        }
        return count;
    }
}
