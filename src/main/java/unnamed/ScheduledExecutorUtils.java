/*
 * Static pass-throughs that schedule work on a Guava ListeningScheduledExecutorService and return
 * the handle typed as a plain ScheduledFuture. Delays and periods are measured in the given
 * TimeUnit.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ScheduledExecutorUtils {
    public static ScheduledFuture scheduleRunnable(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long j, TimeUnit timeUnit) {
        ScheduledFuture schedule;
        // Runs once after j units, and the returned future completes with null when the runnable
        // finishes.
        schedule = listeningScheduledExecutorService.schedule(runnable, j, timeUnit);
        return schedule;
    }

    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long j, TimeUnit timeUnit) {
        ScheduledFuture schedule;
        schedule = listeningScheduledExecutorService.schedule(callable, j, timeUnit);
        return schedule;
    }

    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long j, long j9, TimeUnit timeUnit) {
        ScheduledFuture scheduleAtFixedRate;
        // Start times aim at j, j + j9, j + 2*j9 and so on. With j = 1 and j9 = 5 seconds, runs
        // start near 1, 6 and 11 seconds. A run that throws cancels all later runs.
        scheduleAtFixedRate = listeningScheduledExecutorService.scheduleAtFixedRate(runnable, j, j9, timeUnit);
        return scheduleAtFixedRate;
    }

    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long j, long j9, TimeUnit timeUnit) {
        ScheduledFuture scheduleWithFixedDelay;
        // Waits j9 units after each run ends before starting the next. A 2-second task with j = 0
        // and j9 = 5 starts at about 0, 7 and 14 seconds.
        scheduleWithFixedDelay = listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, j, j9, timeUnit);
        return scheduleWithFixedDelay;
    }
}
