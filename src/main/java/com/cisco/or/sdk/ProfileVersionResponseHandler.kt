/*
 * Always calls the handler with a ProfileVersion, which is parsed from the response text as a JSON
 * object when text exists and otherwise built from two empty strings.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.models.ProfileVersion
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging
import org.json.JSONObject

internal class ProfileVersionResponseHandler(private val profileVersionHandler: (ProfileVersion) -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        if (response?.text != null) {
            Logging.debugLogs("get profile version ${response.text}")
            // If the text is not valid JSON, JSONObject throws, and that exception is not caught
            // here.
            profileVersionHandler(ProfileVersion(JSONObject(response.text!!)))
        } else {
            Logging.debugLogs("get profile version is empty")
            profileVersionHandler(ProfileVersion("", ""))
        }
    }
}
