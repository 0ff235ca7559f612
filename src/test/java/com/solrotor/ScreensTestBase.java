package com.solrotor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.popup.EncouragePushView;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.tutorial.TutorialActivity;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNUser;
import com.solrotor.models.response.LoginModel;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.LocalStoreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import static com.solrotor.testing.StandIns.nextStarted;
import static com.solrotor.testing.StandIns.open;
import static com.solrotor.testing.StandIns.settle;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of ScreensTest and PopupsTest: the start from SplashActivity, sign-in, taps and waits. */
abstract class ScreensTestBase {
    ApiStubServer own;

    @After
    public void tearDown() throws Exception {
        // requests still open answer within this test, not on a later test's screens
        for (int i = 0; i < 3; i++) {
            until(() -> OkHttpHelper.getInstance().client.dispatcher().runningCallsCount() == 0);
            settle(200);
        }
        if (own != null) own.stop();
        System.setProperty("app.api.base", StandIns.server().baseUrl());
    }

    /** Points the app at a stand-in of its own, on a new copy of the data, for a test whose requests change state. */
    void ownServer() throws Exception {
        own = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
        System.setProperty("app.api.base", own.baseUrl());
    }

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        StandIns.freshProcess();
        EncouragePushView.isShowing = false;
        UnHandleAlertView.isShowing = false;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null); // no screen of an earlier test gets events
    }

    /** Starts the app as a user does (skipping the tutorial of a first start) and opens MainActivity, the host of the routes. */
    static MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        until(ScreensTestBase::started);
        Intent next = nextStarted();
        if (next.getComponent().getClassName().equals(TutorialActivity.class.getName())) {
            click(open(TutorialActivity.class, next).findViewById(R.id.tutorial_skip));
            next = nextStarted();
        }
        MainActivity host = open(MainActivity.class, next);
        until(() -> StoreManager.isConfig);
        settle(1000);
        drain();
        return host;
    }

    /** Signs in through the app's password login (the stand-in gives the first account, EC 10000001). */
    static void signIn(Activity host) {
        signIn(host, false, true);
    }

    /** drain: drops what the sign-in started (the push prompt); else the prompt must have been started */
    static void signIn(Activity host, boolean saveLogin, boolean drain) {
        LocalStoreUtils.getInstance().putString("optIn_data_10000001", "");
        BNLogin.passwordLoginV5(host, "ec@example.com", "secret", saveLogin, false, new BNLogin.onSignInListener() {
            public void onSuccess(int status, int code, String message, LoginModel response) {
            }

            public void onFailure(int status, int code, String message) {
                fail("sign-in failed: " + code);
            }
        });
        until(() -> BNUser.getCustomerRole().equals(saveLogin ? "saveLogin" : "authed"));
        // the sign-in asks the push opt-in (EncouragePushView) once the API has answered
        until(() -> !LocalStoreUtils.getInstance().getString("optIn_data_10000001", "").isEmpty());
        if (drain) drain();
        else assertTrue(started());
    }

    /** Whether the app has started an activity that the test has not taken yet. */
    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    static void drain() {
        while (nextStarted() != null) ;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 15 s. */
    static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle(100);
        }
    }

    /** The text of the app's latest toast (ToastUtils shows a custom view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.view_custom_toast_text)).getText().toString();
    }

    /** Taps the view as a user does, not within half a second of the last tap (FastClickUtils reads the wall clock). */
    static void click(View v) {
        FastClickUtils.lastClickTime = 0;
        assertTrue(v.performClick());
        settle(100);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
