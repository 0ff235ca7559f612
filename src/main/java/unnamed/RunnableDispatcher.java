/*
 * A Runnable that captures a target and an argument and, when run, passes both to one of seven
 * static delegates chosen by the constructor's selector. Each case casts the two captured objects
 * to the types its delegate expects. The selector and the captured values must therefore agree, or
 * run fails with ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.location.Location;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import kotlinx.coroutines.channels.ProducerScope;

public final class RunnableDispatcher implements Runnable {
    // Chooses which delegate run() calls with the two captured values.
    public final int selector;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher(Object obj, Object obj2, int i) {
        this.selector = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: new RunnableDispatcher(listener, notification, 5).run() reaches the
        // RemovalListeners case, with the listener as its first argument and the notification as
        // its second.
        switch (this.selector) {
            case 0:
                Callables.a((Supplier) this.target, (Runnable) this.argument);
                return;
            case 1:
                ImageDownload.a((ImageDownload) this.target, (TaskCompletionSource) this.argument);
                return;
            case 2:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                return;
            case 3:
                LocationManagerCompat.a((Consumer) this.target, (Location) this.argument);
                return;
            case 4:
                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) this.target, (ConfigUpdate) this.argument);
                return;
            case 5:
                RemovalListeners.a((RemovalListener) this.target, (RemovalNotification) this.argument);
                return;
            // Any selector outside 0 to 5, including a negative one, lands here. It requires a
            // ResourcesCompat.FontCallback target and a Typeface argument.
            default:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) this.target, (Typeface) this.argument);
                return;
        }
    }
}
