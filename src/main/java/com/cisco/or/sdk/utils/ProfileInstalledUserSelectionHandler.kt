/*
 * Contract for receiving a UserSelection, and Serializable so its implementations can be
 * serialized.
 */
package com.cisco.or.sdk.utils

import com.cisco.or.sdk.enums.UserSelection
import java.io.Serializable

interface ProfileInstalledUserSelectionHandler : Serializable {
    fun handle(userSelection: UserSelection)
}
