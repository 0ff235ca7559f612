/*
 * Drives native screens opened from a started and signed-in MainActivity: the payment web form,
 * statement and linked PDFs, the PPS QR code, the reset-fiber web page, plan renewal and AIO
 * account confirmation. Each test reaches its screen through NavigationManager.navigate, BNLinking
 * or a tap in the shell, opens the resulting intent with StandIns.open, then acts through web view
 * client hooks, the page's JavaScript interface or view clicks. Results are read from started
 * intents, view text, popups and toasts. openOffer, renew and offer are shared by the renewal
 * tests: offer builds the model, openOffer shows it and renew goes through the confirm popup to
 * the result popup.
 */
package com.solrotor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hkbn.myaccount.R;
import com.solrotor.adapter.HomeAdapter;
import com.solrotor.containers.aioauthen.AIOAuthenActivity;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.paymentasia.PaymentAsiaActivity;
import com.solrotor.containers.pdfview.PdfViewActivity;
import com.solrotor.containers.popup.AlertPopupView;
import com.solrotor.containers.ppsqrcode.PPSQrCodeActivity;
import com.solrotor.containers.retention.RetentionActivity;
import com.solrotor.containers.selfnetworkchecking.ResetFiberActivity;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.containers.webview.acitivty.TNCWebActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNUser;
import com.solrotor.jsbridge.JSBridge;
import com.solrotor.models.local.homeitem.HomeFastRetentionItem;
import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.navigator.ReactNativeActivity;
import com.solrotor.testing.StandIns;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.views.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import unnamed.MapUtils;

