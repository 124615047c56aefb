/*
 * Runs one pass through the SDK against the stub cloud and prints each result: initialize,
 * associate by email, install the profile, set tags and read details, then list the device's Wi-Fi
 * suggestions. Association must come before the later calls, because each of them checks that the
 * stored SigningState is SIGNED.
 */
import android.content.Context
import android.net.wifi.WifiManager
import com.cisco.or.sdk.CloudTest
import com.cisco.or.sdk.OpenRoaming
import com.cisco.or.sdk.enums.IdType
import org.junit.Test

/**
 * Plays an app under Robolectric against the cloud's replacement (stubs/), which CloudTest
 * starts: `mvn test -Dtest=Example`. Not a test; `mvn test` does not run it.
 */
class Example : CloudTest() {

    @Test
    fun run() {
        println("initialize: " + initialize())
        done { OpenRoaming.associateUser("alice@example.com", IdType.EMAIL, it) }
        println("associated alice@example.com")
        println("install profile: " + await { OpenRoaming.installProfile(it) })
        done { OpenRoaming.setUserTags(arrayOf("coffee", "music"), it) }
        println("tags set: coffee, music")
        println("user details: " + await { OpenRoaming.getUserDetails(it) })
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Each suggestion listed is expected to carry a Passpoint configuration; the !! throws on
        // one that has none.
        wifiManager.networkSuggestions.forEach {
            println("Wi-Fi suggestion: ${it.passpointConfig!!.homeSp.friendlyName} (${it.passpointConfig!!.homeSp.fqdn})")
        }
        println("errors: $errors")
    }
}
