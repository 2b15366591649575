package com.peltara.dwell.utils.usx_parser.utils

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

/**
 * Declared suspend so an implementation can query storage; callers need a coroutine.
 */
interface BibleReferenceParser {
    /**
     * Turns a track's scripture references text (e.g. "John 3:16-18; John 4") into references.
     */
    suspend fun scriptureReferences(text: String): List<ScriptureReference>
}
