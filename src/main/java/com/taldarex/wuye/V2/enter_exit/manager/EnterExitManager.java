/*
 * Builds form or multipart POST requests for the enter/exit bill API and reports each outcome to
 * its observers. Each public method starts its parameters with the user and account codes, then
 * hands them to post, which runs the request asynchronously through LiteHttpManager. On state code
 * 0, observers get either the parsed bean or a fixed success text; otherwise they get an error
 * string, so observers must tell results apart by type. Requests are not tracked, so when several
 * are in flight the results arrive in response order, with nothing saying which request each
 * belongs to.
 */
package com.taldarex.wuye.V2.enter_exit.manager;

import android.text.TextUtils;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.enter_exit.bean.ContractInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.EnterListInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ExitItemDetail;
import com.taldarex.wuye.V2.enter_exit.bean.ProjectResult;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * 进出场单。每个页面各建一个实例；成功时通知解析后的 bean 或成功提示，失败时通知提示文字
 */
public class EnterExitManager extends Observable {

    /**
     * 用户的项目 -> ProjectResult
     */
    public void requestProjects() {
        // No filter parameters: the projects are selected from UserId and AccountCode alone.
        post(ApiContant.ENTER_EXIT_QueryProjectByUserid, form(baseParams()), ProjectResult.class, null);
    }

    /**
     * 进场单/退场单列表或审核列表 -> EnterListInfo；空的筛选条件不上传
     */
    public void requestDocument(int page, int pageSize, String pk_project, String state, String startTime,
                                String endTime, boolean isEnter, boolean isAudit) {
        // Four endpoints: isEnter picks the in-bill or out-bill family and isAudit picks the audit
        // list within it; for example isEnter=false with isAudit=true gives the out-bill audit
        // list.
        String path;
        if (isEnter) {
            path = isAudit ? ApiContant.ENTER_EXIT_QueryInBillAuditList : ApiContant.ENTER_EXIT_QueryInBillList;
        } else {
            path = isAudit ? ApiContant.ENTER_EXIT_QueryOutBillAuditList : ApiContant.ENTER_EXIT_QueryOutBillList;
        }
        List<NameValuePair> list = baseParams();
        // Page numbers are sent exactly as given; the caller decides whether counting starts at 0
        // or 1.
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        addIfNotEmpty(list, "pk_project", pk_project);
        // 审核列表为 N 未审核 / Y 已审核，其它列表为单据状态
        addIfNotEmpty(list, isAudit ? "auditstate" : "billstate", state);
        // Dates pass through unformatted, so the caller must already use the format the server
        // expects.
        addIfNotEmpty(list, "from_date", startTime);
        addIfNotEmpty(list, "to_date", endTime);
        post(path, form(list), EnterListInfo.class, null);
    }

    /**
     * 审核进场单或退场单，result 为 Y 通过 / N 驳回
     */
    public void inAndOutBillAudit(String pk_bill, String result, String opinion, String disagreereason) {
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_bill", pk_bill));
        list.add(new NameValuePair("result", result));
        addIfNotEmpty(list, "opinion", opinion);
        addIfNotEmpty(list, "disagreereason", disagreereason);
        // Enter and exit bills share one audit endpoint; any result other than "Y" reports the
        // reject text on success.
        post(ApiContant.ENTER_EXIT_InBillAudit, form(list), null, "Y".equals(result) ? "通过成功" : "驳回成功");
    }

    /**
     * 项目的合同，可按商户名称搜索 -> ContractInfo
     */
    public void requestContract(String pk_project, String searchkeywords) {
        // pk_project is always sent, even when empty, unlike the optional keyword.
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_project", pk_project));
        addIfNotEmpty(list, "searchkeywords", searchkeywords);
        post(ApiContant.ENTER_EXIT_QueryContractByPkpro, form(list), ContractInfo.class, null);
    }

    /**
     * 可退场（已审核）的进场单 -> EnterListInfo
     */
    public void queryOkInBill(String pk_project, String searchkeywords, int page, int pageSize) {
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_project", pk_project));
        addIfNotEmpty(list, "searchkeywords", searchkeywords);
        list.add(new NameValuePair("page", String.valueOf(page)));
        list.add(new NameValuePair("pageSize", String.valueOf(pageSize)));
        // Reuses EnterListInfo, so an observer that also receives requestDocument results cannot
        // tell the two apart by type.
        post(ApiContant.ENTER_EXIT_QueryOkInBill, form(list), EnterListInfo.class, null);
    }

