/*
 * Holds one current-location record, including x and y coordinates as Long. A same-named internal
 * factory builds it from a JSONObject, reading each key on its own so that a bad key affects only
 * its own field.
 */
package com.cisco.or.sdk.models

import org.json.JSONObject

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

/**
 * Never throws for a missing key: each string field falls back to "", x and y to 0 and mapInfo to
 * an empty JSONObject.
 */
internal fun LocationDetails(jsonObject: JSONObject): LocationDetails {
    val currentLocation = try { jsonObject.getString("currentLocation") } catch (e: Exception) { "" }
    val type = try { jsonObject.getString("type") } catch (e: Exception) { "" }
    val path = try { jsonObject.getString("path") } catch (e: Exception) { "" }
    /**
     * getLong truncates a double such as 3.9 to 3 and also accepts a numeric string like "12". The
     * fallback 0 cannot be told apart from a real zero coordinate.
     */
    val x = try { jsonObject.getLong("x") } catch (e: Exception) { 0L }
    val y = try { jsonObject.getLong("y") } catch (e: Exception) { 0L }
    val customerName = try { jsonObject.getString("customerName") } catch (e: Exception) { "" }
    val mapInfo = try { jsonObject.getJSONObject("mapInfo") } catch (e: Exception) { JSONObject() }
    val nearestAPs = try { jsonObject.getString("nearestAPs") } catch (e: Exception) { "" }
    return LocationDetails(
            currentLocation = currentLocation,
            type = type,
            path = path,
            x = x,
            y = y,
            customerName = customerName,
            mapInfo = mapInfo,
            nearestAPs = nearestAPs
    )
}
