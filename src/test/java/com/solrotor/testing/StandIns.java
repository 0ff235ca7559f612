package com.solrotor.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the API stand-in on a free loopback port, and letting the app's main looper and requests run. */
public final class StandIns {
    private static ApiStubServer server;

    private StandIns() {
    }

    /** Starts the API stand-in (once per test JVM, on a copy of its data) and points the app's one setting at it. */
    public static synchronized ApiStubServer server() throws Exception {
        if (server == null) {
            server = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
            System.setProperty("app.api.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper for the given time in small steps, giving the app's background requests time to answer. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Puts back the process-wide state that a new app process starts with and that Robolectric keeps between tests
     * (static fields): the cached preferences, the started splash, the React store's ready flag, the maintenance
     * schedule, the start-up version check, the restart status, the pending start-up token, the time-out lock and
     * the last tap time; and ButterKnife's click debounce, whose re-enable post a test's end drops from the main looper.
     */
    public static void freshProcess() {
        try {
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.solrotor.utils.LocalStoreUtils.instance = null;
        com.solrotor.containers.base.SplashActivity.isInit = false;
        com.solrotor.rnmodules.storemanager.StoreManager.isConfig = false;
        com.solrotor.helper.BNMaintManager.instance = null;
        com.solrotor.utils.UpgradeUtils.isCheckVersionStartApp = false;
        com.solrotor.utils.RestartUtils.instance = null;
        com.solrotor.containers.base.ErrorPageActivity.pendingEvent = null;
        com.solrotor.helper.BNLogin.isBlockTimer = false;
        com.solrotor.utils.FastClickUtils.lastClickTime = 0;
    }

    /** Runs the main looper as settle does until the condition holds or the time is up; returns the condition. */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            settle(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Waits up to the given real time for the condition, running what is due on the main looper without moving the
     * app's clock (so no timer fires meanwhile); for answers that come from background threads. Returns the condition.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long realMillis) {
        for (long t = 0; t < realMillis && !condition.getAsBoolean(); t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the activity the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A page's GET request for the given address, as the web view hands it to its client. */
    public static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }
}
