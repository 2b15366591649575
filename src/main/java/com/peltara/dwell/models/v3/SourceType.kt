/*
 * Maps the type strings the server sends to enum constants, and falls back to Unknown for any
 * string it does not recognise.
 */
package com.peltara.dwell.models.v3

enum class SourceType(val value: String) {
    ScriptureBook("ScriptureBook"),
    ScriptureChapter("ScriptureChapter"),
    ListeningPlan("ListeningPlan"),
    /**
     * The wire value here is plural ("ListeningPlansAudioTrack"), so the constant name and its
     * value differ.
     */
    ListeningPlanAudioTrack("ListeningPlansAudioTrack"),
    ListeningPlanDay("ListeningPlanDay"),
    Playlist("Playlist"),
    PlaylistAudioTrack("PlaylistsAudioTrack"),
    ListenThrough("ListenThrough"),
    AudioTrack("AudioTrack"),
    UserPlaylist("UserPlaylist"),
    DwellSeries("Series"),
    DwellExperience("Experience"),
    DwellExperienceCompanionVerses("ExperienceCompanionVerses"),
    AppPageDatasourceRedirectorItem("AppPageDatasourceRedirectorItem"),
    AudioBook("Audiobook"),
    AudiobookSection("AudiobookSection"),
    AudioBookIntroduction("AudioBookIntroduction"),
    ScriptureBookIntroduction("ScriptureBookIntroduction"),
    BiblicalFigure("BiblicalFigure"),
    DevotionalPlan("DevotionalPlan"),
    DevotionalPlanTrack("DevotionalPlanTrack"),
    DevotionalPlanIntroductionTrack("DevotionalPlanIntroductionTrack"),

    Unknown("Unknown");
    companion object {
        /**
         * Matches value exactly and with case: "Series" gives DwellSeries, but "DwellSeries" or
         * "series" gives Unknown.
         */
        fun from(s: String): SourceType =
            entries.firstOrNull { it.value == s } ?: Unknown

        /**
         * Also false for the string "Unknown" itself.
         */
        fun isSupported(s: String): Boolean = from(s) != Unknown
    }
}
