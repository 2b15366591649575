/*
 * The catalogue of the server replacement (see DwellServer.kt), loaded from catalog.json:
 * translations, voices, the 84 scripture books (66 and the apocrypha) with their chapters and chapter tracks, listening
 * plans with days, series with experiences, audiobooks, biblical figures, music, app pages,
 * announcements, popups, release notes, offerings and podcasts; scripture references such as
 * "John 3:16-18;Psalms 23" are parsed against the books. Verse counts come from verse_counts, other
 * chapters have verses_per_chapter verses; every verse lasts seconds_per_verse in the audio.
 */
package stubs.server

import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class Book(val id: Long, val name: String, val code: String, val chapters: Int, val sample: Boolean) {
    val testament get() = if (id <= 39) "old_testament" else if (id <= 66) "new_testament" else "apocrypha"
}

class Verse(val book: Book, val chapter: Int, val verse: Int) {
    val id: Long get() = (book.id * 1000 + chapter) * 1000 + verse
    val title: String get() = "${book.name} $chapter:$verse"
}

@Suppress("UNCHECKED_CAST")
class Catalog(file: File) {
    val data: J = gson.fromJson(file.readText(), object : TypeToken<J>() {}.type)
    val loadedAt = nowSeconds()

    fun list(key: String): List<J> = (data[key] as? List<J>) ?: emptyList()
    private fun text(item: J, key: String) = item[key] as? String ?: ""

    private val secondsPerVerse = num(data["seconds_per_verse"]).toInt()
    private val versesPerChapter = num(data["verses_per_chapter"]).toInt()
    private val verseCounts = (data["verse_counts"] as? Map<String, Any?>) ?: emptyMap()
    private val sampleBooks = (data["sample_books"] as? List<String>) ?: emptyList()

    val books: List<Book> = (data["books"] as List<List<Any>>).mapIndexed { i, b ->
        Book(i + 1L, b[0] as String, b[1] as String, num(b[2]).toInt(), b[1] in sampleBooks)
    }
    val translations get() = list("translations")
    val voices get() = list("voices")
    val voiceIds get() = voices.map { num(it["id"]) }
    val plans get() = list("plans")
    val series get() = list("series")
    val audiobooks get() = list("audiobooks")
    val figures get() = list("biblical_figures")
    val playlists get() = list("playlists")
    val announcements get() = list("announcements").sortedByDescending { it["publish_at"] as String }
    val announcementCategories get() = list("announcement_categories")

    fun book(id: Long) = books.firstOrNull { it.id == id } ?: throw HttpError(404, "Scripture book not found")
    fun verseCount(book: Book, chapter: Int) = num(verseCounts["${book.code} $chapter"] ?: versesPerChapter).toInt()

    // Scripture references
    private fun bookNamed(name: String) = books.firstOrNull {
        it.name.equals(name, true) || it.code.equals(name, true) || (name.equals("Psalm", true) && it.code == "PSA")
    }

    /** The verses of references like "John 3", "John 3:16", "John 3:16-18", "Genesis 1:1-2:3", "Jude 1-1"; ";" joins several. */
    fun verses(references: String): List<Verse> = references.split(';').map { it.trim() }.filter { it.isNotEmpty() }.flatMap { ref ->
        val m = Regex("^(.+?)\\s+(\\d+)(?::(\\d+))?(?:\\s*-\\s*(\\d+)(?::(\\d+))?)?$").find(ref) ?: throw HttpError(422, "Unknown scripture reference: $ref")
        val book = bookNamed(m.groupValues[1]) ?: throw HttpError(422, "Unknown scripture book: ${m.groupValues[1]}")
        val (c1, v1, a, b) = m.groupValues.drop(2).map { it.toIntOrNull() }
        val start = c1!!.coerceIn(1, book.chapters)
        val (endChapter, endVerse) = when {
            a == null -> start to (if (v1 != null) v1 else null)
            b != null -> a to b
            v1 != null -> start to a
            else -> a to null
        }
        (start..endChapter.coerceIn(start, book.chapters)).flatMap { c ->
            val count = verseCount(book, c)
            val from = if (c == start) (v1 ?: 1) else 1
            val to = if (c == endChapter && endVerse != null) endVerse.coerceAtMost(count) else count
            (from..to).map { Verse(book, c, it) }
        }
    }

