/*
 * The value installProfile's handler receives, chosen by its response handler.
 */
package com.cisco.or.sdk.enums

/**
 * What became of the Wi-Fi suggestion: accepted, or declined because the user disallowed the app
 * from changing Wi-Fi.
 */
enum class UserSelection {
    ACCEPTED,
    DECLINED
}
