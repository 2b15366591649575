package com.peltara.dwell.data.api.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson set-up of the API: dates are written as ISO 8601 ("2026-08-02T10:15:30.000Z"); any ISO
 * 8601 form is read back.
 */
fun GsonBuilder.dwellApiGson(): Gson = setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create()
