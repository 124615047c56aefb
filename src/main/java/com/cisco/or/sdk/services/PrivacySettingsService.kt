/*
 * Posts one Boolean to the privacy-settings URL. The public start keeps the value in a field and
 * runs Service.start, which adds the token and calls onStart, and onStart writes the field into
 * the JSON body. The plain three-argument start is fenced off, because it would resend the last
 * value stored.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Urls
import com.cisco.or.sdk.utils.Utils
import org.json.JSONObject
import java.util.ArrayList

/**
 * Sets the user's privacy setting; the reply is read as text.
 */
internal object PrivacySettingsService : Service() {

    /**
     * Until the first public start, this default false is what the three-argument start would
     * send.
     */
    private var privacySettings = false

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
        privacySettings: Boolean,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        this.privacySettings = privacySettings
        super.start(context, exceptionHandler, serviceHandler)
    }

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val postData = JSONObject()
        // true gives {"privacySettings":true}, with the Boolean sent as JSON, not as a string.
        postData.put("privacySettings", privacySettings)
        val requestData = RequestData(Urls.privacySettingsUrl(context), headerParams, HTTP_METHOD.POST, postData.toString())
        call(context, requestData, RESPONSE_FORMATTER.TEXT, exceptionHandler, serviceHandler)
    }
}
