/*
 * Static entry points that forward to the shared preload helper: startPreLoad calls cleanAll, and
 * refreshCookies calls its refreshCookies.
 */
package com.solrotor.helper;

import com.solrotor.containers.webview.PreLoadWebViewHelper;

public class BNWebViewPreload {
    public static void startPreLoad(){
        PreLoadWebViewHelper.getInstance().cleanAll();
    }
    public static void refreshCookies(){
        PreLoadWebViewHelper.getInstance().refreshCookies();
    }
}
