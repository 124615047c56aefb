/*
 * Handles the reply to a push-identifier association request: whatever the response holds, it
 * saves the identifier in shared preferences, logs it, then calls the handler.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class AssociatePushIdentifierCallback(
    private val pushIdentifier: String,
    private val associatePushHandler: () -> Unit
): (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        OpenRoaming.sharedPref.pushIdentifier = pushIdentifier
        Logging.debugLogs("associate push $pushIdentifier successfully")
        associatePushHandler.invoke()
    }

}
