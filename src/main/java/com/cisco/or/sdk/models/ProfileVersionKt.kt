package com.cisco.or.sdk.models

import org.json.JSONObject

/**
 * Builds a ProfileVersion from JSON. A missing or unreadable version becomes an empty string
 * instead of throwing.
 */
fun ProfileVersion(
    jsonObject: JSONObject
): ProfileVersion {

    val currentVersion = try {
            jsonObject.getString("currentVersion")
        } catch (e: Exception) {
            ""
        }

    val latestVersion = try {
        jsonObject.getString("latestVersion")
    } catch (e: Exception) {
            ""
        }
        return ProfileVersion(
            currentVersion,
            latestVersion
        )
}
