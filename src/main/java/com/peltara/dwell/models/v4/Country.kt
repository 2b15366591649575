/*
 * Maps two-letter country codes to six enum constants; from() turns a code into a constant and
 * getFlagEmoji() turns a constant into its flag string.
 */
package com.peltara.dwell.models.v4

enum class Country(val value: String) {
    BRAZIL("BR"), GB("GB"), KENIA("KE"), EL_SALVADOR("SV"), US("US"), MEXICO("MX");

    fun getFlagEmoji(): String {
        return when (value) {
            BRAZIL.value -> "🇧🇷"
            GB.value -> "🇬🇧"
            KENIA.value -> "🇰🇪"
            EL_SALVADOR.value -> "🇸🇻"
            US.value -> "🇺🇸"
            MEXICO.value -> "🇲🇽"
            else -> ""
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "br" or any code outside the six gives null
         * rather than a default.
         */
        fun from(findValue: String): Country? {
            return when (findValue) {
                BRAZIL.value -> BRAZIL
                GB.value -> GB
                KENIA.value -> KENIA
                EL_SALVADOR.value -> EL_SALVADOR
                US.value -> US
                MEXICO.value -> MEXICO
                else -> null
            }
        }
    }
}
