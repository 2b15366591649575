/*
 * Maps short character-style codes to enum entries and tells a renderer how each style should
 * look. A code string goes through from to get an entry. That entry then answers the two Stylable
 * questions: which AppColor to paint with, given whether red-letter display is on, and which
 * Typeface style constant to apply. Most entries return null from both, so only a handful change
 * the text's appearance.
 */
package com.peltara.dwell.utils.usx_parser

import android.graphics.Typeface
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Each value is the exact, case-sensitive code that from matches, and from compares against each
 * value by hand. A new entry therefore also needs its own branch there.
 */
enum class CharStyle(val value: String) : Stylable {
    translatorsAddition("add"),
    bookTitle("bk"),
    deuterocanonicalAdditions("dc"),
    introductionOutlineReference("ior"),
    introductionQuotedText("iqt"),
    keyword("k"),
    listEntryTotal("litl"),
    nameOfGod("nd"),
    ordinalStyle("ord"),
    properName("pn"),
    geographicName("png"),
    acrosticLetter("qac"),
    selah("qs"),
    quotedText("qt"),
    inlineQuotedReference("rq"),
    signature("sig"),
    secondaryLanguage("sls"),
    transliterated("tl"),
    wordsOfJesus("wj"),
    emphasis("em"),
    bold("bd"),
    boldItalic("bdit"),
    italic("it"),
    normal("no"),
    smallCap("sc"),
    superscript("sup");

    /**
     * Only wordsOfJesus can return a color, and only when redLetters is true. Every other entry,
     * including the listed emphasis, bold, italic and smallCap, yields null whatever the flag.
     */
    override fun textColor(redLetters: Boolean): AppColor? {
        return when (this) {
            emphasis -> null
            bold -> null
            italic -> null
            smallCap -> null
            // Words of Jesus are only colored when red-letter text is enabled
            wordsOfJesus -> if (redLetters) DwellColor.readRedLetterText else null
            else -> null
        }
    }

    /**
     * Matches on the code string, comparing value against other entries' values. For example,
     * selah has code "qs", which hits the italic branch and returns Typeface.ITALIC. Entries
     * without a branch, such as wordsOfJesus, return null.
     */
    override fun fontStyleTransform(): Int? {
        return when (value) {
            smallCap.value -> Typeface.DEFAULT.style
            italic.value, selah.value, emphasis.value, bookTitle.value -> Typeface.ITALIC
            bold.value -> Typeface.BOLD
            boldItalic.value -> Typeface.BOLD_ITALIC
            else -> null
        }
    }

    companion object {
        /**
         * Returns the entry whose value equals the string, checked in declaration order. Null
         * input or an unlisted code such as upper-case "WJ" returns null instead of throwing.
         */
        fun from(value: String?): CharStyle? {
            return when (value) {
                translatorsAddition.value -> translatorsAddition
                bookTitle.value -> bookTitle
                deuterocanonicalAdditions.value -> deuterocanonicalAdditions
                introductionOutlineReference.value -> introductionOutlineReference
                introductionQuotedText.value -> introductionQuotedText
                keyword.value -> keyword
                listEntryTotal.value -> listEntryTotal
                nameOfGod.value -> nameOfGod
                ordinalStyle.value -> ordinalStyle
                properName.value -> properName
                geographicName.value -> geographicName
                acrosticLetter.value -> acrosticLetter
                selah.value -> selah
                quotedText.value -> quotedText
                inlineQuotedReference.value -> inlineQuotedReference
                signature.value -> signature
                secondaryLanguage.value -> secondaryLanguage
                transliterated.value -> transliterated
                wordsOfJesus.value -> wordsOfJesus
                emphasis.value -> emphasis
                bold.value -> bold
                boldItalic.value -> boldItalic
                italic.value -> italic
                normal.value -> normal
                smallCap.value -> smallCap
                superscript.value -> superscript
                else -> null
            }
        }
    }
}
