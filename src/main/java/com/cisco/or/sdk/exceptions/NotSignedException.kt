/*
 * Public exception with a fixed not-signed-in message and no constructor parameters.
 */
package com.cisco.or.sdk.exceptions

class NotSignedException : Exception("Not signed in.")
