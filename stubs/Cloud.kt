/*
 * Stand-in for the cloud service, which cannot be had here; the tests and the example start it
 * in-process. A small HTTP server on 127.0.0.1 (a free port) with its own RSA-3072 key pair, which
 * does the service's work in memory: it checks the API key it was started with, registers devices
 * and mints the tokens it checks on every call, keeps users with their details, tags, privacy
 * setting and push identifier, and builds each user's Passpoint profile. Its web login page is a
 * plain stand-in for a sign-in service. Location and usage come from the Wi-Fi network in the real
 * service; here they are what the caller gives a user.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

class Cloud(private val apiKey: String) {

    class User(val name: String, val details: JSONObject) {
        val fqdn = "$name.cloud.test"
        val password = UUID.randomUUID().toString()
        val tags = LinkedHashSet<String>()
        var privacySettings = false
        var pushIdentifier: String? = null
        var location: JSONObject? = null
        var locationDetails: JSONObject? = null
        var usage = JSONArray()
        /** The version of the profile the cloud issues now, and the one this user downloaded. */
        var issuedVersion = 1
        var downloadedVersion: Int? = null
    }

    private class Device(var user: User? = null)

    /** Users by the id they were associated with: an email or phone, "service:code" or "web:token". */
    val users = ConcurrentHashMap<String, User>()
    private val devices = ConcurrentHashMap<String, Device>()
    val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl: String

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            route(exchange)
        } catch (e: Exception) {
            400 to e.toString()
        }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Pair<Int, String> {
        val request = "${exchange.requestMethod} ${exchange.requestURI.path.removePrefix("/")}"
        val body = exchange.requestBody.readBytes().decodeToString()
        val token = exchange.requestHeaders.getFirst("Authorization")
        when (request) {
            "POST api/sdk/register" -> return register(exchange.requestHeaders.getFirst("x-dnaspaces-apikey"), token)
            "GET api/profiles/success" -> return 200 to "<html><body>Signed in.</body></html>"
        }
        val device = devices[token] ?: return 401 to ""
        when (request) {
            "POST api/users/associate/oauth" -> {
                val json = JSONObject(body)
                associate(device, "${json.getString("authType")}:${json.getString("id")}", JSONObject())
                return 200 to ""
            }
            "POST api/users/associate/id" -> {
                val json = JSONObject(body)
                val id = json.getString("id")
                val key = if (json.getString("idType") == "PHONE") "mobile_number" else "email"
                val known = associate(device, id, JSONObject().put(key, id))
                return 200 to if (known) JSONObject().put("id", id).put("associated", true).toString() else ""
            }
            "GET api/profiles/login" -> {
                associate(device, "web:$token", JSONObject())
                exchange.responseHeaders.add("Location", baseUrl + "api/profiles/success")
                return 302 to ""
            }
        }
        val user = device.user ?: return 403 to ""
        return when (request) {
            "GET api/profiles" -> {
                user.downloadedVersion = user.issuedVersion
                200 to profile(user)
            }
            "DELETE api/profiles" -> {
                user.downloadedVersion = null
                200 to ""
            }
            "GET api/profiles/version" -> 200 to JSONObject()
                .put("currentVersion", user.downloadedVersion?.toString() ?: "")
                .put("latestVersion", user.issuedVersion.toString()).toString()
            "DELETE api/users" -> {
                users.values.remove(user)
                device.user = null
                200 to ""
            }
            "GET api/users/details" -> 200 to user.details.toString()
            "POST api/users/details" -> {
                val update = JSONObject(body)
                update.keys().forEach { user.details.put(it, update.get(it)) }
                200 to user.details.toString()
            }
            "POST api/users/tags" -> {
                user.tags += strings(JSONArray(body))
                200 to JSONObject().put("tags", JSONArray(user.tags)).toString()
            }
            "DELETE api/users/tags" -> {
                user.tags -= strings(JSONArray(body)).toSet()
                200 to ""
            }
            "GET api/users/privacy" -> 200 to user.privacySettings.toString()
            "POST api/users/privacy" -> {
                user.privacySettings = JSONObject(body).getBoolean("privacySettings")
                200 to ""
            }
            "GET api/users/location" -> 200 to (user.location?.toString() ?: "")
            "GET api/users/location/details" -> 200 to (user.locationDetails?.toString() ?: "")
            "GET api/users/usage" -> 200 to user.usage.toString()
            "POST api/users/push" -> {
                user.pushIdentifier = JSONObject(body).getString("pushIdentifier")
                200 to ""
            }
            "DELETE api/users/push" -> {
                user.pushIdentifier = null
                200 to ""
            }
            else -> 404 to ""
        }
    }

    /** The client's key comes encrypted with the cloud's key; the token goes back under the client's. */
    private fun register(key: String?, encryptedClientKey: String?): Pair<Int, String> {
        if (key != apiKey) return 401 to ""
        val clientKeyBytes = cipher(Cipher.DECRYPT_MODE, keys.private).doFinal(Base64.getDecoder().decode(encryptedClientKey))
        val clientKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(clientKeyBytes))
        val token = UUID.randomUUID().toString()
        devices[token] = Device()
        val sealed = cipher(Cipher.ENCRYPT_MODE, clientKey).doFinal(token.toByteArray())
        return 200 to JSONObject().put("sdkToken", Base64.getEncoder().encodeToString(sealed)).toString()
    }

    /** Associates the device with the user of that id, new or known; true when already known. */
    private fun associate(device: Device, id: String, details: JSONObject): Boolean {
        val known = users[id]
        device.user = known ?: User("user${users.size + 1}", details).also { users[id] = it }
        return known != null
    }

    /** A base64 MIME multipart holding the user's PerProviderSubscription MO. */
    private fun profile(user: User): String {
        fun node(name: String, vararg children: String) = "<Node><NodeName>$name</NodeName>${children.joinToString("")}</Node>"
        fun leaf(name: String, value: String) = "<Node><NodeName>$name</NodeName><Value>$value</Value></Node>"
        fun base64(text: String) = Base64.getMimeEncoder().encodeToString(text.toByteArray())
        val mo = "<MgmtTree xmlns=\"syncml:dmddf1.2\"><VerDTD>1.2</VerDTD>" + node(
            "PerProviderSubscription", node(
                "i001",
                node("HomeSP", leaf("FQDN", user.fqdn), leaf("FriendlyName", "Cloud replacement")),
                node(
                    "Credential", leaf("Realm", "cloud.test"), node(
                        "UsernamePassword", leaf("Username", user.name), leaf("Password", base64(user.password)),
                        node("EAPMethod", leaf("EAPType", "21"), leaf("InnerMethod", "MS-CHAP-V2"))
                    )
                )
            )
        ) + "</MgmtTree>"
        val mime = "Content-Type: multipart/mixed; boundary=part\r\nContent-Transfer-Encoding: base64\r\n\r\n" +
            "--part\r\nContent-Type: application/x-passpoint-profile\r\nContent-Transfer-Encoding: base64\r\n\r\n" +
            base64(mo) + "\r\n--part--\r\n"
        return base64(mime)
    }

    private fun strings(array: JSONArray) = (0 until array.length()).map { array.getString(it) }

    private fun cipher(mode: Int, key: java.security.Key) =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(mode, key) }

    private companion object {
        val keys: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(3072) }.generateKeyPair() }
    }
}
