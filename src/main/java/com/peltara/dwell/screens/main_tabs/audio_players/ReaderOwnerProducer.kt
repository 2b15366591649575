/*
 * Yields the fragment's host activity when invoked; calling it before attachment throws from
 * requireActivity.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class ReaderOwnerProducer(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
