package com.peltara.dwell.screens.settings.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
private fun PlaceholderScreen(title: String, onBack: () -> Unit) {
    val ui = DwellColor
    Box(Modifier.fillMaxSize().background(ui.background.toColor()), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, color = ui.label.toColor(), style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(16.dp))
            TextButton(onClick = onBack) { Text("Back") }
            Spacer(Modifier.height(8.dp))
            Text("Coming in later migration phase", color = ui.secondaryLabel.toColor(), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The default navController is remembered per composition; pass one in when a caller needs to
 * drive settings navigation from outside.
 */
@Composable
fun SettingsNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    callback: SettingsNavCallback
) {
    val context = LocalContext.current
    // Dialog state lives here, above the nav graph, so any destination can open a dialog by
    // setting this value and it survives moving between screens.
    val dialog = remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }
    // Forward navigation slides in from the right; back navigation slides in from the left
    val enter = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideInHorizontally(initialOffsetX = { it }) } }
    // Offsets use the full width: "it" is the content width, so forward exit moves the old screen
    // fully off to the left while the new one enters from the right.
    val exit = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideOutHorizontally(targetOffsetX = { -it }) } }
    val popEnter = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideInHorizontally(initialOffsetX = { -it }) } }
    // Pop transitions mirror the forward ones, so going back moves screens the opposite way.
    val popExit = remember { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> slideOutHorizontally(targetOffsetX = { it }) } }

    NavHost(
        navController = navController,
        startDestination = SettingsRoute.Main,
        modifier = modifier.fillMaxSize(),
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnter,
        popExitTransition = popExit
    ) {
        // The graph builder scope is passed explicitly as "this" so the graph definition can
        // register destinations on it.
        settingsNavGraph(navController, callback, dialog, context, this)
    }

    // Drawn after the NavHost so a dialog overlays whichever settings screen is showing;
    // dismissing resets the state to SettingsDialog.None, which hides it.
    SettingsDialogs(dialog = dialog.value, onDismiss = { dialog.value = SettingsDialog.None })
}
