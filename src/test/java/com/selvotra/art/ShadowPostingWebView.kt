/*
 * Records the body a web view posts and turns the post into an ordinary load, so lastLoadedUrl
 * holds the address. fetchPosted then repeats that post by hand and returns the reply. postUrl
 * must have run first: with postData still null, the !! throws.
 */
package com.selvotra.art

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL

/** Robolectric's web view with postUrl kept: the address loaded and the form body sent there. */
@Implements(WebView::class)
class ShadowPostingWebView : ShadowWebView() {
    var postData: ByteArray? = null

    @Implementation
    protected fun postUrl(url: String, data: ByteArray) {
        postData = data
        // Going through loadUrl makes the shadow store the address as lastLoadedUrl, which
        // fetchPosted posts to.
        loadUrl(url)
    }

    /** What the page posted to answers now (the stand-in's cashier page, say). */
    fun fetchPosted(): String {
        val c = URL(lastLoadedUrl).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(postData!!) }
        return c.inputStream.use { String(it.readBytes()) }
    }
}
