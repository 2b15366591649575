/*
 * Supplies the title and body for reminder notifications from three fixed pools of ten messages
 * each, one pool per time of day. getReminderMessage uses the reminder's options to choose a pool,
 * takes a random entry from it, and puts the reminder's content title into the body in place of
 * the "%@" marker. The pools are getters that build their lists again on each access, so callers
 * can change the message they get back.
 */
package com.peltara.dwell.data.repository.reminders

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder

object RemindersMsgsProvider {

    /**
     * Morning pool, used whenever options.isMorning is true. Every body here contains exactly one
     * "%@" marker for getReminderMessage to fill.
     */
    val morning get() = listOf(
        ReminderMessage("Start Your Day in the Word",
            "Wake up to wisdom with %@. A peaceful morning awaits. \uD83C\uDF05"
        ),
        ReminderMessage("Morning Reflection",
            "Begin your day with reflection on %@. Find guidance and peace. ☀\uFE0F"
        ),
        ReminderMessage("Rise and Shine",
            "Energize your morning with insights from %@. Start your day right. \uD83C\uDF1E"
        ),
        ReminderMessage("Morning Devotion", 
            "Nourish your soul this morning with %@. Embrace the day with grace. \uD83C\uDF3C"
        ),
        ReminderMessage("Sunrise Inspiration", 
            "Let %@ bring inspiration to your morning. A great way to start your day. \uD83C\uDF04"
        ),
        ReminderMessage("Morning Wisdom", 
            "Start your day with the wisdom found in %@. Awakening your spiritual journey. \uD83D\uDCD6"
        ),
        ReminderMessage("Daybreak Discovery", 
            "Discover the beauty of %@ at daybreak. Begin anew with the Word. \uD83C\uDF37"
        ),
        ReminderMessage("Early Morning Reflections", 
            "Reflect and renew with %@ in the early morning. Find your inner peace. \uD83C\uDF42"
        ),
        ReminderMessage("Morning Spiritual Journey", 
            "Embark on your spiritual journey this morning with %@. Find clarity and purpose. \uD83C\uDF1F"
        ),
        ReminderMessage("New Day, New Wisdom", 
            "A new day brings new insights with %@. Embrace this morning's journey. \uD83C\uDF24\uFE0F"
        ),
    )

    /**
     * Afternoon pool, reached only when isMorning is false and isAfterNoon is true. Two entries
     * share a title but have different bodies. Selection is by random position, so both can be
     * picked.
     */
    val afternoon get() = listOf(
        ReminderMessage("Afternoon Inspiration", 
            "Take a moment this afternoon to reconnect with %@. Find strength and inspiration. \uD83C\uDF24\uFE0F"
        ),
        ReminderMessage("Midday Spiritual Break", 
            "Pause and refresh your spirit with %@. A midday lift for your soul. \uD83C\uDF43"
        ),
        ReminderMessage("Afternoon Reflection", 
            "Let %@ be your afternoon retreat. Reflect and rejuvenate. \uD83C\uDF3B"
        ),
        ReminderMessage("Midday Meditation", 
            "Midday is perfect for meditation with %@. Realign your spirit and mind. \uD83C\uDF3C"
        ),
        ReminderMessage("Afternoon Peace", 
            "Find peace this afternoon in the words of %@. A serene break in your day. \uD83C\uDF3F"
        ),
        ReminderMessage("Spiritual Afternoon", 
            "Carve out time for spiritual growth with %@ this afternoon. Enrich your day. \uD83C\uDF3E"
        ),
        ReminderMessage("Afternoon Inspiration", 
            "Step into a moment of inspiration with %@. A purposeful pause in your afternoon. \uD83D\uDCAB"
        ),
        ReminderMessage("Reflect and Recharge", 
            "Recharge spiritually this afternoon with %@. Reflect on your journey. \uD83D\uDD06"
        ),
        ReminderMessage("Midday Moment of Faith", 
            "A midday moment with %@ can uplift your faith. Take time to listen. \uD83D\uDD4A\uFE0F"
        ),
        ReminderMessage("Afternoon Calm", 
            "Embrace an afternoon of calm with %@. Let the Scripture soothe your soul. \uD83C\uDF42"
        )
    )

    /**
     * Evening pool, which is the fallback for any reminder whose two flags are both false.
     */
    val evening get() = listOf(
        ReminderMessage("Evening Calm", 
            "Wind down your day with %@. Evening reflections for peace and calm. \uD83C\uDF19"
        ),
        ReminderMessage("Nighttime Peace", 
            "End your day with %@. Let the Word bring you rest tonight. ✨"
        ),
        ReminderMessage("Bedtime Reflection", 
            "Before sleep, ponder the lessons of %@. Restful thoughts for a peaceful night. \uD83C\uDF0C"
        ),
        ReminderMessage("Evening Devotion", 
            "God’s word awaits you this evening with %@. End your day in peace. \uD83C\uDF1F"
        ),
        ReminderMessage("Nightly Devotion", 
            "Your nightly devotion with %@ can bring tranquility. Embrace the night's calm. \uD83C\uDF1C"
        ),
        ReminderMessage("Evening Spiritual Journey", 
            "Continue your spiritual journey tonight with %@. Reflect and rest. \uD83C\uDF12"
        ),
        ReminderMessage("Restful Reflections", 
            "Engage in restful reflections with %@ before bedtime. Peaceful end to your day. \uD83C\uDF20"
        ),
        ReminderMessage("Nighttime Meditation", 
            "Meditate on the teachings of %@ tonight. A tranquil end to your day. \uD83C\uDF03"
        ),
        ReminderMessage("Evening Wisdom", 
            "Let the evening bring wisdom with %@. Unwind with spiritual insights. \uD83D\uDD6F\uFE0F"
        ),
        ReminderMessage("Bedtime Devotion", 
            "Experience God’s word at bedtime with %@. Calm your mind for a restful sleep. \uD83C\uDF0A"
        ),
    )

    /**
     * Returns a new ReminderMessage on each call, with its title unchanged and its body filled in.
     * random() throws on an empty list, but each pool here always holds ten entries.
     */
    fun getReminderMessage(reminder: Reminder): ReminderMessage {
        val selectedMession =
            when {
                // The checks run in order, so a reminder with both isMorning and isAfterNoon set
                // gets a morning message.
                reminder.options.isMorning -> morning.random()
                reminder.options.isAfterNoon -> afternoon.random()
                else -> evening.random()
            }

        // Each list access builds fresh entries, so filling this one leaves the templates with
        // their "%@" placeholder for later reminders.
        selectedMession.message = selectedMession.message.replace("%@", reminder.contentTitle)

        // Example: a morning reminder with contentTitle "Psalm 23" can return "Wake up to wisdom
        // with Psalm 23. A peaceful morning awaits." followed by the emoji. String.replace changes
        // every "%@" in one pass, so a "%@" inside the title is not replaced again.
        return selectedMession
    }
}
