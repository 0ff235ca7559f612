/*
 * Runs a 30-minute countdown that posts a TIME_OUT MessageEvent on the EventBus when it ends,
 * logging progress through BNLogin. startRefreshTimer restarts the countdown from the full
 * duration but ignores calls made within a minute of the previous restart. It keeps one timer
 * reference and cancels the old timer before starting a new one.
 */
package com.solrotor.utils;

import com.solrotor.helper.BNLogin;
import com.solrotor.models.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class TimeOutMonitor {
    public static final TimeOutMonitor INSTANCE = new TimeOutMonitor();
    public CountDownTimer refreshTimer;
    public long lastRefreshTime = 0L;

    public static TimeOutMonitor getInstance() {
        return INSTANCE;
    }

    public void startRefreshTimer() {
        long now = System.currentTimeMillis();

        // With the last restart at t, a call at t+59 s returns without touching the running timer,
        // while a call at t+61 s restarts it. A lastRefreshTime of 0 lets the first call through.
        if (now - lastRefreshTime < 1*60*1000 && lastRefreshTime>0) {
            return;
        }

        lastRefreshTime = now;

        // Cancelling the previous timer keeps it from also posting its own TIME_OUT.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

        BNLogin.trackTimeOutLog("onStart timer ->1800");

        // 30*60*1000 is 1,800,000 ms, which matches the 1800 seconds named in the log messages.
        this.refreshTimer = new CountDownTimer(30*60*1000, 1000,
                new CountDownTimer.ITimerCounterListener() {
                    @Override
                    public void onFinish() {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.TIME_OUT, null));
                        BNLogin.trackTimeOutLog("onFinish -> 1800");
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        long sec = millisUntilFinished / 1000;
                        String secStr = String.valueOf(sec);
                        // Logs only when the whole seconds left are a multiple of 180, e.g. 1620
                        // or 180.
                        if (sec % 180 == 0) {
                            BNLogin.trackTimeOutLog("onTick -> "+secStr);
                        }
                    }
                });

        this.refreshTimer.start();
    }

    
}