    fun seconds(references: String) = verses(references).size * secondsPerVerse.toDouble()
    fun secondsPerVerse() = secondsPerVerse

    /**
     * This stub builds a sentence naming the verse, chapter and book in place of the verse's
     * words. A translation id not in the catalogue leaves the brackets empty rather than failing.
     */
    fun verseText(verse: Verse, translationId: Long): String {
        val abbreviation = translations.firstOrNull { num(it["id"]) == translationId }?.get("abbreviation") ?: ""
        return "${verse.title} ($abbreviation): the words of verse ${verse.verse} of chapter ${verse.chapter} of ${verse.book.name}."
    }

    // Artwork: generated images of the item's colour (see Media.kt)
    fun images(color: Any?, key: String): J {
        val hex = (color as? String ?: "#3C6E71").removePrefix("#")
        fun image(w: Int, h: Int) = j("blurhash" to "", "primary_color" to "#$hex", "variant_urls" to j(
            "small" to "{base}images/$hex/${w / 2}x${h / 2}.png?key=$key", "large" to "{base}images/$hex/${w}x$h.png?key=$key",
            "hero" to "{base}images/$hex/${w * 2}x${h * 2}.png?key=$key"))
        return j("square" to image(400, 400), "landscape" to image(640, 360))
    }

    fun recording(key: String, seconds: Double) = j("duration" to seconds, "hls_manifest_url" to "{base}audio/v1/recordings/$key/${(seconds * 1000).toLong()}.m3u8")

    private fun narrationSeconds(text: String) = 10.0 + text.length / 5

    // Scripture books, chapters, tracks
    fun bookJson(b: Book) = j(
        "id" to b.id, "name" to b.name, "testament" to b.testament,
        "duration" to (1..b.chapters).sumOf { verseCount(b, it) } * secondsPerVerse.toDouble(),
        "available_for_sample_plan_users" to b.sample, "scripture_chapters_last_updated_at" to iso(Date(loadedAt * 1000)),
        "chapters_count" to b.chapters, "images" to images(if (b.id <= 39) "#7A5C3E" else "#3E5C7A", "book-${b.id}"),
        "description" to "The book of ${b.name}, ${b.chapters} chapter${if (b.chapters > 1) "s" else ""}.", "app_page_id" to null
    )

    fun chapterJson(b: Book, c: Int) = j(
        "id" to b.id * 1000 + c, "scripture_book_id" to b.id, "numeral" to c, "verse_count" to verseCount(b, c),
        "duration" to verseCount(b, c) * secondsPerVerse.toDouble(), "available_voiceover_artist_ids" to voiceIds,
        "scripture_references" to "${b.name} $c"
    )

    /** Tracks made for references that aren't a whole chapter, by id. */
    private val rangeTracks = linkedMapOf<Long, String>()

    fun trackId(reference: String): Long {
        val verses = verses(reference)
        val first = verses.first()
        if (verses.size == verseCount(first.book, first.chapter) && verses.all { it.book == first.book && it.chapter == first.chapter })
            return first.book.id * 1000 + first.chapter
        return rangeTracks.entries.firstOrNull { it.value == reference }?.key
            ?: (10_000_000L + rangeTracks.size).also { rangeTracks[it] = reference }
    }

    fun track(id: Long): J {
        val reference = rangeTracks[id] ?: run {
            val b = books.firstOrNull { it.id == id / 1000 } ?: throw HttpError(404, "Audio track not found")
            if (id % 1000 !in 1..b.chapters) throw HttpError(404, "Audio track not found")
            "${b.name} ${id % 1000}"
        }
        val verses = verses(reference)
        return j(
            "id" to id, "name" to reference, "scripture_references" to reference, "duration" to verses.size * secondsPerVerse.toDouble(),
            "artwork_primary_color" to "#3C6E71", "available_voiceover_artist_ids" to voiceIds,
            "available_for_sample_plan_users" to verses.first().book.sample,
            "track_type" to if (id < 10_000_000L) "scripture_chapter" else "scripture_range", "last_synced_at" to iso(Date())
        )
    }

