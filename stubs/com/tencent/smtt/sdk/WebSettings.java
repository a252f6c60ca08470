// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebSettings: the system web view's cache modes.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
}
