/*
 * Posts the given push identifier to the cloud as JSON. The public start keeps the identifier in a
 * field and runs Service.start, which adds the token and calls onStart, and onStart copies that
 * field into the body. The plain three-argument start is fenced off, since it would send whatever
 * identifier was stored last, or "".
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils
import org.json.JSONObject
import java.util.ArrayList

/**
 * Sends the user's push identifier to the cloud; the reply is read as text.
 */
internal object AssociatePushIdentifierService : Service() {

    private var pushIdentifier: String = ""

    override fun start(
        context: Context,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        // Only a call that Utils.internalCall accepts gets through; any other throws
        // NotImplementedError.
        if (Utils.internalCall(Service::class.qualifiedName.toString(), "start")) {
            super.start(context, exceptionHandler, serviceHandler)
        } else {
            throw NotImplementedError()
        }
    }

    fun start(
        context: Context,
        pushIdentifier: String,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        this.pushIdentifier = pushIdentifier
        super.start(context, exceptionHandler, serviceHandler)
    }

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val postData = JSONObject()
        // Gives a body such as {"pushIdentifier":"abc"}. It is built here, before call's thread
        // starts, so a later start cannot change a request already made.
        postData.put("pushIdentifier", pushIdentifier)
        val requestData = RequestData(Urls.pushIdentifierUrl(context), headerParams, HTTP_METHOD.POST, postData.toString())
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
