/*
 * Wraps the response JSON in LocationDetails for the handler. When the response or its JSON is
 * null, it passes LocationDetails built from an empty JSONObject, so the handler always receives
 * an object.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.models.LocationDetails
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging
import org.json.JSONObject

internal class GetLocationDetailsCallback(
    private val locationHandler: (LocationDetails) -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        if (response?.json != null) {
            val json = response.json!!
            Logging.debugLogs("get location details $json")
            locationHandler.invoke(LocationDetails(json))
        } else {
            Logging.debugLogs("get location details is empty")
            locationHandler.invoke(LocationDetails(JSONObject()))
        }
    }

}
