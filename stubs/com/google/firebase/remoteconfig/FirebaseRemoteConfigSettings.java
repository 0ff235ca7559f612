// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig), which no
// registry here serves (a plain stand-in): the default settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
