/*
 * Saves fresh user details and then pushes an update, both on the handler's thread. When the
 * response carries JSON, the parsed details replace the shared user reference. UpdateUserService
 * then sends the new details with the email held in that reference, which keeps its earlier value
 * when no JSON came back.
 */
package com.cisco.or.sdk

import android.os.Handler
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.models.UserDetail
import com.cisco.or.sdk.services.HTTPResponse
import com.cisco.or.sdk.services.UpdateUserService
import com.cisco.or.sdk.utils.Logging
import kotlin.jvm.internal.Ref

internal class UpdateUserDetailsResponseHandler(private val handler: Handler,private val user: Ref.ObjectRef<UserDetail>,private val userDetail: UserDetail, private val exceptionHandler: DNASpacesBackgroundExceptionHandler,private val updateUserHandler: () -> Unit): (HTTPResponse?) -> Unit {
    override fun invoke(response: HTTPResponse?) {
        handler.post {
            if (response?.json != null) {
                user.element = UserDetail(response.json!!)
                Logging.debugLogs("update user details saved " + user.element)
            }
            UpdateUserService.start(OpenRoaming.context, userDetail, user.element.email, exceptionHandler) {
                Logging.debugLogs("update user details "+ userDetail +" successfully")
                updateUserHandler()
            }
        }
    }
}
