/*
 * Resolves VoicesViewModel through Koin in the view-model store of whatever owner ownerProducer
 * returns. The instance is therefore kept and shared at that owner's level, such as the host
 * activity, rather than the fragment.
 */
package com.peltara.dwell.screens.settings.about_apocrypha

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class AboutApocryphaDialogFragmentSpecialInlinedActivityViewModelDefault2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> androidx.fragment.app.FragmentActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> VoicesViewModel {
    override fun invoke(): VoicesViewModel {
        // A FragmentActivity is a ViewModelStoreOwner, so this cast holds for the type
        // ownerProducer declares.
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return resolveViewModel(
            VoicesViewModel::class,
            viewModelStore = owner.viewModelStore,
            qualifier = qualifier,
            extras = (extrasProducer?.invoke() as CreationExtras?) ?: run {
                (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
            },
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }


}
