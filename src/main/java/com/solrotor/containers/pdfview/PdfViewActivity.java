/*
 * Shows a PDF in a PDFView and can share it. The document comes either from a direct URL that
 * OkHttpHelper downloads into a cache file, or from an API call whose base64 response is written
 * to a cache file. init reads the options from the "extra_data" map, sets up a rotating loading
 * indicator and the load and error callbacks, and then starts one of the two load paths. Both
 * paths end in the same listeners, which stop the loading indicator and reveal the share button.
 * Any failure calls showDownloadFailure, whose popup closes the screen. navigate is the entry
 * point that packs the options into the intent.
 */
package com.solrotor.containers.pdfview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.containers.popup.AlertPopupView;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.sdkhelper.OkHttpHelper;
import com.solrotor.utils.FileProviderUtils;
import com.solrotor.utils.FileUtils;
import com.solrotor.utils.ShareUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PdfViewActivity extends BaseActivity {
    public static final int placeholder = 0;

    @BindView(R.id.pdfview_share_btn)
    FrameLayout mShareButton;
    @BindView(R.id.pdfView_view)
    PDFView mPdfView;
    @BindView(R.id.pdfView_loading)
    ImageView loadingImg;

    /**
     * Cache file holding the PDF; it stays null until a load path creates it, and onShare does
     * nothing while it is null.
     */
    public File cachedFile;
    /**
     * Produces angles from 0 to 360 degrees that the update listener in init applies to loadingImg
     * as its rotation.
     */
    public final ValueAnimator loadingAnimator = ValueAnimator.ofFloat(0f, 360f);

    /**
     * True when a non-empty apiUrl was passed, even if url was also given and took precedence;
     * onResume uses it to pick the analytics page name.
     */
    public boolean isStatement = false;
    public OnLoadCompleteListener loadCompleteListener;
    public OnErrorListener errorListener;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_pdf_view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        // A missing key falls back to an empty string, or to false for isShare, so each option is
        // optional on its own.
        Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("extra_data");
        String fileNamePrefix = map.containsKey("fileNamePrefix") ? map.get("fileNamePrefix").toString() : "";
        String url = map.containsKey("url") ? map.get("url").toString() : "";
        String apiUrl = map.containsKey("apiUrl") ? map.get("apiUrl").toString() : "";
        boolean isShare = map.containsKey("isShare") ? (boolean) map.get("isShare") : false;
        // Set before any loading starts, so the value does not depend on whether a load succeeds.
        this.isStatement = !TextUtils.isEmpty(apiUrl);

        // hide share button
        mShareButton.setVisibility(View.INVISIBLE);

        // loading processor
        this.loadingAnimator.setTarget(this.loadingImg);
        // One turn takes 500 ms and repeats until setLoading(false) or onDestroy cancels the
        // animator.
        this.loadingAnimator.setDuration(500);
        this.loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The null check covers updates that arrive after the view binding has cleared
                // loadingImg.
                if (PdfViewActivity.this.loadingImg != null) {
                    float degree = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                    PdfViewActivity.this.loadingImg.setRotation(degree);
                }
            }
        });

        this.loadCompleteListener = new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int numberOfPages) {
                // The share button appears only after the PDF has rendered and only if isShare was
                // requested, so the share action always has a file to send.
                if (isShare) mShareButton.setVisibility(View.VISIBLE);
                PdfViewActivity.this.setLoading(false);
            }
        };
        this.errorListener = new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                // A render error only stops the spinner; no failure popup is shown on this path.
                PdfViewActivity.this.setLoading(false);
            }
        };

        // With neither source given there is nothing to load, so the screen shows the failure
        // popup right away.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(apiUrl)) {
            showDownloadFailure();
            return;
        }
        // When both url and apiUrl are present, url is the one that gets loaded.
        if (!TextUtils.isEmpty(url)) {
            final String filePath = PdfViewActivity.resolvePdfFileName(fileNamePrefix, url);

            this.setLoading(true);
            if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(url)) {
                showDownloadFailure();
                return;
            }

            // The cache file has to exist before the download starts, because the download writes
            // into it.
            this.cachedFile = FileUtils.createFile(FileUtils.getPdfCachePath(activity, filePath));
            if (null == this.cachedFile || !this.cachedFile.exists()) {
                showDownloadFailure();
                return;
            }

            OkHttpHelper.getInstance().downloadFile(url, this.cachedFile, new OkHttpHelper.IDownloadListener() {
                @Override
                public void onProgress(long total, long progress) {
                }

                @Override
                public void onReuqest(Call call) {
                }

                @Override
                public void onResult(boolean success, Call call, int statusCode, String responseStr) {
                    // Rendering reads cachedFile again, so the file created above is the one that
                    // gets displayed.
                    if (success) {
                        File pdfFile = PdfViewActivity.this.cachedFile;
                        if (mPdfView != null && pdfFile != null) {
                            mPdfView.fromFile(pdfFile)
                                    .onLoad(PdfViewActivity.this.loadCompleteListener)
                                    .onError(PdfViewActivity.this.errorListener)
                                    .load();
                        } else {
                            showDownloadFailure();
                        }
                    } else {
                        showDownloadFailure();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(apiUrl)) {
            final String filePath = PdfViewActivity.resolvePdfFileName(fileNamePrefix, apiUrl);

            this.setLoading(true);
            ApiInterface.getPdfData(activity, apiUrl, new BNRequestor.IRequestListener() {
                @Override
                public void onCallBack(BNResponse response) {
                    try {
                        if (response.getData() != null) {
                            // The raw base64 payload from the response gets a PDF data-URI header
                            // in front before it is written to the cache file.
                            String pdfStream = "data:application/pdf;base64," + response.getData().toString();

                            // The cache file is created only after the response arrives, so
                            // cachedFile stays null if the request fails.
                            PdfViewActivity.this.cachedFile = FileUtils.createFile(FileUtils.getPdfCachePath(activity, filePath));
                            FileUtils.writeBase64PDFData(PdfViewActivity.this.cachedFile, pdfStream);

                            File pdfFile = PdfViewActivity.this.cachedFile;
                            if (pdfFile != null && mPdfView != null) {
                                mPdfView.fromFile(PdfViewActivity.this.cachedFile)
                                        .onLoad(PdfViewActivity.this.loadCompleteListener)
                                        .onError(PdfViewActivity.this.errorListener)
                                        .load();
                            } else {
                                PdfViewActivity.this.showDownloadFailure();
                            }
                        } else {
                            PdfViewActivity.this.showDownloadFailure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PdfViewActivity.this.showDownloadFailure();
                    }
                }
            });
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.isStatement) {
            HKBNAnalytics.trackPage("StatementPdf");
        } else {
            HKBNAnalytics.trackPage("PdfView");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the infinitely repeating animator and removing its listener stops the updates
        // from rotating the image after the screen is gone.
        this.loadingAnimator.cancel();
        this.loadingAnimator.removeAllUpdateListeners();
        super.onDestroy();
    }

    public final void showDownloadFailure() {
        // Callbacks can arrive after the activity is destroyed; returning early avoids showing a
        // popup on a dead window.
        if (isDestroyed()) return;
        String message = getString(R.string.common_documents_download_failure);
        new AlertPopupView.Builder()
                .setTitle(message)
                .setImageResourceId(R.mipmap.note)
                .setButtonListener(new AlertPopupView.onButtonListener() {
                    @Override
                    public void onConfrim() {
                        // Confirming the failure popup closes the screen, since there is nothing
                        // left to display.
                        PdfViewActivity.this.finish();
                    }
                }).show(this);
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // The isStarted check keeps a second call from restarting the rotation from 0 degrees.
            if (!this.loadingAnimator.isStarted()) this.loadingAnimator.start();
            if (this.loadingImg != null) this.loadingImg.setVisibility(View.VISIBLE);
        } else {
            this.loadingAnimator.cancel();
            if (this.loadingImg != null) this.loadingImg.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.pdfview_back_btn)
    public void onBack() {
        this.onBackPressed();
    }

    @OnClick(R.id.pdfview_share_btn)
    public void onShare() {
        if (this.cachedFile == null) return;
        try {
            // Any exception from building the content URI or starting the share is printed and
            // ignored, so a share failure leaves the screen open.
            Uri uri = FileProviderUtils.getUriForFile(activity, this.cachedFile);
            ShareUtils.sharePdf(activity, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // static
    public static String resolvePdfFileName(String fileNamePrefix, String url) {
        // fileNamePrefix must not be null; init passes an empty string when the key is missing.
        // For example, "bill" gives "bill.pdf" and "bill.pdf" is returned as is.
        if (fileNamePrefix.endsWith(".pdf")) {
            return fileNamePrefix;
        } else if (!TextUtils.isEmpty(fileNamePrefix)) {
            return fileNamePrefix + ".pdf";
        } else {
            // With no prefix, the name comes from the URL's last path component; for example, a
            // URL ending in "/stmt01" gives "stmt01.pdf".
            String fileName = BNURL.getLastPathComponent(url);
            if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".pdf")) {
                return fileName;
            } else if (!TextUtils.isEmpty(fileName)) {
                return fileName + ".pdf";
            } else {
                // Falls back to the current epoch milliseconds plus ".pdf" when the URL gives no
                // usable name.
                return System.currentTimeMillis() + ".pdf";
            }
        }
    }

    /**
     * normal PDFURL: map.put("url", url)
     * Statemnet PDFURL: map.put("apiUrl", apiUrl)
     *
     * @param activity activity
     * @param params   (File-name: map.put("fileNamePrefix", fileNamePrefix)| is Share? map.put("isShare", true))
     */
    public static void navigate(Context activity, Map<String, Object> params) {
        Intent intent = new Intent(activity, PdfViewActivity.class);
        if (params != null) {
            // The options are copied into a HashMap so the extra is a Serializable map, which init
            // reads back with getSerializableExtra.
            Map<String, Object> param = new HashMap<>();
            param.putAll(params);
            intent.putExtra("extra_data", (HashMap<String, Object>) param);
        }
        // The context must be an Activity, because the next line casts it to set the slide-in
        // transition.
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in, R.anim.fade_out);
    }
}
