/*
 * Queues telemetry events in memory and in a JSON file, and posts them to an ingestion endpoint.
 * trackEvent wraps each event in an envelope, appends it to the shared list that getLog loads once
 * from the file, rewrites the file, and starts flush once twenty or more are waiting. flush posts
 * a copy of the whole list and removes those entries and rewrites the file only on a successful
 * response. Every access to the list runs under the class lock.
 */
package com.solrotor.rnmodules.applicationinsight;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.utils.FileUtils;
import com.solrotor.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's client for Application Insights. Each event becomes an envelope of the ingestion
 * API, kept in a local log file until a batch of them has been posted to the ingestion endpoint
 * of R.string.ApplicationInsightsConnectString_Android. What fails to send stays in the log.
 */
public class ApplicationInsightsAPI {
    private static final String LOG_FILE = "application-insights-log.json";
    private static final int BATCH_SIZE = 20;
    /**
     * Cap on queued events: when trackEvent adds the 501st, the oldest is removed so 500 remain.
     */
    private static final int MAX_KEPT = 500;
    private static List<Map<String, Object>> pending;
    /**
     * True while a post is in flight; flush returns early then, so at most one request is
     * outstanding and the same events are not sent twice at once.
     */
    private static boolean sending = false;

    public static synchronized void trackEvent(String name, Map<String, String> properties) {
        Map<String, Object> baseData = new HashMap<>();
        baseData.put("ver", 2);
        baseData.put("name", name);
        baseData.put("properties", properties);
        Map<String, Object> data = new HashMap<>();
        data.put("baseType", "EventData");
        data.put("baseData", baseData);
        Map<String, Object> envelope = new HashMap<>();
        envelope.put("name", "Microsoft.ApplicationInsights.Event");
        envelope.put("time", TimeUtils.currentTimeStampDate());
        envelope.put("iKey", getSetting("InstrumentationKey"));
        envelope.put("data", data);

        List<Map<String, Object>> log = getLog();
        log.add(envelope);
        if (log.size() > MAX_KEPT) {
            log.remove(0);
        }
        FileUtils.writeFileData(LOG_FILE, new Gson().toJson(log));
        // Once 20 or more events are waiting, each new event attempts a flush; if a post is
        // already running that attempt does nothing and the next event tries again.
        if (log.size() >= BATCH_SIZE) {
            flush();
        }
    }

    // Posts what the log holds, one batch at a time
    public static synchronized void flush() {
        String endpoint = getSetting("IngestionEndpoint");
        // A copy, so events added while the request is in flight are not in this batch and stay in
        // the log after removeAll.
        final List<Map<String, Object>> batch = new ArrayList<>(getLog());
        if (sending || batch.isEmpty() || TextUtils.isEmpty(endpoint)) {
            return;
        }
        sending = true;
        Request request = new Request.Builder()
                .url(endpoint.endsWith("/") ? endpoint + "v2/track" : endpoint + "/v2/track")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(batch)))
                .build();
        OkHttpHelper.getInstance().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (ApplicationInsightsAPI.class) {
                    sending = false;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                synchronized (ApplicationInsightsAPI.class) {
                    sending = false;
                    // On a failed status or onFailure the entries stay queued for a later flush;
                    // removeAll matches equal maps, so only the posted envelopes are dropped.
                    if (response.isSuccessful()) {
                        getLog().removeAll(batch);
                        FileUtils.writeFileData(LOG_FILE, new Gson().toJson(getLog()));
                    }
                }
                response.close();
            }
        });
    }

    // The kept log, read from its file on first use
    private static List<Map<String, Object>> getLog() {
        if (pending == null) {
            List<Map<String, Object>> saved = null;
            try {
                saved = new Gson().fromJson(FileUtils.readFileData(LOG_FILE), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or unparsable file yields an empty list, so callers never get null.
            pending = saved == null ? new ArrayList<Map<String, Object>>() : saved;
        }
        return pending;
    }

    // A "Key=Value" part of the connection string, or "" when there is none
    private static String getSetting(String key) {
        if (MainApplication.context == null) {
            return "";
        }
        for (String part : MainApplication.context.getString(R.string.ApplicationInsightsConnectString_Android).split(";")) {
            if (part.startsWith(key + "=")) {
                // Cuts the key and its equals sign: for the part "IngestionEndpoint=X" and key
                // "IngestionEndpoint" this returns X, trimmed. The match is case-sensitive and the
                // first matching part wins.
                return part.substring(key.length() + 1).trim();
            }
        }
        return "";
    }
}
