/*
 * Base for screens whose onCreate wraps the subclass layout from setViewResourceID in a
 * FrameLayout and stacks a hidden error view and a loading view over it. It then binds fields,
 * calls init and registers for EventBus messages. Language messages reapply the language and
 * recreate the screen, and each touch-down restarts the timeout timer. Subclasses supply the
 * layout id and init, and may override onEvent, calling super to keep the language handling.
 */
package com.solrotor.containers.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hkbn.myaccount.R;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.Eyes;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.RestartUtils;
import com.solrotor.utils.TimeOutMonitor;
import com.solrotor.views.ErrorView;
import com.solrotor.views.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public LoadingView loadingView;
    public ErrorView errorView;
    public FrameLayout container;

    /**
     * Points at this same instance and is passed as the context when building the overlay views.
     */
    public BaseActivity activity;

    public abstract int setViewResourceID();

    public abstract void init();

    /**
     * Delivered on the main thread, which recreate and view work require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.type == MessageEvent.TYPE.LANGUAGE) {
            String language = String.valueOf(message.data);
            I18Utils.setLanguage(language);
            StoreManager.getInstance().getState().language = language;
            // Recreating runs attachBaseContext again, so the new language takes effect.
            recreate();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the context before any resources load, so strings resolve in the chosen language.
        super.attachBaseContext(I18Utils.configureLanguageContext(newBase));
    }

    public final void showLoading() {
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.startLoading();
    }

    public final void stopLoading() {
        if (this.loadingView == null) {
            return;
        }
        this.loadingView.hideLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Eyes.setStatusBarColor(this, this.getResources().getColor(R.color.colorBlue));

        //Setup Container
        container = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(layoutParams);

        //Add Contents to Container
        LayoutInflater.from(activity).inflate(setViewResourceID(), container, true);

        //Add ErrorView to Container
        errorView = new ErrorView(activity);
        errorView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
        // An empty listener makes the error view consume taps, so they do not reach the content
        // underneath.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (this.errorView != null) {
            this.errorView.setReconnectButton(false, null);
        }
        setErrorViewVisible(false);

        //Add LoadingView to Container
        loadingView = new LoadingView(activity);

        loadingView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Order matters: views added later draw on top, so the loading view covers the error view.
        container.addView(this.errorView);
        container.addView(loadingView);

        //Set Content View
        setContentView(container);
        // Must follow setContentView, because binding looks up views in the window just set.
        ButterKnife.bind(this);

        // When the app status is -1, the app restarts and both init and EventBus registration are
        // skipped for this instance.
        if (RestartUtils.getInstance().getAppStatus() == -1) {
            RestartUtils.getInstance().restartApp(this);
            return;
        }

        init();

        // Registered after init, so messages posted while init runs do not reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN restarts the timer, so it runs once per gesture rather than on
            // every move event.
            TimeOutMonitor.getInstance().startRefreshTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Skips finish when the screen is already finishing, so the exit transition is not applied
        // twice.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Unbinder unbinder = ButterKnife.bind(this);
        unbinder.unbind();
    }

    public final void setErrorViewVisible(boolean isVisible) {
        // Does nothing if called before the error view exists.
        if (this.errorView == null) {
            return;
        }
        if (isVisible) {
            errorView.showErrorView();
        } else {
            errorView.hideErrorView();
        }
    }
}
