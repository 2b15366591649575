/*
 * Home tab page on top of the shared app-page fragment. It supplies the title and path strings and
 * adds its own observers to those of the base class. When a daily-listen or user-plan section
 * changes, only that section's row is patched in place. Internal reload signals go back to the
 * view model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.asAppPageSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout.ActiveListeningPlanLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily_listen_cell.DailyListenCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles.SquareDoubleSlideTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.featured_tiles.HorizontalFeaturedTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.recent_listens.RecentsListensLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTilesLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeAppPageFragment : BaseAppPageFragment() {

    /**
     * Koin resolves this lazily on first access, scoped to the fragment.
     */
    override val viewModel: HomePageViewModel by viewModel()

    override fun title() = string(R.string.title_home)

    override fun path() = string(R.string.explore_path)

    override fun observeAppPageData() {
        // Calling super first keeps the base class's observers registered alongside the ones added
        // here.
        super.observeAppPageData()

        viewModel.dailyListenLiveData.observe(viewLifecycleOwner) {
            updatePartialData(it)
        }

        viewModel.userPlansLiveData.observe(viewLifecycleOwner) {
            updatePartialData(it)
        }

        // The emitted value is ignored; each emission only triggers processInternalReload.
        viewModel.internalReloadAction.observe(viewLifecycleOwner) {
            viewModel.processInternalReload()
        }
    }

    // Refreshes only the visible cell bound to the updated section.
    private fun updatePartialData(data: SectionData) {
        // A null adapter or a negative index means the section has no row, so nothing is
        // refreshed.
        adapter?.updateDataAndGetIndex(data)?.let { index ->
            if (index >= 0) {
                // RecyclerView returns null for rows not currently laid out, so no branch runs.
                // Tile layouts get the converted section and are skipped when conversion yields
                // null. The other two cells take the raw SectionData.
                when (val holder = view?.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(index)) {
                    is RecentsListensLayout -> data.asAppPageSection()?.let(holder::reloadData)
                    is HorizontalSquareTilesLayout -> data.asAppPageSection()?.let(holder::reloadData)
                    is HorizontalFeaturedTilesLayout -> data.asAppPageSection()?.let(holder::reloadData)
                    is SquareDoubleSlideTilesLayout -> data.asAppPageSection()?.let(holder::reloadData)
                    is DailyListenCell -> holder.configure(data)
                    is ActiveListeningPlanLayout -> holder.reloadData(data)
                }
            }
        }
    }
}
