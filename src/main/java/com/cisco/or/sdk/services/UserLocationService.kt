/*
 * Fetches the user's location with a body-less GET to the URL that Urls derives from the context.
 * It keeps no state and overrides only onStart, so the inherited start runs it. The reply is
 * formatted as a JSON object.
 */
package com.cisco.or.sdk.services

import android.content.Context

import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls

import java.util.ArrayList

object UserLocationService : Service() {
    private val TAG = this::class.java.name

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        val url = Urls.userLocationUrl(context)
        val requestData = RequestData(url = url,
            headerParams = headerParams,
            httpMethod = HTTP_METHOD.GET,
            body = null)

        call(context, requestData,
            RESPONSE_FORMATTER.JSON,
            exceptionHandler = exceptionHandler,
            serviceHandler = serviceHandler)
    }
}
