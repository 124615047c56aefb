package com.cisco.or.sdk.models

import org.json.JSONObject

/**
 * Data-class equality compares mapInfo by reference, since JSONObject does not override equals.
 */
data class LocationDetails(
        val currentLocation: String,
        val type: String,
        val path: String,
        val x: Long,
        val y: Long,
        val customerName: String,
        val mapInfo: JSONObject,
        val nearestAPs: String
)
