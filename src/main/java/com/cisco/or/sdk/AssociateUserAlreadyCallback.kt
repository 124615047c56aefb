/*
 * Completes a user association. It logs the id and type, and reports UserAlreadyAssociated to the
 * exception handler when the response carries JSON.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.UserAlreadyAssociated
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class AssociateUserAlreadyCallback(
    private val id: String,
    private val idType: IdType,
    private val exceptionHandler: DNASpacesBackgroundExceptionHandler,
    private val signingHandler: () -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        Logging.debugLogs("associate user $id $idType successfully")
        if (response?.json != null) {
            exceptionHandler.handle(UserAlreadyAssociated())
        }
        // This runs whether or not the exception was reported, so the state becomes SIGNED and the
        // handler runs in both cases.
        OpenRoaming.sharedPref.signingState = SigningState.SIGNED
        signingHandler.invoke()
    }

}
