/*
 * Resolves the MainActivityViewModel through Koin from the view model store of whatever owner the
 * supplied lambda returns at call time, so the model lives as long as that owner's store. Creation
 * extras come from the given producer, else from the owner if it is a ComponentActivity, else from
 * the fragment.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class MainActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> MainActivityViewModel {

    override fun invoke(): MainActivityViewModel {
        val storeOwner = ownerProducer()
        // No explicit key is passed, and the Koin scope is taken from the fragment even when the
        // store belongs to the activity.
        return resolveViewModel(
            MainActivityViewModel::class,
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
