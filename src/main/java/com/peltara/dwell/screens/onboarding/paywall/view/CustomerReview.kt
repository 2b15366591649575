/*
 * Supplies the customer testimonials for the paywall as fixed data written in the code. Each entry
 * pairs a short headline with its body text. The companion exposes one ready-made list of them, so
 * nothing is loaded at runtime.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

/**
 * Because this is a data class, two reviews are equal when both the title and the review text
 * match. Nothing prevents duplicate entries in the list.
 */
data class CustomerReview(
    val title: String,
    val review: String
) {
    companion object {
        /**
         * The list is built once, when the companion is first accessed, as a read-only list of
         * seven entries in a fixed order. The texts are string literals rather than string
         * resources, unlike the labels in ActionsView. They therefore stay in English whatever the
         * device language, and any wording change has to be made here. Quotes inside a review are
         * escaped with backslashes, and apostrophes mix curly and straight forms; both are kept
         * exactly as written.
         */
        val paywallCustomerReviews = listOf(
            CustomerReview(
                title = "Worth it!",
                review ="Our whole family loves this app! It’s worth purchasing. If you’re questioning getting it--just do yourself a favor and DO IT!"
            ),
            CustomerReview(
                title = "I Can't Live Without It!",
                review = "I have been using Dwell for a full year now. I am a mother to 4 small children and I enjoy listening to this beautifully curated collection of Bible readings, devotions, and prayers. This app allows me to be in the word daily when I am unable to sit down and open a physical Bible. I love when they add new plans and features; I genuinely get excited!"
            ),
            CustomerReview(
                title = "A Difference in My Walk with God",
                review = "I LOVE everything you guys do !!! Dwell has changed my walk with God. It makes reading and studying Gods word effortless and so enjoyable with different voices and music. I love the organization of studies."
            ),
            CustomerReview(
                title = "Favorite App Ever!",
                review = "Dwell has changed how I relate to Scripture, and for the better. My day begins with the Word now (thanks for the new devotionals, by the way!), I listen to it while walking or driving, I meditate on passages and stories using the Repeat and Reflect features. I have often been encouraged and strengthened through listening to the playlists. I hear old stories in new ways, and explore varied translations. I use it everyday and it is 100% worth the price."
            ),
            CustomerReview(
                title = "More of God’s Word in Me",
                review = "This is my first year using Dwell and without any doubt it has exceeded any and all expectations! This app has helped transform my Christian walk altogether and I am very grateful for it. Dwell is more than a \"tool\" in my walk, it allows me to have God's word in morning devotion in a fresh way. I have more of God's word in me than I have had in maybe 25 years!"
            ),
            CustomerReview(
                title = "Dwell Helps Me Fall Asleep",
                review = "Sleep to Scripture is AWESOME. Thank you for making this a part of Dwell. I often have trouble falling to sleep and what a great way to drift off by listening to scripture. This is an amazing app."
            ),
            CustomerReview(
                title = "Such a Blessing",
                review = "Absolutely love this! As a mom it can be hard to have lots of time in the word, but this makes it so accessible! Love that my kids get to hear it as I listen to it too."
            )
        )
    }
}
