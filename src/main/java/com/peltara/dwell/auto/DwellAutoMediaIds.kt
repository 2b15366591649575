package com.peltara.dwell.auto

/**
 * Utility object for creating and parsing MediaIds for Android Auto browsing.
 * Uses prefixed IDs to identify content types in the media tree.
 */
object DwellAutoMediaIds {

    // Root level IDs
    const val ROOT_ID = "DWELL_ROOT"
    const val UP_NEXT_ID = "UP_NEXT"
    const val MY_STUFF_ID = "MY_STUFF"
    const val USER_PLAYLISTS_ID = "USER_PLAYLISTS"
    const val FAVOURITES_ID = "FAVOURITES"
    const val PLANS_ID = "PLANS"
    const val DAILY_LISTEN_ID = "DAILY_LISTEN"
    /**
     * getMediaIdType has no case for EMPTY_ROOT_ID or DAILY_LISTEN_ID, so both map to UNKNOWN.
     */
    const val EMPTY_ROOT_ID = "DWELL_EMPTY_ROOT"

    // Prefixes for different content types
    const val DAILY_ITEM_PREFIX = "daily_item_"
    const val UP_NEXT_ITEM_PREFIX = "up_next_"
    const val PLAYLIST_PREFIX = "playlist_"
    const val PLAYLIST_ITEM_PREFIX = "playlist_item_"
    const val FAVOURITE_PREFIX = "favourite_"
    const val PLAN_PREFIX = "plan_"
    const val PLAN_DAY_PREFIX = "plan_day_"
    const val SERIES_PREFIX = "series_"
    const val SERIES_TRACK_PREFIX = "series_track_"

    /**
     * Creates a MediaId for daily content items
     * @param itemId The content item ID
     * @param date The date string
     */
    fun createDailyItemId(itemId: Long, date: String): String {
        // The date comes before the item ID so that parseDailyItemId can split on the last
        // underscore even when the date contains underscores.
        return "$DAILY_ITEM_PREFIX${date}_$itemId"
    }

    /**
     * Creates a MediaId for up next items
     * @param itemId The content item ID
     * @param planId Optional plan ID (null for non-plan items)
     */
    fun createUpNextItemId(itemId: Long, planId: Long?): String {
        // A null planId is written as "up_next_12_null", which parseUpNextItemId maps back to
        // null.
        return "$UP_NEXT_ITEM_PREFIX${itemId}_${planId}"
    }

    /**
     * Creates a MediaId for playlists
     * @param playlistId The playlist ID
     */
    fun createPlaylistId(playlistId: Long): String {
        return "$PLAYLIST_PREFIX$playlistId"
    }

    /**
     * Creates a MediaId for playlist items
     * @param playlistId The playlist ID
     * @param itemId The item ID within the playlist
     */
    fun createPlaylistItemId(playlistId: Long, itemId: Long): String {
        return "$PLAYLIST_ITEM_PREFIX${playlistId}_$itemId"
    }

    /**
     * Creates a MediaId for favourite items
     * @param itemId The item ID
     * @param favouriteTypeId The type of favourite
     */
    fun createFavouriteId(itemId: Long, favouriteTypeId: String): String {
        // The type ID comes first so the numeric item ID stays after the last underscore for
        // parseFavouriteId.
        return "$FAVOURITE_PREFIX${favouriteTypeId}_$itemId"
    }

    /**
     * Creates a MediaId for plans
     * @param planId The plan ID
     */
    fun createPlanId(planId: Long): String {
        return "$PLAN_PREFIX$planId"
    }

    /**
     * Creates a MediaId for plan days
     * @param planId The plan ID
     * @param dayNumber The day number in the plan
     */
    fun createPlanDayId(planId: Long, dayNumber: Long): String {
        return "$PLAN_DAY_PREFIX${planId}_$dayNumber"
    }

    /**
     * Creates a MediaId for series
     * @param seriesId The series ID
     */
    fun createSeriesId(seriesId: Long): String {
        return "$SERIES_PREFIX$seriesId"
    }

    /**
     * Creates a MediaId for series tracks
     * @param seriesId The series ID
     * @param trackId The track ID within the series
     */
    fun createSeriesTrackId(seriesId: Long, trackId: Long): String {
        return "$SERIES_TRACK_PREFIX${seriesId}_$trackId"
    }

