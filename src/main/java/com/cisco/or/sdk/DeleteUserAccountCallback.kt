/*
 * Acts on the delete-account response text. Text that parses as true raises
 * ServiceBadResponseException; any other text removes the device profile, resets the signing state
 * and calls the handler.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class DeleteUserAccountCallback(
    private val deleteUserHandler: () -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        if (response?.text!!.toBoolean()) {
            Logging.debugLogs("Delete user accounts error")
            throw ServiceBadResponseException()
        } else {
            OpenRoaming.deleteProfileOnDevice()
            // This runs after the on-device profile is removed, so anything that reads the signing
            // state afterwards sees UNSIGNED.
            OpenRoaming.sharedPref.signingState = SigningState.UNSIGNED
            Logging.debugLogs("Delete user accounts done")
            deleteUserHandler.invoke()
        }
    }

}
