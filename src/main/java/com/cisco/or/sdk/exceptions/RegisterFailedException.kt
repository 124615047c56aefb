/*
 * Module-internal exception with a fixed message for a failed registration with the API.
 */
package com.cisco.or.sdk.exceptions

internal class RegisterFailedException : Exception("Fail on register the app on API.")
