/*
 * Holds a paragraph index, a scroll index that defaults to it, a start-end range and a total
 * length; toString renders it as Gson JSON.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter

import com.google.gson.Gson

class ActiveVerseInfo(val paragraphIndex: Int, var scrollIndex: Int = paragraphIndex, val start: Int, val end: Int, val totalLength: Int) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
