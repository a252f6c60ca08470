/*
 * Abstract binding exposing a BaseWebView, a title TextView and an HProgressBarLoading as public
 * final fields. Unlike the other bindings here, its abstract listener method is named
 * setOnClickListener.
 */
package app.ui.binding;

import android.view.View;

public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {

    public final com.selvotra.art.util.view.web.BaseWebView webView;
    public final android.widget.TextView titleView;
    public final com.library.view.HProgressBarLoading progressBar;


    /**
     * WebViewLoadingBinding passes slots 3, 1, 2 and 4 in this parameter order.
     */
    protected WebViewBinding(Object _bindingComponent, View _root,
                             int _localFieldCount,
                             com.selvotra.art.util.view.web.BaseWebView webView,
                             androidx.appcompat.widget.Toolbar toolbar,
                             android.widget.TextView titleView,
                             com.library.view.HProgressBarLoading progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    public abstract void setOnClickListener(android.view.View.OnClickListener listener);
}
