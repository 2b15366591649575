// Small working replacement for the FragNav library (com.ncapdevi:frag-nav): own code, called members only.
package com.ncapdevi.fragnav

/** Switches the selected tab; the tab-history strategy calls it to go back to an earlier tab. */
interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}
