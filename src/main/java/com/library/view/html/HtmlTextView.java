/*
 * Parses HTML, turning null into empty text, with an optional image getter. Every URLSpan is then
 * replaced by an ATagSpan that keeps the link's visible text and asks the listener before opening
 * the link. LinkMovementMethod is set so that link spans receive taps.
 */
package com.library.view.html;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * Shows HTML as formatted text; links are tappable and reported to an OnClickATagListener.
 */
public class HtmlTextView extends AppCompatTextView {
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickATagListener(OnClickATagListener listener) {
        this.onClickATagListener = listener;
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // Legacy mode separates block elements with blank lines.
        Spanned spanned = HtmlCompat.fromHtml(html == null ? "" : html,
                HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        // The mutable copy lets spans be removed and added; getSpans returns an array, so changing
        // spans does not disturb the loop.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // The same range and flags are kept, so the new span covers exactly the old link text.
            text.setSpan(new ATagSpan(span.getURL(), text.subSequence(start, end).toString()), start, end, flags);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class ATagSpan extends URLSpan {
        private final String spannedText;

        ATagSpan(String url, String spannedText) {
            super(url);
            this.spannedText = spannedText;
        }

        @Override
        public void onClick(View widget) {
            OnClickATagListener listener = onClickATagListener;
            // super.onClick, which opens the URL, runs only if there is no listener or the
            // listener neither handles this tap nor intercepts every link.
            if (listener != null
                    && (listener.onClick(widget, spannedText, getURL()) || listener.isIntercepted())) {
                return;
            }
            super.onClick(widget);
        }
    }
}
