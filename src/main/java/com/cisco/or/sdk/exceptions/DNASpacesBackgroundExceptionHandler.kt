/*
 * Single-method callback contract; implementers receive each reported Throwable through handle.
 */
package com.cisco.or.sdk.exceptions

interface DNASpacesBackgroundExceptionHandler {
    fun handle(e: Throwable)
}
