/*
 * Caches a single launch-screen banner from the server in local storage and decides on each read
 * whether it may still be shown. getLaunchScreen fetches a banner array, keeps only the first
 * element and passes it to saveLaunchScreen; an error, non-zero code or empty array clears the
 * stored banner instead. saveLaunchScreen stamps the save time and current PPS, preloads the
 * mobile image into Glide's caches when the banner has not expired, and stores the model as JSON.
 * getLaunchScreenData drops the banner when its effective flag says expired, when it was saved
 * more than seven days ago, or when it was saved under another PPS. A display duration is also
 * stored, defaulting to 5 seconds.
 */
package com.solrotor.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.response.LaunchScreenBannerModel;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.TimeUtils;

public class BNLaunchScreenManager {

    public static void saveLaunchScreen(LaunchScreenBannerModel data) {
        if (data == null) {
            LocalStoreUtils.getInstance().clearKey("launch_screen_banner");
        } else {
            // Records the save time, not an expiry. getLaunchScreenData measures its seven-day
            // limit from this value.
            data.setFE_expirateTime(System.currentTimeMillis());
            data.setPps(BNUser.getPPS());

            boolean isExpired = isLaunchScreenExpired(data);
            // Expired banners are still written below; only the image preload is skipped, and the
            // read side discards them.
            if (!isExpired) {
                if (!TextUtils.isEmpty(data.getImageMobileUrl())) {
                    RequestOptions requestOptions =
                            new RequestOptions()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(MainApplication.context)
                            .load(data.getImageMobileUrl())
                            .apply(requestOptions)
                            .preload();
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(data);
            LocalStoreUtils.getInstance().putString("launch_screen_banner", json);
        }
    }

    public static boolean isLaunchScreenExpired(LaunchScreenBannerModel data) {
        if (data == null) return true;
        // Flag "2" never expires, and flag "1" expires once endDate has passed. Any other flag
        // counts as expired.
        if (data.getEffectiveFlag().equals("2")) {
            return false;
        } else if (data.getEffectiveFlag().equals("1")) {
            String end = TimeUtils.dateToStamp(data.getEndDate());
            return TimeUtils.isTimeExpire(end);
        } else {
            return true;
        }
    }

    public static void getLaunchScreen(Context context) {
        ApiInterface.getLaunchScreen(context, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                try {
                    if (response.getCode() == 0 && response.getData() != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.getData());
                        LaunchScreenBannerModel[] dataArray = new GsonBuilder()
                                .serializeNulls().create()
                                .fromJson(json, LaunchScreenBannerModel[].class);
                        if (dataArray.length > 0) {
                            saveLaunchScreen(dataArray[0]);
                        } else {
                            saveLaunchScreen(null);
                        }
                    } else {
                        saveLaunchScreen(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    saveLaunchScreen(null);
                }
            }
        });
    }


    public static LaunchScreenBannerModel getLaunchScreenData() {
        try {
            String jsonString = LocalStoreUtils.getInstance().getString("launch_screen_banner", "");
            if (TextUtils.isEmpty(jsonString)) {
                LocalStoreUtils.getInstance().clearKey("launch_screen_banner");
                return null;
            }

            Gson gson = new GsonBuilder()
                    .serializeNulls().create();
            LaunchScreenBannerModel model = gson.fromJson(jsonString, LaunchScreenBannerModel.class);

            String pps = BNUser.getPPS();
            boolean isExpired = isLaunchScreenExpired(model);
            long expirate = model == null ? 0 : model.getFE_expirateTime();
            // 604800000 ms is 7 days (7 × 24 × 3600 × 1000). For example, a banner saved at T and
            // read at T plus 8 days gives a negative sum, so it is dropped.
            boolean isTimeToExpire = (expirate + 604800000 - System.currentTimeMillis() >= 0) ? false : true;

            // Counts as different only when the cached PPS is non-empty and unequal to the current
            // one. A banner saved with an empty PPS is never dropped for this reason.
            boolean isDiffPPS = model == null ? false : (
                    TextUtils.isEmpty(model.getPps()) ? false : model.getPps().equals(pps) ? false : true);

            // 每次使用  判断下1. 是否过期   2. 缓存pps和当前pps是否一致   3. 缓存时间 > 7天 需要清除
            if (isExpired || isTimeToExpire || isDiffPPS) {
                LocalStoreUtils.getInstance().clearKey("launch_screen_banner");
                return null;
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            LocalStoreUtils.getInstance().clearKey("launch_screen_banner");
            return null;
        }
    }


    /**
     * Returns 5 when nothing is stored. setLaunchScreenSeconds clears the key for zero or negative
     * input, so reads fall back to 5 rather than returning a non-positive value.
     */
    public static int getLaunchScreenSeconds() {
        return LocalStoreUtils.getInstance().getInt("launch_screen_seconds", 5);
    }

    public static void setLaunchScreenSeconds(int seconds) {
        if (seconds <= 0) {
            LocalStoreUtils.getInstance().clearKey("launch_screen_seconds");
        } else {
            LocalStoreUtils.getInstance().putInt("launch_screen_seconds", seconds);
        }
    }
}
