/*
 * Each user's state on the server replacement (see DwellServer.kt): plan subscriptions and
 * completed days, series subscriptions and completed experiences, user playlists with items, order,
 * library and share links, reminders, listening time, podcast feeds, and the records the app syncs
 * up (favourites, recents, legacy playlists, reminders...) that it syncs down again.
 */
package stubs.server

import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.UUID

class Subscription(var createdAt: Long = System.currentTimeMillis(), var status: String = "in_progress", var completions: Int = 0)

class Playlist(val id: Long, val owner: Account, var title: String) {
    val uuid: String = UUID.randomUUID().toString()
    val items = mutableListOf<J>()
    var shareCode: String? = null
    val savedBy = mutableSetOf<Long>()
}

class UserData {
    val plans = linkedMapOf<Long, Subscription>()
    val completedDays = mutableSetOf<Long>()
    val series = linkedMapOf<Long, Subscription>()
    val completedExperiences = mutableSetOf<Long>()
    val reminders = linkedMapOf<Long, J>()
    val listeningTimes = mutableListOf<J>()
    val podcastFeeds = linkedMapOf<Long, String>()

    /** Synced records: key ("favorites", ...) -> record identity -> record and the second it arrived. */
    val synced = linkedMapOf<String, LinkedHashMap<String, Pair<J, Long>>>()

    fun planStart(planId: Long): Long? = plans[planId]?.createdAt
}

class Playlists {
    val all = linkedMapOf<Long, Playlist>()
    var nextId = 1L
    var nextItemId = 1L
    var nextReminderId = 1L
}

private val syncKeys = listOf(
    "favorites", "recently_listened_tos", "listening_plan_subscriptions", "listening_plan_track_progresses",
    "user_playlists", "user_playlist_items", "listening_plan_reminders", "daily_listen_reminders"
)

