/*
 * Asks for one runtime permission from a helper activity and reports the result through a
 * callback. request() starts this activity with the permission name as an extra and stores the
 * callback in a static field. onCreate() reads the extra and asks RxPermissions for the
 * permission. When the answer arrives, it calls one of the three callback methods, clears the
 * field and finishes. The callback is static, so only one request can wait at a time, and a later
 * request() replaces the callback that is waiting.
 */
package com.solrotor.containers.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class BNPermission extends FragmentActivity {
    /**
     * Shared by every instance and nulled right after use, so each stored callback gets at most
     * one result.
     */
    public static onPermission mCallBack;

    /**
     * onCreate of the new activity does not run inside startActivity, so the callback stored after
     * the call is already set when the result is handled.
     */
    public static void request (Context context, String permission, onPermission callback) {
        Intent intent = new Intent(context, BNPermission.class);
        intent.putExtra("extra_permission", permission);
        context.startActivity(intent);

        mCallBack = callback;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a missing or empty permission name the activity closes at once, and the callback is
        // neither called nor cleared.
        if (TextUtils.isEmpty(this.getIntent().getStringExtra("extra_permission"))) {
            finish();
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // requestEach emits one Permission for each requested name. Only one name is passed here,
        // so the consumer runs once, and each of its branches finishes the activity.
        rxPermissions.requestEach(this.getIntent().getStringExtra("extra_permission"))
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // `permission.name` is granted !

                            if (mCallBack != null) {
                                mCallBack.onGranted();
                                mCallBack = null;
                            }

                            finish();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again

                            if (mCallBack != null) {
                                mCallBack.onDenied();
                                mCallBack = null;
                            }

                            finish();
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings

                            if (mCallBack != null) {
                                mCallBack.onNeverAsk();
                                mCallBack = null;
                            }

                            finish();
                        }
                    }
                });
    }

    public interface onPermission {
        void onGranted ();
        void onDenied ();
        void onNeverAsk ();
    }
}
