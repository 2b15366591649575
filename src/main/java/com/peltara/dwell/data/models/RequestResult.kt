/*
 * Models a request outcome as either a Success carrying data or a Failure carrying a RequestError,
 * with helpers that read either side without casting. Companion factories build Failures with
 * fixed negative codes, so callers can tell network, validation and empty-data failures apart from
 * server codes such as 404.
 */
package com.peltara.dwell.data.models

sealed class RequestResult<T> {
    /**
     * Returns null for a Failure, and also for a Success whose data is itself null.
     */
    fun data(): T? = if (this is Success<T>) data else null

    fun successful(): Boolean = this is Success

    class Success<T>(val data: T) : RequestResult<T>()

    class Failure<T>(val requestError: RequestError) : RequestResult<T>() {
        val message = requestError.msg
        val logMsg: String

        /**
         * logMsg is built once at construction from the error's code and msg.
         */
        init {
            logMsg = "code: " + requestError.code + ", msg: " + requestError.msg
        }

        val isNetworkError: Boolean
            get() = requestError.code == ERROR_CODE_NETWORK

        val isValidationError: Boolean
            get() = requestError.code == ERROR_CODE_VALIDATION_FAILED

        /**
         * 404 is compared as a literal; no companion constant names it.
         */
        val isNotFoundError: Boolean
            get() = requestError.code == 404
    }

    fun errorMsg(): String? = if (this is Failure<*>) message else null

    fun logIfFailure(msg: String = "") {
        if (this is Failure<*>) {
        }
    }

    companion object {
        const val UNEXPECTED_ERROR_CODE = -1000
        const val ERROR_CODE_NETWORK = -1001
        const val ERROR_CODE_VALIDATION_FAILED = -1004

        fun <T> unexpectedFailure(msg: String = "Unexpected error"): RequestResult<T> {
            return Failure(RequestError(UNEXPECTED_ERROR_CODE, msg))
        }

        fun <T> offlineModeError(msg: String = "The Internet connection appears to be offline."): RequestResult<T> {
            return Failure(RequestError(ERROR_CODE_NETWORK, msg))
        }


        /**
         * The literal -1003 has no named constant, so isNetworkError and isValidationError are
         * both false for these Failures.
         */
        fun <T> unexpectedEmptyData(s: String = "Unexpected empty data"): RequestResult<T> {
            return Failure(RequestError(-1003, s))
        }

        /**
         * -1004 equals ERROR_CODE_VALIDATION_FAILED, so these Failures report isValidationError as
         * true.
         */
        fun <T> validationError(s: String = "Validation Failed"): RequestResult<T> {
            return Failure(RequestError(-1004, s))
        }
    }
}
