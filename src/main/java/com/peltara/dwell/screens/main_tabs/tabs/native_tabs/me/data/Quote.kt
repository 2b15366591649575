/*
 * Pairs quote text with its author and keeps a fixed in-memory list of quotes from which callers
 * draw one at random.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data

/**
 * A plain class, not a data class, so two Quotes with equal fields still compare by identity.
 */
class Quote(
    val quote: String,
    val autor: String,
) {
    companion object {
        /**
         * Built once on first companion access and shared by every caller; it is never empty, so
         * random() below cannot throw.
         */
        val quotes = listOf(
                Quote(
                    "Visit many good books,\nbut live in the Bible",
                    "Charles H. Spurgeon"
                ),
                Quote(
                    "The Bible is the book of my life. It's the book I live with, the book I live by, the book I want to die by.",
                    "N. T. Wright"
                ),
                Quote("The Holy Scriptures are our letters from home.", "St. Augustine of Hippo"),
                Quote(
                    "Let it be a settled principle in our minds, in reading the Bible, that Christ is the central sun of the whole book.",
                    "J.C. Ryle"
                ),
                Quote(
                    "If you are ignorant of God’s Word, you will always be ignorant of God’s will.",
                    "Billy Graham"
                ),
                Quote(
                    "It is Christ Himself, not the Bible, who is the true Word of God. The Bible, read in the right spirit and with the guidance of good teachers, will bring us to Him.",
                    "C.S. Lewis"
                ),
                Quote(
                    "When you read God’s Word, you must constantly be saying to yourself, “It is talking to me, and about me.",
                    "Søren Kierkegaard"
                ),
            )
        /**
         * A custom getter, so each read makes a fresh uniform pick among the seven entries, and
         * two reads may differ.
         */
        val randomQuote get() = quotes.random()
    }
}
