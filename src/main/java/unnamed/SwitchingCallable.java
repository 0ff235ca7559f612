/*
 * A Callable that captures a target and, when called, obtains a value from it through one of six
 * delegates picked by the selector. Selectors 0, 2 and 4 pass the target to static helpers in
 * Guava Callables and in Commons Lang Failable and Functions. Selector 1 reads a
 * ConfigStorageClient and 3 goes to FirebaseInstallations. Any other value asks a
 * RemoteConfigComponent for its default.
 */
package unnamed;

import com.google.common.util.concurrent.Callables;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableCallable;

public final class SwitchingCallable implements Callable {
    // Chooses which delegate call() invokes on the target.
    public final int selector;
    public final Object target;

    public SwitchingCallable(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FirebaseInstallationsException, IOException {
        // For every selector except 0, the target's runtime type must match that case's cast, or
        // call fails with ClassCastException before any delegate runs.
        switch (this.selector) {
            case 0:
                Object callablesResult;
                callablesResult = Callables.d(this.target);
                return callablesResult;
            case 1:
                Object read;
                read = ((ConfigStorageClient) this.target).read();
                return read;
            case 2:
                Object failableResult;
                failableResult = Failable.o((FailableCallable) this.target);
                return failableResult;
            case 3:
                Object installationResult;
                installationResult = FirebaseInstallations.a((FirebaseInstallations) this.target);
                return installationResult;
            case 4:
                Object functionsResult;
                functionsResult = Functions.n((Functions.FailableCallable) this.target);
                return functionsResult;
            default:
                Object defaultValue;
                defaultValue = ((RemoteConfigComponent) this.target).getDefault();
                return defaultValue;
        }
    }
}
