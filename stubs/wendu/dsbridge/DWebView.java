// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry here serves: an
// android.webkit.WebView that carries calls between a page and Java objects registered by namespace.
// No page script runs under Robolectric, so a page's call is delivered through callFromPage, which
// dispatches it by name to the object's @JavascriptInterface method, as a page's call would be.
// Calls to page handlers go out through evaluateJavascript.
package wendu.dsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    /** Registers object's @JavascriptInterface methods for the page under namespace ("" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Delivers a page's call: name is "method" or "namespace.method", arg the page's argument. An
     * asynchronous method (taking a CompletionHandler) answers through reply, once; a synchronous
     * method's result is returned.
     */
    public Object callFromPage(String name, Object arg, final OnReturnValue<Object> reply) {
        int dot = name.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
        for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
            if (!method.getName().equals(name.substring(dot + 1)) || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
            Class<?>[] params = method.getParameterTypes();
            try {
                if (params.length == 2 && params[1] == CompletionHandler.class) {
                    return method.invoke(target, arg, new CompletionHandler<Object>() {
                        private boolean done;

                        @Override
                        public void complete(Object retValue) {
                            if (done) return; // the page's callback is gone after its first answer
                            done = true;
                            if (reply != null) reply.onValue(retValue);
                        }

                        @Override
                        public void complete() {
                            complete(null);
                        }
                    });
                }
                if (params.length == 1) return method.invoke(target, arg);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("no @JavascriptInterface method for " + name);
    }

    /** Calls the page's handler method with args (as JSON); handler, if any, gets its answer. */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        StringBuilder script = new StringBuilder(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            script.append(i > 0 ? "," : "").append(new Gson().toJson(args[i]));
        }
        final String js = script.append(')').toString();
        Runnable call = () -> evaluateJavascript(js, handler == null ? null : value -> handler.onValue((T) value));
        if (Looper.myLooper() == Looper.getMainLooper()) call.run();
        else new Handler(Looper.getMainLooper()).post(call);
    }

    /**
     * Takes a Tencent X5 client. There is no X5 core here, so the page events reach it without an
     * X5 view (null). The parameter is typed Object only so that setWebViewClient(null) still picks
     * the android.webkit overload; it must be a com.tencent.smtt.sdk.WebViewClient.
     */
    public void setWebViewClient(Object x5Client) {
        final com.tencent.smtt.sdk.WebViewClient client = (com.tencent.smtt.sdk.WebViewClient) x5Client;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(null, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(null, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(null, url);
            }
        });
    }
}
