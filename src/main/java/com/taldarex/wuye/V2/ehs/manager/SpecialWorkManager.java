/*
 * Talks to the EHS special-work endpoints of the property-management server and hands every
 * outcome to whoever observes the single shared instance. Each public method builds a POST to a
 * URL made from ApiContant, always adding the account code and user id read from App, then fires
 * it with LiteHttpManager.executeAsync and returns at once. The result arrives later in an
 * HttpListener: server state 0 turns into a parsed bean (or a fixed success text), state 4 into
 * the server's message, any other state or transport failure into a fixed error text. All calls
 * share one observer list, so observers receive the results of every request and must tell them
 * apart by the runtime type of the argument.
 */
package com.taldarex.wuye.V2.ehs.manager;

import android.text.TextUtils;
import android.util.Log;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.V2.ehs.bean.SafetydutyBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialTypeBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkDetailBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialworktypeBean;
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

/**
 * @desc EHS特殊作业管理类
 */

public class SpecialWorkManager extends Observable {
    /**
     * Log tag used by the raw-response logging in the query methods further down.
     */
    private static final String TAG = "SpecialWorkManager";

    /**
     * Returns the one shared instance; every screen that registers as an observer here hears the
     * results of every request, not only its own.
     */
    public static SpecialWorkManager getInstance() {
        return SpecialWorkManagerHolder.mInstance;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when this nested class is first touched by
     * getInstance, so no locking is needed.
     */
    private static class SpecialWorkManagerHolder {
        private final static SpecialWorkManager mInstance = new SpecialWorkManager();
    }

    /**
     * 查询特殊作业列表
     */
    public void getAccidentList(String pk_project, String worktype_code, int page_size, int page,
                                String from_date, String to_date, String finish_state, String my_finish) {
        // Fetches one page of special-work records; identity fields and pk_project are always sent
        // (even when null or empty), while the filters are added only when non-empty, so an empty
        // filter means the server applies none.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_Query_SPECIAL_WORK_LIST);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        list.add(new NameValuePair("pk_project", pk_project));
        // The work-type filter goes out under the key pk_worktype, not under the name of the
        // parameter.
        if (!TextUtils.isEmpty(worktype_code)) {
            list.add(new NameValuePair("pk_worktype", worktype_code));
        }
        if (!TextUtils.isEmpty(from_date)) {
            list.add(new NameValuePair("from_date", from_date));
        }
        if (!TextUtils.isEmpty(to_date)) {
            list.add(new NameValuePair("to_date", to_date));
        }
        // Page numbers are always sent, turned into text by concatenation, e.g. page 2 with
        // page_size 20 gives page=2 and pageSize=20.
        list.add(new NameValuePair("page", "" + page));
        list.add(new NameValuePair("pageSize", "" + page_size));
        if (!TextUtils.isEmpty(finish_state)) {
            list.add(new NameValuePair("finish_state", finish_state));
        }
        if (!TextUtils.isEmpty(my_finish)) {
            list.add(new NameValuePair("my_finish", my_finish));
        }
        // The pairs are form-encoded into the body of a POST, not placed in the query string.
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // ResponseDataCode splits the raw body into a state code, an error message and the
                // result payload that the branches below read.
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    // On state 0 the result payload is read by Gson as a SpecialWorkBean, and that
                    // bean object is what observers receive.
                    SpecialWorkBean specialWorkBean = GsonUtils.getGsson().fromJson(result, SpecialWorkBean.class);
                    // Observable.notifyObservers delivers nothing unless the changed flag is set
                    // first, so each notify in this class is preceded by setChanged; the flag is
                    // cleared again by the notify.
                    setChanged();
                    notifyObservers(specialWorkBean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                // Transport-level failures (no connection, timeout, HTTP error) report the
                // localized taldarex_net_fail string, so observers see a String here too.
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns before the request finishes; callers learn the outcome only through their
        // observer.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 获取特殊作业的分类
     */
    public void getSpecialTypes() {
        // Loads the list of work categories; only the two identity fields are sent, and the result
        // is delivered as a SpecialTypeBean.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_Query_SPECIAL_WORK_TYPES);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", userId));
        list.add(new NameValuePair("AccountCode", accountCode));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    SpecialTypeBean specialTypeBean = GsonUtils.getGsson().fromJson(result, SpecialTypeBean.class);
                    setChanged();
                    notifyObservers(specialTypeBean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 改变特殊作业的状态
     *
     * @param pk_specialwork     特殊作业的编码
     * @param operation          操作
     * @param result             执行结果
     * @param opinion            审批意见
     * @param picPaths           照片
     * @param improveOpinion     改善意见
     */
    public void changeState(String pk_specialwork, String operation, String result,
                            String opinion, List<String> picPaths, String improveOpinion) {
        // Sends a state change for one record as a multipart body, so photos can travel with the
        // text fields; the user id key here is UserID, unlike the UserId key of the form-encoded
        // requests.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_CHANGE_SPECIAL_WORK_STATE);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("pk_specialwork", pk_specialwork));
        // result and improve_opinion are attached only when non-empty, while operation and opinion
        // below are always attached, even when null.
        if (!TextUtils.isEmpty(result)) {
            body.addPart(new StringPart("result", result));
        }
        if (!TextUtils.isEmpty(improveOpinion)) {
            body.addPart(new StringPart("improve_opinion", improveOpinion));
        }
        body.addPart(new StringPart("operation", operation));
        body.addPart(new StringPart("opinion", opinion));
        // Each photo path is first passed through ImageCacheUtils.imageCompressor and the returned
        // file is sent; all photos share the part name pic and the image/jpeg type.
        if (picPaths != null && picPaths.size() > 0) {
            for (String path : picPaths) {
                File file = ImageCacheUtils.imageCompressor(App.mContext, path);
                try {
                    body.addPart(new InputStreamPart("pic", new FileInputStream(file), file.getName(), "image/jpeg"));
                } catch (
                        FileNotFoundException e) {
                    // A photo whose file cannot be opened is dropped and the request still goes
                    // out with the remaining parts.
                    e.printStackTrace();
                }
            }
        }
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                // Success carries no data: observers get a fixed success String, so they must
                // compare text to tell it from the error Strings.
                if (code.mStateCode == 0) {
                    setChanged();
                    notifyObservers("提交成功");
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * 新增或修改特殊作业
     *
     * @param work_detail            作业详情
     * @param apply_department       申请单位
     * @param proposer               申请人
     * @param apply_date             申请时间
     * @param apply_work_date        计划作业时间
     * @param safety_guardian        作业监护人
     * @param pk_datadictionary      作业类型
     * @param pk_safetyduty          安全责任人
     * @param work_reason            作业原因
     * @param work_department        作业单位
     * @param principal              监护负责人
     * @param work_persons           作业人员
     * @param filePaths              上传的文件
     * @param picPaths               上传的图片
     * @param videoPaths             上传的视频
     * @param pk_specialwork         作业id,若不为空则为修改,为空则为新增
     */
    public void addOrChangeSpecialWork(String work_detail, String apply_department, String proposer,
                                       String apply_date, String apply_work_date, String safety_guardian,
                                       String pk_datadictionary, String pk_safetyduty, String work_reason,
                                       String work_department, String principal, List<JobPersonBean> work_persons,
                                       List<String> filePaths, List<String> picPaths, List<String> videoPaths,
                                       String pk_specialwork, String projectCode, List<String> mesagePerson) {
        // Creates a new record when pk_specialwork is empty and edits that record otherwise; text
        // fields, attachments, work persons and notification persons all go in one multipart POST.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_ADD_OR_CHANGE_SPECIAL_WORK);
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        // These fields are attached unconditionally, so a null argument still yields a part for
        // its key.
        body.addPart(new StringPart("pk_project", projectCode));
        body.addPart(new StringPart("pk_datadictionary", pk_datadictionary));
        body.addPart(new StringPart("apply_department", apply_department));
        body.addPart(new StringPart("proposer", proposer));
        body.addPart(new StringPart("apply_date", apply_date));
        body.addPart(new StringPart("apply_work_date", apply_work_date));
        body.addPart(new StringPart("work_reason", work_reason));
        body.addPart(new StringPart("work_detail", work_detail));
        body.addPart(new StringPart("safety_guardian", safety_guardian));
        body.addPart(new StringPart("pk_safetyduty", pk_safetyduty));
        body.addPart(new StringPart("work_department", work_department));
        body.addPart(new StringPart("principal", principal));
        // The presence of this part is what makes the server treat the call as an edit rather than
        // an insert.
        if (!TextUtils.isEmpty(pk_specialwork)) {
            body.addPart(new StringPart("pk_specialwork", pk_specialwork));
        }
        // Collects a comma-separated list of every attachment name, in the order photos, then
        // files, then videos, sent afterwards as billdoc_name.
        StringBuffer sb = new StringBuffer();
        if (picPaths != null && picPaths.size() > 0) {
            for (String path : picPaths) {
                // Photos are compressed first, so the recorded name is that of the compressed
                // file, not of the path the caller passed.
                File file = ImageCacheUtils.imageCompressor(App.mContext, path);
                try {
                    String name = file.getName();
                    body.addPart(new InputStreamPart("pic", new FileInputStream(file), name, "image/jpeg"));
                    sb.append(name).append(",");
                } catch (
                        FileNotFoundException e) {
                    // When the file cannot be opened, the original path is still written into the
                    // name list even though no part is attached for it.
                    sb.append(path).append(",");
                }
            }
        }
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) {
                // Files are sent as they are, without compression, with the MIME type chosen by
                // FileFormatUtils from the file name.
                File file = new File(path);
                try {
                    body.addPart(new InputStreamPart("file", new FileInputStream(file), file.getName(), FileFormatUtils.getFileFormat(file.getName())));
                    sb.append(file.getName()).append(",");
                } catch (
                        FileNotFoundException e) {
                    // As with photos, an unopenable file leaves its raw path in the name list
                    // while no part is sent.
                    sb.append(path).append(",");
                }
            }
        }
        if (videoPaths != null && videoPaths.size() > 0) {
            for (String path : videoPaths) {
                // Videos are sent uncompressed and always labelled video/mp4, whatever their
                // actual format.
                File file = new File(path);
                try {
                    String name = file.getName();
                    body.addPart(new InputStreamPart("video", new FileInputStream(file), name, "video/mp4"));
                    sb.append(name).append(",");
                } catch (
                        FileNotFoundException e) {
                    // An unopenable video is likewise listed by its path with no part attached.
                    sb.append(path).append(",");
                }
            }
        }
        // Every entry was appended with a trailing comma, so the last character is cut off, e.g.
        // a.jpg, then b.pdf gives "a.jpg,b.pdf," and then "a.jpg,b.pdf"; with no attachments the
        // text is empty and billdoc_name is left out entirely.
        String billdoc_name = sb.toString();
        if (!TextUtils.isEmpty(billdoc_name)) {
            billdoc_name = billdoc_name.substring(0, billdoc_name.length() - 1);
            body.addPart(new StringPart("billdoc_name", billdoc_name));
        }

        if (work_persons != null && work_persons.size() > 0) {
            // The work persons are serialized by Gson into one JSON array string and sent as a
            // single text part; an empty or null list sends no work_person part.
            String workPersonText = GsonUtils.getGsson().toJson(work_persons);
            body.addPart(new StringPart("work_person", workPersonText));
        }

        if (mesagePerson != null && mesagePerson.size() > 0) {
            // The notification recipients are sent the same way, e.g. two ids become ["id1","id2"]
            // under messagePushPerson.
            String meassagePersontext = GsonUtils.getGsson().toJson(mesagePerson);
            body.addPart(new StringPart("messagePushPerson", meassagePersontext));
        }

        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    setChanged();
                    // The captured pk_specialwork decides which success text observers get,
                    // matching the add-or-edit choice made when the body was built.
                    if (TextUtils.isEmpty(pk_specialwork)) {
                        notifyObservers("新增成功");
                    } else {
                        notifyObservers("修改成功");
                    }

                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Looks up the people to notify for a project and work type; either filter is sent only when
     * non-empty, and the result is delivered as a NotificationPersonBean.
     */
    public void queryContingencyPlan(String projectCode, String workTypeCode) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_YPEAUDITOR);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        if (!TextUtils.isEmpty(projectCode)) {
            nameValuePairs.add(new NameValuePair("pk_project", projectCode));
        }
        if (!TextUtils.isEmpty(workTypeCode)) {
            nameValuePairs.add(new NameValuePair("pk_datadictionary", workTypeCode));
        }
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // Logs the whole raw response body at error level before parsing.
                Log.e(TAG, "onSuccess=" + s);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    // The payload is parsed as NotificationPersonBean, the type observers use to
                    // recognise this reply.
                    NotificationPersonBean personBean = GsonUtils.getGsson().fromJson(result, NotificationPersonBean.class);
                    setChanged();
                    notifyObservers(personBean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));

                // Logs the failure message under an empty tag after observers have already been
                // told.
                Log.i("", "onFailure=" + e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches work types from a different endpoint than getSpecialTypes and delivers a
     * SpecialworktypeBean, so observers of both can separate the replies only by class.
     */
    public void queryspecialworktype() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_SPECIALWORKTYPE);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess=" + s);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    // The payload is parsed as SpecialworktypeBean and passed on as it is.
                    SpecialworktypeBean bean = GsonUtils.getGsson().fromJson(result, SpecialworktypeBean.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
                Log.i("", "onFailure=" + e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Loads safety-duty people, narrowed to a project when projectCode is non-empty, and delivers
     * a SafetydutyBean.
     */
    public void querysafetyduty(String projectCode) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_SAFETYDUTY);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        if (!TextUtils.isEmpty(projectCode)) {
            nameValuePairs.add(new NameValuePair("pk_project", projectCode));
        }
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess=" + s);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    // The parsed SafetydutyBean is sent to observers without further checks.
                    SafetydutyBean bean = GsonUtils.getGsson().fromJson(result, SafetydutyBean.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
                Log.i("", "onFailure=" + e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /**
     * Fetches the full record of one special work; an empty code sends the request without
     * pk_specialwork, and the reply is still parsed as a SpecialWorkDetailBean.
     */
    public void querySpecialWorkDetail(String specialWorkCode) {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.EHS_SPECIALWORK_DETAIL);
        App app = App.getMyApplication();
        String accountCode = app.getAccountCode();
        String userId = app.getUserId_2();
        List<NameValuePair> nameValuePairs = new LinkedList<>();
        nameValuePairs.add(new NameValuePair("UserId", userId));
        nameValuePairs.add(new NameValuePair("AccountCode", accountCode));
        if (!TextUtils.isEmpty(specialWorkCode)) {
            nameValuePairs.add(new NameValuePair("pk_specialwork", specialWorkCode));
        }
        request.setHttpBody(new UrlEncodedFormBody(nameValuePairs));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.e(TAG, "onSuccess=" + s);
                ResponseDataCode code = new ResponseDataCode(s);
                if (code.mStateCode == 0) {
                    String result = code.result;
                    // The detail payload is parsed as SpecialWorkDetailBean, which observers use
                    // to recognise this reply.
                    SpecialWorkDetailBean bean = GsonUtils.getGsson().fromJson(result, SpecialWorkDetailBean.class);
                    setChanged();
                    notifyObservers(bean);
                } else if (code.mStateCode == 4) {
                    setChanged();
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg);
                } else {
                    setChanged();
                    notifyObservers("网络请求出错！");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
                // Logs the failure message under an empty tag after the observers have already
                // received the failure text.
                Log.i("", "onFailure=" + e.getMessage());
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

}
