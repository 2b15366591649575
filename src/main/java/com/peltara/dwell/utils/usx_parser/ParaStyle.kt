/*
 * Maps paragraph style markers from parsed text onto a closed set of styles, and reports for each
 * style how its paragraph is laid out: size and weight changes, display mode, indents, spacing,
 * alignment and colour. A caller first turns a marker string into a style through the companion's
 * from. That handles the plain markers directly and passes numbered ones such as q2 or mt3 to
 * parseStylesWithValues. Each Stylable method then switches on the concrete subtype, so a style
 * with no branch of its own takes the else value. Numbered styles carry their level in value,
 * which some methods read for sizes and indents.
 */
package com.peltara.dwell.utils.usx_parser

import android.graphics.Typeface

import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

sealed class ParaStyle : Stylable {
    /**
     * Section headings get 2.5 at every level. Main titles shrink with level: mt1 gives 2.5, mt2
     * gives 2, mt3 gives 1.5, and mt4 or higher gives null, like every other style.
     */
    override fun fontSizeTransform(): Float? {
        return when (this) {
            is sectionHeading  -> 2.5F
            is mainTitle -> {
                when (value) {
                    1 -> 2.5F
                    2 -> 2F
                    3 -> 1.5F
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Only section headings and main titles return a style, the bold flag taken from
     * Typeface.DEFAULT_BOLD; the rest return null.
     */
    override fun fontStyleTransform(): Int? {
        return when (this) {
            is sectionHeading,
            is mainTitle -> Typeface.DEFAULT_BOLD.style
            else -> null
        }
    }

    /**
     * Main title level 1, the toc and toca styles and cl are hidden; every other style, higher
     * main title levels included, is a block. cl, like marginParagraph in the next method, is an
     * object, so it is matched by equality rather than with is.
     */
    override fun getDisplayStyle(): TagDisplayMode {
        return when (this) {
            is listEntry, is poeticLine, is marginParagraph -> TagDisplayMode.BLOCK
            is mainTitle -> {
                if (value == 1) TagDisplayMode.HIDDEN
                else TagDisplayMode.BLOCK
            }
            is toc, is toca, cl -> TagDisplayMode.HIDDEN
            else -> TagDisplayMode.BLOCK
        }
    }

    /**
     * For list entries and poetic lines the first-line indent equals the level, so q2 starts two
     * units in. Main titles, section headings and marginParagraph start flush at 0, and every
     * other style, paragraph included, indents by 1.
     */
    override fun getFirstLineIndentMultiplier(): Int {
        return when (this) {
            is mainTitle, marginParagraph, is sectionHeading -> 0
            is listEntry -> value
            is paragraph -> 1
            is poeticLine -> value
            else -> 1
        }
    }

    override fun getParagraphIndentMultiplier(): Int {
        return when (this) {
            is listEntry -> value
            is poeticLine -> value - 1
            else -> 0
        }
    }

    /**
     * Poetic lines, list entries and blank lines get no space after them, so consecutive lines sit
     * together; every other style gets 16.
     */
    override fun getPostParagraphSpacing(): Float {
        return when (this) {
            is poeticLine,
            is listEntry,
            is blankLine -> 0F
            else -> 16F
        }
    }

    /**
     * Same zero cases as the spacing after; section headings get 32 before them, twice the 16 used
     * by the rest.
     */
    override fun getPreParagraphSpacing(): Float {
        return when (this) {
            is poeticLine,
            is listEntry,
            is blankLine -> 0F
            is sectionHeading -> 32F
            else -> 16F
        }
    }

    /**
     * Defers to the Stylable default; no style changes the tail indent here.
     */
    override fun getTailIndentMultiplier(): Int {
        return super.getTailIndentMultiplier()
    }

    /**
     * Only section headings are centred; all others use natural alignment.
     */
    override fun getTextAlignment(): TextAligment {
        return when (this) {
            is sectionHeading -> TextAligment.CENTER
            else -> TextAligment.NATURAL
        }
    }

    /**
     * Also defers to Stylable; hiding by style is expressed here only through getDisplayStyle
     * returning HIDDEN.
     */
    override fun isVisible(): Boolean {
        return super.isVisible()
    }

    /**
     * The selected flag is not read: section headings and iq get readHeaderText in both states,
     * and every other style returns null.
     */
    override fun textColor(selected: Boolean): AppColor? {
        return when (this) {
            is sectionHeading, is iq -> DwellColor.readHeaderText
            else -> null
        }
    }

    companion object {
        /**
         * A null marker gives null. Listed markers map to fixed instances, with numbered styles
         * created at level 1, so s gives sectionHeading(1) and h is read as mainTitle(1). Any
         * marker not listed, for example q2, goes to parseStylesWithValues.
         */
        fun from(string: String?): ParaStyle? {
            return when (string) {
                null -> null
                "toc" -> toc(1)
                "toca" -> toca(1)
                "is" -> `is`(1)
                "imt" -> imt(1)
                "iq" -> iq(1)
                "ili" -> ili(1)
                "imte" -> imte(1)
                "io" -> indentedOpening(1)
                "mt" -> mainTitle(1)
                "h" -> mainTitle(1)
                "mte" -> mte(1)
                "ms" -> majorSectionHeading(1)
                "s" -> sectionHeading(1)
                "pi" -> indentedParagraph(1)
                "ph" -> ph(1)
                "q" -> poeticLine(1)
                "qm" -> embeddedPoeticLine(1)
                "li" -> listEntry(1)
                "m" -> marginParagraph
                "mi" -> indentedFlushLeftParagraph
                "mr" -> majorReferenceRange
                "b" -> blankLine
                "r" -> parallelReference
                "sr" -> sectionReference
                "d" -> descriptiveTitle
                "sp" -> speakerIdentification
                "cd" -> cd
                "p" -> paragraph
                "po" -> opening
                "pc" -> centeredParagraph
                "pr" -> rightParagraph
                "cls" -> closure
                "pmo" -> embeddedTextOpening
                "pm" -> embeddedText
                "pmc" -> embeddedTextClosing
                "pmr" -> pmr
                "qr" -> rightAlignedPoeticLine
                "qc" -> centeredPoeticLine
                "qd" -> hebrewNote
                "qa" -> acrosticHeading
                "qac" -> acrosticLetter
                "qs" -> selah
                "lh" -> listHeader
                "lf" -> listFooter
                "lit" -> liturgicalNote
                "ib" -> ib
                "iex" -> iex
                "iot" -> iot
                "ip" -> ip
                "ipi" -> ipi
                "im" -> im
                "imi" -> imi
                "imq" -> imq
                "ie" -> ie
                "ipq" -> ipq
                "ipr" -> ipr
                "cl" -> cl
                "litl" -> listEntryTotal
                else -> parseStylesWithValues(string)
            }
        }

        /**
         * Removes every occurrence of the marker from source and parses the rest, so
         * getIntFor("toc", "toc2") hands "2" to NumberUtils.parseInt; a null from that parse is
         * returned unchanged.
         */
        fun getIntFor(string: String, source: String): Int? {
            val number = source.replace(string, "")
            return NumberUtils.parseInt(number)
        }

        /**
         * Tests markers by substring in a fixed order, and the first test that matches decides the
         * branch. If that marker's number does not parse, no later test is tried and the result is
         * null. Where one marker is contained in another, the shorter test excludes the longer
         * one: toc excludes toca, imt excludes imte, mt excludes mte, s excludes sd, q excludes qm
         * and li excludes lim. The longer one is then caught by its own branch further down.
         * Example: "sd2" contains s but also sd, so it reaches the semanticDivision branch.
         */
        fun parseStylesWithValues(string: String): ParaStyle? {
            // "toca2" also contains toc, so without the exclusion it would strip to "a2" here and
            // give null.
            if (string.contains("toc") && !string.contains("toca")) {
                getIntFor("toc", string)?.let {
                    return toc(it)
                }
            }

            else if (string.contains("toca")) {
                getIntFor("toca", string)?.let {
                    return toca(it)
                }
            }

            else if (string.contains("is")) {
                getIntFor("is", string)?.let {
                    return `is`(it)
                }
            }

            else if (string.contains("imt") && !string.contains("imte")) {
                getIntFor("imt", string)?.let {
                    return imt(it)
                }
            }

            else if (string.contains("iq")) {
                getIntFor("iq", string)?.let {
                    return iq(it)
                }
            }

            else if (string.contains("ili")) {
                getIntFor("ili", string)?.let {
                    return ili(it)
                }
            }

            else if (string.contains("io")) {
                getIntFor("io", string)?.let {
                    return indentedOpening(it)
                }
            }

            else if (string.contains("imte")) {
                getIntFor("imte", string)?.let {
                    return imte(it)
                }
            }

            else if (string.contains("mt") && !string.contains("mte")) {
                getIntFor("mt", string)?.let {
                    return mainTitle(it)
                }
            }

            else if (string.contains("mte")) {
                getIntFor("mte", string)?.let {
                    return mte(it)
                }
            }

            else if (string.contains("ms")) {
                // ms is tested before s, otherwise "ms2" would contain s and become a section
                // heading.
                getIntFor("ms", string)?.let {
                    return majorSectionHeading(it)
                }
            }

            else if (string.contains("s") && !string.contains("sd")) {
                // Plain s also occurs inside is and ms, but those branches come first, so only the
                // remaining markers reach this test.
                getIntFor("s", string)?.let {
                    return sectionHeading(it)
                }
            }

            else if (string.contains("sd")) {
                getIntFor("sd", string)?.let {
                    return semanticDivision(it)
                }
            }

            else if (string.contains("pi")) {
                getIntFor("pi", string)?.let {
                    return indentedParagraph(it)
                }
            }

            else if (string.contains("ph")) {
                getIntFor("ph", string)?.let {
                    return ph(it)
                }
            }

            else if (string.contains("q") && !string.contains("qm")) {
                getIntFor("q", string)?.let {
                    return poeticLine(it)
                }
            }

            else if (string.contains("qm")) {
                getIntFor("qm", string)?.let {
                    return embeddedPoeticLine(it)
                }
            }

            else if (string.contains("li") && !string.contains("lim")) {
                getIntFor("li", string)?.let {
                    return listEntry(it)
                }
            }

            else if (string.contains("lim")) {
                getIntFor("lim", string)?.let {
                    return embeddedListEntry(it)
                }
            }

            // Reached when no marker matches, or when a matched marker's number does not parse.
            return null
        }
    }

    /**
     * Numbered styles are plain classes without equals, so two instances with the same value are
     * not equal; the methods above match them with is and read value.
     */
    class ph(val value: Int) : ParaStyle()
    class toc(val value: Int) : ParaStyle()
    class toca(val value: Int) : ParaStyle()
    class `is`(val value: Int) : ParaStyle()
    class imt(val value: Int) : ParaStyle()
    class iq(val value: Int) : ParaStyle()
    class ili(val value: Int) : ParaStyle()
    class imte(val value: Int) : ParaStyle()
    class indentedOpening(val value: Int) : ParaStyle()
    class mainTitle(val value: Int) : ParaStyle()
    class mte(val value: Int) : ParaStyle()
    class majorSectionHeading(val value: Int) : ParaStyle()
    class sectionHeading(val value: Int) : ParaStyle()
    class indentedParagraph(val value: Int) : ParaStyle()
    class semanticDivision(val value: Int) : ParaStyle()
    class poeticLine(val value: Int) : ParaStyle()
    class embeddedPoeticLine(val value: Int) : ParaStyle()
    class listEntry(val value: Int) : ParaStyle()
    class embeddedListEntry(val value: Int) : ParaStyle()
    object h : ParaStyle()
    object indentedFlushLeftParagraph : ParaStyle()
    object majorReferenceRange : ParaStyle()
    object blankLine : ParaStyle()
    object parallelReference : ParaStyle()
    object sectionReference : ParaStyle()
    object descriptiveTitle : ParaStyle()
    object speakerIdentification : ParaStyle()
    object cd : ParaStyle()
    /**
     * Objects such as paragraph get these values from explicit or else branches: block display,
     * first-line indent 1, no paragraph indent, 16 before and after, natural alignment, and no
     * size, weight or colour change.
     */
    object paragraph : ParaStyle()
    object marginParagraph : ParaStyle()
    object opening : ParaStyle()
    object centeredParagraph : ParaStyle()
    object rightParagraph : ParaStyle()
    object closure : ParaStyle()
    object embeddedText : ParaStyle()
    object embeddedTextOpening : ParaStyle()
    object embeddedTextClosing : ParaStyle()
    object pmr : ParaStyle()
    object rightAlignedPoeticLine : ParaStyle()
    object centeredPoeticLine : ParaStyle()
    object acrosticHeading : ParaStyle()
    object acrosticLetter : ParaStyle()
    object selah : ParaStyle()
    object listHeader : ParaStyle()
    object listFooter : ParaStyle()
    object liturgicalNote : ParaStyle()
    object ib : ParaStyle()
    object iex : ParaStyle()
    object iot : ParaStyle()
    object `ip` : ParaStyle()
    object ipi : ParaStyle()
    object im : ParaStyle()
    object imi : ParaStyle()
    object imq : ParaStyle()
    object ie : ParaStyle()
    object ipq : ParaStyle()
    object ipr : ParaStyle()
    object cl : ParaStyle()
    object listEntryTotal : ParaStyle()
    object hebrewNote : ParaStyle()
}
