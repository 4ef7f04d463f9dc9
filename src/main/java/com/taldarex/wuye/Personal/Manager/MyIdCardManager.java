/*
 * Sends a profile update (name, sex, phone and an optional photo) to the server as a multipart
 * POST. On success it copies the same values into the app's user info item, saves that
 * asynchronously, reloads it and notifies observers with "success". One shared instance holds the
 * observer list, so screens register through getInstance() before calling postIdCard. A failed
 * request is only logged, and observers hear nothing.
 */
package com.taldarex.wuye.Personal.Manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taldarex.wuye.Personal.bean.PeopleInfo;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.system.SpUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Observable;

import org.litepal.crud.callback.SaveCallback;

/**
 * 个人中心管理事物
 */

public class MyIdCardManager extends Observable{
    private static MyIdCardManager myIdCardManager;

    /**
     * The instance is made on the first call and returned afterwards, so observers added through
     * it see every later update.
     */
    public static MyIdCardManager getInstance() {
        if (myIdCardManager == null) {
            myIdCardManager = new MyIdCardManager();
        }
        return myIdCardManager;
    }

    public void postIdCard(final String path, final String name, final String sex, String telphone) {

        Log.i("HSL", "path == " + path);
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_CHANGE_PROFILE_URL;
        StringRequest request = new StringRequest(url);
        MultipartBody body = new MultipartBody();
        try {
            // The photo part is added only for a non-empty path. If compression or opening the
            // file throws FileNotFoundException, the error is logged and the request goes on
            // without a photo.
            if (!TextUtils.isEmpty(path)) {
                File file = ImageCacheUtils.imageCompressor(App.mContext,path);
                // Replaces the "jpeg" suffix in the upload name, for example "a1.jpeg" splits to
                // ["a1."] and becomes "a1.jpg". A name without "jpeg", such as "a1.png", stays
                // whole and becomes "a1.pngjpg".
                String[] string = file.getName().split("jpeg");
                String newString = string[0] + "jpg";
                body.addPart(new InputStreamPart("pic", new FileInputStream(file), newString, "image/jpg"));
            }
        } catch (FileNotFoundException e) {
            Log.i("HSL", "eeee= " + e);
            e.printStackTrace();
        }
        PeopleInfo peopleInfo = new PeopleInfo();
        peopleInfo.setName(name);
        peopleInfo.setSex(sex);
        peopleInfo.setPhone(telphone);
        String peopleinfo = new Gson().toJson(peopleInfo).toString();
        // The new name, sex and phone travel as one JSON string under "updateinfo", not as
        // separate fields.
        body.addPart(new StringPart("updateinfo", peopleinfo));
        // Account code and user id are read from the application at call time.
        body.addPart(new StringPart("accountcode", App.getMyApplication().getAccountCode()));
        body.addPart(new StringPart("userid", App.getMyApplication().getUserId_2()));
        body.addPart(new StringPart("os", "android"));
        Log.d("MyIdCardManager", "postIdCard: " + body.toString());
        request.setMethod(HttpMethods.Post).setHttpBody(body);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);

                // Stores the local path, not a server URL, as the header photo, only when a path
                // is given.
                if (!TextUtils.isEmpty(path)) {
                    // Stored only when a photo path was given, so an update without a photo keeps
                    // the previous header entry.
                    SpUtils.writeStrConfig("user_header_photo",path, App.mContext);
                }
                UserInfoItem item = App.getMyApplication().getUserInfoItem();
                item.setName(name);
                item.setSex(sex);
                item.setMobile(telphone);
                // The cached user item is updated only after the server accepts the change, so it
                // never runs ahead of the server.
                item.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Runs whatever the save result is, so observers are told "success" even
                        // if the local save failed.
                        App.getMyApplication().initUserInfoItem();
                        // Observable ignores notifyObservers unless setChanged was called first.
                        setChanged();
                        notifyObservers("success");

                    }
                });

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                Log.i("HSL", "onFailure: " + e.toString());
            }
        });
        // Returns at once, and results reach callers only through the observer notification.
        LiteHttpManager.getInstance().executeAsync(request);
    }
}
