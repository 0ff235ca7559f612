// Stand-in for CacheWebView's WebViewCacheInterceptor (ren.yale.android.cachewebviewlib), which no
// registry here serves: the web resource cache, kept in a folder of the app's cache directory.
package ren.yale.android.cachewebviewlib;

import android.content.Context;

import java.io.File;

public class WebViewCacheInterceptor {
    final File cacheDir;

    WebViewCacheInterceptor(Builder builder) {
        cacheDir = builder.cacheDir;
        cacheDir.mkdirs();
    }

    public static class Builder {
        final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "cache_webview");
        }
    }
}
