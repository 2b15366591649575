/*
 * Each public composable here hosts one detail screen opened from an app page by creating its
 * screen view model through Koin from the route arguments. It also fetches the
 * MainActivityViewModel from the hosting activity, so every destination in the same activity
 * shares one instance. Private handler composables turn the view model's LiveData signals into
 * NavController pops, a fragment close through AppPageNavCallback, toasts or actions on the main
 * view model. Resume observers re-read favorites, downloads and, for listening plans, reminders
 * whenever the lifecycle resumes. The nested and group-content destinations render
 * AppPageStateHandler and keep the last loaded page on screen while a reload runs.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import com.peltara.dwell.screens.audiobook.AudioBookDetailsScreenView
import com.peltara.dwell.screens.audiobook.AudioBookDetailsViewModel
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageStateHandler
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui.SeriesDetailsScreenView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.group_content.GroupContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookDetailsScreenView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlaylistDetailsScreenView
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Composable destinations for detail screens opened from an app page.
 */

@Composable
fun AppPageScriptureBookDestination(
    bookId: Int,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // Koin hands these parameters to the view model definition by position, so their order and
    // types must match what ScriptureBookViewModel expects. The lambda is only read when a new
    // view model is created; an existing one for the same owner is reused as is.
    val factory: ParametersDefinition = { parametersOf(bookId, SearchMode.REGULAR) }

    val viewModel: ScriptureBookViewModel = koinViewModel(
        parameters = factory
    )

    // Scoped to the activity rather than the current navigation entry, so this instance is shared
    // with the rest of the activity. The cast requires the composition to be hosted in a
    // ComponentActivity and throws otherwise.
    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Handle events
    HandleScriptureBookEvents(
        viewModel = viewModel,
        navController = navController,
        callback = callback
    )

    // Render the screen
    ScriptureBookDetailsScreenView(
        viewModel = viewModel,
        mainViewModel = mainViewModel,
        searchMode = SearchMode.REGULAR
    )

    // Observe lifecycle events to update favorites and downloads states
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner disposes the old observer before registering a new
    // one. A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so the
    // refresh also runs once on first composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Re-reading on each resume lets changes made while this screen was paused show
                // when it returns.
                viewModel.updateFavoritesState()
                viewModel.updateDownloadsState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Uses observeAsState plus LaunchedEffect, so a branch only runs when the observed value changes.
 * Setting true twice in a row fires once, while false and null do nothing.
 */
@Composable
private fun HandleScriptureBookEvents(
    viewModel: ScriptureBookViewModel,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // Handle close action
    val shouldClose by viewModel.closeAction.observeAsState()
    LaunchedEffect(shouldClose) {
        if (shouldClose == true) {
            navController.popBackStack()
        }
    }

    // Handle dismiss track picker (closes all presented screens)
    val shouldDismiss by viewModel.dismissTrackPicker.observeAsState()
    LaunchedEffect(shouldDismiss) {
        if (shouldDismiss == true) {
            try {
                // Pops every entry above Root and keeps Root itself. If the call throws
                // IllegalArgumentException, the catch falls back to asking the host to close the
                // whole fragment instead.
                navController.popBackStack(AppPageRoute.Root, inclusive = false)
            } catch (e: IllegalArgumentException) {
                // Root cannot be popped to, use callback to close fragment
                callback.closeFragment()
            }
        }
    }
}

@Composable
fun AppPagePlaylistDetailsDestination(
    containerId: String,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    val context = LocalContext.current

    // Same positional contract as the scripture book parameters: container id first, then the
    // search mode.
    val factory: ParametersDefinition = { parametersOf(containerId, SearchMode.REGULAR) }

    val viewModel: PlayListViewModel = koinViewModel(
        parameters = factory
    )

    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Observe lifecycle events to update favorites and downloads states
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.updateFavoritesState()
                viewModel.updateDownloadsState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Handle events
    HandlePlaylistEvents(
        viewModel = viewModel,
        navController = navController,
        callback = callback
    )

    // Render the screen
    DwellComposeTheme {
        PlaylistDetailsScreenView(
            viewModel = viewModel,
            mainViewModel = mainViewModel
        )
    }
}

@Composable
private fun HandlePlaylistEvents(
    viewModel: PlayListViewModel,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // Unlike the scripture handler, this attaches plain LiveData observers. Every dispatch runs
    // them, including a repeat of the same value, while the owner is at least started.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Handle close action
    DisposableEffect(viewModel, lifecycleOwner) {
        val closeObserver = Observer<Boolean> { shouldClose ->
            if (shouldClose == true) {
                navController.popBackStack()
            }
        }
        val dismissObserver = Observer<Boolean> { shouldDismiss ->
            if (shouldDismiss == true) {
                try {
                    navController.popBackStack(AppPageRoute.Root, inclusive = false)
                } catch (e: IllegalArgumentException) {
                    callback.closeFragment()
                }
            }
        }

        viewModel.closeAction.observe(lifecycleOwner, closeObserver)
        // The dismiss observer is tied to closeAllAction, so a close-all signal unwinds to Root.
        viewModel.closeAllAction.observe(lifecycleOwner, dismissObserver)

        // Removing both observers here keeps a key change from leaving the old observers attached
        // alongside the new ones.
        onDispose {
            viewModel.closeAction.removeObserver(closeObserver)
            viewModel.closeAllAction.removeObserver(dismissObserver)
        }
    }
}

@Composable
fun AppPageAudioBookDetailsDestination(
    bookId: Long,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // This view model takes only the book id, unlike the container-based destinations that also
    // pass a search mode.
    val factory: ParametersDefinition = { parametersOf(bookId) }

    val viewModel: AudioBookDetailsViewModel = koinViewModel(
        parameters = factory
    )

    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Observe lifecycle events to update favorites and downloads states
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.updateFavoritesState()
                viewModel.updateDownloadsState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Handle events
    HandleAudioBookEvents(
        viewModel = viewModel,
        navController = navController
    )

    // Render the screen with theme context
    DwellComposeTheme {
        AudioBookDetailsScreenView(
            viewModel = viewModel,
            mainActivityViewModel = mainViewModel
        )
    }
}

@Composable
private fun HandleAudioBookEvents(
    viewModel: AudioBookDetailsViewModel,
    navController: NavController,
) {
    val context = LocalContext.current

    val shouldClose by viewModel.closeScreen.observeAsState()
    LaunchedEffect(shouldClose) {
        if (shouldClose == true) {
            navController.popBackStack()
        }
    }

    // Keyed on the message value, so "Error", "Error" shows one toast, but "Error", null, "Error"
    // shows two. Null or empty messages are skipped.
    val errorMsg by viewModel.errorMsg.observeAsState()
    LaunchedEffect(errorMsg) {
        val message = errorMsg
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

@Composable
fun AppPageListeningPlanDetailsDestination(
    containerId: String,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    val context = LocalContext.current

    // Container id then search mode, in the order the ListeningPlanViewModel definition reads
    // them.
    val factory: ParametersDefinition = { parametersOf(containerId, SearchMode.REGULAR) }

    val viewModel: ListeningPlanViewModel = koinViewModel(
        parameters = factory
    )

    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Observe lifecycle events to update favorites, downloads, and reminders states
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.updateFavoritesState()
                viewModel.updateDownloadsState()
                // Listening plans also refresh reminder state on resume, since reminders can
                // change while this screen is paused.
                viewModel.updateRemindersState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Handle events
    HandleListeningPlanEvents(
        viewModel = viewModel,
        navController = navController,
        callback = callback
    )

    // Render the screen
    ListeningPlanDetailsView(
        model = viewModel,
        mainModel = mainViewModel
    )
}

@Composable
private fun HandleListeningPlanEvents(
    viewModel: ListeningPlanViewModel,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Resolves to the same activity-scoped instance the destination uses, because both calls use
    // the activity as owner.
    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Handle events with DisposableEffect for proper lifecycle management
    DisposableEffect(viewModel, lifecycleOwner) {
        // The emitted value is ignored, so each dispatch of closeAction pops exactly one entry.
        val closeObserver = Observer<Boolean> {
            navController.popBackStack()
        }
        val closeAllObserver = Observer<Boolean> {
            try {
                navController.popBackStack(AppPageRoute.Root, inclusive = false)
            } catch (e: IllegalArgumentException) {
                // Root cannot be popped to, use callback to close fragment
                callback.closeFragment()
            }
        }
        val errorObserver = Observer<String> { errorMsg ->
            if (!errorMsg.isNullOrEmpty()) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
        // Resource ids arrive as an Int; 0 is treated as "no message" and skipped along with null.
        val errorResObserver = Observer<Int> { errorMsgRes ->
            if (errorMsgRes != null && errorMsgRes != 0) {
                Toast.makeText(context, errorMsgRes, Toast.LENGTH_SHORT).show()
            }
        }
        // Reminder changes go to the activity-scoped view model rather than to this NavController.
        val changeReminderObserver = Observer<NavigationActon> { action ->
            if (action != null) {
                mainViewModel.sendNavAction(action)
            }
        }

        viewModel.closeAction.observe(lifecycleOwner, closeObserver)
        viewModel.closeAllAction.observe(lifecycleOwner, closeAllObserver)
        viewModel.errorMsg.observe(lifecycleOwner, errorObserver)
        viewModel.errorMsgRes.observe(lifecycleOwner, errorResObserver)
        viewModel.changeReminderAction.observe(lifecycleOwner, changeReminderObserver)

        // All five observers must be removed here, because the effect creates fresh instances each
        // time its keys change.
        onDispose {
            viewModel.closeAction.removeObserver(closeObserver)
            viewModel.closeAllAction.removeObserver(closeAllObserver)
            viewModel.errorMsg.removeObserver(errorObserver)
            viewModel.errorMsgRes.removeObserver(errorResObserver)
            viewModel.changeReminderAction.removeObserver(changeReminderObserver)
        }
    }
}

@Composable
fun AppPageSeriesDetailsDestination(
    containerId: String,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // Only the container id is passed; series details take no search mode.
    val factory: ParametersDefinition = { parametersOf(containerId) }

    val viewModel: SeriesDetailsViewModel = koinViewModel(
        parameters = factory
    )

    val mainViewModel: MainActivityViewModel = koinViewModel(
        viewModelStoreOwner = LocalActivity.current as ComponentActivity
    )

    // Handle events
    HandleSeriesEvents(
        viewModel = viewModel,
        navController = navController,
        mainActivityViewModel = mainViewModel
    )

    // Render the screen
    DwellComposeTheme {
        SeriesDetailsScreenView(
            viewModel = viewModel,
            mainActivityViewModel = mainViewModel
        )
    }
}

@Composable
private fun HandleSeriesEvents(
    viewModel: SeriesDetailsViewModel,
    navController: NavController,
    mainActivityViewModel: MainActivityViewModel,
) {
    val context = LocalContext.current

    val shouldClose by viewModel.closeScreen.observeAsState()
    LaunchedEffect(shouldClose) {
        if (shouldClose == true) {
            navController.popBackStack()
        }
    }

    val errorMsg by viewModel.errorMsg.observeAsState()
    LaunchedEffect(errorMsg) {
        val message = errorMsg
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Only whether a ReminderInfo is present matters here; its contents are not passed on. The
    // effect reruns whenever the emitted object changes.
    val reminderInfo: ReminderInfo? by viewModel.showChangeReminder.observeAsState()
    LaunchedEffect(reminderInfo) {
        if (reminderInfo != null) {
            mainActivityViewModel.showSetDailyListenReminder()
        }
    }
}

@Composable
fun AppPageNestedDestination(
    path: String,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // The path is the only parameter, so each distinct path gets its own page data from the view
    // model.
    val factory: ParametersDefinition = { parametersOf(path) }

    val viewModel: AppPageViewModel = koinViewModel(
        parameters = factory
    )

    // Observe app page state, keeping the last successful page visible while reloading
    val appPageState by viewModel.appPage.observeAsState(AppPageUiModel.Loading)
    // remember keeps the last success across recompositions, but it resets when this destination
    // leaves composition.
    val lastSuccessState = remember { mutableStateOf<AppPageUiModel.Success?>(null) }
    if (appPageState is AppPageUiModel.Success) {
        // Updated on every recomposition that observes a Success, so the newest loaded page always
        // replaces the older one.
        lastSuccessState.value = appPageState as AppPageUiModel.Success
    }
    val isRefreshing = appPageState is AppPageUiModel.Loading && lastSuccessState.value != null
    // While refreshing this shows the last success, which is non-null because isRefreshing
    // checked it. Otherwise it shows appPageState as is.
    val displayState = (if (isRefreshing) lastSuccessState.value else null)
        ?: appPageState

    // weight(1f) gives the state handler all the height left in this full-size column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Render state handler
        AppPageStateHandler(
            uiModel = displayState,
            callbacks = callback,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.weight(1f),
            isRefreshing = isRefreshing
        )
    }
}

/**
 * Walks the ContextWrapper chain through baseContext and returns the first FragmentActivity. For
 * example, a theme wrapper around the activity fails the check, moves to its base, and the
 * activity is returned. It gives null once it reaches a context that is not a wrapper.
 */
private fun findActivity(context: Context): FragmentActivity? {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is FragmentActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

@Composable
fun AppPageGroupContentDestination(
    groupId: String,
    navController: NavController,
    callback: AppPageNavCallback,
) {
    // The group id is the only Koin parameter; the rest of this destination mirrors the nested
    // page, including the last-success refresh logic.
    val factory: ParametersDefinition = { parametersOf(groupId) }

    val viewModel: GroupContentViewModel = koinViewModel(
        parameters = factory
    )

    // Observe app page state, keeping the last successful page visible while reloading
    val appPageState by viewModel.appPage.observeAsState(AppPageUiModel.Loading)
    // Same rule as the nested destination: Loading after a Success keeps the saved page visible
    // and sets isRefreshing.
    val lastSuccessState = remember { mutableStateOf<AppPageUiModel.Success?>(null) }
    if (appPageState is AppPageUiModel.Success) {
        lastSuccessState.value = appPageState as AppPageUiModel.Success
    }
    val isRefreshing = appPageState is AppPageUiModel.Loading && lastSuccessState.value != null
    // While refreshing this shows the last success, which is non-null because isRefreshing
    // checked it. Otherwise it shows appPageState as is.
    val displayState = (if (isRefreshing) lastSuccessState.value else null)
        ?: appPageState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Render state handler
        AppPageStateHandler(
            uiModel = displayState,
            callbacks = callback,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.weight(1f),
            isRefreshing = isRefreshing
        )
    }
}
