/*
 * Declares how ContentInfo values are produced for a tab index, for verification and purchase
 * outcomes, and for onboarding and trial, and how a possibly null ContainerAction maps to a
 * ContentLocation.
 */
package com.peltara.dwell.utils

import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.ContentLocation
import com.peltara.dwell.screens.main_tabs.tabs.web.ContentInfo

interface IContentHelper {
    fun rootInfoForTab(tabIndex: Int): ContentInfo
    fun verificationCompeledSuccess(): ContentInfo
    fun verificationCompeledFailed(): ContentInfo
    fun purchaseInfo(isBackground: Boolean = false, targetItemId: String? = null): ContentInfo
    fun purchaseFailed(): ContentInfo
    fun onBoardingInfo(): ContentInfo
    fun trialInfo(): ContentInfo
    fun contentLocation(action: ContainerAction?): ContentLocation
    fun isRootSource(sourceInfo: String): Boolean
}
