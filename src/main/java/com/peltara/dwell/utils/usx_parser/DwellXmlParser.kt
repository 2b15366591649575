/*
 * Turns a USX XML stream into a tree of Tag nodes using a namespace-aware pull parser. parse
 * resets rootTag and currentTag to a fresh synthetic "root" node and then walks the events in
 * order. Each start tag creates a child of currentTag and descends into it, each text event adds a
 * "_textContent" child, and each end tag finalizes currentTag and climbs back to its parent.
 * currentTag is the shared cursor behind all these handlers, so they only make sense in event
 * order and one instance must not parse two streams at once. Parsing stops at the closing usx tag
 * or at end of document, returning the root.
 */
package com.peltara.dwell.utils.usx_parser

import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class DwellXmlParser {
    /**
     * Because the factory is namespace-aware, parser.name is the local element name without any
     * prefix.
     */
    val parser: XmlPullParser = XmlPullParserFactory.newInstance().run {
        isNamespaceAware = true
        newPullParser()
    }

    var currentTag: Tag? = null
    var rootTag: Tag? = null

    /**
     * Gives the parser a usable root before the first parse; parse replaces it at the start of
     * every call anyway.
     */
    init {
        val tag = Tag()
        tag.name = "root"
        rootTag = tag
        currentTag = tag
    }

    /**
     * Copies every attribute of the current start tag into a map keyed by name. Any exception
     * yields an empty map, so the tag is still built, only without attributes.
     */
    private fun getAttributes(): HashMap<String, String?> {
        try {
            val newHashMap = HashMap<String,String?>()
            (0..<parser.attributeCount).forEach { i ->
                val attrName = parser.getAttributeName(i)
                val attrVal = parser.getAttributeValue(i)
                newHashMap[attrName] = attrVal
            }
            return newHashMap
        } catch (exception: Exception) {
            exception.printStackTrace()
            return HashMap()
        }
    }

    fun log(message: String) {
        // Logging is disabled.
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(inputStream: InputStream): Tag? {
        val tag = Tag()
        tag.name = "root"
        rootTag = tag
        currentTag = tag
        parser.setInput(inputStream, null)
        var event: Int? = parser.eventType
        // The loop starts from the current event, which is START_DOCUMENT right after setInput. It
        // can also return early on the usx end tag, so nothing after that tag is read.
        while (event != XmlPullParser.END_DOCUMENT) {
            val name : String
            when (event){
                XmlPullParser.START_DOCUMENT -> log("DwellXmlParser: Start document")
                XmlPullParser.START_TAG -> {
                    name = parser.name
                    parserDidStartElement(name, attrs = getAttributes())
                }
                XmlPullParser.END_TAG -> {
                    name = parser.name
                    parserDidEndElement(name)
                    if (name == "usx"){
                        return rootTag
                    }
                }
                XmlPullParser.TEXT -> parserDidFoundCharacters(parser.text)
            }
            event = parser.next()
        }
        println("End document")
        return rootTag
    }

    fun parserDidStartElement(elementName: String, attrs: HashMap<String,String?>) {
        log("DwellXmlParser: Start tag ${elementName}\n attributes: ${attrs}")
        val tag = Tag()
        tag.configureTag(elementName, attrs)
        tag.parent = currentTag
        currentTag?.children?.add(tag)
        currentTag = tag
    }

    fun parserDidFoundCharacters(string: String) {
        val currentTag = currentTag ?: return
        log("DwellXmlParser: Text $string")
        // Text directly under usx or the synthetic root is ignored, so whitespace between
        // top-level elements never becomes a node.
        if (currentTag.name != "usx" && currentTag.name != "root") {
            var trimmed = string
           // Leading whitespace is stripped only from the first text of a block-style element that
           // has no children or text yet.
           if (currentTag.style?.displayStyle == TagDisplayMode.BLOCK && currentTag.children.size == 0 && currentTag.textContent == ""){
               trimmed = string.trimStart()
           }
            // Example: "\n  " does not end in a newline, but it starts with one and is all
            // whitespace, so it becomes empty and is skipped. "In the beginning\n" loses only its
            // final newline.
            if (trimmed.lastOrNull()?.isNewline() == true) {
                trimmed = trimmed.dropLast(1)
            }
            if (trimmed.firstOrNull()?.isNewline() == true && trimmed.isOnlyWhitespace()) {
                trimmed = ""
            }
            if (trimmed.isEmpty()) {
                return
            }
            val newTag = Tag()
            newTag.name = "_textContent"
            newTag.parent = currentTag
            newTag.textContent = trimmed
            currentTag.children.add(newTag)
        }
    }

    fun parserDidEndElement(elementName: String) {

        log("DwellXmlParser: End tag ${parser.name}")
        // A null parent means the cursor is at the synthetic root, where no end tag can be
        // matched, so parsing aborts with an exception.
        val parent = currentTag?.parent
        if (parent == null) {
            log("DwellXmlParser: Ended up with currentTag being nil")
            throw Exception("Ended up with currentTag being nil")
        }
        // Inside a para, the node right after each verse child has its leading whitespace removed,
        // so the text following a verse marker does not begin with a gap.
        if (currentTag?.name == "para") {
            currentTag?.children?.forEachIndexed { index, tag ->
                if (tag.name == "verse") {
                    currentTag?.children?.getOrNull(index + 1)?.let {
                        it.textContent = it.textContent.trimStart()
                    }
                }
            }
        }

        // The id is built at end-tag time because a paragraph's uniqId comes from the sid
        // attributes of its now complete children.
        currentTag?.configureUniqId()
        currentTag = currentTag?.parent
    }
}
