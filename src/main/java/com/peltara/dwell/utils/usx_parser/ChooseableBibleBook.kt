/*
 * Supplies a fixed catalogue of selectable books, each pairing a display name with a
 * three-character USX book code and a numeric id. The companion exposes the catalogue only through
 * getAll. getAll keeps no shared state and builds the list afresh on every call, so each caller
 * receives its own list instance. Entries are ordered by id: the 66 books numbered 1 to 66 come
 * first, then 18 further books numbered 101 to 118.
 */
package com.peltara.dwell.utils.usx_parser

/**
 * Because this is a data class, two entries are equal only when name, usxCode and bookId all
 * match, and copy and destructuring expose the three fields in that order. Nothing here checks
 * that a code or id is unique across entries, so any added entry must keep both distinct by hand.
 */
data class ChooseableBibleBook(val name: String, val usxCode: String, val bookId: Int) {
    companion object {
        /**
         * Builds a new read-only list of 84 entries on every call rather than caching one. Callers
         * that need it repeatedly can hold the returned list, since the contents never differ
         * between calls.
         */
        fun getAll(): List<ChooseableBibleBook> {
            // Ids are not list positions. For the first 66 entries, id equals index plus one:
            // index 0 is Genesis with id 1, and index 65 is Revelation with id 66. Index 66,
            // however, is Tobit with id 101, and the last entry, 4 Maccabees, sits at index 83
            // with id 118. Lookups beyond Revelation must therefore search by bookId or usxCode
            // instead of indexing by id minus one.
            return listOf(
                // Old Testament
                ChooseableBibleBook("Genesis", "GEN", 1),
                ChooseableBibleBook("Exodus", "EXO", 2),
                ChooseableBibleBook("Leviticus", "LEV", 3),
                ChooseableBibleBook("Numbers", "NUM", 4),
                ChooseableBibleBook("Deuteronomy", "DEU", 5),
                ChooseableBibleBook("Joshua", "JOS", 6),
                ChooseableBibleBook("Judges", "JDG", 7),
                ChooseableBibleBook("Ruth", "RUT", 8),
                ChooseableBibleBook("1 Samuel", "1SA", 9),
                ChooseableBibleBook("2 Samuel", "2SA", 10),
                ChooseableBibleBook("1 Kings", "1KI", 11),
                ChooseableBibleBook("2 Kings", "2KI", 12),
                ChooseableBibleBook("1 Chronicles", "1CH", 13),
                ChooseableBibleBook("2 Chronicles", "2CH", 14),
                ChooseableBibleBook("Ezra", "EZR", 15),
                ChooseableBibleBook("Nehemiah", "NEH", 16),
                ChooseableBibleBook("Esther", "EST", 17),
                ChooseableBibleBook("Job", "JOB", 18),
                ChooseableBibleBook("Psalms", "PSA", 19),
                ChooseableBibleBook("Proverbs", "PRO", 20),
                ChooseableBibleBook("Ecclesiastes", "ECC", 21),
                ChooseableBibleBook("Song of Solomon", "SNG", 22),
                ChooseableBibleBook("Isaiah", "ISA", 23),
                ChooseableBibleBook("Jeremiah", "JER", 24),
                ChooseableBibleBook("Lamentations", "LAM", 25),
                ChooseableBibleBook("Ezekiel", "EZK", 26),
                ChooseableBibleBook("Daniel", "DAN", 27),
                ChooseableBibleBook("Hosea", "HOS", 28),
                ChooseableBibleBook("Joel", "JOL", 29),
                ChooseableBibleBook("Amos", "AMO", 30),
                ChooseableBibleBook("Obadiah", "OBA", 31),
                ChooseableBibleBook("Jonah", "JON", 32),
                ChooseableBibleBook("Micah", "MIC", 33),
                ChooseableBibleBook("Nahum", "NAM", 34),
                ChooseableBibleBook("Habakkuk", "HAB", 35),
                ChooseableBibleBook("Zephaniah", "ZEP", 36),
                ChooseableBibleBook("Haggai", "HAG", 37),
                ChooseableBibleBook("Zechariah", "ZEC", 38),
                ChooseableBibleBook("Malachi", "MAL", 39),
                // New Testament
                ChooseableBibleBook("Matthew", "MAT", 40),
                ChooseableBibleBook("Mark", "MRK", 41),
                ChooseableBibleBook("Luke", "LUK", 42),
                ChooseableBibleBook("John", "JHN", 43),
                ChooseableBibleBook("Acts", "ACT", 44),
                ChooseableBibleBook("Romans", "ROM", 45),
                ChooseableBibleBook("1 Corinthians", "1CO", 46),
                ChooseableBibleBook("2 Corinthians", "2CO", 47),
                ChooseableBibleBook("Galatians", "GAL", 48),
                ChooseableBibleBook("Ephesians", "EPH", 49),
                ChooseableBibleBook("Philippians", "PHP", 50),
                ChooseableBibleBook("Colossians", "COL", 51),
                ChooseableBibleBook("1 Thessalonians", "1TH", 52),
                ChooseableBibleBook("2 Thessalonians", "2TH", 53),
                ChooseableBibleBook("1 Timothy", "1TI", 54),
                ChooseableBibleBook("2 Timothy", "2TI", 55),
                ChooseableBibleBook("Titus", "TIT", 56),
                ChooseableBibleBook("Philemon", "PHM", 57),
                ChooseableBibleBook("Hebrews", "HEB", 58),
                ChooseableBibleBook("James", "JAS", 59),
                ChooseableBibleBook("1 Peter", "1PE", 60),
                ChooseableBibleBook("2 Peter", "2PE", 61),
                ChooseableBibleBook("1 John", "1JN", 62),
                ChooseableBibleBook("2 John", "2JN", 63),
                ChooseableBibleBook("3 John", "3JN", 64),
                ChooseableBibleBook("Jude", "JUD", 65),
                ChooseableBibleBook("Revelation", "REV", 66),
                ChooseableBibleBook("Tobit", "TOB", 101),
                ChooseableBibleBook("Judith", "JDT", 102),
                ChooseableBibleBook("Additions to Esther", "ESG", 103),
                ChooseableBibleBook("Wisdom of Solomon", "WIS", 104),
                ChooseableBibleBook("Sirach", "SIR", 105),
                ChooseableBibleBook("Baruch", "BAR", 106),
                ChooseableBibleBook("Letter of Jeremiah", "LJE", 107),
                ChooseableBibleBook("Prayer of Azariah and the Song of the Three Jews", "S3Y", 108),
                ChooseableBibleBook("Susanna", "SUS", 109),
                ChooseableBibleBook("Bel and the Dragon", "BEL", 110),
                ChooseableBibleBook("1 Maccabees", "1MA", 111),
                ChooseableBibleBook("2 Maccabees", "2MA", 112),
                ChooseableBibleBook("1 Esdras", "1ES", 113),
                ChooseableBibleBook("Prayer of Manasseh", "MAN", 114),
                ChooseableBibleBook("Psalm 151", "PS2", 115),
                ChooseableBibleBook("3 Maccabees", "3MA", 116),
                ChooseableBibleBook("2 Esdras", "2ES", 117),
                ChooseableBibleBook("4 Maccabees", "4MA", 118)
            )
        }
    }
}
