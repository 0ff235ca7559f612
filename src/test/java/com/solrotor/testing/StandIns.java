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

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the activity the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
