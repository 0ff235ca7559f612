/*
 * Keeps the signed-in user's tag string in step with the server and mirrors it into Firebase user
 * properties. syncUserTag runs only when the store is configured and the role is "saveLogin" or
 * "authed". It fetches the tags, turns the response into a UserTagModel and joins its badge names
 * into one comma-separated string. It then saves that string through BNUser, posts an
 * UPDATE_USERTAG_LINK event and calls updateUserTagProperties. That method checks the string
 * against a comma list from remote config and sets each listed property to its own name or to
 * "null".
 */
package com.solrotor.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.UserTagModel;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.FirebaseHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BNUserTag {

    /**
     * Joins the "name" value of each badge map, e.g. [{name:A},{name:B}] gives "A,B". The comma
     * depends only on list position, so [{name:A},{}] gives "A," because A was not the last
     * element.
     */
    public static String joinBadgeNames(UserTagModel userTagModel) {
        List<Map<String, String>> badgeList = userTagModel.getBadges();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < badgeList.size(); i++) {
            Map<String, String> map = badgeList.get(i);
            if (map.containsKey("name")) {
                sb.append(map.get("name"));
                if (i != badgeList.size() - 1)
                    sb.append(",");// add comma if not last element
            }
        }

        return sb.toString();
    }

    /**
     * Does nothing for an empty tag string, before remote config is ready, or when the
     * "usertags_prod" value is empty.
     */
    public static void updateUserTagProperties(String tags) {
        if (TextUtils.isEmpty(tags))
            return;

        if (FirebaseHelper.getInstance().isFRCReady()) {
            String firebaseFRCJson = FirebaseHelper.getInstance().getRemoteConfig("usertags_prod");

            if (!TextUtils.isEmpty(firebaseFRCJson)) {
                String[] propertyKeys = firebaseFRCJson.split("\\,");
                for (String propertyKey : propertyKeys) {
                    // The match is a substring test on the whole string, so key "vip" also matches
                    // tags "vip_gold,student".
                    if (tags.contains(propertyKey)) {
                        FirebaseHelper.getInstance().setUserProperty(propertyKey, propertyKey);
                    } else {
                        FirebaseHelper.getInstance().setUserProperty(propertyKey, "null");
                    }
                }
            }
        }
    }

    public static String getCurrentUserTags() {
        String tags = "";

        BNUser.getCustomerRole();

        // Only these two roles carry tags; any other role gives the empty string.
        if (BNUser.getCustomerRole().equals("saveLogin") || BNUser.getCustomerRole().equals("authed")) {
            tags = BNUser.getUserTags();
        }

        return tags;
    }

    public static void syncUserTag() {
        if (!StoreManager.getInstance().isConfig())
            return;

        BNUser.getCustomerRole();

        if (BNUser.getCustomerRole().equals("saveLogin") || BNUser.getCustomerRole().equals("authed")) {

            ApiInterface.getUserTags(MainApplication.context, new BNRequestor.IRequestListener() {
                @Override
                public void onCallBack(BNResponse response) {
                    // The untyped response data is turned back into JSON and parsed with
                    // null-keeping Gson to get a typed model; any exception is printed and the
                    // remaining steps are skipped.
                    if (response.getData() != null) {
                        try {
                            String json = new Gson().toJson(response.getData());
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            UserTagModel userTagModel = gson.fromJson(json, UserTagModel.class);

                            String tags = joinBadgeNames(userTagModel);
                            BNUser.setUserTags(tags);

                            MessageEvent event = new MessageEvent(MessageEvent.TYPE.UPDATE_USERTAG_LINK, null);
                            EventBus.getDefault().post(event);

                            updateUserTagProperties(tags);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

}
