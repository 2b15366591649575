/*
 * Turns a JSON error body into one message, searching nested values depth-first and falling back
 * to the caller's default on unparsable text or when nothing non-empty is found.
 */
package com.peltara.dwell.data.api.utils

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Reads the message out of a server JSON answer: "error", "message" or the first of "errors". */
object ErrorHelper {
    fun getMsgFrom(json: String, default: String): String = try {
        val root = JsonParser.parseString(json)
        if (root.isJsonObject) {
            val obj = root.asJsonObject
            // Keys are tried in this order, so {"error":"","message":"Bad"} gives "Bad".
            listOf("error", "message", "errors").firstNotNullOfOrNull { key -> obj.get(key)?.let { firstText(it) } } ?: default
        } else firstText(root) ?: default
    } catch (e: Exception) {
        default
    }

    private fun firstText(e: JsonElement): String? = when {
        e.isJsonPrimitive -> e.asString.ifEmpty { null }
        e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { firstText(it) }
        e.isJsonObject -> e.asJsonObject.entrySet().firstNotNullOfOrNull { firstText(it.value) }
        else -> null
    }
}
