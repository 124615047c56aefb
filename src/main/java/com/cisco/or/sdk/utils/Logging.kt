/*
 * Sends debug messages to Android's log only while a process-wide flag, off at start, is set
 * through enableLogging.
 */
package com.cisco.or.sdk.utils

import android.util.Log

internal object Logging {
    private var isLoggingEnabled = false
    fun enableLogging(enable: Boolean) {
        isLoggingEnabled = enable
    }

    fun debugLogs(message: String) {
        if (isLoggingEnabled) Log.d("OpenRoaming SDK", message)
    }
}
