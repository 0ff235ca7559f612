/*
 * Shows a full-screen loading screen that closes when a LOADING MessageEvent arrives on the
 * default EventBus. startLoading clears a static stop flag and launches the screen. stopLoading
 * does one of two things. If AppUtils reports the app in the background, it keeps the event in
 * pendingEvent for resume() to post later. Otherwise it sets the flag and posts the event at once.
 * The flag covers a stop posted before onCreate registers, since EventBus delivers a plain post
 * only to subscribers already registered.
 */
package com.solrotor.containers.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hkbn.myaccount.R;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.Eyes;
import com.solrotor.views.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Holds at most one deferred stop event. A second background stopLoading overwrites it, and
     * resume() clears it after posting.
     */
    public static MessageEvent pendingEvent = null;

    /**
     * Volatile, so a write made on any thread is seen by the check in onCreate.
     */
    private static volatile boolean stopRequested = false;

    @SuppressWarnings("all")
    public static void resume() {
        if(pendingEvent != null) {
            EventBus.getDefault().post(pendingEvent);
            pendingEvent = null;
        }
    }

    public static void startLoading(Context context) {
        // Clearing the flag first keeps a stop left over from an earlier loading round from
        // closing the new screen at once.
        stopRequested = false;
        // context must be an Activity, because it is cast to one for the transition; any other
        // Context throws ClassCastException.
        context.startActivity(new Intent(context, LoadingActivity.class));
        ((Activity)context).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    public static void stopLoading() {
        MessageEvent global = new MessageEvent(MessageEvent.TYPE.LOADING, null);

        if (AppUtils.isApplicationInBackground()) {
            pendingEvent = global;

        } else {
            stopRequested = true;
            EventBus.getDefault().post(global);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        LoadingView loadingView = findViewById(R.id.loadingView);
        loadingView.startLoading();
        // The subscription lasts until onDestroy; a stop requested before this line is caught by
        // the flag check below.
        EventBus.getDefault().register(this);
        if (stopRequested) {
            finish();
        }

        Eyes.setStatusBarColor(this, this.getResources().getColor(R.color.colorBlue));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // suspend back button for loading screen
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == MessageEvent.TYPE.LOADING) {
            finish();
        }
    }
}
