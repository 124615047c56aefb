/*
 * Sends a GET to the privacy-settings URL with the stored token and passes the body on as text.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import java.util.ArrayList

/**
 * Reads the user's privacy setting; the reply is read as text, "true" or "false".
 */
internal object GetPrivacySettingsService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val requestData = RequestData(Urls.privacySettingsUrl(context), headerParams, HTTP_METHOD.GET, null)
        // TEXT keeps the body as it is. Turning it into a Boolean is left to the callback.
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
