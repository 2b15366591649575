/*
 * Media and text of the server replacement (see DwellServer.kt), at the URLs the app builds:
 * HLS playlists (audio/v1/hls, hls/medium, devotional entries, recordings) whose segments are
 * silent MP3 frames made in code, the verse markers (hls/chapters) and verse text
 * (verse_text.json) of a scripture reference, USX books of a translation, music tracks as WAV
 * tones (at .mp3 URLs, as the app caches and plays music; players sniff the content, and the
 * answer says audio/wav), and artwork as PNGs of one colour.
 */
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

private const val SEGMENT_MS = 10_000L

/** MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono; a frame whose main data is empty decodes to silence. */
private val silentFrame = ByteArray(104).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x10; it[3] = 0xC0.toByte() }
private const val FRAME_MS = 1152 * 1000.0 / 44100

fun silentMp3(ms: Long): ByteArray {
    val frames = Math.ceil(ms / FRAME_MS).toInt().coerceAtLeast(1)
    return ByteArrayOutputStream(frames * silentFrame.size).apply { repeat(frames) { write(silentFrame) } }.toByteArray()
}

fun hlsPlaylist(key: String, totalMs: Long): Raw {
    val text = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${SEGMENT_MS / 1000 + 1}\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
    var i = 0
    while (i * SEGMENT_MS < totalMs) {
        val ms = min(SEGMENT_MS, totalMs - i * SEGMENT_MS)
        text.append("#EXTINF:%.3f,\n/audio/v1/segments/%s/%d/%d.mp3\n".format(java.util.Locale.US, ms / 1000.0, key, totalMs, i))
        i++
    }
    return Raw(text.append("#EXT-X-ENDLIST\n").toString().toByteArray(), "application/vnd.apple.mpegurl")
}

fun toneWav(seconds: Int, frequency: Double): ByteArray {
    val rate = 8000
    val samples = rate * seconds
    val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray()).put("fmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(samples * 2)
    for (n in 0 until samples) {
        val fade = min(1.0, min(n, samples - n) / (rate * 2.0))
        buffer.putShort((sin(2 * PI * frequency * n / rate) * 3000 * fade).toInt().toShort())
    }
    return buffer.array()
}

private val usxCache = hashMapOf<String, ByteArray>()

fun usx(catalog: Catalog, book: Book, translationId: Long): ByteArray = usxCache.getOrPut("$translationId/${book.code}") {
    fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    val out = StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<usx version=\"3.0\">\n")
    out.append("<book code=\"${book.code}\" style=\"id\">${esc(book.name)}</book>\n<para style=\"h\">${esc(book.name)}</para>\n")
    out.append("<para style=\"mt1\">${esc(book.name)}</para>\n")
    for (c in 1..book.chapters) {
        out.append("<chapter number=\"$c\" style=\"c\" sid=\"${book.code} $c\"/>\n<para style=\"p\">")
        for (v in 1..catalog.verseCount(book, c)) {
            val sid = "${book.code} $c:$v"
            out.append("<verse number=\"$v\" style=\"v\" sid=\"$sid\"/>${esc(catalog.verseText(Verse(book, c, v), translationId))} <verse eid=\"$sid\"/>")
        }
        out.append("</para>\n<chapter eid=\"${book.code} $c\"/>\n")
    }
    out.append("</usx>\n").toString().toByteArray()
}

fun DwellServer.mediaRoutes() {
    fun Req.reference(name: String): String = q(name) ?: throw HttpError(422, "$name can't be blank")
    fun Req.voice(): Long {
        val id = q("vaid")?.toLongOrNull() ?: throw HttpError(422, "vaid can't be blank")
        if (id !in catalog.voiceIds) throw HttpError(404, "Voice not found")
        return id
    }
    fun Req.scripturePlaylist(): Raw {
        val reference = reference("q")
        val key = "v${voice()}-" + reference.replace(Regex("[^A-Za-z0-9]+"), "_")
        return hlsPlaylist(key, (catalog.seconds(reference) * 1000).toLong())
    }

    route("GET", "audio/v1/hls") { r -> r.scripturePlaylist() }
    route("GET", "audio/v1/hls/medium") { r -> r.scripturePlaylist() }
    route("GET", "audio/v1/hls/chapters") { r ->
        r.voice()
        // Markers are numbered from 1, as the app reads them (TrackHolder takes chapter 0 for 1).
        catalog.verses(r.reference("q")).mapIndexed { i, v ->
            j("chapter" to i + 1, "start-time" to i * catalog.secondsPerVerse().toDouble(), "titles" to listOf(j("language" to "en", "title" to v.title)))
        }
    }
    route("GET", "audio/v1/verse_text.json") { r ->
        val translation = num(catalog.voices.first { num(it["id"]) == r.voice() }["scripture_translation_id"])
        catalog.verses(r.reference("scripture")).map { v ->
            j("verse_id" to v.id, "text" to catalog.verseText(v, translation), "scripture_book" to v.book.name,
                "scripture_chapter" to v.chapter, "scripture_verse" to v.verse)
        }
    }
    route("GET", "audio/v1/devotional_entries/{id}") { r -> hlsPlaylist("devotional-${r.id()}", 60_000) }
    route("GET", "audio/v1/devotional_introductions/{id}") { r -> hlsPlaylist("introduction-${r.id()}", 30_000) }
    route("GET", "audio/v1/recordings/{key}/{ms}") { r ->
        hlsPlaylist(r.params["key"]!!, r.params["ms"]!!.removeSuffix(".m3u8").toLongOrNull() ?: throw HttpError(404, "Not found"))
    }
    route("GET", "audio/v1/segments/{key}/{ms}/{index}") { r ->
        val total = r.params["ms"]!!.toLongOrNull() ?: throw HttpError(404, "Not found")
        val index = r.params["index"]!!.removeSuffix(".mp3").toLongOrNull() ?: throw HttpError(404, "Not found")
        if (index < 0 || index * SEGMENT_MS >= total) throw HttpError(404, "Not found")
        Raw(silentMp3(min(SEGMENT_MS, total - index * SEGMENT_MS)), "audio/mpeg")
    }
    route("GET", "audio/v1/music/{track}") { r ->
        val id = r.params["track"]!!.removeSuffix(".mp3")
        val albums = catalog.musicAlbums()
        val position = albums.flatMap { (it["music_tracks"] as List<*>) }.indexOfFirst { (it as Map<*, *>)["id"] == id }
        if (position < 0) throw HttpError(404, "Music track not found")
        Raw(toneWav(20, 196.0 * (1 + position % 5 / 4.0)), "audio/wav")
    }
    route("GET", "usx/{translation}/{book}") { r ->
        val translation = r.params["translation"]!!.toLongOrNull()?.takeIf { t -> catalog.translations.any { num(it["id"]) == t } }
            ?: throw HttpError(404, "Translation not found")
        val book = catalog.books.firstOrNull { it.code == r.params["book"]!!.removeSuffix(".usx") } ?: throw HttpError(404, "Book not found")
        Raw(usx(catalog, book, translation), "application/xml; charset=utf-8")
    }
    route("GET", "images/{color}/{size}") { r ->
        val color = r.params["color"]!!.toIntOrNull(16) ?: throw HttpError(404, "Not found")
        val (w, h) = r.params["size"]!!.removeSuffix(".png").split('x').map { (it.toIntOrNull() ?: 0).coerceIn(1, 2000) }
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = Color(color); fillRect(0, 0, w, h); dispose() }
        Raw(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }
}
