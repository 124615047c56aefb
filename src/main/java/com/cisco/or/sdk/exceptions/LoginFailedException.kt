/*
 * Module-internal exception with a fixed login-failure message; it takes no constructor arguments.
 */
package com.cisco.or.sdk.exceptions

internal class LoginFailedException : Exception("Login has failed.")
