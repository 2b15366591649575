/*
 * Returns the fragment's host activity on each call; requireActivity throws if the fragment is not
 * attached.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class MainActivityOwnerProducer(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
