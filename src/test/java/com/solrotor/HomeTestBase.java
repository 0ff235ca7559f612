package com.solrotor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.home.HomeFragment;
import com.solrotor.helper.BNBannerManager;
import com.solrotor.helper.BNLogin;
import com.solrotor.models.response.LoginModel;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.LocalStoreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStubServer;

import static org.junit.Assert.assertTrue;

/** Home dashboard tests: each test has its own API stand-in and starts the app from its launcher activity. */
public abstract class HomeTestBase {
    ApiStubServer server;
    String oldBase;
    final List<ActivityController<?>> started = new ArrayList<>();
    MainActivity main;
    Intent opened;

    @Before
    public void setUp() throws Exception {
        StandIns.freshProcess();
        // a new process has a new event bus (no screens of earlier tests listening) and no home banners cached
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        BNBannerManager.bannerCached = false;
        oldBase = System.getProperty("app.api.base");
        server = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
        System.setProperty("app.api.base", server.baseUrl());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        if (oldBase == null) System.clearProperty("app.api.base");
        else System.setProperty("app.api.base", oldBase);
        server.stop();
    }

    /** Signs in through the app (user null: never), then starts the app from its launcher as a returning user. */
    MainActivity start(String user, boolean remember) throws Exception {
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        if (user != null) {
            // the app sends the user name encrypted, so the stand-in signs in its first account: put this user first
            JsonObject accounts = JsonParser.parseString(Files.readString(server.dataDir().resolve("accounts.json"))).getAsJsonObject();
            JsonArray list = accounts.getAsJsonArray("accounts");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("username").getAsString().equals(user)) list.set(0, list.set(i, list.get(0)));
            }
            Files.writeString(server.dataDir().resolve("accounts.json"), accounts.toString());
            ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
            started.add(c);
            signIn(c.get(), user, remember);
        }
        started.add(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        StandIns.settle(3500);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, StandIns.nextStarted()).setup();
        started.add(c);
        StandIns.settle(4000);
        while (StandIns.nextStarted() != null) ;
        return main = c.get();
    }

    /** Signs in as the login page does, through BNLogin against the stand-in's accounts. */
    static void signIn(Activity activity, String user, boolean remember) {
        BNLogin.passwordLoginV5(activity, user, "secret", remember, false, new BNLogin.onSignInListener() {
            public void onSuccess(int code, int systemCode, String userId, LoginModel model) { }
            public void onFailure(int code, int systemCode, String msg) { }
        });
        StandIns.settle(3000);
    }

    /** Edits this test's copy of the stand-in's data: key of api/<file>.json set to a JSON value, or removed (null). */
    void data(String file, String key, String json) throws Exception {
        Path f = server.dataDir().resolve("api/" + file + ".json");
        JsonObject o = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
        if (json == null) o.remove(key);
        else o.add(key, JsonParser.parseString(json));
        Files.writeString(f, o.toString());
    }

    HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    View view(int id) {
        return main.findViewById(id);
    }

    /** Taps the view as a user does (after the app's 500 ms double-tap guard) and says what it opened. */
    String tap(View v) throws Exception {
        Thread.sleep(510);
        v.performClick();
        StandIns.settle(1500);
        Intent i = opened = StandIns.nextStarted();
        if (i == null) return "nothing";
        if (i.getComponent().getClassName().equals(ReactNativeActivity.class.getName())) {
            return "RN " + ReactNativeActivity.pageName + " " + ReactNativeActivity.pageParamsMap;
        }
        String cls = i.getComponent().getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + " " + i.getExtras();
    }

    String tap(int id) throws Exception {
        return tap(view(id));
    }

    /** Taps the view and checks what it opened against a pattern. */
    void opens(View v, String pattern) throws Exception {
        String opened = tap(v);
        assertTrue(opened, opened.matches(pattern));
    }

    void opens(int id, String pattern) throws Exception {
        opens(view(id), pattern);
    }

    /** The texts of the shown views with this id, in order. */
    List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The shown view under root whose text is this, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
