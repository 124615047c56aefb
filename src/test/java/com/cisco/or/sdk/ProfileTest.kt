/*
 * Checks profile installation, deletion and version. The SDK downloads the profile the Cloud
 * builds for the signed-in user and suggests it to Robolectric's WifiManager. Its recorded
 * suggestions and settable result let the test see what was installed and force each outcome.
 */
package com.cisco.or.sdk

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import com.cisco.or.sdk.enums.UserSelection
import com.cisco.or.sdk.exceptions.EmptyProfileException
import com.cisco.or.sdk.exceptions.WifiSuggestionException
import com.cisco.or.sdk.models.ProfileVersion
import com.cisco.or.sdk.services.HTTPResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProfileTest : CloudTest() {
    private val wifiManager get() = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * single() also checks that exactly one suggestion was added.
     */
    private fun installedFqdn() = wifiManager.networkSuggestions.single().passpointConfig!!.homeSp.fqdn

    @Test
    fun installTheProfile() {
        val user = signIn()
        assertEquals(UserSelection.ACCEPTED, await { OpenRoaming.installProfile(it) })
        // The FQDN comes from the Passpoint profile the Cloud built for this user.
        assertEquals(user.fqdn, installedFqdn())
    }

    @Test
    fun installTheProfileFromAnActivity() {
        val user = signIn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(UserSelection.ACCEPTED, await { OpenRoaming.installProfile(activity, it) })
        assertEquals(user.fqdn, installedFqdn())
    }

    @Test
    fun aDeclinedSuggestionReachesTheHandler() {
        signIn()
        // Making the shadow return ERROR_APP_DISALLOWED makes the install give DECLINED instead of
        // an error.
        shadowOf(wifiManager).setAddNetworkSuggestionsResult(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED)
        assertEquals(UserSelection.DECLINED, await { OpenRoaming.installProfile(it) })
    }

    @Test
    fun aFailedInstallReachesTheExceptionHandler() {
        signIn()
        val selections = mutableListOf<UserSelection>()
        shadowOf(wifiManager).setAddNetworkSuggestionsResult(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_INTERNAL)
        OpenRoaming.installProfile { selections += it }
        waitFor { errors.isNotEmpty() }
        // The response handler is run directly with bytes that are not a Passpoint profile, which
        // gives EmptyProfileException.
        InstallProfileResponseHandler(exceptionHandler) { selections += it }(HTTPResponse("", data = "not a profile".toByteArray()))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null response reaches the exception handler as a NullPointerException.
        InstallProfileActivityResponseHandler(activity, exceptionHandler) { selections += it }(null)
        // The errors keep the order of the three failing calls, and none of those calls reached
        // its selection handler.
        assertEquals(listOf(WifiSuggestionException::class, EmptyProfileException::class, NullPointerException::class),
            errors.map { it::class })
        assertTrue(selections.isEmpty())
    }

    @Test
    fun deleteTheProfile() {
        val user = signIn()
        await { OpenRoaming.installProfile(it) }
        done { OpenRoaming.deleteProfile(it) }
        assertNull(user.downloadedVersion)
    }

    @Test
    fun readTheProfileVersion() {
        val user = signIn()
        await { OpenRoaming.installProfile(it) }
        user.issuedVersion = 2
        // The install downloaded version 1. Raising the issued version to 2 afterwards gives a
        // current version of "1" and a latest version of "2".
        assertEquals(ProfileVersion("1", "2"), await { OpenRoaming.getProfileVersion(it) })
    }
}
