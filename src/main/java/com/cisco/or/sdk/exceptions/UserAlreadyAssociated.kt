/*
 * Module-internal exception with a fixed already-associated message and no constructor arguments.
 */
package com.cisco.or.sdk.exceptions

internal class UserAlreadyAssociated : Exception("User is already associated.")
