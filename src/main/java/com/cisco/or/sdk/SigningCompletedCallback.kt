/*
 * When invoked, it marks the user signed, logs under the SDK tag and then calls the signing
 * handler.
 */
package com.cisco.or.sdk

import android.util.Log
import com.cisco.or.sdk.enums.SigningState

internal class SigningCompletedCallback(
    private val signingHandler: () -> Unit
) : () -> Unit {
    override fun invoke() {
        OpenRoaming.sharedPref.signingState = SigningState.SIGNED
        Log.d(OpenRoaming.TAG,"Service login started.")
        signingHandler.invoke()
    }
}
