/*
 * Runs the onboarding flow as a ViewPager whose pages are child fragments, driven by the action
 * button, the three indicator taps and LiveData events from OnboardingMainViewModel. Each page
 * change runs onPageSelected, which sets the indicators, the action button's text, visibility and
 * enabled state, and the navigation padding. The voice and plan selection state comes from view
 * models scoped to the activity and is applied to the button only while their own page is showing.
 * Moving to position 3 is first offered to plansViewModel.showReminderDialogIfNeed, and the pager
 * stays put when that returns true.
 */
package com.peltara.dwell.screens.onboarding

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentOnboardingMainBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import com.peltara.dwell.screens.onboarding.plans.ReminderDialog
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import com.peltara.dwell.utils.ext.dpToPx
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.hideShow
import com.peltara.dwell.utils.image_utils.setVerticalPadding
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OnboardingMainFragment : ObservableFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; it is null outside that span.
     */
    private var _binding: FragmentOnboardingMainBinding? = null

    /**
     * The !! throws if the binding is read before onCreateView or after onDestroy has cleared it.
     */
    private val binding: FragmentOnboardingMainBinding
        get() = _binding!!

    /**
     * These view models are obtained through Koin at activity scope, so they are shared with any
     * other fragment of the same activity that asks for them.
     */
    val plansViewModel: PlansViewModel by activityViewModel()
    val viewModel: OnboardingMainViewModel by activityViewModel()
    val voicesViewModel: VoicesViewModel by activityViewModel()

    /**
     * Enabled state and tint always change together, so a disabled button also looks disabled
     * (pink when enabled, tertiary background when not).
     */
    private fun updateActionBtn(isEnable: Boolean) {
        if (isEnable) {
            binding.mbAction.isEnabled = true
            binding.mbAction.backgroundTintList = ColorStateList.valueOf(DwellColor.dwellNewPink.value)
        } else {
            binding.mbAction.isEnabled = false
            binding.mbAction.backgroundTintList = ColorStateList.valueOf(DwellColor.tertiarySolidBackground.value)
        }
    }

    /**
     * Stops at the first page: from page 0 the target is -1 and nothing happens.
     */
    fun goToPrevPage() {
        val prevPage = binding.viewPager.currentItem - 1
        if (prevPage >= 0) {
            binding.viewPager.setCurrentItem(prevPage, true)
        }
    }

    /**
     * With no adapter totalScreens is 0, so the pager never moves. From page 2 the target is 3,
     * which is gated by the reminder check; from page 4 with five pages the target 5 is not below
     * 5, so nothing happens.
     */
    fun gotToNextPage() {
        val totalScreens = binding.viewPager.adapter?.count ?: 0
        val nextPage = binding.viewPager.currentItem + 1
        if (nextPage == 3 && plansViewModel.showReminderDialogIfNeed()) {
            // the reminder dialog is shown instead of moving on
        } else {
            if (nextPage < totalScreens) {
                binding.viewPager.setCurrentItem(nextPage, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOnboardingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the page fragments children of this fragment.
        binding.viewPager.adapter = OnboardingPageAdapter(childFragmentManager)
        binding.mbHaveAnAccount.setTextColor(DwellColor.secondaryLabel.value)
        binding.mbHaveAnAccount.setOnClickListener {
            // The dialog is shown on the activity's fragment manager rather than this fragment's.
            AuthDialog()
                .show(requireActivity().supportFragmentManager)
        }
        binding.mbAction.setOnClickListener {
            gotToNextPage()
        }

        // Indicator taps jump straight to a page, and only page 3 passes through the same reminder
        // gate as the action button.
        binding.flPage1.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
        }
        binding.flPage2.setOnClickListener {
            binding.viewPager.setCurrentItem(2, true)
        }
        binding.flPage3.setOnClickListener {
            if (!plansViewModel.showReminderDialogIfNeed()) {
                binding.viewPager.setCurrentItem(3, true)
            }
        }

        viewModel.apply {
            goToNextPage.observe(viewLifecycleOwner) {
                gotToNextPage()
            }
            goToPrevPage.observe(viewLifecycleOwner) {
                // The qualifier makes this call go to the fragment's own method, not to a member
                // of viewModel with the same name inside apply.
                this@OnboardingMainFragment.goToPrevPage()
            }
            showSplashScreenLiveData.observe(viewLifecycleOwner) {
                binding.clNavigationContainer.hideShow(it)
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Positions 0–3 fall through to the 16dp padding at the end, while position 4 returns
            // early with zero padding. Position 3 also calls the reminder check, so swiping there
            // triggers it as well.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.llIndicators.hide()
                        binding.mbAction.show()
                        binding.mbHaveAnAccount.show()

                        binding.mbAction.text = getString(R.string.get_started)
                        updateActionBtn(true)
                    }
                    1 -> {
                        binding.llIndicators.show()
                        binding.mbAction.show()
                        binding.mbHaveAnAccount.hide()

                        binding.page1Indicator.setCardBackgroundColor(DwellColor.secondaryLabel.stateList())
                        binding.page2Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())
                        binding.page3Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())

                        binding.mbAction.text = getString(R.string.action_continue)
                        binding.mbHaveAnAccount.hide()
                        // The button starts from the current selection here, and later changes
                        // arrive through the isVoiceSelected observer.
                        updateActionBtn(voicesViewModel.hasSelectedVoice())
                    }
                    2 -> {
                        binding.llIndicators.show()
                        binding.mbAction.show()
                        binding.mbHaveAnAccount.hide()

                        binding.page1Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())
                        binding.page2Indicator.setCardBackgroundColor(DwellColor.secondaryLabel.stateList())
                        binding.page3Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())

                        binding.mbAction.text = getString(R.string.action_continue)
                        updateActionBtn(plansViewModel.hasSelectedPlan())
                    }
                    3 -> {
                        binding.llIndicators.show()
                        binding.mbAction.hide()
                        binding.mbHaveAnAccount.hide()

                        binding.page1Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())
                        binding.page2Indicator.setCardBackgroundColor(DwellColor.tertiaryBackground.stateList())
                        binding.page3Indicator.setCardBackgroundColor(DwellColor.secondaryLabel.stateList())
                        plansViewModel.showReminderDialogIfNeed()
                    }
                    4 -> {
                        binding.llIndicators.hide()
                        binding.mbAction.hide()
                        binding.mbHaveAnAccount.hide()
                        binding.clNavigationContainer.setVerticalPadding(0)
                        // Leaves onPageSelected only, so the 16dp padding below does not overwrite
                        // the zero padding.
                        return
                    }
                }
                // Reached for every position except 4, including any position that no case
                // matches.
                binding.clNavigationContainer.setVerticalPadding(requireContext().dpToPx(16f))
            }
        })

        // Updates are ignored on other pages, and the state is read again through hasSelectedVoice
        // when page 1 is selected.
        voicesViewModel.isVoiceSelected.observe(viewLifecycleOwner) {
            if (binding.viewPager.currentItem == 1) {
                updateActionBtn(it)
            }
        }
        // The same pattern as above for page 2, using hasSelectedPlan.
        plansViewModel.isPlanSelected.observe(viewLifecycleOwner) {
            if (binding.viewPager.currentItem == 2) {
                updateActionBtn(it)
            }
        }
        // Each emission shows a new ReminderDialog whatever the emitted value is.
        plansViewModel.showReminderDialogLiveData.observe(viewLifecycleOwner) {
            ReminderDialog().show(parentFragmentManager, "ReminderDialog")
        }
    }
}
