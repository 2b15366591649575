/*
 * Holds an optional title and subtitle plus a bottom-bar title; the hash mixes all three, and a
 * null one contributes 0.
 */
package com.peltara.dwell.utils.usx_parser.models

data class ReadMetadata(
    var title: String?,
    var subtitle: String?,
    var bottomBarTitle: String
) {
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + bottomBarTitle.hashCode()
        return result
    }
}
