package com.cisco.or.sdk.types

/**
 * How a profile was installed; Utils.installProfile adds it as a Wi-Fi network suggestion.
 */
enum class InstallMethod {
    NETWORK_SUGGESTION
}
