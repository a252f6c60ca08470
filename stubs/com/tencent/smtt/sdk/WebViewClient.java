// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient, over the system web view's client.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return view instanceof WebView ? shouldOverrideUrlLoading((WebView) view, url)
                : super.shouldOverrideUrlLoading(view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
