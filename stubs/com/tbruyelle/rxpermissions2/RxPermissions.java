// Stand-in for rxpermissions2's RxPermissions (com.tbruyelle.rxpermissions2), which no registry here
// serves: asks for runtime permissions through the activity's permission request (its Activity
// Result registry) and emits one Permission per name once the activity has the user's answer.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("rxpermissions#" + System.nanoTime(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        for (String name : permissions) {
                            boolean granted = Boolean.TRUE.equals(result.get(name));
                            emitter.onNext(new Permission(name, granted,
                                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                        }
                        emitter.onComplete();
                    }));
            launcher.get().launch(permissions);
        });
    }
}
