/*
 * Turns a user tags response into either the tagUpdated callback or an error, and uses the tags
 * only in the log lines.
 */
package com.cisco.or.sdk

import android.os.Handler
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.ServiceBadResponseException
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.utils.Logging

internal class UserTagsResponseHandler(private val handler: Handler, private val tags: Array<String>, private val exceptionHandler: DNASpacesBackgroundExceptionHandler, private val tagUpdated: () -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        // The check runs on the handler's thread; a ServiceBadResponseException goes to the
        // exception handler.
        handler.post {
            // Only the presence of text is checked and its content is never read, so any body
            // counts as a successful update.
            if (response?.text != null) {
                Logging.debugLogs("set user tags  $tags ${tags.size} updated")
                tagUpdated()
            } else {
                Logging.debugLogs("set user tags  $tags ${tags.size} update error")
                exceptionHandler.handle(ServiceBadResponseException())
            }
        }
    }
}
