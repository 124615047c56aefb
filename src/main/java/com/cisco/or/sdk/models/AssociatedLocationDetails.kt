package com.cisco.or.sdk.models

import org.json.JSONObject

/**
 * All fields are non-null; the JSON parser fills missing keys with empty values.
 */
data class AssociatedLocationDetails(
        val lastAssociatedLocation: String,
        val type: String,
        val path: String,
        val customerName: String,
        val mapInfo: JSONObject,
        val nearestAPs: String,
        val lastSeenTime: String
)
