/*
 * Module-internal exception with a fixed invalid-profile message and no wrapped cause.
 */
package com.cisco.or.sdk.exceptions

internal class EmptyProfileException : Exception("Not a valid Profile.")
