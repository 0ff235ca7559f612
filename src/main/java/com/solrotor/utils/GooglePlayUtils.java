package com.solrotor.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class GooglePlayUtils {

    /**
     * Reads the advertising id on a new thread and hands it to the listener there; "" when
     * Google Play services can't give one.
     */
    public static void getAdId(final Context context, final IAdIdListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adId = "";
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null && info.getId() != null) {
                        adId = info.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCallBack(adId);
            }
        }).start();
    }

    public interface IAdIdListener {
        void onCallBack(String adId);
    }
}
