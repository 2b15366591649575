/*
 * Models the ways Alexa account linking can fail as a sealed set of cases. Each case maps to a
 * message for the user, a string type for analytics and a flag saying whether to track it.
 */
package com.peltara.dwell.managers.alexa

sealed class AlexaError {

    /**
     * Only AmazonError with a non-null description shows its own text; every other case gets the
     * same generic message.
     */
    val userMessage: String
        get() = when ( this ) {
            is AmazonError -> description ?: "Unable to link your account with Alexa. Please try again later."
            else -> "Unable to link your account with Alexa. Please try again later."
        }

    val analyticsErrorType: String
        get() = when( this ) {
            is AmazonError -> "amazon_error"
            is ApiError -> "api_error"
            is StateGenerationFailed -> "state_generation_failed"
            is InvalidState -> "invalid_state"
            is InvalidUrl -> "invalid_url"
            is UnexpectedCallback -> "unexpected_callback"
            is Unknown -> "unknown"
        }

    /**
     * ApiError is the only case left out of tracking.
     */
    val shouldTrack
        get() = this !is ApiError

    data object StateGenerationFailed : AlexaError()
    data object InvalidState : AlexaError()
    data class InvalidUrl(val url: String) : AlexaError()
    data class AmazonError(val error: String, val description: String?) : AlexaError()
    data class ApiError(val cause: Throwable) : AlexaError()
    data object UnexpectedCallback : AlexaError()
    data object Unknown : AlexaError()

}
