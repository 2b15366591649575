/*
 * Routes log messages to the local debug log and, when Firebase is set up, to Crashlytics: cILog
 * writes to both, log only locally. The ApiResponse overloads turn a network result into one
 * summary line and send it down one of those two paths.
 */
package com.peltara.dwell.utils

import android.util.Log
import com.peltara.dwell.data.api.response.ApiEmptyResponse
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltara.dwell.DwellApplication
import timber.log.Timber

object DwellLog {
	private fun fbLog(message: String) {
		// Without google-services values no FirebaseApp is set up and getInstance() throws.
		if (FirebaseApp.getApps(DwellApplication.appContext).isEmpty()) return
		FirebaseCrashlytics.getInstance().log(message)
	}

	fun cILog(message: String) {
		fbLog(message)
		log(message)
	}

	fun cILog(tag: String, message: String) {
		cILog(tag + ": " + message)
	}

	fun log(tag: String, message: String) {
		log("$tag: $message")
	}

	/**
	 * Writes each message twice locally, once through Timber and once straight to Logcat under a
	 * fixed tag.
	 */
	fun log(message: String) {
		Timber.d(message)
		Log.d("DwellLog", message)
	}

	fun debug(tag: String, message: String) {
	}

	/**
	 * The identifier is logged first, so it sits in the Crashlytics log before the recorded
	 * exception; both Crashlytics steps are skipped when no FirebaseApp exists.
	 */
	fun reportException(exeption: Exception, identifier: String) {
		cILog(identifier)
		if (FirebaseApp.getApps(DwellApplication.appContext).isEmpty()) return
		FirebaseCrashlytics.getInstance().recordException(exeption)
	}

	fun <R> log(msg: String, response: ApiResponse<R>, logToInstabug: Boolean = false) {
		// Any other ApiResponse subtype gives an empty string, which is still logged.
		val s = when (response) {
			is ApiSuccesResponse<*> -> "$msg: Code: ${response.code}, msg: Success)"

			is ApiEmptyResponse<R> -> "$msg: Code: ${response.code}, msg: EMPTY BODY)"

			is ApiErrorResponse<R> -> {
				"$msg: Code: ${response.code}, msg: ${response.errorMsg}\")"
			}

			else -> ""
		}

		if (logToInstabug) {
			cILog(s)
		} else {
			log(s)
		}
	}

	fun <R> cILog(msg: String, error: ApiEmptyResponse<R>) {
		cILog(msg + ": Code: " + error.code + ", debugMsg: Unexpected empty body, msg: " + error.errorMsg + "\")")
	}

	fun <R> log(msg: String, error: ApiSuccesResponse<R>) {
		log(msg + ": Code: " + error.code)
	}

	fun <R> cILog(msg: String, response: ApiResponse<R>) {
		return log(msg, response, true)
	}

}
