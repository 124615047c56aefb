/*
 * Checks each way of associating a user with the registered device: a sign-in service code, an
 * email or phone id, and the web login in SigningView. Each test then reads the signing state
 * saved in SharedPrefs and the users the in-process Cloud recorded under their ids.
 */
package com.cisco.or.sdk

import android.view.View
import com.cisco.or.sdk.components.SigningView
import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.EmailException
import com.cisco.or.sdk.exceptions.PhoneNumberException
import com.cisco.or.sdk.exceptions.UserAlreadyAssociated
import com.cisco.or.sdk.utils.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class AssociateTest : CloudTest() {

    @Test
    fun associateWithASignInServiceCode() {
        initialize()
        done { OpenRoaming.associateUser("google", "auth-code-1", it) }
        assertEquals(SigningState.SIGNED, SharedPrefs(context).signingState)
        assertTrue(cloud.users.containsKey("google:auth-code-1"))
    }

    @Test
    fun associateById() {
        initialize()
        done { OpenRoaming.associateUser("+1 555 0100", IdType.PHONE, it) }
        assertEquals(SigningState.SIGNED, SharedPrefs(context).signingState)
        assertEquals("+1 555 0100", cloud.users.getValue("+1 555 0100").details.getString("mobile_number"))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun anIdAlreadyAssociatedIsReportedAndStillSigns() {
        signIn()
        done { OpenRoaming.associateUser("alice@example.com", IdType.EMAIL, it) }
        // signIn already associated this email, so the cloud answers "associated": true. The SDK
        // passes UserAlreadyAssociated to the exception handler and still finishes, leaving the
        // state SIGNED.
        assertTrue(errors.single() is UserAlreadyAssociated)
        assertEquals(SigningState.SIGNED, SharedPrefs(context).signingState)
    }

    @Test
    fun malformedIdsThrow() {
        initialize()
        // Malformed ids throw from the call itself instead of reaching the exception handler.
        assertThrows(EmailException::class.java) { OpenRoaming.associateUser("alice.example.com", IdType.EMAIL) {} }
        assertThrows(PhoneNumberException::class.java) { OpenRoaming.associateUser("call me", IdType.PHONE) {} }
    }

    @Test
    fun associateThroughTheWebLogin() {
        initialize()
        val signingView = SigningView(context)
        val webView = shadowOf(signingView.webView)
        // Makes the shadow WebView run its client's page-started and page-finished callbacks on
        // each later load, which is what hides the progress bar.
        webView.performSuccessfulPageLoadClientCallbacks()
        var signed = false
        OpenRoaming.associateUser(signingView) { signed = true }
        waitFor { webView.lastLoadedUrl != null }
        assertEquals(View.GONE, signingView.progressBar.visibility)
        // The browser's part: it opens the login page, which redirects to the success page.
        val login = URL(webView.lastLoadedUrl).openConnection() as HttpURLConnection
        webView.lastAdditionalHttpHeaders.forEach { (key, value) -> login.setRequestProperty(key, value) }
        login.inputStream.close()
        signingView.webView.loadUrl(login.url.toString())
        waitFor { signed }
        assertTrue(cloud.users.keys.single().startsWith("web:"))
        assertEquals(SigningState.SIGNED, SharedPrefs(context).signingState)
    }
}
