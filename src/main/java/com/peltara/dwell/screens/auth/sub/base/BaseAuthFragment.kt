/*
 * Base for auth fragments that exposes the AuthViewModel scoped to the host activity, so auth
 * fragments in one activity share it.
 */
package com.peltara.dwell.screens.auth.sub.base

import com.peltara.dwell.screens.auth.main.AuthViewModel
import com.peltara.dwell.screens.base.common.ObservableFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseAuthFragment : ObservableFragment() {

    val viewModel by activityViewModel<AuthViewModel>()
}
