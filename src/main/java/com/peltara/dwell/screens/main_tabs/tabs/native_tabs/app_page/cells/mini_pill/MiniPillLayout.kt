/*
 * Hosts a Compose row of mini pills inside a view-based section layout, replacing its content on
 * each configure and forwarding a tapped pill, together with its section, to the delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.ItemMiniPillLayoutBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout

class MiniPillLayout(itemView: ItemMiniPillLayoutBinding) : BaseAppPageSectionLayout(itemView.root) {

    // Set compose view
    var composeView: ComposeView = itemView.composeView

    init {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches, so a recycled row keeps its composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun configure(entity: AppPageSectionEntity) {
        super.configure(entity)

        // Config compose content
        composeView.setContent {
            val pills = entity.items ?: emptyList()
            // Keyed on this layout and the entity, the callback stays the same object across
            // recompositions and is rebuilt only when another entity is bound.
            val didSelect = remember(this, entity) {
                { item: AppPageSectionItemEntity ->
                    // Select pill
                    delegate?.didSelect(item, entity)
                    Unit
                }
            }
            HorizontalMiniPills(pills, didSelect)
        }
    }
}
