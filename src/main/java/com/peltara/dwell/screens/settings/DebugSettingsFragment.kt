/*
 * Builds the debug settings screen from a view binding. Four switches read their start values from
 * DebugSettings and write every change straight back. The resync and crash-report rows call
 * DebugSettingsViewModel. The view model's loading LiveData relabels the sync row, and its
 * toastMessage flow is collected while the view lives. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.peltara.dwell.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.databinding.FragmentDebugSettingsBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.custom_views.SwitcherSettingsWidget
import com.peltara.dwell.screens.utils.ScreenSizeHelper
import com.peltara.dwell.utils.ext.showToast
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Developer switches (kept in DebugSettings), a full resync, a test crash report and the screen
 * size.
 */
class DebugSettingsFragment : ObservableFragment() {

    private var _binding: FragmentDebugSettingsBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that fires after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: DebugSettingsViewModel by viewModel()
    private val debugSettings: DebugSettings by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDebugSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the old view hierarchy be freed while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clRoot.setBackgroundColor(DwellColor.background.value)
        binding.navHeader.navigationHeader.apply {
            setTitle(R.string.debug_settings, true)
            showBackBtn()
            leftBtn.setOnClickListener { closeFragment() }
        }
        bindSwitch(binding.forceSocialAuthSettings, "Force social sign-in", debugSettings.forceSocialAuth) {
            debugSettings.forceSocialAuth = it
        }
        // The override is nullable: null and false both show the switch off, and any toggle stores
        // a non-null value.
        bindSwitch(binding.revenueCatPaywallsSettings, "RevenueCat paywalls", debugSettings.revenueCatPaywallsOverride == true) {
            debugSettings.revenueCatPaywallsOverride = it
        }
        bindSwitch(binding.showGetStartedSettings, "Show get started each time", debugSettings.showGetStartedEachTime) {
            debugSettings.showGetStartedEachTime = it
        }
        bindSwitch(binding.showOnBoardingSettings, "Show onboarding each time", debugSettings.showOnboardingEachTime) {
            debugSettings.showOnboardingEachTime = it
        }
        binding.forseSync.setTitleText(getString(R.string.force_sync))
        binding.forseSync.setOnClickListener { viewModel.forceSync() }
        binding.sendCrashReport.setTitleText(getString(R.string.send_crash_report))
        binding.sendCrashReport.setOnClickListener { viewModel.sendCrashReport() }
        // The main activity size is read from ScreenSizeHelper once, when the view is created.
        binding.screenSize.text = "${ScreenSizeHelper.INSTANCE.mainActivityWidth} x ${ScreenSizeHelper.INSTANCE.mainActivityHeight}"
        binding.screenSize.setTextColor(DwellColor.secondaryLabel.value)

        // Relabels the sync row while a sync runs; forceSync also returns early while loadingState
        // is set.
        viewModel.loading.observe(viewLifecycleOwner) { inProcess ->
            binding.forseSync.setTitleText(getString(if (inProcess) R.string.force_sync_in_process else R.string.force_sync))
        }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toastMessage.collect { requireContext().showToast(it) }
        }
    }

    /**
     * The checked state is set before the listener is attached, so the initial value is not
     * written back into DebugSettings.
     */
    private fun bindSwitch(widget: SwitcherSettingsWidget, title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        widget.setTitle(title)
        widget.isChecked = checked
        widget.switcher.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }
}
