/*
 * Module-internal exception signalling missing Hotspot 2.0 support through a fixed message.
 */
package com.cisco.or.sdk.exceptions

internal class Hotspot2NotSupportedException : Exception("Device does not support Hotspot 2.0.")
