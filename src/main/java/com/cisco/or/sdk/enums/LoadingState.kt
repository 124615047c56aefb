/*
 * WebViewController reports STARTED on every page start and FINISHED on every page finish.
 */
package com.cisco.or.sdk.enums

/**
 * A page of the web login is loading (STARTED) or has loaded (FINISHED).
 */
enum class LoadingState {
    STARTED,
    FINISHED
}
