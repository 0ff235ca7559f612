/*
 * Robolectric tests of the home dashboard's overlays, run through HomeTestBase's start, tap,
 * opens, data, view and texts against a test server. The server's state.json holds what the app
 * reported, such as confirmed banners and surveys. The tall screen qualifier gives the dashboard
 * views room to lay out with nonzero height. The back-to-top test switches to a phone-sized screen
 * so the list can scroll past one screen.
 */
package com.solrotor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.hkbn.myaccount.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrotor.containers.popup.AlertPopupView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNBannerManager;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.jsbridge.BNBusinessHandler;
import com.solrotor.testing.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

import wendu.dsbridge.CompletionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard's top message, survey, game entry, back-to-top, refresh, loading and error views, and popups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeOverlaysTest extends HomeTestBase {

    /**
     * isShown can be true for a view laid out with zero height, so the height is checked as well.
     */
    boolean shown(int id) {
        return view(id).isShown() && view(id).getHeight() > 0;
    }

    /**
     * The server's stored state is read as plain text so assertions can search it for ids.
     */
    String state() throws Exception {
        return Files.readString(server.dataDir().resolve("state.json"));
    }

    /** Tapping the top message shows its popup; confirming hides it, records it and counts the click. */
    @Test
    public void topMessageTapAndConfirmCountTheClick() throws Exception {
        start(null, false);
        // tap returns a description of what the tap opened; here that is the alert activity with
        // its title and content extras.
        String popup = tap(R.id.home_top_rootview);
        assertTrue(popup, popup.startsWith("AlertPopupView") && popup.contains("extra_title=Scheduled maintenance")
                && popup.contains("extra_content=Some services may be briefly unavailable."));
        // The alert is built from the intent just opened and added to started so it is torn down
        // with the rest.
        ActivityController<AlertPopupView> alert = Robolectric.buildActivity(AlertPopupView.class, opened).setup();
        started.add(alert);
        alert.recreate(); // turning the phone keeps what confirm does
        tap(alert.get().findViewById(R.id.alert_confirm_btn));
        assertFalse(shown(R.id.home_top_rootview));
        // A confirmed message may not load again, and the server records its bannerId 101.
        assertFalse(BNTopMessageHandler.canLoadTopMessage());
        assertTrue(state(), state().contains("\"bannerId\":101"));
    }

    /** Delete hides the message and records it; the web page's checked-top-message call then shows or hides it. */
    @Test
    public void topMessageDeleteAndTheWebPageCheckHideIt() throws Exception {
        start(null, false);
        // Delete hides the message and blocks reloading, just as confirm does.
        tap(R.id.home_top_delete);
        assertFalse(shown(R.id.home_top_rootview));
        assertFalse(BNTopMessageHandler.canLoadTopMessage());
        // A web view created on the main shell lets the test call the bridge handler directly;
        // none ignores the reply.
        BaseWebView page = BaseWebView.createWebView(main);
        CompletionHandler<String> none = new CompletionHandler<String>() {
            public void complete(String value) { }
            public void complete() { }
        };
        // isChecked false shows the message again and true hides it, each after a short settle.
        BNBusinessHandler.handle(page, "{\"function\":\"TopMessage.checkedTopMessage\",\"params\":{\"isChecked\":false}}", none);
        StandIns.settle(200);
        assertTrue(shown(R.id.home_top_rootview));
        BNBusinessHandler.handle(page, "{\"function\":\"TopMessage.checkedTopMessage\",\"params\":{\"isChecked\":true}}", none);
        StandIns.settle(200);
        assertFalse(shown(R.id.home_top_rootview));
    }

    @Test
    public void surveyAndGameEntryOpenTheirPages() throws Exception {
        // After a signed-in start, tapping the survey opens its web page, hides the survey banner
        // and records SURVEY-EC-1.
        start("ec@example.com", true);
        opens(R.id.home_survey_content, "HomeWebActivity .*/web/survey.*");
        assertFalse(shown(R.id.home_survey_banner));
        assertTrue(state(), state().contains("SURVEY-EC-1"));
        // opens matches a regex against what the tap started; the game entry goes to the RN login
        // page with Gamification as the specified page.
        opens(R.id.home_game_entry, "RN Login \\{specifiedPage=Gamification.*");
    }

    /** Pull to refresh reloads the rows and the message count; offline it shows the error view, and reconnect reloads. */
    @Test
    public void pullToRefreshReloadsAndOfflineShowsTheErrorWithReconnect() throws Exception {
        start(null, false);
        // The server data changes before the refresh, so the count 5 and the new blog title appear
        // only if the refresh fetches again.
        data("common", "/message/messages/unread/count", "5");
        data("common", "/ad/banners/blogTip", "[{\"mainTitle\": \"Router care\", \"titleUrl\": \"x\", \"hyperlink\": \"y\"}]");
        ((SmartRefreshLayout) view(R.id.home_refreshLayout)).autoRefresh();
        StandIns.settle(3000);
        assertEquals(Arrays.asList("5"), texts(R.id.home_message_tag));
        assertEquals(Arrays.asList("Router care"), texts(R.id.home_hkbnblog_maintitle));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline round.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((SmartRefreshLayout) view(R.id.home_refreshLayout)).autoRefresh();
        StandIns.settle(2000);
        // A refresh while offline shows the error view.
        assertTrue(view(R.id.home_error_view).isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        data("common", "/ad/banners/blogTip", "[{\"mainTitle\": \"Back online\", \"titleUrl\": \"x\", \"hyperlink\": \"y\"}]");
        // The reconnect tap shows the loading view at once. After settling, neither loading nor
        // error remains and the new blog title is shown.
        view(R.id.home_error_view).findViewById(R.id.common_nodata_btn).performClick();
        assertTrue(view(R.id.home_loading_view).isShown());
        StandIns.settle(3000);
        assertFalse(view(R.id.home_error_view).isShown() || view(R.id.home_loading_view).isShown());
        assertEquals(Arrays.asList("Back online"), texts(R.id.home_hkbnblog_maintitle));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backToTopShowsAfterAScreenAndScrollsUp() throws Exception {
        // On a 640dp-high screen, scrolling 2000 pixels goes past one screen, so back-to-top
        // appears.
        start(null, false);
        RecyclerView list = (RecyclerView) view(R.id.home_recyclerview);
        assertFalse(view(R.id.home_backtotop).isShown());
        list.scrollBy(0, 2000);
        StandIns.settle(500);
        assertTrue(view(R.id.home_backtotop).isShown());
        // The tap scrolls back to offset 0, and the button hides again.
        view(R.id.home_backtotop).performClick();
        StandIns.settle(3000);
        assertEquals(0, list.computeVerticalScrollOffset());
        assertFalse(view(R.id.home_backtotop).isShown());
    }

    /** The Smart TV swap banner, the event popup, the AIO drop-out popup and the home popup banner come in turn. */
    @Test
    public void popupChainShowsEachInTurn() throws Exception {
        // A signed-in start shows the popup chain; each popup must be closed before the next one
        // shows.
        start("ec@example.com", true);
        assertTrue(view(R.id.home_popup_banner).isShown());
        View swapImage = ((ViewGroup) view(R.id.homepage_popup_view1_content)).getChildAt(0);
        // Tapping the swap image opens the RN plan-detail page with the plan, service and sub-plan
        // codes.
        String swap = tap(swapImage);
        assertTrue(swap, swap.startsWith("RN Login {specifiedPage=PlanDetailByService") && swap.contains("acePlanCode=ACE100")
                && swap.contains("serviceCode=SV200") && swap.contains("subPlanId=SP300"));
        assertTrue(view(R.id.event_popup_banner).isShown());
        assertEquals(Arrays.asList("Activate your device"), texts(R.id.event_popup_title));
        // Cancelling the event popup records EV-61, while skipping the drop-out popup records no
        // EV-62.
        tap(R.id.event_popup_bannerview_cancel);
        assertTrue(state(), state().contains("EV-61"));
        assertTrue(view(R.id.aio_popup_banner).isShown());
        assertEquals(Arrays.asList("Fibre 1000M"), texts(R.id.aio_popup_planname));
        tap(R.id.aio_skip_button);
        assertFalse(state().contains("EV-62"));
        // The home popup banner comes last, and after cancelling it none of the popups remains.
        assertEquals(Arrays.asList("Summer deal"), texts(R.id.homepage_popup_view1_title));
        tap(R.id.homepage_popup_bannerview_cancel);
        assertFalse(view(R.id.home_popup_banner).isShown() || view(R.id.event_popup_banner).isShown() || view(R.id.aio_popup_banner).isShown());
    }

    /** A video banner plays in a web view; an event banner (effectiveFlag 3) takes the event layout. */
    @Test
    public void homePopupLayoutFollowsTheBannerType() throws Exception {
        // A banner with mediaType 2 and a videoUrl puts a WebView into the first popup layout.
        data("common", "/ad/banners/homepage/popup/v5", "[{\"title\": \"Clip\", \"mediaType\": \"2\", \"effectiveFlag\": \"1\","
                + " \"videoUrl\": \"{base}/web/video\"}]");
        start(null, false);
        assertTrue(((ViewGroup) view(R.id.homepage_popup_view1_content)).getChildAt(0) instanceof WebView);
        // All started activities are torn down and bannerCached is reset, so the second start
        // fetches the new banner instead of reusing the first.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        BNBannerManager.bannerCached = false;
        data("common", "/ad/banners/homepage/popup/v5", "[{\"title\": \"Event\", \"mediaType\": \"1\", \"effectiveFlag\": \"3\","
                + " \"eventType\": \"reminder\", \"mainTitle\": \"Event title\", \"imageMobileUrl\": \"{base}/img/e.png\"}]");
        start(null, false);
        // effectiveFlag 3 switches to the second layout and hides the first.
        assertTrue(view(R.id.homepage_popup_view2).isShown() && !view(R.id.homepage_popup_view1).isShown());
    }
}
