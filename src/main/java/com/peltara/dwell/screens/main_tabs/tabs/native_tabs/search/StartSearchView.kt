/*
 * Binds the search start screen from a SearchUiModel.StartScreen. It shows an unlock banner only
 * when the user has no subscription, and it shows either an info block (when there are no recent
 * queries) or the list of recent queries. Button taps, recent rows and section pills are forwarded
 * through a weakly held StartSearchViewDelegate. themeDidChanged repaints the views from
 * DwellColor and also rebinds any list adapter that is already set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

class StartSearchView(
    val root: View
) : SearchRecentsAdapterDelegate, PageSectionDelegate {

    // Views
    private val recentContainer: LinearLayout = root.findViewById(R.id.recentsContainer)
    private val unlockBanner: View = root.findViewById(R.id.unlockBanner)
    private val sectionTitle: TextView = root.findViewById(R.id.sectionTitle)
    private val clearBtn: MaterialButton = root.findViewById(R.id.clear)
    private val exploreMoreBtn: MaterialButton = root.findViewById(R.id.exploreMore)
    private val infoContainer: LinearLayout = root.findViewById(R.id.infoContainer)
    private val infoTitle: TextView = root.findViewById(R.id.tvInfoTitle)
    private val infoSubTitle: TextView = root.findViewById(R.id.tvInfoSubTitle)
    private val list: RecyclerView = root.findViewById(R.id.recentList)
    private val msgLabel: TextView = unlockBanner.findViewById(R.id.msg_label)
    private val actionBtn: MaterialButton = unlockBanner.findViewById(R.id.actionBtn)

    //Variable
    var delegate: WeakReference<StartSearchViewDelegate>? = null

    //Customization
    fun themeDidChanged() {
        root.setBackgroundColor(DwellColor.background.value)
        infoTitle.setTextColor(DwellColor.label.value)

        infoSubTitle.setTextColor(DwellColor.secondaryLabel.value)
        sectionTitle.setTextColor(DwellColor.label.value)
        clearBtn.setTextColor(DwellColor.dwellNewPink.value)
        exploreMoreBtn.setTextColor(DwellColor.dwellNewPink.value)
        // The adapter's rows are not repainted by the calls above. A full rebind lets them pick up
        // the new DwellColor values.
        list.adapter?.notifyDataSetChanged()
    }

    fun configure(data: SearchUiModel.StartScreen) {
        // The subscription state is read fresh on every configure, so calling configure again
        // after a purchase hides the banner.
        if (UserState.hasSubscription()) {
            unlockBanner.hide()
        } else {
            msgLabel.setText(R.string.msg_search_unlock_banner)
            actionBtn.setText(R.string.action_unlock_all_now)
            unlockBanner.show()
        }

        //Recent

        if (data.recents.isEmpty()) {
            // With no recent queries, the info block replaces the whole recents container,
            // including the clear button and the list.
            infoContainer.show()
            recentContainer.hide()

        } else {
            infoContainer.hide()
            recentContainer.show()
            // Each call creates a new SearchRecentsAdapter with this view as its delegate, so taps
            // on recent rows come back through didSelectQuery.
            configureAdapter(data.recents)
        }

        // Listeners are reassigned on every configure. Because the delegate is read through the
        // weak reference at tap time, a tap does nothing once the delegate is gone or unset.
        clearBtn.setOnClickListener { delegate?.get()?.clearRecent() }
        exploreMoreBtn.setOnClickListener { delegate?.get()?.exploreMore() }
        actionBtn.setOnClickListener { delegate?.get()?.unlockAllAction() }
    }

    fun configureAdapter(items: List<RecentDataModel>) {
        list.adapter = SearchRecentsAdapter(items, this)
    }

    //Interaction
    override fun didSelectQuery(query: String) {
        delegate?.get()?.didSelectQuery(query)
    }

    //Section delegate
    override fun didSelect(item: AppPageSectionItemEntity, inSection: AppPageSectionEntity) {
        // Only the tapped item is passed on as a pill selection; the section it came from is
        // dropped.
        delegate?.get()?.didSelectPill(item)
    }

    /**
     * Long presses and section extra actions have no effect on this screen.
     */
    override fun longPressSelect(itemEntity: AppPageSectionItemEntity, sectionEntity: AppPageSectionEntity) {}

    override fun sectionAdditionalActionTapped(sectionEntity: AppPageSectionEntity) {}
}
