/*
 * Base for the SDK's tests. A fresh Cloud runs for each test with API_KEY, and every error the SDK
 * hands to the exception handler is collected in errors. await starts a facade call with a handler
 * that records its result, and waitFor idles the main looper until a result arrives. initialize
 * and signIn build on these so that a test begins from a registered, or a registered and
 * associated, device.
 */
package com.cisco.or.sdk

import android.app.Application
import android.os.Looper
import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Cloud
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the cloud's replacement for each test, and drives the facade as an app does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class CloudTest {
    lateinit var cloud: Cloud
    val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A concurrent list, because the handler may add to it while waitFor reads it.
     */
    val errors = CopyOnWriteArrayList<Throwable>()
    val exceptionHandler = object : DNASpacesBackgroundExceptionHandler {
        override fun handle(e: Throwable) {
            errors += e
        }
    }

    @Before
    fun startCloud() {
        cloud = Cloud(API_KEY)
    }

    @After
    fun stopCloud() = cloud.stop()

    fun initialize(apiKey: String = API_KEY): SigningState =
        await { OpenRoaming.initialize(context, apiKey, "app", cloud.baseUrl, cloud.publicKey, exceptionHandler, it) }

    /** Initializes and associates the user of that email; the cloud's user is returned. */
    fun signIn(email: String = "alice@example.com"): Cloud.User {
        initialize()
        done { OpenRoaming.associateUser(email, IdType.EMAIL, it) }
        return cloud.users.getValue(email)
    }

    /** Idles the main looper, where some callbacks post, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        // After ten seconds, check throws an IllegalStateException that lists the errors collected
        // so far.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; errors: $errors" }
            // Robolectric runs tasks posted to the main looper only when it is idled. The sleep
            // gives other threads time to work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Makes a call and gives back what its handler got. */
    fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val results = CopyOnWriteArrayList<T>()
        start { results += it }
        waitFor { results.isNotEmpty() }
        // Only the first result is returned, and later ones are ignored.
        return results[0]
    }

    fun done(start: (() -> Unit) -> Unit) = await<Unit> { handler -> start { handler(Unit) } }

    companion object {
        const val API_KEY = "test-api-key"
    }
}
