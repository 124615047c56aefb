/*
 * Pairs a current and a latest profile version as plain strings. The public same-named factory
 * reads both from JSON and uses an empty string for a missing key. Nothing here compares the two
 * versions.
 */
package com.cisco.or.sdk.models

import org.json.JSONObject

data class ProfileVersion(
        val currentVersion: String,
        val latestVersion: String
)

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
