/*
 * Registers the logged-in user's face. RegActivity opens FaceDetectExpActivity, which asks an
 * outside camera for a picture. The test answers that request through Robolectric's ShadowActivity
 * with a file it writes itself. A real JPEG is registered with the face service, and the user is
 * then marked registered on the server. A cancelled capture, or a file that is not an image,
 * leaves nothing registered and keeps RegActivity on top.
 */
package com.taldarex.wuye.V2.sign.baiduface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.sign.baiduface.utils.Md5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Face registration through the face-capture and face-cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    /**
     * This endpoint records the user as registered, and the failure test checks that it is never
     * called.
     */
    private static final String REG = "/LsInterfaceServer/phoneServer/updateUserRegisted";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, RegActivity.class));
    }

    @After
    public void tearDown() {
        d.finishAll();
        d.stop();
    }

    /** The camera the capture screen opened answers with this file. */
    private void camera(boolean picture) throws IOException {
        // Removes the newest outside request, so the same request is not answered twice.
        ShadowActivity.IntentForResult asked = d.external.remove(d.external.size() - 1);
        // nanoTime keeps the file names distinct within one run.
        File file = new File(d.app.getCacheDir(), "face-" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            if (picture) {
                // A blank 64x64 bitmap compressed as JPEG is enough to decode as a picture.
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
            } else {
                // Plain text bytes give a file that does not decode as an image.
                os.write("not a picture".getBytes("UTF-8"));
            }
        }
        // Delivers the result to the current top activity as if the camera had returned this file
        // URI.
        shadowOf(d.top()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        d.settle(300);
    }

    @Test
    public void capturedFaceIsRegisteredForTheUser() throws IOException {
        d.tap("submit_btn");
        // Submitting before any capture is refused.
        assertEquals("请先进行人脸采集", d.lastToast());
        d.tap("detect_btn");
        assertTrue(d.top() instanceof FaceDetectExpActivity);
        camera(true);
        assertTrue(d.top() instanceof RegActivity);
        d.tap("submit_btn");
        assertTrue(d.waitFor(4000, () -> "人脸注册成功！".equals(d.lastToast())));
        JsonObject face = d.server.data.getAsJsonArray("faceUsers").get(0).getAsJsonObject();
        assertEquals("U0001", face.get("uid").getAsString());
        // The group id is the MD5 of the user id, encoded as UTF-8.
        assertEquals(Md5.MD5("U0001", "utf-8"), face.get("group_id").getAsString());
        assertEquals(1, d.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("registered").getAsInt());
    }

    @Test
    public void aCancelledOrFacelessCaptureIsNotRegistered() throws IOException {
        d.tap("detect_btn");
        // Index 0 is the only pending outside request at this point.
        shadowOf(d.top()).receiveResult(d.external.remove(0).intent, Activity.RESULT_CANCELED, null);
        d.settle(300);
        assertEquals("未采集到人脸", d.lastToast());
        d.tap("submit_btn");
        assertEquals("请先进行人脸采集", d.lastToast());
        d.tap("detect_btn");
        camera(false);
        d.tap("submit_btn");
        assertTrue(d.waitFor(4000, () -> "百度人脸注册失败".equals(d.lastToast())));
        // A failed face registration never reaches the server's registration endpoint.
        assertTrue(d.server.received(REG).isEmpty());
        assertTrue(d.top() instanceof RegActivity);
    }
}
