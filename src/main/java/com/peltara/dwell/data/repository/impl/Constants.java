/*
 * Holds the shared constants of the repository layer in one non-instantiable holder: legacy and
 * current storage file names, migration version codes, network error codes with their texts, and
 * preference keys.
 */
package com.peltara.dwell.data.repository.impl;

public final class Constants {
    public static final int $stable = 0;
    /**
     * Ordered by value, the version codes are 60, 64, 83, 97, 114, 117, 119 and 148.
     */
    public static final int BACKUP_VOICE_OVER_ARTISTS_VERSION_CODE = 148;
    public static final int BEFORE_CALENDAR_BASED_PLANS_VERSION_CODE = 119;
    public static final int DOWNLOADS_ISSUE_FIX_VERSION_CODE = 97;
    public static final int FIX_OF_DOWNLOADS_DUPLICATES_VERSION_CODE = 117;
    public static final int FIX_OF_FOR_YOU_PAGE_VERSION_CODE = 114;
    public static final String FORCE_UPDATE_FOR_YOU_PAGE = "FORCE_UPDATE_FOR_YOU_PAGE";
    public static final String LEGACY_APP_DB_FILE_NAME = "app_database";
    public static final String LEGACY_DOWNLOADS_STORAGE_FILE_NAME = "downloadQueue.json";
    public static final String LEGACY_QUEUE_STORAGE_FILE_NAME = "playerQueue.json";
    public static final String LEGACY_V2_DOWNLOADS_STORAGE_FILE_NAME = "downloadQueueV2Version.json";
    public static final String LEGACY_V2_QUEUE_STORAGE_FILE_NAME = "playerQueueV2Version.json";
    public static final String LEGACY_VA_STORAGE_FILE_NAME = "voiceArtistsList.json";
    public static final String LEGACY_VA_WITHOUT_COUNTRY_STORAGE_FILE_NAME = "voiceArtistsListNew.json";
    public static final int MIGRATION_VERSION_CODE_60 = 60;
    public static final int MIGRATION_VERSION_CODE_83 = 83;
    public static final String MUSIC_ALBUMS_STORAGE_FILE_NAME = "musicAbums.json";
    public static final int NOT_FOUND_CODE = 404;
    /**
     * All the custom error codes here are negative (-1000 to -1004), unlike NOT_FOUND_CODE.
     */
    public static final int NO_INTERNET_ERROR_CODE = -1001;
    public static final String NO_INTERNET_ERROR_TEXT = "The Internet connection appears to be offline.";
    public static final int SERIALIZATION_ERROR_CODE = -1002;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, so this is one day in milliseconds.
     */
    public static final long TIME_24_HOURS = 86400000;
    public static final int UNEXPECTED_EMPTY_BODY_ERROR_CODE = -1003;
    public static final String UNEXPECTED_EMPTY_BODY_ERROR_TEXT = "Unexpected empty body";
    public static final String UNEXPECTED_EMPTY_DATA_ERROR_TEXT = "Unexpected empty data";
    public static final int UNEXPECTED_ERROR_CODE = -1000;
    public static final String UNEXPECTED_ERROR_TEXT = "Unexpected error";
    /**
     * The text ends in a colon with no trailing space, so anything appended after it starts right
     * at the colon.
     */
    public static final String UNEXPECTED_SERVER_ERROR_TEXT = "Unexpected server error, code:";
    public static final int VALIDATION_ERROR_CODE = -1004;
    public static final String VALIDATION_ERROR_TEXT = "Validation Failed";
    public static final int VA_COUNTRY_CODE_MIGATION_VERSION_CODE = 64;
    public static final String VA_STORAGE_FILE_NAME = "voiceArtistsListV1.json";
    public static final String WEB_VIEW_COOKIES_STATE = "webCookiesState";
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }
}
