/*
 * Module-internal exception with a fixed message for failing to obtain an access token.
 */
package com.cisco.or.sdk.exceptions

internal class TokenEmptyException : Exception("Fail on get the access token.")
