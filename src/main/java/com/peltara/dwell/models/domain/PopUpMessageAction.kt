/*
 * Popup message action identified only by its string id.
 */
package com.peltara.dwell.models.domain

data class PopUpMessageAction(
    val id: String
)
