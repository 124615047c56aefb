/*
 * Holds three internal helpers: a stack-trace test of who called a method, decryption of the SDK
 * token returned at registration, and installation of a Passpoint profile as a Wi-Fi network
 * suggestion. The installer registers the handler with ProfileInstalledUserSelection before it
 * makes the suggestion. Only an accepted or declined suggestion is reported through that handler,
 * and every other outcome throws.
 */
package com.cisco.or.sdk.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.ConfigParser
import android.os.Build
import android.util.Base64
import com.cisco.or.sdk.enums.UserSelection
import com.cisco.or.sdk.exceptions.DeviceOSNotSupportedException
import com.cisco.or.sdk.exceptions.EmptyProfileException
import com.cisco.or.sdk.exceptions.WifiSuggestionException
import org.json.JSONObject
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

internal object Utils {

    /**
     * True when the method that called internalCall was itself called from the given class and
     * method.
     */
    fun internalCall(className: String, methodName: String): Boolean {
        val stack = Thread.currentThread().stackTrace
        // The frame after internalCall's own is the method that called it, and the one after that
        // is that method's caller, which is the frame compared. On a stack too short, getOrNull
        // gives null, and a null caller makes the result false.
        val caller = stack.getOrNull(stack.indexOfFirst { it.methodName == "internalCall" } + 2)
        return caller?.className == className && caller.methodName == methodName
    }

    /**
     * The cloud answers the registration with the SDK token encrypted with the client's public
     * key, in Base64 under "sdkToken".
     */
    fun decryptSdkToken(json: JSONObject, clientPrivateKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.decode(clientPrivateKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance(CryptoUtil.TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key) }
        // The decrypted bytes become a String in the platform default charset, which is UTF-8 on
        // Android. A missing "sdkToken" throws a JSONException.
        return String(cipher.doFinal(Base64.decode(json.getString("sdkToken"), Base64.DEFAULT)))
    }

    /**
     * Suggests the Passpoint network of the profile to Android, and hands what became of it to
     * the handler through ProfileInstalledUserSelection.
     */
    fun installProfile(context: Context, data: ByteArray, profileInstalledHandler: (UserSelection) -> Unit) {
        // Passpoint suggestions need Android R (API 30), so older devices throw here before any
        // parsing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) throw DeviceOSNotSupportedException()
        val config = ConfigParser.parsePasspointConfig(Constants.MimeType, data) ?: throw EmptyProfileException()
        val suggestion = WifiNetworkSuggestion.Builder().setPasspointConfig(config).build()
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        ProfileInstalledUserSelection.setHanlder(profileInstalledHandler)
        // SUCCESS gives ACCEPTED and ERROR_APP_DISALLOWED gives DECLINED. Any other status, such
        // as ERROR_INTERNAL, throws WifiSuggestionException without calling the handler.
        when (wifiManager.addNetworkSuggestions(listOf(suggestion))) {
            WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS -> ProfileInstalledUserSelection.handle(UserSelection.ACCEPTED)
            WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED -> ProfileInstalledUserSelection.handle(UserSelection.DECLINED)
            else -> throw WifiSuggestionException()
        }
    }
}
