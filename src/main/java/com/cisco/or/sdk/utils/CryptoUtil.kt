/*
 * Makes the client's RSA key pair and encrypts the client's public key with the cloud's public
 * key, both keys passed as Base64 strings.
 */
package com.cisco.or.sdk.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

internal object CryptoUtil {
    const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** The client's RSA-2048 key pair. */
    fun generateKeyPair(): KeyPair =
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /**
     * Encrypts the bytes of the Base64 client key in one block of the cloud's 3072-bit key, and
     * gives them back as Base64 on one line, fit for a header.
     */
    fun encryptPublicKey(clientPublicKey: String, serverPublicKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(serverPublicKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        // PKCS#1 padding allows at most 384 − 11 = 373 bytes under a 3072-bit key. An
        // X.509-encoded 2048-bit RSA public key is 294 bytes, so it fits; longer input makes
        // doFinal throw.
        return Base64.encodeToString(cipher.doFinal(Base64.decode(clientPublicKey, Base64.DEFAULT)), Base64.NO_WRAP)
    }
}
