package com.peltara.dwell.screens.onboarding.plans

import com.peltara.dwell.models.v4.ListeningPlanInfo

/** A reminder time picked in the onboarding reminder dialog for a plan, saved when onboarding ends. */
class QuickReminder(val hour: Int, val min: Int, val item: ListeningPlanInfo)
