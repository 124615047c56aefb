/*
 * Base of every cloud request. A subclass's public start stores its inputs, and the base start
 * adds an Authorization header from the stored sdkToken, then calls onStart. onStart builds a
 * RequestData and hands it to call. call runs on a new thread, so start returns at once and
 * serviceHandler runs off the caller's thread.
 */
package com.cisco.or.sdk.services

import android.content.Context
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.utils.SharedPrefs
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * A call to the cloud: start adds the stored SDK token, onStart builds the request, and call sends
 * it on a background thread. A failed request, or a throw from the service handler, goes to the
 * exception handler on that thread; the service handler only gets answers.
 */
abstract class Service {

    open fun start(
        context: Context,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        val headerParams = arrayListOf<HeaderParam>()
        // A fresh SharedPrefs reads the same preference file. With no stored token, the request
        // goes out without Authorization.
        SharedPrefs(context).sdkToken?.let { headerParams.add(HeaderParam("Authorization", it)) }
        onStart(context, headerParams, exceptionHandler, serviceHandler)
    }

    abstract fun onStart(
        context: Context,
        headerParams: ArrayList<HeaderParam>?,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    )

    protected fun call(
        context: Context,
        requestData: RequestData,
        responseFormatter: RESPONSE_FORMATTER,
        exceptionHandler: DNASpacesBackgroundExceptionHandler,
        serviceHandler: (HTTPResponse) -> Unit
    ) {
        thread {
            try {
                val connection = URL(requestData.url).openConnection() as HttpURLConnection
                connection.requestMethod = requestData.httpMethod.name
                requestData.headerParams?.forEach { connection.setRequestProperty(it.key, it.value) }
                requestData.body?.let { body ->
                    connection.doOutput = true
                    // The body, encoded as UTF-8, is written before responseCode is read, because
                    // reading the code sends the request and no output can follow.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                // Any status outside 200..299 throws before the body is read. A 404 or 500 reaches
                // the exception handler, while a 204 goes on with an empty body.
                if (connection.responseCode !in 200..299) throw ServiceBadResponseException()
                val data = connection.inputStream.use { it.readBytes() }
                val text = String(data)
                serviceHandler(
                    when (responseFormatter) {
                        // isBlank is used rather than isEmpty, so a body of only whitespace also
                        // gives null instead of a parse error.
                        RESPONSE_FORMATTER.JSON -> HTTPResponse(text, json = if (text.isBlank()) null else JSONObject(text))
                        RESPONSE_FORMATTER.JSONArray -> HTTPResponse(text, jsonArray = if (text.isBlank()) null else JSONArray(text))
                        RESPONSE_FORMATTER.TEXT -> HTTPResponse(text)
                        RESPONSE_FORMATTER.DATA -> HTTPResponse(text, data = data)
                    }
                )
            } catch (e: Exception) {
                exceptionHandler.handle(e)
            }
        }
    }
}
