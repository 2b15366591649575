/*
 * Hands out PreferenceUtils on demand from the Koin scope of the given ComponentCallbacks, passing
 * the optional qualifier and parameters through to the lookup.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import android.content.ComponentCallbacks

import com.peltara.dwell.data.api.utils.PreferenceUtils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the Koin-scoped [PreferenceUtils]. */
class PreferenceUtilsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PreferenceUtils {
    /**
     * Nothing is cached here; each invoke looks up the scope and asks Koin again.
     */
    override fun invoke(): PreferenceUtils =
        callbacks.getKoinScope().get<PreferenceUtils>(PreferenceUtils::class, qualifier, parameters)
}
