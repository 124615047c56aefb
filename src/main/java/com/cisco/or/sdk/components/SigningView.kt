/*
 * A FrameLayout holding a full-size WebView and a centred ProgressBar. Both views are public, so
 * callers can load pages and show or hide the bar.
 */
package com.cisco.or.sdk.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The view that shows the cloud's web login: a WebView with a progress bar over it. Made in code,
 * and usable from a layout.
 */
class SigningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val webView = WebView(context)
    val progressBar = ProgressBar(context)

    init {
        addView(webView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // It is added after the WebView, so FrameLayout draws the bar above the page.
        addView(progressBar, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }
}
