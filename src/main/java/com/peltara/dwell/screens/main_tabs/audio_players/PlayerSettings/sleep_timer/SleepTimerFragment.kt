/*
 * Shows a modal card of sleep timer choices (off, 8, 15 or 30 minutes, or a custom length) and
 * sends the chosen SleepTimerState to SleepTimerViewModel before dismissing. The checked row is
 * redrawn from the view model's sleepTimerState LiveData, not from the click itself. The hour and
 * minute NumberPickers post to hoursValueState and minutesValueState on change, and those
 * observers rebuild the picker labels so only the selected entry carries its unit.
 * configureViewsAndActions runs first because it sets the picker ranges and labels that the later
 * label rebuilds index into.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.sleep_timer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentSleepTimerBinding
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.ModalCardFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.viewModel

class SleepTimerFragment : ModalCardFragment(), CardHeaderData, ColorThemable {
    val viewModel: SleepTimerViewModel by viewModel()
    private var _binding: FragmentSleepTimerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    private val hourString = ResourceUtils.string(R.string.sleep_timer_hour)
    private val hoursString = ResourceUtils.string(R.string.sleep_timer_hours)
    private val minString = ResourceUtils.string(R.string.sleep_timer_simple_min)

    /**
     * Bare labels indexed by picker value, 0–23 hours and 0–59 minutes; a copy with one entry
     * replaced becomes displayedValues.
     */
    private var originHours: List<String> = (0..23).map { it.toString() }
    private var originMinutes: List<String> = (0..59).map { it.toString() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSleepTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so the delayed scroll in the custom click handler
        // reads _binding with a null check.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewsAndActions()
        themeDidChanged()
        viewModel.sleepTimerState().observe(viewLifecycleOwner) { state ->
            hideAllCheckMarks()
            binding.sleepTimerCustom.setInfo("")
            // A Custom state leaves the picker container's visibility as it is.
            when (state) {
                is SleepTimerState.Off -> {
                    showHideTimerPicker(false)
                    binding.sleepTimerOff.setChecked(true)
                }
                is SleepTimerState.Minutes -> {
                    showHideTimerPicker(false)
                    // A minute count other than 8, 15 or 30 leaves every row unchecked.
                    selectMinutesOption(state.minutes)
                }
                is SleepTimerState.Custom -> selectCustomOption(state.hours, state.minutes)
            }
        }
        viewModel.hoursValueState.observe(viewLifecycleOwner) {
            hoursValueChanged()
        }
        viewModel.minutesValueState.observe(viewLifecycleOwner) {
            minutesValueChanged()
        }
    }

    override fun themeDidChanged() {
        binding.contentScrollView.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.bottomSeparator.setBackgroundColor(DwellColor.lineSeparator.value)

        binding.hoursPicker.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.minutesPicker.setBackgroundColor(DwellColor.sheetBackground.value)
        // NumberPicker.setTextColor exists only from API 29, so older devices keep the default
        // text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.minutesPicker.setTextColor(DwellColor.label.value)
            binding.hoursPicker.setTextColor(DwellColor.label.value)
        }
    }

    private fun hideAllCheckMarks() {
        binding.sleepTimerOff.setChecked(false)
        binding.sleepTimer8Min.setChecked(false)
        binding.sleepTimer15Min.setChecked(false)
        binding.sleepTimer30Min.setChecked(false)
        binding.sleepTimerCustom.setChecked(false)
    }

    private fun selectMinutesOption(minutes: Int) {
        when (minutes) {
            8 -> binding.sleepTimer8Min.setChecked(true)
            15 -> binding.sleepTimer15Min.setChecked(true)
            30 -> binding.sleepTimer30Min.setChecked(true)
        }
    }

    /**
     * The info text drops a zero part. Hour 0 with minute 45 gives "45" and minString; hour 2 with
     * minute 0 gives hours(2); hour 1 with minute 30 gives hours(1), ", 30" and minString.
     */
    private fun selectCustomOption(hour: Int, minutes: Int) {
        binding.hoursPicker.value = hour
        binding.minutesPicker.value = minutes
        binding.sleepTimerCustom.setChecked(true)
        // Setting value in code does not fire the pickers' change listeners, so these posts
        // trigger the label rebuild for the new values.
        viewModel.minutesValueState.postValue(true)
        viewModel.hoursValueState.postValue(true)
        if (hour == 0) {
            binding.sleepTimerCustom.setInfo("${minutes} $minString")
        } else if (minutes == 0) {
            binding.sleepTimerCustom.setInfo("${hours(hour)}")
        } else {
            binding.sleepTimerCustom.setInfo("${hours(hour)}, ${minutes} $minString")
        }
    }

    private fun showHideTimerPicker(show: Boolean) {
        binding.customContainer.showHide(show)
    }

    /**
     * The singular unit is used only for 1; 0 and every other count take the plural.
     */
    fun hours(hour: Int): String {
        val text = if (hour == 1) {
            "$hour $hourString"
        } else {
            "$hour $hoursString"
        }
        return text
    }

    // Only the selected picker entry is shown with its unit
    private fun hoursValueChanged() {
        val array = originHours.toMutableList()
        // For example, value 3 turns entry 3 into hours(3), while every other entry stays a bare
        // number.
        array[binding.hoursPicker.value] = hours(binding.hoursPicker.value)
        binding.hoursPicker.displayedValues = array.toTypedArray()
    }

    private fun minutesValueChanged() {
        val array = originMinutes.toMutableList()
        // For example, value 5 becomes "5" plus minString, while the other minutes stay bare.
        array[binding.minutesPicker.value] = "${binding.minutesPicker.value} $minString"
        binding.minutesPicker.displayedValues = array.toTypedArray()
    }

    private fun configureViewsAndActions() {
        // displayedValues must have at least maxValue − minValue + 1 entries, which the 24- and
        // 60-entry lists supply for these ranges.
        binding.hoursPicker.minValue = 0
        binding.hoursPicker.maxValue = 23
        binding.hoursPicker.displayedValues = originHours.toTypedArray()
        binding.hoursPicker.setOnValueChangedListener { _, _, _ ->
            viewModel.hoursValueState.postValue(true)
        }
        binding.minutesPicker.setOnValueChangedListener { _, _, _ -> viewModel.minutesValueState.postValue(true) }
        binding.minutesPicker.minValue = 0
        binding.minutesPicker.maxValue = 59
        binding.minutesPicker.displayedValues = originMinutes.toTypedArray()
        binding.hoursPicker.value = 0
        // The custom picker starts at 0 hours and 1 minute.
        binding.minutesPicker.value = 1
        viewModel.minutesValueState.postValue(true)
        viewModel.hoursValueState.postValue(true)
        binding.sleepTimerOff.setTitle(getString(R.string.sleep_timer_off))
        binding.sleepTimer8Min.setTitle(getString(R.string.sleep_timer_min, 8))
        binding.sleepTimer15Min.setTitle(getString(R.string.sleep_timer_min, 15))
        binding.sleepTimer30Min.setTitle(getString(R.string.sleep_timer_min, 30))
        binding.sleepTimerCustom.setTitle(getString(R.string.sleep_timer_custom))

        binding.sleepTimerOff.setOnClickListener {
            changeSleepTimerState(SleepTimerState.Off)
        }
        binding.sleepTimer8Min.setOnClickListener {
            changeSleepTimerState(SleepTimerState.Minutes(8))
        }
        binding.sleepTimer15Min.setOnClickListener {
            changeSleepTimerState(SleepTimerState.Minutes(15))
        }
        binding.sleepTimer30Min.setOnClickListener {
            changeSleepTimerState(SleepTimerState.Minutes(30))
        }
        // This row only checks itself and reveals the pickers. Nothing reaches the view model
        // until startTimerBtn is pressed.
        binding.sleepTimerCustom.setOnClickListener {
            hideAllCheckMarks()
            binding.sleepTimerCustom.setChecked(true)
            showHideTimerPicker(true)
            // After 300 ms it scrolls to the bottom of the content so the revealed pickers come
            // into view. _binding? skips the scroll if the view is already gone.
            binding.contentScrollView.postDelayed({
                _binding?.contentScrollView?.run {
                    smoothScrollTo(0, getChildAt(0).height)
                }
            }, 300L)
        }
        binding.startTimerBtn.setOnClickListener {
            changeSleepTimerState(
                SleepTimerState.Custom(
                    hours = binding.hoursPicker.value,
                    minutes = binding.minutesPicker.value
                )
            )
        }
    }

    /**
     * Every choice is handed to the view model and then closes the card.
     */
    private fun changeSleepTimerState(state: SleepTimerState) {
        viewModel.changeSleepTimerState(state)
        dismiss()
    }

    /**
     * Header text and icon for the CardHeaderData card.
     */
    override fun title(): String = getString(R.string.sleep_timer)

    override fun description(): String = getString(R.string.sleep_timer_description)

    override fun iconResource(): Int = R.drawable.ic_sleep_filled
}
