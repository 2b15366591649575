/*
 * Renders an app page as a vertical run of mixed sections, each wrapped in a SectionData whose
 * payload picks the cell that draws it. AppPageSectionColumn composes the whole list at once in a
 * Column, while AppPageSectionList and the appPageSectionItems extension feed it lazily to a
 * LazyColumn with a key per row. Both paths go through AppPageSectionItem, which dispatches on the
 * payload's runtime type and hands AppPageSectionEntity payloads to RenderAppPageSection, which
 * dispatches again on the entity's layout string. One AppPageComposeCallbacks instance is passed
 * down unchanged to every cell, so taps from any section reach the same handler. Payloads or
 * layouts with no branch render a ZeroSpacer.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill.HorizontalMiniPills
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ActiveListeningPlanSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.DailyListenSection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.DailySection
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.NavigationActionCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.UnlockBanner
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ZeroSpacer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionSeparator
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionSpacer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanSectionDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ListeningTimeBanner
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel

/**
 * Composes every section up front, in list order; unlike AppPageSectionList it adds no
 * fillMaxSize, so the caller's modifier alone decides the column's size.
 */
@Composable
fun AppPageSectionColumn(
    sections: List<SectionData>,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // These calls carry no key, so Compose matches each cell's remembered state by call
        // position; inserting or reordering sections can leave remembered values with the wrong
        // section.
        sections.forEach { section ->
            AppPageSectionItem(data = section, callbacks = callbacks)
        }
    }
}

/**
 * Picks a cell from the runtime type of data.data. Only the NavigationActon and
 * AppPageSectionEntity branches read lastItemInChain; the ListeningTimeBanner branch adapts the
 * shared callbacks by sending its click to additionalActionTapped with that banner's
 * seeMoreActionUrl.
 */
@Composable
private fun AppPageSectionItem(data: SectionData, callbacks: AppPageComposeCallbacks) {
    // Any payload type not listed here, null included, falls to the else branch and takes up no
    // visible space, so a new payload type shows nothing until it gets a branch.
    when (val content = data.data) {
        is NavigationActon -> NavigationActionCell(
            acton = content,
            lastItemInChain = data.lastItemInChain,
            callbacks = callbacks,
        )
        is DailyListenDataModel -> DailyListenSection(
            model = content,
            callbacks = callbacks,
        )
        is DailyDataModel -> DailySection(
            data = content,
            callbacks = callbacks,
        )
        is ListeningTimeDataModel -> ListeningTimeBanner(
            data = content,
            onClick = { callbacks.additionalActionTapped(content.seeMoreActionUrl) },
        )
        is UnlockBannerData -> UnlockBanner(
            data = content,
            callbacks = callbacks,
        )
        is PromoBanner -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.PromoBanner(
            banner = content,
            callbacks = callbacks,
        )
        is ActivePlanSectionDataModel -> ActiveListeningPlanSection(
            plan = content,
            callbacks = callbacks,
        )
        is AppPageSectionEntity -> RenderAppPageSection(
            section = content,
            lastItemInChain = data.lastItemInChain,
            callbacks = callbacks,
        )
        else -> ZeroSpacer()
    }
}

/**
 * Lazy version of the list: only rows near the viewport are composed, and the column fills all the
 * space it is given.
 */
@Composable
fun AppPageSectionList(
    sections: List<SectionData>,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Row emission lives in the LazyListScope extension so another LazyColumn can mix these
        // sections with its own items.
        appPageSectionItems(sections, callbacks)
    }
}

/**
 * Builds a sample page with two entity sections, a spacer, two navigation actions and a separator,
 * covering both dispatch levels in one view.
 */
@Preview(showBackground = true)
@Composable
private fun AppPageSectionListPreview() {
    val heroSection = AppPageSectionEntity(
        layout = SectionViewType.HERO_LAYOUT.value,
        title = "Featured",
        subTitle = "Discover new content",
    ).apply {
        // items is set after construction inside apply; the extra parentheses around listOf change
        // nothing.
        items = (
            listOf(
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 1, title = "Psalms of Rest", subTitle = "A journey through the Psalms"),
            )
        )
    }
    val tilesSection = AppPageSectionEntity(
        layout = SectionViewType.SLIDING_TILES.value,
        title = "Popular Series",
        subTitle = "Most listened this week",
    ).apply {
        items = (
            listOf(
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 10, title = "Romans", subTitle = "The Book of Romans"),
                AppPageSectionItemEntity(sourceObjectType = "DwellSeries", sourceObjectId = 11, title = "Genesis", subTitle = "In the Beginning"),
            )
        )
    }
    // Every identifier here is distinct because they become LazyColumn keys, and LazyColumn throws
    // on a duplicate key. Only nav_downloads sets lastItemInChain, marking it as the end of the
    // two-row navigation chain.
    val sections = listOf(
        SectionData(heroSection, identifier = "hero_1"),
        SectionData(
            AppPageSectionEntity(layout = SectionViewType.SECTION_SPACER.value, title = ""),
            identifier = "spacer_1",
        ),
        SectionData(data = NavigationActon(NavigationCase.SHOW_FAIVORITES), identifier = "nav_favorites"),
        SectionData(data = NavigationActon(NavigationCase.SHOW_DOWNLOADS), lastItemInChain = true, identifier = "nav_downloads"),
        SectionData(
            AppPageSectionEntity(layout = SectionViewType.SECTION_SEPARATOR.value, title = ""),
            identifier = "separator_1",
        ),
        SectionData(tilesSection, identifier = "tiles_1"),
    )
    AppPageSectionList(sections = sections, callbacks = EmptyAppPageComposeCallbacks())
}

