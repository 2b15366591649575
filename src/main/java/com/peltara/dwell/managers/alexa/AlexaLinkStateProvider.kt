package com.peltara.dwell.managers.alexa

import android.util.Base64
import java.security.SecureRandom

class AlexaLinkStateProvider {

    private var currentState : String? = null

    fun generateState(): String {
        val timestamp = System.currentTimeMillis() / 1000
        // Thirty random bytes encode to exactly forty URL-safe Base64 characters with no padding,
        // so the random part never holds a "." that would break the split.
        val random = ByteArray(30).apply {
            SecureRandom().nextBytes(this)
        }

        val randomString = Base64.encodeToString(random, Base64.URL_SAFE or Base64.NO_WRAP)

        // The stored state takes the form "Android.<seconds>.<random>", and validate parses the
        // second field back out of it.
        return "Android.$timestamp.$randomString".apply {
            currentState = this
        }
    }

    fun invalidate() {
        currentState = null
    }

    /**
     * Validates a state against the currently stored state and its timestamp
     *
     * @param str The state to check
     *
     * @return boolean true if the state matches the stored one and is at most an hour old
     */
    fun validate(str: String): Boolean {
        currentState?.let {
            if (str == it) {
                val args = str.split(".")
                if (args.size < 3) return false
                val timestamp = args[1].toLongOrNull() ?: return false
                val currentTimestamp = System.currentTimeMillis() / 1000

                // A state is rejected once it is more than 3600 seconds old, so with a timestamp
                // of 1000 it is still accepted at 4600 and refused at 4601.
                if (currentTimestamp - timestamp > 3600) {
                    return false
                }
                return true
            }
        }

        return false
    }

}
