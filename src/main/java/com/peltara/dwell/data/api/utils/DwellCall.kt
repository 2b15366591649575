package com.peltara.dwell.data.api.utils

import com.peltara.dwell.data.api.response.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * One API request, not sent until executeCall (blocking), enqueueCall (callback) or
 * awaitForResponse (suspending). Each use sends the request anew.
 */
class DwellCall<T>(private val call: Call<T>) {

    fun executeCall(): ApiResponse<T> = try {
        // A Retrofit Call runs only once; cloning lets the same DwellCall be sent again.
        ApiResponse.create(call.clone().execute())
    } catch (e: Exception) {
        // Any exception, network or conversion, becomes an ApiErrorResponse instead of
        // propagating.
        ApiResponse.create(e)
    }

    fun enqueueCall(callback: (ApiResponse<T>) -> Unit) {
        call.clone().enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) = callback(ApiResponse.create(response))
            override fun onFailure(call: Call<T>, t: Throwable) = callback(ApiResponse.create(t))
        })
    }

    internal fun newCall(): Call<T> = call.clone()

    /** Lets Retrofit interface methods return DwellCall<T>. */
    class AdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit ask the other adapter factories.
            if (getRawType(returnType) != DwellCall::class.java) return null
            // The method must declare DwellCall<Body>; its type argument becomes the type Gson
            // converts to.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, DwellCall<Any>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): DwellCall<Any> = DwellCall(call)
            }
        }
    }
}

/** Sends the request and suspends until its raw Retrofit response; a cancel cancels the request. */
suspend fun <T> DwellCall<T>.awaitForResponse(): Response<T> = newCall().awaitResponse()
