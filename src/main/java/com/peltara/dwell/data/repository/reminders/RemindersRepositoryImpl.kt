/*
 * Builds the reminder data for the screens by combining the remote reminders API, local reminder
 * tables, the scheduler that tracks which reminders are active on this device, and ContainerV3Repo
 * for playable content info. Full remote lists are fetched page by page through getAllData and
 * fetchAllData, which share one buffer. getGroupedReminders caches the last successful fetch in
 * lastResult, prunes local rows missing remotely, merges in local daily-listen and listening-plan
 * reminders, and lays everything out as section lists. remindersFor builds per-content lists that
 * end with an unsaved placeholder, while the remaining methods pass straight through to the remote
 * source, the scheduler or a Pager.
 */
package com.peltara.dwell.data.repository.reminders

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v4.DwellRemindersDao
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderItemType
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.reminders.ReminderBody
import com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse
import com.peltara.dwell.data.remote.reminders.RemindersRemoteDataSource
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

/**
 * Implements RemindersRepository. It keeps lastResult between calls, so one instance serves later
 * getGroupedReminders calls from cache.
 */
class RemindersRepositoryImpl(
    val db: DwellDataBase,
    val containerV3Repo: ContainerV3Repo,
    val remoteDataSource: RemindersRemoteDataSource,
    val schedulerManager: RemiderSchedulerManager,
) : RemindersRepository {

    /**
     * DAO for locally stored reminders, taken once when the repository is built.
     */
    val dao: DwellRemindersDao = db.dwellRemindersDao()
    /**
     * Last successful result of getAllReminders. getGroupedReminders reuses it unless forceRefresh
     * is set or successful() is false for it.
     */
    var lastResult: RequestResult<List<Reminder>> = RequestResult.unexpectedEmptyData()

    /**
     * Looks up today's daily listen record and returns its track. The result is null when there is
     * no record for today or the record has no track.
     */
    private fun dailyListenTrack(): AudioTrackEntity? {
        // The date key has the form "2024-01-31 00:00:00" in Latin digits and the default time
        // zone, so it must match how daily listens are stored.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + " 00:00:00"
        return db.dailyListensDao().findByDate(today)?.track
    }

    // Later pages are appended to the same buffer; a failure on any of them is returned as Failure.
    private suspend fun getAllData(function: (pageSize: Int, pageCursor: String?, enabled: String?) -> RequestResult<RemindersPaginatedResponse>) : RequestResult<List<Reminder>>{
        // The same list is passed down through every fetchAllData call, so pages pile up in the
        // order they arrive.
        val buffer = mutableListOf<Reminder>()
        // The first page always uses size 50, no cursor and no enabled filter; a failure on this or
        // any later page is returned as Failure.
        val fetchResult = function(50, null, null)
        // Example: pages of 50, 50 and 12 records give one Success of up to 112 reminders. Records
        // whose asDomain() returns null are left out.
        return when (fetchResult) {
            is RequestResult.Success -> {
                buffer.addAll(
                    fetchResult.data.records.mapNotNull { it.asDomain() }
                )
                // A null cursor, or a null pageInfo, ends paging after the first page.
                val nextPageCursor = fetchResult.data.pageInfo?.nextPageCursor
                if (nextPageCursor != null) {
                    // A failure on page two or later is returned instead of a partial list.
                    val rest = fetchAllData(function, nextPageCursor, buffer)
                    if (rest is RequestResult.Failure) return RequestResult.Failure(rest.requestError)
                }
                RequestResult.Success(
                    buffer
                )
            }

            is RequestResult.Failure -> RequestResult.Failure(fetchResult.requestError)
        }
    }
    /**
     * Fetches one later page and recurses while the response carries a next cursor. The recursion
     * depth grows by one for each page after the first. On success it returns the caller's buffer,
     * so the caller can rely on the buffer rather than the returned value.
     */
    private fun fetchAllData(
        function: (pageSize: Int, pageCursor: String?, enabled: String?) -> RequestResult<RemindersPaginatedResponse>,
        pageCursor: String,
        buffer: MutableList<Reminder>
    ): RequestResult<List<Reminder>> {
        // Later pages keep the fixed size of 50 and the null enabled filter, and only the cursor
        // changes.
        val fetchResult = function(50, pageCursor, null)
        return when (fetchResult) {
            is RequestResult.Success -> {
                buffer.addAll(
                    fetchResult.data.records.mapNotNull { it.asDomain() }
                )
                val nextPageCursor = fetchResult.data.pageInfo?.nextPageCursor
                if (nextPageCursor != null) {
                    // A failure in the recursive call is passed up instead of a partial list.
                    val rest = fetchAllData(function, nextPageCursor, buffer)
                    if (rest is RequestResult.Failure) return RequestResult.Failure(rest.requestError)
                }
                RequestResult.Success(
                    buffer
                )
            }

            is RequestResult.Failure -> RequestResult.Failure(fetchResult.requestError)
        }
    }

    /**
     * Sends the reminder to the remote API wrapped in a ReminderBody. Nothing is written locally
     * or scheduled here.
     */
    override suspend fun createReminder(reminder: Reminder): RequestResult<Reminder> {
        return remoteDataSource.createReminder(ReminderBody(reminder = reminder))
    }

    /**
     * Deletes only on the remote side. A local copy with this id is removed when
     * getGroupedReminders next fetches successfully.
     */
    override suspend fun deleteReminder(reminderId: Long): RequestResult<String> {
        return remoteDataSource.deleteReminder(reminderId)
    }

    /**
     * Delegates to the scheduler, with no remote call.
     */
    override suspend fun disableAllReminders() {
        return schedulerManager.disableAllReminders()
    }

    /**
     * Delegates to the scheduler. The remote reminder is left untouched.
     */
    override suspend fun disableReminder(reminder: Reminder) {
        return schedulerManager.disableReminder(reminder)
    }

    /**
     * Fetches every page of the user's reminders with no content filter.
     */
    override suspend fun getAllReminders(): RequestResult<List<Reminder>> {
        return getAllData { pageSize, pageCursor, enabled ->
            remoteDataSource.getRemindersPaginatedList(pageSize, pageCursor, enabled)
        }
    }

    /**
     * Same paging as getAllReminders, but limited to one piece of content. remindersFor uses it to
     * list the reminders of a series or of an experience's parent.
     */
    suspend fun getAllRemindersFor(
        contentId: Long,
        contentType: String
    ): RequestResult<List<Reminder>> {
        return getAllData { pageSize, pageCursor, enabled ->
            remoteDataSource.getRemindersPaginatedListFor(contentId, contentType, pageSize, pageCursor, enabled)
        }
    }

    /**
     * Always returns Success. If the remote fetch fails, the remote part is just empty. Morning,
     * Afternoon and Evening always appear with a header and footer. Suggested and Disabled are
     * dropped when they have no items.
     */
    override suspend fun getGroupedReminders(forceRefresh: Boolean): RequestResult<List<ReminderListItem>> {
        val remoteResult: RequestResult<List<Reminder>> =
            if (forceRefresh || !lastResult.successful()) {
                val result = getAllReminders()
                if (result.successful()) {
                    lastResult = result
                    // Remove local reminders that no longer exist remotely
                    val remoteIds = result.data()?.map { it.id } ?: emptyList()
                    // Pruning happens only after a successful fetch. Example: remote ids {3, 7}
                    // and local ids {3, 5} delete the local reminder 5.
                    val localReminders = db.dwellRemindersDao().findAll()
                    localReminders.forEach {
                        if (!remoteIds.contains(it.id)) {
                            db.dwellRemindersDao().delete(it)
                        }
                    }
                }
                result
            } else {
                lastResult
            }
        // Set inside the map below when a remote reminder already targets the devotional, which
        // turns off the devotional suggestion further down.
        var hasDevotional = false
        val remoteGrouped: List<ReminderListItem> = remoteResult.data()
            ?.map { reminder ->
                if (reminder.contentId == 1L && reminder.contentType == SourceType.DwellSeries.value) {
                    reminder.contentTitle = "Dwell Daily Devotional"
                    hasDevotional = true
                }
                // A remote reminder whose content has no playable info is dropped from every
                // section.
                val plableInfo = containerV3Repo.fetchPlableInfo(
                    PlayableItem(
                        sourcreObjectType = reminder.contentType
                        , sourcreObjectId = reminder.contentId
                    )
                )
                if (plableInfo != null) {
                    ReminderListItem.ReminderItem(
                        reminder = reminder,
                        type = ReminderItemType.Reminder
                    ).apply { trackInfo = plableInfo }
                } else {
                    null
                }
            }?.filterNotNull() ?: emptyList()

        // Looked up once and shared by the daily listen items and the daily listen suggestion.
        val dailyTrack = dailyListenTrack()
        // Stored daily listen reminders appear only when today's track exists and converts to a
        // container. Otherwise all of them are skipped.
        val dailyListenReminder = db
            .remindersDao()
            .dailyListenReminders()
            .mapNotNull {
                val container = dailyTrack?.asAudioTracksContainer() ?: return@mapNotNull null
                return@mapNotNull ReminderListItem.ReminderItem(
                    reminder = it.asReminder("Dwell Daily Scripture"),
                    type = ReminderItemType.DwellDaily
                ).apply { trackInfo = container.asPlayableItemInfo() }
            }
        // The suggestion is offered only when no daily listen item was built and today's track
        // exists.
        val dailyListenSuggestionReminder =
            if (dailyListenReminder.isEmpty() && dailyTrack != null) {
                dailyTrack.asAudioTracksContainer()?.let { container ->
                    ReminderListItem.ReminderItem(
                        reminder = PeriodicReminder().asReminder("Dwell Daily Scripture"),
                        type = ReminderItemType.DwellDaily
                    ).apply { trackInfo = container.asPlayableItemInfo() }
                }
            } else null


        // Content info for the devotional is fetched only when no remote reminder covers it. A
        // null result means no devotional suggestion.
        val devotionalInfo = if (hasDevotional) null else containerV3Repo.fetchPlableInfo(
            PlayableItem(
                sourcreObjectType = SourceType.DwellSeries.value
                , sourcreObjectId = 1
            )
        )
        // The suggestion reuses id 1 and default options. It is marked as a suggestion later on.
        val devotionalSuggestionReminder = devotionalInfo?.let {
            return@let ReminderListItem.ReminderItem(
                reminder = Reminder(
                    id = 1,
                    contentId = 1,
                    contentType = SourceType.DwellSeries.value,
                    contentTitle = "Dwell Daily Devotional",
                    options = ReminderOptions.default()
                ),
                type = ReminderItemType.Reminder
            ).apply { trackInfo = it }
        }

        // Plan ids that already have a local reminder. They are left out of the plan suggestions.
        val listeningPlanIds = mutableListOf<Long>()
        val listeningPlanListenReminder = db
            .remindersDao()
            .listeningPlanListenReminders()
            .mapNotNull {
                // Rows with no plan id are skipped. A plan id is recorded before its info is
                // fetched, so a plan whose info is missing is still left out of suggestions.
                val planId = it.listeningPlanId ?: return@mapNotNull null
                val planIdAsLong = planId.toLong()
                listeningPlanIds.add(planIdAsLong)
                val plableInfo = containerV3Repo.fetchPlableInfo(
                    PlayableItem(
                        sourcreObjectType = SourceType.ListeningPlan.value
                        , sourcreObjectId = planIdAsLong
                    )
                ) ?: return@mapNotNull null
                return@mapNotNull ReminderListItem.ReminderItem(
                    reminder = it.asReminder(plableInfo.title), type = ReminderItemType.ListeningPlan
                ).apply { trackInfo = plableInfo }
            }

        // Items are sorted before bucketing, so each time section keeps the sortingValue order.
        // Suggestions are built separately and are not sorted.
        val sortedReminders = (remoteGrouped + dailyListenReminder + listeningPlanListenReminder)
            .sortedBy { it.sortingValue() }
        // Every section starts with its header, so a size of 1 below means the section has no
        // items.
        val morning = arrayListOf<ReminderListItem>(ReminderListItem.SectionHeader("Morning"))
        val afternoon = arrayListOf<ReminderListItem>(ReminderListItem.SectionHeader("Afternoon"))
        val evening = arrayListOf<ReminderListItem>(ReminderListItem.SectionHeader("Evening"))
        val suggested = arrayListOf<ReminderListItem>(ReminderListItem.SectionHeader("Suggested Reminders"))
        val disabled = arrayListOf<ReminderListItem>(ReminderListItem.SectionHeader("Disabled on this device"))
        val result = mutableListOf<ReminderListItem>()

        // Only the Reminder type is checked against the scheduler, and inactive ones go to
        // Disabled. DwellDaily and ListeningPlan items are placed by time of day alone. An item
        // with none of the three time flags set is added to no section.
        sortedReminders.forEach {
            when (it) {
                is ReminderListItem.ReminderItem -> {
                    val reminder = it.reminder
                    when (it.type) {
                        ReminderItemType.Reminder -> {
                            if (!schedulerManager.isReminderActive(reminder)) {
                                it.isActive = false
                                disabled.add(it)
                            } else if (reminder.options.isMorning) {
                                morning.add(it)
                            } else if (reminder.options.isAfterNoon) {
                                afternoon.add(it)
                            } else if (reminder.options.isEvening) {
                                evening.add(it)
                            }
                        }

                        else -> {
                            if (reminder.options.isMorning) {
                                morning.add(it)
                            } else if (reminder.options.isAfterNoon) {
                                afternoon.add(it)
                            } else if (reminder.options.isEvening) {
                                evening.add(it)
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        // An empty section gets a NoReminder row. Otherwise index 1, just after the header, is the
        // first item. Example: header plus two items marks index 1 as first and index 2 as last,
        // and a single item gets both flags. When NoReminder was added, the last-item cast fails
        // and no flag is set.
        if (morning.size == 1) {
            morning.add(ReminderListItem.NoReminder(sectionId = "morning"))
        } else {
            (morning[1] as? ReminderListItem.ReminderItem)?.first = true
        }
        (morning.lastOrNull() as? ReminderListItem.ReminderItem)?.last = true
        morning.add(ReminderListItem.SectionFooter(sectionId = "morning"))

        // Same first/last marking and NoReminder fallback as Morning.
        if (afternoon.size == 1) {
            afternoon.add(ReminderListItem.NoReminder(sectionId = "afternoon"))
        } else {
            (afternoon[1] as? ReminderListItem.ReminderItem)?.first = true
        }
        (afternoon.lastOrNull() as? ReminderListItem.ReminderItem)?.last = true
        afternoon.add(ReminderListItem.SectionFooter(sectionId = "afternoon"))

        // Same first/last marking and NoReminder fallback as Morning.
        if (evening.size == 1) {
            evening.add(ReminderListItem.NoReminder(sectionId = "evening"))
        } else {
            (evening[1] as? ReminderListItem.ReminderItem)?.first = true
        }
        (evening.lastOrNull() as? ReminderListItem.ReminderItem)?.last = true
        evening.add(ReminderListItem.SectionFooter(sectionId = "evening"))

        // At most three suggestions; listening plans fill the remaining slots
        var count = 3
        // Example: with both the daily listen and devotional suggestions, count drops to 1, so at
        // most one listening plan is suggested.
        if (dailyListenSuggestionReminder != null) {
            count--
            dailyListenSuggestionReminder.isSuggestion = true
            suggested.add(dailyListenSuggestionReminder)
        }

        if (devotionalSuggestionReminder != null) {
            count--
            devotionalSuggestionReminder.isSuggestion = true
            suggested.add(devotionalSuggestionReminder)
        }

        // take(count) runs before the info lookup. A plan whose info is missing is skipped without
        // pulling in the next subscription, so there can be fewer suggestions than slots.
        db.listeningPlanSubscriptionsDao().all()
            .filter { listeningPlanIds.contains(it.listeningPlanId).not() }
            .take(count)
            .forEach {
                val plableInfo = containerV3Repo.fetchPlableInfo(
                    PlayableItem(
                        sourcreObjectType = SourceType.ListeningPlan.value
                        , sourcreObjectId = it.listeningPlanId
                    )
                ) ?: return@forEach
                suggested += ReminderListItem.ReminderItem(
                    reminder = PeriodicReminder()
                        .apply { listeningPlanId = it.listeningPlanId }
                        .asReminder(plableInfo.title),
                    type = ReminderItemType.ListeningPlan
                ).apply { trackInfo = plableInfo; isSuggestion = true }
            }

        // Unlike the time sections, an empty Suggested section is removed entirely, header
        // included, and gets no footer.
        if (suggested.size == 1) {
            suggested.clear()
        } else {
            (suggested[1] as? ReminderListItem.ReminderItem)?.first = true
            (suggested.lastOrNull() as? ReminderListItem.ReminderItem)?.last = true
            suggested.add(ReminderListItem.SectionFooter(sectionId = "suggested"))
        }

        // An empty Disabled section is likewise removed, header included.
        if (disabled.size == 1) {
            disabled.clear()
        } else {
            (disabled[1] as? ReminderListItem.ReminderItem)?.first = true
            (disabled.lastOrNull() as? ReminderListItem.ReminderItem)?.last = true
            disabled.add(ReminderListItem.SectionFooter(sectionId = "disabled"))
        }
        // The final order is Morning, Afternoon, Evening, then Suggested and Disabled when they
        // are present.
        result.addAll(morning)
        result.addAll(afternoon)
        result.addAll(evening)
        result.addAll(suggested)
        result.addAll(disabled)

        return RequestResult.Success(result)
    }


    /**
     * Each invalidation builds a new RemindersPagingSource. cachedIn ties the cached pages to
     * viewModelScope so they survive configuration changes while that scope lives.
     */
    override fun getRemindersPaginatedList(
        viewModelScope: CoroutineScope,
        pageSize: Int,
        search: String,
        filter: String
    ): LiveData<PagingData<Reminder>> {
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                RemindersPagingSource(
                    remoteDataSource = remoteDataSource,
                    db = db,
                    containerRepo = containerV3Repo
                )
            }
        )
            .liveData
            .cachedIn(viewModelScope)
    }

    /**
     * Reports whether the scheduler treats the reminder as active on this device.
     */
    override suspend fun isEnabledReminder(reminder: Reminder): Boolean {
        return schedulerManager.isReminderActive(reminder)
    }

    /**
     * Wraps the type and id in a PlayableItem and returns the repo's info, or null.
     */
    override suspend fun playableInfoFor(
        type: String,
        id: Long
    ): PlayableItemInfoEntity? {
        return containerV3Repo.fetchPlableInfo(PlayableItem(sourcreObjectType = type, sourcreObjectId = id))
    }

    /**
     * Returns any existing reminders for the container followed by a placeholder with id -1,
     * default options and isEditMode false. The list is empty for types not handled below.
     */
    override suspend fun remindersFor(container: AudioTracksContainer): List<Reminder?> {
        val reminders: MutableList<Reminder?> = mutableListOf()

        when (container.itemType()) {
            SourceType.DwellExperience.value -> {
                // A missing or non-positive parent id yields an empty list. A null parent type
                // returns early with an empty list too.
                val parentId = container.parentContainerId ?: 0L
                if(parentId > 0){
                    val parentContainerItemType = container.parentArtworkItemType
                    if(parentContainerItemType == null) return reminders
                    // A failed fetch adds no existing reminders, but the placeholder is still
                    // appended.
                    getAllRemindersFor(parentId, parentContainerItemType).data()?.forEach {
                        // The remote enabled value is replaced by this device's scheduler state.
                        it.enabled = schedulerManager.isReminderActive(it)
                        reminders.add(it)
                    }
                    reminders.add(
                        Reminder(
                            id = -1,
                            contentId = parentId,
                            contentType = parentContainerItemType,
                            contentTitle = container.parentTitle ?: container.title ?: "",
                            options = ReminderOptions.default()
                        ).apply {
                            isEditMode = false
                        }
                    )
                }
            }

            SourceType.DwellSeries.value -> {
                getAllRemindersFor(container.id, container.itemType()).data()?.forEach {
                    it.enabled = schedulerManager.isReminderActive(it)
                    reminders.add(it)
                }
                // The placeholder for a series points at the series itself rather than a parent.
                reminders.add(
                    Reminder(
                        id = -1,
                        contentId = container.id,
                        contentType = container.itemType(),
                        contentTitle = container.title ?: "",
                        options = ReminderOptions.default()
                    ).apply {
                        isEditMode = false
                    }
                )
            }

            SourceType.AudioTrack.value -> {
                // Only daily listen tracks get a reminder. Any other track yields an empty list.
                if (container.trackType() == TrackType.DAILY_LISTEN.value) {
                    // Uses the first stored daily listen reminder. Otherwise it builds a default
                    // reminder titled with the track title, and only that default gets isEditMode
                    // false.
                    val reminder = db.remindersDao().dailyListenReminders().firstOrNull()
                        ?.let { it.asReminder("Dwell Daily Scripture") }
                        ?: PeriodicReminder.defReminder().asReminder(container.title ?: "")
                            .apply { isEditMode = false }
                    reminders.add(reminder)
                }
            }

            SourceType.ListeningPlan.value -> {
                // A stored reminder for this plan is titled with the plan's name, then the
                // container title, then an empty string. Without one, a default reminder bound to
                // this plan id is returned.
                val plan = db.remindersDao().findByPlanIdWithPlan(container.id)
                val reminder = plan?.let { it.reminder.asReminder(plan.plan?.name ?: container.title ?: "") }
                    ?: PeriodicReminder.defReminder().apply { listeningPlanId = container.id }
                        .asReminder(container.title ?: "")
                        .apply { isEditMode = false }
                reminders.add(reminder)
            }
        }
        return reminders
    }


    /**
     * Delegates scheduling to the scheduler. The remote side is not updated here.
     */
    override suspend fun scheduleReminder(reminder: Reminder) {
        return schedulerManager.scheduleReminder(reminder)
    }

    /**
     * Sends the change to the remote API under the given id. Local scheduling is left untouched.
     */
    override suspend fun updateReminder(id: Long, reminder: Reminder): RequestResult<Reminder> {
        return remoteDataSource.updateReminder(id, ReminderBody(reminder = reminder))
    }


}
