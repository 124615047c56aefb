package com.cisco.or.sdk.types

/**
 * Sealed, so a `when` over these results can be exhaustive without an else branch.
 */
sealed class InstallResult {
    object UserAllowed : InstallResult()
    object UserCancelled : InstallResult()
    data class Success(val methodUsed: InstallMethod) : InstallResult()

    /**
     * @param type can be used to determine the cause of failure.
     *
     * @param message is just a message that further explains the failure.
     */
    data class Failure(val type: FailureType, val message: String) : InstallResult()
}

enum class FailureType {
    PROFILE_DECODING_FAILED,
    DECRYPTION_FAILED,
    INVALID_PROFILE,
    UNSUPPORTED_ALGORITHM,
    PERMISSIONS_NOT_GRANTED,
    INSTALL_FAILED
}

/**
 * Carries the same FailureType as Failure, so a caught exception can be reported as a Failure
 * result.
 */
class CiscoOpenRoamingInstallException(val type: FailureType, override val message: String) : Throwable(
    message
)
