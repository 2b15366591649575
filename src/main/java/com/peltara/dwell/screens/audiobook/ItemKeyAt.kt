/*
 * Turns a per-section key function into an index-based one by reading the section at each index
 * from items.
 */
package com.peltara.dwell.screens.audiobook

import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection

internal class ItemKeyAt(
  private val key: (AudioBookSection) -> Any,
  private val items: List<AudioBookSection>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
