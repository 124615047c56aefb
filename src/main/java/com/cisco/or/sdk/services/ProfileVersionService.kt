/*
 * Sends a GET to the profile-version URL with the stored token and passes the body on as text.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import java.util.ArrayList

/**
 * Reads the versions of the user's profile; the reply is read as text.
 */
internal object ProfileVersionService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val requestData = RequestData(Urls.profileVersionUrl(context), headerParams, HTTP_METHOD.GET, null)
        // TEXT leaves any parsing of the versions to the response handler.
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
