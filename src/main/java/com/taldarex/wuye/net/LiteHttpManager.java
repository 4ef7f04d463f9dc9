/*
 * Lazily builds and hands out one shared LiteHttp client: the first getInstance call configures it
 * with the app context and later calls return the same object.
 */
package com.taldarex.wuye.net;

import android.content.Context;

import com.taldarex.wuye.V2.App;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;

public class LiteHttpManager {

    private static final String TAG = "LiteHttpManager";

    /**
     * Protected static, so code in the same package or subclasses can also see or replace the
     * shared client.
     */
    protected static LiteHttp liteHttp;

    /**
     * 获取 LiteHttp 单例对象
     */
    public static LiteHttp getInstance() {
        if (liteHttp == null) {
            initLiteHttp(App.mContext);
        }
        return liteHttp;
    }

    /**
     * 初始化 liteHttp 对象
     *
     * @param context
     */
    private static void initLiteHttp(Context context) {
        // Connection attempts give up after 2000 ms and reads after 100000 ms (100 s); with zero
        // retries a failed request is not repeated, and at most one redirect is followed.
        liteHttp = LiteHttp.build(context)
                .setHttpClient(new HttpUrlClient())
                .setJsonConvertor(new GsonImpl())
                .setDebugged(true)                      //设置是否开启调试模式
                .setDetectNetwork(true)                 //设置是否开启网络检测功能
                .setDoStatistics(true)                  //设置是否开启数据统计功能
                .setDefaultMaxRedirectTimes(1)          //设置默认最大重定向次数
                .setDefaultMaxRetryTimes(0)             //设置默认的最大重试次数
                .setWaitingQueueSize(20)                //设置默认线程池的等待队列大小
                .setDefaultCharSet("UTF-8")             //设置全局字符编码
                .setUserAgent("Mozilla/5.0 (...)")      //设置全局user-agent
                .setSocketTimeout(1000 * 100)            //设置socket超时时间
                .setConnectTimeout(1000 * 2)            //设置连接超时时间
                .create();
    }
}
