/*
 * Drives the app's hybrid web pages under Robolectric: each test starts the app from the splash
 * into the main shell, opens a web tab or a navigated page, then sends bridge messages as the page
 * would and checks the replies, the intents the app starts, the store state and the script the app
 * evaluates back in the web view. The static main controller and base address are shared by the
 * helpers and set by startApp, so every test calls it first. Of the two sending helpers, call runs
 * the main looper until a reply comes, while send returns at once. The tab and page helpers take
 * the intents the app starts from the started queue and deliver them as the system would.
 */
package com.solrotor;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.hybrid.WebPageActivity;
import com.solrotor.containers.hybrid.WebPageFragment;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.LocalStoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.Scanner;

import unnamed.MapUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Web tabs and pages, and the page's DSBridge calls: API, store, navigation, unknown types, native-to-page messages. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Controller of the running main shell; tab, page and the deep-link tests hand started intents
     * to it through newIntent, so startApp must have set it before any helper runs.
     */
    static ActivityController<MainActivity> main;
    /**
     * Address of the local API server; the expected page addresses are built from it, e.g. base +
     * "/web/hybrid/".
     */
    static String base;

    /** Starts the app as a returning user does (tutorial seen): splash, then the main shell. */
    static void startApp() throws Exception {
        // StandIns.server also sets the app.api.base property, so the splash built below reads
        // this server's address.
        base = StandIns.server().baseUrl();
        // Robolectric keeps static fields between tests, so they are reset before the splash is
        // built.
        StandIns.freshProcess();
        // freshProcess leaves this flag alone; an alert left showing by an earlier test would
        // otherwise carry over.
        UnHandleAlertView.isShowing = false;
        // Written after freshProcess has dropped the cached preferences instance, so it lands in
        // the new instance the splash reads.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Three seconds of looper time let the splash's timers and start-up requests finish; its
        // last act is starting the main shell, whose intent is then the next started one.
        StandIns.settle(3000);
        // The shell is built from the splash's own intent so any extras it set carry over.
        main = Robolectric.buildActivity(MainActivity.class, StandIns.nextStarted()).setup();
        StandIns.settle(2000);
        while (StandIns.nextStarted() != null) ;
    }

    /** Opens the hybrid page by name through the app's navigation. */
    static WebPageActivity page(String name, Map<String, Object> params) {
        // Navigation only starts an activity; the page is built here from the intent it queued.
        NavigationManager.navigate(main.get(), name, params);
        return StandIns.open(WebPageActivity.class, StandIns.nextStarted());
    }

    /** Sends the page's nativeAsyncBridgeMessage (' for "); the reply, "null" for an empty one, or null for none. */
    static String call(BaseWebView web, String message) {
        // A one-element array so the callback can write it; null means no reply yet, which is what
        // until polls on.
        final String[] reply = {null};
        // Quotes are swapped so messages can be written in Java strings without escapes, so a
        // message cannot carry a literal single quote. String.valueOf turns an empty reply into
        // "null", which tells it apart from no reply.
        web.callFromPage("nativeAsyncBridgeMessage", message.replace('\'', '"'), v -> reply[0] = String.valueOf(v));
        // If nothing answers within the wait, reply stays null and call returns null; the
        // second-login and deep-link tests rely on that.
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** Sends the page's message without letting the app run on: what it did at once shows. */
    static void send(BaseWebView web, String message) {
        // No callback is given, so any reply is dropped and nothing on the main looper is run
        // afterwards.
        web.callFromPage("nativeAsyncBridgeMessage", message.replace('\'', '"'), null);
    }

    /** Lets the app run until the condition holds (requests answered), for at most a few seconds. */
    static void until(java.util.function.BooleanSupplier condition) {
        // 60 rounds of 100 ms give at most 6 s of app time, stopping early once the condition is
        // true.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) StandIns.settle(100);
    }

    /**
     * Null until the app has evaluated any script; messages the app pushes to the page show up
     * here as jsAsyncBridgeMessage(...).
     */
    static String lastJs(BaseWebView web) {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * remember is false; on success the reply holds the store state, which the tests check for the
     * account's pps.
     */
    static String login(BaseWebView web, String account, String password) {
        return call(web, "{'type':'store','function':'login','params':{'account':'" + account + "','password':'" + password + "','remember':false}}");
    }

    /** Opens a tab as a tap does: the tap's intent reaches the running main shell. */
    @SuppressWarnings("unchecked")
    static <T> T tab(int button, int index) {
        FastClickUtils.lastClickTime = 0; // a user's taps are further apart than the double-tap guard
        // The tap does not switch tabs directly; it starts an intent that the next line delivers
        // to the running shell instead of a new one.
        main.get().findViewById(button).performClick();
        main.newIntent(StandIns.nextStarted());
        StandIns.settle(1000);
        // Indexes as the tests use them: 0 home, 2 promo wallet, 3 the Dplus page; the cast is
        // unchecked, so the caller's type must match.
        return (T) main.get().fragments.get(index);
    }

    @Test
    public void tabLoadsItsHybridPageFromTheOfflinePackageAndAnswersThePage() throws Exception {
        startApp();
        WebPageFragment wallet = tab(R.id.navigation_promowallet, 2);
        String url = base + "/web/hybrid/index.html#/PromotionWallet?role=neverLogin";
        // The tab is loaded as data with the hybrid folder as base, not by URL, so the page's own
        // address appears inside the data.
        assertEquals(base + "/web/hybrid/", shadowOf(wallet.webView).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(wallet.webView).getLastLoadDataWithBaseURL().data.contains(url));
        // The client answers the page request from files bundled with the app, not from the
        // server.
        WebResourceResponse page = shadowOf(wallet.webView).getWebViewClient().shouldInterceptRequest(wallet.webView, StandIns.request(url));
        assertTrue(new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next().contains("Offline hybrid page"));
        // Before any login the store reports the neverLogin role, matching the role query in the
        // page address.
        assertTrue(call(wallet.webView, "{'type':'store','function':'getNativeStore'}").contains("\"customerRole\":\"neverLogin\""));
    }

    @Test
    public void apiCallGoesToTheBridgeBaseWithTheSessionOnlyThere() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        assertEquals(base + "/web/hybrid/index.html#/Statement?role=neverLogin", shadowOf(page.webView).getLastLoadedUrl());
        login(page.webView, "ec@example.com", "pw");
        // A relative address is resolved against the bridge base, and the server echoes what it
        // got; bearer true means the session token went with it.
        String reply = call(page.webView, "{'type':'API','request':{'url':'/api/orders','method':'POST','params':{'id':'7'}}}");
        assertTrue(reply, reply.contains("\"path\":\"/api/orders\",\"query\":{},\"params\":{\"id\":\"7\"},\"bearer\":true"));
        // The same endpoint called by full address gets no token.
        reply = call(page.webView, "{'type':'API','request':{'url':'" + base + "/api/orders','method':'GET'}}");
        assertTrue(reply, reply.contains("\"bearer\":false"));
        // An unknown endpoint's 404 code and message are passed back to the page as the server
        // sent them.
        assertEquals("{\"code\":404,\"message\":\"no such endpoint: DELETE /orders/7\"}",
                call(page.webView, "{'type':'API','request':{'url':'/orders/7','method':'DELETE'}}"));
    }

    @Test
    public void storeLoginSignsInAndRepliesTheStoreAndSignOutEndsIt() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        String reply = login(page.webView, "ec@example.com", "pw");
        assertTrue(reply, reply.contains("\"customerRole\":\"authed\"") && reply.contains("\"pps\":\"10000001\""));
        assertTrue(call(page.webView, "{'type':'store','function':'getNativeStore'}").contains("\"customerRole\":\"authed\""));
        // signOut replies with an empty value, so call returns "null"; the sign-out itself ends
        // later.
        assertEquals("null", call(page.webView, "{'type':'store','function':'signOut','params':{'deleteApi':true}}"));
        // The role changes only after the background sign-out, so the test waits before checking
        // it.
        until(() -> !"authed".equals(StoreManager.getInstance().getState().customerRole));
        assertEquals("preAuthed", StoreManager.getInstance().getState().customerRole);
    }

    @Test
    public void secondLoginOpensTheLoginScreenUnlessTheSessionIsActive() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        String second = "{'type':'store','function':'secondLoginFunction','params':{'screenName':'Setting'}}";
        // Before login there is no reply at all, and the login screen is opened as a React Native
        // activity.
        assertNull(call(page.webView, second));
        assertEquals(ReactNativeActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
        login(page.webView, "ec@example.com", "pw");
        String reply = call(page.webView, second);
        // Once signed in, the same message replies at once with success and the account data.
        assertTrue(reply, reply.contains("\"success\":true") && reply.contains("\"pps\":\"10000001\""));
    }

    @Test
    public void languageAndTimeOutGoThroughTheMainShell() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        call(page.webView, "{'type':'store','function':'updateLanguage','params':{'language':'zh'}}");
        // The language change restarts through the main shell, whose intent carries the new
        // language.
        Intent restart = StandIns.nextStarted();
        assertEquals("zh", restart.getStringExtra("extra_update_language"));
        assertEquals("zh", StoreManager.getInstance().getState().language);
        login(page.webView, "ec@example.com", "pw");
        // timeOut replies empty and, like signOut, ends the session in the background.
        assertEquals("null", call(page.webView, "{'type':'store','function':'timeOut'}"));
        until(() -> !"authed".equals(StoreManager.getInstance().getState().customerRole));
        assertNotEquals("authed", StoreManager.getInstance().getState().customerRole);
    }

    @Test
    public void navigationOpensPagesUrlsAndScreensAndPops() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        call(page.webView, "{'type':'navigation','function':'push','screenName':'Setting'}");
        assertEquals("Setting", StandIns.nextStarted().getStringExtra("extra_page"));
        // An address on this path opens the offline web activity rather than a native screen.
        call(page.webView, "{'type':'navigation','function':'push','screenName':'https://m.example/myhkbn-app-revamp/a'}");
        assertTrue(StandIns.nextStarted().getComponent().getClassName().endsWith("OfflineWebActivity"));
        call(page.webView, "{'type':'navigation','function':'pushDeepLink','params':{'url':'https://m.example/b'}}");
        assertTrue(StandIns.nextStarted().getComponent().getClassName().endsWith("HomeWebActivity"));
        call(page.webView, "{'type':'navigation','function':'popToRoot'}");
        // popToRoot sends the page as the int 0, not a screen name, so the default -1 would show a
        // missing extra.
        assertEquals(0, StandIns.nextStarted().getIntExtra("extra_page", -1));
        assertEquals("null", call(page.webView, "{'type':'navigation','function':'popAndPush','screenName':'Setting'}"));
        assertEquals("Setting", StandIns.nextStarted().getStringExtra("extra_page"));
        // popAndPush finishes the current page after starting the new screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void subPageGetsItsDeepLinkParamsWhenThePageIsReady() throws Exception {
        startApp();
        // The Object cast makes hashMapOf infer a String-to-Object map; ContactUs has no page of
        // its own and loads the Setting page.
        WebPageActivity sub = page("ContactUs", MapUtils.hashMapOf("topic", (Object) "billing"));
        assertTrue(shadowOf(sub.webView).getLastLoadedUrl().contains("/web/hybrid/index.html#/Setting"));
        // The page signals it is ready, and only then does the app push the deep link with the
        // sub-page name and its params.
        assertEquals("null", call(sub.webView, "{'type':'navigation','function':'deepLinkReady'}"));
        String js = lastJs(sub.webView);
        assertTrue(js, js.startsWith("jsAsyncBridgeMessage({") && js.contains("\"function\":\"handleDeepLink\"")
                && js.contains("\"subPage\":\"ContactUs\"") && js.contains("\"topic\":\"billing\""));
    }

    @Test
    public void unknownTypeOrFunctionShowsTheUnhandledAlert() throws Exception {
        startApp();
        WebPageActivity page = page("Statement", null);
        for (String message : new String[]{"{'type':'chat'}", "{'type':'operation','function':'Vibrate.start'}",
                "{'type':'business','function':'getNativeData','params':{'key':'points'}}",
                "{'type':'API','request':{'url':'/orders/7','method':'PATCH'}}"}) {
            assertEquals("null", call(page.webView, message));
            // Every one of the four messages replies empty and opens the unhandled-alert activity.
            assertEquals(UnHandleAlertView.class.getName(), StandIns.nextStarted().getComponent().getClassName());
            // Cleared so that each message starts from the same state as the first.
            UnHandleAlertView.isShowing = false;
        }
    }

    @Test
    public void nativeMessagesReachTheOpenTabPage() throws Exception {
        startApp();
        WebPageFragment wallet = tab(R.id.navigation_promowallet, 2);
        tab(R.id.navigation_home, 0);
        // The wallet page stays loaded after leaving its tab and is told which page is now
        // selected.
        assertEquals("jsAsyncBridgeMessage({\"data\":{\"page\":\"Home\"},\"function\":\"selectPage\"})", lastJs(wallet.webView));
        NavigationManager.navigate(main.get(), "PromotionWallet", MapUtils.hashMapOf("tab", (Object) "coupon"));
        // Navigating to an open tab goes through the shell's new intent, and the page gets the
        // deep link at once.
        main.newIntent(StandIns.nextStarted());
        StandIns.settle(500);
        assertEquals("jsAsyncBridgeMessage({\"data\":{\"tab\":\"coupon\"},\"function\":\"handleDeepLink\"})", lastJs(wallet.webView));
        call(wallet.webView, "{'type':'store','function':'updateLanguage','params':{'language':'zh'}}");
        // syncNativeStore sends the whole store as a JSON string, hence the quoted data holding
        // the language.
        assertTrue(lastJs(wallet.webView).matches("jsAsyncBridgeMessage\\(\\{\"data\":\".*language.*zh.*\",\"function\":\"syncNativeStore\"}\\)"));
    }

    @Test
    public void deepLinkToATabNotYetOpenWaitsForThePage() throws Exception {
        startApp();
        NavigationManager.navigate(main.get(), "Dplus", MapUtils.hashMapOf("show", (Object) "movie"));
        main.newIntent(StandIns.nextStarted());
        StandIns.settle(1000);
        WebPageFragment dplus = (WebPageFragment) main.get().fragments.get(3);
        // The tab has just been created, so the app has not yet pushed the deep link into it.
        assertNull(lastJs(dplus.webView));
        // deepLinkReady gets no reply here, yet it releases the held deep link, which the next
        // line sees.
        assertNull(call(dplus.webView, "{'type':'navigation','function':'deepLinkReady'}"));
        assertEquals("jsAsyncBridgeMessage({\"data\":{\"show\":\"movie\"},\"function\":\"handleDeepLink\"})", lastJs(dplus.webView));
    }
}
