/*
 * Each call returns the same fragment it was built with.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment

internal class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment

}