    fun scriptureTracks(references: String) = references.split(';').map { it.trim() }.filter { it.isNotEmpty() }.mapIndexed { i, ref ->
        j("position" to i, "available_voiceover_artist_ids" to voiceIds, "duration" to seconds(ref), "scripture_references" to ref)
    }

    // Listening plans
    fun plan(id: Long) = plans.firstOrNull { num(it["id"]) == id } ?: throw HttpError(404, "Listening plan not found")
    fun days(plan: J) = (plan["days"] as List<String>)

    fun planJson(p: J) = j(
        "id" to num(p["id"]), "name" to p["name"], "group_id" to null, "listening_mode" to p["listening_mode"],
        "listening_plan_days_count" to days(p).size, "images" to images(p["color"], "plan-${p["id"]}"),
        "duration" to days(p).sumOf { seconds(it) }, "available_for_sample_plan_users" to (p["sample"] == true),
        "description" to p["description"], "available_on" to null
    )

    fun dayId(p: J, position: Int) = num(p["id"]) * 1000 + position

    fun dayJson(p: J, position: Int, account: Account?): J {
        val reference = days(p)[position - 1]
        val id = dayId(p, position)
        return j(
            "id" to id, "listening_plan_id" to num(p["id"]), "position" to position,
            "listen_on" to if (p["listening_mode"] == "by_date") day(account?.data?.planStart(num(p["id"])), position - 1) else null,
            "name" to "Day $position", "scripture_references" to reference, "available_for_sample_plan_users" to (p["sample"] == true),
            "favorited" to false, "completed" to (account?.data?.completedDays?.contains(id) == true),
            "tracks" to scriptureTracks(reference)
        )
    }

    fun day(dayId: Long): Pair<J, Int> {
        val p = plan(dayId / 1000)
        val position = (dayId % 1000).toInt()
        if (position !in 1..days(p).size) throw HttpError(404, "Listening plan day not found")
        return p to position
    }

    private fun day(start: Long?, offset: Int): String =
        SimpleDateFormat("yyyy-MM-dd").format(Date((start ?: System.currentTimeMillis()) + offset * 86_400_000L))

    // Series and experiences
    fun series(id: Long) = series.firstOrNull { num(it["id"]) == id } ?: throw HttpError(404, "Series not found")
    fun experiences(s: J) = (s["experiences"] as List<J>)

    fun seriesJson(s: J) = j(
        "id" to num(s["id"]), "title" to s["title"], "description" to s["description"],
        "introduction" to recording("series-${s["id"]}", narrationSeconds(text(s, "description"))),
        "available_for_sample_plan_users" to (s["sample"] == true), "progression_mode" to s["progression_mode"],
        "images" to images(s["color"], "series-${s["id"]}"), "content_credits" to emptyList<Any>(), "available_on" to null
    )

    fun experienceJson(s: J, position: Int, account: Account?): J {
        val e = experiences(s)[position - 1]
        val id = num(s["id"]) * 1000 + position
        return j(
            "id" to id, "title" to e["title"], "series_id" to num(s["id"]), "series_title" to s["title"], "on_screen_text" to e["text"],
            "available_for_sample_plan_users" to (s["sample"] == true || position == 1), "format" to "guided",
            "listen_on" to if (s["progression_mode"] == "unlimited_scheduled") day((loadedAt - (experiences(s).size - 1) * 86_400L) * 1000, position - 1) else null,
            "introduction_end_seconds" to 10.0, "images" to images(s["color"], "experience-$id"),
            "voiceover" to recording("experience-$id", narrationSeconds(text(e, "text")) + seconds(text(e, "scripture"))),
            "content_credits" to emptyList<Any>(),
            "experience_type" to j("id" to num(s["id"]), "name" to s["experience_type"], "experience_category_id" to 1),
            "experience_scripture" to j("id" to id, "scripture_references" to e["scripture"], "tracks" to scriptureTracks(text(e, "scripture"))),
            "default_music_type" to "music", "completed" to (account?.data?.completedExperiences?.contains(id) == true), "position" to position
        )
    }

