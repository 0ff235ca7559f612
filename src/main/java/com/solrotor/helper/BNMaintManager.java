package com.solrotor.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.solrotor.BuildConfig;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.MaintModel;
import com.solrotor.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the maintenance schedule (BuildConfig.MAINT_CONFIG) at start and every 5 minutes, and
 * answers whether the app, a page or an API is under maintenance now. Only events for platform
 * "app" count. MAINT is posted when a global maintenance begins.
 */
public class BNMaintManager {
    public static BNMaintManager instance;
    private volatile MaintModel data;
    private boolean globalMaint = false;
    private boolean started = false;

    public static synchronized BNMaintManager getInstance() {
        if (instance == null) {
            instance = new BNMaintManager();
        }
        return instance;
    }

    public void init() {
        requestConfig();
        if (started) {
            return;
        }
        started = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestConfig();
                handler.postDelayed(this, 1000 * 60 * 5);
            }
        }, 1000 * 60 * 5);
    }

    public boolean isGlobalMaint() {
        return isMaint("global", null);
    }

    public boolean isMaintPage(String screenName) {
        return isMaint("page", screenName);
    }

    public boolean isMaintApi(String url) {
        return isMaint("api", url);
    }

    private void requestConfig() {
        ApiInterface.getAzureJsonConfig(BuildConfig.MAINT_CONFIG, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                if (response.getStatus() != 200) {
                    return;
                }
                try {
                    data = new GsonBuilder().serializeNulls().create().fromJson(response.getJsonString(), MaintModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                boolean wasGlobalMaint = globalMaint;
                globalMaint = isGlobalMaint();
                if (globalMaint && !wasGlobalMaint) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.MAINT, null));
                }
            }
        });
    }

    /**
     * A running event of that type for the app; for a page its trigger list holds the name, for an
     * API the url contains one of its triggers.
     */
    private boolean isMaint(String eventType, String target) {
        MaintModel model = data;
        if (model == null || model.getEvents() == null) {
            return false;
        }
        for (MaintModel.MaintEvent event : model.getEvents()) {
            if (!eventType.equals(event.getEventType()) || !"app".equals(event.getPlatform()) || !isRunning(event)) {
                continue;
            }
            if (target == null) {
                return true;
            }
            if (event.getTrigger() == null) {
                continue;
            }
            for (String trigger : event.getTrigger()) {
                if (eventType.equals("page") ? target.equals(trigger) : (!TextUtils.isEmpty(trigger) && target.contains(trigger))) {
                    return true;
                }
            }
        }
        return false;
    }

    // Started and not yet ended; a missing or unreadable time leaves that side open
    private boolean isRunning(MaintModel.MaintEvent event) {
        long now = System.currentTimeMillis();
        String start = TextUtils.isEmpty(event.getStartTime()) ? "" : TimeUtils.dateToStamp(event.getStartTime());
        String end = TextUtils.isEmpty(event.getEndTime()) ? "" : TimeUtils.dateToStamp(event.getEndTime());
        return (start.isEmpty() || now >= Long.parseLong(start)) && (end.isEmpty() || now < Long.parseLong(end));
    }
}
