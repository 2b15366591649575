/*
 * Explore tab page built on BaseAppPageFragment. Its view model is created with path() as a Koin
 * parameter. Daily-listen data arriving through LiveData is merged into the adapter and passed
 * straight to the matching cell if it is on screen.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily_listen_cell.DailyListenCell

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreAppPageFragment : BaseAppPageFragment() {
  /**
   * path() is read when the view model is first created, so the subscription state at that moment
   * decides which page is loaded.
   */
  override val viewModel: ExploreViewModel by viewModel { parametersOf(path()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner ties updates to the view's lifetime, so they stop when the
    // view is destroyed.
    viewModel.dailyListenLiveData.observe(viewLifecycleOwner) { data ->
      updatePartialData(data)
    }
  }

  override fun title(): String {
    return string(R.string.title_explore)
  }

  override fun path(): String {
    return if (UserState.hasSubscription()) "native_explore_2_5" else "native_explore_sample"
  }

  // Updates the section data and reconfigures the daily listen cell in place if it is on screen
  private fun updatePartialData(data: SectionData) {
    val adapter = adapter
    // A null adapter gives -1, which skips the update just as any negative index does.
    val idx = adapter?.updateDataAndGetIndex(data) ?: -1

    if (idx >= 0) {
      // findViewHolderForAdapterPosition returns null for a row that is not laid out, and then no
      // cell is reconfigured here.
      val holder = view?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(idx)
      if (holder is DailyListenCell) {
        holder.configure(data)
      }
    }
  }
}
