/*
 * Module-internal exception with a fixed message for a failed Wi-Fi network suggestion.
 */
package com.cisco.or.sdk.exceptions

internal class WifiSuggestionException : Exception("Fail on suggest wifi network for Open Roaming.")
