/*
 * Builds the app page's own navigation graph, starting at a root destination that shows whatever
 * content the caller passes in, plus six detail destinations reached through typed routes. Each
 * detail entry reads its typed route back from the back stack entry and passes its one id or path
 * to a destination composable. Every detail destination also receives the same controller and
 * callback. Detail screens slide sideways only when the application reports a high-performing
 * device, and otherwise switch with no animation. The four private helpers at the end supply the
 * slide directions for push and pop.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback

@Composable
internal fun AppPageNavHost(
    controller: NavHostController,
    callback: AppPageNavCallback,
    modifier: Modifier = Modifier,
    rootContent: @Composable () -> Unit,
) {
    // Read on each composition of this function and not remembered, so a recomposition asks the
    // application again. The transition lambdas below capture this value.
    val highPerformanceDevice = DwellApplication.isHighPerformingDevice()

    // The caller's modifier is extended with fillMaxSize, so the host always fills its parent
    // whatever the caller passes.
    NavHost(
        navController = controller,
        startDestination = AppPageRoute.Root,
        modifier = modifier.fillMaxSize(),
    ) {
        // Root sets no transitions of its own, so it uses the NavHost defaults rather than the
        // sideways slides given to the detail screens.
        composable<AppPageRoute.Root> {
            rootContent()
        }

        // Example of how the four slots combine. Going from SeriesDetails to PlaylistDetails
        // slides SeriesDetails out to the left while PlaylistDetails comes in from the right.
        // Popping back reverses this: PlaylistDetails leaves to the right and SeriesDetails
        // returns from the left.
        composable<AppPageRoute.SeriesDetails>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.SeriesDetails>()
            // The controller is passed down so the destination can push further routes onto this
            // same graph or pop back toward Root.
            AppPageSeriesDetailsDestination(
                containerId = route.containerId,
                navController = controller,
                callback = callback,
            )
        }

        // Uses the same four slide slots as SeriesDetails. A change to the animation has to be
        // made in every detail block to stay consistent.
        composable<AppPageRoute.PlaylistDetails>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.PlaylistDetails>()
            // Only containerId is taken from the route. Any other route fields are not used here.
            AppPagePlaylistDetailsDestination(
                containerId = route.containerId,
                navController = controller,
                callback = callback,
            )
        }

        composable<AppPageRoute.ListeningPlanDetails>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.ListeningPlanDetails>()
            AppPageListeningPlanDetailsDestination(
                containerId = route.containerId,
                navController = controller,
                callback = callback,
            )
        }

        // ScriptureBook and AudioBookDetails are keyed by bookId, while the three entries above
        // them are keyed by containerId.
        composable<AppPageRoute.ScriptureBook>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.ScriptureBook>()
            AppPageScriptureBookDestination(
                bookId = route.bookId,
                navController = controller,
                callback = callback,
            )
        }

        composable<AppPageRoute.AudioBookDetails>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.AudioBookDetails>()
            // Gets the same controller and callback as the other destinations, so its navigation
            // and callback events go through the same objects.
            AppPageAudioBookDetailsDestination(
                bookId = route.bookId,
                navController = controller,
                callback = callback,
            )
        }

        composable<AppPageRoute.AppPageNested>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.AppPageNested>()
            // This is the only destination that is given a path rather than an id, and the path is
            // passed on unchanged.
            AppPageNestedDestination(
                path = route.path,
                navController = controller,
                callback = callback,
            )
        }

        composable<AppPageRoute.GroupContent>(
            enterTransition = { if (highPerformanceDevice) slideInFromRight() else EnterTransition.None },
            exitTransition = { if (highPerformanceDevice) slideOutToLeft() else ExitTransition.None },
            popEnterTransition = { if (highPerformanceDevice) slideInFromLeft() else EnterTransition.None },
            popExitTransition = { if (highPerformanceDevice) slideOutToRight() else ExitTransition.None },
        ) { backStackEntry ->
            val route = backStackEntry.toRoute<AppPageRoute.GroupContent>()
            // Keyed by groupId. This is the last of the six detail destinations.
            AppPageGroupContentDestination(
                groupId = route.groupId,
                navController = controller,
                callback = callback,
            )
        }
    }
}

// Slide transitions for push/pop navigation

private fun slideInFromRight() =
    slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth })

/**
 * The outgoing screen moves by its own negative width. On a 1080 px wide screen it ends at x =
 * -1080, fully off the left edge.
 */
private fun slideOutToLeft() =
    slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth })

/**
 * This is the pop counterpart of slideOutToLeft. The returning screen starts at minus its full
 * width and slides back to x = 0.
 */
private fun slideInFromLeft() =
    slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth })

/**
 * This is the pop counterpart of slideInFromRight. The leaving screen ends at plus its full width,
 * for example x = 1080 on a 1080 px screen.
 */
private fun slideOutToRight() =
    slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth })
