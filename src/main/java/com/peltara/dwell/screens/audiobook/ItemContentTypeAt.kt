/*
 * Adapts a per-section content-type function to the index-based form, looking up each index in
 * items.
 */
package com.peltara.dwell.screens.audiobook

import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection

internal class ItemContentTypeAt(
  private val contentType: (AudioBookSection) -> Any?,
  private val items: List<AudioBookSection>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
