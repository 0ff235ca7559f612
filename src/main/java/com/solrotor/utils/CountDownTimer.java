/*
 * Counts down a fixed duration on a Handler, calling onTick at each interval with the time left
 * and onFinish once the end is reached, through overridable methods or an optional listener. start
 * records a deadline on the elapsed-time clock, and each handler message schedules the next one,
 * so ticks follow the deadline instead of building up drift. cancel sets a flag and removes
 * pending messages, and start, cancel and message handling all lock the timer object.
 */
package com.solrotor.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

// 添加倒计时器
public class CountDownTimer {

    public final long ruturnLong; // 时间长度
    public final long period; // 倒计时间隔（多久时间减一次）

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super();
        this.ruturnLong = millisInFuture;
        this.period = countDownInterval;
    }

    public CountDownTimer(long millisInFuture, long countDownInterval, ITimerCounterListener tcl) {
        super();
        this.listener = tcl;
        this.ruturnLong = millisInFuture;
        this.period = countDownInterval;
    }

    public interface ITimerCounterListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
    public void onFinish(){
        if(listener!=null)
            listener.onFinish();
    }

    public void onTick(long millisUntilFinished){
        if(listener!=null)
            listener.onTick(millisUntilFinished);
    }

    public long stopTimeMillis;
    public boolean cancelled = false;
    public ITimerCounterListener listener;

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    /**
     * Clears the cancelled flag, so a cancelled timer can be started again. A zero or negative
     * duration calls onFinish at once, synchronously, with no tick.
     */
    public final synchronized CountDownTimer start() {
        cancelled = false;
        if (ruturnLong <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // time adjustments do not move the deadline.
        stopTimeMillis = SystemClock.elapsedRealtime() + ruturnLong;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    private static final int MSG = 1;

    // handles counting down
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                // Once the time left is zero or less, onFinish runs and no further message is
                // sent, which ends the chain. The first tick comes right after start, with nearly
                // the whole duration left.
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + period - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += period;

                    // With a 1000 ms period and an onTick that takes 200 ms, the delay is 800. If
                    // onTick took 2300 ms, the delay starts at -1300 and the loop adds 1000 twice
                    // to reach 700, skipping the missed ticks.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
