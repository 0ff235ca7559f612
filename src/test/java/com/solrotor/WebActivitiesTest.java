/*
 * Robolectric tests that open each kind of web screen from a hybrid page, or from a navigation or
 * launch call, and check what that screen loads and how it answers its page. setUp keeps the
 * app.api.base property, starts the app through the helpers statically imported from
 * WebBridgeTest, and keeps the web view of a "Statement" page. Each test then pushes a URL or
 * name, takes the captured start intent through next, and drives the new activity's web view. The
 * page side speaks either through call/send or through postMessage on the registered
 * ReactNativeWebView interface.
 */
package com.solrotor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.hkbn.myaccount.R;
import com.solrotor.containers.hybrid.WebPageActivity;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.acitivty.EshopWebActivity;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.containers.webview.acitivty.LiveChatWebActivity;
import com.solrotor.containers.webview.acitivty.OfflineWebActivity;
import com.solrotor.containers.webview.acitivty.TNCWebActivity;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.jsbridge.JSBridge;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static com.solrotor.WebBridgeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The other web screens the app opens: the AIO/home web view, the shop, in-app pages, terms and live chat. */
@RunWith(RobolectricTestRunner.class)
public class WebActivitiesTest {
    /**
     * Web view of the Statement page opened in setUp; the tests sign in and push screens through
     * its bridge.
     */
    private BaseWebView web;
    /**
     * Value of app.api.base before startApp ran, or null when the property was unset; tearDown
     * restores it only when non-null.
     */
    private String outerBase;

    @Before
    public void setUp() throws Exception {
        // Read before startApp so tearDown puts back what was there when the test began, not what
        // a sandbox set since.
        outerBase = System.getProperty("app.api.base");
        startApp();
        // page("Statement", null) opens a hybrid page with no extra data, and only its web view is
        // kept.
        web = page("Statement", null).webView;
    }

    /** The live chat test's own sandbox starts its own stand-in: the other sandbox's setting is put back. */
    @After
    public void tearDown() {
        if (outerBase != null) System.setProperty("app.api.base", outerBase);
    }

    /** What the page posts through window.ReactNativeWebView.postMessage. */
    private static void postMessage(BaseWebView view, String message) {
        ((JSBridge) shadowOf(view).getJavascriptInterface("ReactNativeWebView")).postMessage(message.replace('\'', '"'));
        // Single quotes were swapped for double ones above, so "{'nativeFunction':'pop'}" arrives
        // as {"nativeFunction":"pop"}; settling afterwards lets work the message queued run before
        // the caller asserts.
        StandIns.settle(300);
    }

    /** The session that the site's own sign-in gets from the sign-in stand-in (it shares the accounts). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> siteSession(String user) throws Exception {
        // Posts the given user with the fixed password "pw" to the sign-in path under base, as the
        // site would.
        HttpURLConnection http = (HttpURLConnection) new URL(base + "/login/session/united/passwordBased/v5").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"username\":\"" + user + "\",\"password\":\"pw\"}").getBytes(StandardCharsets.UTF_8));
        // Gson reads the reply into a raw Map, and the session inside data is cast unchecked to
        // String values. A reply without data fails the test with an exception.
        Map<String, Object> reply = new Gson().fromJson(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), Map.class);
        return (Map<String, String>) ((Map<String, Object>) reply.get("data")).get("session");
    }

    /**
     * Takes the next started intent, asserts it targets cls, then opens that class with the same
     * intent so the test holds the live activity.
     */
    private static <T extends android.app.Activity> T next(Class<T> cls) {
        Intent intent = StandIns.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return StandIns.open(cls, intent);
    }

    @Test
    public void homeWebViewCarriesTheSessionAndTheSiteSignsOutAndIn() throws Exception {
        // Signing in first gives the store a session whose access token the home web view must
        // carry.
        login(web, "ec@example.com", "pw");
        String token = StoreManager.getInstance().getState().session.accessToken;
        String url = "https://my.portal.example/bill";
        // A full https URL pushed as screenName opens HomeWebActivity with that URL.
        call(web, "{'type':'navigation','function':'push','screenName':'" + url + "'}");
        HomeWebActivity home = next(HomeWebActivity.class);
        assertEquals(url, shadowOf(home.webView).getLastLoadedUrl());
        // The app's access token is set as the HNAT cookie for the loaded URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("HNAT=" + token));
        // The site signing out reaches the app through myHKBNLogout; until waits for the role to
        // drop to preAuthed.
        postMessage(home.webView, "{'nativeFunction':'myHKBNLogout'}");
        until(() -> "preAuthed".equals(StoreManager.getInstance().getState().customerRole));
        // A fresh session from the sign-in path plays the part of the site signing back in.
        Map<String, String> site = siteSession("ec@example.com");
        // HNET is the expiry as yyyyMMdd-HHmmss in GMT+08, set two hours (7200000 ms) ahead of
        // now.
        SimpleDateFormat hnet = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
        hnet.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        postMessage(home.webView, "{'nativeFunction':'myHKBNLogin','HNAT':'" + site.get("accessToken") + "','HNRT':'"
                + site.get("refreshToken") + "','HNET':'" + hnet.format(new Date(System.currentTimeMillis() + 7200_000)) + "'}");
        // The longer settle gives the sign-in handling time to finish before the store is read.
        StandIns.settle(2000);
        assertEquals("authed", StoreManager.getInstance().getState().customerRole);
        assertEquals(site.get("accessToken"), StoreManager.getInstance().getState().session.accessToken);
        // The tolerance of 5 covers the seconds dropped by the HNET format and the time spent
        // between formatting and reading.
        assertEquals(7200, StoreManager.getInstance().getState().session.expiresIn, 5);
        // pop from the site finishes the home activity.
        postMessage(home.webView, "{'nativeFunction':'pop'}");
        assertTrue(home.isFinishing());
    }

