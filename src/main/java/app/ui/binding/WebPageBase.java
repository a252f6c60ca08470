/*
 * Abstract binding base that exposes the page's WebView as a final field set by the constructor.
 * Subclasses must implement setOnClickListener.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public abstract class WebPageBase extends ViewDataBinding
{
    // fields
    public final WebView webView;
    // methods
    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    protected WebPageBase(Object bindingComponent, View root, int localFieldCount, WebView webView)
    {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
