package com.cisco.or.sdk.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's usage, one JSONObject per entry of the cloud's array, in its order.
 */
data class UsageStatistics(
        val statistics: List<JSONObject>
)

/**
 * Throws JSONException when an entry is not a JSON object.
 */
fun UsageStatistics(jsonArray: JSONArray): UsageStatistics =
        UsageStatistics((0 until jsonArray.length()).map { jsonArray.getJSONObject(it) })
