/*
 * Renders an HTML string into the text view off the main thread. setHtmlString renames span tags
 * so SpanExtTagHandler styles them, then parses on a new thread, where the image getter downloads
 * each image synchronously. The result is posted back through the activity's UI thread. An
 * AtomicInteger numbers each call, and a result is applied only if no newer call started
 * meanwhile, so a slow earlier parse cannot overwrite newer text.
 */
package com.solrotor.views.htmltextview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.hkbn.myaccount.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class HtmlTextView extends AppCompatTextView {

    public static final int defaultFlags = 0;

    /**
     * Counts setHtmlString calls; each call's number travels with its background job and is
     * compared with the latest value on the UI thread.
     */
    private final AtomicInteger htmlRequest = new AtomicInteger();

    public HtmlTextView(Context context) {
        super(context);
        init(context);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setLinkTextColor(context.getResources().getColor(R.color.colorBlue));
    }

    public void setHtmlString(final Activity activity, final String html) {
        // Null or empty input leaves the current text as it is and does not bump the counter, so a
        // parse already in flight still lands.
        if (TextUtils.isEmpty(html)) return;
        final int request = htmlRequest.incrementAndGet();
                synchronized (HtmlTextView.class) {
                    final String string;
                    if (!TextUtils.isEmpty(html)) {
                        // Renaming routes span elements to the custom tag handler: <span
                        // style="color:red">x</span> becomes <spanExt
                        // style="color:red">x</spanExt>.
                        string = html.replaceAll("<span", "<spanExt").replaceAll("<span>", "<spanExt>").replaceAll("</span>", "</spanExt>");
                    } else {
                        string = "";
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String url) {
                                        Drawable drawable = null;
                                        try {
                                            // 直接从网络上拉取图片
                                            URL mUrl = new URL(url);
                                            HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
                                            // 输入流
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream is = connection.getInputStream();
                                            try {
                                                //转换成Drawable缓存
                                                drawable = Drawable.createFromStream(is, null);
                                            } finally {
                                                is.close();
                                                connection.disconnect();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (drawable == null) return null;
                                        int picWidth = drawable.getIntrinsicWidth();
                                        int picHeight = drawable.getIntrinsicHeight();
                                        int defaultLineHeight = getLineHeight();
                                        // Scales small images up by a whole factor toward the line
                                        // height. With 48px lines, a 16px image gets factor 3; a
                                        // 64px image gets 48/64 = 0, raised to 1, and keeps its
                                        // size.
                                        int times = Math.max(1, defaultLineHeight / picHeight);
                                        drawable.setBounds(0, 0, picWidth * times, picHeight * times);
                                        return drawable;
                                    }
                                };

                                // A fresh handler is created per parse because its tag stack
                                // belongs to the instance. The null text colour makes colour parse
                                // errors use the handler's fixed fallback.
                                final Spanned spanned = HtmlCompat.fromHtml(string, defaultFlags, imageGetter, new SpanExtTagHandler(activity, null));


                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A newer setHtmlString call has changed the counter, so
                                        // this result is stale and is dropped.
                                        if (request != htmlRequest.get()) return;
                                        setText(spanned);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (request != htmlRequest.get()) return;
                                        // The fallback renders the original, unrenamed HTML
                                        // without images or the custom tag handler.
                                        setText(HtmlCompat.fromHtml(html, 0));
                                    }
                                });
                            }
                        }
                    }).start();
                }
    }

    public void setLinkingPress(BNLinkMovementMethod.OnLinkingListener _listener) {
        // A new movement method per call replaces any previous one, so only the last listener
        // receives link taps.
        setMovementMethod(BNLinkMovementMethod.getInstance(getContext(), _listener));
    }
}
