/*
 * Wraps the reminder endpoints of apiService, runs each call through executeCall and turns the
 * response into a RequestResult. The list and delete calls return that result unchanged. Create
 * and update first serialize the ReminderBody to a JSON request body, then map the returned
 * ReminderRemote to a domain Reminder. The class keeps no state beyond the injected apiService, so
 * calls need no particular order.
 */
package com.peltara.dwell.data.remote.reminders

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.asSimpleRequestResult
import com.peltara.dwell.data.models.remote.reminders.ReminderBody
import com.peltara.dwell.data.models.remote.reminders.ReminderRemote
import com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse

import okhttp3.RequestBody

/**
 * apiService is the only dependency, and every method goes through it.
 */
class RemindersRemoteDataSourceImpl(
    val apiService: DwellAPIInterface,
) : RemindersRemoteDataSource {

    /**
     * page, includes and categoryPrimaryKeys are passed on as given, nulls included, and no
     * defaults are applied here.
     */
    override fun getRemindersPaginatedList(
        page: Int?,
        includes: String?,
        categoryPrimaryKeys: String?,
    ): RequestResult<RemindersPaginatedResponse> = apiService
        .getRemindersPaginatedList(page = page, includes = includes, categoryPrimaryKeys = categoryPrimaryKeys)
        .executeCall()
        .asRequestResult()

    override fun createReminder(body: ReminderBody): RequestResult<Reminder> {
        // The same JSON conversion is used by updateReminder, so both send the body in the same
        // shape.
        val updateReminderBody = RequestBodyHelper.jsonBody(body)
        val result = apiService
            .createReminder(updateReminderBody)
            .executeCall()
            .asRequestResult<ReminderRemote>()
        // The Failure has to be rebuilt with the same requestError because result is typed
        // RequestResult<ReminderRemote>, while this method returns RequestResult<Reminder>.
        return when (result) {
            is RequestResult.Success -> {
                val data = result.data.asDomain()
                // A null from asDomain becomes the unexpectedEmptyData result rather than a
                // Success holding nothing.
                if (data != null) RequestResult.Success(data)
                else RequestResult.unexpectedEmptyData()
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }

    /**
     * asSimpleRequestResult gives a String result, so the response is not parsed into a model.
     */
    override fun deleteReminder(id: Long): RequestResult<String> = apiService
        .deleteReminder(id = id)
        .executeCall()
        .asSimpleRequestResult()

    /**
     * Same as getRemindersPaginatedList, but it also sends userId and an access token, which may
     * be null.
     */
    override fun getRemindersPaginatedListFor(
        userId: Long,
        accessToken: String?,
        page: Int?,
        includes: String?,
        categoryPrimaryKeys: String?,
    ): RequestResult<RemindersPaginatedResponse> = apiService.getRemindersPaginatedListFor(
        userId = userId,
        accessToken = accessToken,
        page = page,
        includes = includes,
        categoryPrimaryKeys = categoryPrimaryKeys
    )
        .executeCall()
        .asRequestResult()

    /**
     * Mirrors createReminder, except that the reminder id selects which reminder is changed.
     */
    override fun updateReminder(id: Long, body: ReminderBody): RequestResult<Reminder> {
        val updateReminderBody = RequestBodyHelper.jsonBody(body)
        val result = apiService.updateReminder(reminderId = id,  body = updateReminderBody)
            .executeCall()
            .asRequestResult<ReminderRemote>()
        // The mapping and error handling here are identical to createReminder.
        return when (result) {
            is RequestResult.Success -> {
                val data = result.data.asDomain()
                if (data != null) RequestResult.Success(data)
                else RequestResult.unexpectedEmptyData()
            }
            is RequestResult.Failure -> RequestResult.Failure(result.requestError)
        }
    }
}