    fun experience(id: Long): Pair<J, Int> {
        val s = series(id / 1000)
        val position = (id % 1000).toInt()
        if (position !in 1..experiences(s).size) throw HttpError(404, "Experience not found")
        return s to position
    }

    // Audiobooks and biblical figures
    fun audiobook(id: Long) = audiobooks.firstOrNull { num(it["id"]) == id } ?: throw HttpError(404, "Audiobook not found")
    fun sections(b: J) = (b["sections"] as List<J>)

    fun audiobookJson(b: J) = j(
        "id" to num(b["id"]), "title" to b["title"], "subtitle" to b["subtitle"], "publisher_url" to "",
        "default_music_type" to "music", "available_for_sample_plan_users" to (b["sample"] == true),
        "show_section_artwork_on_showcase" to false, "images" to images(b["color"], "audiobook-${b["id"]}"),
        "description" to b["description"], "audiobook_category" to j("id" to 1, "name" to b["category"]),
        "audio_description" to j("title" to b["title"], "voiceover" to recording("audiobook-${b["id"]}", narrationSeconds(text(b, "description"))),
            "on_screen_text" to b["description"], "content_credits" to emptyList<Any>()),
        "content_credits" to emptyList<Any>()
    )

    fun sectionJson(b: J, position: Int): J {
        val s = sections(b)[position - 1]
        val id = num(b["id"]) * 1000 + position
        return j(
            "id" to id, "audiobook_id" to num(b["id"]), "element" to "chapter", "title" to s["title"],
            "available_for_sample_plan_users" to (b["sample"] == true && position == 1), "images" to images(b["color"], "section-$id"),
            "voiceover" to recording("section-$id", narrationSeconds(text(s, "text"))), "content_credits" to emptyList<Any>()
        )
    }

    fun section(id: Long): Pair<J, Int> {
        val b = audiobook(id / 1000)
        val position = (id % 1000).toInt()
        if (position !in 1..sections(b).size) throw HttpError(404, "Audiobook section not found")
        return b to position
    }

    fun figureJson(f: J) = j(
        "id" to num(f["id"]), "name" to f["name"], "images" to images(f["color"], "figure-${f["id"]}"),
        "available_for_sample_plan_users" to (f["sample"] == true),
        "audio_description" to j("title" to f["name"], "voiceover" to recording("figure-${f["id"]}", narrationSeconds(text(f, "text"))),
            "on_screen_text" to f["text"], "content_credits" to emptyList<Any>())
    )

    fun musicAlbums() = list("music_albums").map { a ->
        j("id" to a["id"], "name" to a["name"], "available" to true, "category" to a["category"], "tag" to a["tag"],
            "music_tracks" to (a["tracks"] as List<String>).mapIndexed { i, name ->
                j("id" to "${a["id"]}-${i + 1}", "music_album_id" to a["id"], "name" to name, "position" to i + 1,
                    "url" to "{base}audio/v1/music/${a["id"]}-${i + 1}.mp3")
            }, "updated_at" to iso(Date(loadedAt * 1000)))
    }

    // Any item by type and id, as the app pages and search show it
    fun summary(type: String, id: Long): J? = runCatching {
        when (type) {
            "ListeningPlanDay" -> day(id).let { (p, position) -> j("title" to "${p["name"]}: Day $position", "subtitle" to p["name"], "sample" to (p["sample"] == true), "color" to p["color"], "duration" to 0.0) }
            "ListeningPlan" -> plan(id).let { j("title" to it["name"], "subtitle" to "${days(it).size} days", "sample" to (it["sample"] == true), "color" to it["color"], "duration" to planJson(it)["duration"]) }
            "Series" -> series(id).let { j("title" to it["title"], "subtitle" to it["description"], "sample" to (it["sample"] == true), "color" to it["color"], "duration" to 0.0) }
            "ScriptureBook" -> book(id).let { j("title" to it.name, "subtitle" to "${it.chapters} chapters", "sample" to it.sample, "color" to "#7A5C3E", "duration" to bookJson(it)["duration"]) }
            "AudioTrack", "ScriptureChapter" -> track(id).let { j("title" to it["name"], "subtitle" to "", "sample" to it["available_for_sample_plan_users"], "color" to "#3C6E71", "duration" to it["duration"]) }
            "Playlist" -> playlists.first { num(it["id"]) == id }.let { j("title" to it["name"], "subtitle" to it["desc"], "sample" to (it["sample"] == true), "color" to it["color"], "duration" to 0.0) }
            "Audiobook" -> audiobook(id).let { j("title" to it["title"], "subtitle" to it["subtitle"], "sample" to (it["sample"] == true), "color" to it["color"], "duration" to 0.0) }
            "BiblicalFigure" -> figures.first { num(it["id"]) == id }.let { j("title" to it["name"], "subtitle" to it["text"], "sample" to (it["sample"] == true), "color" to it["color"], "duration" to 0.0) }
            "Experience" -> experience(id).let { (s, p) -> experiences(s)[p - 1].let { e -> j("title" to e["title"], "subtitle" to s["title"], "sample" to (s["sample"] == true), "color" to s["color"], "duration" to 0.0) } }
            else -> null
        }
    }.getOrNull()

