package com.peltara.dwell.screens.settings.account.model

import com.peltara.dwell.data.databases.models.v4.user.FamilySubscription

/**
 * Only Success carries a FamilySubscription (null when the user has none); Loading and Error have none.
 */
sealed class FamilyPlanScreenState {

    object Loading : FamilyPlanScreenState()

    class Success(
        val familySubscription: FamilySubscription?
    ) : FamilyPlanScreenState()

    class Error(
        val message: String
    ) : FamilyPlanScreenState()
}
