/*
 * Robolectric tests for push handling: Firebase messages shown as notifications, token changes
 * registered with the Azure Notification Hub, Airship set-up and its React Native module, live
 * chat notifications and the launcher badge. setUp gives each test a fresh process with the test
 * server running. Messages enter through FirebaseService via fcm() and deliver(). await() pumps
 * the looper and background requests, and runs any RegistrationIntentService the app asked for,
 * because Robolectric only records a started service and does not run it. appCenterEvents() resets
 * App Center's singletons and hooks its channel, so a test can read the analytics events sent
 * after that point.
 */
package com.solrotor;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.solrotor.containers.base.NotificationActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.helper.BNUser;
import com.solrotor.jsbridge.BNLiveChatHandler;
import com.solrotor.models.local.bridge.LiveChatJSModel;
import com.solrotor.models.response.LoginModel;
import com.solrotor.rnmodules.rnairship.AirshipModule;
import com.solrotor.sdkhelper.AppCenterHelper;
import com.solrotor.sdkhelper.AzurePushHelper;
import com.solrotor.services.FirebaseService;
import com.solrotor.services.RegistrationIntentService;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.AppBadgeUtils;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.push.notifications.NotificationArguments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Application of this test's fresh process; the helpers read its notification manager and
     * started-service queue.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The process is reset first, so the Application read below belongs to this test.
        StandIns.freshProcess();
        // The server is brought up before any request; its baseUrl also feeds the image link in
        // the first test.
        StandIns.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * pairs alternate key and value and must have an even length, because each step reads pairs[i
     * + 1]; ("title", "old", "expired_time", "123") gives two string extras.
     */
    private static Intent fcm(String action, String... pairs) {
        Intent intent = new Intent(action);
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    // FCM delivers through the app's messaging service
    private static void deliver(Intent intent) {
        // create followed by startCommand runs the service the way the system would for this
        // intent.
        Robolectric.buildService(FirebaseService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        // All notifications posted so far through this test's notification manager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    // The App Center events (name: properties) that reach its channel from now on
    private List<String> appCenterEvents() throws Exception {
        // App Center keeps one instance a process and each test's app is a new one: it starts again as the app starts it
        for (Class<?> c : Arrays.asList(AppCenter.class, Analytics.class, Crashes.class)) {
            // unsetInstance is private, so setAccessible comes first and the static method is
            // invoked with a null target.
            Method unset = c.getDeclaredMethod("unsetInstance");
            unset.setAccessible(true);
            unset.invoke(null);
        }
        // init starts App Center in the background, so mChannel is polled every 50 ms for up to
        // 100 tries, about 5 s, before the listener is attached.
        AppCenterHelper.init(app);
        Field f = AppCenter.class.getDeclaredField("mChannel");
        f.setAccessible(true);
        for (int i = 0; i < 100 && f.get(AppCenter.getInstance()) == null; i++) {
            Thread.sleep(50);
        }
        // A synchronized list, since the channel's listener may add entries from another thread
        // while the test reads them.
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        ((Channel) f.get(AppCenter.getInstance())).addListener(new AbstractChannelListener() {
            @Override
            public void onPreparingLog(Log log, String groupName) {
                // Only event logs are kept, each written as name: {key=value, ...}, e.g.
                // "AppClickNotificationLog: {campaignCode=C42, pps=10000001}"; every property is
                // read as a string property.
                if (log instanceof EventLog) {
                    Map<String, String> props = new HashMap<>();
                    for (TypedProperty p : ((EventLog) log).getTypedProperties()) {
                        props.put(p.getName(), ((StringTypedProperty) p).getValue());
                    }
                    events.add(((EventLog) log).getName() + ": " + props);
                }
            }
        });
        return events;
    }

    // Lets the main looper, the background requests and the services that the app started (as the system
    // would start them) run until cond holds, 30 s at most
    private void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 600 && !cond.getAsBoolean(); i++) {
            Intent started;
            // Each round drains the started-service queue before checking cond again; only
            // RegistrationIntentService is run, and any other started service is simply taken off
            // the queue.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (started.getComponent().getClassName().equals(RegistrationIntentService.class.getName())) {
                    Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
                }
            }
            StandIns.settle(100);
            Thread.sleep(40);
        }
    }

    @Test
    public void pushMessageShowsNotificationAndItsTapOpensTheAppTracked() throws Exception {
        List<String> tracked = appCenterEvents();
        // The PPS set here is carried by the click event, as the last assertion checks.
        BNUser.setPPS("10000001");
        // The image URL points at the test server so the notification can load its picture;
        // EXTRA_PICTURE being set shows that it did.
        deliver(fcm("com.google.firebase.MESSAGING_EVENT", "title", "Bill ready", "body", "Your bill is ready",
                "push_image_url", StandIns.server().baseUrl() + "/img/bill.png", "campaignCode", "C42"));
        Notification n = notifications().get(0);
        assertEquals("Bill ready", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bill is ready", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));

        // Building NotificationActivity from the saved content intent reproduces the tap, and it
        // passes the user on to SplashActivity.
        Robolectric.buildActivity(NotificationActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        assertEquals(SplashActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        // The receive event is logged on arrival and the click event on the tap, so two events are
        // awaited and checked in that order; the click event carries the campaign code and the
        // PPS.
        await(() -> tracked.size() >= 2);
        assertTrue(tracked.toString(), tracked.get(0).startsWith("AppReceiveNotificationLog: "));
        assertTrue(tracked.toString(), tracked.get(1).startsWith("AppClickNotificationLog: "));
        assertTrue(tracked.toString(), tracked.get(1).contains("campaignCode=C42") && tracked.get(1).contains("pps=10000001"));
    }

    @Test
    public void expiredMessageIsDroppedOthersShown() {
        // Seconds since the epoch, the unit that the expired_time check compares.
        long now = System.currentTimeMillis() / 1000;
        // Expired a minute ago, so no notification is posted.
        deliver(fcm("com.google.firebase.MESSAGING_EVENT", "title", "old", "expired_time", String.valueOf(now - 60)));
        assertEquals(0, notifications().size());
        // Ten minutes ahead, so it is shown.
        deliver(fcm("com.google.firebase.MESSAGING_EVENT", "title", "new", "expired_time", String.valueOf(now + 600)));
        // only a 10-digit value in seconds is checked: milliseconds pass, as the code says
        deliver(fcm("com.google.firebase.MESSAGING_EVENT", "title", "ms", "expired_time", String.valueOf((now - 60) * 1000)));
        // Two notifications: the future one and the millisecond one.
        assertEquals(2, notifications().size());
    }

    private Registration registration(String handle) {
        // Scans the hub's registrations under the list's own lock, so additions made by a
        // registration service cannot interleave with the scan; returns null when the token has no
        // registration yet.
        synchronized (NotificationHub.REGISTRATIONS) {
            for (Registration r : NotificationHub.REGISTRATIONS) {
                if (r.pnsHandle.equals(handle)) return r;
            }
        }
        return null;
    }

    @Test
    public void newTokenAndLoginRegisterWithTheHubOnlyOnChange() throws Exception {
        // The splash is opened so the app has started before any token arrives.
        Activity splash = StandIns.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        deliver(fcm("com.google.firebase.messaging.NEW_TOKEN", "token", "tok-1"));
        // A new token with no signed-in user is registered with no tags.
        await(() -> registration("tok-1") != null);
        assertEquals(Collections.emptyList(), registration("tok-1").tags);
        // The hub registration id is saved now; the login below must re-register under this same
        // id.
        String id = BNUser.getRegistrationID();

        final LoginModel[] signedIn = new LoginModel[1];
        // The callback keeps the login model so its pps can build the expected tag.
        BNLogin.passwordLoginV5(splash, "ec@example.com", "secret", false, false, new BNLogin.onSignInListener() {
            @Override
            public void onSuccess(int status, int code, String message, LoginModel data) {
                signedIn[0] = data;
            }

            @Override
            public void onFailure(int status, int code, String message) {
            }
        });
        // After sign-in the same token is registered again with a tag, so the wait is for a
        // non-empty tag list.
        await(() -> registration("tok-1") != null && !registration("tok-1").tags.isEmpty());
        // The expected tag is the role push tag, an underscore, then the signed-in user's pps.
        String tag = BNUser.getRolePushTag() + "_" + signedIn[0].pps;
        assertEquals(Arrays.asList(tag), registration("tok-1").tags);
        assertEquals(id, registration("tok-1").getRegistrationId());
        // The tag is also stored as the registered one, which the next sync compares against.
        assertEquals(tag, BNUser.getRegisteredTag());

        // unchanged tags and token: nothing to register
        AzurePushHelper.syncGcmWithNotificationHubs(BNUser.getPPS());
        // With the same token and tag the sync queues no RegistrationIntentService.
        assertEquals(null, shadowOf(app).getNextStartedService());
        // a new token re-registers under the same tags
        deliver(fcm("com.google.firebase.messaging.NEW_TOKEN", "token", "tok-2"));
        await(() -> registration("tok-2") != null);
        assertEquals(Arrays.asList(tag), registration("tok-2").tags);
    }

    @Test
    public void airshipTakesOffAndTracksEventsTagsUserAndDeepLinks() throws Exception {
        StandIns.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits for the config's Airship click list, which the custom-event step below relies on.
        await(() -> BNConfigProvider.getAirshipClickList() != null);
        // Drains the activities queued at start so the deep-link intent below is the next one.
        while (StandIns.nextStarted() != null) {
            // the pages that the start opened
        }
        UAirship airship = UAirship.shared();
        // inProduction is read back as a string property of the config options.
        assertEquals("true", airship.getAirshipConfigOptions().properties.getProperty("inProduction"));
        assertTrue(airship.getPushManager().getUserNotificationsEnabled());
        // The notification provider is asked directly for a notification, which must carry the
        // app's push_logo small icon.
        Notification n = airship.getPushManager().getNotificationProvider().onCreateNotification(app, new NotificationArguments("c", "Hi", "Sale"));
        assertEquals(R.mipmap.push_logo, n.getSmallIcon().getResId());
        assertTrue(airship.getChannel().getTags().contains("language_en"));

        // The module is taken from the running React context, the same instance JavaScript calls.
        AirshipModule module = (AirshipModule) ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule("AirshipModule");
        // Spaces around the id are trimmed before the named user is set.
        module.setNamedUser(" 10000001 ");
        module.addTag("vip");
        // the config's click list adds its tag at the second click
        module.addCustomEvent("click_promotion_wallet");
        // After one click the tag is still absent.
        assertTrue(!airship.getChannel().getTags().contains("promotion_wallet_fan"));
        module.addCustomEvent("click_promotion_wallet");
        assertEquals("10000001", airship.getNamedUser().getId());
        assertTrue(airship.getChannel().getTags().containsAll(Arrays.asList("vip", "promotion_wallet_fan")));
        assertEquals("click_promotion_wallet", CustomEvent.TRACKED.get(CustomEvent.TRACKED.size() - 1).eventName);

        // a tapped message's deep link opens the app there
        airship.getDeepLinkListener().onDeepLink("@PromotionWallet");
        Intent open = StandIns.nextStarted();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("myhkbn://directView?page=PromotionWallet", open.getDataString());
    }

    @Test
    public void liveChatMessageWhileMinimisedShowsInAppNotificationThatOpensItsLink() {
        Activity splash = StandIns.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        while (StandIns.nextStarted() != null) {
            // the pages that the start opened
        }
        // Marks the chat as minimised, the state in which a new chat message is posted as a
        // notification.
        BNLiveChatManager.updateLiveChatMinimizeStatus(null, true);
        try {
            BNLiveChatHandler.handle(splash, new Gson().fromJson("{navigationType:'newMessage',params:{title:'Live chat',"
                    + "desc:'New reply',openDirectUri:'https://www.example.com/faq'}}", LiveChatJSModel.class));
        } finally {
            // clearData runs in finally, so the minimised flag is reset whatever handle does.
            BNLiveChatManager.clearData();
        }
        // Chat messages are posted under id 10002, apart from the badge's 10001.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10002);
        assertEquals("New reply", n.extras.getString(Notification.EXTRA_TEXT));
        Robolectric.buildActivity(NotificationActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        Intent open = StandIns.nextStarted();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("myhkbn://directView?url=https%3A%2F%2Fwww.example.com%2Ffaq", open.getDataString());
        // the launcher badge's next notification has its own text and opens no chat link
        AppBadgeUtils.setAppIconBadgeNumber(3);
        Notification badge = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10001);
        // The default of "" makes a missing text compare the same as an empty one.
        assertEquals("", String.valueOf(badge.extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        // The extra must be present as an empty string; a null would not equal "".
        assertEquals("", shadowOf(badge.contentIntent).getSavedIntent().getStringExtra("openDirectUri"));
    }

    @Test
    public void unreadMessageCountShowsOnTheLauncherBadge() throws Exception {
        // The unread count is fetched in the background, and the badge notification appears when
        // the reply arrives.
        BNMessageCount.getUnreadMessage();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).getNotification(10001) != null);
        Notification n = shadowOf(nm).getNotification(10001);
        // The count ends up in Notification.number, the field launchers read for a badge.
        assertEquals(2, n.number);
        // no unread message: the badge goes
        AppBadgeUtils.setAppIconBadgeNumber(0);
        // A count of zero takes effect at once: the badge notification is gone without any await.
        assertEquals(null, shadowOf(nm).getNotification(10001));
    }
}