    /**
     * 进场单详情 -> EnterItemDetail
     */
    public void queryInBillDetails(String pk_inbill) {
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_inbill", pk_inbill));
        post(ApiContant.ENTER_EXIT_QueryInBillDetails, form(list), EnterItemDetail.class, null);
    }

    /**
     * 退场单详情 -> ExitItemDetail
     */
    public void queryOutBillDetails(String pk_outbill) {
        List<NameValuePair> list = baseParams();
        list.add(new NameValuePair("pk_outbill", pk_outbill));
        post(ApiContant.ENTER_EXIT_QueryOutBillDetails, form(list), ExitItemDetail.class, null);
    }

    /**
     * 新增（pk_inbill 为空）或修改进场单；资产清单为 JSON 数组文本
     */
    public void submitInBill(String pk_inbill, String pk_project, String pk_contract, String clientname,
                             String clientcode, String indate, String area, String contractpeople,
                             String entrydeposit, String handleprople, String equiplist,
                             String strongweakelectricity, String extrafacilities, String firefightingsystem,
                             String electric, String water, String gas,
                             List<String> files, List<String> pictures, List<String> videos) {
        // multipart() already holds AccountCode and UserID (spelled UserID here, UserId in the
        // form requests); the bill fields follow.
        MultipartBody body = multipart();
        // Leaving the key out, rather than sending it blank, is what marks the bill as new.
        if (!TextUtils.isEmpty(pk_inbill)) {
            body.addPart(new StringPart("pk_inbill", pk_inbill));
        }
        // These parts are added whatever their value, unlike the filters that addIfNotEmpty drops.
        body.addPart(new StringPart("pk_project", pk_project));
        body.addPart(new StringPart("pk_contract", pk_contract));
        body.addPart(new StringPart("clientname", clientname));
        body.addPart(new StringPart("clientcode", clientcode));
        body.addPart(new StringPart("indate", indate));
        body.addPart(new StringPart("area", area));
        body.addPart(new StringPart("contractpeople", contractpeople));
        body.addPart(new StringPart("entrydeposit", entrydeposit));
        body.addPart(new StringPart("handleprople", handleprople));
        // Shared with submitOutBill, so both bills send the same seven asset fields.
        addAssets(body, equiplist, strongweakelectricity, extrafacilities, firefightingsystem, electric, water, gas);
        addFiles(body, files, pictures, videos);
        // No bean class is given, so success reports the fixed text; the observer then gets a
        // String on both success and failure and must compare the text to tell them apart.
        post(ApiContant.ENTER_EXIT_SubmitInBill, body, null, "进场单提交成功");
    }

    /**
     * 新增（pk_outbill 为空）或修改退场单；money 为罚款合计
     */
    public void submitOutBill(String pk_outbill, String pk_inbill, String outdate, String money,
                              String equiplist, String strongweakelectricity, String extrafacilities,
                              String firefightingsystem, String electric, String water, String gas,
                              List<String> files, List<String> pictures, List<String> videos) {
        MultipartBody body = multipart();
        if (!TextUtils.isEmpty(pk_outbill)) {
            body.addPart(new StringPart("pk_outbill", pk_outbill));
        }
        body.addPart(new StringPart("pk_inbill", pk_inbill));
        body.addPart(new StringPart("outdate", outdate));
        // The fine total goes out under sumfakuanjine, the same name that ExitItemDetail reads
        // back.
        body.addPart(new StringPart("sumfakuanjine", money));
        addAssets(body, equiplist, strongweakelectricity, extrafacilities, firefightingsystem, electric, water, gas);
        addFiles(body, files, pictures, videos);
        post(ApiContant.ENTER_EXIT_SubmitOutBill, body, null, "退场单提交成功");
    }

    /**
     * Builds a fresh list on each call, so each request adds its own fields without touching
     * another's, and it reads the current user from App each time.
     */
    private List<NameValuePair> baseParams() {
        App app = App.getMyApplication();
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", app.getUserId_2()));
        list.add(new NameValuePair("AccountCode", app.getAccountCode()));
        return list;
    }

