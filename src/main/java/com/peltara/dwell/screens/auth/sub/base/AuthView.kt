/*
 * Callbacks an auth screen receives: success with the user and a new-profile flag, and showing or
 * hiding auth errors.
 */
package com.peltara.dwell.screens.auth.sub.base

import com.peltara.dwell.models.User
import com.peltara.dwell.screens.base.common.LoadingView

interface AuthView : LoadingView {
    fun onAuthSuccess(user: User, newProfile: Boolean)

    fun showUserAuthError(authError: AuthError, errorMessage: String? = "")
    fun hideAuthError()
}
