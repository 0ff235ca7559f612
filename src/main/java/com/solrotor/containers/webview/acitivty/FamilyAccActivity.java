/*
 * Shows a family-account web page in an activity whose web view always comes from the shared
 * preload helper, with the reload button hidden. A static flag blocks a second launch while one is
 * open: navigate sets it, and both back press and destroy clear it. goBack posts a close event on
 * the default EventBus. Each live instance registers in onCreate and unregisters in onDestroy, and
 * receives that event on the main thread, where it runs the same back-press path.
 */
package com.solrotor.containers.webview.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.heapanalytics.android.internal.HeapInternal;
import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.PreLoadWebViewHelper;
import com.solrotor.models.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyAccActivity extends BaseWebActivity {

    public static final String EXTRA_URL = "extra_url";

    public static void navigate(Context from, String url) {
        // Calls made while the flag is set are ignored. A quick double tap therefore starts only
        // one activity.
        if(isNavigate){
            return;
        }
        isNavigate = true;
        Intent i = new Intent(from, FamilyAccActivity.class);
        i.putExtra(EXTRA_URL, url);
        ((Activity)from).startActivity(i);
        ((Activity)from).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public static boolean isNavigate;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isNavigate = false;
    }

    public static void goBack() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.FAIMLY_CLOSE,null));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The flag is also cleared here, so a close that skips onBackPressed still allows a later
        // launch.
        isNavigate = false;
    }

    @Override
    public void initViews() {
        super.initViews();
        reloadButton.setVisibility(View.INVISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored.
        if(event.type == MessageEvent.TYPE.FAIMLY_CLOSE){
            onBackPressed();
        }
    }

    @Override
    public BaseWebView initWebView() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        BaseWebView webView = PreLoadWebViewHelper.getInstance().getWebView(this, url);
        return webView;
    }
}
