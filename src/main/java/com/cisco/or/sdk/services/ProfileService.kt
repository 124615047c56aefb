/*
 * Sends a GET to the profile URL with the stored token and passes the whole body on as bytes.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import java.util.ArrayList

/**
 * Downloads the user's Passpoint profile; the reply is kept as bytes.
 */
internal object ProfileService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val requestData = RequestData(Urls.profileUrl(context), headerParams, HTTP_METHOD.GET, null)
        // DATA keeps the raw bytes, and text is also filled, decoded from those same bytes.
        call(context, requestData, RESPONSE_FORMATTER.DATA, exceptionHandler, serviceHandler)
    }
}
