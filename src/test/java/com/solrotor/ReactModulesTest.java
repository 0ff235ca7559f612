/*
 * Exercises the app's React Native modules under Robolectric with no script running, so each test
 * plays the script's part. A test starts the app through the splash and main shell with startApp,
 * then reaches a module in the live React context through call, which invokes the module's method
 * by reflection and hands back the promise. What goes back to the script is captured by the
 * listener registered in setUp, and bus events land in posted through onEvent. The helpers emits
 * and await let the main looper run until an expected event or settled promise shows up. Module
 * singletons and clocks are reset in setUp so one test's state does not leak into the next.
 */
package com.solrotor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.maintpage.MaintPageActivity;
import com.solrotor.containers.tutorial.TutorialActivity;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.coupon.CouponModule;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.TimeOutMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiStubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the React Native side. The script is not here, so a test plays its part: it takes a module from the registry
 * that MainApplication's host builds, calls its method as the script would, and reads the promise or the event emitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactModulesTest {
    /** Events sent to the script, as "name=data". */
    private final List<String> emitted = Collections.synchronizedList(new ArrayList<>());
    /** Bus events that native screens and web pages receive. */
    private final List<MessageEvent> posted = Collections.synchronizedList(new ArrayList<>());
    /**
     * Formats each emitted event by string concatenation, so null data is recorded as "null", as
     * in the "refreshCoupon=null" check below.
     */
    private final DeviceEventManagerModule.RCTDeviceEventEmitter script = (name, data) -> emitted.add(name + "=" + data);
    /**
     * The shell built by startApp; tests that navigate use main.get() as the starting activity and
     * hand it redirect intents.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set only by the maintenance test, which needs its own data directory; tearDown stops it and
     * points the app back at the shared server.
     */
    private ApiStubServer own;
    /** The script screen that the start opened, if any. */
    private Intent screenAtStart;

    /**
     * Resets the static state that earlier tests may have left behind and subscribes this test to
     * both event channels; tearDown undoes the subscriptions.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.server();
        StandIns.freshProcess();
        // A fresh Store puts the customer role back to its default, which the store test expects
        // to read as "neverLogin".
        StoreManager.getInstance().setState(new Store());
        TimeOutMonitor.getInstance().lastRefreshTime = 0;
        // A zero last click time lets the first guarded navigation of a test pass the fast-click
        // check.
        FastClickUtils.lastClickTime = 0;
        // Set by reflection because the test writes this static field by its string name rather
        // than through a setter.
        ReflectionHelpers.setStaticField(StoreManager.class, "last401Time", 0L);
        // Both registrations must be undone in tearDown, or a later test's listener lists would
        // also receive this test's events.
        DeviceEventManagerModule.addListener(script);
        EventBus.getDefault().register(this);
    }

    /**
     * The system property is restored only when this test replaced it, so other tests keep using
     * the shared server's base URL.
     */
    @After
    public void tearDown() throws Exception {
        DeviceEventManagerModule.removeListener(script);
        EventBus.getDefault().unregister(this);
        if (own != null) {
            own.stop();
            System.setProperty("app.api.base", StandIns.server().baseUrl());
        }
    }

    /**
     * Runs for each MessageEvent posted on the default bus while this test is registered; posted
     * is read later through types and bridge.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        posted.add(event);
    }

    // ---- 1. registration and the store handshake

    @Test
    public void startRegistersEveryModuleOfTheHostsPackagesAndTheStoreHandshakeLetsMainGoOn() {
        // After the start has settled, every name below must resolve to a module whose getName
        // returns that same name, which checks the registry and each module's own name together.
        startApp(null);
        for (String name : Arrays.asList("AlipayHKModule", "ApplicationInsightModule", "BNCouponModule", "BNIDFA",
                "AirshipModule", "StoreManager", "BNNavigationModule", "BNBiometrics", "BNSyncMessageModule",
                "OctopusModule", "GamificationModule", "BNRemarkModule", "TealiumUtil", "UpdateManager", "NetConfig",
                "BNMaint", "PPSHKModule", "BNSecondDeviceOTPModule", "BNMessageModule", "ImageUtilsModule", "BNPremium",
                "QueueItModule", "FPSModule", "CookieUtilsModule")) {
            NativeModule module = context().getNativeModule(name);
            assertNotNull(name, module);
            assertEquals(name, module.getName());
        }
        // The store handshake is checked through its two visible results: the config flag and the
        // RNINIT_COMPLETE bus event.
        assertTrue(StoreManager.isConfig);
        assertTrue(types().contains(MessageEvent.TYPE.RNINIT_COMPLETE));
        // the unread count that MainActivity fetches once the store is ready reaches the script
        assertTrue(emitted.toString(), emits("refreshMessageBadge={\"messageCount\":2}"));
    }

    // ---- 2. StoreManager

    @Test
    public void theScriptsStoreReachesTheScriptTheNativeScreensAndTheWebPages() throws Exception {
        startApp(null);
        // With the Store reset in setUp, the script's first read returns the default role.
        assertEquals("neverLogin", map(call("StoreManager", "getStore")).get("customerRole"));

        // Clears both lists so the counts below include only what setState causes.
        clearEvents();
        String state = "{\"language\":\"en\",\"customerRole\":\"preAuthed\",\"pps\":\"10000009\",\"remember\":false}";
        call("StoreManager", "setState", state);
        assertEquals("preAuthed", BNUser.getCustomerRole());
        assertEquals("10000009", map(call("StoreManager", "getStore")).get("pps"));
        // One setState produces exactly one onStoreChange for the script, plus REFRESHDATA and
        // STORE on the bus and a syncNativeStore message for web pages.
        assertEquals(1, emitted.size());
        assertTrue(emitted.get(0), emitted.get(0).startsWith("onStoreChange=") && emitted.get(0).contains("\"customerRole\":\"preAuthed\""));
        assertTrue(types().containsAll(Arrays.asList(MessageEvent.TYPE.REFRESHDATA, MessageEvent.TYPE.STORE)));
        assertTrue(String.valueOf(bridge("syncNativeStore")).contains("10000009"));

        // the same state again changes nothing
        clearEvents();
        call("StoreManager", "setState", state);
        assertTrue(emitted.isEmpty() && posted.isEmpty());

        // timeOut and updateNcValidated are one-way calls whose effects are read from the bus and
        // from local storage.
        call("StoreManager", "timeOut");
        assertTrue(types().contains(MessageEvent.TYPE.TIME_OUT));
        call("StoreManager", "updateNcValidated", true);
        assertTrue(LocalStoreUtils.getInstance().getBoolean("validated", false));

        // the script's request was refused with the session of a signed-in user: signed out, back to the shell's login
        ReactNativeActivity screen = screen("Special", null);
        // The role is switched to authed first, so the failed token counts as the failure of a
        // signed-in session.
        call("StoreManager", "setState", "{\"customerRole\":\"authed\",\"pps\":\"10000001\"}");
        call("StoreManager", "handleAccessTokenFailed");
        // Gives the sign-out up to 50 rounds of 100 ms for the open script screen to be told to
        // finish.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            StandIns.settle(100);
        }
        assertFalse(BNUser.isLogined());
        assertEquals("Login", next(MainActivity.class).getStringExtra("extra_redirect_page"));
        assertTrue(screen.isFinishing());
    }

    // ---- 3. Navigation

    @Test
    public void navigationFromAScriptScreenOpensWhatItNames() throws Exception {
        startApp(null);
        ReactNativeActivity screen = screen("Special", null);

        // Each navigation call below is followed by next, which consumes the started intent, so
        // every assertion sees only the activity that its own call started.
        call("BNNavigationModule", "navigate", "Tutorial", null);
        assertEquals(TutorialActivity.class.getName(), nextName());
        call("BNNavigationModule", "pushDeepLink", "@PromotionWallet");
        // The deep link and popToTop land on MainActivity with different extra_page values (2 and
        // 0) rather than on a new screen type.
        assertEquals(2, next(MainActivity.class).getIntExtra("extra_page", -1));
        call("BNNavigationModule", "openUrl", "https://www.example.com/news");
        assertEquals("https://www.example.com/news", next(HomeWebActivity.class).getStringExtra("extra_url"));
        call("BNNavigationModule", "popToTop");
        assertEquals(0, next(MainActivity.class).getIntExtra("extra_page", -1));

        Thread.sleep(600); // past the fast-click guard, which reads the wall clock
        // The final true argument makes popAndPush finish the current screen as well as start the
        // named one.
        call("BNNavigationModule", "popAndPush", "Special", "{\"tabId\":\"1\"}", true);
        assertTrue(screen.isFinishing());
        Intent pushed = next(ReactNativeActivity.class);
        // The params arrive as the JSON text {"tabId":"1"}, yet the shared params map is expected
        // to hold the integer 1.
        assertEquals(1, ReactNativeActivity.pageParamsMap.get("tabId"));

        // The pushed intent is opened as a real activity so goBack acts on a screen that exists.
        screen = StandIns.open(ReactNativeActivity.class, pushed);
        call("BNNavigationModule", "goBack");
        assertTrue(screen.isFinishing());

        screen = screen("Special", null);
        call("BNNavigationModule", "popToRootAndRedirect", "Login", "{\"from\":\"Special\"}");
        assertTrue(screen.isFinishing());
        Intent root = next(MainActivity.class);
        assertEquals("Login", root.getStringExtra("extra_redirect_page"));
        // the shell takes the redirect and opens the login screen with the params
        main.newIntent(root);
        // newIntent delivers the redirect to the running shell instead of creating a new one; the
        // pause lets the shell start the login screen before open consumes it.
        StandIns.settle(500);
        assertTrue(text(open(ReactNativeActivity.class)).contains("\"from\":\"Special\""));
    }

    @Test
    public void aRepeatedNavigateIsDroppedAndTheSecondLoginListenerIsCalledOnce() throws Exception {
        startApp(null);
        screen("Special", null);
        call("BNNavigationModule", "navigate", "Tutorial", null);
        // Two navigations with no pause between them: the fast-click guard reset in setUp lets the
        // first through and drops the second, so exactly one intent is started.
        call("BNNavigationModule", "navigate", "Tutorial", null);
        assertEquals(TutorialActivity.class.getName(), nextName());
        assertNull(StandIns.nextStarted());

        List<Boolean> answers = new ArrayList<>();
        // The second login opens a script screen and keeps answers::add as its listener until the
        // script reports completion.
        BNLogin.startSecondLogin(main.get(), answers::add);
        assertEquals(ReactNativeActivity.class.getName(), nextName());
        call("BNNavigationModule", "loginCompletion", false);
        // Only the first completion reaches the listener; the later true is not recorded, so
        // answers holds just false.
        call("BNNavigationModule", "loginCompletion", true);
        assertEquals(Collections.singletonList(false), answers);
    }

    // ---- 4. the other modules

    @Test
    public void paymentModulesCheckTheInstalledAppsAndHandTheOrderOn() throws Exception {
        // Registers two packages with Robolectric's package manager so the modules' installed-app
        // checks see them; the other payment apps stay absent.
        install("com.octopuscards.nfc_reader");
        install("com.bochk.app.aos");
        startApp(null);
        screen("Payment", null);

        // Each check resolves its promise at once with a Boolean, so getValue is read without
        // await.
        assertEquals(true, call("OctopusModule", "isInstallOctopus").getValue());
        assertEquals(false, call("PPSHKModule", "isInstallPPSHK").getValue());
        assertEquals(true, call("FPSModule", "isAppInstalledBank").getValue());
        assertEquals(false, call("AlipayHKModule", "isInstallAlipayHK").getValue());

        // Each payOrder hands the order string on as the data URI of the started intent.
        call("OctopusModule", "payOrder", "octopus://pay?order=1");
        assertEquals("octopus://pay?order=1", StandIns.nextStarted().getDataString());
        call("PPSHKModule", "payOrder", "ppshk://pay?order=2");
        Intent pps = StandIns.nextStarted();
        assertEquals("ppshk://pay?order=2", pps.getDataString());
        // Checks that the PPS intent carries the new-task flag.
        assertTrue((pps.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        call("FPSModule", "startPostFPSUrl", "https://fps.example/pay/3");
        // The FPS module starts a chooser, so the real intent is unwrapped from EXTRA_INTENT
        // before its action and url extra are read.
        Intent fps = StandIns.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hk.com.hkicl", fps.getAction());
        assertEquals("https://fps.example/pay/3", fps.getStringExtra("url"));
        call("PPSHKModule", "go2DownloadPage");
        assertTrue(StandIns.nextStarted().getDataString().endsWith("id=com.pps.app"));

        // no payment can be made here: the AlipayHK stand-in answers that the order was not paid
        assertEquals("6001", map(await(call("AlipayHKModule", "payOrder", "order_info"))).get("resultStatus"));
    }

    @Test
    public void cookieModuleSetsReadsAndClearsTheWebCookies() throws Exception {
        // setCookies, syncCookies and setFromResponse are told apart by what the jar holds
        // afterwards, read through the module and directly from CookieManager.
        startApp(null);
        String url = "https://www.company.example";
        assertEquals(true, call("CookieUtilsModule", "setCookies", url, array("HNAT=token1", "theme=dark")).getValue());
        assertEquals("HNAT=token1; theme=dark", call("CookieUtilsModule", "getCookies", url).getValue());
        // syncCookies replaces the jar: after it, only Locale=en is left of the three cookies set
        // so far.
        call("CookieUtilsModule", "syncCookies", url, array("Locale=en"));
        assertEquals("Locale=en", call("CookieUtilsModule", "getCookies", url).getValue());
        // setFromResponse adds to the jar, so HNRT=r2 follows Locale=en in the cookie string.
        call("CookieUtilsModule", "setFromResponse", url, array("HNRT=r2"));
        assertEquals("Locale=en; HNRT=r2", CookieManager.getInstance().getCookie(url));
        // an empty list clears the jar
        assertTrue(call("CookieUtilsModule", "setCookies", url, array()).isSettled());
        assertEquals("", call("CookieUtilsModule", "getCookies", url).getValue());
    }

    @Test
    public void nativeChangesReachTheScriptAndTheScriptsMessagesReachNativeAndWeb() throws Exception {
        startApp(null);
        clearEvents();
        // The badge fetch may answer on a background thread, so emits lets the looper run until
        // the count arrives.
        call("BNMessageModule", "syncUnreadMessage");
        assertTrue(emitted.toString(), emits("refreshMessageBadge={\"messageCount\":2}"));

        // a redeemed coupon: native asks the script to refresh, the script says when it is done
        List<String> done = new ArrayList<>();
        // The callback waits in the module until the script calls refreshCouponComplete; the event
        // itself carries no data.
        CouponModule.refreshCoupon(() -> done.add("refreshed"));
        assertTrue(emitted.contains("refreshCoupon=null"));
        call("BNCouponModule", "refreshCouponComplete");
        assertEquals(Collections.singletonList("refreshed"), done);

        // The gamification event is read as the last one emitted, so the task id and type must
        // appear in that event's data.
        BNGamificationManager.markGameTaskDone("T1", "SET_BIOMETRIC_AUTHEN");
        String task = emitted.get(emitted.size() - 1);
        assertTrue(task, task.startsWith("updateGameTaskStatus=") && task.contains("\"taskId\":\"T1\"") && task.contains("\"taskType\":\"SET_BIOMETRIC_AUTHEN\""));

        // RNSyncMessage forwards the raw JSON text unchanged as the params of a web-bridge message
        // named SyncMessage.RNSyncMessage.
        call("BNSyncMessageModule", "RNSyncMessage", "{\"cart\":3}");
        assertEquals("{\"cart\":3}", ((Map<?, ?>) bridge("SyncMessage.RNSyncMessage")).get("params"));
        call("BNCouponModule", "refreshWebCoupon");
        assertNotNull(bridge("refreshCoupon"));
        call("BNPremium", "updateRedBadge");
        assertTrue(types().contains(MessageEvent.TYPE.UPDATE_UNREDEEM_BADGES));

        Map<String, Object> event = new HashMap<>();
        event.put("ga_event_action", "Click");
        event.put("screen", "Setting");
        // The tracked event's key ga_event_action is expected to reach analytics as event_action,
        // while screen keeps its name.
        call("TealiumUtil", "trackEvent", "click_setting", readable(event));
        // Reads the last event logged on the analytics instance, with its name first and its
        // parameter bundle second.
        List<android.util.Pair<String, android.os.Bundle>> logged = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents;
        android.os.Bundle last = logged.get(logged.size() - 1).second;
        assertEquals("click_setting", logged.get(logged.size() - 1).first);
        assertEquals("Click", last.getString("event_action"));
        assertEquals("Setting", last.getString("screen"));
    }

    @Test
    public void helperModulesAnswerFromTheAppsConfigAndState() throws Exception {
        startApp(null);
        screen("Special", null);
        // A remark is looked up by key and language; a language that has no remark resolves to an
        // empty string instead of failing.
        assertEquals("Renewal takes effect from the next bill.", call("BNRemarkModule", "get", "retention", "en").getValue());
        // a remark that is not there is answered with an empty text
        assertEquals("", call("BNRemarkModule", "get", "retention", "fr").getValue());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ApplicationInsightsConnectString_JSSDK_Android),
                call("ApplicationInsightModule", "getConnectionString").getValue());

        // All four promises are started before any is awaited, so their background work runs side
        // by side and each await waits at most five seconds.
        PromiseImpl version = call("UpdateManager", "checkVersion");
        PromiseImpl idfa = call("BNIDFA", "getIDFA");
        PromiseImpl queue = call("QueueItModule", "checkQueue", "checkout");
        PromiseImpl game = call("GamificationModule", "completeGameTaskBioAuthen");
        assertEquals(0, await(version).getValue());
        assertEquals("", await(idfa).getValue());
        // The queue check settles during the call itself, with a null value, so it is read without
        // await.
        assertTrue(queue.isSettled() && queue.getValue() == null);
        assertEquals(false, map(await(game)).get("available"));

        // Biometrics answers settle at once with maps; registering a PPS is read back through
        // BNUser.
        assertEquals(true, map(call("BNBiometrics", "isSensorAvailable")).get("available"));
        assertEquals(false, map(call("BNBiometrics", "deleteKeys")).get("keysDeleted"));
        call("BNBiometrics", "setBiometricRegisteredPPS", "10000001");
        assertEquals("10000001", BNUser.getBiometricRegisteredPPS());

        // The network-settings call starts the system settings screen, checked by its intent
        // action.
        call("NetConfig", "openNetworkSetting");
        assertEquals(Settings.ACTION_SETTINGS, StandIns.nextStarted().getAction());

        // a picture saved to the gallery: the device's media store is played by Robolectric's content resolver, where the first picture gets id 1
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The shadow resolver records inserts and lets a stream be registered for the URI the
        // module writes to, which captures the copied bytes.
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        assertEquals("Success", call("ImageUtilsModule", "saveImageUri", Uri.fromFile(picture).toString()).getValue());
        assertArrayEquals(new byte[]{1, 2, 3}, gallery.toByteArray());
        // The first insert into the media store names the picture after the source file.
        assertEquals("qr.png", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void maintModuleAnswersFromTheMaintenanceSchedule() throws Exception {
        // Port 0 lets the stub server take any free port; the base URL property must be set before
        // startApp so the app's requests reach this server.
        own = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
        System.setProperty("app.api.base", own.baseUrl());
        // The schedule has three events: an app page (Setting), an app API path (/plan/retention)
        // and a web page (Account).
        Files.writeString(own.dataDir().resolve("config/maint_prod.json"), "{\"events\": ["
                + "{\"eventType\": \"page\", \"platform\": \"app\", \"trigger\": [\"Setting\"]},"
                + "{\"eventType\": \"api\", \"platform\": \"app\", \"trigger\": [\"/plan/retention\"]},"
                + "{\"eventType\": \"page\", \"platform\": \"web\", \"trigger\": [\"Account\"]}]}");
        startApp(null);
        screen("Special", null);
        assertEquals(true, call("BNMaint", "isMaintPage", "Setting").getValue());
        // Account is listed only for the web platform, so the app reports it as not under
        // maintenance.
        assertEquals(false, call("BNMaint", "isMaintPage", "Account").getValue());
        // A URL is matched by its path, so /plan/retention/detail falls under the /plan/retention
        // trigger.
        assertEquals(true, call("BNMaint", "isMaintApi", own.baseUrl() + "/plan/retention/detail").getValue());
        call("BNMaint", "goToMaintPage", "Setting");
        Intent maint = next(MaintPageActivity.class);
        assertEquals("Setting", maint.getStringExtra("extra_page"));
        assertTrue(maint.getBooleanExtra("extra_back", false));
    }

    // ---- 5. script screens

    @Test
    public void aLinkToAPageThatNeedsSignInOpensTheLoginScreenWithThePage() {
        // Starts through the link while signed out, so the page it names is wrapped as params of
        // the login screen.
        startApp("myhkbn://directView?page=Message&id=7");
        assertNotNull(screenAtStart);
        // The script screen renders its name and params as text, which is how the params are
        // checked here.
        String shown = text(StandIns.open(ReactNativeActivity.class, screenAtStart));
        assertTrue(shown, shown.startsWith("App\nscreenName: Login\nscreenParams: "));
        assertTrue(shown, shown.contains("\"specifiedPage\":\"Message\"") && shown.contains("\"id\":\"7\"")
                && shown.contains("\"preRole\":\"neverLogin\""));
    }

    @Test
    public void backIsIgnoredOnTheOtpScreenAndATouchPutsOffTheTimeOut() {
        startApp(null);
        ReactNativeActivity otp = screen("OTP", null);
        // Back on the OTP screen leaves the activity running.
        otp.onBackPressed();
        assertFalse(otp.isFinishing());

        ReactNativeActivity setting = screen("Special", null);
        // Advances the main looper by 25 minutes with no user activity before the touch.
        idle(Duration.ofMinutes(25));
        TimeOutMonitor.getInstance().lastRefreshTime -= Duration.ofMinutes(25).toMillis(); // the wall clock moves on too
        long now = SystemClock.uptimeMillis();
        // The touch restarts the idle count: 10 minutes after it, a total of 35 since the screen
        // opened, no TIME_OUT has been posted.
        setting.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(Duration.ofMinutes(10));
        assertFalse(types().contains(MessageEvent.TYPE.TIME_OUT));
        // After 21 more minutes, 31 after the touch, the time-out is posted.
        idle(Duration.ofMinutes(21));
        assertTrue(types().contains(MessageEvent.TYPE.TIME_OUT));

        setting.onBackPressed();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aScriptScreenRecreatedInANewProcessRestartsTheAppFromTheSplash() {
        // Opens a script screen with no app started, as happens when the system recreates it in a
        // new process.
        ReactNativeActivity screen = StandIns.open(ReactNativeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReactNativeActivity.class));
        assertEquals(-1, next(SplashActivity.class).getIntExtra("start_launch_action", 0));
        assertTrue(screen.isFinishing());
    }

    // ---- helpers

    /** Starts the app as a returning user does: the splash, then the main shell, which mounts the script's component. */
    private void startApp(String link) {
        // Marks the tutorial as seen, so the splash is expected to start MainActivity next, which
        // next asserts.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        // With a link the launch is a VIEW intent carrying the URI; without one it is a plain MAIN
        // launch.
        Intent launch = new Intent(link == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (link != null) {
            launch.setData(Uri.parse(link));
        }
        StandIns.open(SplashActivity.class, launch);
        // Waits up to 50 rounds of 100 ms for the splash to start something, without consuming it.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            StandIns.settle(100);
        }
        // Builds the shell from the intent the splash started, so extras the splash put on it
        // reach MainActivity; setup runs it up to resumed.
        main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        // Gives the shell time to mount the script component and finish the store handshake.
        StandIns.settle(1500);
        screenAtStart = null;
        // Drains every intent started during the start and keeps the last script screen, so later
        // next calls see only what the test itself starts.
        for (Intent i = StandIns.nextStarted(); i != null; i = StandIns.nextStarted()) {
            if (i.getComponent() != null && ReactNativeActivity.class.getName().equals(i.getComponent().getClassName())) {
                screenAtStart = i;
            }
        }
    }

    /** Opens a script screen the way NavigationManager sends a page to React Native. */
    private ReactNativeActivity screen(String page, Map<String, Object> params) {
        // Navigates from the shell and opens the intent that navigation started; open fails unless
        // that intent names ReactNativeActivity.
        NavigationManager.navigate(main.get(), page, params);
        return open(ReactNativeActivity.class);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return StandIns.open(cls, next(cls));
    }

    /**
     * Reads the first child of the content view as a TextView, which is where a script screen
     * shows its name and params.
     */
    private static String text(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /**
     * Consumes the next started intent and fails unless one exists and names the expected
     * activity.
     */
    private static Intent next(Class<? extends Activity> expected) {
        Intent next = StandIns.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns null instead of failing when nothing was started, so tests can check that a call was
     * dropped.
     */
    private static String nextName() {
        Intent next = StandIns.nextStarted();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * Reaches the React context through the application's React Native host, the same host whose
     * packages build the module registry.
     */
    private static ReactContext context() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** Calls a module's @ReactMethod by name as the script does; a promise is passed where the method takes one. */
    private static PromiseImpl call(String module, String method, Object... args) throws Exception {
        // Looks the module up by its registered name, so a name missing from the registry fails
        // here before any method is tried.
        NativeModule m = context().getNativeModule(module);
        PromiseImpl promise = new PromiseImpl();
        // getMethods lists public methods, inherited ones included, and the first one with a
        // matching name and parameter count is invoked.
        for (java.lang.reflect.Method candidate : m.getClass().getMethods()) {
            int n = candidate.getParameterCount();
            // A method takes either exactly the given arguments or one more, the trailing promise;
            // for example setState(state) matches a two-parameter setState.
            if (candidate.getName().equals(method) && (n == args.length || n == args.length + 1)) {
                // Copying to length n pads with one null slot, which is then filled with the
                // promise.
                Object[] all = Arrays.copyOf(args, n);
                if (n > args.length) {
                    all[args.length] = promise;
                }
                // Exceptions thrown by the module method arrive wrapped by reflection; a method
                // with no promise parameter still returns the unsettled promise.
                candidate.invoke(m, all);
                return promise;
            }
        }
        // Thrown when no public method has the name with a fitting parameter count.
        throw new NoSuchMethodException(module + "." + method);
    }

    /** Lets the main looper run until the script got that event, for at most five seconds. */
    private boolean emits(String event) {
        // At most 50 rounds of 100 ms, so a missing event fails after about five seconds instead
        // of hanging.
        for (int i = 0; i < 50 && !emitted.contains(event); i++) {
            StandIns.settle(100);
        }
        return emitted.contains(event);
    }

    /** Lets the main looper run until the promise settles (background requests answer), for at most five seconds. */
    private static PromiseImpl await(PromiseImpl p) {
        for (int i = 0; i < 50 && !p.isSettled(); i++) {
            StandIns.settle(100);
        }
        return p;
    }

    private static Map<String, Object> map(PromiseImpl p) {
        // Fails with a readable message when read before the promise settles, instead of on a null
        // cast.
        assertTrue("the promise is settled", p.isSettled());
        return ((WritableMap) p.getValue()).toHashMap();
    }

    private static ReadableArray array(String... items) {
        // Each call gets a fresh mutable list of the items.
        return () -> new ArrayList<>(Arrays.asList(items));
    }

    private static WritableMap readable(Map<String, Object> values) {
        // Builds the map through React's Arguments helper so the module receives the same map type
        // the bridge would pass.
        return com.facebook.react.bridge.Arguments.makeNativeMap(values);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set, which is enough for checks that look a package up by name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void idle(Duration duration) {
        // Moves the main looper's clock forward and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private List<MessageEvent.TYPE> types() {
        List<MessageEvent.TYPE> types = new ArrayList<>();
        // Iterating a synchronized list needs the list's own lock, since the bus may add events
        // from another thread.
        synchronized (posted) {
            for (MessageEvent e : posted) {
                types.add(e.type);
            }
        }
        return types;
    }

    /** The data of the last web-bridge message with that function, or null. */
    private Object bridge(String function) {
        Object found = null;
        synchronized (posted) {
            for (MessageEvent e : posted) {
                // The type check comes first, so data is cast to a Map only for web-bridge events;
                // a later match replaces an earlier one.
                if (e.type == MessageEvent.TYPE.WEB_BRIDGE && function.equals(((Map<?, ?>) e.data).get("function"))) {
                    found = e.data;
                }
            }
        }
        return found;
    }

    /**
     * Used before a step whose events are counted, so events left over from the start do not
     * count.
     */
    private void clearEvents() {
        emitted.clear();
        posted.clear();
    }
}
