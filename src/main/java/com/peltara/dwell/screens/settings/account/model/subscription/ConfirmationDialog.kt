/*
 * Describes a leave-confirmation dialog's title, message and button label, with two presets that
 * share a title and differ in wording and the isFamily flag.
 */
package com.peltara.dwell.screens.settings.account.model.subscription

data class ConfirmationDialog(
    val title: String,
    val message: String,
    val buttonLabel: String,
    val isFamily: Boolean = false
) {
    companion object {
        val group = ConfirmationDialog(
            title = "Are you sure?",
            message = "Leaving the group means losing access to group benefits...",
            buttonLabel = "Leave Group"
        )

        /**
         * The only preset that sets isFamily to true; group keeps the false default.
         */
        val family = ConfirmationDialog(
            title = "Are you sure?",
            message = "Leaving the Family Plan means losing access to Family Plan features...",
            buttonLabel = "Leave Family Plan",
            isFamily = true
        )
    }
}
