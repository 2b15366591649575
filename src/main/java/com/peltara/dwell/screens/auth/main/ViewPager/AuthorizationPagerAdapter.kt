/*
 * Supplies the two pages of the auth pager. Position 0 is sign-up and position 1 is sign-in, each
 * with a title taken from string resources, and any other position throws. The behaviour flag
 * means only the visible page reaches the resumed state.
 */
package com.peltara.dwell.screens.auth.main.ViewPager

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peltara.dwell.R
import com.peltara.dwell.screens.auth.sub.signin.SignInFragment
import com.peltara.dwell.screens.auth.sub.signup.SignUpFragment

class AuthorizationPagerAdapter(private val mContext: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * These constants must match the literal positions used in getItem and getPageTitle.
         */
        const val PAGE_SIGN_UP = 0
        const val PAGE_SIGN_IN = 1
        private const val PAGES_COUNT = 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // A new fragment is built on each call, but FragmentPagerAdapter only calls getItem
            // when the manager holds no fragment for that position yet.
            0 -> SignUpFragment()
            1 -> SignInFragment()
            else -> throw IllegalArgumentException("Only two pages should be in this")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.getString(R.string.sign_up)
            1 -> mContext.getString(R.string.sign_in)
            else -> throw IllegalArgumentException("Only two pages should be in this")
        }
    }

    override fun getCount(): Int {
        return PAGES_COUNT
    }
}
