/*
 * Resolves a PlayerViewModel through Koin in the store of the owner supplied at call time, using
 * the fragment's Koin scope, so its lifetime follows whichever owner that lambda yields.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class PlayerViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> PlayerViewModel {

    override fun invoke(): PlayerViewModel {
        val storeOwner = ownerProducer()
        // Unlike the other producers, this one never checks the owner's extras: when no extras
        // producer is given, it falls back straight to the fragment's defaults.
        return resolveViewModel(
            PlayerViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
