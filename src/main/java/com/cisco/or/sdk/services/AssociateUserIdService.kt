/*
 * Posts an id and its kind to the cloud. The public start keeps both in fields and runs
 * Service.start, which adds the token and calls onStart, and onStart builds the JSON body from
 * those fields. The plain three-argument start is fenced off, because it would send the last id
 * stored, or "" with EMAIL.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils
import org.json.JSONObject
import java.util.ArrayList

/**
 * Associates the user with an id (an email or a phone number). The reply is parsed as JSON: the
 * cloud answers with a body only when the id was already associated.
 */
internal object AssociateUserIdService : Service() {

    /**
     * Defaults used only before the first public start: an empty id of type EMAIL.
     */
    private var id: String = ""
    private var idType: IdType = IdType.EMAIL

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
        id: String,
        idType: IdType,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        this.id = id
        this.idType = idType
        super.start(context, exceptionHandler, serviceHandler)
    }

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val postData = JSONObject()
        postData.put("idType", idType.name)
        postData.put("id", id)
        val requestData = RequestData(Urls.associateIdUrl(context), headerParams, HTTP_METHOD.POST, postData.toString())
        // With JSON, an empty reply leaves json null, which is what a first-time association looks
        // like.
        call(context, requestData, RESPONSE_FORMATTER.JSON, exceptionHandler, serviceHandler)
    }
}
