/*
 * Extends the capture screen of the face SDK. When detection ends it returns one base64 face image
 * to the caller as the "regImg" extra with RESULT_OK, or it shows the SDK's message, and it
 * finishes in either case.
 */
package com.taldarex.wuye.V2.sign.baiduface;

import android.content.Intent;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;

/**
 * 人脸采集：成功后以 regImg 返回人脸图片（base64）
 */
public class FaceDetectExpActivity extends FaceDetectActivity {

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && base64ImageMap != null && !base64ImageMap.isEmpty()) {
            // With several images, the one taken is the first in the HashMap's iteration order,
            // which the map does not fix.
            setResult(RESULT_OK, new Intent().putExtra("regImg", base64ImageMap.values().iterator().next()));
        } else {
            CommonToast.getInstance(message).show();
        }
        // The screen finishes on failure too; the caller then gets no RESULT_OK.
        finish();
    }
}
