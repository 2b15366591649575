package com.peltara.dwell.data.api.utils

import com.google.gson.GsonBuilder
import com.peltara.dwell.models.v3.LegacyMinimalContainer
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds the request bodies the API calls send: JSON, or form-encoded parameters. */
object RequestBodyHelper {
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val formType = "application/x-www-form-urlencoded".toMediaType()
    /**
     * Same date format as response parsing, so dates sent and received match.
     */
    private val gson by lazy { GsonBuilder().dwellApiGson() }

    /**
     * Sent as given; the media type declares UTF-8, which toRequestBody uses.
     */
    fun jsonBody(json: String): RequestBody = json.toRequestBody(jsonType)

    fun jsonBody(obj: Any): RequestBody = jsonBody(gson.toJson(obj))

    /** Form text as the caller wrote it, e.g. "token=abc". */
    fun paramsBody(form: String): RequestBody = form.toRequestBody(formType)

    /**
     * FormBody URL-encodes keys and values, unlike paramsBody(String). HashMap gives no defined
     * field order.
     */
    fun paramsBody(params: HashMap<String, String>): RequestBody =
        FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()

    /** The containers as JSON in the form field "data". */
    fun dataUrlEncodedBody(items: List<LegacyMinimalContainer>): RequestBody =
        FormBody.Builder().add("data", gson.toJson(items)).build()
}
