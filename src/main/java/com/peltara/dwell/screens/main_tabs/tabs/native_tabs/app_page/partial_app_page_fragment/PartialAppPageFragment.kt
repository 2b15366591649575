/*
 * Shows an app page as a list of sections. The view model is built by Koin from path() and
 * publishes AppPageUiModel states. observeAppPageData answers Success by building an adapter for
 * the list and Error by calling handleError, which subclasses can override. The binding is set in
 * onCreateView and cleared in onDestroy, so configureAdapter only works while it is set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.partial_app_page_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.databinding.FragmentPartialAppPageBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionAdapter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionAdapterDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class PartialAppPageFragment : AppPageFragment() {

    /**
     * Koin creates the view model lazily on first access and passes path() as its constructor
     * parameter.
     */
    override val viewModel: PartialAppPageViewModel by viewModel { parametersOf(path()) }

    private var _binding: FragmentPartialAppPageBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartialAppPageBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun observeAppPageData() {
        // Using viewLifecycleOwner stops updates once the view is destroyed, and states other than
        // Success and Error are ignored.
        viewModel.appPage.observe(viewLifecycleOwner) { appPage ->
            when (appPage) {
                is AppPageUiModel.Success -> {
                    configureAdapter(appPage.sections)
                }
                is AppPageUiModel.Error -> handleError(appPage.error)
                else -> {}
            }
        }
    }

    /**
     * Does nothing here, so errors are dropped unless a subclass overrides it.
     */
    open fun handleError(error: String) {

    }

    protected fun configureAdapter(items: List<SectionData>) {
        // The cast throws if this fragment does not implement AppPageSectionAdapterDelegate, and
        // each Success replaces the whole adapter.
        val adapter =
                AppPageSectionAdapter(items, this as AppPageSectionAdapterDelegate)
        binding.list.adapter = adapter
    }

}
