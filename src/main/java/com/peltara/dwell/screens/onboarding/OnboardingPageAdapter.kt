/*
 * Supplies the five onboarding pages to a view pager in a fixed order: initial screen, voices,
 * plans, create account and sign in. Only the current page is resumed. The state adapter may drop
 * off-screen fragments and ask for them again, so each getItem call builds a new instance.
 */
package com.peltara.dwell.screens.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.peltara.dwell.screens.auth.sub.signup.BaseAuthComposeFragment
import com.peltara.dwell.screens.auth.sub.signup.CreateAccountComposeFragment
import com.peltara.dwell.screens.auth.sub.signup.SignInComposeFragment
import com.peltara.dwell.screens.onboarding.initial_screen.InitialScreenFragment
import com.peltara.dwell.screens.onboarding.plans.PlansFragment
import com.peltara.dwell.screens.onboarding.voices.VoicesFragment

class OnboardingPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return 5
    }

    override fun getItem(i: Int): Fragment {

        return when (i) {
            0 -> InitialScreenFragment()
            1 -> VoicesFragment()
            2 -> PlansFragment()
            3 -> CreateAccountComposeFragment().applyArgs(false, true)
            else -> SignInComposeFragment().applyArgs(false, true)
        }
    }

    override fun getPageTitle(i: Int): CharSequence {
        return ""
    }

    companion object
}
