/*
 * Module-internal exception whose fixed message rejects an e-mail value; it carries no cause.
 */
package com.cisco.or.sdk.exceptions

internal class EmailException : Exception("Not a valid E-mail.")
