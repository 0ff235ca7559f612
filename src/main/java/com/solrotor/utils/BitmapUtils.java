package com.solrotor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    /**
     * Downloads and decodes an image on the calling thread (which must not be the main thread).
     * The callback gets null when the download fails or the body is not an image.
     */
    public static void getBitMapFromUrl(String url, onBitmapCallBack callBack) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream input = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callBack.onBitmap(bitmap);
    }

    public interface onBitmapCallBack {
        void onBitmap(Bitmap bitmap);
    }
}
