/*
 * Acts on whether the device is supported. A supported device registers through RegisterService: a
 * non-null result has its token decrypted with the stored client private key and saved, then the
 * instance is marked initialized and the saved signing state goes to the initialize handler. A
 * null result or an unsupported device goes to the exception handler instead. An exception thrown
 * inside the try is logged and rethrown as RegisterFailedException, so its cause is kept only in
 * the log.
 */
package com.cisco.or.sdk

import android.content.Context
import android.util.Log
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.Hotspot2NotSupportedException
import com.cisco.or.sdk.exceptions.RegisterFailedException
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.RegisterService
import com.cisco.or.sdk.utils.Logging
import com.cisco.or.sdk.utils.Utils

internal class RegisterSdkCallback(private val context: Context, private val exceptionHandler: DNASpacesBackgroundExceptionHandler, private val openRoaming: OpenRoaming, private val initializeHandler: (SigningState) -> Unit) : ((Boolean) -> Unit) {
    override fun invoke(supported: Boolean) {
        try {
            if (supported) {
                Logging.debugLogs("Device support OpenRoaming registering the device")
                RegisterService.start(context, exceptionHandler) {
                    if (it != null) {
                        Logging.debugLogs("Device Registered for OpenRoaming")
                        // The token is saved before the instance is marked initialized and before
                        // the handler runs, so it is already in shared preferences once either is
                        // seen. Either !! throws if the response JSON or the stored private key is
                        // null.
                        OpenRoaming.sharedPref.sdkToken = Utils.decryptSdkToken(
                            it.json!!,
                            OpenRoaming.sharedPref.clientPrivateKey!!
                        )
                        openRoaming.isInitialized = true
                        Log.d(OpenRoaming.TAG, "Initialized with success!")
                        initializeHandler(OpenRoaming.sharedPref.signingState)
                    } else {
                        Logging.debugLogs("Error during device registration")
                        exceptionHandler.handle(ServiceBadResponseException())
                    }
                }
            } else {
                Logging.debugLogs("Device support doesnot support OpenRoaming")
                exceptionHandler.handle(Hotspot2NotSupportedException())
            }
        } catch (e: Exception) {
            Logging.debugLogs("Device support doesnot support OpenRoaming ${Log.getStackTraceString(e)}")
            Log.e(OpenRoaming.TAG, Log.getStackTraceString(e))
            throw RegisterFailedException()
        }
    }
}
