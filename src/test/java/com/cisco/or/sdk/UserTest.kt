/*
 * Checks user details, tags, the privacy setting and account deletion for a signed-in user against
 * the Cloud. It also checks how UserDetail reads JSON and how the tag handlers report a missing
 * answer.
 */
package com.cisco.or.sdk

import android.os.Handler
import android.os.Looper
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.NotSignedException
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.models.UserDetail
import com.cisco.or.sdk.utils.SharedPrefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UserTest : CloudTest() {

    @Test
    fun readTheUsersDetails() {
        // Details put straight on the Cloud's record are what getUserDetails reads, and the email
        // is already there from signIn.
        signIn().details.put("name", "Alice")
        val detail = await { OpenRoaming.getUserDetails(it) }
        assertEquals("Alice", detail.name)
        assertEquals("alice@example.com", detail.email)
    }

    @Test
    fun updateTheUsersDetails() {
        val user = signIn()
        done { OpenRoaming.updateUserDetails(UserDetail(name = "Alice", phone = "555 0100", age = ""), it) }
        assertEquals("Alice", await { OpenRoaming.getUserDetails(it) }.name)
        // Empty fields are left out, and the phone goes under both keys.
        assertFalse(user.details.has("age"))
        assertEquals("555 0100", user.details.getString("mobile_number"))
        assertEquals("555 0100", user.details.getString("phone"))
        // The Cloud merges the update into the stored details, so the email from the association
        // remains.
        assertEquals("alice@example.com", user.details.getString("email"))
    }

    @Test
    fun userDetailPrefersNameAndMobileNumber() {
        val detail = UserDetail(JSONObject("""{"user_name":"b","name":"a","phone":"2","mobile_number":"1","userd":"u"}"""))
        // By position, "a" and "1" fill the first two fields and "userd" fills the sixth. Fields
        // with no key in the JSON become empty strings.
        assertEquals(UserDetail("a", "1", "", "", "", "u", ""), detail)
    }

    @Test
    fun setAndDeleteTags() {
        val user = signIn()
        done { OpenRoaming.setUserTags(arrayOf("coffee", "music", "sport"), it) }
        // The Cloud keeps tags in insertion order, so the order is checked as well.
        assertEquals(listOf("coffee", "music", "sport"), user.tags.toList())
        done { OpenRoaming.deleteUserTags(arrayOf("music"), it) }
        assertEquals(listOf("coffee", "sport"), user.tags.toList())
    }

    @Test
    fun tagsWithoutAnAnswerReachTheExceptionHandler() {
        val handler = Handler(Looper.getMainLooper())
        // Both handlers are run directly with a null response. Idling the main looper runs what
        // they posted, after which each has reported a ServiceBadResponseException.
        UserTagsResponseHandler(handler, arrayOf("coffee"), exceptionHandler) {}(null)
        DeleteUserTagsCallback(handler, arrayOf("coffee"), exceptionHandler) {}(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, errors.filterIsInstance<ServiceBadResponseException>().size)
    }

    @Test
    fun deleteTheUsersAccount() {
        signIn()
        done { OpenRoaming.deleteUserAccount(it) }
        assertTrue(cloud.users.isEmpty())
        assertEquals(SigningState.UNSIGNED, SharedPrefs(context).signingState)
    }

    @Test
    fun callsForAUserThrowBeforeOneIsAssociated() {
        initialize()
        // On a registered device with no associated user, user calls throw NotSignedException from
        // the call itself.
        assertThrows(NotSignedException::class.java) { OpenRoaming.getUserDetails {} }
    }

    @Test
    fun readThePrivacySetting() {
        signIn().privacySettings = true
        assertTrue(await { OpenRoaming.getPrivacySettings(it) })
    }

    @Test
    fun setThePrivacySetting() {
        val user = signIn()
        done { OpenRoaming.setPrivacySettings(true, it) }
        assertTrue(user.privacySettings)
    }
}
