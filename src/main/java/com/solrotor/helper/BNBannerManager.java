/*
 * Fetches the home popup, event and smart-TV-swap banners in parallel, merges them into a
 * priority-ordered queue in the shared static homeBanners list, and hands them out one at a time
 * over EventBus. getHomeBanner uses bannerCached and cachedPps to decide whether to fetch again,
 * refills the queue on the main thread and posts the first banner. Each later showNextPopupBanner
 * call posts the head of the queue and removes it. resetBannerCacheData clears cachedPps, so the
 * next getHomeBanner fetches again unless BNUser.isNeverLogin() is true.
 */
package com.solrotor.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.BannerModel;
import com.solrotor.models.response.EventBannerModel;
import com.solrotor.models.response.HomePopupBannerModel;
import com.solrotor.models.response.SmartTvSwapBannerModel;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BNBannerManager {
    /**
     * Banners waiting to be shown, head first. It is a raw list holding BannerModel subclasses,
     * and both the getHomeBanner subscriber and showNextPopupBanner change it.
     */
    public static final ArrayList homeBanners = new ArrayList();
    /**
     * Set only after a fetch returns at least one banner; an empty result leaves it as it was.
     */
    public static boolean bannerCached = false;
    /**
     * The pps value saved when the banners were cached, later compared with the store's current
     * pps.
     */
    public static String cachedPps = "";

    @SuppressLint("CheckResult")
    public static void getHomeBanner(){
        // Example: not cached fetches; cached and never logged in skips; cached with saved pps "A"
        // fetches only if the store now holds something other than "A"; cached with an empty saved
        // pps fetches.
        boolean shouldGetBanner = true;

        if(bannerCached){
            if(BNUser.isNeverLogin()){
                shouldGetBanner = false;
            }else {
                if (!TextUtils.isEmpty(cachedPps)) {
                    String nowPps = StoreManager.getInstance().getState().pps;
                    shouldGetBanner = !cachedPps.equals(nowPps);
                }
            }
        }

        if(!shouldGetBanner){
            return;
        }

        // Drops banners still queued from the previous fetch before the new requests start.
        if (homeBanners != null && homeBanners.size() > 0) {
            homeBanners.clear();
        }

        // Each source turns a callback request into an Observable that emits one string and then
        // completes: the response data re-serialized as JSON, or "" when the response or its data
        // is missing. zip therefore receives exactly one item from each source once its callback
        // runs.
        Observable<String> popupObserver = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The current notification setting is sent with the popup request.
                boolean isNotificationEnabled = AppUtils.isNotificationEnabled(MainApplication.context);

                ApiInterface.getHomePopupBanner(MainApplication.context, isNotificationEnabled, new BNRequestor.IRequestListener() {
                    @Override
                    public void onCallBack(BNResponse response) {

                        if (response != null && response.getData() != null) {
                            emitter.onNext(new Gson().toJson(response.getData()));
                        } else {
                            emitter.onNext("");
                        }
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());


        Observable<String> eventObserver = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                ApiInterface.getEventBanner(MainApplication.context, new BNRequestor.IRequestListener() {
                    @Override
                    public void onCallBack(BNResponse response) {
                        if (response != null && response.getData() != null) {
                            emitter.onNext(new Gson().toJson(response.getData()));
                        } else {
                            emitter.onNext("");
                        }
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

        // Same pattern as the two sources above, but the response data here is later parsed as a
        // single object rather than an array.
        Observable<String> smartTvSwap = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                ApiInterface.getSmartTvSwapBanner(MainApplication.context, new BNRequestor.IRequestListener() {
                    @Override
                    public void onCallBack(BNResponse response) {
                        if (response != null && response.getData() != null) {
                            emitter.onNext(new Gson().toJson(response.getData()));
                        } else {
                            emitter.onNext("");
                        }
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

        // zip waits until all three sources have emitted and then combines their strings; an empty
        // string means that source adds nothing.
        Observable.zip(popupObserver, eventObserver, smartTvSwap, new Function3<String, String, String, ArrayList<BannerModel>>() {
            @Override
            public ArrayList<BannerModel> apply(String popups, String events,String smartTvSwap) {
                ArrayList<BannerModel> resultList = new ArrayList<>();

                BannerModel popuBannerModel = null;
                BannerModel eventRem = null;
                BannerModel aioPlusEventRem = null;
                BannerModel smartTvSwapBannerModel = null;

                // Items are added only after all three sources are parsed, so a parse failure in
                // any one of them produces an empty list.
                try {
                    if (!TextUtils.isEmpty(popups)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        HomePopupBannerModel[] banners = gson.fromJson(popups, HomePopupBannerModel[].class);
                        if (banners != null && banners.length > 0) {
                            // Only the first popup of the array is used.
                            popuBannerModel = banners[0];
                        }
                    }

                    if(!TextUtils.isEmpty(events)){
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        EventBannerModel[] eventBanners = gson.fromJson(events,EventBannerModel[].class);
                        if(eventBanners!=null && eventBanners.length>0){
                            // Later entries of the same event type overwrite earlier ones, so the
                            // last match wins; other event types are ignored.
                            for(EventBannerModel model:eventBanners){
                                if(model.getEventType().equals("dp_active_reminder")){
                                    eventRem = model;
                                }else if(model.getEventType().equals("drop_out_event")){
                                    aioPlusEventRem = model;
                                }
                            }
                        }
                    }

                    if(!TextUtils.isEmpty(smartTvSwap)){
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        smartTvSwapBannerModel = gson.fromJson(smartTvSwap,SmartTvSwapBannerModel.class);
                    }

                    //smartTvSwap具有制高点
                    if(smartTvSwapBannerModel!=null){
                        resultList.add(smartTvSwapBannerModel);
                    }

                    // Insertion order is display order: swap first, then the active reminder, then
                    // the drop-out event, then the popup.
                    if(eventRem!=null){
                        resultList.add(eventRem);
                    }

                    if(aioPlusEventRem!=null){
                        resultList.add(aioPlusEventRem);
                    }

                    if(popuBannerModel!=null){
                        resultList.add(popuBannerModel);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                return resultList;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<BannerModel>>() {
                    @Override
                    public void accept(ArrayList<BannerModel> result) {
                        // Cleared again on arrival because the list is shared; anything queued
                        // between the request and this callback is dropped.
                        homeBanners.clear();
                        if (result != null && result.size() > 0) {
                            // The cache is marked only for a non-empty result, so after an empty
                            // response the next call decides as before.
                            cachedPps = BNUser.getPPS();
                            bannerCached = true;
                            for(BannerModel model:result){
                                if(model instanceof HomePopupBannerModel){
                                    homeBanners.add(model);
                                }else if(model instanceof EventBannerModel){
                                    EventBannerModel eventBannerModel = (EventBannerModel)model;
                                    // Reminders are queued only when isShow is true. Drop-out
                                    // events are also queued only when shown, but AIO_PLANEVENT is
                                    // posted for them in both cases.
                                    if (eventBannerModel.getEventType().equals("dp_active_reminder")&&eventBannerModel.isShow()) {
                                        homeBanners.add(eventBannerModel);
                                    }else if(eventBannerModel.getEventType().equals("drop_out_event")){
                                        if(eventBannerModel.isShow()) {
                                            homeBanners.add(eventBannerModel);
                                        }
                                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.AIO_PLANEVENT,eventBannerModel));
                                    }
                                }else if(model instanceof SmartTvSwapBannerModel){
                                    homeBanners.add(model);
                                }
                            }
                            // Posts the first queued banner; the rest wait for later
                            // showNextPopupBanner calls. If every item was filtered out, nothing
                            // is posted.
                            showNextPopupBanner();
                        }
                    }
                });

    }

    /**
     * Maps the head's type to a message: popup to HOME_POPUP, reminder to EVENT_POPUP, drop-out to
     * AIO_POPUP, swap to SWAPTV_POPUP. An event of any other type posts nothing but is still
     * removed, so the queue moves on. An empty queue does nothing.
     */
    public static void showNextPopupBanner() {
        if(homeBanners.size()<=0){
            return;
        }
        BannerModel nextToShow = (BannerModel)homeBanners.get(0);

        if(nextToShow instanceof HomePopupBannerModel){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.HOME_POPUP,(HomePopupBannerModel)nextToShow));
        }else if(nextToShow instanceof EventBannerModel){
            EventBannerModel eventBannerModel = (EventBannerModel)nextToShow;
            if(eventBannerModel.getEventType().equals("dp_active_reminder")){
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.EVENT_POPUP,eventBannerModel));
            }else if(eventBannerModel.getEventType().equals("drop_out_event")){
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.AIO_POPUP,eventBannerModel));
            }
        }else if(nextToShow instanceof SmartTvSwapBannerModel){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.SWAPTV_POPUP,(SmartTvSwapBannerModel)nextToShow));
        }

        // Removes the first matching element, which is the head just taken, so each call consumes
        // one entry.
        homeBanners.remove(nextToShow);
    }

    /**
     * Clears only cachedPps and leaves bannerCached as it is.
     */
    public static void resetBannerCacheData(){
        cachedPps = "";
    }
}
