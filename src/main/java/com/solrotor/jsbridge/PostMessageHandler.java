/*
 * Static helpers that wrap a request in a HashMap and post it as a MessageEvent on the default
 * EventBus. They return nothing and hold no state, so callers get no confirmation that anything
 * was delivered. Most post the WEB_BRIDGE event type and pass a 'function' key naming the
 * receiving handler, while handleWebDeepLink, updateGameTaskStatus and updatePromowalletBadge post
 * their own event types.
 */
package com.solrotor.jsbridge;

import com.google.gson.Gson;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.rnmodules.storemanager.StoreManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.MapUtils;

public class PostMessageHandler {

    public static void RNSyncMessage(String params) {

        // The payload pairs type 'business' with the target function name; the raw params string
        // is added below and is not parsed here.
        HashMap map = MapUtils.twoEntryMap("type", "business", "function", "SyncMessage.RNSyncMessage");
        map.put("params", params);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE, map));
    }

    public static void handleWebDeepLink(String url, String params) {
        // The deep link carries the page url and params under 'page' and 'params' on WEB_DEEPLINK
        // rather than WEB_BRIDGE.
        HashMap data=MapUtils.twoEntryMap("page",url,"params",params);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_DEEPLINK,data));
    }

    /**
     * 刷新优惠券
     */
    public static void refreshCoupon() {
        HashMap data = MapUtils.singleEntryMap("function", "refreshCoupon");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE, data));
    }

    /**
     * 页面跳转
     */
    public static void selectPage(String page) {

        // The page name is nested one level down under 'data', so the receiver finds it at
        // data.page, not as a top-level key.
        HashMap data = MapUtils.singleEntryMap("page", page);
        HashMap<String,Object> map=new HashMap<>();
        map.put("function","selectPage");
        map.put("data",data);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE,map));
    }

    /**
     * 发送消息到RN
     */
    public static void sendMessage(String message) {
        // The message string is passed through unchanged as 'data' to the Broadcast.receiveMessage
        // function.
        HashMap<String,String> map=
                MapUtils.twoEntryMap("function","Broadcast.receiveMessage","data",message);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE, map));

    }

    /**
     * 同步Native 状态
     */
    public static void syncNativeStore(){
        // Takes a snapshot of the StoreManager state at call time, so later state changes need
        // another call.
        Store store =StoreManager.getInstance().getState();
        HashMap<String,Object> data =MapUtils.singleEntryMap("function","syncNativeStore");
        // The store goes out as a JSON string under 'data', serialized by a new Gson on every
        // call.
        data.put("data",new Gson().toJson(store));

        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE,data));
    }

    /**
     * 更新Native 任务状态
     */
    public static void updateGameTaskStatus(String taskId,String taskType){
        // Carries the same taskType/taskId pair as the H5 variant, but posts it directly as
        // UPDATE_GAME_TASK_STATUS with no function wrapper.
        HashMap data = MapUtils.twoEntryMap("taskType",taskType,"taskId",taskId);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_GAME_TASK_STATUS,data));
    }

    /**
     * h5 任务更新
     */
    public static void updateH5GameTaskStatus(String taskId,String taskType){
        HashMap params = MapUtils.twoEntryMap("taskType",taskType,"taskId",taskId);
        // The task ids are nested as 'params' inside a business call to
        // Gamification.setUpdateTaskCheckingListener.
        HashMap data =MapUtils.twoEntryMap("type","business","function","Gamification.setUpdateTaskCheckingListener");
        data.put("params",params);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE,data));
    }

    /**
     * 更新未兑换数字
     */
    public static void updatePromowalletBadge(){
        // The event carries null data, so subscribers can act on its type alone.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_UNREDEEM_BADGES,null));
    }

    /**
     * 更新消息数字
     */
    public static void updateUnreadMessage(int messageCount){
        // The count is autoboxed to Integer and nested under 'data'; for 3 the payload is function
        // updateNativeData with data {messageCount: 3}.
        HashMap data = new HashMap();
        data.put("messageCount",messageCount);
        HashMap map=new HashMap();
        map.put("function","updateNativeData");
        map.put("data",data);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.WEB_BRIDGE,map));
    }

}