    /**
     * Drops both null and empty strings, since TextUtils.isEmpty is true for either.
     */
    private void addIfNotEmpty(List<NameValuePair> list, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            list.add(new NameValuePair(key, value));
        }
    }

    private HttpBody form(List<NameValuePair> list) {
        return new UrlEncodedFormBody(list);
    }

    /**
     * Carries the same user fields as baseParams but as multipart text parts, for the two submit
     * calls that carry files.
     */
    private MultipartBody multipart() {
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("AccountCode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("UserID", App.getMyApplication().getUserId_2()));
        return body;
    }

    private void addAssets(MultipartBody body, String equiplist, String strongweakelectricity,
                           String extrafacilities, String firefightingsystem, String electric,
                           String water, String gas) {
        body.addPart(new StringPart("equiplist", equiplist));
        body.addPart(new StringPart("strongweakelectricity", strongweakelectricity));
        body.addPart(new StringPart("extrafacilities", extrafacilities));
        body.addPart(new StringPart("firefightingsystem", firefightingsystem));
        body.addPart(new StringPart("electric", electric));
        body.addPart(new StringPart("water", water));
        body.addPart(new StringPart("gas", gas));
    }

    /**
     * 文档、图片（压缩后）、视频各为一个文件部分；billdoc_name 列出全部文件名，已上传过的附件只传名称
     */
    private void addFiles(MultipartBody body, List<String> files, List<String> pictures, List<String> videos) {
        // Each name is appended with a trailing comma and the final comma is cut off later; for
        // example a.pdf and b.jpg give "a.pdf,b.jpg".
        StringBuilder names = new StringBuilder();
        if (files != null) {
            for (String path : files) {
                File file = new File(path);
                names.append(file.getName()).append(",");
                // The MIME type comes from the file name. A missing file still has its name listed
                // but gets no stream part, which is how attachments that were already uploaded are
                // sent by name only.
                addStream(body, "file", file, FileFormatUtils.getFileFormat(file.getName()));
            }
        }
        if (pictures != null) {
            for (String path : pictures) {
                File file = new File(path);
                if (file.exists()) {
                    // The name listed and the bytes sent come from the file the compressor
                    // returns, which may differ from the original path.
                    file = ImageCacheUtils.imageCompressor(App.mContext, path);
                }
                names.append(file.getName()).append(",");
                // Every picture is labelled image/jpeg, whatever its original format.
                addStream(body, "pic", file, "image/jpeg");
            }
        }
        if (videos != null) {
            for (String path : videos) {
                File file = new File(path);
                names.append(file.getName()).append(",");
                // Videos are sent as they are and are always labelled video/mp4.
                addStream(body, "video", file, "video/mp4");
            }
        }
        // With no files at all the field is skipped, which avoids substring(0, -1) on an empty
        // builder.
        if (names.length() > 0) {
            body.addPart(new StringPart("billdoc_name", names.substring(0, names.length() - 1)));
        }
    }

    /**
     * A missing file is skipped without notice. If opening still fails, the exception is printed,
     * the part is left out, and the request goes ahead either way.
     */
    private void addStream(MultipartBody body, String key, File file, String mimeType) {
        if (!file.exists()) {
            return;
        }
        try {
            body.addPart(new InputStreamPart(key, new FileInputStream(file), file.getName(), mimeType));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * state 0 时通知 beanClass 解析出的对象，或 okText；其它情况通知提示文字
     */
    private void post(String path, HttpBody body, final Class<?> beanClass, final String okText) {
        // Each endpoint path is appended to the base address read from ApiContant at call time.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + path);
        request.setHttpBody(body);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // ResponseDataCode splits the raw text into a state code, a result and an error
                // message; only state 0 counts as success.
                ResponseDataCode code = new ResponseDataCode(s);
                // setChanged must come before notifyObservers in each branch, or
                // java.util.Observable skips the notification.
                setChanged();
                if (code.mStateCode == 0) {
                    if (beanClass != null) {
                        // Observers receive an object of beanClass itself, so they can dispatch on
                        // it with instanceof.
                        notifyObservers(GsonUtils.getGsson().fromJson(code.result, beanClass));
                    } else {
                        notifyObservers(okText);
                    }
                } else {
                    // A failure with no message falls back to a generic network error, so this
                    // branch never sends an empty or null message.
                    notifyObservers(TextUtils.isEmpty(code.mErrorMsg) ? "网络请求出错！" : code.mErrorMsg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                setChanged();
                // Transport failures use a string resource, so this text differs from the server's
                // own error messages.
                notifyObservers(App.getMyApplication().getResources().getString(R.string.taldarex_net_fail));
            }
        });
        // Returns at once; the results arrive later through the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
