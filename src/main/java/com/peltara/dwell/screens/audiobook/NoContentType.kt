package com.peltara.dwell.screens.audiobook

import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection

// Lazy list items share a single, unspecified content type.
internal object NoContentType : (AudioBookSection) -> String? {
    /**
     * Returning null for every section gives all items one shared content type.
     */
    override fun invoke(section: AudioBookSection): String? = null
}