    /**
     * Parses a daily item MediaId to extract date and item ID
     * @param mediaId The MediaId to parse
     * @return Pair of (date, itemId) or null if not a daily item
     */
    fun parseDailyItemId(mediaId: String): Pair<String, Long>? {
        if (!mediaId.startsWith(DAILY_ITEM_PREFIX)) return null

        val content = mediaId.removePrefix(DAILY_ITEM_PREFIX)
        // The last underscore is used because the date may itself contain underscores; the item ID
        // is always numeric and has none. "daily_item_2024_01_05_42" gives ("2024_01_05", 42).
        val lastUnderscoreIndex = content.lastIndexOf('_')
        if (lastUnderscoreIndex == -1) return null

        val date = content.substring(0, lastUnderscoreIndex)
        val itemIdStr = content.substring(lastUnderscoreIndex + 1)
        val itemId = itemIdStr.toLongOrNull() ?: return null

        return Pair(date, itemId)
    }

    /**
     * Parses an up next item MediaId to extract item ID and plan ID
     * @param mediaId The MediaId to parse
     * @return Pair of (itemId, planId) or null if not an up next item
     */
    fun parseUpNextItemId(mediaId: String): Pair<Long, Long?>? {
        if (!mediaId.startsWith(UP_NEXT_ITEM_PREFIX)) return null

        val parts = mediaId.removePrefix(UP_NEXT_ITEM_PREFIX).split("_")
        // Only the first two parts are read; extra underscore-separated parts are ignored. A
        // negative item ID is also rejected, since its minus sign does not split, e.g.
        // "up_next_5_-1" still works but "up_next_-5" has only one part.
        if (parts.size < 2) return null

        val itemId = parts[0].toLongOrNull() ?: return null
        // createUpNextItemId writes a null planId as the literal text "null". Any other value that
        // is not a number also gives a null planId instead of failing the parse.
        val planId = if (parts[1] == "null") null else parts[1].toLongOrNull()

        return Pair(itemId, planId)
    }

    /**
     * Parses a playlist MediaId to extract playlist ID
     * @param mediaId The MediaId to parse
     * @return Playlist ID or null if not a playlist
     */
    fun parsePlaylistId(mediaId: String): Long? {
        // This also matches "playlist_item_" IDs, but removing only "playlist_" leaves "item_3_7",
        // which fails toLongOrNull and returns null.
        if (!mediaId.startsWith(PLAYLIST_PREFIX)) return null
        return mediaId.removePrefix(PLAYLIST_PREFIX).toLongOrNull()
    }

    /**
     * Parses a playlist item MediaId to extract playlist ID and item position
     * @param mediaId The MediaId to parse
     * @return Pair of (playlistId, itemPosition) or null if not a playlist item
     */
    fun parsePlaylistItemId(mediaId: String): Pair<Long, Long>? {
        if (!mediaId.startsWith(PLAYLIST_ITEM_PREFIX)) return null

        // The second value comes from createPlaylistItemId's itemId argument; parts beyond the
        // second are ignored.
        val parts = mediaId.removePrefix(PLAYLIST_ITEM_PREFIX).split("_")
        if (parts.size < 2) return null

        val playlistId = parts[0].toLongOrNull() ?: return null
        val itemPosition = parts[1].toLongOrNull() ?: return null

        return Pair(playlistId, itemPosition)
    }

    /**
     * Parses a favourite item MediaId to extract favourite type ID and item ID
     * @param mediaId The MediaId to parse
     * @return Pair of (favouriteTypeId, itemId) or null if not a favourite item
     */
    fun parseFavouriteId(mediaId: String): Pair<String, Long>? {
        if (!mediaId.startsWith(FAVOURITE_PREFIX)) return null

        val content = mediaId.removePrefix(FAVOURITE_PREFIX)
        // The type ID is free text that may contain underscores, so only the last underscore
        // splits off the numeric item ID. "favourite_a_b_9" gives ("a_b", 9).
        val lastUnderscoreIndex = content.lastIndexOf('_')
        if (lastUnderscoreIndex == -1) return null

        val favouriteTypeId = content.substring(0, lastUnderscoreIndex)
        val itemId = content.substring(lastUnderscoreIndex + 1).toLongOrNull() ?: return null

        return Pair(favouriteTypeId, itemId)
    }

    /**
     * Parses a plan MediaId to extract plan ID
     * @param mediaId The MediaId to parse
     * @return Plan ID or null if not a plan
     */
    fun parsePlanId(mediaId: String): Long? {
        // A "plan_day_4_2" ID leaves "day_4_2" after the prefix is removed, which is not a number,
        // so plan days return null here.
        if (!mediaId.startsWith(PLAN_PREFIX)) return null
        return mediaId.removePrefix(PLAN_PREFIX).toLongOrNull()
    }

