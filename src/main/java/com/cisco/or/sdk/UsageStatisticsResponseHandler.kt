/*
 * Turns a usage statistics response into UsageStatistics for the handler. A null response throws
 * ServiceBadResponseException to the caller and does not use an exception handler. A missing JSON
 * array or a parse failure is logged, and statistics built from an empty JSONArray take its place,
 * so the handler still runs.
 */
package com.cisco.or.sdk

import android.util.Log
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.models.UsageStatistics
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging
import org.json.JSONArray

internal class UsageStatisticsResponseHandler(private val usageStatisticsHandler: (UsageStatistics) -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(usageStatisticsResponse: HTTPResponse?) {
        if (usageStatisticsResponse == null) {
            Logging.debugLogs("Usage statistics is empty")
            throw ServiceBadResponseException()
        }
        val usageStatistics = try {
            val data = usageStatisticsResponse.jsonArray!!
            Logging.debugLogs("Usage statistics $data")
            UsageStatistics(data)
        } catch (e: Exception) {
            Log.e(OpenRoaming.TAG, Log.getStackTraceString(e))
            UsageStatistics(JSONArray())
        }
        usageStatisticsHandler(usageStatistics)
    }
}
