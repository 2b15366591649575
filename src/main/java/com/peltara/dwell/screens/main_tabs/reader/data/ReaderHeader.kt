/*
 * Title row of the reader, identified in comparisons by its title and subTitle.
 */
package com.peltara.dwell.screens.main_tabs.reader.data

class ReaderHeader(
    val title: String,
    val subTitle: String? = null,
) : ReaderContent()
