/*
 * Checks registration through OpenRoaming.initialize. A valid API key stores a client key and an
 * SDK token and yields UNSIGNED, while a wrong key leaves the SDK uninitialized. It also checks
 * that a service cannot be started outside the facade.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.NotInitializedException
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.UserTagsDetailService
import com.cisco.or.sdk.utils.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class InitializeTest : CloudTest() {

    @Test
    fun initializeRegistersTheDeviceAndGivesTheSigningState() {
        assertEquals(SigningState.UNSIGNED, initialize())
        val prefs = SharedPrefs(context)
        assertFalse(prefs.clientPrivateKey.isNullOrEmpty())
        assertTrue(prefs.sdkToken!!.isNotEmpty())
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aWrongApiKeyEndsAtTheExceptionHandlerAndCallsThrowNotInitialized() {
        var answered = false
        // The cloud answers a wrong key with 401. The SDK reports a ServiceBadResponseException to
        // the exception handler and never calls the completion handler.
        OpenRoaming.initialize(context, "wrong", "app", cloud.baseUrl, cloud.publicKey, exceptionHandler) { answered = true }
        waitFor { errors.isNotEmpty() }
        assertTrue(errors.single() is ServiceBadResponseException)
        assertFalse(answered)
        assertThrows(NotInitializedException::class.java) { OpenRoaming.associateUser("alice@example.com", IdType.EMAIL) {} }
    }

    @Test
    fun aServicesPlainStartRefusesAnOutsideCall() {
        assertThrows(NotImplementedError::class.java) { UserTagsDetailService.start(context, exceptionHandler) {} }
    }
}
