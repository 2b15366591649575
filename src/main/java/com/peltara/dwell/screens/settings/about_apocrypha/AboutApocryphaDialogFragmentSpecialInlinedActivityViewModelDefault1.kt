/*
 * Returns the fragment's host activity each time it is invoked; requireActivity throws if the
 * fragment is not attached.
 */
package com.peltara.dwell.screens.settings.about_apocrypha

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class AboutApocryphaDialogFragmentSpecialInlinedActivityViewModelDefault1(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }


}
