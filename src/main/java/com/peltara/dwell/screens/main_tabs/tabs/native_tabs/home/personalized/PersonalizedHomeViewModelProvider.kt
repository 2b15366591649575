/*
 * Creates the home ViewModel on demand: each invoke asks the owner producer for a ViewModelStore,
 * picks creation extras, and has Koin resolve PersonalizedHomeViewModel into that store using the
 * fragment's own Koin scope.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Resolves [PersonalizedHomeViewModel] from the fragment's Koin scope. */
class PersonalizedHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is fetched on every call rather than held, so whichever owner the producer
        // returns at that moment supplies the store.
        val owner = ownerProducer()
        // The fragment's default extras are used only when no extras producer was passed, even if
        // the owner is not the fragment.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = PersonalizedHomeViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
