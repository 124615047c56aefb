/*
 * Module-internal exception carrying a fixed invalid-number message; no cause is attached.
 */
package com.cisco.or.sdk.exceptions

internal class NumberException : Exception("Not a valid number.")
