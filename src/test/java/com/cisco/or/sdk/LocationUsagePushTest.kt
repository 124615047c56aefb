/*
 * Checks the location, usage and push calls of a signed-in user, along with the switch for debug
 * logs. The test sets the user's values directly on the Cloud's user record.
 */
package com.cisco.or.sdk

import com.cisco.or.sdk.exceptions.PushNotificationNotAssociatedException
import com.cisco.or.sdk.utils.SharedPrefs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class LocationUsagePushTest : CloudTest() {

    @Test
    fun readTheUsersLocation() {
        signIn().location = JSONObject("""{"x":12.5,"y":-3}""")
        // The integer y of -3 comes back as the Double -3.0.
        assertEquals(Pair(12.5, -3.0), await { OpenRoaming.getUserLocation(it) })
    }

    @Test
    fun readTheUsersLocationDetails() {
        signIn().locationDetails = JSONObject("""{"currentLocation":"Hall 2","x":40,"y":7,"mapInfo":{"floor":1}}""")
        val details = await { OpenRoaming.getUserLocationDetails(it) }
        // x and y come back as Long, mapInfo is the JSON object given, and a missing path becomes
        // "".
        assertEquals(listOf("Hall 2", 40L, 7L, 1, ""), listOf(details.currentLocation, details.x, details.y, details.mapInfo.getInt("floor"), details.path))
    }

    @Test
    fun noKnownLocationGivesNullsAndEmptyDetails() {
        signIn()
        // With no location set, the cloud answers with an empty body. That gives a pair of nulls,
        // and details of "", 0 and an empty mapInfo.
        assertEquals(Pair(null, null), await { OpenRoaming.getUserLocation(it) })
        val details = await { OpenRoaming.getUserLocationDetails(it) }
        assertEquals(listOf("", 0L, 0), listOf(details.currentLocation, details.x, details.mapInfo.length()))
    }

    @Test
    fun readUsageStatistics() {
        signIn().usage = JSONArray("""[{"day":"2026-12-14","minutes":30},{"day":"2026-12-15","minutes":45}]""")
        val usage = await { OpenRoaming.getUsageStatistics(it) }
        assertEquals(listOf(30, 45), usage.statistics.map { it.getInt("minutes") })
    }

    @Test
    fun associateAPushIdentifier() {
        val user = signIn()
        done { OpenRoaming.associatePushIdentifier("push-1", it) }
        assertEquals("push-1", user.pushIdentifier)
        // Associating also stores the identifier in SharedPrefs.
        assertEquals("push-1", SharedPrefs(context).pushIdentifier)
    }

    @Test
    fun dissociateThePushIdentifier() {
        val user = signIn()
        // Dissociating when no identifier has been associated throws at once.
        assertThrows(PushNotificationNotAssociatedException::class.java) { OpenRoaming.dissociatePushIdentifier {} }
        done { OpenRoaming.associatePushIdentifier("push-1", it) }
        done { OpenRoaming.dissociatePushIdentifier(it) }
        assertNull(user.pushIdentifier)
        // Dissociating leaves an empty string in SharedPrefs, not null.
        assertEquals("", SharedPrefs(context).pushIdentifier)
    }

    @Test
    fun debugLogsTurnOnAndOff() {
        signIn()
        OpenRoaming.enableDebugLogs(true)
        await { OpenRoaming.getUserLocation(it) }
        OpenRoaming.enableDebugLogs(false)
        await { OpenRoaming.getUsageStatistics(it) }
        val logs = ShadowLog.getLogsForTag("OpenRoaming SDK").map { it.msg }
        // Only the location call, made while logging was on, wrote under the "OpenRoaming SDK"
        // tag.
        assertTrue(logs.any { it.startsWith("get location") })
        assertTrue(logs.none { it.startsWith("Usage statistics") })
    }
}
