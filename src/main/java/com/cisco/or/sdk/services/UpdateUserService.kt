/*
 * Sends a user's profile changes as a JSON POST to the update-user URL. Callers use the start
 * overload that takes a UserDetail and an optional email. It stores them in this singleton's
 * fields and then runs the inherited start. onStart reads those fields to build the body and hands
 * the request to call, so the fields must be set before onStart runs. Because the object is
 * shared, the stored values belong to whichever start call came last.
 */
package com.cisco.or.sdk.services

import android.content.Context

import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.models.UserDetail
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils

import java.util.ArrayList

import org.json.JSONObject

object UpdateUserService : Service() {
    private val TAG = this::class.java.name
    private lateinit var userDetail: UserDetail
    /**
     * Replaced only by a non-empty argument, so a start call without an email leaves the value
     * from an earlier call in place.
     */
    private var email: String?=null


       override fun start(
           context: Context,
           exceptionHandler: DNASpacesBackgroundExceptionHandler,
           serviceHandler: (HTTPResponse) -> Unit
       ) {
           // The plain start goes ahead only when Utils.internalCall approves the Service start
           // path. Any other use throws NotImplementedError.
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
        userDetail: UserDetail,
        email: String? = null,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit) {
        // Set before super.start because userDetail is lateinit and onStart reads it. Reading it
        // while unset would throw UninitializedPropertyAccessException.
        this.userDetail = userDetail
        if(!email.isNullOrEmpty()){
            this.email = email
        }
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
        // Empty fields are left out rather than sent blank; an empty email gives way to the stored
        // one. The phone is sent under both "mobile_number" and "phone".
        val body = JSONObject()

        if (!userDetail.name.isNullOrEmpty()) body.put("name", userDetail.name)
        if (!userDetail.phone.isNullOrEmpty()) {
            body.put("mobile_number", userDetail.phone)
            body.put("phone", userDetail.phone)
        }
        if (!userDetail.email.isNullOrEmpty()) body.put("email", userDetail.email)
        else if (!email.isNullOrEmpty()) body.put("email", email)
        if (!userDetail.age.isNullOrEmpty()) body.put("age", userDetail.age)
        if (!userDetail.zipCode.isNullOrEmpty()) body.put("zip", userDetail.zipCode)
        if (!userDetail.userId.isNullOrEmpty()) body.put("userId", userDetail.userId)
        if (!userDetail.socialNetworkId.isNullOrEmpty()) {
            body.put("social_networkd", userDetail.socialNetworkId)
        }

        val url = Urls.updateUserUrl(context)
        val requestData = RequestData(url = url,
            headerParams = headerParams,
            httpMethod = HTTP_METHOD.POST,
            body = body.toString())

        // The request is a POST whose body is the JSON text built above, and the response is
        // formatted as a JSON object.
        call(context,
            requestData,
            RESPONSE_FORMATTER.JSON,
            exceptionHandler = exceptionHandler,
            serviceHandler = serviceHandler)
    }
}