    @Test
    public void shopOpensWithItsSignOnLinkAndKeepsTheUserOnThePage() {
        login(web, "ec@example.com", "pw");
        call(web, "{'type':'navigation','function':'push','screenName':'https://mall.company.example/item/1'}");
        // The shop start comes after the push is handled, so the test waits until an activity
        // start is pending.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        EshopWebActivity shop = next(EshopWebActivity.class);
        // The shop URL is loaded with an sso parameter appended after the page's own path.
        assertTrue(shadowOf(shop.webView).getLastLoadedUrl().startsWith("https://mall.company.example/item/1?sso="));
        assertTrue(call(shop.webView, "{'type':'store','function':'getNativeStore'}").contains("\"customerRole\":\"authed\""));
        // onPageFinished is called directly because the shadow web view loads nothing; the shop
        // then runs window.emallInvokeApp().
        shadowOf(shop.webView).getWebViewClient().onPageFinished(shop.webView, shadowOf(shop.webView).getLastLoadedUrl());
        assertTrue(lastJs(shop.webView).contains("window.emallInvokeApp()"));
        // Back on the shop does not finish it, so the user stays on the page.
        shop.onBackPressed();
        assertFalse(shop.isFinishing());
    }

    @Test
    public void inAppPageLoadsWithTheBridgeAndHearsBroadcasts() {
        // A URL under base with this path opens OfflineWebActivity rather than HomeWebActivity.
        String url = base + "/web/myhkbn-app-revamp/offer";
        call(web, "{'type':'navigation','function':'push','screenName':'" + url + "'}");
        OfflineWebActivity inApp = next(OfflineWebActivity.class);
        assertEquals(url, shadowOf(inApp.webView).getLastLoadedUrl());
        // A broadcast sent from the Statement page reaches the in-app page as a
        // Broadcast.receiveMessage call carrying the extraData.
        send(web, "{'type':'operation','function':'Broadcast.sendMessage','extraData':'refresh'}");
        assertEquals("jsAsyncBridgeMessage({\"data\":\"refresh\",\"function\":\"Broadcast.receiveMessage\"})", lastJs(inApp.webView));
        // pop replies with the text "null" and finishes the in-app page.
        assertEquals("null", call(inApp.webView, "{'type':'navigation','function':'pop'}"));
        assertTrue(inApp.isFinishing());
    }

    @Test
    public void termsShowAsHtmlAndTheirLinksLeaveThePage() {
        // navigate takes HTML, not a URL, and the page is loaded with loadDataWithBaseURL.
        TNCWebActivity.navigate(main.get(), "<p>Terms <a href='tel:21000000'>call us</a></p>");
        TNCWebActivity terms = next(TNCWebActivity.class);
        assertEquals("<p>Terms <a href='tel:21000000'>call us</a></p>", shadowOf(terms.webView).getLastLoadDataWithBaseURL().data);
        // Terms pages hide their reload button.
        assertEquals(View.GONE, terms.findViewById(R.id.web_reload_btn).getVisibility());
        // A tel link starts an intent with that data, while an https link opens HomeWebActivity.
        shadowOf(terms.webView).getWebViewClient().shouldOverrideUrlLoading(terms.webView, "tel:21000000");
        assertEquals("tel:21000000", StandIns.nextStarted().getDataString());
        shadowOf(terms.webView).getWebViewClient().shouldOverrideUrlLoading(terms.webView, "https://www.company.example/terms");
        assertEquals(HomeWebActivity.class.getName(), StandIns.nextStarted().getComponent().getClassName());
    }

    /** A web view whose page has loaded and has content, as the chat page has. */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            return 800;
        }
    }

    @Test
    @Config(shadows = LoadedWebView.class)
    public void liveChatMinimisesCountsMessagesAndCloses() {
        // Static chat state and the navigating flag are reset so earlier tests cannot change where
        // this one starts.
        BNLiveChatManager.clearData();
        LiveChatWebActivity.navigating = false;
        NavigationManager.navigate(main.get(), "LiveChatContainer", null);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Built through a controller so the test can later drive pause, stop and destroy itself.
        ActivityController<LiveChatWebActivity> chat = Robolectric.buildActivity(LiveChatWebActivity.class, StandIns.nextStarted()).setup();
        BaseWebView view = chat.get().webView;
        // The chat URL carries the token obtained while the chat opened.
        assertEquals("https://livechat.support.example:8081/chat/web/index.html?token=stub-chat-token", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        // Minimise finishes the activity, yet after destroy the manager still reports minimised
        // and the same web view still takes messages.
        postMessage(view, "{'navigationType':'minimize'}");
        assertTrue(chat.get().isFinishing());
        chat.pause().stop().destroy();
        assertTrue(BNLiveChatManager.isLiveChatMinimize());
        // A new message while minimised posts notification 10002 titled with params.title.
        postMessage(view, "{'navigationType':'newMessage','params':{'title':'Agent','desc':'Hello','openDirectUri':'@Home'}}");
        NotificationManager notifications = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Agent", shadowOf(notifications).getNotification(10002).extras.getString("android.title"));
        // Opening the chat again hands the kept web view to the new activity and clears the
        // minimised state.
        NavigationManager.navigate(main.get(), "LiveChatContainer", null);
        LiveChatWebActivity again = next(LiveChatWebActivity.class);
        assertSame(view, again.webView);
        assertFalse(BNLiveChatManager.isLiveChatMinimize());
        // Close finishes the activity and leaves the manager no longer initialised.
        postMessage(view, "{'navigationType':'close'}");
        assertTrue(again.isFinishing());
        assertFalse(BNLiveChatManager.isLiveChatInit());
    }
}
