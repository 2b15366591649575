/*
 * One node of the tree that DwellXmlParser builds from USX, holding the element name, attributes,
 * ordered children, text and a parent link. configureTag maps the element name and its style
 * attribute to a TagType. The style and indent properties are derived from that type and fall back
 * to the parent where a value is missing. Text is held in untyped Tags named _textContent.
 * configureUniqId runs once a paragraph's children are complete and builds its id from their sid
 * attributes.
 */
package com.peltara.dwell.utils.usx_parser

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

class Tag() {
    /**
     The tagType of the tag, used to decide how it should be rendered.
     */
    var tagType: TagType? = null

    /**
     The name of the tag e.g. p, char, etc.
     */
    var name: String = ""

    /**
     Attributes on the tag
     */
    var attributes: HashMap<String, String?> = hashMapOf()

    /**
     Children of the XML tag
     */
    var children: MutableList<Tag> = mutableListOf()

    /**
     Text content of the tag
     */
    var textContent: String = ""

    /**
     * The parser sets this to the enclosing element; it stays null for the synthetic root.
     */
    var parent: Tag? = null

    var scriptureReference: ScriptureReference? = null

    /**
     * Empty unless configureUniqId ran on a paragraph whose children carry sid attributes.
     */
    var uniqId: String = ""

    fun configureTag(name: String, attributes: HashMap<String, String?>) {
        this.name = name
        this.attributes = attributes

        val style = attributes.get("style")

        // A char or para whose style is not recognised by CharStyle.from or ParaStyle.from gets a
        // null type, as does any element name not listed here.
        this.tagType = when (this.name) {
            "book" -> TagType.Book(code = attributes.get("code"))
            "char" -> CharStyle.from(style)?.let { TagType.Char(style = it) }
            "note" -> TagType.Note
            "para" -> ParaStyle.from(style)?.let { TagType.Paragraph(style = it) }
            "verse" -> TagType.Verse

            else -> null
        }
    }

    constructor(name: String, parent: Tag? = null, text: String = "", attributes: HashMap<String, String?>) : this() {
        this.parent = parent
        this.attributes = attributes
        this.configureTag(name, attributes)
    }

    fun configureUniqId() {
        when (this.tagType) {
            is TagType.Paragraph -> {
                var id = ""
                // Concatenates the sid of every direct child that has one, in order; verses nested
                // deeper are not included.
                children.forEach { child ->
                    child.attributes.get("sid")?.let {
                        id += it
                    }

                }
                uniqId = id
            }

            else -> {/* do nothing */
            }
        }
    }


    val debugText: String
        get() {
            return children.map { it.debugText }.joinToString(" ") +
                        textContent
        }

    val style: Stylable?
        get() = when (tagType) {
            is TagType.Char -> (tagType as TagType.Char).style
            is TagType.Paragraph -> (tagType as TagType.Paragraph).style
            is TagType.Note -> NoteStyle.INSTANCE
            is TagType.Book -> BookStyle.INSTANCE
            else -> null
        }


    /**
     * The tag's own style wins, then its parent's, then 0; only one level up is checked.
     */
    val firstLineIndentMultiplier: Int
        get() = style?.firstLineIndentMultiplier
            ?: parent?.style?.firstLineIndentMultiplier
            ?: 0

    val paragraphIndentMultiplier: Int
        get() = style?.paragraphIndentMultiplier
            ?: parent?.style?.paragraphIndentMultiplier
            ?: 0

    val preParagraphSpacing: Float
        get() = style?.preParagraphSpacing
            ?: parent?.style?.preParagraphSpacing
            ?: 0f

    /**
     * Splits the style attribute on single spaces, so "q1 x" gives two entries.
     */
    val styles: List<String>
        get() = attributes["style"]?.split(" ") ?: listOf()

    /**
     * Only sectionHeading counts; majorSectionHeading is not treated as a section header here.
     */
    val isSectionHeader: Boolean
        get() {
            when (val type = tagType) {
                is TagType.Paragraph -> {
                    return type.style is ParaStyle.sectionHeading
                }
                else -> return false
            }
        }
}
