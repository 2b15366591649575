/*
 * Supplies the three listening-time pages and their tab titles to the pager. Position 0 is daily,
 * 1 is monthly and any other position is all time. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page reaches RESUMED.
 */
package com.peltara.dwell.screens.settings.listening_time

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.listening_time.all_time.AllTimeListeningTimeFragment
import com.peltara.dwell.screens.settings.listening_time.daily.DailyListeningTimeFragment
import com.peltara.dwell.screens.settings.listening_time.monthly.MonthlyListeningTimeFragment
import com.peltara.dwell.utils.ResourceUtils

class ListeningTimePageAdapter(val fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0->ResourceUtils.string(R.string.daily_tab)
            1->ResourceUtils.string(R.string.monthly_tab)
            else->ResourceUtils.string(R.string.all_time_tab)
        }
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; after
     * that, the manager reuses the existing instance.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0->DailyListeningTimeFragment()
            1->MonthlyListeningTimeFragment()
            else->AllTimeListeningTimeFragment()
        }
    }

    override fun getCount(): Int {
        // Must match the when branches above: positions 0 to 2, with 2 falling into else.
        return 3
    }
}
