/*
 * Plain values that a service's onStart fills and Service.call turns into one HttpURLConnection
 * request.
 */
package com.cisco.or.sdk.services

/**
 * One request to the cloud; a null body sends none.
 */
data class RequestData(
    val url: String,
    val headerParams: ArrayList<HeaderParam>?,
    val httpMethod: HTTP_METHOD,
    val body: String?
)

/**
 * Each pair is set with setRequestProperty, so a repeated key keeps only its last value.
 */
data class HeaderParam(val key: String, val value: String)

enum class HTTP_METHOD {
    GET,
    POST,
    DELETE
}

/**
 * How the body of an answer is read: a JSON object, a JSON array, text alone, or bytes.
 */
enum class RESPONSE_FORMATTER {
    JSON,
    JSONArray,
    TEXT,
    DATA
}
