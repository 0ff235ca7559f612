/*
 * Exposes the IBinder of a JobIntentService engine through a static call.
 */
package unnamed;

import android.os.IBinder;

import androidx.core.app.JobIntentService;

public abstract class JobEngineHelpers {

    // JobIntentService.JobServiceEngineImpl.getBinder()
    public static IBinder getBinderOf(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }
}
