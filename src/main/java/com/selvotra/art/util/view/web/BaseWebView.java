/*
 * A WebView with JavaScript and DOM storage enabled on every constructor path. initWebInterface
 * installs a chrome client and a page client that forward titles, load progress, finished pages,
 * main-frame errors and file-chooser requests to one WebInterface. Until it is called none of
 * these reach the app, and calling it again replaces both clients.
 */
package com.selvotra.art.util.view.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view: JavaScript on, and page title, progress, end, errors and file choosers
 * reported to a WebInterface.
 */
public class BaseWebView extends WebView {

    public interface WebInterface {
        void onReceivedTitle(String title);

        void onProgressChanged(int progress);

        boolean onPageFinished(String url);

        void errorOperation();

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void showFileChooser(ValueCallback<Uri[]> filePathCallback);
    }

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void initWebInterface(final WebInterface webInterface) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                webInterface.onReceivedTitle(title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                webInterface.onProgressChanged(newProgress);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view,
                    android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The method reference adapts the platform callback to the interface's
                // ValueCallback type; returning true claims the request, so the interface is
                // expected to deliver a result through it.
                webInterface.showFileChooser(filePathCallback::onReceiveValue);
                return true;
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // The boolean returned by the interface is not used.
                webInterface.onPageFinished(url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request,
                    WebResourceError error) {
                // Failures of images, scripts and other subresources are ignored; only a failed
                // page load reaches errorOperation.
                if (request.isForMainFrame()) {
                    webInterface.errorOperation();
                }
            }
        });
    }
}
