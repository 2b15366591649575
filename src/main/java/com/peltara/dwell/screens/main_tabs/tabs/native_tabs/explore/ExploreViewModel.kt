/*
 * Builds the Explore page for the app-page screen: map turns the page entity into a list of
 * sections, with a banner first for users without a subscription and a daily-listen section
 * inserted among the mapped sections. The daily-listen track is looked up by today's date, and its
 * section also records whether a daily-listen reminder exists. A reminders observer registered on
 * appPage caches the first reminder and posts a rebuilt section through dailyListenLiveData.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore

import com.peltara.dwell.data.databases.daos.distinct
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.asAppPageSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.ext.listenOnString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ExploreViewModel(
  publisherId: String,
  eventSender: IEventSender,
  popupManager: PopupMessageManager,
  val payWallPlacementManager: PayWallPlacementManager
) : AppPageViewModel(publisherId, eventSender, popupManager) {
  /**
   * Cached reminder; when null, dailyListenSection queries the DAO again and caches any hit.
   */
  var dailyListenReminder: PeriodicReminder? = null
  val dailyListenLiveData: SingleLiveEvent<SectionData> = SingleLiveEvent()

  init {
    appPage.addSource(
      db.remindersDao().dailyListenRemindersLiveData().distinct()
    ) {
      // An empty list resets the cache to null.
      dailyListenReminder = it.firstOrNull()
      // The lookups run through runAsync and postValue; nothing is posted when today has no track.
      runAsync {
        dailyListenTrack()?.let { entity ->
          dailyListenLiveData.postValue(dailyListenSection(entity))
        }
      }
    }
  }

  private fun addDailyListenSection(src: List<SectionData>): List<SectionData> {
    // An empty page gets no daily-listen section.
    if (src.isEmpty()) {
      return src
    }
    val mut = src.toMutableList()
    // insert right after section 141, or at position 1 when it is missing
    val pos = src.indexOfFirst {
      it.asAppPageSection()?.sectionId == 141L
    }.takeIf { it != -1 }?.let { it + 1 } ?: 1

    // Because src is non-empty, index 1 is always in range; for a one-element list it appends.
    dailyListenTrack()?.let { entity -> mut.add(pos, dailyListenSection(entity)) }
    return mut.toList()
  }

  private fun dailyListenTrack(): AudioTrackEntity? {
    // Only an entry keyed to today's local date in exactly this text, with a midnight time suffix,
    // matches; Locale.US keeps the digits ASCII.
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + " 00:00:00"
    return db.dailyListensDao().findByDate(date)?.track
  }

  fun dailyListenSection(entity: AudioTrackEntity): SectionData {
    val reminder = dailyListenReminder ?: db.remindersDao().dailyListenReminders()
      .firstOrNull()?.also { dailyListenReminder = it }

    val data = DailyListenDataModel(
      entity.asAudioTracksContainer(),
      listenOnString(Date()) ?: "Daily Listen",
      isReminderEnabled = reminder != null,
    )
    return SectionData(data, false, "daily_listen")
  }

  /**
   * Blocks the calling thread until the manager returns.
   */
  private fun promoBannerSection(): SectionData? = runBlocking(Dispatchers.Default) {
    payWallPlacementManager.getPromoBannerSection()
  }

  override fun appPageName(): String {
    return if (UserState.hasSubscription()) "106"
    else "107"
  }

  override fun map(entity: AppPageEntity): AppPageUiModel.Success {
    val mapped = mutableListOf<SectionData>()
    // promo banner
    if (!UserState.hasSubscription()) {
      val promoBannerSection = promoBannerSection()
      if (promoBannerSection == null) {
        mapped.add(SectionData(UnlockBannerData.explorePageBanner()))
      } else {
        mapped.add(promoBannerSection)
      }
    }
    // The insertion index counts only mapped sections, so the banner shifts every position by one.
    mapped.addAll(addDailyListenSection(mapAppPageSections(entity.sections())))
    return AppPageUiModel.Success(entity.title, mapped)
  }
}
