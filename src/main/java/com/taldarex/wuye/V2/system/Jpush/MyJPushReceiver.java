/*
 * Turns JPush custom messages, which the SDK does not show by itself, into system notifications
 * whose tone and tap target come from the payload. onMessage hands the message's extra JSON, title
 * and text to processCustomMessage. That method parses the extra into PushInfo and picks a
 * notification channel from its toneCode. It then lets setSound attach the matching raw audio and
 * asks getCustomIntent for the PendingIntent that opens the right screen. Tag and alias results
 * are only logged, and no state is kept between calls.
 */
package com.taldarex.wuye.V2.system.Jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.InternalComplaint.Activity.InternalComplaintActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.ehs.AccidentDetailActivity;
import com.taldarex.wuye.V2.ehs.SpecialWorkDetailActivity;
import com.taldarex.wuye.V2.notice.activity.NoticeDetailActivity;
import com.taldarex.wuye.V2.pact.PactWebViewActivity;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.V2.works.fixedassets.FixedOpreatDetailActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperatorPushBean;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionMissCheckActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionPoolActivity;
import com.taldarex.wuye.V2.works.newInspection.NewMyInspectionActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionJPushBean;
import com.taldarex.wuye.V2.works.weekplan.activity.MyMoreworksActivity;
import com.taldarex.wuye.V2.works.weekplan.activity.SubordinateWorkDetaileActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.PushInfo;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;

import java.io.Serializable;
import java.util.HashMap;

