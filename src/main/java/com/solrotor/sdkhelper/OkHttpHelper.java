/*
 * Wraps one OkHttp client behind asynchronous GET, POST, PUT, DELETE and file-download helpers.
 * The client pins certificates for the account API host and can redirect a fixed set of hosts
 * through an interceptor. Each helper builds a request, hands the Call to the listener through
 * onReuqest, then enqueues it and reports later through onResult from OkHttp's callback thread.
 * POST, PUT and DELETE serialize the params map to JSON with Gson, while GET turns it into a query
 * string. Network failures go through reportFailure, which picks a negative code; responses go
 * through deliverResponse, and downloads stream to a file with progress callbacks.
 */
package com.solrotor.sdkhelper;

import com.google.gson.Gson;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.JsonUtils;

public class OkHttpHelper {
    /**
     * Shared by every helper on this instance, so the timeouts, the pinning and the host rewrite
     * apply to all of their calls.
     */
    public final OkHttpClient client;
    /**
     * Set lazily by getInstance; the constructor is public, so other instances, each with its own
     * client, can still be created.
     */
    public static OkHttpHelper instance;
    public final String TAG = OkHttpHelper.class.getSimpleName();
    /**
     * Static, so it is shared across instances; reportFailure sets it to true when a pinning
     * failure hits the account API host.
     */
    public static boolean isSSLError;