    /**
     * Parses a plan day MediaId to extract plan ID and day number
     * @param mediaId The MediaId to parse
     * @return Pair of (planId, dayNumber) or null if not a plan day
     */
    fun parsePlanDayId(mediaId: String): Pair<Long, Long>? {
        if (!mediaId.startsWith(PLAN_DAY_PREFIX)) return null

        val parts = mediaId.removePrefix(PLAN_DAY_PREFIX).split("_")
        if (parts.size < 2) return null

        val planId = parts[0].toLongOrNull() ?: return null
        val dayNumber = parts[1].toLongOrNull() ?: return null

        return Pair(planId, dayNumber)
    }

    /**
     * Parses a series MediaId to extract series ID
     * @param mediaId The MediaId to parse
     * @return Series ID or null if not a series
     */
    fun parseSeriesId(mediaId: String): Long? {
        // A "series_track_" ID leaves "track_..." after the prefix is removed, which does not
        // parse, so tracks return null here.
        if (!mediaId.startsWith(SERIES_PREFIX)) return null
        return mediaId.removePrefix(SERIES_PREFIX).toLongOrNull()
    }

    /**
     * Parses a series track MediaId to extract series ID and track ID
     * @param mediaId The MediaId to parse
     * @return Pair of (seriesId, trackId) or null if not a series track
     */
    fun parseSeriesTrackId(mediaId: String): Pair<Long, Long>? {
        if (!mediaId.startsWith(SERIES_TRACK_PREFIX)) return null

        val parts = mediaId.removePrefix(SERIES_TRACK_PREFIX).split("_")
        if (parts.size < 2) return null

        val seriesId = parts[0].toLongOrNull() ?: return null
        val trackId = parts[1].toLongOrNull() ?: return null

        return Pair(seriesId, trackId)
    }

    /**
     * Determines the type of content from a MediaId
     * @param mediaId The MediaId to analyze
     * @return The content type
     */
    fun getMediaIdType(mediaId: String): MediaIdType {
        return when {
            mediaId == ROOT_ID -> MediaIdType.ROOT
            mediaId == UP_NEXT_ID -> MediaIdType.UP_NEXT
            mediaId == MY_STUFF_ID -> MediaIdType.MY_STUFF
            mediaId == USER_PLAYLISTS_ID -> MediaIdType.USER_PLAYLISTS
            mediaId == FAVOURITES_ID -> MediaIdType.FAVOURITES
            mediaId == PLANS_ID -> MediaIdType.PLANS
            // Prefix checks run only after the exact root matches; no root ID starts with any of
            // these lowercase prefixes, so the order between the two groups does not change the
            // result.
            mediaId.startsWith(DAILY_ITEM_PREFIX) -> MediaIdType.DAILY_ITEM
            mediaId.startsWith(UP_NEXT_ITEM_PREFIX) -> MediaIdType.UP_NEXT_ITEM
            // PLAYLIST_PREFIX is also a prefix of PLAYLIST_ITEM_PREFIX, so "playlist_item_3_7"
            // must be excluded here or it would be classed as a playlist.
            mediaId.startsWith(PLAYLIST_PREFIX) && !mediaId.startsWith(PLAYLIST_ITEM_PREFIX) -> MediaIdType.PLAYLIST
            mediaId.startsWith(PLAYLIST_ITEM_PREFIX) -> MediaIdType.PLAYLIST_ITEM
            mediaId.startsWith(FAVOURITE_PREFIX) -> MediaIdType.FAVOURITE_ITEM
            // PLAN_PREFIX also matches every "plan_day_" ID, so plan days are excluded before the
            // plain plan check.
            mediaId.startsWith(PLAN_PREFIX) && !mediaId.startsWith(PLAN_DAY_PREFIX) -> MediaIdType.PLAN
            mediaId.startsWith(PLAN_DAY_PREFIX) -> MediaIdType.PLAN_DAY
            // SERIES_PREFIX also matches every "series_track_" ID, so tracks are excluded here, in
            // the same way as playlists and plans.
            mediaId.startsWith(SERIES_PREFIX) && !mediaId.startsWith(SERIES_TRACK_PREFIX) -> MediaIdType.SERIES
            mediaId.startsWith(SERIES_TRACK_PREFIX) -> MediaIdType.SERIES_TRACK
            else -> MediaIdType.UNKNOWN
        }
    }

    /**
     * Enum representing different types of MediaIds
     */
    enum class MediaIdType {
        ROOT,
        UP_NEXT,
        MY_STUFF,
        USER_PLAYLISTS,
        FAVOURITES,
        PLANS,
        DAILY_ITEM,
        UP_NEXT_ITEM,
        PLAYLIST,
        PLAYLIST_ITEM,
        FAVOURITE_ITEM,
        PLAN,
        PLAN_DAY,
        SERIES,
        SERIES_TRACK,
        UNKNOWN
    }
}
