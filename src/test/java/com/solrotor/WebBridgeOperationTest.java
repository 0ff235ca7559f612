/*
 * Robolectric tests that send "operation" and "business" calls through the bridge of an open
 * Statement hybrid page and check what each one does on the device side. The affected state is
 * clipboard, started intents, storage, configuration, screen settings, toasts, loading dialog,
 * analytics, device events and game tasks. op and business build the single-quoted JSON that the
 * shared call helper sends, and they return its reply text, where "null" means no value. started
 * unwraps chooser intents so share and open checks see the intent inside. Tests that need a
 * signed-in user call login first, in the middle of the test where the order matters.
 */
package com.solrotor;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hkbn.myaccount.R;
import com.solrotor.containers.hybrid.WebPageActivity;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.testing.StandIns;
import com.solrotor.views.LoadingDialog;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solrotor.WebBridgeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The page's "operation" and "business" calls, each through an open hybrid page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeOperationTest {
    /**
     * The page activity itself, used for its system services, window and content resolver.
     */
    private WebPageActivity page;
    private BaseWebView web;

    @Before
    public void setUp() throws Exception {
        startApp();
        page = page("Statement", null);
        web = page.webView;
    }

    /**
     * extraData is raw JSON text added only when non-null, so a plain string needs its own quotes,
     * as in "'Saved'".
     */
    private String op(String function, String extraData) {
        return call(web, "{'type':'operation','function':'" + function + "'" + (extraData == null ? "" : ",'extraData':" + extraData) + "}");
    }

    /**
     * params is always sent, so callers pass "{}" when a function takes none.
     */
    private String business(String function, String params) {
        return call(web, "{'type':'business','function':'" + function + "','params':" + params + "}");
    }

    private static Intent started() {
        Intent next = StandIns.nextStarted();
        // A chooser's wrapped intent comes from EXTRA_INTENT; any other intent is returned as it
        // is.
        return next.getAction() != null && next.getAction().equals(Intent.ACTION_CHOOSER) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
    }

    @Test
    public void operationsCopyShareAndOpenWhatThePageNames() {
        // copy replies "null" and puts the text on the primary clip.
        assertEquals("null", op("copy", "'PPS 10000001'"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PPS 10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        op("share", "'See this offer'");
        assertEquals("See this offer", started().getStringExtra(Intent.EXTRA_TEXT));
        op("Linking.openURL", "{'url':'https%3A%2F%2Fshop.example%2Fa%3Fb%3D1'}");
        assertEquals("https://shop.example/a?b=1", started().getDataString());
        // The answer comes back as the text "false", not a JSON boolean.
        assertEquals("false", op("Linking.canOpenURL", "{'url':'octopus://pay'}"));
        op("System.sendEmail", "{'email':'help@isp.example'}");
        assertEquals("mailto:help@isp.example", started().getDataString());
        op("System.callPhone", "{'mobileNo':'21000000'}");
        assertEquals("tel:21000000", started().getDataString());
        // The started intent points to a store details page for the wallet package, not to the
        // alipayhk link itself.
        op("URLScheme.startAlipayHKApp", "{'url':'alipayhk://pay?id=1'}");
        assertTrue(started().getDataString().endsWith("details?id=hk.alipay.wallet"));
    }

    @Test
    public void storageOperationsKeepValuesTheTempOnesUntilTheRoleChanges() {
        // jsAysncStorage values outlive a change of role; jsStorage values are temporary. Both
        // reply "null" to setItem.
        assertEquals("null", op("jsAysncStorage.setItem", "{'item':'plan','value':'300M'}"));
        assertEquals("null", op("jsStorage.setItem", "{'item':'step','value':'2'}"));
        assertEquals("300M", op("jsAysncStorage.getItem", "{'item':'plan'}"));
        assertEquals("2", op("jsStorage.getItem", "{'item':'step'}"));
        // A key never set reads as an empty string, not "null".
        assertEquals("", op("jsAysncStorage.getItem", "{'item':'none'}"));
        // Signing in changes the role, which empties jsStorage while jsAysncStorage keeps plan.
        login(web, "ec@example.com", "pw");
        assertEquals("", op("jsStorage.getItem", "{'item':'step'}"));
        assertEquals("300M", op("jsAysncStorage.getItem", "{'item':'plan'}"));
    }

    @Test
    public void configDeviceVersionAndBiometricsAnswerThePage() {
        // The same config is found by its path or by its key; an unknown key gives an empty reply.
        assertTrue(op("Config.getAzureConfig", "{'urlPath':'/fe-config-v2/remark_prod.json'}").contains("\"retention\""));
        assertTrue(op("Config.getAzureConfig", "{'urlKey':'REMARK_CONFIG'}").contains("\"retention\""));
        assertEquals("", op("Config.getAzureConfig", "{'urlKey':'NO_SUCH_KEY'}"));
        String device = op("DeviceInfo.getDeviceInfo", null);
        // Passing device as the message makes a failure print the whole reply.
        assertTrue(device, device.contains("\"deviceSystem\":\"Android\"") && device.contains("\"appVersion\":\"9.6.6\""));
        assertEquals("{\"status\":\"0\"}", op("CheckVersion.start", null));
        assertTrue(op("Biometrics.isSensorAvailable", null).contains("\"available\":"));
        login(web, "ec@example.com", "pw");
        // The registered PPS is set after login and read back as {"pps":...}.
        com.solrotor.helper.BNUser.setBiometricRegisteredPPS("10000001");
        assertEquals("{\"pps\":\"10000001\"}", op("Biometrics.getBiometricRegisteredPPS", null));
    }

    @Test
    public void screenOperationsShowOnThePagesScreen() {
        // System brightness runs 0 to 255, so 102 reads back as 102/255 = 0.4.
        Settings.System.putInt(page.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        assertEquals("0.4", op("getBrightness", null));
        // Setting brightness changes only this window's attribute, here to 0.8.
        op("setBrightness", "'0.8'");
        assertEquals(0.8f, page.getWindow().getAttributes().screenBrightness, 0.001f);
        op("Toast.showToast", "{'message':'Saved'}");
        // The toast uses a custom layout, so its text is read from view_custom_toast_text.
        assertEquals("Saved", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.view_custom_toast_text)).getText().toString());
        op("Loading.showLoading", null);
        assertTrue(LoadingDialog.showing);
        op("Loading.hideLoading", null);
        assertFalse(LoadingDialog.showing);
        // A JSON string in extraData is forwarded as a string, so the data keeps its escaped
        // quotes.
        send(web, "{'type':'operation','function':'Broadcast.sendMessage','extraData':'{\\'cart\\':1}'}");
        assertEquals("jsAsyncBridgeMessage({\"data\":\"{\\\"cart\\\":1}\",\"function\":\"Broadcast.receiveMessage\"})", lastJs(web));
        // requestRefreshCoupon is answered by a refreshCoupon call into the page.
        send(web, "{'type':'operation','function':'requestRefreshCoupon'}");
        assertEquals("jsAsyncBridgeMessage({\"function\":\"refreshCoupon\"})", lastJs(web));
        // Data that is not an image makes saveQRCode start a screen whose extra_content is
        // "Download failed".
        op("Image.saveQRCode", "'not an image'");
        assertEquals("Download failed", StandIns.nextStarted().getStringExtra("extra_content"));
    }

    @Test
    public void trackingOperationsReachTheAnalytics() {
        // The logged events list is read at its last entry after each call.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(page).loggedEvents;
        // trackView stores the title under screen_name_v2 and copies each param into the same
        // bundle.
        op("Tealium.trackView", "{'title':'PlanDetail','params':{'plan':'300M'}}");
        Bundle view = events.get(events.size() - 1).second;
        assertEquals("PlanDetail", view.getString("screen_name_v2"));
        assertEquals("300M", view.getString("plan"));
        // trackEvent uses the title as the event name; Analytics.trackEvent uses eventName and
        // eventMap the same way.
        op("Tealium.trackEvent", "{'title':'renew_click','params':{'plan':'1G'}}");
        assertEquals("renew_click", events.get(events.size() - 1).first);
        assertEquals("1G", events.get(events.size() - 1).second.getString("plan"));
        op("Analytics.trackEvent", "{'eventName':'coupon_use','eventMap':{'id':'C1'}}");
        assertEquals("coupon_use", events.get(events.size() - 1).first);
        assertEquals("C1", events.get(events.size() - 1).second.getString("id"));
    }

    @Test
    public void businessNativeDataTopMessageAndSync() {
        // refreshNativeData replies "null" at once and pushes updateNativeData later, so until
        // waits for it; String.valueOf guards a null lastJs.
        assertEquals("null", business("refreshNativeData", "{'function':'badge','params':{'module':'messageCenter'}}"));
        until(() -> String.valueOf(lastJs(web)).contains("updateNativeData"));
        assertEquals("jsAsyncBridgeMessage({\"data\":{\"messageCount\":2},\"function\":\"updateNativeData\"})", lastJs(web));
        // getNativeData reads the value cached by that push.
        assertEquals("2", business("getNativeData", "{'key':'messageCount'}"));
        assertEquals("{\"available\":true}", business("TopMessage.canLoadTopMessage", "{}"));
        // Marking the top message checked turns canLoadTopMessage off.
        business("TopMessage.checkedTopMessage", "{'isChecked':true}");
        assertFalse(BNTopMessageHandler.canLoadTopMessage());
        assertEquals("null", business("refreshNativeData", "{'function':'topMessage','params':{'module':'home'}}"));
        List<Object> synced = new ArrayList<>();
        // The listener records each emitted device event as "name data" and is removed right after
        // the one call.
        DeviceEventManagerModule.RCTDeviceEventEmitter listener = (name, data) -> synced.add(name + " " + data);
        DeviceEventManagerModule.addListener(listener);
        business("SyncMessage.HybridSyncMessage", "{'cart':1}");
        DeviceEventManagerModule.removeListener(listener);
        // The number comes back as 1.0 because the params were parsed into a map of doubles.
        assertEquals("[hybridSyncMessage {\"cart\":1.0}]", synced.toString());
    }

    @Test
    public void jetsoAndLiveChatOpenTheirPages() {
        assertEquals("null", business("jetsoOperation", "{'function':'openAio','params':{'url':'https://www.company.example/personal/PlanSpec/P300?salesCode=S1'}}"));
        Intent aio = StandIns.nextStarted();
        assertTrue(aio.getComponent().getClassName().endsWith("HomeWebActivity"));
        // openAio appends hideNav=1, a numeric ts and a hash of 64 upper-case hex digits after the
        // link's own query.
        assertTrue(aio.getStringExtra("extra_url").matches("https://www.company.example/personal/PlanSpec/P300\\?salesCode=S1&hideNav=1&ts=\\d+&hash=[0-9A-F]{64}"));
        // a link without a sales code, or without any query, opens too, its own parameters first
        business("jetsoOperation", "{'function':'openAio','params':{'url':'https://www.company.example/personal/PlanSpec/P300?promo=1'}}");
        assertTrue(StandIns.nextStarted().getStringExtra("extra_url").matches(".*/P300\\?promo=1&hideNav=1&ts=\\d+&hash=[0-9A-F]{64}"));
        business("jetsoOperation", "{'function':'openAio','params':{'url':'https://www.company.example/personal/PlanSpec/P300'}}");
        assertTrue(StandIns.nextStarted().getStringExtra("extra_url").matches(".*/P300\\?hideNav=1&ts=\\d+&hash=[0-9A-F]{64}"));
        // A url of "@Setting" opens the in-app page named "Setting".
        business("livechatOperation", "{'navigationType':'navigation','navigationMethod':'in-app page','url':'@Setting'}");
        assertEquals("Setting", StandIns.nextStarted().getStringExtra("extra_page"));
    }

    @Test
    public void gameTaskGoesFromThePageToAStamp() {
        login(web, "ec@example.com", "pw");
        // nanoTime makes the task id differ from run to run.
        String task = "'taskType':'AIO_REDIRECT','taskId':'WEB" + System.nanoTime() + "'";
        send(web, "{'type':'business','function':'Gamification.navigateByTask','params':{" + task + ",'url':'https://www.company.example/personal/offer'}}");
        Intent game = StandIns.nextStarted();
        // The started screen is marked as a game task.
        assertTrue(game.getBooleanExtra("extra_game_task", false));
        // Passing the script as the message makes a failure show it; the page is told to listen
        // for task updates.
        assertTrue(lastJs(web), lastJs(web).contains("\"function\":\"Gamification.setUpdateTaskCheckingListener\""));
        assertTrue(business("Gamification.checkTaskStatus", "{'taskType':'AIO_REDIRECT'}").contains("\"available\":true"));
        // Completing the task gives one stamp; after that the same task type reports available
        // false.
        String stamp = business("Gamification.completeGameTask", "{'taskType':'AIO_REDIRECT'}");
        assertTrue(stamp, stamp.contains("\"available\":true") && stamp.contains("\"stampAmt\":\"1\""));
        assertTrue(business("Gamification.checkTaskStatus", "{'taskType':'AIO_REDIRECT'}").contains("\"available\":false"));
    }
}
