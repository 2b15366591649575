/*
 * Turns a Retrofit Response or a thrown error into one of three ApiResponse subclasses through the
 * two create overloads, so callers read the code, the body and the messages without touching
 * Retrofit. HTTP errors take their message from the error body through ErrorHelper, and
 * ErrorHelper is given the status message, or "HTTP <code>" when that is empty, as its fallback.
 */
package com.peltara.dwell.data.api.response

import com.peltara.dwell.data.api.utils.ErrorHelper
import com.peltara.dwell.data.models.RequestResult
import retrofit2.Response
import java.io.IOException

/**
 * Outcome of one API call: ApiSuccesResponse (2xx with a body), ApiEmptyResponse (2xx without a
 * body) or ApiErrorResponse (an HTTP error, or a failure before any answer, with code <= 0).
 */
sealed class ApiResponse<T>(
    val code: Int,
    val body: T?,
    open val errorMsg: String = "",
    val headers: Map<String, String> = emptyMap()
) {
    /**
     * Depends on the code alone, so an ApiEmptyResponse built with its default 204 is successful
     * too.
     */
    val isSuccessful: Boolean
        get() = code in 200..299

    /** Set when the call failed without a server answer (no connection, unreadable body). */
    val unexpectedErrorMsg: String?
        get() = if (this is ApiErrorResponse && code <= 0) errorMsg else null

    /** The message the server gave for its error, to show to the user; empty otherwise. */
    fun relevantErrorMsg(): String = if (this is ApiErrorResponse && code > 0) errorMsg else ""

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            val code = response.code()
            if (!response.isSuccessful) {
                // An IOException while reading the error body is treated as no body, which leaves
                // ErrorHelper only the fallback.
                val text = try { response.errorBody()?.string() } catch (e: IOException) { null }
                return ApiErrorResponse(ErrorHelper.getMsgFrom(text ?: "", response.message().ifEmpty { "HTTP $code" }), code)
            }
            // A 2xx with a null body, such as a 204, becomes an ApiEmptyResponse with the same
            // code.
            val body = response.body() ?: return ApiEmptyResponse(code)
            return ApiSuccesResponse(body, code, response.headers().toMap())
        }

        fun <T> create(error: Throwable): ApiResponse<T> {
            // No answer from the server is a network error.
            val code = if (error is IOException) RequestResult.ERROR_CODE_NETWORK else -1
            return ApiErrorResponse(error.message ?: "Unknown error", code)
        }
    }
}

class ApiSuccesResponse<T>(val data: T, code: Int = 200, headers: Map<String, String> = emptyMap()) :
    ApiResponse<T>(code, data, "", headers)

class ApiEmptyResponse<T>(code: Int = 204, errorMsg: String = "") : ApiResponse<T>(code, null, errorMsg)

/**
 * Overrides errorMsg so the subclass exposes the message it was built with.
 */
class ApiErrorResponse<T>(override val errorMsg: String, code: Int) : ApiResponse<T>(code, null, errorMsg)
