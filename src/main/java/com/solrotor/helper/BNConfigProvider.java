/*
 * Keeps the remote app configuration in a static model that refreshes itself. init starts a cycle
 * that requests the config, parses it into AzureConfigModel, copies the queue trigger lists into
 * static page and api lists, and passes the launch-screen duration to BNLaunchScreenManager. It
 * then schedules the same request five minutes later through onTimerTick. Static getters return
 * null until the first successful response, and isQueuePage and isQueueApi combine the model,
 * queueCanStart and the two flags to decide whether a name is gated.
 */
package com.solrotor.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;

import java.util.ArrayList;
import java.util.List;

public class BNConfigProvider {

    /**
     * Latest parsed configuration. It is null before the first 200 response and replaced whole on
     * each later one.
     */
    private static AzureConfigModel mData;

    /**
     * Set from outside this class; while true, isQueuePage and isQueueApi return false for every
     * name.
     */
    public static boolean isBlockQueue = false;

    /**
     * Same effect as isBlockQueue: while true, both queue checks return false.
     */
    public static boolean isCheckQueue = false;

    public static AzureConfigModel getData() {
        return mData;
    }

    public static void setData(AzureConfigModel data) {
        mData = data;
    }


    public static class AzureConfigModel {


        /**
         * Fixed at 5 and not read from the JSON; requesetConfig passes this value to
         * BNLaunchScreenManager.
         */
        public int getLaunchScreenSeconds() {
            return 5;
        }

        public QueueBean getQueue() {

            return null;
        }

        /**
         * Filled by Gson from the response JSON; these stay null when their keys are absent.
         */
        private List<AirshipClickListBean> airshipClickList;
        private List<AirshipBean> airshipList;

        public List<AirshipClickListBean> getAirshipClickList() {
            return airshipClickList;
        }

        public List<AirshipBean> getAirshipList() {
            return airshipList;
        }

        // An Airship event whose tag is added after count clicks
        public static class AirshipClickListBean {
            private String event_name;
            private int count;
            private String tag;

            public String getEvent_name() {
                return event_name;
            }

            public void setEvent_name(String event_name) {
                this.event_name = event_name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        // The Airship event name of a screen
        public static class AirshipBean {
            private String screen;
            private String event_name;

            public String getScreen() {
                return screen;
            }

            public String getEvent_name() {
                return event_name;
            }
        }


        public static class MaintenanceBean {


            public static class EventsBeanX {
            }
        }

        public static class QueueBean {

            public String getCustomerId() {

                return null;

            }

            public String getLayoutName() {
                return null;
            }

            public List<EventsBean> getEvents() {

                return null;
            }

            public static class EventsBean {
                public List<String> getTrigger() {
                    return null;
                }

                public String getEventId() {
                    return null;
                }

                public String getQueueType() {

                    return null;
                }
            }
        }
    }


    /**
     * Replaced by setQueueDatas with the config's trigger lists. They start empty and become null
     * if a trigger list is null, which the queue checks handle.
     */
    private static List<String> queuePages = new ArrayList<>();
    private static List<String> queueApis = new ArrayList<>();
    /**
     * Reset to false whenever queue data is applied; both queue checks return false while it is
     * false.
     */
    private static boolean queueCanStart = false;

    public static void applyQueueData(AzureConfigModel model) {
        setQueueDatas(model);
    }

    public static void onTimerTick() {
        startTimer();
    }

    /**
     * Returns the event id of the first event whose queueType is "api", or null when there is no
     * queue data or no such event.
     */
    public static String getQueueApiEventId() {
        if (getQueueData() == null) return null;
        for (AzureConfigModel.QueueBean.EventsBean event : getQueueData().getEvents()) {
            if (event.getQueueType().equals("api")) {
                return event.getEventId();
            }
        }
        return null;
    }

    public static String getQueueCutomerId() {
        if (getQueueData() == null) return null;
        return getQueueData().getCustomerId();
    }

