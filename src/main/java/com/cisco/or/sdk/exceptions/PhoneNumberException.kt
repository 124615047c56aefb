/*
 * Module-internal exception with a fixed invalid-phone-number message and no constructor
 * arguments.
 */
package com.cisco.or.sdk.exceptions

internal class PhoneNumberException : Exception("Not a valid Phone Number.")
