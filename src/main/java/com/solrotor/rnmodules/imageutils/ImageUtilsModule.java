/*
 * Exposes image saving to JavaScript. The URI string from JavaScript is parsed and handed to
 * ImageUtils together with the current activity. The asynchronous save result settles the
 * JavaScript promise.
 */
package com.solrotor.rnmodules.imageutils;

import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solrotor.utils.ImageUtils;

public class ImageUtilsModule extends ReactContextBaseJavaModule {

    public ImageUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageUtilsModule";
    }

    /**
     * Saves the image at the given URI string through ImageUtils. It needs a current activity and
     * rejects the promise at once when there is none.
     */
    @ReactMethod
    public void saveImageUri(String path, final Promise promise) {

        if (getCurrentActivity() == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }

        // The path is parsed as given, so JavaScript must send a full URI string, including its
        // scheme.
        Uri imageUri = Uri.parse(path);
        ImageUtils.saveImageUri(getCurrentActivity(), imageUri, new ImageUtils.OnSaveCallBack() {
            @Override
            public void onSave(boolean isSuccess, String msg) {
                if (isSuccess) {
                    promise.resolve(msg);
                } else {
                    // A failed save uses the callback message as both the error code and the error
                    // text.
                    promise.reject(msg, msg);
                }
            }
        });
    }
}
