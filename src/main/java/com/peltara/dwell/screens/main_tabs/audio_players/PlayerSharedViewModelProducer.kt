/*
 * Builds the PlayerSharedViewModel with Koin inside the store of the owner that ownerProducer
 * returns, looked up again on every call. When that owner is the activity, the model outlives this
 * fragment and stays tied to the activity's store.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class PlayerSharedViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> PlayerSharedViewModel {

    override fun invoke(): PlayerSharedViewModel {
        val storeOwner = ownerProducer()
        // Extras fall back in order: the extras producer, then the owner's defaults if it is a
        // ComponentActivity, then the fragment's own defaults. The qualifier and parameters pass
        // through unchanged.
        return resolveViewModel(
            PlayerSharedViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke()
                ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
