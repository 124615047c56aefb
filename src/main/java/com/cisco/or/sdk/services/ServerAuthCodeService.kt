/*
 * Sends an OAuth token and the name of the service that issued it to the cloud as a JSON POST,
 * reading the reply as text. Callers use the five-argument start, which stores the token and
 * service name in this object's fields and then runs the base start, and onStart later builds the
 * body from those fields. The fields keep the values of the most recent such call.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils
import org.json.JSONObject
import java.util.ArrayList

/**
 * Send an OAuth token to DNA:Spaces Cloud
 */
internal object ServerAuthCodeService : Service() {

    private val TAG = ServerAuthCodeService::class.java.name
    private var oAuthToken : String = ""
    private var serviceName : String = ""

    override fun start(
        context: Context,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        // The three-argument start proceeds only when Utils.internalCall returns true for
        // Service's qualified name and "start"; any other caller gets NotImplementedError.
        if (Utils.internalCall(Service::class.qualifiedName.toString(), "start")) {
            super.start(context, exceptionHandler, serviceHandler)
        }
        else {
            throw NotImplementedError()
        }
    }

    fun start(
        context: Context,
        oAuthToken: String,
        serviceName: String,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        // Both fields must be set before super.start, since onStart reads them to build the body.
        this.oAuthToken = oAuthToken
        this.serviceName = serviceName
        super.start(context, exceptionHandler, serviceHandler)
    }

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val postData = JSONObject()
        postData.put("authType", serviceName)
        postData.put("id", oAuthToken)
        val url = Urls.oauthTokenUrl(context)

        val requestData = RequestData(url, headerParams, HTTP_METHOD.POST, postData.toString())
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
