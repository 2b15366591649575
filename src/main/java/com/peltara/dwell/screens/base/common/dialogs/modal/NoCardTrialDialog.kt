/*
 * Fills NewModalDialogContainer's hooks to show a new NoTrialCardFragment as the root, with the
 * collapsed state skipped and a fixed navigation tag.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer
import com.peltara.dwell.screens.onboarding.no_trial_card.NoTrialCardFragment

class NoCardTrialDialog : NewModalDialogContainer() {

    override fun skipCollapsed(): Boolean = true
    override fun rootFragment(): ObservableFragment {
        return NoTrialCardFragment()
    }

    override fun rootFragmentTag(): String =
        NoTrialCardFragment::class.java.name + 1

    /**
     * Returns the same string as the companion tag(), so callers can use either one.
     */
    override fun navigationTag(): String = tag()

    companion object {
        fun tag() = "no_card_trial_dialog"
    }
}
