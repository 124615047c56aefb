package com.cisco.or.sdk

import com.cisco.or.sdk.services.HTTPResponse

/**
 * Passes the response text, parsed as a Boolean, to the handler; a null response or text throws
 * NullPointerException.
 */
internal class GetPrivacySettingsCallback(
    private val getPrivacySettingsHandler: (Boolean) -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        getPrivacySettingsHandler.invoke(response!!.text!!.toBoolean())
    }

}
