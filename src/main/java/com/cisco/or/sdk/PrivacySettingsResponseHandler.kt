/*
 * Reports the result of a privacy settings request. A null response goes to the exception handler
 * as a ServiceBadResponseException. Any non-null response counts as success, whatever its body,
 * and runs the no-argument callback.
 */
package com.cisco.or.sdk

import android.util.Log
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class PrivacySettingsResponseHandler(private val exceptionHandler: DNASpacesBackgroundExceptionHandler, private val privacySettingsHandler: () -> Unit) : (HTTPResponse?) -> Unit {
    override fun invoke(privacySettingsResponse: HTTPResponse?) {
        if (privacySettingsResponse == null) {
            Logging.debugLogs("Error in adding privacy setting")
            exceptionHandler.handle(ServiceBadResponseException())
        } else {
            Log.d(OpenRoaming.TAG, "Service signed")
            Logging.debugLogs("Setting privacy sucessfull")
            privacySettingsHandler()
        }
    }
}
