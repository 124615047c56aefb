/*
 * Clears the stored push identifier in shared preferences after a dissociation request returns,
 * whatever the response holds, then logs and calls the handler.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class DissociatePushIdentifierCallback(
    private val associatePushHandler: () -> Unit
): (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        OpenRoaming.sharedPref.pushIdentifier = ""
        Logging.debugLogs("dissassociate push ${OpenRoaming.sharedPref.pushIdentifier!!} successfully")
        associatePushHandler.invoke()
    }

}
