/*
 * Robolectric tests of the analytics paths. They cover start-up events reaching Firebase and the
 * Application Insights log file, a Tealium remote command that changes Firebase settings and logs
 * events, sign-in logging that keeps credentials out of that log, and Heap auto-capture of the
 * family account page. Each test begins with StandIns.freshProcess and StandIns.server, then
 * asserts on the FirebaseAnalytics instance's recorded events, user properties, user id and flags.
 */
package com.solrotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.heapanalytics.android.internal.HeapInternal;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.webview.acitivty.FamilyAccActivity;
import com.solrotor.helper.BNLogin;
import com.solrotor.models.response.LoginModel;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FileUtils;
import com.tealium.internal.tagbridge.RemoteCommand;
import com.tealium.library.Tealium;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private FirebaseAnalytics firebase;

    @Before
    public void setUp() throws Exception {
        StandIns.freshProcess();
        StandIns.server();
        firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Emptying the event list means each test sees only the events its own steps cause.
        firebase.loggedEvents.clear();
    }

    /**
     * Returns the bundle of the first event with this name whose key holds exactly this value, or
     * null if there is none. It locks the list because start-up tracking adds to it from a
     * background thread.
     */
    private Bundle logged(String name, String key, String value) {
        synchronized (firebase.loggedEvents) {
            for (Pair<String, Bundle> e : firebase.loggedEvents) {
                if (e.first.equals(name) && value.equals(e.second.getString(key))) return e.second;
            }
        }
        return null;
    }

    /**
     * Launches the splash screen as the launcher would, which starts the start-up tracking.
     */
    private Activity start() {
        return StandIns.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void appStartReachesFirebaseAndApplicationInsights() {
        start();
        // the start's tracking runs on a background thread, Application Insights last
        StandIns.settleUntil(() -> FileUtils.readFileData("application-insights-log.json").contains("myhkbn_push_setting"), 200000);
        // The splash page is logged as screen_view, and screen_name_v2 repeats the same name.
        Bundle view = logged("screen_view", "screen_name", "splash_page");
        // If the assertion fails, its message lists every logged event, so you can see what did
        // arrive.
        assertNotNull(firebase.loggedEvents.toString(), view);
        assertEquals("splash_page", view.getString("screen_name_v2"));
        assertEquals("en", view.getString("lang"));
        assertNotNull(logged("myhkbn_push_setting", "event_action", "enter"));
        // The log is read again after settling. An entry with type background shows the event was
        // sent from the background tracking path.
        String log = FileUtils.readFileData("application-insights-log.json");
        assertTrue(log.contains("\"name\":\"myhkbn_push_setting\""));
        assertTrue(log.contains("\"type\":\"background\""));
    }

    @Test
    public void tealiumRemoteCommandDrivesFirebase() throws Exception {
        start();
        // This remote command is registered under firebaseAnalytics on the hkbn Tealium instance
        // once the splash start has run.
        RemoteCommand command = Tealium.getInstance("hkbn").getRemoteCommand("firebaseAnalytics");
        // One invocation runs four comma-separated commands. The event_ and param_ prefixes are
        // dropped, so event_login with param_signup_method is logged as login with sign_up_method,
        // and the numeric shop value 7 is stored as the string "7".
        RemoteCommand.Response reply = command.invoke(new JSONObject("{command_name:'config, logEvent, setUserProperty, setUserId',"
                + "firebase_session_timeout_seconds:'1800', firebase_analytics_enabled:'false',"
                + "firebase_event_name:'event_login', firebase_event_params:{param_signup_method:'pw', shop:7},"
                + "firebase_property_name:'plan', firebase_property_value:'1000M', firebase_user_id:'10000001'}"));
        assertTrue(reply.isSent());
        Bundle login = logged("login", "sign_up_method", "pw");
        assertNotNull(firebase.loggedEvents.toString(), login);
        assertEquals("7", login.getString("shop"));
        // The timeout is sent in seconds and stored in milliseconds: 1800 × 1000 = 1800000.
        assertEquals(1800000, firebase.sessionTimeoutDuration);
        // The string value 'false' turns collection off.
        assertFalse(firebase.analyticsCollectionEnabled);
        assertEquals("1000M", firebase.userProperties.get("plan"));
        assertEquals("10000001", firebase.userId);

        // A lone logEvent shows the same prefix dropping: event_view_item_list becomes
        // view_item_list, and param_item_list becomes item_list.
        command.invoke(new JSONObject("{command_name:'logEvent', firebase_event_name:'event_view_item_list', firebase_event_params:{param_item_list:'plans'}}"));
        assertNotNull(firebase.loggedEvents.toString(), logged("view_item_list", "item_list", "plans"));

        // any config without "false" turns collection on again
        command.invoke(new JSONObject("{command_name:'config'}"));
        assertTrue(firebase.analyticsCollectionEnabled);
    }

    @Test
    public void applicationInsightsLeavesCredentialsOut() throws Exception {
        // Signs in by password against the test server. The listener keeps the LoginModel so the
        // test can search the log for its access token.
        Activity splash = start();
        final List<LoginModel> signedIn = new ArrayList<>();
        BNLogin.passwordLoginV5(splash, "ec@example.com", "secret", false, false, new BNLogin.onSignInListener() {
            @Override
            public void onSuccess(int status, int code, String message, LoginModel data) {
                signedIn.add(data);
            }

            @Override
            public void onFailure(int status, int code, String message) {
            }
        });
        StandIns.settleUntil(() -> !signedIn.isEmpty(), 200000);
        String log = FileUtils.readFileData("application-insights-log.json");
        int at = log.indexOf("passwordBased");
        assertTrue(at > 0);
        // Cuts from the last "request" key before the passwordBased entry up to the next closing
        // brace, which is that call's request body.
        String request = log.substring(log.lastIndexOf("\"request\"", at), log.indexOf("}", at));
        assertTrue(request, request.contains("saveLogin"));
        // The body must still name saveLogin but must not contain password followed by an escaped
        // quote, which would be a password key in the escaped JSON.
        assertFalse(request, request.contains("password\\\""));
        // Neither a bearer header value nor the access token just issued may appear anywhere in
        // the log.
        assertFalse(log.contains("Bearer "));
        assertFalse(log.contains(signedIn.get(0).session.accessToken));
    }

    @Test
    public void familyAccountPageIsCapturedByHeap() {
        // Opening the page with only its URL extra is enough; the check is that this activity's
        // class name is in Heap's auto-init list.
        StandIns.open(FamilyAccActivity.class, new Intent().putExtra(FamilyAccActivity.EXTRA_URL, "https://api.example/web/family"));
        assertTrue(HeapInternal.AUTO_INIT_ACTIVITIES.contains(FamilyAccActivity.class.getName()));
    }
}
