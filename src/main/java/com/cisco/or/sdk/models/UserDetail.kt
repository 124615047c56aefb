package com.cisco.or.sdk.models

/**
 * Fields default to null here. The JSON factory always passes strings.
 */
data class UserDetail(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val age: String? = null,
    val zipCode: String? = null,
    val userId: String? = null,
    val socialNetworkId: String? = null
)