import static com.solrotor.testing.StandIns.nextStarted;
import static com.solrotor.testing.StandIns.open;
import static com.solrotor.testing.StandIns.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Payment, statement PDF, PPS QR code, plan renewal, reset fiber and AIO authentication, each opened by its route from MainActivity after a start from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ScreensTestBase {
    /**
     * The result URLs the payment form names and the web view client intercepts; only their
     * appsuccess or appfail query tells them apart.
     */
    private static final String SUCCESS = "https://www.broadband.example/app-login/loading?appsuccess";
    private static final String FAIL = "https://www.broadband.example/app-login/loading?appfail";

    @Test
    public void paymentPostsTheFormAndSuccessOpensAccount() throws Exception {
        Activity host = start();
        signIn(host);
        // The amount is passed as the integer 120 and is expected to appear as the form's amount
        // value.
        NavigationManager.navigate(host, "PaymentAsia", MapUtils.hashMapOf("payAmount", (Object) 120));
        PaymentAsiaActivity pay = open(PaymentAsiaActivity.class, nextStarted());
        WebView web = pay.findViewById(R.id.asiapay_webview);
        // The form is loaded as HTML data with a base URL rather than by URL, so its text is read
        // from the shadow's last loadDataWithBaseURL call.
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String form = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(form.contains("action=\"" + StandIns.server().baseUrl() + "/web/pay\""));
        assertTrue(form.contains("name=\"amount\" value=\"120\""));
        assertTrue(form.contains("name=\"successUrl\" value=\"" + SUCCESS + "\""));

        java.util.List<String> toScript = new java.util.ArrayList<>();
        // The listener is registered only around the success interception, so it records just the
        // event names that step sends to the script.
        DeviceEventManagerModule.RCTDeviceEventEmitter listener = (event, data) -> toScript.add(event);
        DeviceEventManagerModule.addListener(listener);
        // Returning true means the web view does not load the success URL itself; the screen stays
        // open and the account page comes later.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandIns.request(SUCCESS)));
        DeviceEventManagerModule.removeListener(listener);
        assertTrue(toScript.contains("updateOutStandingBalance"));
        assertFalse(pay.isFinishing());
        // 5100 ms lets the delayed redirect run; the account page is then opened with payStatus
        // success in its deep-link params and the payment screen finishes.
        settle(5100);
        Intent account = nextStarted();
        assertEquals("Account", account.getStringExtra("extra_page"));
        assertEquals("success", ((Map<?, ?>) account.getSerializableExtra("extra_deeplink_params")).get("payStatus"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paymentFailureLeavesAndOtherAppsOpenOutside() throws Exception {
        Activity host = start();
        signIn(host);
        // Empty params leave the form's amount at 0.
        NavigationManager.navigate(host, "PaymentAsia", new java.util.HashMap<>());
        PaymentAsiaActivity pay = open(PaymentAsiaActivity.class, nextStarted());
        WebView web = pay.findViewById(R.id.asiapay_webview);
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("name=\"amount\" value=\"0\""));

        // A non-web scheme is handed to the system with ACTION_VIEW, and the payment screen stays
        // open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandIns.request("octopus://pay?x=1")));
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("octopus://pay?x=1", outside.getDataString());
        assertFalse(pay.isFinishing());

        // The page's alert is shown as a native dialog with the same message, and onJsAlert
        // reports it as handled.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, FAIL, "Card declined", new JsResult(result -> { })));
        assertEquals("Card declined", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Failure closes the screen at once, and unlike success nothing is opened after the same
        // 5100 ms wait.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandIns.request(FAIL)));
        assertTrue(pay.isFinishing());
        settle(5100);
        assertNull(nextStarted());
    }

    @Test
    public void statementPdfShowsItsPagesAndShares() throws Exception {
        Activity host = start();
        signIn(host);
        // isShare makes the share button visible; the file is named after the last path segment of
        // apiUrl with .pdf appended.
        Map<String, Object> params = MapUtils.hashMapOf("apiUrl", (Object) "https://account-api.example/pdf/2024-05", "isShare", true);
        NavigationManager.navigate(host, "PdfView", params);
        PdfViewActivity pdf = open(PdfViewActivity.class, nextStarted());
        PDFView view = pdf.findViewById(R.id.pdfView_view);
        // Loading is done once the viewer reports pages; the spinner is then invisible.
        until(() -> view.getPageCount() > 0);
        assertEquals(1, view.getPageCount());
        assertEquals(View.INVISIBLE, pdf.findViewById(R.id.pdfView_loading).getVisibility());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfview_share_btn).getVisibility());
        assertEquals("2024-05.pdf", pdf.cachedFile.getName());

        click(pdf.findViewById(R.id.pdfview_share_btn));
        Intent chooser = nextStarted();
        // The share intent is wrapped in a chooser; the PDF is attached as a content URI ending
        // with the cached file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.toString().endsWith("2024-05.pdf"));
    }

    @Test
    public void pdfLinkDownloadsAndAFailedOneShowsTheAlert() throws Exception {
        Activity host = start();
        // A .pdf link goes to the PDF screen; with no isShare, the share button stays invisible.
        BNLinking.openUrl(host, "https://storage.example/files/terms.pdf");
        PdfViewActivity pdf = open(PdfViewActivity.class, nextStarted());
        PDFView view = pdf.findViewById(R.id.pdfView_view);
        until(() -> view.getPageCount() > 0);
        assertEquals(View.INVISIBLE, pdf.findViewById(R.id.pdfview_share_btn).getVisibility());

        BNLinking.openUrl(host, "https://storage.example/files/missing.pdf");
        PdfViewActivity missing = open(PdfViewActivity.class, nextStarted());
        // A failed download starts an alert screen instead of pages; the title is the
        // download-failure text with the image shown and no cancel button.
        until(ScreensTestBase::started);
        AlertPopupView alert = open(AlertPopupView.class, nextStarted());
        assertEquals(missing.getString(R.string.common_documents_download_failure), text(alert, R.id.alert_title));
        assertEquals(View.VISIBLE, alert.findViewById(R.id.alert_image).getVisibility());
        assertEquals(View.GONE, alert.findViewById(R.id.alert_cancel_btn).getVisibility());
        // Confirming the alert finishes the alert and also the PDF screen behind it.
        click(alert.findViewById(R.id.alert_confirm_btn));
        assertTrue(alert.isFinishing());
        assertTrue(missing.isFinishing());
    }

    @Test
    public void qrCodeEncodesTheAccountPps() throws Exception {
        Activity host = start();
        signIn(host);
        NavigationManager.navigate(host, "QRCode", null);
        PPSQrCodeActivity qr = open(PPSQrCodeActivity.class, nextStarted());
        // The PPS text holds the "--" placeholder until the account data arrives.
        until(() -> !text(qr, R.id.ppsqrcode_pps).equals("--"));
        assertEquals("10000001", text(qr, R.id.ppsqrcode_pps));
        assertEquals("Chan Tai Man", text(qr, R.id.ppsqrcode_name));
        Bitmap bits = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ppsqrcode_img)).getDrawable()).getBitmap();
        int[] px = new int[bits.getWidth() * bits.getHeight()];
        bits.getPixels(px, 0, bits.getWidth(), 0, 0, bits.getWidth(), bits.getHeight());
        // The bitmap is decoded with ZXing, so the check is that the image encodes the same PPS
        // that the text shows.
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bits.getWidth(), bits.getHeight(), px)))).getText();
        assertEquals("10000001", decoded);
    }

    @Test
    public void qrCodeOfflineShowsTheErrorAndCloses() throws Exception {
        Activity host = start();
        signIn(host);
        // With no active network, the screen shows the common error toast, finishes, and leaves
        // the placeholder in place.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NavigationManager.navigate(host, "QRCode", null);
        PPSQrCodeActivity qr = open(PPSQrCodeActivity.class, nextStarted());
        assertEquals(host.getString(R.string.common_error), toast());
        assertTrue(qr.isFinishing());
        assertEquals("--", text(qr, R.id.ppsqrcode_pps));
    }

    @Test
    public void resetFiberLoadsItsPageAndAnswersThePage() throws Exception {
        Activity host = start();
        signIn(host);
        NavigationManager.navigate(host, "ResetFiber", null);
        ResetFiberActivity fiber = open(ResetFiberActivity.class, nextStarted());
        // The screen loads its fixed page with from=app and shows the loading view until the page
        // asks to close it.
        assertEquals("https://account-web.example/portal/other/reset-optical-network-terminal?from=app",
                shadowOf(fiber.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, fiber.loadingView.getVisibility());
        // The page talks to native through the JSBridge object registered under the name
        // ReactNativeWebView; each postMessage carries a JSON functionId and optional data.
        JSBridge page = (JSBridge) shadowOf(fiber.webView).getJavascriptInterface("ReactNativeWebView");

        page.postMessage("{\"functionId\":\"closeLoading\"}");
        // Each message is acted on through the main looper, hence the settle before each check.
        settle(100);
        assertEquals(View.GONE, fiber.loadingView.getVisibility());

        page.postMessage("{\"functionId\":\"goToMessageCenter\",\"data\":{\"msgId\":\"42\"}}");
        settle(100);
        Intent message = nextStarted();
        assertEquals("MessagePreview", message.getStringExtra("extra_page"));
        // The page's msgId is passed to the message preview as msgTemplateId.
        assertEquals("42", ((Map<?, ?>) message.getSerializableExtra("extra_deeplink_params")).get("msgTemplateId"));

        page.postMessage("{\"functionId\":\"goToMyInfoPage\"}");
        settle(100);
        assertEquals(4, nextStarted().getIntExtra("extra_page", -1));

        // A message that is not JSON comes before exitTest, and the screen still finishes
        // afterwards.
        page.postMessage("not json");
        page.postMessage("{\"functionId\":\"exitTest\"}");
        settle(100);
        assertTrue(fiber.isFinishing());
    }

    static RetentionActivity openOffer(Activity host, FastRetentionModel offer) {
        // The offer object itself is put in the params under "data", so the renewal screen shows
        // exactly this model.
        NavigationManager.navigate(host, "FastRetentionDetail", MapUtils.hashMapOf("data", (Object) offer));
        return open(RetentionActivity.class, nextStarted());
    }

    /** Ticks the T&C box, taps renew and confirms; returns the popup shown then. */
    static View renew(RetentionActivity ret) {
        // Each call ticks the box again, so a screen is expected to be passed in unticked.
        click(ret.findViewById(R.id.retention_checkbox_tnc));
        click(ret.findViewById(R.id.retention_button));
        PopupWindow confirm = popup();
        assertEquals(ret.getString(R.string.FastRetentionRenewConfirmMessage), text(confirm.getContentView(), R.id.alert_text));
        click(confirm.getContentView().findViewById(R.id.alert_confirm_btn));
        // Waits for a popup that is not the confirm one and is showing: the success or failure
        // result of the renewal request.
        until(() -> popup() != confirm && popup().isShowing());
        return popup().getContentView();
    }

    static FastRetentionModel offer(String masterKey, String serviceCode) {
        // A null service code gives an empty serviceList, used to test an offer with no plan.
        String services = serviceCode == null ? "[]" : "[{\"planNameEn\":\"Fibre\",\"serviceCode\":\"" + serviceCode + "\"}]";
        return new com.google.gson.Gson().fromJson("{\"masterKey\":\"" + masterKey + "\",\"effectiveStartDate\":\"2025-01-01\","
                + "\"combCode\":\"CB-1\",\"monthlyFee\":\"168\",\"serviceList\":" + services + "}", FastRetentionModel.class);
    }

    @Test
    public void retentionOfferFromTheHomeRowRenewsThePlan() throws Exception {
        // Uses the base class's own server, whose base URL the T&C link below is built from.
        ownServer();
        MainActivity host = start();
        signIn(host);
        // the user pulls the home page down to reload it as the signed-in customer, then scrolls to the offer
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) host.findViewById(R.id.home_refreshLayout)).autoRefresh();
        androidx.recyclerview.widget.RecyclerView home = host.findViewById(R.id.home_recyclerview);
        // The home list only creates views for rows in view, so each check scrolls to the
        // retention row until its button exists.
        until(() -> {
            for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
                if (home.getAdapter().getItemViewType(i) == HomeItem.HomeItemType.ITEM_TYPE_RETENTION.ordinal()) home.scrollToPosition(i);
            }
            return host.findViewById(R.id.retention_button) != null;
        });
        click(host.findViewById(R.id.retention_button));
        RetentionActivity ret = open(RetentionActivity.class, nextStarted());
        assertEquals("Fibre 1000M renewal", text(ret, R.id.retention_title));
        assertEquals("$168" + ret.getString(R.string.FastRetentionFeeUnit), text(ret, R.id.retention_money));
        assertTrue(text(ret, R.id.retention_date).endsWith("2025-01-01"));
        assertEquals("Fibre 1000M", ((TextView) ((android.view.ViewGroup) ret.findViewById(R.id.retention_plan_layout)).getChildAt(0)).getText().toString());
        assertEquals("Free router", text(ret, R.id.retention_present));

        // Renewing before the T&C box is ticked shows the T&C toast and opens no popup.
        click(ret.findViewById(R.id.retention_button));
        assertEquals(ret.getString(R.string.FastRetentionTNCToast), toast());
        assertNull(popup());

        // Resets the fast-click guard so the T&C tap right after the previous tap is not dropped.
        FastClickUtils.lastClickTime = 0;
        ret.findViewById(R.id.retention_tnc).performClick();
        // The T&C link is fetched first with the loading dialog up; the dialog closes once the T&C
        // screen is started with the page URL and lang=en.
        assertTrue(LoadingDialog.showing);
        until(() -> !LoadingDialog.showing);
        Intent tnc = nextStarted();
        assertEquals(TNCWebActivity.class.getName(), tnc.getComponent().getClassName());
        assertEquals(own.baseUrl() + "/web/retention-tnc?lang=en", tnc.getStringExtra("extra_data"));

        View done = renew(ret);
        assertEquals("10000001", text(done, R.id.retention_account));
        assertTrue(text(done, R.id.retention_num).startsWith("RN"));
        // the home row reloads without the renewed plan
        until(() -> ((HomeAdapter) home.getAdapter()).items.stream().noneMatch(row -> row instanceof HomeFastRetentionItem && !((HomeFastRetentionItem) row).getDatas().isEmpty()));
        click(done.findViewById(R.id.retention_button));
        assertFalse(popup().isShowing());
        assertTrue(ret.isFinishing());
    }

    @Test
    public void retentionAnswersShowTheirMessages() throws Exception {
        ownServer();
        MainActivity host = start();
        signIn(host);
        // The first two renewals end in the code-3 failure text: one offer with master key MK-9,
        // one with no service listed.
        assertEquals(host.getString(R.string.RenewRetentionFailureMessageCode3), text(renew(openOffer(host, offer("MK-9", "SV-1"))), R.id.alert_text));
        assertEquals(host.getString(R.string.RenewRetentionFailureMessageCode3), text(renew(openOffer(host, offer("MK-1", null))), R.id.alert_text));
        assertNotNull(renew(openOffer(host, offer("MK-1", "SV-1"))).findViewById(R.id.retention_account));
        // The same offer that just succeeded is renewed again and gets the code-4 text, with only
        // the confirm button.
        View again = renew(openOffer(host, offer("MK-1", "SV-1")));
        assertEquals(host.getString(R.string.RenewRetentionFailureMessageCode4), text(again, R.id.alert_text));
        assertEquals(View.GONE, again.findViewById(R.id.alert_cancel_btn).getVisibility());
        click(again.findViewById(R.id.alert_confirm_btn));
        assertFalse(popup().isShowing());

        // With requests failing, the renewal shows the common system error text.
        System.setProperty("app.api.base", "http://127.0.0.1:1"); // nothing answers
        assertEquals(host.getString(R.string.common_system_error), text(renew(openOffer(host, offer("MK-2", "SV-2"))), R.id.alert_text));
    }

    @Test
    public void retentionAsksASavedLoginToSignInAgain() throws Exception {
        MainActivity host = start();
        // After this sign-in, renewing opens the script login screen instead of any popup.
        signIn(host, true, true);
        RetentionActivity ret = openOffer(host, offer("MK-1", "SV-1"));
        click(ret.findViewById(R.id.retention_checkbox_tnc));
        click(ret.findViewById(R.id.retention_button));
        assertNull(popup());
        assertEquals(ReactNativeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Login", ReactNativeActivity.pageName);
    }

    @Test
    public void aioLinkConfirmsTheAccountThenOpensThePage() throws Exception {
        MainActivity host = start();
        signIn(host);
        BNLinking.handelDeepLink(host, "myhkbn://aio?type=aiologin&ecurl=https%3A%2F%2Fwww.isp.example%2Fshop");
        AIOAuthenActivity aio = open(AIOAuthenActivity.class, nextStarted());
        assertEquals("Confirming account 10000001\u2026", text(aio, R.id.aio_atuhen_desc));
        assertEquals(View.GONE, aio.findViewById(R.id.aio_atuhen_nopps).getVisibility());
        // Back is ignored while the account is being confirmed.
        aio.onBackPressed();
        assertFalse(aio.isFinishing());
        // After 2100 ms the confirmation screen has finished and the web page is open.
        settle(2100);
        assertTrue(aio.isFinishing());
        Intent page = nextStarted();
        assertEquals(HomeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.isp.example/shop", page.getStringExtra("extra_url"));
    }
}