@Suppress("UNCHECKED_CAST")
fun DwellServer.userDataRoutes() {
    val store = Playlists()

    // Listening plans
    fun planSubJson(account: Account, planId: Long): J {
        val sub = account.data.plans[planId] ?: throw HttpError(404, "Not subscribed to this listening plan")
        val p = catalog.plan(planId)
        val dayIds = catalog.days(p).indices.map { catalog.dayId(p, it + 1) }
        val done = dayIds.count { it in account.data.completedDays }
        return j("listening_plan_id" to planId, "completed_listening_plan_days_count" to done, "complete" to (done == dayIds.size),
            "up_next_listening_plan_day_id" to dayIds.firstOrNull { it !in account.data.completedDays }, "created_at" to iso(Date(sub.createdAt)))
    }
    route("GET", "api/v1/listening_plan_subscriptions") { r ->
        val account = r.auth()
        page(account.data.plans.keys.toList(), r.int("limit", 50), r.q("after"), r.q("before")) { planSubJson(account, it) }
    }
    route("GET", "api/v1/listening_plans/{id}/subscription") { r -> planSubJson(r.auth(), catalog.plan(r.id()).let { r.id() }) }
    route("POST", "api/v1/listening_plans/{id}/subscription") { r ->
        val account = r.auth()
        catalog.plan(r.id())
        account.data.plans.getOrPut(r.id()) { Subscription() }
        planSubJson(account, r.id())
    }
    route("DELETE", "api/v1/listening_plans/{id}/subscription") { r ->
        r.auth().data.plans.remove(r.id()) ?: throw HttpError(404, "Not subscribed to this listening plan"); null
    }
    route("POST", "api/v1/listening_plans/{id}/subscription/restart") { r ->
        val account = r.auth()
        val p = catalog.plan(r.id())
        account.data.plans[r.id()] = Subscription()
        account.data.completedDays -= catalog.days(p).indices.map { catalog.dayId(p, it + 1) }.toSet()
        planSubJson(account, r.id())
    }
    fun completeDay(r: Req, done: Boolean): J {
        val account = r.auth()
        val (p, _) = catalog.day(r.id())
        val planId = num(p["id"])
        account.data.plans.getOrPut(planId) { Subscription() }
        if (done) account.data.completedDays += r.id() else account.data.completedDays -= r.id()
        return planSubJson(account, planId)
    }
    route("POST", "api/v1/listening_plan_days/{id}/completion") { r -> completeDay(r, true) }
    route("DELETE", "api/v1/listening_plan_days/{id}/completion") { r -> completeDay(r, false) }

    // Series subscriptions
    fun seriesSubJson(account: Account, seriesId: Long): J {
        val sub = account.data.series[seriesId] ?: throw HttpError(404, "Not subscribed to this series")
        val s = catalog.series(seriesId)
        val ids = catalog.experiences(s).indices.map { seriesId * 1000 + it + 1 }
        val done = ids.count { it in account.data.completedExperiences }
        val next = ids.firstOrNull { it !in account.data.completedExperiences }
        return j("content_id" to seriesId, "content_type" to "Series", "status" to sub.status,
            "content_subscription_completion_count" to sub.completions, "content_completions_count" to done, "published_contents_count" to ids.size,
            "up_next_content_id" to next, "up_next_content_type" to next?.let { "Experience" }, "created_at" to iso(Date(sub.createdAt)))
    }
    fun Req.seriesId(): Long {
        if (params["type"] != "series") throw HttpError(422, "Unknown content type ${params["type"]}")
        return catalog.series(id()).let { id() }
    }
    route("GET", "api/v1/content_subscriptions") { r ->
        val account = r.auth()
        page(account.data.series.keys.toList(), 50, r.q("after"), null) { seriesSubJson(account, it) }
    }
    route("GET", "api/v1/content_subscriptions/{type}/{id}") { r -> seriesSubJson(r.auth(), r.seriesId()) }
    route("POST", "api/v1/content_subscriptions/{type}/{id}") { r ->
        val account = r.auth()
        account.data.series.getOrPut(r.seriesId()) { Subscription() }.status = "in_progress"
        seriesSubJson(account, r.id())
    }
    route("DELETE", "api/v1/content_subscriptions/{type}/{id}") { r ->
        val account = r.auth()
        (account.data.series[r.seriesId()] ?: throw HttpError(404, "Not subscribed to this series")).status = "canceled"
        seriesSubJson(account, r.id()).also { account.data.series.remove(r.id()) }
    }
    route("POST", "api/v1/content_subscriptions/{type}/{id}/restart") { r ->
        val account = r.auth()
        val seriesId = r.seriesId()
        val old = account.data.series[seriesId]
        account.data.series[seriesId] = Subscription(completions = (old?.completions ?: 0) + if (old?.status == "completed") 1 else 0)
        account.data.completedExperiences.removeAll { it / 1000 == seriesId }
        seriesSubJson(account, seriesId)
    }
    fun completeExperience(r: Req, done: Boolean): J {
        val account = r.auth()
        val (s, _) = catalog.experience(r.id())
        val seriesId = num(s["id"])
        val sub = account.data.series.getOrPut(seriesId) { Subscription() }
        if (done) account.data.completedExperiences += r.id() else account.data.completedExperiences -= r.id()
        val all = catalog.experiences(s).indices.all { seriesId * 1000 + it + 1 in account.data.completedExperiences }
        sub.status = if (all) "completed" else "in_progress"
        return seriesSubJson(account, seriesId)
    }
    route("POST", "api/v1/experiences/{id}/completion") { r -> completeExperience(r, true) }
    route("DELETE", "api/v1/experiences/{id}/completion") { r -> completeExperience(r, false) }

    // User playlists
    fun playlistJson(p: Playlist, viewer: Account?) = j(
        "id" to p.id, "uuid" to p.uuid, "title" to p.title, "slug" to "playlist-${p.id}",
        "author" to j("name" to "${p.owner.firstName} ${p.owner.lastName}".trim().ifEmpty { p.owner.email.substringBefore('@') }, "user_id" to p.owner.id),
        "duration" to p.items.sumOf { (it["duration"] as Double) }, "images" to catalog.images("#6B4E71", "playlist-${p.id}"),
        "in_library" to (viewer != null && (viewer === p.owner || viewer.id in p.savedBy)), "items_count" to p.items.size,
        "share_link" to p.shareCode?.let { "{base}playlists/$it" }
    )
    fun Req.playlist(): Playlist =
        params["id"]?.let { key -> store.all[key.toLongOrNull()] ?: store.all.values.firstOrNull { it.uuid == key || it.shareCode == key || "playlist-${it.id}" == key } }
            ?: throw HttpError(404, "Playlist not found")
    fun Req.ownPlaylist(): Playlist = playlist().also { if (it.owner !== auth()) throw HttpError(403, "Only the owner can change this playlist") }

    route("GET", "api/v1/user_playlists") { r ->
        val account = r.auth()
        val mine = store.all.values.filter { it.owner === account || account.id in it.savedBy }.reversed()
        page(mine, r.int("limit", 50), r.q("after"), r.q("before")) { playlistJson(it, account) }
    }
    route("POST", "api/v1/user_playlists") { r ->
        val account = r.auth()
        Playlist(store.nextId++, account, r.required("title").trim()).also { store.all[it.id] = it }.let { playlistJson(it, account) }
    }
    route("GET", "api/v1/user_playlists/{id}") { r -> playlistJson(r.playlist(), r.account) }
    route("PATCH", "api/v1/user_playlists/{id}") { r -> r.ownPlaylist().apply { title = r.required("title").trim() }.let { playlistJson(it, r.account) } }
    route("DELETE", "api/v1/user_playlists/{id}") { r -> store.all.remove(r.ownPlaylist().id); null }
    route("GET", "api/v1/user_playlists/{id}/items") { r -> page(r.playlist().items, r.int("limit", 50), r.q("after"), r.q("before")) { it } }
    route("POST", "api/v1/user_playlists/{id}/items") { r ->
        val p = r.ownPlaylist()
        val type = r.required("item_type")
        val itemId = r.required("item_id").toLong()
        val summary = catalog.summary(type, itemId) ?: throw HttpError(422, "Unknown item $type $itemId")
        val references = when (type) {
            "AudioTrack", "ScriptureChapter" -> catalog.track(itemId)["scripture_references"] as String
            "Experience" -> catalog.experience(itemId).let { (s, pos) -> catalog.experiences(s)[pos - 1]["scripture"] as String }
            else -> null
        }
        j("id" to store.nextItemId++, "item_id" to itemId, "item_type" to type, "title" to summary["title"],
            "duration" to (references?.let { catalog.seconds(it) } ?: (summary["duration"] as? Double ?: 0.0)),
            "images" to catalog.images(summary["color"], "$type-$itemId"),
            "tracks" to (references?.let { catalog.scriptureTracks(it) } ?: emptyList<J>())).also { p.items += it }
    }
    route("DELETE", "api/v1/user_playlist_items/{id}") { r ->
        val id = r.id()
        val p = store.all.values.firstOrNull { p -> p.items.any { num(it["id"]) == id } } ?: throw HttpError(404, "Playlist item not found")
        if (p.owner !== r.auth()) throw HttpError(403, "Only the owner can change this playlist")
        p.items.removeAll { num(it["id"]) == id }
        null
    }
    route("PATCH", "api/v1/user_playlists/{id}/items") { r ->
        val p = r.ownPlaylist()
        val deleted = (r.json["delete_user_playlist_item_ids"] as? List<Any?>)?.map { num(it) }?.toSet() ?: emptySet()
        val order = (r.json["order_user_playlist_item_ids"] as? List<Any?>)?.map { num(it) } ?: emptyList()
        p.items.removeAll { num(it["id"]) in deleted }
        p.items.sortBy { item -> order.indexOf(num(item["id"])).let { if (it < 0) Int.MAX_VALUE else it } }
        playlistJson(p, r.account)
    }
    route("POST", "api/v1/user_playlists/{id}/library") { r -> r.playlist().savedBy += r.auth().id; j("success" to true) }
    route("DELETE", "api/v1/user_playlists/{id}/library") { r -> r.playlist().savedBy -= r.auth().id; j("success" to true) }
    route("POST", "api/v1/user_playlists/{id}/share_link") { r ->
        r.ownPlaylist().apply { if (shareCode == null) shareCode = Account.newToken().take(12) }.let { playlistJson(it, r.account) }
    }
    route("DELETE", "api/v1/user_playlists/{id}/share_link") { r -> r.ownPlaylist().apply { shareCode = null }.let { playlistJson(it, r.account) } }
    route("POST", "api/v1/shared_items") { r ->
        r.auth()
        val type = r.required("shared_item[item_type]")
        val id = r.required("shared_item[item_id]").toLong()
        if (catalog.summary(type, id) == null && type != "UserPlaylist") throw HttpError(422, "Unknown item $type $id")
        val code = "${type.lowercase()}-$id"
        j("share_code" to code, "share_url" to "{base}shared/$code")
    }

    // Reminders
    fun reminderJson(reminder: J): J {
        val title = catalog.summary(reminder["content_type"] as String, num(reminder["content_id"]))?.get("title") ?: "Dwell Daily"
        return reminder.toMutableMap().apply { put("content_title", title) }
    }
    route("GET", "api/v1/reminders") { r ->
        val account = r.auth()
        val list = account.data.reminders.values.filter { rem ->
            r.q("content_id")?.let { num(rem["content_id"]).toString() == it } ?: true && r.q("content_type")?.let { rem["content_type"] == it } ?: true
        }
        page(list, r.int("limit", 50), r.q("after"), r.q("before")) { reminderJson(it) }
    }
    fun Req.reminderBody(id: Long): J {
        val options = json["options"] as? Map<String, Any?> ?: throw HttpError(422, "options can't be blank")
        val hour = num(options["hour"]).toInt()
        val minute = num(options["minute"]).toInt()
        if (hour !in 0..23 || minute !in 0..59) throw HttpError(422, "Time is invalid")
        return j("id" to id, "content_id" to num(required("content_id")), "content_type" to required("content_type"), "type" to field("type"),
            "options" to j("hour" to hour, "minute" to minute, "weekdays" to ((options["weekdays"] as? List<Any?>)?.map { num(it).toInt() } ?: emptyList())))
    }
    route("POST", "api/v1/reminders") { r ->
        val reminder = r.reminderBody(store.nextReminderId++)
        r.auth().data.reminders[num(reminder["id"])] = reminder
        reminderJson(reminder)
    }
    route("PATCH", "api/v1/reminders/{id}") { r ->
        val account = r.auth()
        if (r.id() !in account.data.reminders) throw HttpError(404, "Reminder not found")
        r.reminderBody(r.id()).also { account.data.reminders[r.id()] = it }.let { reminderJson(it) }
    }
    route("DELETE", "api/v1/reminders/{id}") { r -> r.auth().data.reminders.remove(r.id()) ?: throw HttpError(404, "Reminder not found"); null }

    // Listening time
    route("POST", "api/v1/listening_times") { r ->
        val entry = r.json["user_daily_listening_time"] as? Map<String, Any?> ?: throw HttpError(422, "user_daily_listening_time can't be blank")
        if (num(entry["seconds_listened"]) <= 0) throw HttpError(422, "seconds_listened must be greater than 0")
        r.auth().data.listeningTimes += j(*entry.map { it.key to it.value }.toTypedArray())
        j("success" to true)
    }
    route("GET", "api/v1/listening_times/summary") { r ->
        val account = r.auth()
        val byMonth = account.data.listeningTimes.groupBy { (it["date"] as? String ?: iso(Date())).take(7) }
        j("total_seconds" to account.data.listeningTimes.sumOf { num(it["seconds_listened"]) }.toInt(),
            "recent_months" to byMonth.entries.sortedByDescending { it.key }.take(12).map { (month, entries) ->
                j("month" to month.substring(5, 7).toInt(), "year" to month.substring(0, 4).toInt(),
                    "days" to entries.groupBy { (it["date"] as? String ?: "").take(10) }.mapValues { e -> e.value.sumOf { num(it["seconds_listened"]) } })
            })
    }

    // Sync: records the app sends up are kept per user and sent down again when newer than its "since"
    route("POST", "api/v1/sync") { r ->
        val account = r.auth()
        val now = nowSeconds()
        (r.json["time_zone"] as? String)?.let { account.timeZone = it }
        for (key in syncKeys) {
            val records = when (val v = r.json[if (key == "daily_listen_reminders") "daily_listen_reminder" else key]) {
                is List<*> -> v.filterIsInstance<Map<String, Any?>>()
                is Map<*, *> -> listOf(v as Map<String, Any?>)
                else -> emptyList()
            }
            val kept = account.data.synced.getOrPut(key) { linkedMapOf() }
            for (rec in records) {
                val identity = listOf("id", "uuid", "playListId").firstNotNullOfOrNull { rec[it]?.toString() } ?: "${rec["item_type"]}:${rec["item_id"]}"
                kept[identity] = j(*rec.map { it.key to it.value }.toTypedArray()) to now
            }
        }
        j("success" to true, "since" to now)
    }
    route("GET", "api/v1/sync") { r ->
        val account = r.auth()
        val excluded = r.qs("excluded_keys[]").toSet()
        val userSince = r.q("user_data_since")?.toLongOrNull() ?: 0
        val out = j("since" to nowSeconds(), "user" to account.legacy())
        for (key in syncKeys) {
            out[key] = account.data.synced[key]?.values?.filter { it.second > userSince || userSince == 0L }?.map { it.first } ?: emptyList<J>()
        }
        if ((r.q("app_data_since")?.toLongOrNull() ?: 0) < catalog.loadedAt) {
            out["voiceover_artists"] = catalog.voices.map { v ->
                j("id" to num(v["id"]).toString(), "name" to v["name"], "description" to v["description"], "country" to v["country"],
                    "scripture_translation_id" to num(v["scripture_translation_id"]), "language" to "English", "language_abbr" to "en",
                    "translation" to catalog.translations.firstOrNull { num(it["id"]) == num(v["scripture_translation_id"]) }?.get("abbreviation"),
                    "automatically_add_to_random" to true, "available_to_free_users" to (num(v["id"]) == 1L), "updated_at" to iso(Date()))
            }
            out["music_albums"] = catalog.musicAlbums()
            // curated playlists and their chapter tracks
            out["playlists"] = catalog.playlists.map { p -> j("id" to num(p["id"]), "name" to p["name"], "desc" to p["desc"],
                "artwork_primary_color" to p["color"], "available_for_sample_plan_users" to (p["sample"] == true), "updated_at" to iso(Date())) }
            out["playlists_audio_tracks"] = catalog.playlists.flatMap { p -> (p["tracks"] as List<String>).mapIndexed { i, ref ->
                j("id" to num(p["id"]) * 1000 + i + 1, "audio_track_id" to catalog.trackId(ref), "playlist_id" to num(p["id"]), "position" to i) } }
            out["scripture_books"] = catalog.books.map { catalog.bookJson(it) }
            out["scripture_chapters"] = catalog.books.flatMap { b -> (1..b.chapters).map { catalog.chapterJson(b, it) } }
            out["audio_tracks"] = catalog.books.flatMap { b -> (1..b.chapters).map { catalog.track(b.id * 1000 + it) } }
            out["scripture_chapters_audio_tracks"] = catalog.books.flatMap { b ->
                (1..b.chapters).map { j("audio_track_id" to b.id * 1000 + it, "scripture_chapter_id" to b.id * 1000 + it, "position" to 0) }
            }
            // the Daily Listen of today and the next six days (a psalm a day), keyed by the local date as the app looks it up
            out["daily_listens"] = (0..6).map { d -> (nowSeconds() / 86_400 + d).let { day -> j("id" to day, "name" to "Daily Listen",
                "date" to java.text.SimpleDateFormat("yyyy-MM-dd 00:00:00").format(Date(System.currentTimeMillis() + d * 86_400_000L)), "audio_track_id" to 19_000 + day % 150 + 1) } }
        }
        excluded.forEach { out.remove(it) }
        out
    }
}
