/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase hex.
 */
package com.peltara.dwell.utils

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object StringUtils {
    fun sha256(base: String): String {
        val digest: MessageDigest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
        val hash: ByteArray = digest.digest(base.toByteArray(StandardCharsets.UTF_8))
        // A positive BigInteger drops leading zero bytes, so %064x pads the result back to the
        // full 64 hex digits.
        return java.lang.String.format("%064x", BigInteger(1, hash))
    }
}
