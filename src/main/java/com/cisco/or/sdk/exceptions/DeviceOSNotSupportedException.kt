/*
 * Public exception with a fixed message reporting an unsupported device OS version.
 */
package com.cisco.or.sdk.exceptions

class DeviceOSNotSupportedException : Exception("Device OS version not supported")
