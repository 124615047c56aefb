/*
 * Fetches usage statistics with a GET to the URL that Urls builds from the context, sending no
 * body. It takes no input of its own, so the inherited start is used as is. The response is
 * formatted as a JSON array rather than as an object.
 */
package com.cisco.or.sdk.services

import android.content.Context

import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls

import java.util.ArrayList

object UsageStatisticsService : Service() {

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        val url = Urls.usageStatisticsUrl(context)
        val requestData = RequestData(
            url = url,
            headerParams = headerParams,
            httpMethod = HTTP_METHOD.GET,
            body = null
        )
        call(
            context,
            requestData,
            RESPONSE_FORMATTER.JSONArray,
            exceptionHandler = exceptionHandler,
            serviceHandler = serviceHandler
        )
    }
}
