package com.peltara.dwell.data.api

import com.google.gson.GsonBuilder
import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.api.utils.RequestHeader
import com.peltara.dwell.data.api.utils.dwellApiGson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one DwellAPIInterface of the app. The server address is a setting: the system
 * property "dwell.api.baseUrl" (by default the server replacement on this machine). Every request
 * carries the headers RequestHeader builds, with the user's bearer token once signed in. The media
 * and text URLs the app builds on placeholder hosts (*.example) are sent to that same server.
 */
object DwellApiClient {
    const val BASE_URL_PROPERTY = "dwell.api.baseUrl"
    const val DEFAULT_BASE_URL = "http://localhost:8089/"

    /**
     * Read on every call, so setting the property at runtime takes effect on the next dwellAPI()
     * or localUrl().
     */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    private var api: DwellAPIInterface? = null
    private var apiBaseUrl: String? = null

    @Synchronized
    fun dwellAPI(): DwellAPIInterface {
        val url = baseUrl
        // Rebuilt only when the configured URL changes. Retrofit rejects a base URL whose path
        // does not end in "/".
        if (api == null || apiBaseUrl != url) {
            api = Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addCallAdapterFactory(DwellCall.AdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().dwellApiGson()))
                .build()
                .create(DwellAPIInterface::class.java)
            apiBaseUrl = url
        }
        // Never null here: it is set just above under the same lock.
        return api!!
    }

    /** Points a URL on a placeholder host (*.example) at the configured server; others stay. */
    fun localUrl(url: String): String {
        val parsed = url.toHttpUrl()
        if (!parsed.host.endsWith(".example")) return url
        val base = baseUrl.toHttpUrl()
        return parsed.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
    }

    /** Rewrites requests to placeholder hosts, see localUrl. */
    val localHostsInterceptor = Interceptor { chain ->
        val request = chain.request()
        val url = localUrl(request.url.toString())
        // Requests whose URL is unchanged are passed on as they came.
        chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
    }

    /**
     * Built once and shared by every rebuilt Retrofit instance, so its connection pool survives
     * base URL changes.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(localHostsInterceptor)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // Headers are read per request, so a new token applies at once; header() replaces
                // any same-named header set on the method.
                RequestHeader.getQueryHeadersAndroid().forEach { builder.header(it.key, it.value) }
                chain.proceed(builder.build())
            }
            .build()
    }
}
