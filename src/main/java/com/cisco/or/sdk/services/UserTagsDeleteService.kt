/*
 * Removes tags from the user by sending a DELETE to the user-tags URL, with the tag names as a
 * JSON array body. The tags overload of start stores the array in this singleton and then runs the
 * inherited start. onStart reads that array, so it must be set first. The plain start throws
 * NotImplementedError unless Utils.internalCall approves the Service start path.
 */
package com.cisco.or.sdk.services

import android.content.Context

import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils

import java.util.ArrayList

import org.json.JSONArray

object UserTagsDeleteService : Service() {
    private val TAG = this::class.java.name
    /**
     * Shared by all callers of this object; each tags start replaces it.
     */
    private lateinit var tags: Array<String>

    override fun start(
        context: Context,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        if (Utils.internalCall(Service::class.qualifiedName.toString(),"start")) {
            super.start(
                context = context,
                serviceHandler = serviceHandler,
                exceptionHandler = exceptionHandler
            )
        } else {
            throw NotImplementedError()
        }
    }

    fun start(
        context: Context,
        tags: Array<String>,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit) {
        this.tags = tags
        super.start(
            context = context,
            serviceHandler = serviceHandler,
            exceptionHandler = exceptionHandler
        )
    }
    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {

        // Tags keep their order: for example ["vip", "new"] becomes the body text ["vip","new"],
        // and an empty array sends [].
        val body = JSONArray()
        tags.forEach {
            body.put(it)
        }

        val url = Urls.userTagsUrl(context)
        val requestData = RequestData(url = url,
            headerParams = headerParams,
            httpMethod = HTTP_METHOD.DELETE,
            body = body.toString())
        call(context,
            requestData,
            RESPONSE_FORMATTER.JSON,
            exceptionHandler = exceptionHandler,
            serviceHandler = serviceHandler)
    }

}
