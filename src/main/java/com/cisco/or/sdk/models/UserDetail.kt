/*
 * Parses a JSON object into an immutable UserDetail through a factory function that shares the
 * data class's name, so callers write UserDetail(json) as if it were a constructor. Several fields
 * accept alternative keys, checked in a fixed order, and every field falls back to an empty string
 * rather than null.
 */
package com.cisco.or.sdk.models

import org.json.JSONObject

data class UserDetail(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val age: String? = null,
    val zipCode: String? = null,
    val userId: String? = null,
    val socialNetworkId: String? = null
)

fun UserDetail(
    jsonObject: JSONObject
): UserDetail {

    /**
     * A present "name" key wins over "user_name"; if "name" exists but cannot be read, the result
     * is "" without trying "user_name".
     */
    val name = if (jsonObject.has("name"))
                    try {
                        jsonObject.getString("name")
                    } catch (e: Exception) {
                        ""
                    }
               else if (jsonObject.has("user_name"))
                    try {
                        jsonObject.getString("user_name")
                    } catch (e: Exception) {
                        ""
                    }
               else ""

    /**
     * Same rule: "mobile_number" is tried before "phone", so when both are present the
     * mobile_number value is used.
     */
    val phone = if (jsonObject.has("mobile_number"))
                    try {
                        jsonObject.getString("mobile_number")
                    } catch (e: Exception) {
                        ""
                    }
                else if (jsonObject.has("phone"))
                    try {
                        jsonObject.getString("phone")
                    } catch (e: Exception) {
                        ""
                    }
                else ""

    val email = try {
                    jsonObject.getString("email")
                } catch (e: Exception) {
                    ""
                }

    val age = try {
                    jsonObject.getString("age")
                } catch (e: Exception) {
                    ""
                }

    val zipCode = try {
                        jsonObject.getString("zip")
                    } catch (e: Exception) {
                        ""
                    }

    /**
     * One try wraps both branches, so a failed read of "userId" yields "" as well.
     */
    val userId = try {
        if (jsonObject.has("userId"))
            jsonObject.getString("userId")
        else if (jsonObject.has("userd"))
            jsonObject.getString("userd")
        else ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Only the key "social_networkd" is read for this field.
     */
    val socialNetworkId = try {
                                jsonObject.getString("social_networkd")
                            } catch (e: Exception) {
                                ""
                            }


    return UserDetail(
        name,
        phone,
        email,
        age,
        zipCode,
        userId,
        socialNetworkId
    )
}
