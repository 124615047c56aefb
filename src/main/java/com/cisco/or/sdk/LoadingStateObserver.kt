/*
 * Shows the signing view's progress bar while loading is STARTED. It hides the bar, freeing its
 * layout space, for every other loading state.
 */
package com.cisco.or.sdk

import android.view.View
import com.cisco.or.sdk.components.SigningView
import com.cisco.or.sdk.enums.LoadingState

internal class LoadingStateObserver(
    private val signingView: SigningView
) : (LoadingState) -> Unit {
    override fun invoke(loadState: LoadingState) {
        signingView.progressBar.visibility = if (loadState == LoadingState.STARTED) View.VISIBLE else View.GONE
    }
}
