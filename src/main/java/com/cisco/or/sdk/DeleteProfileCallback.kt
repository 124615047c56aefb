/*
 * Acts on the delete-profile response text. Text that parses as true raises
 * ServiceBadResponseException; any other text removes the profile from the device and calls the
 * handler.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class DeleteProfileCallback(
    private val deleteProfileHandler: () -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        // A null response or text throws NullPointerException; toBoolean is true only for "true",
        // ignoring letter case.
        if (response?.text!!.toBoolean()) {
            Logging.debugLogs("Delete profile error")
            throw ServiceBadResponseException()
        } else {
            OpenRoaming.deleteProfileOnDevice()
            Logging.debugLogs("Delete profile done")
            deleteProfileHandler.invoke()
        }
    }

}
