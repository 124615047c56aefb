/*
 * Public exception whose fixed message tells callers to run OpenRoaming.initialize() first.
 */
package com.cisco.or.sdk.exceptions

class NotInitializedException : Exception("Call OpenRoaming.initialize() to initialize the SDK before continue.")
