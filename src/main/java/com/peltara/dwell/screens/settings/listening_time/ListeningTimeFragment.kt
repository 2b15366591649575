/*
 * Hosts the listening-time screen: a navigation header with a back button, and a three-page pager
 * that only the tab strip drives. onCreateView inflates the binding. onViewCreated then wires the
 * header, builds the pager and applies the theme colours. The binding is non-null only between
 * onCreateView and onDestroy. A caller may set preselectedTab before the view is built to open on
 * that page; it is used once and then cleared.
 */
package com.peltara.dwell.screens.settings.listening_time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentListeningTimeBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.google.android.material.tabs.TabLayout

class ListeningTimeFragment: ObservableFragment(), ColorThemable {
    private var _binding: FragmentListeningTimeBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy.
     */
    private val binding: FragmentListeningTimeBinding
        get() = _binding!!
    /**
     * Read once in configureViewPager and then set back to null, so it affects only the first view
     * creation after it is set.
     */
    var preselectedTab: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListeningTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navigationHeader.setTitle(getString(R.string.listening_time_title), true)
        binding.navigationHeader.setBackButtonTitle("", false)
        binding.navigationHeader.leftBtn.setOnClickListener {
            closeFragment()
        }

        configureViewPager()

        // Runs after the binding is inflated because themeDidChanged reads the binding.
        themeDidChanged()
    }

    override fun themeDidChanged() {
        binding.rlRoot.setBackgroundColor(DwellColor.background.value)
    }

    private fun configureViewPager() {
        // childFragmentManager makes the page fragments children of this fragment, so their
        // lifecycle follows it.
        val adapter = ListeningTimePageAdapter(childFragmentManager)
        binding.viewPager.setAdapter(adapter)
        // Swiping between pages is disabled; pages change only via the tabs
        binding.viewPager.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        // setupWithViewPager builds the tabs from the adapter's getPageTitle and keeps them in
        // step with the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        if (preselectedTab != null) {
            // Passing false skips the scroll animation, so the screen opens directly on the chosen
            // page, for example 2 for the last tab.
            binding.viewPager.setCurrentItem(preselectedTab!!, false)
            preselectedTab = null
        }
    }
}
