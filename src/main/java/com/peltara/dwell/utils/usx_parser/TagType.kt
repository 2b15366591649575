/*
 * Closed set of USX element kinds that Tag maps element names onto for rendering.
 */
package com.peltara.dwell.utils.usx_parser

sealed class TagType {
    class Book(val code: String?) : TagType()
    class Char(val style: CharStyle) : TagType()
    object Note : TagType()
    class Paragraph(val style: ParaStyle) : TagType()
    object Verse : TagType()
}
