/*
 * Builds a deferred action that, when invoked, posts work to the given handler, which gives the
 * signing view's WebView a client and then loads the login URL with extra headers. The client
 * reports loading to LoadingStateObserver and completion to SigningCompletedCallback.
 */
package com.cisco.or.sdk

import android.os.Handler
import com.cisco.or.sdk.components.SigningView
import com.cisco.or.sdk.components.WebViewController

internal class AssociateUserAction(
    private val handler: Handler,
    private val signingView: SigningView,
    private val loginURL: String,
    private val signingHandler: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handler.post {
            signingView.webView.webViewClient = WebViewController(
                OpenRoaming.context,
                LoadingStateObserver(signingView),
                SigningCompletedCallback(signingHandler)
            )
            WebViewController.configureWebView(signingView.webView)
            val extraHeaders: MutableMap<String, String> = HashMap()
            // Throws NullPointerException if no SDK token is stored; the stored token is sent as
            // the whole Authorization value.
            extraHeaders["Authorization"] = OpenRoaming.sharedPref.sdkToken!!
            extraHeaders["Content-Type"] = "application/json"
            signingView.webView.loadUrl(loginURL, extraHeaders)
        }
    }
}
