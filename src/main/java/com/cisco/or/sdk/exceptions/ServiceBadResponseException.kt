/*
 * Public exception with a fixed bad-response message that also suggests checking connectivity.
 */
package com.cisco.or.sdk.exceptions

class ServiceBadResponseException : Exception("Bad response from service! Please check your internet connectivity.")
