/*
 * Sends the accident-event requests (list, detail, type list, create and finish) and hands every
 * reply to observers through one shared Observable singleton. Each method builds a form or
 * multipart POST to the address from ApiContant, adds the current App user's identity fields, and
 * runs it asynchronously through LiteHttpManager. Replies are parsed by ResponseDataCode. State 0
 * yields either a Gson-parsed bean or a fixed success text, while other states and transport
 * failures yield a message String. All methods notify the same observers, so an observer has to
 * tell results apart by the type or text of the argument it receives.
 */
package com.taldarex.wuye.V2.ehs.manager;

import android.text.TextUtils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.ehs.bean.AccidentBean;
import com.taldarex.wuye.V2.ehs.bean.AccidentDetailBean;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class AccidentManager extends Observable {

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, on the
     * first getInstance call. Class initialisation is thread-safe without explicit locking.
     */
    private static class AccidentManagerHolder {
        private static final AccidentManager mInstance = new AccidentManager();
    }

    public static AccidentManager getInstance() {
        return AccidentManagerHolder.mInstance;
    }

    /**
     * Posts a paged, filtered query for events. pk_project, page and pageSize are always sent,
     * with page and pageSize as decimal text (page 2 becomes "2"). Every other filter is added
     * only when non-empty, so null or "" means no filter on that field. On state 0, observers
     * receive an AccidentBean.
     */
    public void getAccidentList(String pkProject, String pk_onetype, String pk_accidenttype,
                                int pageSize, int page, String from_date, String to_date, String finishState,
                                String my_finish) {
        // Combines the configured PM server address with the endpoint path. It is read on every
        // call, so a changed address applies to the next request.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_Query_Accident_Event);
        App myApplication = App.getMyApplication();
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getUserId_2();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("pk_project", pkProject));
        if (!TextUtils.isEmpty(pk_onetype)) {
            list.add(new NameValuePair("pk_onetype", pk_onetype));
        }
        if (!TextUtils.isEmpty(pk_accidenttype)) {
            list.add(new NameValuePair("pk_accidenttype", pk_accidenttype));
        }
        if (!TextUtils.isEmpty(from_date)) {
            list.add(new NameValuePair("from_date", from_date));
        }
        if (!TextUtils.isEmpty(to_date)) {
            list.add(new NameValuePair("to_date", to_date));
        }
        list.add(new NameValuePair("page", page + ""));
        list.add(new NameValuePair("pageSize", pageSize + ""));
        if (!TextUtils.isEmpty(finishState)) {
            list.add(new NameValuePair("finish_state", finishState));
        }
        if (!TextUtils.isEmpty(my_finish)) {
            list.add(new NameValuePair("my_finish", my_finish));
        }
        // The pairs are encoded as an application/x-www-form-urlencoded body for the POST.
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // State 0 means success, and result holds the JSON payload. State 4 forwards the
                // server's error message, or a fixed text when that message is empty. Any other
                // state gets a generic error text.
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    AccidentBean accidentBean = GsonUtils.getGsson().fromJson(result, AccidentBean.class);
                    // setChanged must come before each notifyObservers, because
                    // java.util.Observable skips notification while the changed flag is unset and
                    // clears the flag after notifying.
                    setChanged();
                    notifyObservers(accidentBean);
                } else {
                    if (responseDataCode.mStateCode == 4) {
                        setChanged();
                        notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("网络请求出错！");
                    }
                }
            }

            // Transport-level failure: observers get the shared network-failure string resource
            // instead of a server message.
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns at once, before any observer is notified, so callers must register as observers
        // before calling.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Marks an event finished with the given findings. push_pk_person is sent only when non-empty,
     * and the other fields are always sent. Unlike the queries, any non-zero state forwards the
     * server message with a fallback text, with no separate generic-error branch. On success,
     * observers receive a fixed text rather than a bean.
     */
    public void finishAccident(String pk_accidentevent, String reform_measure, String reason_analysis,
                               String finish_situation, String dispose_opinion, String push_pk_person) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_FINISH_Accident);
        App myApplication = App.getMyApplication();
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getUserId_2();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("pk_accidentevent", pk_accidentevent));
        list.add(new NameValuePair("reform_measure", reform_measure));
        list.add(new NameValuePair("reason_analysis", reason_analysis));
        list.add(new NameValuePair("finish_situation", finish_situation));
        list.add(new NameValuePair("dispose_opinion", dispose_opinion));
        if (!TextUtils.isEmpty(push_pk_person)) {
            list.add(new NameValuePair("push_pk_person", push_pk_person));
        }
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("事件完成");
                } else {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Fetches the accident type list using only the user's identity fields. On state 0, observers
     * receive a ContingencyTypeResultBean, with the same error branching as the list query.
     */
    public void getAccidentTypes() {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_Query_Accident_TYPES);
        App myApplication = App.getMyApplication();
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getUserId_2();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    ContingencyTypeResultBean contingencyTypeResultBean = GsonUtils.getGsson().fromJson(result, ContingencyTypeResultBean.class);
                    setChanged();
                    notifyObservers(contingencyTypeResultBean);
                } else {
                    if (responseDataCode.mStateCode == 4) {
                        setChanged();
                        notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("网络请求出错！");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Creates an event with a multipart body. Identity and scalar fields go as string parts, the
     * bruise, tort and measure lists as JSON text, and the documents, videos and pictures as
     * uploaded streams. Null or empty lists are left out. On state 0, observers receive a fixed
     * success text.
     */
    public void addAccident(String pk_project, String pk_accidenttype, String accident_date, String accident_address,
                            String accident_pass, String intervene, String initial_conclusion, String is_bruise,
                            List<AddAccident> detail_bruise, String is_torts, List<AddAccident> detail_torts,
                            List<AddAccident> measures, List<String> push_pk_person, List<String> files, List<String> videos, List<String> pictures) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_ADD_ACCIDENT_EVENT);
        MultipartBody multipartBody = new MultipartBody();
        StringPart account = new StringPart("AccountCode", App.getMyApplication().getAccountCode());
        multipartBody.addPart(account);
        // In this multipart request the user identifier goes under the key "UserID", while the
        // form requests use "UserId".
        StringPart userid = new StringPart("UserID", App.getMyApplication().getUserId_2());
        multipartBody.addPart(userid);
        // Scalar fields are added unconditionally, unlike the optional list parts further down.
        StringPart sp_pk_project = new StringPart("pk_project", pk_project);
        multipartBody.addPart(sp_pk_project);
        StringPart sp_pk_accidenttype = new StringPart("pk_accidenttype", pk_accidenttype);
        multipartBody.addPart(sp_pk_accidenttype);
        StringPart sp_accident_date = new StringPart("accident_date", accident_date);
        multipartBody.addPart(sp_accident_date);
        StringPart sp_accident_address = new StringPart("accident_address", accident_address);
        multipartBody.addPart(sp_accident_address);
        StringPart sp_accident_pass = new StringPart("accident_pass", accident_pass);
        multipartBody.addPart(sp_accident_pass);
        StringPart sp_intervene = new StringPart("intervene", intervene);
        multipartBody.addPart(sp_intervene);
        StringPart sp_initial_conclusion = new StringPart("initial_conclusion", initial_conclusion);
        multipartBody.addPart(sp_initial_conclusion);
        StringPart sp_is_bruise = new StringPart("is_bruise", is_bruise);
        multipartBody.addPart(sp_is_bruise);
        // Each list is serialised with the app's Gson instance into one JSON array string, sent as
        // a single part.
        if (detail_bruise != null && detail_bruise.size() > 0) {
            String toJson = GsonUtils.getGsson().toJson(detail_bruise);
            StringPart sp_detail_bruise = new StringPart("detail_bruise", toJson);
            multipartBody.addPart(sp_detail_bruise);
        }
        // is_torts is always sent, while its detail list follows only when non-empty.
        StringPart sp_is_torts = new StringPart("is_torts", is_torts);
        multipartBody.addPart(sp_is_torts);
        if (detail_torts != null && detail_torts.size() > 0) {
            String toJson = GsonUtils.getGsson().toJson(detail_torts);
            StringPart sp_detail_torts = new StringPart("detail_torts", toJson);
            multipartBody.addPart(sp_detail_torts);
        }
        if (measures != null && measures.size() > 0) {
            String toJson = GsonUtils.getGsson().toJson(measures);
            StringPart sp_measures = new StringPart("measures", toJson);
            multipartBody.addPart(sp_measures);
        }
        // Joins the person keys with commas and then drops the final comma: ["p1","p2"] builds
        // "p1,p2," and is sent as "p1,p2". The size check guarantees there is a trailing comma to
        // remove.
        if (push_pk_person != null && push_pk_person.size() > 0) {
            StringBuffer push_pk_person_str = new StringBuffer();
            for (String push_pk_person_each : push_pk_person) {
                push_pk_person_str.append(push_pk_person_each).append(",");
            }
            String personCode = push_pk_person_str.toString();
            String personCode_final = personCode.substring(0, personCode.length() - 1);
            StringPart sp_push_pk_person = new StringPart("push_pk_person", personCode_final);
            multipartBody.addPart(sp_push_pk_person);
        }

        // Collects every uploaded name for the billdoc_name part, in the order documents, videos,
        // pictures.
        StringBuffer billdoc_name = new StringBuffer();
        if (files != null && files.size() > 0) {
            for (String filePath : files) {
                File file = new File(filePath);
                FileInputStream fileInputStream = null;
                try {
                    String filename = file.getName();
                    billdoc_name.append(filename).append(",");
                    fileInputStream = new FileInputStream(file);
                    // Documents go under the part name "file", with a content type chosen from the
                    // file name by FileFormatUtils.
                    InputStreamPart inputStreamPart = new InputStreamPart("file", fileInputStream, filename, FileFormatUtils.getFileFormat(filename));
                    multipartBody.addPart(inputStreamPart);

                } catch (FileNotFoundException e) {
                    // A path that cannot be opened is logged, observers get an error text and
                    // the request is not sent.
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("网络请求出错！");
                    return;
                }
            }
        }
        if (videos != null && videos.size() > 0) {
            for (String filePath : videos) {
                File file = new File(filePath);
                FileInputStream fileInputStream = null;
                try {
                    String filename = file.getName();
                    billdoc_name.append(filename).append(",");
                    fileInputStream = new FileInputStream(file);
                    // Videos go under "video" with a fixed video/mp4 content type, whatever the
                    // file's actual format.
                    InputStreamPart inputStreamPart = new InputStreamPart("video", fileInputStream, filename, "video/mp4");
                    multipartBody.addPart(inputStreamPart);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("网络请求出错！");
                    return;
                }
            }
        }
        if (pictures != null && pictures.size() > 0) {
            for (String filePath : pictures) {
                // Pictures are compressed through ImageCacheUtils first, and the name and stream
                // come from the returned file, not the original path.
                File file = ImageCacheUtils.imageCompressor(App.mContext, filePath);
                FileInputStream fileInputStream = null;
                try {
                    String filename = file.getName();
                    billdoc_name.append(filename).append(",");
                    fileInputStream = new FileInputStream(file);
                    InputStreamPart inputStreamPart = new InputStreamPart("pic", fileInputStream, filename, "image/jpeg");
                    multipartBody.addPart(inputStreamPart);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    setChanged();
                    notifyObservers("网络请求出错！");
                    return;
                }
            }
        }
        // Drops the trailing comma the loops leave: a document x.pdf and a video v.mp4 build
        // "x.pdf,v.mp4,", which is sent as "x.pdf,v.mp4". With no attachments the buffer is empty
        // and the part is not sent.
        String name = billdoc_name.toString();
        if (!TextUtils.isEmpty(name)) {
            name = name.substring(0, name.length() - 1);
            StringPart sp_billdoc_name = new StringPart("billdoc_name", name);
            multipartBody.addPart(sp_billdoc_name);
        }
        stringRequest.setHttpBody(multipartBody);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    setChanged();
                    notifyObservers("提交成功");
                } else {
                    if (responseDataCode.mStateCode == 4) {
                        setChanged();
                        notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("网络请求出错！");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /**
     * Fetches one event's details by its key. On state 0, observers receive an AccidentDetailBean,
     * with the same error branching as the list query.
     */
    public void getAccidentDetail(String pkAccidentEvent) {
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_Query_Accident_DETAILS);
        App myApplication = App.getMyApplication();
        String accountCode = myApplication.getAccountCode();
        String userId = myApplication.getUserId_2();
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("pk_accidentevent", pkAccidentEvent));
        stringRequest.setHttpBody(new UrlEncodedFormBody(list));
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                if (responseDataCode.mStateCode == 0) {
                    String result = responseDataCode.result;
                    AccidentDetailBean accidentDetailBean = GsonUtils.getGsson().fromJson(result, AccidentDetailBean.class);
                    setChanged();
                    notifyObservers(accidentDetailBean);
                } else {
                    if (responseDataCode.mStateCode == 4) {
                        setChanged();
                        notifyObservers(TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg);
                    } else {
                        setChanged();
                        notifyObservers("网络请求出错！");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Asynchronous: the detail arrives later through notifyObservers, not as a return value.
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }
}
