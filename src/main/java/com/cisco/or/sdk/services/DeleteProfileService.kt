/*
 * Sends a DELETE with no body to the profile URL, with the token header that Service.start adds.
 * Any 2xx reply counts as done, and its text is passed on.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import java.util.ArrayList

/**
 * Deletes the user's profile in the cloud; the reply is read as text.
 */
internal object DeleteProfileService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        // It is the same URL that ProfileService downloads from.
        val requestData = RequestData(Urls.profileUrl(context), headerParams, HTTP_METHOD.DELETE, null)
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