    public OkHttpHelper() {
        // All pins are listed for one host: OkHttp accepts a connection when any certificate in
        // the chain matches any listed pin, and otherwise fails the call with
        // SSLPeerUnverifiedException.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("account-api.example","sha256/aDroLLRO3caf70akgiVmpqd7AFKI/zGQKLoFVJTNaNU=")
                .add("account-api.example","sha256/RQeZkB42znUfsDIIFWIRiYEcKl7nHwNFwWCrnMMJbVc=")
                .add("account-api.example","sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .add("account-api.example","sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=")
                .add("account-api.example","sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc=")
                .add("account-api.example","sha256/oC+voZLIy4HLE0FVT5wFtxzKKokLDRKY1oNkfJYe+98=")
                .add("account-api.example","sha256/ape1HIIZ6T5d7GS61YBs3rD4NVvkfnVwELcCRW4Bqv0=")
                .build();

        // Connect, write and read each get a separate 20 second limit; a phase that stalls past it
        // fails the call through onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20,TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .addInterceptor(chain -> {
                    // The one host setting: with the system property app.api.base (for example
                    // "http://127.0.0.1:8089") set, the API, config and web bridge hosts go there.
                    HttpUrl base = HttpUrl.parse(System.getProperty("app.api.base", ""));
                    // HttpUrl.parse returns null when the property is unset or not a valid URL,
                    // and the request then passes through untouched.
                    HttpUrl url = chain.request().url();
                    // Only the four listed hosts are redirected; any other host goes out as
                    // requested.
                    if (base == null || !Arrays.asList("account-api.example", "config-storage.example", "api.example", "storage.example").contains(url.host())) {
                        return chain.proceed(chain.request());
                    }
                    // Only scheme, host and port are replaced, so path, query, method, body and
                    // headers carry over; a request for path /v1/x keeps /v1/x on the new base.
                    return chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build());
                })
                .build();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two clients.
     */
    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    // Certificate pinning failures against the API host report -1002, all other failures -1001.
    public static void reportFailure(OkHttpHelper helper, Call call, IOException e,IRequestListener requestListener){
        // With no listener this does nothing at all: no callback, no event and no flag change. The
        // helper argument is not read.
        if(requestListener != null) {
            String domain = "";
            if(call != null){
                // The full URL string is compared below rather than the host alone, so the -1002
                // path needs the URL to start with the https scheme and that host.
                domain = call.request().url().toString();
            }
            if(e instanceof SSLPeerUnverifiedException && domain.startsWith("https://account-api.example")){
                isSSLError = true;
                requestListener.onResult(false,call,-1002,e.getMessage());
                // The tracker event records the URL and the exception's simple class name under
                // the keys url and Exception.
                HashMap<String,Object> params = new HashMap<>();
                params.put("url",domain);
                params.put("Exception",e.getClass().getSimpleName());
                ApplicationInsightsEventTracker.trackBackgroundEvent("SSL error",params);
            }else{
                requestListener.onResult(false,call,-1001,e.getMessage());
            }
        }
    }

    public void downloadFile(String url, File file,IDownloadListener downloadListener){
        // A null or empty URL returns before any callback, so the listener never hears of the
        // download.
        if(url == null){
            return;
        }
        if(url.isEmpty()){
            return;
        }
        Request request = new Request.Builder()
                .url(url).build();
        Call call = client.newCall(request);
        if(downloadListener != null){
            // The listener receives the Call before it is enqueued, so it can hold on to it for
            // cancellation.
            downloadListener.onReuqest(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The target file is deleted before the failure is reported, which removes a
                // partial or older file at that path.
                call.cancel();
                file.delete();
                reportFailure(OkHttpHelper.this,call,e,downloadListener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                boolean failed = false;
                try {
                    // contentLength is -1 when the server sends no length, so onProgress can
                    // report a total of -1 next to a growing sum; for example, three full
                    // 2048-byte reads give a sum of 6144.
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        if (downloadListener != null) {
                            // Called after every chunk on OkHttp's callback thread, not on the
                            // thread that started the download.
                            downloadListener.onProgress(total,sum);
                        }
                    }
                    fos.flush();
                } catch(IOException e){
                    // The flag stops the finally block from sending a second onResult after this
                    // one.
                    failed = true;
                    e.printStackTrace();
                    file.delete();
                    if(downloadListener != null){
                        downloadListener.onResult(false,call,response.code(),e.getMessage());
                    }
                } finally {
                    try {
                        // The closes sit inside their own try, so a close failure also deletes the
                        // file and reports the HTTP status message.
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                        // Success depends on status 200 and a complete transfer. The body is streamed to the file
                        // whatever the status, so any other code, including other 2xx, deletes the
                        // file and reports the status message.
                        if (!failed && response.code() == 200){
                            if (downloadListener != null) {
                                downloadListener.onResult(true,call,response.code(),file.getAbsolutePath());
                            }
                        }else if (!failed){
                            if (downloadListener != null) {
                                downloadListener.onResult(false,call,response.code(),response.message());
                            }
                            file.delete();
                        }
                    } catch (IOException e) {
                        file.delete();
                        if (downloadListener != null) {
                            downloadListener.onResult(false,call,response.code(),response.message());
                        }
                    }
                }
            }
        });
    }

    public void post(String url, Map<String,Object> params, Map<String,String> headers, IRequestListener requestListener) {
        // A null or empty URL skips the request with no callback; a null params map serializes to
        // the JSON text null.
        if (url != null && !url.isEmpty()) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            // The User-Agent is set to a fixed app string. Caller headers are added afterwards
            // with addHeader, so a User-Agent key in the map adds a second value instead of
            // replacing this one.
            Request.Builder builder = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","AccountApp;Android AppVersion/9.6.6")
                    .url(url).post(body);
            if(headers != null && !headers.isEmpty()){
                for(String key : headers.keySet()){
                    builder.addHeader(key,headers.get(key));
                }
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            if (requestListener != null) {
                requestListener.onReuqest(call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    reportFailure(OkHttpHelper.this, call, e, requestListener);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Every response, including 4xx and 5xx, goes to deliverResponse and reaches
                    // the listener as a success carrying its status code.
                    deliverResponse(call, response, requestListener);
                }
            });
        }
    }


    /**
     * Follows the same steps as post, with PUT as the method and the JSON params as its body.
     */
    public void put(String url,Map<String,Object> params,Map<String,String> headers, IRequestListener requestListener) {
        if (url != null && !url.isEmpty()) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            Request.Builder builder = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","AccountApp;Android AppVersion/9.6.6")
                    .url(url).put(body);
            if(headers != null && !headers.isEmpty()){
                for(String key : headers.keySet()){
                    builder.addHeader(key,headers.get(key));
                }
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            if (requestListener != null) {
                requestListener.onReuqest(call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    reportFailure(OkHttpHelper.this, call, e, requestListener);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    deliverResponse(call, response, requestListener);
                }
            });
        }
    }

    public void get(String url,Map<String,Object> params, Map<String,String> headers,IRequestListener requestListener) {
        // Builds the query from key and value iterators over the same map, which walk in the same
        // order. Values go through toString and URL encoding, while keys are appended as they are;
        // for a=1 and b="x y" this gives ?a=1&b=x+y, in the map's iteration order.
        if (params != null && !params.isEmpty()) {
            Iterator iterator = params.keySet().iterator();
            Iterator iterator2 = params.values().iterator();
            StringBuilder builder = new StringBuilder("?");
            // The ampersand is skipped only after the last pair, so the query has no trailing
            // separator.
            for(int i = 0; i < params.size();i++){
                String tmp = null;
                try {
                    tmp = URLEncoder.encode(iterator2.next().toString(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    tmp = null;
                }
                builder.append(iterator.next() + "=" + tmp);
                if(i != params.size()-1){
                    builder.append("&");
                }
            }
            url  = JsonUtils.builderOf(url).append(builder.toString()).toString();
        }
        // The URL check comes after the query is built, and a null or empty URL skips the request
        // with no callback, as in the other verbs.
        if (url != null && !url.isEmpty()) {
            Request.Builder builder = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","AccountApp;Android AppVersion/9.6.6")
                    .url(url).get();
            if(headers != null && !headers.isEmpty()){
                for(String key : headers.keySet()){
                    builder.addHeader(key,headers.get(key));
                }
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            if (requestListener != null) {
                requestListener.onReuqest(call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    reportFailure(OkHttpHelper.this, call, e, requestListener);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    deliverResponse(call, response, requestListener);
                }
            });
        }
    }

    /**
     * Sends DELETE with a JSON body built from params, in the same way as post.
     */
    public void delete(String url,Map<String,Object> params,Map<String,String> headers, IRequestListener requestListener) {
        if (url != null && !url.isEmpty()) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            Request.Builder builder = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent","AccountApp;Android AppVersion/9.6.6")
                    .url(url).delete(body);
            if(headers != null && !headers.isEmpty()){
                for(String key : headers.keySet()){
                    builder.addHeader(key,headers.get(key));
                }
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            if (requestListener != null) {
                requestListener.onReuqest(call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    reportFailure(OkHttpHelper.this, call, e, requestListener);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    deliverResponse(call, response, requestListener);
                }
            });
        }
    }

    /**
     * Shared by post, put, get and delete. It reads the whole body into a string and passes it to
     * onResult with isSuccess true and the HTTP status, so callers must tell errors apart by the
     * code.
     */
    private void deliverResponse(Call call, Response response, IRequestListener requestListener) {
        if (requestListener == null) {
            // With no listener the body is never read, so closing the response here releases its
            // connection.
            response.close();
            return;
        }
        String outputStr;
        try {
            outputStr = response.body().string();
        } catch (IOException e) {
            // A failure while reading the body is reported like a network failure, with -1002 or
            // -1001, instead of as a result.
            reportFailure(this, call, e, requestListener);
            return;
        }
        requestListener.onResult(true,call,response.code(),outputStr);
    }

    /**
     * onReuqest runs on the caller's thread before the call is enqueued. onResult carries either
     * an HTTP status or a negative failure code from reportFailure.
     */
    public interface IRequestListener{
        void onReuqest(Call call);
        void onResult(boolean isSuccess, Call call, int code, String outputStr) ;
    }

    /**
     * Adds progress reporting for downloads; on success, onResult carries the file's absolute path
     * in place of a response body.
     */
    public interface IDownloadListener extends IRequestListener{
        void onProgress(long total, long sum);
    }
}
