/*
 * Turns a location response into an (x, y) pair of doubles for the handler, or passes a pair of
 * nulls when the response or its JSON is null.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class GetLocationCallback(
    private val locationHandler: (Pair<Double?, Double?>) -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        if (response?.json != null) {
            val json = response.json!!
            Logging.debugLogs("get location $json")
            // getDouble throws JSONException if x or y is missing or cannot be read as a number.
            val x = json.getDouble("x")
            val y = json.getDouble("y")
            locationHandler.invoke(Pair(x, y))
        } else {
            Logging.debugLogs("get location is empty}")
            locationHandler.invoke(Pair(null, null))
        }
    }

}
