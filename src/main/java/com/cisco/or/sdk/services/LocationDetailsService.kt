/*
 * Sends a GET to the location-details URL with the stored token and parses the body as one JSON
 * object.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import java.util.ArrayList

/**
 * Reads the details of the user's location; the reply is parsed as a JSON object.
 */
internal object LocationDetailsService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val requestData = RequestData(Urls.locationDetailsUrl(context), headerParams, HTTP_METHOD.GET, null)
        // A blank reply leaves json null. A body that is not a JSON object makes JSONObject throw,
        // and call sends that to the exception handler.
        call(context, requestData, RESPONSE_FORMATTER.JSON, exceptionHandler, serviceHandler)
    }
}
