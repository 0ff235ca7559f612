/*
 * Robolectric tests that open the app's popup activities, the loading screen and the permission
 * host through their static routes, starting from a MainActivity built by start(). Each test calls
 * a route such as BNLinking.openThirdPartyUrl or UnHandleAlertView.showView and takes the intent
 * it queued with nextStarted(). It then builds that activity with open(), taps its buttons and
 * checks what is queued next. settle() and until() advance the looper and background work, so
 * timers and server replies can land before the checks. Tests that call ownServer() can read or
 * rewrite the served config files before the app starts.
 */
package com.solrotor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.loading.LoadingActivity;
import com.solrotor.containers.permission.BNPermission;
import com.solrotor.containers.popup.CommonPopupView;
import com.solrotor.containers.popup.EncouragePushView;
import com.solrotor.containers.popup.GameTaskPopupView;
import com.solrotor.containers.popup.LoginPopupView;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNUser;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.UpgradeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.Map;

import static com.solrotor.testing.StandIns.nextStarted;
import static com.solrotor.testing.StandIns.open;
import static com.solrotor.testing.StandIns.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The popups, the loading screen and the permission host, each opened by its route after a start from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest extends ScreensTestBase {
    @Test
    public void stampFromTheAioTaskPageShowsTheStampPopup() throws Exception {
        MainActivity host = start();
        signIn(host);
        // The task opens its URL in a HomeWebActivity, whose intent is the next one queued.
        BNGamificationManager.navigateByTask(host, "SCREENS-AIO", "AIO_REDIRECT", "https://www.company.example/personal/aio");
        HomeWebActivity page = open(HomeWebActivity.class, nextStarted());
        // Full progress is reported to the page's chrome client so the page counts as loaded; the
        // settle below then runs past the reading time from this point.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        settle(10100); // the page has been read for 10 s
        // Waits for the base class's started check to hold, so the popup's intent is queued before
        // nextStarted reads it.
        until(ScreensTestBase::started);
        GameTaskPopupView stamp = open(GameTaskPopupView.class, nextStarted());
        assertEquals("Daily task", text(stamp, R.id.game_taskname));
        assertEquals("You earned 1 stamps", text(stamp, R.id.game_stamp));
        // Compares the resource id the drawable was created from, which tells the
        // completed-browser image apart from any other task image.
        assertEquals(R.mipmap.game_popup_browser_complete, shadowOf(((ImageView) stamp.findViewById(R.id.game_image)).getDrawable()).getCreatedFromResId());
        // The call-to-action both closes the popup and opens the Gamification page with a tabId of
        // 1 in its deep-link params.
        click(stamp.findViewById(R.id.game_cta_btn));
        assertTrue(stamp.isFinishing());
        Intent game = nextStarted();
        assertEquals("Gamification", game.getStringExtra("extra_page"));
        assertEquals(1, ((Map<?, ?>) game.getSerializableExtra("extra_deeplink_params")).get("tabId"));
    }

    @Test
    public void popupButtonsDoWhatTheySay() throws Exception {
        MainActivity host = start();
        BNLinking.openThirdPartyUrl(host, "https://other.example/offer");
        CommonPopupView ext = open(CommonPopupView.class, nextStarted());
        assertEquals(host.getString(R.string.common_ext_browser), text(ext, R.id.alert_text));
        assertEquals(host.getString(R.string.common_ext_browser_back), text(ext, R.id.alert_cancel_btn));
        // The external-browser popup shows no title, so that view is hidden rather than left
        // empty.
        assertEquals(View.GONE, ext.findViewById(R.id.alert_title).getVisibility());
        click(ext.findViewById(R.id.alert_cancel_btn));
        assertTrue(ext.isFinishing());
        // Cancel only closes the popup; no browser intent follows it.
        assertNull(nextStarted());
        BNLinking.openThirdPartyUrl(host, "https://other.example/offer");
        ActivityController<CommonPopupView> turned = Robolectric.buildActivity(CommonPopupView.class, nextStarted()).setup();
        // Confirm after recreate() still starts a view intent for exactly the URL passed to
        // openThirdPartyUrl.
        click(turned.recreate().get().findViewById(R.id.alert_confirm_btn)); // turning the phone keeps what confirm does
        assertEquals("https://other.example/offer", nextStarted().getDataString());

        LoginPopupView.showAlert(host, host.getString(R.string.common_nc_not_support));
        LoginPopupView login = open(LoginPopupView.class, nextStarted());
        assertEquals(host.getString(R.string.common_nc_not_support), text(login, R.id.alert_text));
        // Back is swallowed on the login popup: it stays open until the user confirms.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        click(login.findViewById(R.id.alert_confirm_btn));
        // Confirm starts the main screen with a Login redirect extra and finishes the popup.
        Intent main = nextStarted();
        assertEquals("Login", main.getStringExtra("extra_redirect_page"));
        assertTrue(login.isFinishing());

        UnHandleAlertView.showView(host);
        // A second call while the first view is open starts nothing more, as the empty queue after
        // one open shows.
        UnHandleAlertView.showView(host);
        UnHandleAlertView update = open(UnHandleAlertView.class, nextStarted());
        assertNull(nextStarted());
        // Open sends the user to the store page for the app's package and closes the view.
        click(update.findViewById(R.id.update_open));
        assertEquals("market://details?id=com.hkbn.myaccount", nextStarted().getDataString());
        assertTrue(update.isFinishing());
        UnHandleAlertView.showView(host);
        click(open(UnHandleAlertView.class, nextStarted()).findViewById(R.id.update_close));
        // Close also clears isShowing, so a later showView can start the view again.
        assertFalse(UnHandleAlertView.isShowing);
    }

    @Test
    public void pushPromptAfterSignInDismissedStaysAwayForThirtyDays() throws Exception {
        ownServer();
        MainActivity host = start();
        signIn(host, false, false);
        // After this sign-in the encourage-push prompt follows, with the sign-in wording in its
        // title and text.
        EncouragePushView prompt = open(EncouragePushView.class, nextStarted());
        assertEquals(host.getString(R.string.check_push_remark_signIn_title), text(prompt, R.id.checkpush_banner_title));
        assertEquals(host.getString(R.string.check_push_remark_signIn_desc), text(prompt, R.id.checkpush_banner_desc));
        click(prompt.findViewById(R.id.checkpush_banner_tnc));
        // The terms link opens a page whose URL travels in the extra_data map, not in the intent's
        // data.
        assertEquals(host.getString(R.string.check_push_tnc_link), ((Map<?, ?>) nextStarted().getSerializableExtra("extra_data")).get("url"));
        click(prompt.findViewById(R.id.checkpush_banner_btn_dismiss));
        assertTrue(prompt.isFinishing());
        // The dismissal is saved in the background as JSON under the opt-in key, so poll until
        // display is false; accept stays false because the user did not agree.
        until(() -> LocalStoreUtils.getInstance().getString("optIn_data_10000001", "").contains("\"display\":false"));
        assertTrue(LocalStoreUtils.getInstance().getString("optIn_data_10000001", "").contains("\"accept\":false"));

        NavigationManager.navigate(host, "Statement", null); // a page that asks again, but not within 30 days
        settle(2000);
        // Only the Statement page itself has been started; no prompt intent follows it.
        assertEquals("Statement", nextStarted().getStringExtra("extra_page"));
        assertNull(nextStarted());
    }

    @Test
    public void pushPromptAgreedWithNotificationsOffOpensTheSettings() throws Exception {
        ownServer();
        MainActivity host = start();
        signIn(host, false, false);
        EncouragePushView prompt = open(EncouragePushView.class, nextStarted());
        // With notifications switched off for the app, agreeing leads to the system settings
        // screen instead of just closing.
        shadowOf(host.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        click(prompt.findViewById(R.id.checkpush_banner_btn_agree));
        // Agree first swaps the banner for a loading view and keeps the activity open.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.checkpush_banner_loading).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.checkpush_banner).getVisibility());
        assertFalse(prompt.isFinishing());
        // After about 3 s the prompt finishes, clears isShowing and opens the app notification
        // settings; the consent is still stored as accepted.
        settle(3000);
        assertTrue(prompt.isFinishing());
        assertFalse(EncouragePushView.isShowing);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextStarted().getAction());
        until(() -> LocalStoreUtils.getInstance().getString("optIn_data_10000001", "").contains("\"accept\":true"));
    }

    @Test
    public void newerVersionOnStartShowsTheUpdatePrompt() throws Exception {
        ownServer();
        java.nio.file.Path upgrade = own.dataDir().resolve("config/upgrade_prod.json");
        // Raises the served androidVersion from 9.6.6 to 9.7.0, so the start-up check sees a newer
        // version while forceUpdateAndroidVersion stays at 1.0.0.
        Files.writeString(upgrade, Files.readString(upgrade).replace("\"androidVersion\": \"9.6.6\"", "\"androidVersion\": \"9.7.0\""));
        MainActivity host = start();
        // The update prompt is a PopupWindow, not an activity, so the base class's popup() is
        // polled until one is showing.
        until(() -> popup() != null && popup().isShowing());
        View prompt = popup().getContentView();
        assertEquals("New version", text(prompt, R.id.update_title));
        assertEquals("Bug fixes and improvements.", text(prompt, R.id.update_text));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.update_close).getVisibility());
        // On the optional prompt, open dismisses the popup and goes to the store page.
        click(prompt.findViewById(R.id.update_open));
        assertFalse(popup().isShowing());
        assertEquals("market://details?id=com.hkbn.myaccount", nextStarted().getDataString());

        // forced: the check that the script side and the web bridge make
        Files.writeString(upgrade, Files.readString(upgrade).replace("\"forceUpdateAndroidVersion\": \"1.0.0\"", "\"forceUpdateAndroidVersion\": \"9.7.0\""));
        // type starts at -1, a value the wait below never accepts, so the wait cannot pass before
        // the callback has run.
        int[] type = {-1};
        UpgradeUtils.checkVerson(host, t -> type[0] = t);
        // A result type of 2 is awaited once forceUpdateAndroidVersion is also 9.7.0.
        until(() -> type[0] == 2);
        PopupWindow forced = popup();
        // The forced prompt hides its close button and stays up after open is tapped, so the user
        // cannot get past it.
        assertEquals(View.GONE, forced.getContentView().findViewById(R.id.update_close).getVisibility());
        click(forced.getContentView().findViewById(R.id.update_open));
        assertTrue(forced.isShowing());
    }

    @Test
    public void loadingScreenCoversTheSessionRefreshAndClosesAfterIt() throws Exception {
        MainActivity host = start();
        signIn(host);
        // timeOut starts a session refresh behind the loading screen, whose intent is the next one
        // queued.
        BNLogin.timeOut(host);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, loading.findViewById(R.id.loadingView).getVisibility());
        // The screen finishes by itself once the refresh is done, leaving the user pre-logined.
        until(loading::isFinishing);
        assertTrue(BNUser.isPreLogined());

        // a stop that comes before the screen is up closes it as soon as it is
        LoadingActivity.startLoading(host);
        LoadingActivity.stopLoading();
        assertTrue(Robolectric.buildActivity(LoadingActivity.class, nextStarted()).setup().get().isFinishing());

        // the same when the user leaves the app at once: the screen stays until the app comes back
        signIn(host);
        BNLogin.timeOut(host);
        // Marks the app as in the background before the loading screen is created.
        AppUtils.setApplicationInBackground(true);
        // Only create() is run, with onStart held back as it would be for an app in the
        // background.
        ActivityController<LoadingActivity> again = Robolectric.buildActivity(LoadingActivity.class, nextStarted()).create();
        // pendingEvent is set once the refresh has ended while the app is away, keeping the close
        // for later.
        until(() -> LoadingActivity.pendingEvent != null);
        // Back does not dismiss the loading screen.
        again.get().onBackPressed();
        assertFalse(again.get().isFinishing());
        // start() brings the activity to the foreground, and the pending close runs then.
        again.start();
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void permissionHostReportsTheAnswer() throws Exception {
        MainActivity host = start();
        String[] answer = new String[1];
        // Records which of the three callbacks the host calls.
        BNPermission.onPermission report = new BNPermission.onPermission() {
            public void onGranted() { answer[0] = "granted"; }
            public void onDenied() { answer[0] = "denied"; }
            public void onNeverAsk() { answer[0] = "never"; }
        };
        String camera = android.Manifest.permission.CAMERA;
        BNPermission.request(host, camera, report);
        BNPermission ask = open(BNPermission.class, nextStarted());
        assertEquals(camera, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; with no rationale to show, the denial is
        // reported as never ask again.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, new String[]{camera}, new int[]{-1});
        assertEquals("never", answer[0]);
        assertTrue(ask.isFinishing());

        // Once a rationale can be shown, the same denial is reported as a plain denial.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        BNPermission.request(host, camera, report);
        ask = open(BNPermission.class, nextStarted());
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, new String[]{camera}, new int[]{-1});
        assertEquals("denied", answer[0]);

        // Once the permission is granted, the host finishes at once and reports granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        BNPermission.request(host, camera, report);
        assertTrue(open(BNPermission.class, nextStarted()).isFinishing());
        assertEquals("granted", answer[0]);
    }
}
