/*
 * Sends the rectification module's server requests and reports their outcome through
 * java.util.Observable. Each public request method builds a form or multipart POST body and runs
 * it asynchronously via LiteHttpManager. Most of these bodies also carry the account code and user
 * id from the application object. The listener then calls setChanged() and notifyObservers() with
 * a parsed bean or a message String, and two methods notify only on failure. All methods share one
 * observer list, so an observer sees the replies of every request made on the same instance and
 * must tell them apart by the argument's type.
 */
package com.taldarex.wuye.HouseInspectionRectification.manager;

import android.text.TextUtils;

import com.taldarex.wuye.HouseInspect.Bean.ResponsibilityCategoryResultBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformBillListResultBean;
import com.taldarex.wuye.HouseInspectionRectification.bean.ReformRecordResultBean;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class HouseInspectionRectificationManager extends Observable {

    /**
     * Returns false as soon as any entry is null or empty (TextUtils.isEmpty covers both), and
     * true otherwise, including for an empty array.
     */
    public Boolean pkIsNotEmpty(String[] pkByHouseInfo) {
        Boolean isBool = true;
        for (String pk : pkByHouseInfo) {
            if (TextUtils.isEmpty(pk)) {
                isBool = false;
                break;
            }
        }
        return isBool;
    }


    /**
     * Posts the list query. The four house keys are sent only when every entry is non-empty, and
     * in that case pks needs at least four entries, read at indexes 0 to 3.
     */
    public void queryReformBillListNew(String[] pks, String status, int page, int pageSize) {//楼栋 楼栋单元编码 楼栋房间编码 状态
        Map<String, String> map = new HashMap<String, String>();
        map.put("AccountCode", App.getMyApplication()
                .getAccountCode());//校验参数
        map.put("UserID", App.getMyApplication().getUserId_2());
        //获取选择的 整改的 楼栋编码等
        if (pkIsNotEmpty(pks)) {//如果不为空 才search
            map.put("pk_project", pks[0]);
            map.put("pk_build", pks[1]);
            map.put("pk_floor", pks[2]);
            map.put("pk_house", pks[3]);
        }

        // Example: the default status sends state=1, and any other status sends state=2. status
        // must not be null here.
        if (status.equals("待完成")) {
            map.put("state", "1");
        } else {
            map.put("state", "2");
        }
        // Page numbers are sent as decimal text; for example, page 2 and pageSize 10 become "2"
        // and "10".
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));

        String url = ApiContant.getPmAddress() + ApiContant.QUERY_REFORM_BILL_LIST_NEW;
        StringRequest request = new StringRequest(url);


        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(map);

        request.setHttpBody(urlEncodedFormBody);

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // Unlike the other replies, the whole body is parsed straight into the result bean
                // rather than through ResponseDataCode.
                ReformBillListResultBean resultBean = GsonUtils.getGsson()
                        .fromJson(data, ReformBillListResultBean.class);
                // setChanged() must come first, because without it Observable.notifyObservers()
                // delivers nothing.
                setChanged();
                if (resultBean.getStateCode() == 0) {
                    // The fragment expects this result to be a ReformBillListBean, and it treats
                    // any String as a message to show.
                    notifyObservers(resultBean.getResult());
                } else {
                    notifyObservers("请求失败!");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Again marked changed first so the failure message is actually delivered.
                setChanged();
                notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    public void queryReportingList() {
        String url = ApiContant.getPmAddress() + ApiContant.QUERY_REPORTING_LIST;
        StringRequest request1 = new StringRequest(url);
        Map<String, String> bodyData = new HashMap<String, String>();
        bodyData.put("AccountCode", App.getMyApplication().getAccountCode());
        bodyData.put("UserID", App.getMyApplication().getUserId_2());
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(bodyData);
        request1.setHttpBody(urlEncodedFormBody);
        request1.setMethod(HttpMethods.Post);
        //异步请求.
        request1.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // ResponseDataCode splits out the state code and the result text, and the result
                // text is then parsed on its own into the category bean.
                ResponseDataCode code = new ResponseDataCode(data);
                setChanged();
                if (code.mStateCode == 0) {
                    String result = code.result;
                    ResponsibilityCategoryResultBean bean = GsonUtils.getGsson().fromJson(result, ResponsibilityCategoryResultBean.class);
                    notifyObservers(bean);
                } else {
                    notifyObservers("请求失败!");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request1);
    }


    /**
     * Returns null for an empty path, a file that does not exist, or a file of zero length, so
     * callers skip it.
     */
    private File getFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);

        return !file.exists() ? null : (file.length() == 0L ? null : file);
    }

    public void finishReformBillNew(String pk_bill,//表单ID
                                    List<String> imgs,
                                    String completion) {
        String url = ApiContant.getPmAddress() + ApiContant.FINISH_REFORM_BILL_NEW;
        StringRequest request = new StringRequest(url);

        MultipartBody multipartBody = new MultipartBody();
        StringPart stringPart =new StringPart("AccountCode",App.getMyApplication().getAccountCode());
        multipartBody.addPart(stringPart);
        multipartBody.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        multipartBody.addPart(new StringPart("Pk_bill", pk_bill));
        StringBuffer sb = new StringBuffer();
        // Each usable image is added as a billDoc part typed image/jpeg. A skipped path, or one
        // whose addPart throws FileNotFoundException, adds neither a part nor a name.
        for (String img : imgs) {
            try {
                File file = getFile(img);
                if (file == null) {
                    continue;
                }
                multipartBody.addPart("billDoc", file, "image/jpeg");
                sb.append(file.getName()).append(",");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Example: files a.jpg and b.jpg give "a.jpg,b.jpg,", and the trailing comma is cut to
        // leave "a.jpg,b.jpg". With no usable file, img_name is left out.
        String imgsName = sb.toString();
        if (!TextUtils.isEmpty(imgsName)) {
            imgsName = imgsName.substring(0, imgsName.length() - 1);
            multipartBody.addPart(new StringPart("img_name", imgsName));
        }
        // completion is sent only when it is non-empty.
        if (!TextUtils.isEmpty(completion)) {
            multipartBody.addPart(new StringPart("completion", completion));
        }

        request.setHttpBody(multipartBody);
        request.setMethod(HttpMethods.Post);
        //异步请求.
        request.setHttpListener(new HttpListener<String>() {

            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode dataCode =new ResponseDataCode(data);
                setChanged();
                if (dataCode.mStateCode == 0) {
                    // Success is also reported as a String, so observers receive a message on
                    // every outcome.
                    notifyObservers("完成成功!");
                } else {
                    notifyObservers("请求失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
                //上传失败
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 添加整改单
     *
     * @param map
     */
    public void addReformBills(Map<String, String> map) {
        // No account code or user id is added here, so the body holds only the caller's entries.
        String url = ApiContant.getPmAddress() + ApiContant.ADD_REFORM_BILLS;
        StringRequest request = new StringRequest(url);

        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(map);

        request.setHttpBody(urlEncodedFormBody);

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                // Success is not broadcast; only a network failure reaches observers.
                super.onSuccess(data, response);
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
                //上传失败
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 提交检查项 创建整改单
     *
     * @param map
     */
    public void reformBillList(Map<String, String> map) {
        // As with addReformBills, the caller's map is posted unchanged and only a failure notifies
        // observers.
        String url = ApiContant.getPmAddress() + ApiContant.REFORM_BILL_LIST;
        StringRequest request = new StringRequest(url);

        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(map);

        request.setHttpBody(urlEncodedFormBody);

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
                //上传失败
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 接口说明：返回整改单的详细信息
     *
     * @param bean
     */
    public void reformBillListDetailNew(ReformBillBean bean) {
        String url = ApiContant.getPmAddress() + ApiContant.REFORM_BILL_LIST_DETAIL_NEW;
        StringRequest request = new StringRequest(url);
        // The house, inspection bill and inspection item keys come from the given bean, so bean
        // must not be null.
        Map<String,String> body =new HashMap<String, String>();
        body.put("AccountCode",App.getMyApplication().getAccountCode());
        body.put("UserID",App.getMyApplication().getUserId_2());
        body.put("pk_house",bean.getPk_house());
        body.put("pk_inspectionbill",bean.getPk_inspectionbill());
        body.put("pk_inspectionitem",bean.getPk_inspectionitem());
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(body);

        request.setHttpBody(urlEncodedFormBody);

        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                ResponseDataCode dataCode =new ResponseDataCode(data);
                setChanged();
                if (dataCode.mStateCode == 0) {
                    // Parsed from the result text that ResponseDataCode extracts, and only after a
                    // state code of 0.
                    ReformRecordResultBean resultBean = GsonUtils.getGsson()
                            .fromJson(dataCode.result, ReformRecordResultBean.class);
                    notifyObservers(resultBean);
                } else {
                    notifyObservers("请求失败!");
                }
            }


            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers("网络异常！");
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
