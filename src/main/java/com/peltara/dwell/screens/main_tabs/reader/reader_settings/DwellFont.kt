/*
 * Sealed font type whose only shown case is System.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

sealed class DwellFont {
    object System : DwellFont()
}
