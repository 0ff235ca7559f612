// Stand-in for React Native's OkHttpClientProvider: keeps the factory of the host's network client and the
// client made from it.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClientFactory factory;
    private static OkHttpClient client;

    public static void setOkHttpClientFactory(OkHttpClientFactory okHttpClientFactory) {
        factory = okHttpClientFactory;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = factory != null ? factory.createNewNetworkModuleClient()
                    : new OkHttpClient.Builder().cookieJar(new ReactCookieJarContainer()).build();
        }
        return client;
    }

    /** TLS 1.2 needed enabling by hand only before API 21; on this SDK it is on, so the builder is returned as is. */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }
}
