/*
 * Always calls the handler with a UserDetail, which is parsed from the response JSON when present
 * and otherwise a fixed placeholder named "Unknown name", so callers never receive null.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.models.UserDetail
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class UserDetailsResponseHandler(private val userDetailsHandler: (UserDetail) -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        if (response?.json != null) {
            Logging.debugLogs("get user details ${response.json}")
            userDetailsHandler(UserDetail(response.json!!))
        } else {
            Logging.debugLogs("get user details response is empty")
            userDetailsHandler(UserDetail("Unknown name", "", "", "0", "", "", ""))
        }
    }
}
