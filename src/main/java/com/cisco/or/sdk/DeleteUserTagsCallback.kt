/*
 * Reports the result of a tag deletion through the given handler. Non-null response text counts as
 * success and calls the deletion handler. A null response or null text is passed to the exception
 * handler as ServiceBadResponseException.
 */
package com.cisco.or.sdk

import android.os.Handler
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class DeleteUserTagsCallback(
    private val handler: Handler,
    private val tags: Array<String>,
    private val exceptionHandler: DNASpacesBackgroundExceptionHandler,
    private val deleteTags: () -> Unit
) : (HTTPResponse?) -> Unit {

    override fun invoke(response: HTTPResponse?) {
        // Both outcomes are posted, so the callbacks run on the handler's looper thread, not on
        // the thread that delivered the response.
        handler.post {
            if (response?.text != null) {
                Logging.debugLogs("delete user tags  $tags ${tags.size} done")
                deleteTags.invoke()
            } else {
                Logging.debugLogs("delete user tags  $tags ${tags.size} error")
                exceptionHandler.handle(ServiceBadResponseException())
            }
        }
    }

}
