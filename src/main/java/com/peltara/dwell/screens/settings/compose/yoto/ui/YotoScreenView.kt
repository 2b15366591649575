/*
 * Shows the Yoto podcast settings screen from the view model's state stream. An Error state
 * replaces the whole screen with an error view whose back and retry actions call closeScreen and
 * getPodcasts. Every other state keeps the navigation header and shows either the podcast list,
 * for Success, or a loading indicator. The list starts with a help header that opens the help
 * route's URL, then a fixed header item, then the podcasts. Tapping a podcast hands its RSS link
 * and id to the view model.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.ContainerDetailsErrorScreen
import com.peltara.dwell.screens.custom_views.compose.LoadingScreen
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.compose.navigation.SettingsRoute
import com.peltara.dwell.screens.settings.compose.yoto.presentation.model.YotoScreenState
import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Podcasts a Yoto player can subscribe to; tapping one asks the view model for its RSS link.
 */
@Composable
fun YotoScreenView(viewModel: YotoViewModel) {
    // Recomposes on each new state, collecting only while the lifecycle is at least started.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // Binding the state to s lets the branches below smart-cast it, which the delegated property
    // itself does not allow.
    when (val s = state) {
        is YotoScreenState.Error -> ContainerDetailsErrorScreen(
            errorMsg = s.message,
            onBackClick = { viewModel.closeScreen() },
            retryAction = { viewModel.getPodcasts() }
        )

        else -> Column(modifier = Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
            NavHeader(
                title = stringResource(R.string.dwell_plus_yoto),
                background = ShowCaseBackground.RegularBG,
                onBackClick = { viewModel.closeScreen() }
            )
            // Any state that is neither Error nor Success, such as one still loading, falls
            // through to the loading screen under the header.
            if (s is YotoScreenState.Success) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        YotoHeader(
                            modifier = Modifier.fillMaxWidth(),
                            onHelpClick = { uriHandler.openUri(SettingsRoute.help().url) }
                        )
                    }
                    item(content = ComposableSingletonsYotoScreenViewKt.headerItem)
                    // The empty item appears only for an empty podcast list, right after the two
                    // header items.
                    if (s.podcasts.isEmpty()) item(content = ComposableSingletonsYotoScreenViewKt.emptyItem)
                    // Keys are podcast ids, so each id must be unique in the list. A missing RSS
                    // link is passed to the view model as null, and a missing image link becomes
                    // an empty URL.
                    items(s.podcasts, key = { it.id }) { podcast ->
                        YotoItem(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                            title = podcast.title,
                            subTitle = podcast.subtitle,
                            imageUrl = podcast.squareImage?.square?.variantUrls?.small.orEmpty(),
                            onClick = { viewModel.onGetYotoLinkAction(podcast.podcastSubscription?.rssUrl, podcast.id) }
                        )
                    }
                }
            } else {
                LoadingScreen()
            }
        }
    }
}
