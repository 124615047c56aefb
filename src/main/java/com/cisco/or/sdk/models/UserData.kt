/*
 * Builds a user profile from a JSON object plus a caller-supplied privacy flag. Each text field
 * becomes an empty string whenever reading its key throws, so none is null after construction.
 */
package com.cisco.or.sdk.models

import org.json.JSONObject

class UserData(json: JSONObject, privacySettings: Boolean) {

    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var age: String? = null
    var zipCode: String? = null
    val privacySettings = privacySettings

    init {
        name = try {
            json.getString("name")
        } catch (e: Exception) {
            ""
        }

        email = try {
            json.getString("email")
        } catch (e: Exception) {
            ""
        }

        phone = try {
            json.getString("phone")
        } catch (e: Exception) {
            ""
        }

        age = try {
            json.getString("age")
        } catch (e: Exception) {
            ""
        }

        // The JSON key here is "zip", unlike the property name.
        zipCode = try {
            json.getString("zip")
        } catch (e: Exception) {
            ""
        }

    }
}
