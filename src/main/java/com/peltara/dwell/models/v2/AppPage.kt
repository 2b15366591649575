/*
 * Extension helpers for page section items: resolving their artwork into a Uri and telling plain
 * tracks apart from container sources.
 */
package com.peltara.dwell.models.v2

import android.net.Uri

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType

/**
 * A non-null directUrl is parsed as is; otherwise the hashed variant URL from ArtworkUriProvider
 * is used.
 */
fun AppPageSectionItemEntity.artworkURL(size: ArtworkSize): Uri {
    directUrl?.let {
        return Uri.parse(it)
    }
    return Uri.parse(ArtworkUriProvider.getUrl(artworkItemType, artworkItemId, size))
}

/**
 * True for any source type other than these four container kinds, including types not listed
 * anywhere.
 */
val AppPageSectionItemEntity.isSimpleTrack: Boolean
    get() = sourceObjectType != SourceType.ScriptureBook.value
            && sourceObjectType != SourceType.Playlist.value
            && sourceObjectType != SourceType.ListeningPlan.value
            && sourceObjectType != SourceType.ListenThrough.value
