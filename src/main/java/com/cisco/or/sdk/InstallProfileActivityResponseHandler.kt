package com.cisco.or.sdk

import android.app.Activity
import android.util.Log
import com.cisco.or.sdk.enums.UserSelection
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging
import com.cisco.or.sdk.utils.Utils

internal class InstallProfileActivityResponseHandler(private val activity: Activity, private val exceptionHandler: DNASpacesBackgroundExceptionHandler, private val profileInstalledHandler: (UserSelection) -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        // A null response or data throws before installing; this and any install error are logged
        // and go to the exception handler.
        try {
            // Installs through the given activity, not OpenRoaming.context.
            Utils.installProfile(activity, response!!.data!!, profileInstalledHandler)
            Logging.debugLogs("installProfile a sucessfully ")
        } catch (e: Exception) {
            Logging.debugLogs("Error in a installProfile ${Log.getStackTraceString(e)}")
            Log.e(OpenRoaming.TAG, Log.getStackTraceString(e))
            exceptionHandler.handle(e)
        }
    }
}
