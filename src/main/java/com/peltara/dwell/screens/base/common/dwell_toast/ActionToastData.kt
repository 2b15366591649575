/*
 * Pairs a title with a drawable resource for the custom toast layout.
 */
package com.peltara.dwell.screens.base.common.dwell_toast

import androidx.annotation.DrawableRes

data class ActionToastData(val title: String, @DrawableRes val iconRes: Int)