    public static List<AzureConfigModel.AirshipClickListBean> getAirshipClickList() {
        if (mData == null) return null;
        return mData.getAirshipClickList();
    }

    public static List<AzureConfigModel.AirshipBean> getAirshipList() {
        if (mData == null) return null;
        return mData.getAirshipList();
    }

    public static AzureConfigModel.QueueBean getQueueData() {
        if (mData == null) return null;
        return mData.getQueue();
    }

    public static String getQueueLayoutName() {
        if (getQueueData() == null) return null;
        return getQueueData().getLayoutName();
    }

    /**
     * Same lookup as getQueueApiEventId, but for queueType "page".
     */
    public static String getQueuePageEventId() {
        if (getQueueData() == null) return null;
        for (AzureConfigModel.QueueBean.EventsBean event : getQueueData().getEvents()) {
            if (event.getQueueType().equals("page")) {
                return event.getEventId();
            }
        }
        return null;
    }

    /**
     * Each call starts its own refresh loop, so two calls send two requests every five minutes.
     */
    public static void init() {
        startTimer();
    }

    /**
     * Any guard that fails returns false. The result is true only for a non-empty name with a
     * queue present, queueCanStart true and neither flag set, when the name is in the api
     * triggers: for example "login" with queueApis ["login"].
     */
    public static boolean isQueueApi(String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            return false;
        }

        if (mData == null) {
            return false;
        }

        if (mData.getQueue() == null) {
            return false;
        }

        if (!queueCanStart) {
            return false;
        }

        if (queueApis == null) {
            return false;
        }

        if (isCheckQueue) {
            return false;
        }

        if (isBlockQueue) {
            return false;
        }
        return queueApis.contains(apiName);
    }

    /**
     * Same gate as isQueueApi, checked against the page trigger list.
     */
    public static boolean isQueuePage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }

        if (mData == null) {
            return false;
        }

        if (mData.getQueue() == null) {
            return false;
        }

        if (!queueCanStart) {
            return false;
        }

        if (queuePages == null) {
            return false;
        }

        if (isCheckQueue) {
            return false;
        }

        if (isBlockQueue) {
            return false;
        }
        return queuePages.contains(pageName);
    }

    // ------------------------ private func --------------------------

    private static void requesetConfig() {
        ApiInterface.getAzureConfig(new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse response) {
                // A response with any other status keeps the previous model and launch-screen
                // value.
                if (response.getStatus() == 200) {
                    try {
                        // The model is stored first because applyQueueData and the launch-screen
                        // read both go through getData.
                        BNConfigProvider.setData(new GsonBuilder().serializeNulls().create().fromJson(response.getJsonString(), AzureConfigModel.class));
                        BNConfigProvider.applyQueueData(BNConfigProvider.getData());
                        BNLaunchScreenManager.setLaunchScreenSeconds(BNConfigProvider.getData().getLaunchScreenSeconds());

                    } catch (Exception e) {
                        // Any failure in parsing or applying sets the launch-screen duration to 0.
                        // mData may already hold the new model if the failure came after setData.
                        BNLaunchScreenManager.setLaunchScreenSeconds(0);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A model without queue data leaves the previous page and api lists in place. Otherwise, for
     * each type, the last event wins.
     */
    private static void setQueueDatas(AzureConfigModel model) {
        if (model == null) {
            return;
        }
        if (model.getQueue() == null) {
            return;
        }
        queueCanStart = false;
        for (AzureConfigModel.QueueBean.EventsBean event : model.getQueue().getEvents()) {
            if (event.getQueueType().equals("page")) {
                queuePages = event.getTrigger();
            } else if (event.getQueueType().equals("api")) {
                queueApis = event.getTrigger();
            }
        }
    }

    /**
     * 启动5分钟定时器
     */
    private static void startTimer() {
        // Sends the request first, then schedules the next tick 300000 ms later on this thread's
        // Handler. That tick calls startTimer again, which keeps the loop going.
        requesetConfig();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimerTick();
            }
        }, 1000 * 60 * 5);
    }
}
