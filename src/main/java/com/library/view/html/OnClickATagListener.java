/*
 * Lets the owner of an HtmlTextView handle link taps: if onClick or isIntercepted returns true,
 * the link is not opened.
 */
package com.library.view.html;

import android.view.View;

/**
 * Told when a link (an a tag) in an HtmlTextView is tapped.
 */
public interface OnClickATagListener {

    /**
     * @param widget the HtmlTextView
     * @param spannedText the link's text
     * @param href the link's target
     * @return true if the tap was handled, so the link is not opened
     */
    boolean onClick(View widget, String spannedText, String href);

    /** True keeps every link from being opened, whatever onClick returns. */
    default boolean isIntercepted() {
        // By default, links the listener does not handle still open.
        return false;
    }
}
