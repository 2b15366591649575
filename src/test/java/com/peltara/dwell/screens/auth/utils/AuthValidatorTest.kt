/*
 * Checks AuthValidator's email and password rules directly, running on a plain Application instead
 * of the app's own.
 */
package com.peltara.dwell.screens.auth.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthValidatorTest {
    private val validator = AuthValidator()

    @Test
    fun emailMustBeNonEmptyAndWellFormed() {
        // An address with an @ but nothing after it is rejected.
        assertEquals(listOf(false, false, false, true),
            listOf("", "reader", "reader@", "reader@example.org").map(validator::isEmailValid))
    }

    @Test
    fun passwordNeedsSixCharacters() {
        // Five characters fail and six pass, so six is the lower bound.
        assertEquals(listOf(false, false, true), listOf("", "abcde", "abcdef").map(validator::isPasswordValid))
    }
}
