/*
 * Names a record either by a numeric id or by a slug, exposing its string form, which kind it is,
 * and whether it is usable.
 */
package com.peltara.dwell.models.domain

sealed class RecordId {
    class Id(val id: Long) : RecordId()
    class Slug(val slug: String) : RecordId()

    val recordIdValue: String
        get() = when (this) {
            is Id -> id.toString()
            is Slug -> slug
        }

    val isId: Boolean
        get() = when (this) {
            is Id -> true
            is Slug -> false
        }

    /**
     * An id must be positive and a slug non-empty.
     */
    val isValid: Boolean
        get() = when (this) {
            is Id -> id > 0L
            is Slug -> slug.isNotEmpty()
        }
}
