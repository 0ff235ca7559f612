/*
 * One object serves two Play services task callbacks, and the constructor used decides which then
 * overload is valid. The ConfigCacheClient constructor feeds the SuccessContinuation path, which
 * passes the cache client, flag and container to ConfigCacheClient.a along with the Void result.
 * The Context/Intent constructor feeds the Continuation path, which passes them with the flag and
 * the finished task to FcmBroadcastProcessor.a.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

// Task continuation for remote config caching and FCM broadcast processing
public final class ConfigContinuationAdapter implements SuccessContinuation, Continuation {
    public final boolean flag;
    /**
     * Holds a ConfigCacheClient or a Context; the casts in the two then methods rely on the
     * constructor that was used.
     */
    public final Object target;
    public final Object payload;

    public ConfigContinuationAdapter(Context target, Intent payload, boolean flag) {
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    public ConfigContinuationAdapter(ConfigCacheClient target, boolean flag, ConfigContainer payload) {
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public Task then(Object obj) {
        return ConfigCacheClient.a(
            (ConfigCacheClient) this.target,
            this.flag,
            (ConfigContainer) this.payload,
            (Void) obj
        );
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.a(
            (Context) this.target,
            (Intent) this.payload,
            this.flag,
            task
        );
    }
}
