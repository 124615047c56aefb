/*
 * Marks the user as signed once an association request returns, logs the service name and calls
 * the handler; neither the response nor the auth code is read.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class AssociateUserResponseCallback(
    private val signingServiceName: String,
    private val serverAuthCode: String,
    private val signingHandler: () -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        OpenRoaming.sharedPref.signingState = SigningState.SIGNED
        Logging.debugLogs("associate user $signingServiceName successfully")
        signingHandler.invoke()
    }

}
