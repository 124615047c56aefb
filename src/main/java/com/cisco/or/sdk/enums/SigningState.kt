/*
 * Stored by name in preferences; a missing value reads as UNSIGNED.
 */
package com.cisco.or.sdk.enums

/**
 * Whether a user is associated with this device; UNSIGNED until an association succeeds.
 */
enum class SigningState {
    SIGNED,
    UNSIGNED
}
