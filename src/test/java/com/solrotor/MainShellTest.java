/*
 * Tests the main shell activity and what reaches it: tab switching, the wallet badge, EventBus
 * messages, deep links, maintenance notices and the version check. start launches the app through
 * AppStartTest.launch and builds MainActivity from the intent that launch started. It then waits
 * until StoreManager reports its config ready, and tap and timeOutOn rely on the shell it stored.
 * config runs a separate stub server whose config file holds given text and points app.api.base at
 * it; it must run before the app starts to take effect, and tearDown stops that server and points
 * the app back at the shared one. Tests mostly post MessageEvents on the default EventBus and read
 * the intents started in response through next.
 */
package com.solrotor;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.ErrorPageActivity;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.maintpage.MaintPageActivity;
import com.solrotor.containers.popup.LoginPopupView;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNMaintManager;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.UpgradeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import apistub.ApiStubServer;

import static com.solrotor.AppStartTest.launch;
import static com.solrotor.AppStartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell and what reaches it: tabs, badge, bus events, deep links, maintenance, version check. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Null unless config ran in this test; tearDown uses that to decide whether to stop it and
     * restore the shared server's URL.
     */
    private ApiStubServer own;
    /**
     * Set only by start; tap and timeOutOn need start to have run first.
     */
    private ActivityController<MainActivity> shell;

    @Before
    public void setUp() throws Exception {
        // Obtains the shared stub server, whose base URL tearDown restores after a test that used
        // its own.
        StandIns.server();
        StandIns.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        if (own != null) {
            own.stop();
            System.setProperty("app.api.base", StandIns.server().baseUrl());
        }
    }

    /** Points the app at a stand-in of its own whose config file holds the given text. */
    private void config(String file, String json) throws Exception {
        // Only this file under the new server's config directory is overwritten; everything else
        // keeps the data the server starts with.
        own = ApiStubServer.start(0, Paths.get("stubs/apistub/data"));
        Files.write(own.dataDir().resolve("config").resolve(file), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("app.api.base", own.baseUrl());
    }

    /** A returning user starts the app (with the link, if any); the shell opens and waits for the store. */
    private MainActivity start(String link) {
        // notifications allowed before, so the shell asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Marks the user as returning, as start's doc describes.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        launch(link);
        StandIns.settle(300);
        shell = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        // Fails the test if the store is not configured within 3 s.
        assertTrue(StandIns.settleUntil(() -> StoreManager.isConfig, 3000));
        return shell.get();
    }

    /** Taps a tab with a finger on the screen; the shell gets the intent it started, as CLEAR_TOP | SINGLE_TOP delivers it. */
    private void tap(int tab) {
        FastClickUtils.lastClickTime = 0; // a tap well after the last one
        View view = shell.get().findViewById(tab);
        // Computes the tab's centre in window coordinates, so the touch goes through the decor
        // view's normal hit-testing, not performClick.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = shell.get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point makes one click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StandIns.settle(100);
        // The tap only starts a shell intent; the switch is applied once the running shell gets it
        // through newIntent.
        shell.newIntent(next(MainActivity.class));
        StandIns.settle(500);
    }

    private static boolean checked(MainActivity main, int id) {
        // Throws a ClassCastException if the id is not a CheckedTextView.
        return ((CheckedTextView) main.findViewById(id)).isChecked();
    }

    @Test
    public void theShellShowsFiveTabsOnceTheStoreIsReadyAndTabsSwitchPages() {
        MainActivity main = start(null);
        // The loading view is gone once the store is ready.
        assertEquals(View.GONE, main.loadingView.getVisibility());
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertTrue(checked(main, R.id.navigation_home));
        tap(R.id.navigation_dplus);
        // The dplus tab is page index 3 of the five.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(checked(main, R.id.navigation_dplus));
        assertFalse(checked(main, R.id.navigation_home));
        // Only the selected tab's indicator is VISIBLE; the others are INVISIBLE, so they keep
        // their space.
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_dplus_tab).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.navigation_home_tab).getVisibility());
    }

    @Test
    public void theBadgeShowsTheCountAndOpeningTheWalletClearsIt() {
        MainActivity main = start(null);
        // the wallet tab's own badge (the home header's message count has the same id)
        TextView badge = ((View) main.findViewById(R.id.navigation_promowallet).getParent()).findViewById(R.id.home_message_tag);
        // A badge update carrying 4 must show "4" on the wallet tab.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RED_BADGES, 4));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());
        tap(R.id.navigation_promowallet);
        // Opening the wallet hides the badge as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void busEventsOpenWhatTheySay() {
        MainActivity main = start(null);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_PAGE, "Landing"));
        // UPDATE_PAGE with "Landing" must restart the shell on page 4.
        assertEquals(4, next(MainActivity.class).getIntExtra("extra_page", -1));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.LOGIN_ALERT, null));
        // LOGIN_ALERT opens the login popup with the "not supported" common text as its content.
        assertEquals(main.getString(R.string.common_nc_not_support), next(LoginPopupView.class).getStringExtra("extra_content"));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.MAINT, null));
        // MAINT and RETRY each start their page; next fails the test if that intent is missing.
        next(MaintPageActivity.class);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.RETRY, null));
        next(ErrorPageActivity.class);
    }

    @Test
    public void timeOutTakesAnAuthedUserBackToPreLoginAndHomeOnlyFromAPageItMayNoLongerOpen() {
        start(null);
        // Timing out on "Special" leaves the user where they are; on "PromotionDetailUsed" the app
        // must return to home.
        assertFalse(timeOutOn("Special"));
        assertTrue(timeOutOn("PromotionDetailUsed"));
    }

    /** A signed-in user on the given script page times out; whether the app then went to the home tab. */
    private boolean timeOutOn(String page) {
        // Signed-in state is set directly, with a PPS and the "authed" role, without signing in.
        BNUser.setPPS("12345678");
        Store store = new Store();
        store.customerRole = "authed";
        StoreManager.getInstance().setStore(store);
        NavigationManager.navigate(shell.get(), page, null);
        // Opens the script page from the intent navigate started, so it is in front when the
        // time-out arrives.
        StandIns.open(ReactNativeActivity.class, next(ReactNativeActivity.class));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.TIME_OUT, null));
        // Waits up to 10 s for the role to drop back to preAuthed.
        assertTrue(StandIns.waitFor(() -> "preAuthed".equals(StoreManager.getInstance().getState().customerRole), 10000));
        StandIns.settle(300);
        boolean home = false;
        // Drains every started intent; |= keeps the flag set once any is a shell intent for page 0
        // (home), whatever comes after.
        for (Intent started; (started = StandIns.nextStarted()) != null; ) {
            home |= MainActivity.class.getName().equals(started.getComponent().getClassName()) && started.getIntExtra("extra_page", -1) == 0;
        }
        return home;
    }

    @Test
    public void aUrlLinkOpensTheWebPageInTheRunningShell() throws Exception {
        start(null);
        String url = "https://www.isp.example/personal/offer";
        // The web URL is URL-encoded into the link's url parameter, and the page must get it back
        // decoded, exactly as given.
        shell.newIntent(new Intent().putExtra("extra_deeplink", "myhkbn://directView?url=" + URLEncoder.encode(url, "UTF-8")));
        StandIns.settle(300);
        assertEquals(url, next(HomeWebActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void anAioLoginLinkAtLaunchAsksAGuestToSignIn() throws Exception {
        String ecurl = URLEncoder.encode("https://www.isp.example/personal/ec", "UTF-8");
        // A guest launching with an aiologin link is sent to the script Login page, with
        // HomeWebView as the page to reach after signing in.
        start("myhkbn://directView?type=aiologin&ecurl=" + ecurl);
        StandIns.settle(300);
        next(ReactNativeActivity.class);
        assertEquals("Login", ReactNativeActivity.pageName);
        assertEquals("HomeWebView", ((Map) ReactNativeActivity.pageParamsMap).get("specifiedPage"));
    }
    @Test
    public void globalMaintenanceShowsTheNoticeFromTheStart() throws Exception {
        // A global event for the app with an empty trigger list is global maintenance from launch
        // onward.
        config("maint_prod.json", "{\"events\":[{\"eventType\":\"global\",\"platform\":\"app\",\"trigger\":[]}]}");
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        launch(null);
        assertTrue(StandIns.waitFor(() -> BNMaintManager.getInstance().isGlobalMaint(), 10000));
        StandIns.open(MainActivity.class, next(MainActivity.class));
        Intent notice = next(MaintPageActivity.class);
        // The notice must be opened without a way back: no back extra, a hidden back button, and a
        // back press that leaves the page running.
        assertFalse(notice.getBooleanExtra("extra_back", true));
        MaintPageActivity page = StandIns.open(MaintPageActivity.class, notice);
        assertEquals(View.GONE, page.findViewById(R.id.maint_back_btn).getVisibility());
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPageInMaintenanceShowsThePictureOverItsTab() throws Exception {
        // Only the page event and the API event should count here; the web-platform global event
        // and the one starting in 2099 must not make maintenance global.
        config("maint_prod.json", "{\"events\":[{\"eventType\":\"page\",\"platform\":\"app\",\"trigger\":[\"PromotionWallet\",\"PaymentHistory\"]},"
                + "{\"eventType\":\"global\",\"platform\":\"web\"},{\"eventType\":\"global\",\"platform\":\"app\",\"startTime\":\"2099-01-01T00:00:00.000+0800\"},"
                + "{\"eventType\":\"api\",\"platform\":\"app\",\"trigger\":[\"/payment/\"]}]}");
        MainActivity main = start(null);
        assertTrue(StandIns.waitFor(() -> BNMaintManager.getInstance().isMaintPage("PromotionWallet"), 10000));
        tap(R.id.navigation_promowallet);
        // The maintenance picture covers the page while its tab stays checked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_maint_page_img).getVisibility());
        assertTrue(checked(main, R.id.navigation_promowallet));
        tap(R.id.navigation_home); // the picture leaves the tab bar free
        assertTrue(checked(main, R.id.navigation_home));
        assertEquals(View.GONE, main.findViewById(R.id.main_maint_page_img).getVisibility());
        // another platform's or a future global event is no global maintenance; an API matches by part of its url
        assertFalse(BNMaintManager.getInstance().isGlobalMaint());
        // An API is in maintenance when its URL contains a trigger, here "/payment/".
        assertTrue(BNMaintManager.getInstance().isMaintApi("https://account-api.example/payment/instantPaymentForm"));
        // Page triggers match whole names: "Payment" is not "PaymentHistory".
        assertFalse(BNMaintManager.getInstance().isMaintPage("Payment"));
        // a page that is no tab gets the notice, which it may leave
        BNLinking.openScreen(main, "PaymentHistory", null);
        MaintPageActivity page = StandIns.open(MaintPageActivity.class, next(MaintPageActivity.class));
        assertEquals(View.VISIBLE, page.findViewById(R.id.maint_back_btn).getVisibility());
    }

    @Test
    public void aRequiredUpdateBlocksTheShell() throws Exception {
        // A required version newer than the installed one must block the shell.
        config("upgrade_prod.json", "{\"androidVersion\":\"9.7.0\",\"forceUpdateAndroidVersion\":\"9.6.10\",\"titleEN\":\"Update now\"}");
        start(null);
        StandIns.settle(1500);
        assertTrue(StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Update now", ((TextView) popup.getContentView().findViewById(R.id.update_title)).getText().toString());
        // The close button is hidden, so the popup cannot be dismissed.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.update_close).getVisibility());
    }

    @Test
    public void anOptionalUpdateIsOfferedAndTheSameVersionPasses() throws Exception {
        config("upgrade_prod.json", "{\"androidVersion\":\"9.6.7\",\"forceUpdateAndroidVersion\":\"9.6.6\"}");
        MainActivity main = start(null);
        int[] type = {-1};
        // The callback type reports the outcome: 1 here is an optional update, whose popup keeps
        // its close button.
        UpgradeUtils.checkVerson(main, t -> type[0] = t);
        assertTrue(StandIns.waitFor(() -> type[0] == 1, 10000));
        assertEquals(View.VISIBLE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update_close).getVisibility());
        // Rewrites this test's config to report 9.6.6, and the next check must report type 0.
        Files.write(own.dataDir().resolve("config/upgrade_prod.json"), "{\"androidVersion\":\"9.6.6\",\"forceUpdateAndroidVersion\":\"1.0\"}".getBytes(StandardCharsets.UTF_8));
        UpgradeUtils.checkVerson(main, t -> type[0] = t);
        assertTrue(StandIns.waitFor(() -> type[0] == 0, 10000));
        // numeric parts, not text: 1.10 is newer than 1.9; trailing zero parts don't count
        assertEquals(1, UpgradeUtils.compareVersion("1.10", "1.9"));
        assertEquals(0, UpgradeUtils.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, UpgradeUtils.compareVersion("9.6.6", "9.6.6.1"));
    }

    @Test
    public void theRetryPageShowsTheUpdatePanelWhenANewerVersionIsRequired() throws Exception {
        config("upgrade_prod.json", "{\"androidVersion\":\"10.0\",\"forceUpdateAndroidVersion\":\"10.0\",\"titleEN\":\"Update now\"}");
        // Offline, the launch ends on the retry page instead of the shell.
        AppStartTest.setOnline(false);
        launch(null);
        ErrorPageActivity page = StandIns.open(ErrorPageActivity.class, next(ErrorPageActivity.class));
        // The update panel may appear after a delay, so the test waits up to 10 s; its close
        // button must be hidden, as in the shell's required-update popup.
        assertTrue(StandIns.waitFor(() -> page.findViewById(R.id.error_updateView).getVisibility() == View.VISIBLE, 10000));
        assertEquals("Update now", ((TextView) page.findViewById(R.id.update_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.update_close).getVisibility());
    }
}
