/*
 * Shows an authentication notice and closes itself only once two flags are both true. configReady
 * comes from StoreManager.isConfig at start or from a later RNINIT_COMPLETE event. authDone is set
 * when the countdown timer finishes or the confirm button is tapped. Each of these paths calls
 * finishIfReady, which runs the static callBack at most once and then leaves through the base back
 * handling. Users who are neither a logged-in EC role nor an NC or family role are sent back at
 * once without the callback.
 */
package com.solrotor.containers.aioauthen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.CountDownTimer;
import com.solrotor.views.AIOAuthenView;

public class AIOAuthenActivity extends BaseActivity {
    @BindView(R.id.aio_atuhen_view)
    AIOAuthenView mView;

    @BindView(R.id.aio_atuhen_nopps)
    LinearLayout mNoPPSAlert;

    public CountDownTimer countDownTimer;

    /**
     * Static so navigate can hand it over before the screen exists; it is cleared before use, so
     * onFinish runs at most once per navigate.
     */
    public static CallBack callBack = null;

    public static void navigate(Activity activity, CallBack callBack) {
        activity.startActivity(new Intent(activity, AIOAuthenActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Assigning after startActivity still works because that call only queues the launch, so
        // init runs later on the main thread.
        AIOAuthenActivity.callBack = callBack;
    }


    @Override
    public int setViewResourceID() {
        return R.layout.activity_aio_authen;
    }

    public boolean authDone = false;
    public boolean configReady = false;

    // Leaves the screen once both the config is ready and the authentication step is done
    public final void finishIfReady() {
        if (configReady && authDone) {
            // The callback is copied and the field cleared first, so if the timer and the button
            // both reach here, onFinish still runs only once.
            if (callBack != null) {
                CallBack cb = callBack;
                callBack = null;
                cb.onFinish();
            }
            // Calls the base handler directly because this class's own onBackPressed does nothing.
            super.onBackPressed();
        }
    }

    /**
     * Left empty so the back key cannot close the screen before both flags are set.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void init() {
        configReady = StoreManager.isConfig;

        countDownTimer = new CountDownTimer(2000, 1000, new CountDownTimer.ITimerCounterListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                authDone = true;
                finishIfReady();
            }
        }).start();
        if (BNUser.isEcRole() && BNUser.isLogined()) {
            String sText = getString(R.string.login_aio_ec_desc);
            // Maps a null PPS to "", so a user with no PPS takes the alert branch below.
            String pps = TextUtils.isEmpty(BNUser.getPPS()) ? "" : BNUser.getPPS();
            if (!TextUtils.isEmpty(pps)) {
                sText = sText.replaceAll("#var#", pps);
                mView.setDesc(sText);
            } else {
                mView.setDesc("");
                mNoPPSAlert.setVisibility(View.VISIBLE);
                // With the timer cancelled, only the confirm button can set authDone in this case.
                countDownTimer.cancel();
            }
        } else if (BNUser.isNcOrFamilyRole()) {
            String sText = getString(R.string.login_aio_nc_desc);
            mView.setDesc(sText);
        } else {
            // Cleared so the caller's callback never fires for a user of any other role.
            callBack = null;
            super.onBackPressed();
        }
    }

    @OnClick(R.id.error_confirm_btn)
    public void onClickConfirmButton() {
        authDone = true;
        finishIfReady();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        if (message.type == MessageEvent.TYPE.RNINIT_COMPLETE) {
            configReady = true;
            finishIfReady();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on first display.
        HKBNAnalytics.trackPage("AIOAuthen");
    }

    public interface CallBack {
        void onFinish();
    }
}
