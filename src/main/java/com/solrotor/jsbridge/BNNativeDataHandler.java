/*
 * Handles "refreshNativeData" calls nested inside business params. For "badge", the module name
 * decides whether the message center unread count or the promotion wallet badge is refreshed. For
 * "topMessage", an update is broadcast over EventBus. Any other function, and any unknown
 * non-empty module, shows the unhandled alert. The handler is completed once at the end with no
 * value, including when params are null.
 */
package com.solrotor.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.local.bridge.NativeDataJSModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.MapUtils;

import wendu.dsbridge.CompletionHandler;

public class BNNativeDataHandler {

    public static void handle(Context context, Object params, CompletionHandler<String> handler){
        if(params != null){
            NativeDataJSModel data = JsonUtils.parseJson(NativeDataJSModel.class, new Gson().toJson(params));
            switch (data.function){
                case "badge":
                    // An empty module does nothing and shows no alert.
                    if(!TextUtils.isEmpty(data.params.module)){
                        switch (data.params.module){
                            case "messageCenter":
                                BNMessageCount.getUnreadMessage();
                                break;
                            case "promotionWallet":
                                PostMessageHandler.updatePromowalletBadge();
                                break;
                            default:
                                UnHandleAlertView.showView(context);
                                break;

                        }
                    }
                    break;
                // isChecked is the opposite of canLoadTopMessage, so when the top message cannot
                // load, it is sent as checked = true.
                case "topMessage":
                    // HomeFragment reads a map with "isChecked": the shared checked state is sent again.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_TOP_MESSAGE, MapUtils.mapOf("isChecked", !BNTopMessageHandler.canLoadTopMessage())));
                    break;
                default:
                    UnHandleAlertView.showView(context);
            }
        }
        handler.complete();
    }
}