public class MyJPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPush";

    /**
     * Entry point for custom messages; a null message is ignored, and the extra string is expected
     * to be JSON for PushInfo.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        if (customMessage != null) {
            String extra = customMessage.extra;
            String title = customMessage.title;
            String content = customMessage.message;
            Log.i(TAG, "推送:   extras " + extra);
            Log.i(TAG, " 接收到推送下来的自定义消息" + content);
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            //接收到推送下来的自定义消息
            processCustomMessage(context, extra, title, content);
        }
    }

    /**
     * Only the error code of the tag operation is logged; nothing else reacts to the result.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.d(TAG, "设置标签:" + jPushMessage.getErrorCode());
    }


    /**
     * Same as the tag callback, for alias operations.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d(TAG, "设置别名:" + jPushMessage.getErrorCode());
    }

    /**
     * 接收到推送下来的自定义消息
     */
    private void processCustomMessage(Context context, String extras, String title, String content) {
        // Builds and posts one notification per message. Gson returns null for a null or empty
        // extra string, so such messages are dropped by the pushInfo check.
        Log.d(TAG, "processCustomMessage: " + extras);
        Gson gson = new Gson();
        PushInfo pushInfo = gson.fromJson(extras, PushInfo.class);
        if (pushInfo != null) {
            String toneCode = pushInfo.toneCode;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the tone code itself, so every tone code gets a channel of its
            // own. For example, toneCode 60301 gives channel id 60301 named 工作事项(60301), while an
            // empty code falls back to N9_WORK.
            String id = toneCode;
            String name = "工作事项(" + toneCode + ")";
            if (TextUtils.isEmpty(toneCode)) {
                id = "N9_WORK";
                name = "工作事项";
            }
            // On versions before O the channel id given to the compat builder is ignored, and the
            // sound set on the builder is used instead.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists leaves its sound and importance as
                // first registered, which is why each tone has its own channel id rather than
                // sharing one.
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.enableLights(true); //开启指示灯
                mChannel.enableVibration(true); //设置可以震动
                // The sound has to be set on the channel before createNotificationChannel
                // registers it; later changes to this object would not reach the system.
                setSound(toneCode, context, notification, mChannel);
                manager.createNotificationChannel(mChannel);
            } else {
                setSound(toneCode, context, notification, null);
            }
            notification.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.ic_launcher);
            // The id is the current millisecond time cut to an int, so each message posts a
            // separate notification instead of replacing the previous one. Two messages in the
            // same millisecond would share an id.
            int notifyId = (int) (System.currentTimeMillis());

            notification.setContentIntent(getCustomIntent(context, pushInfo));
            manager.notify(notifyId, notification.build());
        }

    }

    /**
     * 设置声音
     */
    private void setSound(String toneCode, Context context, NotificationCompat.Builder notification, NotificationChannel mChannel) {
        // Maps a tone code to a sound bundled in res/raw, addressed by an android.resource URI
        // built from the package name and resource id. An empty code, or one not listed in the
        // switch, leaves audio empty and falls back to the builder's DEFAULT_ALL. With a channel,
        // the sound goes onto the channel with notification-usage attributes; without one, only
        // the builder gets it.
        String audio = "";
        if (TextUtils.isEmpty(toneCode)) {
            notification.setDefaults(Notification.DEFAULT_ALL);
        } else {
            // TextUtils.isEmpty above is also true for null, so the string switch never sees null.
            switch (toneCode) {
                case "60301":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_die_area;
                    break;
                case "60101":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_backcall;
                    break;
                case "120101":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_noresponse;
                    break;
                // Codes 60302 and 110402 share one tone, as do 60203 and 110302 further down.
                case "60302":
                case "110402":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_timerk_out;
                    break;
                case "120102":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_noresponsetimer;
                    break;
                case "60401":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_worksheetout;
                    break;
                case "110401":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.works_publish;
                    break;
                case "60202":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_timerk_endtime;
                    break;
                case "90301":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.meeting_request;
                    break;
                case "90302":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.meeting_request_endtime;
                    break;
                case "60203":
                case "110302":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_timerk_tomorrow;
                    break;
                case "60402":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.repairs_worksheet_end;
                    break;
                case "110301":
                    audio = "android.resource://" + context.getPackageName() + "/" + R.raw.works_be_nearly_endtime;
                    break;
            }
            if (TextUtils.isEmpty(audio)) {
                notification.setDefaults(Notification.DEFAULT_ALL);
                Log.i(TAG, "默认声音");
            } else {
                // mChannel is only passed in on Android O and later, so this check also chooses
                // between channel sound and builder sound.
                if (mChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();

                    mChannel.setSound(Uri.parse(audio), audioAttributes);//添加铃声

                    Log.i(TAG, "8.0高版本声音:" + audio);
                } else {
                    notification.setSound(Uri.parse(audio));
                    Log.i(TAG, "默认声音");
                }
            }

        }
    }


    /**
     * 自定义消息点击事件
     *
     * @param extras
     * @return
     */
    private PendingIntent getCustomIntent(Context context, PushInfo extras) {
        // Chooses the screen a tap opens from pushtype and fills its extras from pushprivate, a
        // JSON string parsed into a bean that depends on the type. When pushprivate is empty the
        // tap opens MainActivity whatever the type. A type not listed in the switch also opens
        // MainActivity.
        String pushprivate = extras.pushprivate;
        Gson gson = new Gson();
        String type = extras.pushtype;
        Log.i(TAG, "getCustomIntent:  pushprivate" + pushprivate + "  " + type);
        Intent intent = new Intent();

        if (pushprivate == null || TextUtils.isEmpty(pushprivate)) {
            intent.setClass(context, MainActivity.class);
        } else {
            // Types 1 to 5 share one branch; types 10, 15 and 19 do not read pushprivate at all.
            switch (type) {
                case "1":   //内部投诉
                case "2":
                case "3":
                case "4":
                case "5":
                    WorkOrdersInfoItem workOrdersInfoItem = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClass(context, InternalComplaintActivity.class);
                    intent.putExtra("view_detail", workOrdersInfoItem);
                    break;
                case "6":     //工单
                    WorkOrdersInfoItem workOrdersInfos = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    intent.setClass(context, WorkOrderDetailActivity.class);
                    // The global flag is set when the notification is built, not when it is
                    // tapped.
                    Constants.HAVE_NEW_WORKORDER = true;
                    intent.putExtra("view_detail", workOrdersInfos);

                    break;
                case "7": //工作事项提醒
                case "8":
                    WorkOrdersInfoItem workOrdersInfo = gson.fromJson(pushprivate, WorkOrdersInfoItem.class);
                    //7 去下属工作详情，8 去我的更多工作
                    if ("7".equals(type)) {
                        intent.setClass(context, SubordinateWorkDetaileActivity.class);
                        WorkItem workItem = new WorkItem();
                        // For type 7 the work item and type extras are only added when the payload
                        // has a date; without one the detail screen opens with no work_item.
                        if (workOrdersInfo.date != null && !TextUtils.isEmpty(workOrdersInfo.date)) {
                            workItem.enddate = workOrdersInfo.date;
                            // addtype 0 gives a seven-day span ending on date, and any other
                            // addtype gives the span from the first of that month. For date
                            // 2024-05-17, addtype 0 sets startdate 2024-05-11, otherwise
                            // 2024-05-01; enddate is 2024-05-17 either way.
                            if ("0".equals(workOrdersInfo.addtype)) {
                                workItem.startdate = TimeUtils.getSpecifiedDayBefor(workOrdersInfo.date);
                            } else {
                                workItem.startdate = TimeUtils.getFirstDay(workOrdersInfo.date);
                            }
                            workItem.pk_planreport = workOrdersInfo.getPk_bill() == null ? "" : workOrdersInfo.getPk_bill();
                            workItem.type = workOrdersInfo.addtype == null ? "" : workOrdersInfo.addtype;
                            intent.putExtra("work_item", workItem);
                            intent.putExtra("type", workOrdersInfo.addtype == null ? "" : workOrdersInfo.addtype);
                        }
                    } else {
                        // Type 8 always sends a work item, with a null date or bill key replaced
                        // by an empty string.
                        intent.setClass(context, MyMoreworksActivity.class);
                        WorkItem workItem = new WorkItem();
                        workItem.enddate = workOrdersInfo.date == null ? "" : workOrdersInfo.date;
                        workItem.pk_planreport = workOrdersInfo.getPk_bill() == null ? "" : workOrdersInfo.getPk_bill();
                        intent.putExtra("work_item", workItem);
                        intent.putExtra("type", workOrdersInfo.addtype == null ? "" : workOrdersInfo.addtype);
                    }

                    break;
                case "9":    //新巡检
                    NewInspectionJPushBean jPushBean = gson.fromJson(pushprivate, NewInspectionJPushBean.class);
                    // The inner type picks the screen: 1 opens NewInspectionPoolActivity, 2 opens
                    // NewMyInspectionActivity, and 3 opens NewInspectionMissCheckActivity for one
                    // bill with its button hidden. Null fields become empty strings first.
                    String subType = jPushBean.type == null ? "" : jPushBean.type;
                    String date = jPushBean.date == null ? "" : jPushBean.date;
                    String billtype = jPushBean.billtype == null ? "" : jPushBean.billtype;
                    switch (subType) {
                        case "1":
                            intent.setClass(context, NewInspectionPoolActivity.class);
                            intent.putExtra("time", date);
                            intent.putExtra("inspectionType", billtype);
                            break;
                        case "2":
                            intent.setClass(context, NewMyInspectionActivity.class);
                            intent.putExtra("time", date);
                            intent.putExtra("inspectionType", billtype);
                            break;
                        case "3":
                            intent.setClass(context, NewInspectionMissCheckActivity.class);
                            // The cast picks the Serializable overload of putExtra; a bare null
                            // would match several overloads and not compile.
                            intent.putExtra("NewInspectionMissListBean", (Serializable) null);
                            intent.putExtra("pk_bill",jPushBean.pk_bill == null ? "" :jPushBean.pk_bill);
                            intent.putExtra("isVisibleBtn",false);
                            break;
                    }
                    break;
                case "10":  //新巡检  消息推送
                    intent.setClass(context, MainActivity.class);
                    break;
                case "11": //新巡检 自动推送
                    // Type 11 opens MainActivity with the date as its time extra, while type 10
                    // above opens it with no extras.
                    NewInspectionJPushBean inspectionJPushBean = gson.fromJson(pushprivate, NewInspectionJPushBean.class);
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("time", inspectionJPushBean.date == null ? "" : inspectionJPushBean.date);
                    break;
                case "13":     //固定资产
                    // Types 13, 17 and 18 all parse into FixedOperatorPushBean and use only its
                    // pk_bill, under a key that differs per screen.
                    FixedOperatorPushBean fixedOperatorPushBean = gson.fromJson(pushprivate, FixedOperatorPushBean.class);
                    intent.setClass(context, FixedOpreatDetailActivity.class);
                    intent.putExtra("pkFixedOpera", fixedOperatorPushBean.pk_bill);
                    break;
                case "15":     //合同审批
                    // Types 15 and 19 open the same web view screen, told apart only by the
                    // TitleName extra.
                    intent.setClass(context, PactWebViewActivity.class);
                    intent.putExtra("TitleName", "合同审批");
                    break;
                case "17":     //事故
                    FixedOperatorPushBean accidentbean = gson.fromJson(pushprivate, FixedOperatorPushBean.class);
                    intent.setClass(context, AccidentDetailActivity.class);
                    intent.putExtra("pk_accidentevent", accidentbean.pk_bill);
                    break;
                case "18":     //特殊作业
                    FixedOperatorPushBean SpecialWorkbean = gson.fromJson(pushprivate, FixedOperatorPushBean.class);
                    intent.setClass(context, SpecialWorkDetailActivity.class);
                    intent.putExtra("pk_specialwork", SpecialWorkbean.pk_bill);
                    break;
                case "19":     //物业审批
                    intent.setClass(context, PactWebViewActivity.class);
                    intent.putExtra("TitleName", "物业审批");
                    break;
                case "20":
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                    // HashMap of strings. pk_notice is null if the payload has no pk_bill key.
                    HashMap<String, String> map = gson.fromJson(pushprivate, new TypeToken<HashMap<String, String>>() {
                    }.getType());

                    String pk_bill = map.get("pk_bill");
                    intent.setClass(context, NoticeDetailActivity.class);
                    intent.putExtra("pk_notice", pk_bill);
                    break;

                default:
                    intent.setClass(context, MainActivity.class);
                    break;

            }
        }
        Log.i(TAG, "Last:");
        // The request code is the truncated millisecond time. Matching ignores extras, so with
        // FLAG_UPDATE_CURRENT two notifications built in the same millisecond for the same activity
        // would share one PendingIntent, and the later extras would replace the earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


}
