/*
 * Builds the absolute address of each cloud endpoint by joining the server URL kept in SharedPrefs
 * with a fixed relative path.
 */
package com.cisco.or.sdk.utils

import android.content.Context

/**
 * Every URL of the cloud, built from the base URL in the settings.
 */
internal object Urls {
    private fun url(context: Context, path: String) = SharedPrefs(context).serverUrl!!.trimEnd('/') + "/" + path

    fun registerUrl(context: Context) = url(context, "api/sdk/register")
    fun oauthTokenUrl(context: Context) = url(context, "api/users/associate/oauth")
    fun associateIdUrl(context: Context) = url(context, "api/users/associate/id")
    fun loginUrl(context: Context) = url(context, "api/profiles/login")
    fun successUrl(context: Context) = url(context, Constants.redirectURL)
    fun profileUrl(context: Context) = url(context, "api/profiles")
    fun profileVersionUrl(context: Context) = url(context, "api/profiles/version")
    fun userAccountUrl(context: Context) = url(context, "api/users")
    fun userDetailsUrl(context: Context) = url(context, "api/users/details")
    /**
     * This uses the same path as userDetailsUrl, so reading and updating the details share one
     * endpoint.
     */
    fun updateUserUrl(context: Context) = url(context, "api/users/details")
    fun userTagsUrl(context: Context) = url(context, "api/users/tags")
    fun privacySettingsUrl(context: Context) = url(context, "api/users/privacy")
    fun userLocationUrl(context: Context) = url(context, "api/users/location")
    fun locationDetailsUrl(context: Context) = url(context, "api/users/location/details")
    fun usageStatisticsUrl(context: Context) = url(context, "api/users/usage")
    fun pushIdentifierUrl(context: Context) = url(context, "api/users/push")
}
