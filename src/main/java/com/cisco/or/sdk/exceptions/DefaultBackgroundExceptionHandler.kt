/*
 * Logs each throwable with its stack trace at error level under OpenRoaming's class-name tag,
 * swallowing it rather than rethrowing.
 */
package com.cisco.or.sdk.exceptions

import android.util.Log
import com.cisco.or.sdk.OpenRoaming

internal class DefaultBackgroundExceptionHandler : DNASpacesBackgroundExceptionHandler {
    private val TAG = OpenRoaming::class.java.name

    override fun handle(e: Throwable) {
        Log.e(TAG, "Exception caught by DefaultBackgroundExceptionHandler ", e)
    }
}
