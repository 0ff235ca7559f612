/*
 * Builds a fake home screen, then picks one of three paths. Without extra_wait it shows the error
 * at once. If a token was already posted it handles it now, and otherwise it shows loading until
 * onEvent delivers one. The static pendingEvent covers the gap between SplashActivity posting and
 * this page subscribing, and handleWaitToken clears it once used. The version check runs on its
 * own, and its panel can cover either path.
 */
package com.solrotor.containers.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hkbn.myaccount.R;
import com.solrotor.adapter.HomeAdapter;
import com.solrotor.helper.BNLogin;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.local.homeitem.HomeHeaderItem;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.utils.UpgradeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Start-up page shown behind a home-like frame when the first page can't open yet. With
 * "extra_wait" true (BLOCK) it waits for SplashActivity's WAIT_TOKEN, which carries the ordinal of
 * the NavigationManager.TYPE to open; RETRY, no extra or a RETRY token shows the error alert,
 * whose button checks the role again. An available app update shows the update panel.
 */
public class ErrorPageActivity extends BaseActivity {
    RecyclerView mRecyclerview;
    LinearLayout mErrorAlert;
    TextView mErrorMessage;
    Button mErrorButton;
    /**
     * These tabs only copy the home look: init checks home and gives none of them a listener.
     */
    CheckedTextView navigationHome;
    CheckedTextView navigationDplus;
    CheckedTextView navigationPromowallet;
    CheckedTextView navigationLanding;
    CheckedTextView navigationUpsell;
    LinearLayout mUpdateAlert;
    TextView mUpdateTitle;
    TextView mUpdateText;
    Button mUpdateOpen;
    Button mUpdateClose;

    /**
     * The last WAIT_TOKEN posted, kept because SplashActivity may post it before this page exists.
     * Cleared once used, and by MainActivity when it starts.
     */
    public static MessageEvent pendingEvent = null;

    /**
     * Passed to every startFirstPage call, so the deep link survives this detour. It becomes null
     * when the intent has no "extra_deeplink".
     */
    public String deepLink = "";

    /**
     * Stores the event before posting it. If a subscriber handles it during post, handleWaitToken
     * clears the field, whereas storing afterwards would leave a used token behind for the next
     * page.
     */
    public static void postMessageEvent(MessageEvent event) {
        pendingEvent = event;
        EventBus.getDefault().post(event);
    }

    public static void resetMessageEvent() {
        pendingEvent = null;
    }

    @Override
    public int setViewResourceID() {
        return R.layout.activity_error_page;
    }

    @Override
    public void init() {
        deepLink = getIntent().getStringExtra("extra_deeplink");

        HomeAdapter adapter = new HomeAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);
        // A single header item is enough to draw the home frame behind the alerts.
        adapter.setItems(Collections.singletonList(new HomeHeaderItem()));
        navigationHome.setChecked(true);
        // Both panels start hidden, so only the branches below and the version callback reveal
        // them.
        mUpdateAlert.setVisibility(View.GONE);
        mErrorAlert.setVisibility(View.GONE);

        if (!getIntent().getBooleanExtra("extra_wait", false)) {
            showError(R.string.common_error);
        } else if (pendingEvent != null) {
            handleWaitToken(pendingEvent);
        } else {
            showLoading();
        }

        UpgradeUtils.checkVersionApi(new UpgradeUtils.UpdateDataCallBack() {
            @Override
            public void onData(boolean isCanClick, boolean isForceUpdate, String updateTitle, String updateInfo) {
                // Does nothing when no update is offered, or when the callback arrives after the
                // page has begun closing.
                if (!isCanClick || isFinishing()) {
                    return;
                }
                mUpdateTitle.setText(TextUtils.isEmpty(updateTitle) ? getString(R.string.homepage_appstore_update_title) : updateTitle);
                mUpdateText.setText(TextUtils.isEmpty(updateInfo) ? getString(R.string.homepage_appstore_update) : updateInfo);
                // A forced update can't be closed.
                mUpdateClose.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
                mUpdateAlert.setVisibility(View.VISIBLE);
            }
        });
        mUpdateOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store listing. If no installed app handles it,
                // startActivity throws, and the catch keeps the page alive.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hkbn.myaccount"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateAlert.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        // A page opened without extra_wait ignores tokens, so its error alert is not replaced by a
        // navigation.
        if (message.type == MessageEvent.TYPE.WAIT_TOKEN && getIntent().getBooleanExtra("extra_wait", false)) {
            handleWaitToken(message);
        }
    }

    public final void handleWaitToken(MessageEvent message) {
        // Cleared first so a later instance does not replay this token.
        pendingEvent = null;
        stopLoading();
        // data must be an Integer ordinal of NavigationManager.TYPE. The ordinal of RETRY shows
        // the error, and any other ordinal opens that first page.
        NavigationManager.TYPE type = NavigationManager.TYPE.values()[(Integer) message.data];
        if (type == NavigationManager.TYPE.RETRY) {
            showError(R.string.common_refreshtoken_failure);
        } else {
            NavigationManager.startFirstPage(this, type, deepLink);
        }
    }

    public final void showError(int messageId) {
        mErrorMessage.setText(messageId);
        mErrorAlert.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the role again, as SplashActivity does, and leaves for the first page when it is
     * settled. While offline the alert stays.
     */
    void onClickErrorConfirmButton() {
        if (!NetworkUtils.isNetworkOk()) {
            return;
        }
        // Hides the alert and shows loading before the asynchronous role check, so the button
        // cannot be pressed twice.
        mErrorAlert.setVisibility(View.GONE);
        showLoading();
        BNLogin.configRole(new BNLogin.onRoleListener() {
            @Override
            public void roleChanged(String currentRole, String targetRole) {
                stopLoading();
                // A stored "check_tutorial" true counts as a returning user and opens NORAML;
                // false or missing opens TUTORIAL.
                boolean isOldUser = LocalStoreUtils.getInstance().getBoolean("check_tutorial", false);
                NavigationManager.startFirstPage(ErrorPageActivity.this, isOldUser ? NavigationManager.TYPE.NORAML : NavigationManager.TYPE.TUTORIAL, deepLink);
            }

            @Override
            public void roleBlock(BNLogin.TYPE type, String msg) {
                stopLoading();
                // A LOGIN block opens the login page. Any other block shows the alert again, so
                // the user can retry.
                if (type == BNLogin.TYPE.LOGIN) {
                    NavigationManager.startFirstPage(ErrorPageActivity.this, NavigationManager.TYPE.LOGIN, deepLink);
                } else {
                    showError(R.string.common_refreshtoken_failure);
                }
            }
        });
    }
}
