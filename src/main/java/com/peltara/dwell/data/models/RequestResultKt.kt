/*
 * Converts ApiResponse values into RequestResult and shows RequestResult outcomes as toasts. Each
 * converter maps ApiSuccesResponse to Success, ApiErrorResponse to a Failure built from that error
 * response, and empty or unrecognised responses to a -1003 empty-data Failure. The ResponseBody
 * variants instead treat an empty response with a code below 300 as success. The display helpers
 * pick a Failure's message or a resource string and return without showing anything when the
 * Context is null.
 */
@file:JvmName("RequestResultKt")

package com.peltara.dwell.data.models

import android.content.Context

import com.peltara.dwell.data.api.response.ApiEmptyResponse
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.utils.ext.showToast

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The ApiEmptyResponse and else branches both produce code -1003; only the message differs.
 */
fun <T> ApiResponse<T>.asRequestResult(): RequestResult<T> = when (this) {
    is ApiSuccesResponse -> {
        RequestResult.Success(data)
    }
    is ApiErrorResponse -> {
        RequestResult.Failure(RequestError(this))
    }
    is ApiEmptyResponse -> {
        RequestResult.unexpectedEmptyData("Unexpected empty body")
    }
    else -> {
        RequestResult.unexpectedEmptyData()
    }
}


/**
 * func runs only on the success branch, and an exception it throws is not caught here, so it
 * reaches the caller instead of becoming a Failure.
 */
inline fun <T, R> ApiResponse<T>.asRequestResult(func: (T) -> R): RequestResult<R> = when (this) {
    is ApiSuccesResponse -> {
        RequestResult.Success(func.invoke(data))
    }

    is ApiErrorResponse -> {
        RequestResult.Failure(RequestError(this))
    }

    is ApiEmptyResponse -> {
        RequestResult.unexpectedEmptyData("Unexpected empty body")
    }

    else -> {
        RequestResult.unexpectedEmptyData()
    }
}


inline fun <T : ResponseBody, R> ApiResponse<T>.asResponseRequestResult(func: (ResponseBody) -> R): RequestResult<R> =
    when (this) {
        is ApiSuccesResponse -> {
            RequestResult.Success(func.invoke(data))
        }

        is ApiErrorResponse -> {
            RequestResult.Failure(RequestError(this))
        }

        is ApiEmptyResponse -> {
            // An empty response with, for example, code 204 hands func an empty ResponseBody and
            // succeeds; code 300 or above falls through to the -1003 Failure.
            if (code < 300) {
                RequestResult.Success(func.invoke("".toResponseBody()))
            } else {
                RequestResult.unexpectedEmptyData("Unexpected empty body")
            }
        }

        else -> {
            RequestResult.unexpectedEmptyData()
        }
    }


/**
 * Only whether the call succeeded matters here; the body is never read.
 */
fun ApiResponse<ResponseBody>.asSimpleBoolRequestResult(): RequestResult<Boolean> = when (this) {
    is ApiSuccesResponse -> {
        RequestResult.Success(true)
    }

    is ApiErrorResponse -> {
        RequestResult.Failure(RequestError(this))
    }

    is ApiEmptyResponse -> {
        if (code < 300) {
            RequestResult.Success(true)
        } else {
            RequestResult.unexpectedEmptyData("Unexpected empty body")
        }
    }

    else -> {
        RequestResult.unexpectedEmptyData()
    }
}


/**
 * Success carries the literal "Success", not the body contents.
 */
fun ApiResponse<ResponseBody>.asSimpleRequestResult(): RequestResult<String> = when (this) {
    is ApiSuccesResponse -> {
        RequestResult.Success("Success")
    }

    is ApiErrorResponse -> {
        RequestResult.Failure(RequestError(this))
    }

    is ApiEmptyResponse -> {
        if (code < 300) {
            RequestResult.Success("Success")
        } else {
            RequestResult.unexpectedEmptyData("Unexpected empty body")
        }
    }

    else -> {
        RequestResult.unexpectedEmptyData()
    }
}


/**
 * The when is exhaustive over the sealed class, so it needs no else branch.
 */
fun RequestResult<*>.resultMessage(): String? =
    when (this) {
        is RequestResult.Failure -> message
        is RequestResult.Success -> "Success"
    }


fun RequestResult.Failure<*>.showErrorMessages(
    context: Context?,
    invalidInputMsgResId: Int = 0
) {
    // A validation Failure shows the resource string only when a positive resource id is given;
    // with the default 0, or for any other code, the Failure's own message is shown.
    if (requestError.code == RequestResult.ERROR_CODE_VALIDATION_FAILED && invalidInputMsgResId > 0) {
        (context ?: return).showToast(context.getString(invalidInputMsgResId))
    } else {
        (context ?: return).showToast(message)
    }
}


fun RequestResult<*>.showMessages(
    context: Context?,
    successMessageResId: Int = 0
) {
    // A Success shows nothing unless successMessageResId is positive.
    when (this) {
        is RequestResult.Failure -> (context ?: return).showToast(message)
        is RequestResult.Success -> if (successMessageResId > 0) {
            (context ?: return).showToast(context.getString(successMessageResId))
        }
    }
}

/**
 * For a Success the String payload itself becomes the toast text.
 */
fun RequestResult<String>.showResultMessage(c: Context?) {
    when (this) {
        is RequestResult.Failure -> (c ?: return).showToast(message)
        is RequestResult.Success -> (c ?: return).showToast(data)
    }
}
