/*
 * Supplies the onboarding pager with four slide fragments, creating a new instance for each
 * requested position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible slide is
 * resumed.
 */
package com.peltara.dwell.screens.billing.onborading_native

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peltara.dwell.screens.billing.onborading_native.slides.OnBoradingSlide1Fragment
import com.peltara.dwell.screens.billing.onborading_native.slides.OnBoradingSlide2Fragment
import com.peltara.dwell.screens.billing.onborading_native.slides.OnBoradingSlide3Fragment
import com.peltara.dwell.screens.billing.onborading_native.slides.OnBoradingSlide4Fragment

 class OnBoardingPageAdapter(fm:FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

   override fun getCount(): Int {
      // Must agree with the branches in getItem, where position 3 is reached through the else
      // branch.
      return 4
   }
   override fun getItem(position: Int): Fragment {
      return when(position){
         0 -> {
            OnBoradingSlide1Fragment()
         }
         1 -> {
            OnBoradingSlide2Fragment()
         }
         2 -> {
            OnBoradingSlide3Fragment()
         }
         else -> {
            // Any position other than 0 to 2 lands here, so this branch also serves slide 4.
            OnBoradingSlide4Fragment()
         }
      }
   }

}
