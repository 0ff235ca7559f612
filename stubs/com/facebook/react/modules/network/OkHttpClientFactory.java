// Stand-in for React Native's OkHttpClientFactory: makes the OkHttpClient of the host's network module.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
