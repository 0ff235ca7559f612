/*
 * Robolectric tests of start-up, each starting from a fresh process against the test server. They
 * cover the first launch going to the tutorial, deep links given at launch or while the app runs,
 * the cached launch banner with its countdown, skip and tap, dropping stale banners, paging
 * through the tutorial, and the error page in its retry and blocking forms. Most tests launch
 * SplashActivity as the launcher would, then use next to pop each started intent in order and
 * check which activity it targets and what extras it carries.
 */
package com.solrotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.ErrorPageActivity;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.tutorial.TutorialActivity;
import com.solrotor.helper.BNLaunchScreenManager;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.LocalStoreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up jobs: first launch, launch banner, tutorial, retry / blocking page, deep links at launch. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        StandIns.server();
        StandIns.freshProcess();
    }

    /** The launcher's intent, with the deep link as its data when one is given. */
    static SplashActivity launch(String link) {
        // A deep link arrives as ACTION_VIEW with the link as its data; with no link, this is a
        // plain ACTION_MAIN launcher start.
        Intent intent = new Intent(link == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        // setup runs create, start and resume, so anything the splash screen starts at once is
        // already queued when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Pops the next started intent and fails if there is none or it targets another class. It
     * returns the intent so callers can check its extras.
     */
    static Intent next(Class<? extends Activity> expected) {
        Intent next = StandIns.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void setOnline(boolean online) {
        // Online sets a connected Wi-Fi network as active. Offline sets null, which
        // NetworkUtils.isNetworkOk reads as no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void firstLaunchOpensTheTutorial() {
        // A known ANDROID_ID lets the test check later that the device id stored after the
        // first-run device log equals it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // A fresh store has no check_tutorial flag, so this launch counts as the first and the
        // tutorial opens.
        launch(null);
        next(TutorialActivity.class);
        // the first-run device log was answered, and the entertainment config came from config storage
        assertTrue(StandIns.waitFor(() -> BNUser.getDeviceId().equals("a1b2c3"), 10000));
        assertTrue(StandIns.waitFor(() -> LocalStoreUtils.getInstance().getString("ConfigEntertainment", "").contains("Video"), 10000));
    }

    @Test
    public void aLinkGivenAtLaunchOpensItsPageOnceTheStoreIsReady() {
        // Marking the tutorial as seen sends the launch straight to the main shell.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        launch("myhkbn://directView?page=PromotionWallet");
        Intent main = next(MainActivity.class);
        // The link is passed on unchanged as extra_deeplink.
        assertEquals("myhkbn://directView?page=PromotionWallet", main.getStringExtra("extra_deeplink"));
        // Once opened with that intent and given time to settle, the shell starts itself again
        // with extra_page 2, the page the PromotionWallet link leads to.
        StandIns.open(MainActivity.class, main);
        StandIns.settle(1500);
        assertEquals(2, next(MainActivity.class).getIntExtra("extra_page", -1));
    }

    @Test
    public void aLinkGivenWhileRunningGoesToTheRunningShell() {
        // Setting isInit marks the shell as already running, so the link is sent to that shell
        // with FLAG_ACTIVITY_SINGLE_TOP.
        SplashActivity.isInit = true;
        launch("myhkbn://directView?page=Landing");
        Intent main = next(MainActivity.class);
        assertEquals("myhkbn://directView?page=Landing", main.getStringExtra("extra_deeplink"));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    /** The launch banner that the main shell fetched on an earlier run (the stand-in's launchScreen data). */
    private String cacheLaunchBanner() {
        // Fetches and stores the banner as an earlier run would. Waiting on getLaunchScreenData
        // ensures the cache is filled before a launch reads it.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        BNLaunchScreenManager.getLaunchScreen(RuntimeEnvironment.getApplication());
        assertTrue(StandIns.waitFor(() -> BNLaunchScreenManager.getLaunchScreenData() != null, 10000));
        // Returns the banner's hyperlink for the tests that check what a tap opens.
        return BNLaunchScreenManager.getLaunchScreenData().getHyperlink();
    }

    @Test
    public void launchBannerCountsDownAndSkipLeavesOnce() {
        cacheLaunchBanner();
        SplashActivity splash = launch(null);
        // bannerShown only becomes true once the banner is up, which can happen after setup
        // returns, so the test waits for it.
        assertTrue(StandIns.waitFor(() -> splash.bannerShown, 10000));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_skip_button).getVisibility());
        String secs = ((TextView) splash.findViewById(R.id.splash_time_text)).getText().toString();
        // The countdown starts at 6, but a second may already have passed, so 5 is accepted too.
        assertTrue(secs, secs.equals("6") || secs.equals("5"));
        // Nothing is started while the banner is still counting down.
        assertNull(StandIns.nextStarted());
        splash.findViewById(R.id.splash_skip_button).performClick();
        next(MainActivity.class);
        // Waiting past the whole countdown after skip shows that the timer does not start the
        // shell a second time.
        StandIns.settle(7000);
        assertNull(StandIns.nextStarted());
    }

    @Test
    public void tappingTheLaunchBannerOpensItsLinkAfterStartUp() throws Exception {
        String link = cacheLaunchBanner();
        SplashActivity splash = launch(null);
        // One second of settling lets the banner appear before the tap.
        StandIns.settle(1000);
        splash.findViewById(R.id.splash_adv_image).performClick();
        // The banner link gets ?extLink=1 appended, the whole string is URL-encoded, and it
        // becomes the url parameter of a directView link.
        assertEquals("myhkbn://directView?url=" + URLEncoder.encode(link + "?extLink=1", "UTF-8"),
                next(MainActivity.class).getStringExtra("extra_deeplink"));
        StandIns.settle(7000);
        assertNull(StandIns.nextStarted());
    }

    @Test
    public void launchBannerCountdownEndOrAFailedImageLeaveOnce() throws Exception {
        cacheLaunchBanner();
        SplashActivity splash = launch(null);
        assertTrue(StandIns.waitFor(() -> splash.bannerShown, 10000));
        // Seven seconds is longer than the countdown, so its end starts the shell, and only once.
        StandIns.settle(7000);
        next(MainActivity.class);
        assertNull(StandIns.nextStarted());

        // Second case: the stored banner's image path is changed from /img/ to /none/, so loading
        // the image fails.
        StandIns.freshProcess();
        cacheLaunchBanner();
        LocalStoreUtils.getInstance().putString("launch_screen_banner",
                LocalStoreUtils.getInstance().getString("launch_screen_banner", "").replace("/img/", "/none/"));
        // With the image failing, launched becomes true while bannerShown stays false, and the
        // shell still starts exactly once.
        SplashActivity failed = launch(null);
        assertTrue(StandIns.waitFor(() -> failed.launched, 10000));
        assertFalse(failed.bannerShown);
        next(MainActivity.class);
        assertNull(StandIns.nextStarted());
    }

    @Test
    public void theFirstLinkIsTheGivenOneElseTheWalletForNcUsersAndATappedBannerWins() {
        // Built without setup, so no start-up runs; getTargetUrl is called directly under
        // different intents, roles and banner states.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("myhkbn://directView?page=Dplus"))).get();
        BNUser.setCustomerRole("ncAuthed");
        // A link in the intent wins over the customer role.
        assertEquals("myhkbn://directView?page=Dplus", splash.getTargetUrl());
        splash.setIntent(new Intent(Intent.ACTION_MAIN));
        // With no link, an ncAuthed role gets the PromotionWallet page, and neverLogin gets the
        // empty string.
        assertEquals("myhkbn://directView?page=PromotionWallet", splash.getTargetUrl());
        BNUser.setCustomerRole("neverLogin");
        assertEquals("", splash.getTargetUrl());
        splash.bannerClicked = true;
        splash.bannerLink = "https://x.example/a?b=1";
        assertEquals("myhkbn://directView?url=https%3A%2F%2Fx.example%2Fa%3Fb%3D1", splash.getTargetUrl());
    }

    @Test
    public void aCachedBannerIsDroppedWhenItEndedIsAWeekOldOrIsAnotherUsers() {
        cacheLaunchBanner();
        String cached = LocalStoreUtils.getInstance().getString("launch_screen_banner", "");
        // ended, saved more than seven days ago, another user's; the last one ends in the future and stays
        String[] changes = {"{effectiveFlag:'1',endDate:'2020-01-05T02:00:00.000+0800'}",
                "{FE_expirateTime:" + (System.currentTimeMillis() - 8L * 24 * 3600 * 1000) + "}", "{pps:'99999999'}",
                "{effectiveFlag:'1',endDate:'2099-01-05T02:00:00.000+0800'}"};
        // Each change is applied alone to a fresh copy of the cached banner, so each drop rule is
        // tested on its own.
        for (String change : changes) {
            JsonObject banner = JsonParser.parseString(cached).getAsJsonObject();
            // The change's fields overwrite or add to those of the banner object.
            JsonParser.parseString(change).getAsJsonObject().entrySet().forEach(e -> banner.add(e.getKey(), e.getValue()));
            LocalStoreUtils.getInstance().putString("launch_screen_banner", banner.toString());
            // getLaunchScreenData must return data only for the change ending in 2099. The change
            // string is the failure message, so a failure names the rule that broke.
            assertEquals(change, change.contains("2099"), BNLaunchScreenManager.getLaunchScreenData() != null);
        }
    }

    @Test
    public void tutorialPagesThroughAndDoneOpensTheMainShell() {
        // A link given at first launch goes through the tutorial and must still be there when it
        // ends.
        launch("myhkbn://directView?page=Dplus");
        StandIns.settle(500);
        // The tutorial is opened with the intent the splash started, so the link extra comes
        // along.
        TutorialActivity tutorial = StandIns.open(TutorialActivity.class, next(TutorialActivity.class));
        // Four next taps go past the last page to the end view.
        for (int i = 0; i < 4; i++) {
            tutorial.findViewById(R.id.tutorial_next).performClick();
            StandIns.settle(500);
        }
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tutorial_end).getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.tutorial_page).getVisibility());
        // Prev from the end view goes back to page index 3 and shows the page view again.
        tutorial.findViewById(R.id.tutorial_prev).performClick();
        StandIns.settle(500);
        assertEquals(3, tutorial.currentPage);
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tutorial_page).getVisibility());
        assertNull(StandIns.nextStarted());
        // Skip sets check_tutorial and opens the shell with the link given at launch.
        tutorial.findViewById(R.id.tutorial_skip).performClick();
        assertTrue(LocalStoreUtils.getInstance().getBoolean("check_tutorial", false));
        assertEquals("myhkbn://directView?page=Dplus", next(MainActivity.class).getStringExtra("extra_deeplink"));
    }

    @Test
    public void tutorialFromHomeOnlyCloses() {
        // With app status 2 and extra_from set to extra_home, the tutorial is a replay from home:
        // skip only finishes it and starts nothing.
        com.solrotor.utils.RestartUtils.getInstance().setAppStatus(2);
        Intent replay = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class).putExtra("extra_from", "extra_home");
        TutorialActivity tutorial = StandIns.open(TutorialActivity.class, replay);
        tutorial.findViewById(R.id.tutorial_skip).performClick();
        assertTrue(tutorial.isFinishing());
        assertNull(StandIns.nextStarted());
    }

    @Test
    public void offlineStartShowsTheRetryPageWhichGoesOnOnceOnline() {
        // An offline launch opens the error page with extra_wait false, which is the retry form
        // rather than the blocking one.
        setOnline(false);
        launch(null);
        Intent retry = next(ErrorPageActivity.class);
        assertFalse(retry.getBooleanExtra("extra_wait", true));
        ErrorPageActivity page = StandIns.open(ErrorPageActivity.class, retry);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_alertView).getVisibility());
        // A retry tap while still offline starts nothing. Once online, the same tap carries on to
        // the tutorial, as on a first launch.
        page.findViewById(R.id.error_confirm_btn).performClick();
        StandIns.settle(500);
        assertNull(StandIns.nextStarted());
        setOnline(true);
        page.findViewById(R.id.error_confirm_btn).performClick();
        StandIns.settle(1000);
        next(TutorialActivity.class);
    }

    @Test
    public void blockingPageWaitsForTheRole() {
        // With extra_wait true the page shows its loading view and waits for a WAIT_TOKEN event. A
        // NORAML event then sends it on to the shell with the deep link.
        Intent block = new Intent(RuntimeEnvironment.getApplication(), ErrorPageActivity.class)
                .putExtra("extra_wait", true).putExtra("extra_deeplink", "myhkbn://directView?page=Dplus");
        com.solrotor.utils.RestartUtils.getInstance().setAppStatus(2);
        ErrorPageActivity page = StandIns.open(ErrorPageActivity.class, block);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        assertNull(StandIns.nextStarted());
        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.NORAML.ordinal()));
        StandIns.settle(200);
        assertEquals("myhkbn://directView?page=Dplus", next(MainActivity.class).getStringExtra("extra_deeplink"));
    }

    @Test
    public void aRetryTokenShowsTheErrorAndATokenPostedEarlyIsUsed() {
        com.solrotor.utils.RestartUtils.getInstance().setAppStatus(2);
        Intent block = new Intent(RuntimeEnvironment.getApplication(), ErrorPageActivity.class).putExtra("extra_wait", true);
        // This event is posted before the page opens. The page picks it up, shows the
        // refresh-token failure text and clears pendingEvent.
        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.RETRY.ordinal()));
        ErrorPageActivity page = StandIns.open(ErrorPageActivity.class, block);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_alertView).getVisibility());
        assertEquals(page.getString(R.string.common_refreshtoken_failure), ((TextView) page.findViewById(R.id.error_alertView_message)).getText().toString());
        assertNull(ErrorPageActivity.pendingEvent);

        // A TUTORIAL event posted early is used the same way and sends the next opened page on to
        // the tutorial.
        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.TUTORIAL.ordinal()));
        StandIns.open(ErrorPageActivity.class, block);
        next(TutorialActivity.class);
    }
}