/**
 * Second dispatch level for AppPageSectionEntity payloads. lastItemInChain reaches only the
 * TABLE_CELL_STYLE cell; every other branch ignores it.
 */
@Composable
private fun RenderAppPageSection(
    section: AppPageSectionEntity,
    lastItemInChain: Boolean,
    callbacks: AppPageComposeCallbacks,
) {
    // Sections are dispatched by comparing their layout string to each SectionViewType value. An
    // unknown or empty layout falls through to a ZeroSpacer, so new layouts from data show nothing
    // until they get a branch here. Each paired "_LIGHT" layout uses the same cell with lightMode
    // = true.
    when (section.layout) {
        // The hero layout has no "_LIGHT" pairing, so it is drawn without a lightMode argument.
        SectionViewType.HERO_LAYOUT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.HeroSection(
            section = section,
            callbacks = callbacks,
        )
        SectionViewType.SLIDING_TILES.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SquareTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.SLIDING_TILES_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SquareTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        SectionViewType.DOUBLE_SLIDING_TILES.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.DoubleSquareTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.DOUBLE_SLIDING_TILES_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.DoubleSquareTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        SectionViewType.FEATURED_PANELS.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.FeaturedTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.FEATURED_PANELS_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.FeaturedTilesSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        // Two layouts share one component. Because that component takes separate lambdas rather
        // than the callbacks object, each one is adapted here and every event is sent along with
        // this section: see-all to sectionAdditionalActionTapped, a tap to didSelect and a long
        // press to longPressSelect.
        SectionViewType.RECENT_LISTENS.value, SectionViewType.LISTEN_AGAIN.value -> {
            com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.RecentListensSection(
                entity = section,
                onSeeAllClick = { callbacks.sectionAdditionalActionTapped(section) },
                onItemClick = { data -> callbacks.didSelect(data, section) },
                onItemLongPress = { data -> callbacks.longPressSelect(data, section) },
            )
        }
        SectionViewType.SHORT_WIDE_PILLS.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ShortWidePillSection(
            entity = section,
            callbacks = callbacks,
        )
        SectionViewType.TABLE_CELL_STYLE.value -> {
            // LocalInspectionMode is true while rendering in a preview or other tooling, which
            // lets the branch skip the UserState lookup there.
            val isPreview = androidx.compose.ui.platform.LocalInspectionMode.current
            // Re-read only when a section that is not equal to the previous one arrives; an empty
            // section gives null.
            val firstItem = remember(section) { section.items().firstOrNull() }
            // The unlock state is computed from the first item alone. A preview or an empty
            // section counts as unlocked; otherwise UserState decides. Because the result is
            // remembered under firstItem, a change in the user's unlock status is not picked up
            // until the first item itself changes or this branch leaves and re-enters composition.
            val unlocked = remember(firstItem) {
                if (isPreview || firstItem == null) true else UserState.isUnLocked(firstItem)
            }
            com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.TableCellStyleItem(
                section = section,
                lastItemInChain = lastItemInChain,
                isUnlocked = unlocked,
                callbacks = callbacks,
            )
        }
        // LinkListSection, like ShortWidePillSection above, takes the section through an entity
        // parameter rather than section.
        SectionViewType.LINK_LIST.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.LinkListSection(
            entity = section,
            callbacks = callbacks,
        )
        SectionViewType.MINI_PILL.value -> {
            // The list from items() is cached per section instance, so recompositions hand
            // HorizontalMiniPills the same list object.
            val pillItems = remember(section) { section.items() }
            // HorizontalMiniPills takes a single lambda, so a pill tap goes to didSelect paired
            // with this section.
            HorizontalMiniPills(
                items = pillItems,
                callback = { item -> callbacks.didSelect(item, section) },
            )
        }
        SectionViewType.SMALL_CIRCLE.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SmallCircleSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.SMALL_CIRCLE_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SmallCircleSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        SectionViewType.SMALL_CARD.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SmallCardSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.SMALL_CARD_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.SmallCardSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        SectionViewType.LARGE_CARD.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.LargeCardSection(
            section = section,
            callbacks = callbacks,
            lightMode = false,
        )
        SectionViewType.LARGE_CARD_LIGHT.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.LargeCardSection(
            section = section,
            callbacks = callbacks,
            lightMode = true,
        )
        // The banner gets only the callbacks; nothing from the section entity is passed to it.
        SectionViewType.WELCOME_TO_DWELL_BANNER.value -> com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.WelcomeToDwellBanner(
            callbacks = callbacks,
        )
        // Spacers and the separator only add vertical space or a divider and take no data from the
        // entity.
        SectionViewType.SECTION_SPACER.value -> SectionSpacer(lightMode = false)
        SectionViewType.SECTION_SPACER_LIGHT.value -> SectionSpacer(lightMode = true)
        SectionViewType.SECTION_SEPARATOR.value -> SectionSeparator()
        else -> ZeroSpacer()
    }
}

/**
 * Emits one lazy row per SectionData, in list order, using the same dispatch as
 * AppPageSectionColumn.
 */
fun LazyListScope.appPageSectionItems(
    items: List<SectionData>,
    callbacks: AppPageComposeCallbacks,
) {
    // Keys must be unique across the list, since LazyColumn throws when a key repeats. An empty
    // identifier at index 3 becomes "app_page_section_3". Such index-based keys shift when rows
    // are inserted above them, so those rows lose their remembered state, and a non-empty
    // identifier spelled like a fallback key can collide with one.
    itemsIndexed(
        items = items,
        // Sections without an identifier fall back to an index-based key.
        key = { index, data -> data.identifier.ifEmpty { "app_page_section_$index" } },
    ) { _, item ->
        AppPageSectionItem(data = item, callbacks = callbacks)
    }
}
