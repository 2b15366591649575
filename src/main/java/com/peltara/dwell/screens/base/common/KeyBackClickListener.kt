/*
 * Back-press callback; the default false means the press was not consumed.
 */
package com.peltara.dwell.screens.base.common

interface KeyBackClickListener {
    fun onKeyBackClicked(): Boolean{
        return false
    }
}
