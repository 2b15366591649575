package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.fragment.app.Fragment

/** Resolves to the [Fragment] itself, used as the ViewModel store owner. */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same instance on every call, so the ViewModel shares the fragment's lifecycle.
     */
    override fun invoke(): Fragment = fragment
}