    fun appPage(name: String, showPrivate: Boolean): J {
        val pages = list("app_pages")
        val index = pages.indexOfFirst { name in (it["ids"] as List<String>) }
        if (index < 0) throw HttpError(404, "App page not found")
        val page = pages[index]
        val pageId = index + 1L
        val sections = (page["sections"] as List<J>).filter { showPrivate || it["private"] != true }.mapIndexed { si, s ->
            val sectionId = pageId * 100 + si + 1
            j("id" to sectionId, "app_page_id" to pageId, "position" to si, "layout" to s["layout"], "title" to s["title"], "subtitle" to s["subtitle"],
                "updated_at" to iso(Date(loadedAt * 1000)),
                "items" to (s["items"] as List<String>).mapIndexedNotNull { ii, key ->
                    val (type, id) = key.split(':').let { it[0] to it[1].toLong() }
                    summary(type, id)?.let { item ->
                        j("id" to sectionId * 100 + ii + 1, "app_page_section_id" to sectionId, "source_object_type" to type, "source_object_id" to id,
                            "title" to item["title"], "subtitle" to item["subtitle"], "artwork_primary_color" to item["color"],
                            "url" to null, "duration" to item["duration"], "available_for_sample_plan_users" to item["sample"])
                    }
                })
        }
        return j("int_id" to pageId, "id" to name, "title" to page["title"], "updated_at" to iso(Date(loadedAt * 1000)), "sections" to sections)
    }

    /** Every item a search can find, as SearchOpenableItemDataModel. */
    fun searchables(): List<J> {
        fun item(type: String, id: Long, color: Any?) = summary(type, id)?.let {
            j("item_type" to type, "item_id" to id, "title" to it["title"], "subtitle" to it["subtitle"], "subsubtitle" to null,
                "available_for_sample_plan_users" to it["sample"], "images" to images(color, "$type-$id"))
        }
        return listOfNotNull(
            *books.map { item("ScriptureBook", it.id, "#7A5C3E") }.toTypedArray(),
            *plans.map { item("ListeningPlan", num(it["id"]), it["color"]) }.toTypedArray(),
            *series.map { item("Series", num(it["id"]), it["color"]) }.toTypedArray(),
            *series.flatMap { s -> experiences(s).indices.map { item("Experience", num(s["id"]) * 1000 + it + 1, s["color"]) } }.toTypedArray(),
            *audiobooks.map { item("Audiobook", num(it["id"]), it["color"]) }.toTypedArray(),
            *figures.map { item("BiblicalFigure", num(it["id"]), it["color"]) }.toTypedArray()
        )
    }

    fun search(query: String, types: List<String>): List<J> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return searchables().filter { item ->
            (types.isEmpty() || item["item_type"] in types) &&
                words.all { w -> "${item["title"]} ${item["subtitle"]}".lowercase().contains(w) }
        }
    }

    val categoryTitles = linkedMapOf(
        "ScriptureBook" to "Books of the Bible", "ListeningPlan" to "Plans", "Series" to "Series", "Experience" to "Devotionals",
        "Audiobook" to "Audiobooks", "BiblicalFigure" to "People", "AudioTrack" to "Chapters"
    )
}

