/*
 * Event naming an item by type string and id, with an optional PlayableItem.
 */
package com.peltara.dwell.events

import com.peltara.dwell.data.repository.impl.PlayableItem

class ShowAndPlayEvent(
    var itemType: String,
    var itemId: Long,
    var playableItem: PlayableItem? = null,
)
