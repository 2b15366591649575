package com.peltara.dwell.screens.base.common.dialogs

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A menu entry is either an action key to be dispatched by the caller or a handler run directly;
 * the secondary constructors build one or the other.
 */
data class BottomMenuItem(
    val actionHandler: (() -> Unit)? = null,
    val action: String = "",
    val title: String,
    @DrawableRes
    val icon: Int,
    @ColorInt val color: Int? = null
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var applyColorToIcon: Boolean = true

    // Item identified by an action key, without a handler
    constructor(
        action: String = "",
        title: String,
        @DrawableRes icon: Int,
        @ColorInt color: Int? = null
    ) : this(null, action, title, icon, color)

    // Item with a handler and no action key
    constructor(
        actionHandler: () -> Unit,
        title: String,
        @DrawableRes icon: Int,
        @ColorInt color: Int? = null
    ) : this(actionHandler, "", title, icon, color)
}
