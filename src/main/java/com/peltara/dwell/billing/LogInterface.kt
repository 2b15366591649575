/*
 * Declares the one-method sink that billing code logs text through.
 */
package com.peltara.dwell.billing

interface LogInterface {
    fun log(message: String)
}
