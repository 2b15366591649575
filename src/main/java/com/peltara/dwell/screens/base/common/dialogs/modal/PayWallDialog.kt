/*
 * Fills NewModalDialogContainer's hooks with a paywall root that PaywallPresenter builds from the
 * constructor's offer flag and placement. The collapsed state is skipped and the navigation tag is
 * fixed.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer
import com.peltara.dwell.screens.onboarding.paywall.PayWallFragment
import com.peltara.dwell.screens.onboarding.paywall.PaywallPresenter

/**
 * Both arguments have defaults, so PayWallDialog() asks for no special offer and a null placement.
 */
class PayWallDialog(
    private val specialOffer: Boolean = false,
    private val placement: String? = null,
) : NewModalDialogContainer() {

    override fun skipCollapsed(): Boolean = true
    override fun rootFragment(): ObservableFragment = PaywallPresenter.INSTANCE.create(specialOffer, placement)

    /**
     * The tag is built from PayWallFragment's class name plus 1, whatever the presenter returns.
     */
    override fun rootFragmentTag(): String =
        PayWallFragment::class.java.name + 1

    override fun navigationTag(): String = tag()

    companion object {
        fun tag() = "paywall_dialog"
    }
}
