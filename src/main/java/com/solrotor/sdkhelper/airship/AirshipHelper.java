package com.solrotor.sdkhelper.airship;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.bean.AirshipCustomTags;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.helper.BNConfigProvider.AzureConfigModel;
import com.solrotor.helper.BNURL;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.LocalStoreUtils;
import com.urbanairship.UAirship;
import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.automation.InAppAutomation;
import com.urbanairship.util.UAStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class AirshipHelper {

    /**
     * LocalStoreUtils key under which the JSON array of per-event click counts is stored.
     */
    public static final String AIRSHIP_CLICK_EVENT_KEY = "airship_click_count_store";
    /**
     * Public and mutable; while false, setAutomationPause ignores every call.
     */
    public static boolean CAN_SET_AUTO_SHOW = true;

    public static void handleDeepLink(final Context context, final String result) {
        if (!BNAutopilot.isReady) return;

        // Replaces whatever deep-link listener was set before, including the one from
        // handleServiceDeepLink.
        UAirship.shared().setDeepLinkListener(
                new DeepLinkListener() {
                    @Override
                    public boolean onDeepLink(@NonNull String deepLink) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        // With SINGLE_TOP, an existing MainActivity on the back stack receives the
                        // intent through onNewIntent instead of a new instance being created.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mainIntent.putExtra("extra_deeplink", getDeepLink(deepLink));
                        context.startActivity(mainIntent);
                        return true;
                    }
                }
        );
    }

    public static void handleServiceDeepLink() {
        if (!BNAutopilot.isReady) return;

        // Starts the activity from the application context, which is why the intent below needs
        // FLAG_ACTIVITY_NEW_TASK.
        UAirship.shared().setDeepLinkListener(
                new DeepLinkListener() {
                    @Override
                    public boolean onDeepLink(@NonNull String deepLink) {
                        // SplashActivity is started with the link as its intent data.
                        UAirship.getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getDeepLink(deepLink)), UAirship.getApplicationContext(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    }
                }
        );
    }

    /**
     * result must be non-null. An http or https link is URL-encoded into the url parameter, a link
     * starting with @ is split by BNURL into a page name plus parameters, and anything else maps
     * to the bare directView link.
     */
    private static String getDeepLink(String result) {
        if(result.startsWith("https://") || result.startsWith("http://")) {
            return "myhkbn://directView?url=" +
                    BNURL.getURLEncoderString(result);
        } else if(result.startsWith("@")) {
            return "myhkbn://directView?page=" +
                    BNURL.getUrlPageName(result) +
                    BNURL.getParams(result);
        } else {
            return "myhkbn://directView";
        }
    }

    public static void setNamedUser(String namedUser) {
        if (!BNAutopilot.isReady) return;

        if (namedUser != null)
            namedUser = namedUser.trim();
        // Null, empty or whitespace-only ids are passed to the SDK as null; other ids are sent
        // trimmed.
        UAirship.shared().getNamedUser().setId(UAStringUtil.isEmpty(namedUser) ? null : namedUser);
    }

    public static void addTag(String newTag) {
        if (!BNAutopilot.isReady) return;
        if (newTag != null) {
            UAirship.shared()
                    .getChannel()
                    .editTags()
                    .addTag(newTag)
                    .apply();
        }
    }

    public static void removeTag(String tag) {
        if (!BNAutopilot.isReady) return;
        if (tag != null) {
            UAirship.shared()
                    .getChannel()
                    .editTags()
                    .removeTag(tag)
                    .apply();
        }
    }

    public static void addCustomEvent(String eventName) {
        if (!BNAutopilot.isReady) return;
        // Every custom event is tracked with value 1 and then counted against the click-list
        // rules.
        CustomEvent.newBuilder(eventName)
                .setEventValue(1)
                .build()
                .track();

        addTagByClickCounts(eventName);
    }

    public static void setLanguage(String language) {
        if (!BNAutopilot.isReady) return;

        // The tag choice comes from I18Utils.isChinese(); the language argument is not read. The
        // other language tag is removed before the new one is added.
        if (I18Utils.isChinese()) {

            AirshipHelper.removeTag(AirshipCustomTags.Language_EN.getTagName());
            AirshipHelper.addTag(AirshipCustomTags.Language_ZH.getTagName());

        } else {
            AirshipHelper.removeTag(AirshipCustomTags.Language_ZH.getTagName());
            AirshipHelper.addTag(AirshipCustomTags.Language_EN.getTagName());
        }
    }

    public static void setAutomationPause(boolean isPause) {
        if (!BNAutopilot.isReady) return;
        if (!CAN_SET_AUTO_SHOW)
            return;
        // Pauses or resumes in-app automation messages as a whole.
        InAppAutomation.shared().setPaused(isPause);
    }


    private static Set<String> getTags() {
        return UAirship.shared().getChannel().getTags();
    }

    private static boolean isExistingTag(String targetTag) {
        return getTags().contains(targetTag);
    }

    private static boolean includeEventName(AzureConfigModel.AirshipClickListBean clickBean, String eventName) {
        // Uses exact, case-sensitive string equality between the config event name and the given
        // name.
        return clickBean.getEvent_name().equals(eventName);
    }


    /**
     * Add tag by event name when following the config rule.
     *
     * @param eventName custom event which should be matched the value inside lookup list of azure config
     */
    private static void addTagByClickCounts(String eventName) {
        // Only the first entry that matches the event name and whose tag is not yet on the channel
        // is counted, so clicks stop counting toward a tag the channel already carries.
        if (BNConfigProvider.getAirshipClickList() != null && !BNConfigProvider.getAirshipClickList().isEmpty()) {
            for (AzureConfigModel.AirshipClickListBean clickBean : BNConfigProvider.getAirshipClickList()) {
                if (includeEventName(clickBean, eventName) && !isExistingTag(clickBean.getTag())) {
                    countClickEvent(clickBean);
                    break;
                }
            }
        }
    }


    /**
     * @param clickBean The object of Azure AirshipClickList inside AzureConfigModel
     */
    private static void countClickEvent(AzureConfigModel.AirshipClickListBean clickBean) {

        // null when nothing has been stored; Gson returns null for null input, and that case is
        // handled below.
        String json = LocalStoreUtils.getInstance().getString(AIRSHIP_CLICK_EVENT_KEY, null);
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        AzureConfigModel.AirshipClickListBean[] result = gson.fromJson(
                json,
                AzureConfigModel.AirshipClickListBean[].class);
        List<AzureConfigModel.AirshipClickListBean> clickList = new ArrayList<>();
        // Nothing stored yet: start with an empty list
        if (result != null) {
            List<AzureConfigModel.AirshipClickListBean> tempList =
                    new ArrayList<>(Arrays.asList(result));
            clickList = tempList;
        }

        for (AzureConfigModel.AirshipClickListBean item : clickList) {
            // The stored record is matched by comparing its event name with the config entry's
            // event name.
            if (includeEventName(clickBean, item.getEvent_name())) {
                // Count this click; once the configured count is reached, add the tag and reset
                item.setCount(item.getCount() + 1);
                // E.g. with a configured count of 3, the first click stores 1 below, the second
                // raises it to 2, and the third reaches 3, which resets it to 0 and adds the tag.
                if (item.getCount() >= clickBean.getCount()) {
                    item.setCount(0);
                    AirshipHelper.addTag(clickBean.getTag());
                }

                String newJson = new Gson().toJson(clickList);
                LocalStoreUtils.getInstance().putString(AIRSHIP_CLICK_EVENT_KEY, newJson);
                return;
            }
        }
        // If user click the matched event in the first time, just immediately add the tag
        if (clickBean.getCount() == 1)
            AirshipHelper.addTag(clickBean.getTag());

        // The new record starts at 1 for this first click, even when the tag was already added
        // above for a threshold of 1.
        AzureConfigModel.AirshipClickListBean data = new AzureConfigModel.AirshipClickListBean();
        data.setEvent_name(clickBean.getEvent_name());
        data.setCount(1);
        data.setTag(clickBean.getTag());
        clickList.add(data);

        String newJson = new Gson().toJson(clickList);
        LocalStoreUtils.getInstance().putString(AIRSHIP_CLICK_EVENT_KEY, newJson);
    }

    /**
     * Returns the event name of the first Airship config entry whose screen equals pageName, or
     * null when nothing matches or the list is null or empty.
     */
    public static String getPageEventName(String pageName) {
        List<AzureConfigModel.AirshipBean> eventsList = BNConfigProvider.getAirshipList();
        if (eventsList != null && !eventsList.isEmpty()) {
            for (AzureConfigModel.AirshipBean item : eventsList) {
                if (item.getScreen().equals(pageName))
                    return item.getEvent_name();
            }
        }
        return null;
    }
}
