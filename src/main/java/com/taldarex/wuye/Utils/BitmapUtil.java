package com.taldarex.wuye.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

/**
 * Turns a view into a bitmap and saves bitmaps to the gallery.
 */
public class BitmapUtil {

    /** Draws the view as it is laid out now, on a white background. */
    public static Bitmap getBitmapByView(View view) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the bitmap to the gallery and returns its Uri string, or null. */
    public static String saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "QR_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
