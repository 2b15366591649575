/*
 * Texts for alert dialogs. An empty additionalActionTitle means showActionsAlert adds no neutral
 * button.
 */
package com.peltara.dwell.utils.ext

class AlertActionData(
    val title: String = "",
    val message: String,
    val negativeTitle: String = "Cancel",
    val positiveTitle: String = "OK",
    val additionalActionTitle: String = ""
) {
    var negativeIsDanger: Boolean = false
}
