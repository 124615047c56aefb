/*
 * Keeps one optional callback in a singleton and forwards each user selection to it.
 */
package com.cisco.or.sdk.utils

import com.cisco.or.sdk.enums.UserSelection
import java.io.Serializable

object ProfileInstalledUserSelection : ProfileInstalledUserSelectionHandler, Serializable {
    private var installedHandler: ((UserSelection) -> Unit)? = null
    override fun handle(userSelection: UserSelection) {
        // If no handler was set, or it was cleared with null, the selection is dropped without
        // notice.
        installedHandler?.also {
            it(userSelection)
        }
    }

    fun setHanlder(profileInstalledHandler: ((UserSelection) -> Unit)?) {
        installedHandler = profileInstalledHandler
    }
}
