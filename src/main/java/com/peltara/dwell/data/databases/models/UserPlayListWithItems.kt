/*
 * Pairs a legacy playlist with its item list as one value.
 */
package com.peltara.dwell.data.databases.models

data class UserPlayListWithItems(
    val playlist: UserPlayListLegacy,
    val items: List<UserPlaylistItemLegacy>
)
