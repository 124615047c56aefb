package com.cisco.or.sdk.models

/**
 * Both versions are plain strings; nothing here compares or orders them.
 */
data class ProfileVersion(
        val currentVersion: String,
        val latestVersion: String
)
