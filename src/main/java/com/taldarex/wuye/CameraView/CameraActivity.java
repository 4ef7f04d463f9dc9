/*
 * Each click ends the screen. The take-photo button saves and reports success or failure, and any
 * other click cancels. savePhoto creates missing parent folders and writes the bitmap at the
 * requested quality. Its finally block recycles the bitmap and closes the stream.
 */
package com.taldarex.wuye.CameraView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo screen started by Utils.takePhoto. "拍照" writes a JPEG to the "phone_filepath" extra,
 * compressed with the "quality" extra (default 100), and returns RESULT_OK; back or "取消"
 * returns RESULT_CANCELED. No camera can be had here, so the photo is a plain grey picture.
 */
public class CameraActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private String mFilePath;
    private int mQuality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // A null path makes savePhoto fail, so the caller gets RESULT_CANCELED.
        mFilePath = getIntent().getStringExtra("phone_filepath");
        mQuality = getIntent().getIntExtra("quality", 100);
        findViewById(R.id.camera_take_photo).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_take_photo) {
            if (savePhoto()) {
                // The starting intent is sent back as result data, so the caller gets its own
                // extras back, including the path it asked for.
                setResult(RESULT_OK, getIntent());
            } else {
                CommonToast.getInstance("拍照失败").show();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean savePhoto() {
        if (mFilePath == null) {
            return false;
        }
        File file = new File(mFilePath);
        File dir = file.getParentFile();
        // The mkdirs result is not checked. If the folder cannot be made, opening the stream
        // throws, and savePhoto returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails, and the caller sees that as a failed
            // photo. Bitmap.compress takes quality in the range 0 to 100.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every outcome once the bitmap exists, and frees its pixel memory before the
            // stream is closed.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
