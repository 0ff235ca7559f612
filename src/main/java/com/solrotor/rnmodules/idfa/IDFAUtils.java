package com.solrotor.rnmodules.idfa;

import com.solrotor.MainApplication;
import com.solrotor.utils.GooglePlayUtils;

/**
 * Reads the Google advertising id off the main thread; "" when there is none.
 */
public class IDFAUtils {

    public interface CallBack {
        void onFinish(String id);
    }

    public static void get(final CallBack callBack) {
        GooglePlayUtils.getAdId(MainApplication.context, new GooglePlayUtils.IAdIdListener() {
            @Override
            public void onCallBack(String adId) {
                callBack.onFinish(adId);
            }
        });
    }
}
