package com.cisco.or.sdk.services

import org.json.JSONArray
import org.json.JSONObject

/**
 * A cloud answer: text is the body ("" when empty); json, jsonArray or data are filled as the
 * service's RESPONSE_FORMATTER asks, and json or jsonArray stay null for an empty body.
 */
class HTTPResponse(
    val text: String,
    val json: JSONObject? = null,
    val jsonArray: JSONArray? = null,
    val data: ByteArray? = null
)
