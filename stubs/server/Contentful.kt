/*
 * Contentful delivery API of the server replacement (see DwellServer.kt), under /contentful/ for
 * the real Contentful SDK: locales, content types and entries of the two types the app reads,
 * subscribeScreen and specialOffer (with its linked banner entry), from "contentful" in
 * catalog.json. Any space id and access token are accepted.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun DwellServer.contentfulRoutes() {
    val base = "contentful/spaces/{space}/environments/{environment}"
    val types = (catalog.data["contentful"] as Map<String, List<J>>)
    // Each type's fields, from its first entry; a field holding an object links an entry of the type named like the field.
    val samples = linkedMapOf<String, Map<String, Any?>>()
    types.forEach { (type, list) -> samples[type] = list.first(); list.first().forEach { (k, v) -> if (v is Map<*, *>) samples[k] = v as Map<String, Any?> } }

    // Reports skip 0 and limit 1000 and returns every item, whatever skip and limit the request
    // sends, unlike Contentful, which pages results by those parameters.
    fun array(items: List<Any?>, includes: List<J> = emptyList()) =
        j("sys" to j("type" to "Array"), "total" to items.size, "skip" to 0, "limit" to 1000, "items" to items,
            "includes" to j("Entry" to includes, "Asset" to emptyList<J>()))
    fun sys(r: Req, type: String, id: String) = j("type" to type, "id" to id, "space" to j("sys" to j("type" to "Link", "linkType" to "Space", "id" to r.params["space"])),
        "environment" to j("sys" to j("type" to "Link", "linkType" to "Environment", "id" to r.params["environment"])),
        "revision" to 1, "createdAt" to "2026-01-01T00:00:00.000Z", "updatedAt" to "2026-01-01T00:00:00.000Z", "locale" to "en-US")
    fun Req.check() { if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank() && q("access_token") == null) throw HttpError(401, "Access token required") }

    fun contentType(r: Req, id: String): J {
        val sample = samples[id]!!
        return j("sys" to sys(r, "ContentType", id).apply { remove("locale") }, "name" to id, "displayField" to "title",
            "fields" to sample.keys.map { key ->
                if (sample[key] is Map<*, *>) j("id" to key, "name" to key, "type" to "Link", "linkType" to "Entry", "localized" to false, "required" to false, "disabled" to false)
                else j("id" to key, "name" to key, "type" to "Symbol", "localized" to false, "required" to false, "disabled" to false)
            })
    }

    route("GET", "contentful/spaces/{space}") { r ->
        r.check()
        j("sys" to j("type" to "Space", "id" to r.params["space"]), "name" to "Dwell",
            "locales" to listOf(j("code" to "en-US", "default" to true, "name" to "English (United States)", "fallbackCode" to null)))
    }
    route("GET", "$base/locales") { r ->
        r.check()
        array(listOf(j("sys" to j("type" to "Locale", "id" to "en-US"), "code" to "en-US", "name" to "English (United States)", "default" to true, "fallbackCode" to null)))
    }
    route("GET", "$base/content_types") { r ->
        r.check()
        array(samples.keys.filter { r.q("sys.id") == null || it == r.q("sys.id") }.map { contentType(r, it) })
    }
    route("GET", "$base/content_types/{id}") { r ->
        r.check()
        contentType(r, r.params["id"]?.takeIf { it in samples } ?: throw HttpError(404, "The resource could not be found."))
    }
    route("GET", "$base/entries") { r ->
        r.check()
        val includes = mutableListOf<J>()
        // Only content_type narrows the entries here, and linked entries always go into includes;
        // Contentful also filters by other query parameters and follows the include depth, sending
        // no includes when it is 0.
        val entries = types.filterKeys { r.q("content_type") == null || it == r.q("content_type") }.flatMap { (type, list) ->
            list.mapIndexed { i, fields ->
                val id = "$type-${i + 1}"
                j("sys" to sys(r, "Entry", id).apply {
                    put("contentType", j("sys" to j("type" to "Link", "linkType" to "ContentType", "id" to type)))
                }, "fields" to fields.mapValues { (key, value) ->
                    if (value !is Map<*, *>) value else {
                        val linked = "$id-$key"
                        includes += j("sys" to sys(r, "Entry", linked).apply {
                            put("contentType", j("sys" to j("type" to "Link", "linkType" to "ContentType", "id" to key)))
                        }, "fields" to value)
                        j("sys" to j("type" to "Link", "linkType" to "Entry", "id" to linked))
                    }
                })
            }
        }
        array(entries, includes)
    }
}
