/*
 * Registers the device with the cloud through a JSON POST carrying a fresh random guid, the stored
 * appId and the platform name, plus headers holding the API key, an Authorization value built from
 * the client and server public keys, and a device description. start first makes sure a client key
 * pair is stored, then builds the headers and passes them to onStart, which builds the request and
 * hands it to call with JSON response formatting. Keys are generated only when no client public
 * key is stored, so later registrations reuse the stored pair.
 */
package com.cisco.or.sdk.services

import android.content.Context
import android.os.Build
import android.util.Base64
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.utils.Constants
import com.cisco.or.sdk.utils.CryptoUtil
import com.cisco.or.sdk.utils.Logging
import com.cisco.or.sdk.utils.SharedPrefs
import com.cisco.or.sdk.utils.Urls
import org.json.JSONObject
import java.util.UUID

/**
 * Register the device to DNA:Spaces Cloud
 */
internal object RegisterService : Service() {

    override fun start(
        context: Context,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        val sharedPrefs = SharedPrefs(context)
        val clientPublicKey = sharedPrefs.clientPublicKey
        // This must run before the Authorization header is built, because that step dereferences
        // clientPublicKey with !! and would throw if it were still missing.
        if (clientPublicKey == null || clientPublicKey.isEmpty()) {
            generateKeys(sharedPrefs)
        }

        val headerParams = arrayListOf<HeaderParam>()
        headerParams.add(HeaderParam("Content-Type", "application/json"))
        // A null stored API key or server public key makes the !! here or below throw
        // NullPointerException before any request is sent.
        headerParams.add(HeaderParam("x-dnaspaces-apikey", SharedPrefs(context).dnaSpacesKey!!))

        headerParams.add(
            HeaderParam(
                "Authorization", CryptoUtil.encryptPublicKey(sharedPrefs.clientPublicKey!!, sharedPrefs.serverPublicKey!!)
            )
        )

        // Manufacturer and model are joined with no separator, e.g. "Google" and "Pixel 7" with
        // API 34 give "model=GooglePixel 7;api_level=34".
        val deviceInfo =
            "sdk=${Constants.version};model=${Build.MANUFACTURER}${Build.MODEL};api_level=${Build.VERSION.SDK_INT}"
        headerParams.add(HeaderParam("deviceinfo", deviceInfo))
        Logging.debugLogs("Register device $deviceInfo")
        onStart(context, headerParams, exceptionHandler, serviceHandler)
    }

    override fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit,
    ) {
        val url = Urls.registerUrl(context)
        val postData = JSONObject()
        // A new guid is made on every call, so repeated registrations never share one.
        postData.put("guid", UUID.randomUUID().toString())
        postData.put("appId", SharedPrefs(context).appId)
        postData.put("platform", "android")

        val requestData = RequestData(url, headerParams, HTTP_METHOD.POST, postData.toString())
        call(context, requestData, RESPONSE_FORMATTER.JSON, exceptionHandler, serviceHandler)
    }

    private fun generateKeys(sharedPrefs: SharedPrefs) {
        val keys = CryptoUtil.generateKeyPair()
        // Keys are stored as unpadded Base64, so readers of these values must accept input with no
        // trailing '='.
        sharedPrefs.clientPublicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_PADDING)
        sharedPrefs.clientPrivateKey = Base64.encodeToString(keys.private.encoded, Base64.NO_PADDING)
    }
}
