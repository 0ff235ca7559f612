/*
 * Sends a built request asynchronously and hands one response back to a listener on the Android
 * main thread. sendRequest wraps the work in an RxJava Observable subscribed on the io scheduler:
 * it logs the request to the event tracker, optionally detours through a queue page, and
 * dispatchRequest picks the HTTP verb for OkHttpHelper. The helper callback turns each outcome
 * into a BNResponse, tracks errors, and emits it before completing. Everything sent to the tracker
 * goes through trackingCopy, which strips the Authorization header and the password.
 */
package com.solrotor.api.networker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import unnamed.MapUtils;

public class BNRequestor {

    /**
     * The Disposable from subscribe is discarded, so the caller gets no handle to cancel a request
     * in flight.
     */
    @SuppressLint("CheckResult")
    public static void sendRequest(Context context, BNRequest request, final IRequestListener listener) {
        Observable.create(new ObservableOnSubscribe<BNResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BNResponse> emiiter) {
                OkHttpHelper.IRequestListener helperListener = new OkHttpHelper.IRequestListener() {
                    @Override
                    public void onReuqest(Call call) {
                    }

                    @Override
                    public void onResult(boolean success, Call call, int code, String result) {
                        // success comes from OkHttpHelper and can still carry a non-200 status,
                        // which is then tracked as an error after parsing.
                        if (success) {
                            try {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                BNResponse response = gson.fromJson(result, BNResponse.class);
                                // Status is set from the HTTP code after parsing, and the check
                                // below reads that value back.
                                response.setStatus(code);
                                response.setJsonString(result);

                                if (response.getStatus() != 200) {
                                    ApplicationInsightsEventTracker.trackErrorEvent(GsonUtils.convertModelToMap(trackingCopy(request)), GsonUtils.convertModelToMap(response), null);
                                } else {
                                    // A 200 reply whose body code is non-zero is logged as a
                                    // response event rather than an error; code 0 is not logged.
                                    if (response.getCode() != 0) {
                                        ApplicationInsightsEventTracker.trackResponseEvent(GsonUtils.convertModelToMap(trackingCopy(request)), GsonUtils.convertModelToMap(response));
                                    }
                                }

                                emiiter.onNext(response);
                                emiiter.onComplete();
                            } catch (Exception ex) {
                                BNResponse response2 = new BNResponse();
                                response2.setStatus(code);
                                response2.setJsonString(result);
                                response2.setData(null);
                                emiiter.onNext(response2);
                                emiiter.onComplete();
                            }
                        } else {
                            // On transport failure result holds the error text, which is both
                            // tracked under errorMessage and returned as the response message.
                            HashMap errorMap = MapUtils.mapOf("errorMessage", result);
                            ApplicationInsightsEventTracker.trackErrorEvent(GsonUtils.convertModelToMap(trackingCopy(request)), null, errorMap);

                            BNResponse response = new BNResponse();
                            response.setStatus(code);
                            response.setData(null);
                            response.setMessage(result);
                            emiiter.onNext(response);
                            emiiter.onComplete();
                        }
                    }
                };

                // Logged once per call before any queue detour, with Authorization and password
                // removed.
                ApplicationInsightsEventTracker.trackRequestEvent(GsonUtils.convertModelToMap(trackingCopy(request)));

                // The queue page is used only for APIs the config lists as queued, when the
                // context is an Activity and checkQueue is on; the request is then sent only when
                // the page calls onQueue, so if it never does, the listener never fires.
                if (BNConfigProvider.isQueueApi(request.methodName) && context instanceof Activity && request.checkQueue) {
                    NavigationManager.goToQueuePage(context, BNConfigProvider.getQueueApiEventId(), new NavigationManager.onQueueCallBack() {
                        @Override
                        public void onQueue() {
                            dispatchRequest(request, helperListener);
                        }
                    });
                } else {
                    dispatchRequest(request, helperListener);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BNResponse>() {
                    @Override
                    public void accept(BNResponse response) {
                        int code = response.getStatus();
                        String url = request.url;
                        // Only a 401 from the account API host triggers access-token failure
                        // handling, and only with an Activity context; 401s from other hosts just
                        // reach the listener, which is called after this handling.
                        if (context instanceof Activity && url.contains("https://account-api.example") && code == 401) {
                            StoreManager.getInstance().handleAccessTokenFailed((Activity) context);
                        }

                        // A null listener still lets the request run and be tracked.
                        if (listener != null) {
                            listener.onCallBack(response);
                        }
                    }
                });
    }

    // Sends the request through OkHttpHelper according to its HTTP method
    public static void dispatchRequest(BNRequest request, OkHttpHelper.IRequestListener listener) {
        // A null method matches no branch, so nothing is sent, the helper callback never runs and
        // sendRequest's listener is never called.
        if ((request.method == BNRequest.REQUEST_TYPE.POST)) {
            OkHttpHelper.getInstance().post(request.url, request.params, request.header, listener);
        } else if ((request.method == BNRequest.REQUEST_TYPE.GET)) {
            OkHttpHelper.getInstance().get(request.url, request.params, request.header, listener);
        } else if ((request.method == BNRequest.REQUEST_TYPE.PUT)) {
            OkHttpHelper.getInstance().put(request.url, request.params, request.header, listener);
        } else if ((request.method == BNRequest.REQUEST_TYPE.DELETE)) {
            OkHttpHelper.getInstance().delete(request.url, request.params, request.header, listener);
        }
    }

    // Copy of the request for event tracking, without credentials
    private static BNRequest trackingCopy(BNRequest request) {
        BNRequest copy = new BNRequest();
        copy.retryCount = request.retryCount;
        copy.checkQueue = request.checkQueue;
        copy.checkMaint = request.checkMaint;
        copy.ignoreErrorCodes = request.ignoreErrorCodes;
        // The header map is copied before removing Authorization so the live request keeps its
        // token; a null map from skipHeader stays null.
        if (request.header != null) {
            copy.header = new HashMap<String, String>(request.header);
            copy.header.remove("Authorization");
        }
        // params is shared, not copied, so the tracked copy holds the same body map, device fields
        // included.
        copy.params = request.params;
        copy.method = request.method;
        copy.showLoading = request.showLoading;
        copy.showError = request.showError;
        copy.url = request.url;
        copy.methodName = request.methodName;
        copy.responseMapClass = request.responseMapClass;
        // loginUserName is kept but loginPassword is left null in the copy.
        copy.loginUserName = request.loginUserName;
        return copy;
    }

    public interface IRequestListener {
        void onCallBack(BNResponse response);
    }
}
