/*
 * Renders an app page from its UI state. While loading it shows a loading view. On error it shows
 * an error view whose retry runs the same refresh action. On success it shows a pull-to-refresh
 * container holding the section list. The caller owns both the refresh flag and the refresh
 * action: this composable only passes them through, and it forwards the callbacks object to the
 * section list for item interactions. Three previews cover each state.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ErrorStateView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.LoadingView

/**
 * The callbacks object is used only in the Success branch, and the caller's modifier is applied to
 * whichever root view the state selects.
 */
@Composable
fun AppPageStateHandler(
    uiModel: AppPageUiModel,
    callbacks: AppPageComposeCallbacks,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
) {

    when (uiModel) {

        is AppPageUiModel.Loading -> {
            LoadingView(
                modifier = modifier,
            )
        }

        is AppPageUiModel.Error -> {

            // Retry reuses onRefresh, so recovering from an error goes through the same path as a
            // pull gesture.
            ErrorStateView(
                modifier = modifier,
                message = uiModel.error,
                onRetryClick = onRefresh
            )

        }

        is AppPageUiModel.Success -> {

            // The spinner follows isRefreshing, which the caller must set to true while reloading
            // and back to false afterward, because the box never changes it itself.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                modifier = modifier.fillMaxSize(),
            ) {
                // The list gets a fresh fill modifier instead of the caller's modifier, which is
                // already applied to the box.
                AppPageSectionList(uiModel.sections, callbacks = callbacks, modifier = Modifier.fillMaxSize())
            }

        }
    }

}


@Preview(showBackground = true)
@Composable
private fun AppPageStateHandlerLoadingPreview() {

    val uiModel = AppPageUiModel.Loading
    // Each preview builds its own callbacks object and passes an empty refresh lambda.
    val callbacks = EmptyAppPageComposeCallbacks()

    AppPageStateHandler(
        uiModel = uiModel,
        callbacks = callbacks,
        onRefresh = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun AppPageStateHandlerErrorPreview() {

    val uiModel =
        AppPageUiModel.Error(error = "Something went wrong. Please try again.")
    val callbacks = EmptyAppPageComposeCallbacks()

    AppPageStateHandler(
        uiModel = uiModel,
        callbacks = callbacks,
        onRefresh = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun AppPageStateHandlerSuccessPreview() {

    // Layout values come from SectionViewType, so the preview shows one hero section and one
    // sliding-tiles section.
    val heroSection = AppPageSectionEntity(
        layout = SectionViewType.HERO_LAYOUT.value,
        title = "Featured",
        subTitle = "Discover new content"
    )

    // Items are assigned after construction rather than passed to the constructor.
    heroSection.items = listOf(
        AppPageSectionItemEntity(
            sourceObjectType = "DwellSeries",
            sourceObjectId = 1,
            title = "Psalms of Rest",
            subTitle = "A journey through the Psalms"
        )
    )

    val tilesSection = AppPageSectionEntity(
        layout = SectionViewType.SLIDING_TILES.value,
        title = "Popular Series"
    )

    tilesSection.items = listOf(
        AppPageSectionItemEntity(
            sourceObjectType = "DwellSeries",
            sourceObjectId = 10,
            title = "Romans"
        ),
        AppPageSectionItemEntity(
            sourceObjectType = "DwellSeries",
            sourceObjectId = 11,
            title = "Genesis"
        )
    )

    // Each section is wrapped in SectionData with a distinct identifier.
    val items = listOf(
        SectionData(heroSection, identifier = "hero_1"),
        SectionData(tilesSection, identifier = "tiles_1")
    )

    // The handler reads only sections from this model, so name does not affect what is drawn.
    val uiModel = AppPageUiModel.Success(
        name = "Home",
        sections = items
    )

    val callbacks = EmptyAppPageComposeCallbacks()

    AppPageStateHandler(
        uiModel = uiModel,
        callbacks = callbacks,
        onRefresh = {}
    )
}
