package com.cisco.or.sdk

import android.util.Log
import com.cisco.or.sdk.enums.UserSelection
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging
import com.cisco.or.sdk.utils.Utils

internal class InstallProfileResponseHandler(private val exceptionHandler: DNASpacesBackgroundExceptionHandler, private val profileInstalledHandler: (UserSelection) -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        // A null response or data throws before installing; that and any install error are
        // logged and go to the exception handler.
        try {
            Utils.installProfile(OpenRoaming.context, response!!.data!!, profileInstalledHandler)
            Logging.debugLogs("installProfile sucessfully")
        } catch (e: Exception) {
            Logging.debugLogs("Error in installProfile ${Log.getStackTraceString(e)}")
            Log.e(OpenRoaming.TAG, Log.getStackTraceString(e))
            exceptionHandler.handle(e)
        }
    }
}
