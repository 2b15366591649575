/*
 * Hands back the host activity each time it is called, throwing if the fragment is not attached.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class PlayerSharedOwnerProducer(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
