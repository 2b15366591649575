/*
 * Connects the plans screen to the Me navigation graph. It gets its view model from Koin and turns
 * each screen event into a back-stack pop, a details route, a view-model call or a jump to
 * explore. Plan taps branch on the source type of the plan's content identifier.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeRoute
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.MyPlansScreen
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MyPlansDestination(
    controller: NavController,
    callback: MeNavCallback
) {
    // koinViewModel resolves the instance against the current view-model store owner, so
    // recomposition reuses it instead of creating a new one.
    val viewModel: MyPlansViewModel = koinViewModel()

    // Find-plan notifies the view model before handing off to explore through the callback.
    MyPlansScreen(
        viewModel = viewModel,
        onBackClick = {
            controller.popBackStack()
        },
        onPlanClick = { plan ->
            handlePlanClick(plan, controller)
        },
        onPlanLongPress = { plan ->
            handlePlanLongPress(plan, viewModel, callback)
        },
        onFindPlanClick = {
            viewModel.onFindPlanClick()
            callback.navigateToExplore()
        }
    )
}

private fun handlePlanClick(
    plan: com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel,
    controller: NavController
) {
    val identifier = plan.contentIdentifier()
    // Only listening plans and series open a details route, and both routes take the id as a
    // string.
    when (identifier.type) {
        com.peltara.dwell.models.v3.SourceType.ListeningPlan -> {
            controller.navigate(MeRoute.ListeningPlanDetails(identifier.id.toString()))
        }
        com.peltara.dwell.models.v3.SourceType.DwellSeries -> {
            controller.navigate(MeRoute.SeriesDetails(identifier.id.toString()))
        }
        else -> {
            // Other source types have no details screen here
        }
    }
}

private fun handlePlanLongPress(
    plan: com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel,
    viewModel: MyPlansViewModel,
    callback: MeNavCallback
) {
    viewModel.longPressDidSelect(plan)
}
