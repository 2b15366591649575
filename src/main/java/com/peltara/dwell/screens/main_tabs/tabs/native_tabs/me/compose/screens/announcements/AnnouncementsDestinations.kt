/*
 * Two Me-tab destinations for announcements. The list registers its nav controller and callback
 * with AnnouncementNavigationHelper while it is composed, and stores a tapped announcement there
 * before navigating by id. The details screen gets a view model keyed by id and turns its LiveData
 * events into going back, closing back to the Me main route, sharing or opening a browser.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementsListViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.AnnouncementsScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details.AnnouncementDetailsContent
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details.AnnouncementDetailsHeader
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The announcements list. A tap hands the announcement to AnnouncementNavigationHelper and opens
 * its details; while the list is shown the helper holds this controller and callback.
 */
@Composable
fun AnnouncementsDestination(navController: NavController, callback: MeNavCallback) {
    val viewModel = koinViewModel<AnnouncementsListViewModel>()
    // Keyed on both values, so if either changes the old registration is cleared and the new one
    // set. Leaving composition clears it, and isActive then returns false.
    DisposableEffect(navController, callback) {
        AnnouncementNavigationHelper.setActiveNavController(navController, callback)
        onDispose { AnnouncementNavigationHelper.clearActiveNavController() }
    }
    AnnouncementsScreen(
        viewModel = viewModel,
        onBackClick = { navController.popBackStack() },
        onSettingsClick = { callback.showAnnouncementSettings() },
        onAnnouncementClick = { announcement ->
            AnnouncementNavigationHelper.setAnnouncement(announcement)
            navController.navigate(MeRoute.AnnouncementDetails(announcement.id.toString()))
        }
    )
}

/**
 * One announcement with its action buttons. Done goes back one screen; when the announcement can
 * be neither had nor loaded, the whole announcements flow is closed.
 */
@Composable
fun AnnouncementDetailsDestination(
    announcementId: String,
    announcement: Announcement?,
    navController: NavController,
    callback: MeNavCallback
) {
    // One view model per id. The parameters are passed as announcement then id, and the
    // announcement may be null.
    val viewModel = koinViewModel<AnnouncementDetailsViewModel>(key = announcementId) {
        parametersOf(announcement, announcementId)
    }
    val back by viewModel.backAction.observeAsState()
    LaunchedEffect(back) { if (back == true) navController.popBackStack() }
    val closeAll by viewModel.closeAllAction.observeAsState()
    // Pops every entry above MeRoute.Main and leaves Main itself on the stack.
    LaunchedEffect(closeAll) { if (closeAll == true) navController.popBackStack(MeRoute.Main, inclusive = false) }
    val share by viewModel.shareLink.observeAsState()
    // Each of these effects runs again only when its value changes, so setting an equal link twice
    // in a row triggers it once.
    LaunchedEffect(share) { share?.let { callback.shareLink(it) } }
    val browser by viewModel.openBrowser.observeAsState()
    LaunchedEffect(browser) { browser?.let { callback.openBrowser(it) } }

    // current may be null. The header then shows an empty category title and no content is drawn.
    val current = viewModel.announcementState.value
    Column(Modifier.fillMaxSize().background(DwellColor.background.toColor())) {
        AnnouncementDetailsHeader(
            categoryTitle = current?.announcementCategoryTitle ?: "",
            onBackClick = { navController.popBackStack() },
            onDoneClick = { viewModel.onDoneClick() }
        )
        if (current != null) {
            // Both action callbacks go to the same onAction.
            AnnouncementDetailsContent(current, viewModel::onAction, viewModel::onAction)
        }
    }
}
