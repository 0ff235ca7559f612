/*
 * Holds two objects meant for addJavascriptInterface. Page script calls postMessage with a JSON
 * string, which is parsed into an AIOModel and dispatched on its nativeFunction name. NativeBridge
 * also handles "pop" and can show a toast, while AIOBridge handles only login and logout. Names
 * that match no branch do nothing.
 */
package com.solrotor.containers.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.solrotor.helper.BNLogin;
import com.solrotor.models.response.AIOModel;

import unnamed.JsonUtils;

public class JSBridge {
    public static class NativeBridge {
        public final Context context;

        public NativeBridge(Context context) {
            this.context = context;
        }

        /**
         * The annotation makes this method callable from page script; WebView runs such calls on
         * its own background thread, not the main thread.
         */
        @JavascriptInterface
        public void postMessage(String string) {
            AIOModel message = (AIOModel) JsonUtils.fromJson(AIOModel.class, string);

            if (message.getNativeFunction().equals("myHKBNLogin")) {
                BNLogin.signInFromAIO(message);
            } else if (message.getNativeFunction().equals("myHKBNLogout")) {
                BNLogin.signOut(context, true);
            } else if (message.getNativeFunction().equals("pop")) {
                // "pop" has an effect only when the bridge was built with an Activity; with any
                // other Context it does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }

        @JavascriptInterface
        public void showNativeDialog(String body) {
            // The page supplies the text, which is shown verbatim as a long toast.
            Toast.makeText(context, body, Toast.LENGTH_LONG).show();
        }
    }

    public static class AIOBridge {
        public final Context context;

        public AIOBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void postMessage(String string) {
            // Same parsing as NativeBridge.postMessage, without the "pop" branch.
            AIOModel message = (AIOModel) JsonUtils.fromJson(AIOModel.class, string);

            if (message.getNativeFunction().equals("myHKBNLogin")) {
                BNLogin.signInFromAIO(message);
            } else if (message.getNativeFunction().equals("myHKBNLogout")) {
                BNLogin.signOut(context, true);
            }
        }
    }
}