fun DwellServer.catalogRoutes() {
    fun Req.limit() = int("limit", 20)

    route("GET", "api/v1/translations") { r ->
        page(catalog.translations, 500, null, null) { t ->
            t + j("scripture_translation_books" to catalog.books.map { b ->
                j("scripture_book_id" to b.id, "usx_file" to j("url" to "{base}usx/${t["id"]}/${b.code}.usx", "byte_size" to usx(catalog, b, num(t["id"])).size))
            })
        }
    }
    route("GET", "api/v1/voiceover_artists") { r ->
        val disabled = r.account?.disabledVoices ?: emptySet()
        page(catalog.voices, 500, null, null) { it + j("enabled" to (num(it["id"]) !in disabled)) }
    }
    route("POST", "api/v1/voiceover_artists/{id}/enablement") { r -> r.auth().disabledVoices -= r.id(); j("success" to true) }
    route("DELETE", "api/v1/voiceover_artists/{id}/enablement") { r -> r.auth().disabledVoices += r.id(); j("success" to true) }

    route("GET", "api/v1/scripture_books") { r -> page(catalog.books, r.limit(), r.q("after"), null) { catalog.bookJson(it) } }
    route("GET", "api/v1/scripture_books/{id}/chapters") { r ->
        val b = catalog.book(r.id())
        page((1..b.chapters).toList(), r.limit(), r.q("after"), null) { catalog.chapterJson(b, it) }
    }
    route("GET", "api/v1/audio_tracks/{id}") { r -> catalog.track(r.id()) }
    route("GET", "api/v1/audio_tracks/scripture") { r ->
        catalog.track(catalog.trackId(r.q("reference") ?: throw HttpError(422, "reference can't be blank")))
    }
    route("POST", "api/v1/legacy_container_migrations") { r ->
        val items: List<J> = gson.fromJson(r.required("data"), object : TypeToken<List<J>>() {}.type)
        items.mapNotNull { c -> runCatching { catalog.track(num(c["id"])) }.getOrNull()?.let { j("item_type" to "AudioTrack", "item_id" to it["id"], "audio_track" to it) } }
    }
    route("GET", "api/v1/music_albums") { _ -> catalog.musicAlbums() }
    route("GET", "api/v1/biblical_figures/{id}") { r ->
        catalog.figureJson(catalog.figures.firstOrNull { num(it["id"]) == r.id() } ?: throw HttpError(404, "Biblical figure not found"))
    }

    route("GET", "api/v1/listening_plans/{id}") { r -> catalog.planJson(catalog.plan(r.id())) }
    route("GET", "api/v1/listening_plans/{id}/days") { r ->
        val p = catalog.plan(r.id())
        page((1..catalog.days(p).size).toList(), r.limit(), r.q("after"), r.q("before")) { catalog.dayJson(p, it, r.account) }
    }
    route("GET", "api/v1/listening_plan_days/{id}") { r -> catalog.day(r.id()).let { (p, pos) -> catalog.dayJson(p, pos, r.account) } }
    route("GET", "api/v1/audio_tracks/{id}/listening_plan_day") { r ->
        val chapter = catalog.verses(catalog.track(r.id())["scripture_references"] as String).first()
        catalog.plans.firstNotNullOfOrNull { p ->
            catalog.days(p).indexOfFirst { ref -> catalog.verses(ref).any { it.book == chapter.book && it.chapter == chapter.chapter } }
                .takeIf { it >= 0 }?.let { catalog.dayJson(p, it + 1, r.account) }
        } ?: throw HttpError(404, "No listening plan day has this track")
    }
    route("GET", "api/v1/onboarding_plans") { r ->
        val tags = r.qs("hashtags[]")
        j("onboarding_plan_test_group_id" to null, "onboarding_plans" to catalog.plans
            .filter { p -> tags.isEmpty() || "ListeningPlan" in tags || (p["hashtags"] as List<*>).any { it in tags } }
            .mapIndexed { i, p ->
                j("id" to num(p["id"]), "name" to p["name"], "description" to p["description"], "position" to i,
                    "available_for_sample_plan_users" to (p["sample"] == true), "item_type" to "ListeningPlan", "item_id" to num(p["id"]),
                    "images" to catalog.images(p["color"], "plan-${p["id"]}"), "plan_type" to p["listening_mode"])
            })
    }

    route("GET", "api/v1/series/{id}") { r -> catalog.seriesJson(catalog.series(r.id())) }
    route("GET", "api/v1/series/slug/{slug}") { r ->
        catalog.seriesJson(catalog.series.firstOrNull { it["slug"] == r.params["slug"] } ?: throw HttpError(404, "Series not found"))
    }
    route("GET", "api/v1/series/{id}/experiences") { r ->
        // the app asks for its daily series by slug in place of the id (series/dwell_daily/experiences?date=...)
        val s = catalog.series.firstOrNull { it["slug"] == r.params["id"] } ?: catalog.series(r.id())
        var positions = (1..catalog.experiences(s).size).toList()
        r.q("date")?.let { date -> positions = positions.filter { catalog.experienceJson(s, it, null)["listen_on"] == date } }
        if (r.q("forward") == "false") positions = positions.reversed()
        page(positions, r.limit(), r.q("after"), r.q("before")) { catalog.experienceJson(s, it, r.account) }
    }
    route("GET", "api/v1/experiences/{id}") { r -> catalog.experience(r.id()).let { (s, p) -> catalog.experienceJson(s, p, r.account) } }

    route("GET", "api/v1/audiobooks/{id}") { r -> catalog.audiobookJson(catalog.audiobook(r.id())) }
    route("GET", "api/v1/audiobooks/{id}/sections") { r ->
        val b = catalog.audiobook(r.id())
        var positions = (1..catalog.sections(b).size).toList()
        if (r.q("sort_by")?.contains("desc") == true) positions = positions.reversed()
        page(positions, r.limit(), r.q("after"), null) { catalog.sectionJson(b, it) }
    }
    route("GET", "api/v1/audiobook_sections/{id}") { r -> catalog.section(r.id()).let { (b, p) -> catalog.sectionJson(b, p) } }
    route("GET", "api/v1/audiobook_sections/{id}/text") { r ->
        catalog.section(r.id()).let { (b, p) -> Raw((catalog.sections(b)[p - 1]["text"] as String).toByteArray(), "text/plain; charset=utf-8") }
    }

    route("GET", "api/v1/app_pages/{name}") { r -> catalog.appPage(r.params["name"]!!, r.q("show_private") == "true") }

    route("GET", "api/v1/announcements") { r ->
        page(catalog.announcements, r.limit(), r.q("after"), r.q("before")) { announcementJson(it) }
    }
    route("GET", "api/v1/announcements/{id}") { r ->
        announcementJson(catalog.announcements.firstOrNull { num(it["id"]) == r.id() } ?: throw HttpError(404, "Announcement not found"))
    }
    route("GET", "api/v1/announcement_categories") { _ -> catalog.announcementCategories }
    route("POST", "api/v1/announcement_categories/{id}/enablement") { r -> r.auth().disabledAnnouncementCategories -= r.id(); j("success" to true) }
    route("DELETE", "api/v1/announcement_categories/{id}/enablement") { r -> r.auth().disabledAnnouncementCategories += r.id(); j("success" to true) }
    route("POST", "api/v1/announcements/viewed") { r -> r.auth().apply { announcementsViewedAt = Date() }.profile(catalog) }
    route("GET", "api/v1/release_announcements/{platform}/{version}") { r ->
        val notes = catalog.list("release_announcements").firstOrNull { it["version"] == r.params["version"] } ?: throw HttpError(404, "No release notes")
        notes + j("cards" to (notes["cards"] as List<J>).mapIndexed { i, c -> c + j("images" to j("square" to catalog.images(c["color"], "release-$i")["square"])) })
    }
    route("GET", "api/v1/popup_messages/placement/{placement}") { r ->
        popupJson(catalog.list("popups").firstOrNull { it["placement"] == r.params["placement"] } ?: throw HttpError(404, "No popup message"))
    }
    route("GET", "api/v1/popup_messages/{slug}") { r ->
        popupJson(catalog.list("popups").firstOrNull { it["slug"] == r.params["slug"] } ?: throw HttpError(404, "No popup message"))
    }
    route("GET", "api/v1/podcasts") { r ->
        val account = r.auth()
        page(catalog.list("podcasts"), 100, null, null) { p ->
            j("id" to num(p["id"]), "content_type" to p["content_type"], "content_id" to num(p["content_id"]), "title" to p["title"],
                "subtitle" to p["subtitle"], "images" to j("square" to catalog.images(p["color"], "podcast-${p["id"]}")["square"]),
                "podcast_subscription" to account.data.podcastFeeds[num(p["id"])]?.let { j("podcast_id" to num(p["id"]), "rss_url" to it) })
        }
    }
    route("POST", "api/v1/podcasts/{id}/subscription") { r ->
        val account = r.auth()
        val id = r.id()
        if (catalog.list("podcasts").none { num(it["id"]) == id }) throw HttpError(404, "Podcast not found")
        val url = account.data.podcastFeeds.getOrPut(id) { "{base}feeds/${Account.newToken()}/$id.rss" }
        j("podcast_id" to id.toString(), "rss_url" to url)
    }

    // Search
    route("GET", "api/v1/search/suggestions") { r ->
        val query = r.q("query") ?: ""
        val found = catalog.search(query, emptyList())
        j("suggestions" to found.filter { it["item_type"] != "ScriptureBook" }.map { j("name" to it["title"]) }.take(10),
            "scripture_books" to found.filter { it["item_type"] == "ScriptureBook" }.take(10))
    }
    route("GET", "api/v1/search/results") { r ->
        val types = r.qs("types[]") + listOfNotNull(r.q("category")?.takeIf { it in catalog.categoryTitles })
        catalog.search(r.q("query") ?: "", types)
    }
    route("GET", "api/v1/search/predefined_suggestions") { _ ->
        j("suggestions" to (catalog.data["search_suggestions"] as List<*>).map { j("name" to it) },
            "scripture_books" to catalog.searchables().filter { it["item_type"] == "ScriptureBook" && it["available_for_sample_plan_users"] == true })
    }
    route("GET", "api/v1/search/categories") { r ->
        val types = r.qs("types[]")
        val present = catalog.searchables().map { it["item_type"] }.toSet()
        catalog.categoryTitles.filter { (id, _) -> id in present && (types.isEmpty() || id in types) }.map { (id, title) -> j("id" to id, "title" to title) }
    }
    route("GET", "v3/search.json") { r ->
        val query = r.q("query") ?: ""
        val reference = runCatching { catalog.trackId(query) }.getOrNull()
        fun result(cls: String, id: Long, title: Any?, subtitle: Any?, sample: Any?, track: J?) =
            j("class" to cls, "id" to id, "title" to title, "subtitle" to subtitle, "available_for_sample_plan_users" to sample, "audio_track" to track)
        val results = reference?.let { catalog.track(it) }?.let { listOf(result("AudioTrack", reference, it["name"], "", it["available_for_sample_plan_users"], it)) } ?: emptyList()
        val others = catalog.search(query, emptyList()).map { result(it["item_type"] as String, num(it["item_id"]), it["title"], it["subtitle"], it["available_for_sample_plan_users"], null) }
        j("results" to results.ifEmpty { others }, "additional_results" to if (results.isEmpty()) emptyList() else others, "updated_at" to iso(Date()))
    }
}

private fun DwellServer.announcementJson(a: J) = j(
    "id" to num(a["id"]), "title" to a["title"], "body_text" to a["body_text"], "preview_text" to a["preview_text"], "publish_at" to a["publish_at"],
    "announcement_category_title" to catalog.announcementCategories.firstOrNull { num(it["id"]) == num(a["category"]) }?.get("title"),
    "images" to catalog.images("#3C6E71", "announcement-${a["id"]}"), "primary_button" to a["button"], "secondary_button" to null
)

private fun DwellServer.popupJson(p: J) = p.filterKeys { it != "color" } + j(
    "images" to j("unconstrained" to (catalog.images(p["color"], "popup-${p["slug"]}")["landscape"] as J).let {
        j("blurhash" to "", "primary_color" to it["primary_color"], "variant_urls" to it["variant_urls"])
    })
)
