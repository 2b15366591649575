/*
 * Extends AuthView with the three navigation clicks an auth page can forward.
 */
package com.peltara.dwell.screens.auth.main.ViewPager

import com.peltara.dwell.screens.auth.sub.base.AuthView

interface AuthFragmentListener : AuthView {
    fun onCreateAccountClick()
    fun haveAnAccountClick()
    fun forgotPasswordClick()
}
