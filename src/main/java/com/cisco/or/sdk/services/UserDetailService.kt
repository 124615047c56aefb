/*
 * Fetches the current user's details with a body-less GET to the user-details URL, passing along
 * whatever header params onStart receives. With no data of its own it relies on the inherited
 * start, and the response is formatted as a JSON object.
 */
package com.cisco.or.sdk.services

import android.content.Context

import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls

import java.util.ArrayList

object UserDetailService : Service() {
    private val TAG = this::class.java.name

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        val url = Urls.userDetailsUrl(context)
        val requestData = RequestData(url = url,
            headerParams = headerParams,
            httpMethod = HTTP_METHOD.GET,
            body = null)

        call(context,
            requestData,
            RESPONSE_FORMATTER.JSON,
            exceptionHandler = exceptionHandler,
            serviceHandler = serviceHandler)

    }

}
