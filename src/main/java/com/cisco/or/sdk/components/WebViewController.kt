/*
 * A WebViewClient that reports each page start and finish to loadingStateObserver. It calls
 * signingCompleted when a finished page is the success URL. configureWebView is a separate static
 * step that the controller never performs itself.
 */
package com.cisco.or.sdk.components

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cisco.or.sdk.enums.LoadingState
import com.cisco.or.sdk.utils.Urls

/**
 * Tells the observer when a page starts and finishes loading, and completes the signing once the
 * page reached is the cloud's success URL.
 */
internal class WebViewController(
    private val context: Context,
    private val loadingStateObserver: (LoadingState) -> Unit,
    private val signingCompleted: () -> Unit
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingStateObserver(LoadingState.STARTED)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        loadingStateObserver(LoadingState.FINISHED)
        // This is a prefix match. The success URL followed by a query still completes, a null url
        // never does, and each matching finish calls signingCompleted again.
        if (url?.startsWith(Urls.successUrl(context)) == true) signingCompleted()
    }

    companion object {
        fun configureWebView(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
        }
    }
}
