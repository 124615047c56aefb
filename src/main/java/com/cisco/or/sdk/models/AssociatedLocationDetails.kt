/*
 * Holds one associated-location record read from JSON. A module-internal factory function shares
 * the class name, so callers write AssociatedLocationDetails(json) as if calling a constructor. A
 * missing key never makes parsing throw; each field falls back to a default instead.
 */
package com.cisco.or.sdk.models

import org.json.JSONObject

data class AssociatedLocationDetails(
        val lastAssociatedLocation: String,
        val type: String,
        val path: String,
        val customerName: String,
        val mapInfo: JSONObject,
        val nearestAPs: String,
        val lastSeenTime: String
)

/**
 * Each key is read in its own try block, so one absent key blanks only that field. For example,
 * {"type":"ap"} yields type "ap" and every other string field empty.
 */
internal fun AssociatedLocationDetails(jsonObject: JSONObject): AssociatedLocationDetails {
    val lastAssociatedLocation = try {
        jsonObject.getString("lastAssociatedLocation")
    } catch (e: Exception) {
        ""
    }

    val type = try {
        jsonObject.getString("type")
    } catch (e: Exception) {
        ""
    }

    val path = try {
        jsonObject.getString("path")
    } catch (e: Exception) {
        ""
    }


    val customerName = try {
        jsonObject.getString("customerName")
    } catch (e: Exception) {
        ""
    }
    /**
     * mapInfo defaults to a new empty JSONObject, not null, so callers can query it without a null
     * check.
     */
    val mapInfo = try {
        jsonObject.getJSONObject("mapInfo")
    } catch (e: Exception) {
        JSONObject()
    }
    val nearestAPs = try {
        jsonObject.getString("nearestAPs")
    } catch (e: Exception) {
        ""
    }
    val lastSeenTime = try {
        jsonObject.getString("lastSeenTime")
    } catch (e: Exception) {
        ""
    }
    return AssociatedLocationDetails(
            lastAssociatedLocation = lastAssociatedLocation,
            type = type,
            path = path,
            customerName = customerName,
             mapInfo = mapInfo,
            nearestAPs = nearestAPs,
            lastSeenTime = lastSeenTime
    )
}
