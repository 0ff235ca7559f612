// Stand-in for Firebase's FirebaseApp (com.google.firebase), which no registry here serves (a plain
// stand-in): the default app, made by initializeApp(context), that gives the other Firebase
// stand-ins the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
