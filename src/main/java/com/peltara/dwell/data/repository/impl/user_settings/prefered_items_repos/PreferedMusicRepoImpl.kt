/*
 * Configures the preferred-item storage for music albums. It sets album-specific keys, uses "-1"
 * as the random album id and uses "-2" as a "no music" id that is compared with the stored
 * preference. It also stores the last playing music type and a previous preferred album id under
 * their own keys. preferRandom is overridden to always return false, so the inherited comparison
 * with the random id is never used for music.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.models.v3.series.MusicType

class PreferedMusicRepoImpl constructor(pUtils: PreferenceUtils) : PreferedItemRepoImpl(pUtils),
    PreferedMusicRepo {

    companion object {
        private const val LAST_PLAYING_MUSIC_TYPE = "LAST_PLAYING_MUSIC_TYPE"
        private const val NOT_USE_FOR_RANDOM_MODE_ALBUMS = "NOT_USE_FOR_RANDOM_MODE_ALBUMS"
        private const val NO_MUSIC_ALBUM_ID = "-2"
        private const val PREFERED_MUSIC_ALBUM_ID = "PREFERED_MUSIC_ALBUM_ID"
        private const val PREV_PREFERED_MUSIC_ALBUM_ID = "PREV_PREFERED_MUSIC_ALBUM_ID"
        private const val RANDOM_ALBUM_ID = "-1"
        private const val USE_FOR_RANDOM_MODE_ALBUMS = "USE_FOR_RANDOM_MODE_ALBUMS"
    }

    /**
     * Uses the shared PreferenceUtils instance.
     */
    constructor() : this(PreferenceUtils.shared())

    override val exludedRandomItemsKey: String
        get() = NOT_USE_FOR_RANDOM_MODE_ALBUMS

    override val includedRandomItemsKey: String
        get() = USE_FOR_RANDOM_MODE_ALBUMS

    /**
     * When nothing is stored, the string value of MusicType.Dwell is passed to MusicType.from.
     */
    override fun getLastPlayingMusicType(): MusicType =
        pUtils.getString(LAST_PLAYING_MUSIC_TYPE, MusicType.Dwell.value).let { MusicType.from(it) }
    override fun setLastPlayingMusicType(value: MusicType) = pUtils.savePreferences(LAST_PLAYING_MUSIC_TYPE, value.value)

    /**
     * When no previous preferred album id is stored, this returns the random album id "-1".
     */
    override fun getOldPrefferedMusicId(): String = pUtils.getString(PREV_PREFERED_MUSIC_ALBUM_ID, RANDOM_ALBUM_ID)
    override fun setOldPrefferedMusicId(value: String) = pUtils.savePreferences(PREV_PREFERED_MUSIC_ALBUM_ID, value)

    override val preferedKey: String
        get() = PREFERED_MUSIC_ALBUM_ID

    override val randomItemId: String
        get() = RANDOM_ALBUM_ID

    override fun noMusicID(): String {
        return NO_MUSIC_ALBUM_ID
    }

    override fun preferRandom(): Boolean {
        return false
    }

    /**
     * This is true only when "-2" has been saved as the preference. With no saved preference,
     * preferedID returns "-1", so this is false.
     */
    override fun prefererNoMusic(): Boolean {
        return preferedID() == noMusicID()
    }
}
