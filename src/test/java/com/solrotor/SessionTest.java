/*
 * Runs the app's sign-in and session flows under Robolectric and checks the results in BNUser and
 * in the stub API's answers, read over plain HTTP. Each test starts the app through SplashActivity
 * and calls native modules by reflection, as the script would through the bridge. freshInstall
 * resets process-wide singletons before each test, and close waits out OkHttp calls and then
 * destroys every activity recorded in opened. The helpers open, reach and await drive everything:
 * they step the main looper in 50 ms steps while requests answer on other threads, and they build
 * each activity the app starts. A nested Provider supplies RSA key pairs by alias, so the
 * biometric signing can run on the JVM.
 */
package com.solrotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.popup.DoubleConfirmPopupView;
import com.solrotor.containers.popup.LoginPopupView;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.helper.BNCryptor;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNUser;
import com.solrotor.api.ApiInterface;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.rnmodules.storemanager.Store;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.services.RegistrationIntentService;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.TimeOutMonitor;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and session jobs: sign-in, second device, sign-out, refresh, time-out, 401, AIO, language, crypto. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Every controller that open builds, in order. close tears them all down, and controllerOf
     * looks activities up here, so an activity built some other way is not found.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set only by useOwnServer. When it is non-null, close stops it and points app.api.base back
     * at the shared server.
     */
    private ApiStubServer ownServer;

    @Before
    public void freshInstall() throws Exception {
        // Makes sure the shared server is running before the app reads its base URL.
        StandIns.server();
        StandIns.freshProcess();
        // and the session's own singletons, as a new install has them; the event bus without other tests' screens
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A new Store, so no role, session or PPS from the previous test remains.
        StoreManager.getInstance().setState(new Store());
        // Zeroed as a new process would have it, so the refresh timing in the time-out test starts
        // from the sign-in and not from an earlier test's refresh.
        TimeOutMonitor.getInstance().lastRefreshTime = 0;
        // The static is set by reflection, and to 0L rather than 0, because the field is a long.
        ReflectionHelpers.setStaticField(StoreManager.class, "last401Time", 0L);
        // Several tests wait for pageName to take a given value, so an earlier test's page must
        // not already match.
        ReactNativeActivity.pageName = "";
        // loggedEvent scans this list, so only events logged during this test count.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.clear();
    }

    @After
    public void close() throws Exception {
        // requests still under way answer while their screens live, so that none lands in the next test
        okhttp3.Dispatcher calls = OkHttpHelper.getInstance().client.dispatcher();
        // Polls for at most 200 × 20 ms = 4 s of wall time. The loop ends early once no call is
        // running or queued.
        for (int i = 0; i < 200 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        // Delivers the callbacks that the finished calls posted while their screens still exist.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            try {
                // Each controller in the list gets pause, stop and destroy. One that the app has
                // already finished throws, which the catch absorbs.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        if (ownServer != null) {
            ownServer.stop();
            // Only a test that replaced app.api.base needs this. The next test otherwise reads the
            // shared server's URL as before.
            System.setProperty("app.api.base", StandIns.server().baseUrl());
        }
    }

    // ---- 1. login

    @Test
    public void passwordLoginFromTheScriptStoresTheSessionAndStartsSignIn() throws Exception {
        startApp();
        // Arguments are the user, the secret, the factor flag (sent as saveLogin) and the remember
        // flag.
        Map<String, Object> answer = login("passwordLoginV5", "ec@example.com", "secret", false, false);

        assertEquals(0, num(((Map<?, ?>) answer.get("response")).get("code")));
        assertEquals("authed", ((Map<?, ?>) answer.get("store")).get("customerRole"));
        assertEquals("authed", BNUser.getCustomerRole());
        assertEquals("10000001", BNUser.getPPS());
        // A token is accepted if the stub answers the same request with code 0, which shows that
        // the session the app keeps is live on the server.
        assertEquals(0, code(get("/personal/account/customerInfo/v2", BNUser.getSession().accessToken)));
        // The tag is "EC_" followed by the signed-in PPS.
        assertEquals("EC_10000001", startedService(RegistrationIntentService.class).getStringExtra("registerTags"));
        assertTrue(loggedEvent("myhkbn_last_login"));
        // The user tags come from a later request, so the test waits for them rather than reading
        // them at once.
        await(() -> !BNUser.getUserTags().isEmpty());
    }

    @Test
    public void emailLoginWithRememberIsRenewedByTheLongTermRefreshOnTheNextStart() throws Exception {
        startApp();
        // the script's isFactorAuth goes out as saveLogin
        login("emailBaseLoginV5", "ec@example.com", "123456", true, false);
        assertEquals("saveLogin", BNUser.getCustomerRole());
        // Kept so that, after the second start, the test can see that the long-term refresh token
        // has been replaced.
        String longTerm = BNUser.getLongTermSession().refreshToken;
        assertNotNull(longTerm);

        // A second start in the same process. startApp clears SplashActivity.isInit, so the splash
        // runs its start-up path again.
        startApp();
        // The long-term refresh token changes only if the app renewed the remembered session on
        // this start.
        await(() -> !longTerm.equals(BNUser.getLongTermSession().refreshToken));
        assertEquals("saveLogin", BNUser.getCustomerRole());
        assertEquals(0, code(get("/personal/account/customerInfo/longTermAuthed", BNUser.getSession().accessToken)));
    }

    @Test
    public void biometricLoginSignsWithTheKeyItMade() throws Exception {
        // addProvider appends at the lowest priority. Lookups made by the provider name
        // "AndroidKeyStore" still reach it.
        Security.addProvider(new AndroidKeyStore());
        try {
            ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication()
                    .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
            MainActivity main = startApp();
            // createKeys makes the pair through the provider's Generator. The public key comes
            // back base64-encoded as X.509 SubjectPublicKeyInfo, which is what X509EncodedKeySpec
            // reads below.
            PromiseImpl keys = call("BNBiometrics", "createKeys");
            byte[] publicKey = decode(String.valueOf(map(keys).get("publicKey")));

            // The signature promise stays pending until the biometric prompt succeeds.
            PromiseImpl signed = call("BNBiometrics", "createSignature", readable("payload", "device-1|1700000000"));
            // The prompt is shown asynchronously, so the test waits until Robolectric has recorded
            // an authentication session.
            await(() -> ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession") != null);
            acceptFinger(main);
            await(signed::isSettled);
            String signature = String.valueOf(map(signed).get("signature"));
            Signature verify = Signature.getInstance("SHA256withRSA");
            verify.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
            verify.update("device-1|1700000000".getBytes(StandardCharsets.UTF_8));
            // The signature verifies against the public key from createKeys only if the app signed
            // with the private key kept under the same alias.
            assertTrue(verify.verify(decode(signature)));

            PromiseImpl login = call("StoreManager", "biometricLoginV3", "device-1", false, "fingerprint", signature, false);
            await(login::isSettled);
            assertEquals(0, num(((Map<?, ?>) map(login).get("response")).get("code")));
            assertEquals("authed", BNUser.getCustomerRole());
        } finally {
            // The finally block also runs when the test fails, so the provider and the biometric
            // shadows never leak into later tests. Generator.KEYS is static and keeps its pairs.
            Security.removeProvider("AndroidKeyStore");
            ShadowBiometricPrompt.reset();
            ShadowBiometricManager.reset();
        }
    }

    @Test
    public void aRefusedLoginResolvesWithTheServersCodeAndMessageAndChangesNothing() throws Exception {
        startApp();
        // An empty signature. The stub rejects it with code -1, and the test then checks that the
        // app passed the server's code and message through unchanged.
        PromiseImpl login = call("StoreManager", "biometricLoginV3", "device-1", false, "fingerprint", "", false);
        await(login::isSettled);
        Map<?, ?> response = (Map<?, ?>) map(login).get("response");
        assertEquals(-1, num(response.get("code")));
        assertEquals("username, signature required", response.get("message"));
        // No store in the answer, and the role is still neverLogin, which means nothing was saved.
        assertNull(map(login).get("store"));
        assertEquals("neverLogin", BNUser.getCustomerRole());
    }

    // ---- 2. second device

    @Test
    public void secondDeviceLoginWaitsForTheOtpCode() throws Exception {
        useOwnServer("otp@example.com");
        startApp();
        PromiseImpl login = call("StoreManager", "passwordLoginV5", "otp@example.com", "secret", false, false);
        // The app asks for confirmation before it moves to the second device flow. Tapping confirm
        // opens the OTP page.
        reach(DoubleConfirmPopupView.class).findViewById(R.id.popup_confirm).performClick();
        await(() -> "SecondDeviceOTP".equals(ReactNativeActivity.pageName));
        // The login promise must still be open at this point; it settles only after
        // onCreateSession.
        assertTrue(!login.isSettled());
        // Holds the pps and checkSign that the app handed to the OTP page. sendCode and
        // validateCode need both.
        Map<?, ?> page = ReactNativeActivity.pageParamsMap;

        // the script's OTP screen: send, a wrong code, the right code, then the session
        PromiseImpl sent = call("BNSecondDeviceOTPModule", "sendCode", page.get("pps"), page.get("checkSign"));
        // The two validations run in parallel. Only "123456" yields the session data that
        // onCreateSession is given afterwards.
        PromiseImpl wrong = call("BNSecondDeviceOTPModule", "validateCode", page.get("pps"), "000000");
        PromiseImpl right = call("BNSecondDeviceOTPModule", "validateCode", page.get("pps"), "123456");
        await(() -> sent.isSettled() && wrong.isSettled() && right.isSettled());
        assertEquals(0, num(map(sent).get("code")));
        assertEquals(-1, num(map(wrong).get("code")));
        call("BNSecondDeviceOTPModule", "onCreateSession", new Gson().toJson(map(right).get("data")));
        await(login::isSettled);
        // Code 1 here, unlike the plain sign-in's 0, is the result this path is expected to give.
        assertEquals(1, num(((Map<?, ?>) map(login).get("response")).get("code")));
        assertEquals("10000004", BNUser.getPPS());
        assertEquals("authed", BNUser.getCustomerRole());
    }

    @Test
    public void aPageThatNeedsASecondLoginOpensAfterTheScriptLogsIn() throws Exception {
        MainActivity main = startApp();
        // The needSLogin=1 query makes the link open the script's Login page first, with the
        // target carried in specifiedPageParams.
        BNLinking.handleUrl(main, "https://www.company.example/personal/bill?needSLogin=1", "");
        await(() -> "Login".equals(ReactNativeActivity.pageName));
        assertEquals(true, ((Map<?, ?>) ReactNativeActivity.pageParamsMap.get("specifiedPageParams")).get("isSecondLoginFunction"));

        login("passwordLoginV5", "ec@example.com", "secret", false, false);
        // Tells the native side that the script's login finished. It then opens the page that was
        // held back.
        call("BNNavigationModule", "loginCompletion", true);
        HomeWebActivity web = reach(HomeWebActivity.class);
        // The held-back path /personal/bill reaches the web page as a URL-encoded redirectUrl.
        assertTrue(web.getIntent().getStringExtra("extra_url").contains("redirectUrl=%2Fbill"));
    }

    @Test
    public void anNcAccountNoLongerSupportedIsSignedOutWithTheLoginAlertOnStart() throws Exception {
        useOwnServer("nc-closed@example.com");
        // The sign-in goes straight to the stub with saveLogin true. Its long-term session is then
        // stored as if an earlier run had kept it under the ncLongTermAuthed role.
        remember("ncLongTermAuthed", (Map<?, ?>) signInAtServer(true).get("longTermSession"), "20000005");

        startApp();
        // On start, the app's renewal of the NC session is refused and the user ends up never
        // logged in.
        await(() -> BNUser.isNeverLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_nc_not_support),
                reach(LoginPopupView.class).getIntent().getStringExtra("extra_content"));
    }

    // ---- 3. sign-out

    @Test
    public void signOutDeletesTheSessionAndFallsBackToPreLogin() throws Exception {
        startApp();
        login("passwordLoginV5", "ec@example.com", "secret", false, false);
        String token = BNUser.getSession().accessToken;
        // A cookie carrying the token, so that the test can check sign-out clears the web cookies
        // too.
        CookieManager.getInstance().setCookie("https://portal.example", "HNAT=" + token);

        call("StoreManager", "signOut", true);
        await(() -> BNUser.isPreLogined());
        // The old token is refused by the stub afterwards, so sign-out also deleted the session on
        // the server.
        assertEquals(401, code(get("/personal/account/customerInfo/v2", token)));
        // Pre-login comes with a new access token of its own.
        assertNotEquals(token, BNUser.getSession().accessToken);
        assertNull(CookieManager.getInstance().getCookie("https://portal.example"));
    }

    // ---- 4. refresh, time-out, 401

    @Test
    public void theSessionIsRefreshedBeforeItExpiresAndTimesOutAfterThirtyMinutes() throws Exception {
        startApp();
        login("passwordLoginV5", "ec@example.com", "secret", false, false);
        String first = BNUser.getSession().accessToken;

        // Advances the looper clock by 1621 s (1800 − 180 + 1), one second past the point 180 s
        // before a 1800 s session ends.
        idle(1800 - 180 + 1);
        await(() -> !first.equals(BNUser.getSession().accessToken));
        String second = BNUser.getSession().accessToken;
        assertEquals("authed", BNUser.getCustomerRole());
        // The first token is refused and the second accepted, so the refresh replaced the session
        // on the server.
        assertEquals(401, code(get("/personal/account/customerInfo/v2", first)));
        assertEquals(0, code(get("/personal/account/customerInfo/v2", second)));

        // 1621 + 180 = 1801 s since sign-in, which is past thirty minutes, so the session must
        // fall back to pre-login.
        idle(180);
        await(() -> BNUser.isPreLogined());
    }

    @Test
    public void aSessionRefreshRefusedForAnNcAccountSignsOutWithTheLoginAlert() throws Exception {
        useOwnServer("nc-closed@example.com");
        startApp();
        login("passwordLoginV5", "nc-closed@example.com", "secret", false, false);
        // The NC account signs in under its own role, ncAuthed, not authed.
        assertEquals("ncAuthed", BNUser.getCustomerRole());

        idle(1800 - 180 + 1);
        await(() -> BNUser.isNeverLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_nc_not_support),
                reach(LoginPopupView.class).getIntent().getStringExtra("extra_content"));
    }

    @Test
    public void aRefusedLongTermRefreshOnStartFallsBackToPreLogin() throws Exception {
        // The stub never issued "not-issued", so the long-term refresh on start is refused.
        remember("saveLogin", Map.of("accessToken", "old", "refreshToken", "not-issued", "expiresIn", 60), "10000001");
        startApp();
        await(() -> BNUser.isPreLogined());
        // After the fallback, the pre-login token is still accepted by the stub.
        assertEquals(0, code(get("/personal/account/customerInfo/v2", BNUser.getSession().accessToken)));
    }

    @Test
    public void a401WithAnActivityContextSignsOutAndOpensTheSignInPage() throws Exception {
        MainActivity main = startApp();
        login("passwordLoginV5", "ec@example.com", "secret", false, false);
        // Deletes the session at the stub, as a sign-out on another device would, so the app's
        // next request gets 401.
        http("DELETE", "/login/session/v5", BNUser.getSession().accessToken, null); // signed out elsewhere
        // Drains every started intent, so that reach below sees only what the 401 starts.
        while (StandIns.nextStarted() != null) {
            // drop what was started so far
        }

        // Any request made with an activity context works here. The 401 answer is what the test
        // needs.
        ApiInterface.getUserTags(main, null);
        MainActivity back = reach(MainActivity.class);
        assertEquals("preAuthed", BNUser.getCustomerRole());
        // The relaunched MainActivity is told through its intent extra to open the Login page.
        assertEquals("Login", back.getIntent().getStringExtra("extra_redirect_page"));
    }

    // ---- 5. AIO

    @Test
    public void theAioSiteSignsTheAppInWithItsTokens() throws Exception {
        MainActivity main = startApp();
        Map<?, ?> session = (Map<?, ?>) signInAtServer(false).get("session");
        // HNET is written as yyyyMMdd-HHmmss in GMT+08. For example, 10:00:00 there, plus 2 h,
        // gives the date followed by -120000.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String expiry = format.format(new Date(System.currentTimeMillis() + 2 * 3600 * 1000L));

        HomeWebActivity.navigateWithUrl(main, "https://www.company.example/personal/home");
        HomeWebActivity page = reach(HomeWebActivity.class);
        // The web page's bridge message. The app reads the native function name and the three
        // token fields from the JSON.
        page.webView.getJsBridge().postMessage(new Gson().toJson(Map.of("nativeFunction", "myHKBNLogin",
                "HNAT", session.get("accessToken"), "HNRT", session.get("refreshToken"), "HNET", expiry)));
        await(() -> "10000001".equals(BNUser.getPPS()));
        assertEquals("authed", BNUser.getCustomerRole());
        assertEquals(session.get("refreshToken"), BNUser.getSession().refreshToken);
        // The app turns HNET into seconds left. 2 h is 7200 s, and the 60 s margin allows for the
        // whole-second format and for the time the test takes.
        assertTrue(Math.abs(BNUser.getSession().expiresIn - 7200) < 60);

        // A refresh with the tokens taken from the site. The stub must accept the site's refresh
        // token for the access token to change.
        BNLogin.refreshExpireToken(page);
        await(() -> !session.get("accessToken").equals(BNUser.getSession().accessToken));
        assertEquals(0, code(get("/personal/account/customerInfo/v2", BNUser.getSession().accessToken)));
    }

    // ---- 6. language

    @Test
    public void switchingTheLanguageBringsTheScreensBackInIt() throws Exception {
        MainActivity main = startApp();
        Activity chinese = switchTo(main, "zh");
        assertEquals("主頁", text(chinese, R.id.navigation_home));
        assertEquals("錢包", text(chinese, R.id.navigation_promowallet));
        assertEquals("登入", text(chinese, R.id.home_login));
        Activity english = switchTo(chinese, "en");
        assertEquals("Home", text(english, R.id.navigation_home));
        assertEquals("Wallet", text(english, R.id.navigation_promowallet));
        assertEquals("Log in", text(english, R.id.home_login));
    }

    /** The script switches the language; returns the main shell as it is recreated in it, its home header shown. */
    private Activity switchTo(Activity shell, String language) throws Exception {
        call("StoreManager", "updateLanguage", language);
        MainActivity again = reach(MainActivity.class);
        // The relaunch intent carries the new language in extra_update_language.
        assertEquals(language, again.getIntent().getStringExtra("extra_update_language"));
        ActivityController<Activity> controller = controllerOf(shell);
        // Delivers that intent to the old shell's own controller. The shell then recreates itself,
        // so controller.get() returns a new instance.
        controller.newIntent(again.getIntent());
        // The wait ends only when the instance is new and its home header has been inflated, so
        // the text lookups that follow find their views.
        await(() -> controller.get() != shell && controller.get().findViewById(R.id.home_login) != null);
        assertEquals(language, I18Utils.getLanguage());
        // The first locale of the new resources' configuration, which checks the resources and not
        // only the stored setting.
        assertEquals(language, controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- 7. request crypto and the saved user name

    @Test
    public void loginFieldsAreEncryptedAsTheApiReadsThemAndTheSavedUserNameReadsBack() throws Exception {
        BNCryptor cryptor = BNCryptor.createStrongCryptor("ec@example.com", "secret");
        String field = BNCryptor.aesEncrypt(cryptor, "ec@example.com");
        // Each field reads as AES(...), and the passphrase and the signature as RSA(...), with
        // base64 inside the parentheses.
        assertTrue(field.startsWith("AES(") && cryptor.aes_passphrase.startsWith("RSA(") && cryptor.sign.startsWith("RSA("));
        // what the API does with the passphrase it unwraps: PBKDF2-SHA1, 1500 rounds, AES-256-CBC
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(cryptor.passphrase.toCharArray(), decode(cryptor.aes_salt), 1500, 256)).getEncoded();
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(decode(cryptor.aes_iv)));
        // substring(4, length - 1) drops "AES(" and the closing ")". For example, "AES(abc=)"
        // gives "abc=".
        byte[] plain = aes.doFinal(decode(field.substring(4, field.length() - 1)));
        assertEquals("ec@example.com", new String(plain, StandardCharsets.UTF_8));

        startApp();
        call("StoreManager", "saveDefaultUserName", "ec@example.com");
        // The stored value is not the plain user name, but reading it back through the module
        // gives the plain name again.
        assertNotEquals("ec@example.com", LocalStoreUtils.getInstance().getString("defaultUserName", ""));
        // getDefaultUserName resolves its promise with a plain string, not a map, so getValue is
        // read directly.
        assertEquals("ec@example.com", call("StoreManager", "getDefaultUserName").getValue());
    }

    // ---- helpers

    /** Starts the app as a user does from the launcher, as a new process would (past the tutorial). */
    private MainActivity startApp() {
        // Marks the tutorial as seen, so the splash goes on to MainActivity.
        LocalStoreUtils.getInstance().putBoolean("check_tutorial", true);
        // Cleared so that the splash runs its set-up again on each call, even in the same process.
        SplashActivity.isInit = false;
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = reach(MainActivity.class);
        // Most module calls need the store to be configured first.
        await(() -> StoreManager.isConfig);
        return main;
    }

    /** Lets the app run and opens the activities it starts, in turn, until one of the given class is shown. */
    private <T extends Activity> T reach(Class<T> cls) {
        // Opens at most six started activities before giving up, enough for chains such as the
        // splash going to the main shell.
        for (int hop = 0; hop < 6; hop++) {
            Intent[] next = new Intent[1];
            // Each pass of the condition takes one started intent off the queue. An intent with no
            // component, such as a view intent, is taken and dropped, and the wait goes on.
            await(() -> (next[0] = StandIns.nextStarted()) != null && next[0].getComponent() != null);
            try {
                // Every activity on the way is built and recorded in opened, including the ones
                // that are not the class sought.
                Activity shown = open(Class.forName(className(next[0])).asSubclass(Activity.class), next[0]);
                if (cls.isInstance(shown)) {
                    return cls.cast(shown);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not shown");
    }

    /** Runs the main looper, 50 ms of app time a step, while background requests answer, until done (at most 30 s of app time). */
    private static void await(BooleanSupplier done) {
        // Runs at most 600 steps, which is 30 s of looper time. The 20 ms real sleep each step
        // lets the HTTP threads answer, so a timeout comes after about 12 s of wall time plus the
        // looper work.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out waiting", i < 600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity's views exist
        // when it returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> controllerOf(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                return (ActivityController<Activity>) c;
            }
        }
        throw new IllegalStateException("not opened here");
    }

    private static String className(Intent i) {
        // An empty class name when the intent has no component. In startedService, such an intent
        // never matches.
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    /** Calls a native module's method by name, as the script does through the bridge; the promise comes last. */
    private static PromiseImpl call(String module, String method, Object... args) throws Exception {
        // The module comes from the current React context, which must exist by now. That is why
        // the tests call startApp before this.
        Object m = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule(module);
        PromiseImpl promise = new PromiseImpl();
        // Takes the first public method, in getMethods order, whose name matches and whose
        // parameter count is the argument count or one more.
        for (java.lang.reflect.Method candidate : m.getClass().getMethods()) {
            Class<?>[] types = candidate.getParameterTypes();
            boolean withPromise = types.length == args.length + 1;
            if (candidate.getName().equals(method) && (types.length == args.length || withPromise)) {
                // copyOf pads the array to the parameter count with null. When the method takes
                // one more parameter, that last slot receives the promise.
                Object[] all = java.util.Arrays.copyOf(args, types.length);
                if (withPromise) {
                    all[args.length] = promise;
                }
                // Boxed arguments are unboxed to match primitive parameters. A method without a
                // promise parameter leaves the returned promise unsettled.
                candidate.invoke(m, all);
                return promise;
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> login(String method, String user, String secret, boolean factor, boolean remember) throws Exception {
        // Calls the module's login with four arguments. The promise is added as the fifth.
        PromiseImpl p = call("StoreManager", method, user, secret, factor, remember);
        await(p::isSettled);
        return map(p);
    }

    private static Map<String, Object> map(PromiseImpl p) {
        assertTrue("the promise is settled", p.isSettled());
        // The login and biometric methods resolve with a WritableNativeMap. toHashMap turns
        // numbers into Double, which is why num goes through Number.
        return ((WritableNativeMap) p.getValue()).toHashMap();
    }

    private static com.facebook.react.bridge.ReadableMap readable(String key, String value) {
        WritableNativeMap m = new WritableNativeMap();
        m.putString(key, value);
        return m;
    }

    private static Intent startedService(Class<?> cls) {
        // Takes every started service off the queue and keeps the last one of the given class.
        Intent last = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            last = cls.getName().equals(className(i)) ? i : last;
        }
        assertNotNull(cls.getSimpleName() + " was started", last);
        return last;
    }

    private static boolean loggedEvent(String name) {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.stream().anyMatch(e -> e.first.equals(name));
    }

    /** What an earlier run left: a remembered long-term session. */
    private static void remember(String role, Map<?, ?> longTerm, String pps) {
        // The map goes through a JSON round trip, which turns it into the app's session class with
        // Gson's field mapping.
        Store.BNSession s = new Gson().fromJson(new Gson().toJson(longTerm), Store.BNSession.class);
        BNUser.setCustomerRole(role);
        BNUser.setSaveLogin(true);
        BNUser.setLongTermSession(s);
        // One object serves as both the session and the long-term session, as a remembered start
        // has them before any refresh.
        BNUser.setSession(s);
        BNUser.setPPS(pps);
    }

    private static int num(Object o) {
        return ((Number) o).intValue();
    }

    private static void idle(long seconds) {
        // Advances the looper clock by whole seconds, running every task that falls due, including
        // the app's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static byte[] decode(String b64) {
        return Base64.getDecoder().decode(b64);
    }

    /** A stand-in of this test's own whose sign-in takes the given account (it takes the first, as the app's user names come encrypted). */
    @SuppressWarnings("unchecked")
    private void useOwnServer(String username) throws Exception {
        // Port 0 lets the system choose a free port. The data directory is copied, so this test's
        // changes stay with its own server.
        ownServer = ApiStubServer.start(0, java.nio.file.Paths.get("stubs/apistub/data"));
        Path file = ownServer.dataDir().resolve("accounts.json");
        Map<String, Object> accounts = new Gson().fromJson(Files.readString(file), Map.class);
        List<Map<String, Object>> all = (List<Map<String, Object>>) accounts.get("accounts");
        // The sort is stable and puts false before true, so the matching account moves to the
        // front. For example, [a, otp, b] becomes [otp, a, b].
        all.sort((a, b) -> Boolean.compare(!username.equals(a.get("username")), !username.equals(b.get("username"))));
        Files.writeString(file, new Gson().toJson(accounts));
        // Only requests made after this line, by the app or by http, go to the new server.
        System.setProperty("app.api.base", ownServer.baseUrl());
    }

    // the sign-in that the web site (or an earlier run) made, straight at the stand-in
    @SuppressWarnings("unchecked")
    private static Map<String, Object> signInAtServer(boolean saveLogin) throws Exception {
        // saveLogin goes out as the string "true" or "false", not as a JSON boolean.
        String body = "{\"username\":\"web\",\"password\":\"web\",\"saveLogin\":\"" + saveLogin + "\"}";
        // Returns the answer's data object, which holds session and longTermSession.
        return (Map<String, Object>) new Gson().fromJson(http("POST", "/login/session/united/passwordBased/v5", null, body), Map.class).get("data");
    }

    private static String get(String path, String token) throws Exception {
        return http("GET", path, token, null);
    }

    private static int code(String answer) {
        return ((Number) new Gson().fromJson(answer, Map.class).get("code")).intValue();
    }

    private static String http(String method, String path, String token, String body) throws Exception {
        // Reads the base URL at each call, so the requests follow whichever server the test has
        // selected.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.api.base") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An answer of 400 or more is read from the error stream, so code can still parse the 401
        // body.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The platform accepting the finger: it hands the prompt's own crypto object back (Robolectric's prompt drops it). */
    private static void acceptFinger(FragmentActivity activity) {
        Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        assertNotNull("a biometric prompt is shown", session);
        // The platform callback that the app's prompt registered. Calling it stands for the sensor
        // accepting a finger.
        android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        // The androidx view model holds the CryptoObject that the app passed to authenticate. Its
        // Signature was initialised with the key pair's private key.
        androidx.biometric.BiometricPrompt.CryptoObject crypto = ReflectionHelpers.callInstanceMethod(model, "getCryptoObject");
        Object result = ReflectionHelpers.callConstructor(android.hardware.biometrics.BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject.class,
                        new android.hardware.biometrics.BiometricPrompt.CryptoObject(crypto.getSignature())),
                ClassParameter.from(int.class, 2));
        // The app then signs with the Signature it gets back, so the promise settles with the
        // signature.
        callback.onAuthenticationSucceeded((android.hardware.biometrics.BiometricPrompt.AuthenticationResult) result);
    }

    /** What the platform's "AndroidKeyStore" provider gives the app: RSA key pairs made and kept under an alias. */
    public static final class AndroidKeyStore extends Provider {
        /**
         * Static, so the generator and the key store share it, across provider instances and
         * across tests.
         */
        static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

        public AndroidKeyStore() {
            super("AndroidKeyStore", "1.0", "key pairs by alias, for tests");
            // Class names are registered so that the JCA builds each service by reflection. This
            // needs the public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Keys.class.getName());
            put("KeyPairGenerator.RSA", Generator.class.getName());
        }

        public static final class Generator extends KeyPairGeneratorSpi {
            private String alias;

            @Override
            public void initialize(int keysize, SecureRandom random) {
                // A key size alone carries no alias, so this form of initialize is refused.
                throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
            }

            @Override
            public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
                // The app must pass a KeyGenParameterSpec. Any other spec fails this cast.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            public KeyPair generateKeyPair() {
                try {
                    // The pair is made with the JDK's own RSA provider, named explicitly so that
                    // the lookup never comes back to this provider.
                    KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                    rsa.initialize(2048);
                    KeyPair pair = rsa.generateKeyPair();
                    // The pair is stored under the alias from initialize, replacing any earlier
                    // pair with the same alias.
                    KEYS.put(alias, pair);
                    return pair;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        public static final class Keys extends KeyStoreSpi {
            /**
             * Only the private key is returned. No certificate is kept, so a caller cannot take
             * the public key from this store.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.containsKey(alias) ? KEYS.get(alias).getPrivate() : null; }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Nothing is persisted. Store and load do nothing, so the keys live only in KEYS.
             */
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
