/*
 * Shows a modal card where the user picks a sleep timer: off, 8, 15 or 30 minutes, or a custom
 * time set with an hour picker and a minute picker. Tapping a preset row sends a SleepTimerState
 * to the view model and dismisses the card. Tapping the custom row only reveals the pickers; the
 * start button sends the custom state. The view model's sleepTimerState LiveData decides which row
 * shows a checkmark and what the custom row's info text says. Its hoursValueState and
 * minutesValueState emissions act only as signals to relabel the pickers, so that the selected
 * entry carries its unit.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentSleepTimerBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderData
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.guardNumberPickerImeActionCrash
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class SleepTimerFragment : ModalCardFragment(), CardHeaderData, ColorThemable {
    private var _binding: FragmentSleepTimerBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    val viewModel: SleepTimerViewModel by viewModel()

    /**
     * These are resolved through ResourceUtils when the fragment is constructed, not through the
     * fragment's context.
     */
    private val hourString = ResourceUtils.string(R.string.sleep_timer_hour)
    private val hoursString = ResourceUtils.string(R.string.sleep_timer_hours)
    private val minString = ResourceUtils.string(R.string.sleep_timer_simple_min)
    /**
     * These are plain number labels; relabelling copies them, so only the selected entry gains a
     * unit suffix.
     */
    private var originHours = (0..23).map { "$it" }
    private var originMinutes = (0..59).map { "$it" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSleepTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViewsAndActions()
        themeDidChanged()

        viewModel.sleepTimerState().observe(viewLifecycleOwner) {
            // Each emission clears every checkmark and the custom info first, so a mark left over
            // from an earlier state never stays.
            hideAllCheckMarks()

            binding.sleepTimerCustom.setInfo("")

            when (it) {
                is SleepTimerState.Off -> {
                    showHideTimerPicker(false)
                    binding.sleepTimerOff.setChecked(true)
                }

                is SleepTimerState.Minutes -> {
                    showHideTimerPicker(false)
                    selectMinutesOption(it.minutes)
                }

                is SleepTimerState.Custom -> {
                    // The custom state leaves the picker container as it is; Off and Minutes hide
                    // it.
                    selectCustomOption(it.hours, it.minutes)
                }
            }
        }

        // The emitted value is ignored; any emission triggers a relabel from the picker's current
        // value.
        viewModel.hoursValueState.observe(viewLifecycleOwner) {
            hoursValueChanged()
        }

        viewModel.minutesValueState.observe(viewLifecycleOwner) {
            minutesValueChanged()
        }
    }

    private fun changeSleepTimerState(state: SleepTimerState) {
        viewModel.changeSleepTimerState(state)
        dismiss()
    }

    private fun configureViewsAndActions() {
        binding.hoursPicker.guardNumberPickerImeActionCrash()
        binding.minutesPicker.guardNumberPickerImeActionCrash()

        binding.hoursPicker.apply {
            minValue = 0
            maxValue = 23
            // Display index equals value here because minValue is 0 and the list has maxValue + 1
            // entries.
            displayedValues = originHours.toTypedArray()
            setOnValueChangedListener { _, _, _ -> viewModel.hoursValueState.postValue(true) }
        }

        binding.minutesPicker.apply {
            setOnValueChangedListener { _, _, _ -> viewModel.minutesValueState.postValue(true) }
            minValue = 0
            maxValue = 59
            displayedValues = originMinutes.toTypedArray()
        }

        // The default custom choice is 0 hours, 1 minute.
        binding.hoursPicker.value = 0
        binding.minutesPicker.value = 1

        // These posts run after the main thread picks them up. The observers registered later in
        // onViewCreated still get the latest value and relabel, so 1 minute shows with its unit.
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

        // No state goes to the view model here; it is sent only from startTimerBtn.
        binding.sleepTimerCustom.setOnClickListener {
            hideAllCheckMarks()
            binding.sleepTimerCustom.setChecked(true)
            showHideTimerPicker(true)

            // Scroll to the bottom once the picker has been laid out
            binding.contentScrollView.postDelayed({
                // The binding is re-read because the callback may run after the view is gone. The
                // scroll target is the content child's height, which is the bottom.
                _binding?.contentScrollView?.let {
                    it.smoothScrollTo(0, it.getChildAt(0).height)
                }
            }, 300)


        }

        binding.startTimerBtn.setOnClickListener {
            // With minValue 0 the picker values are the hours and minutes themselves.
            val hours = binding.hoursPicker.value
            val minutes = binding.minutesPicker.value

            changeSleepTimerState(SleepTimerState.Custom(hours, minutes))
        }
    }

    private fun hideAllCheckMarks() {
        binding.sleepTimerOff.setChecked(false)
        binding.sleepTimer8Min.setChecked(false)
        binding.sleepTimer15Min.setChecked(false)
        binding.sleepTimer30Min.setChecked(false)
        binding.sleepTimerCustom.setChecked(false)
    }

    private fun hoursValueChanged() {
        val hours = arrayListOf<String>()
        hours.addAll(originHours)
        // For example, value 2 turns entry "2" into hours(2); every other entry keeps its plain
        // number.
        hours[binding.hoursPicker.value] = hours(binding.hoursPicker.value)
        binding.hoursPicker.displayedValues = hours.toTypedArray()
    }

    private fun minutesValueChanged() {
        val minutes = arrayListOf<String>()
        minutes.addAll(originMinutes)
        minutes[binding.minutesPicker.value] = "${binding.minutesPicker.value} $minString"

        binding.minutesPicker.displayedValues = minutes.toTypedArray()
    }

    private fun selectCustomOption(hours: Int, minutes: Int) {
        // Setting value in code does not trigger the change listeners, so the relabel signals
        // below are posted by hand.
        binding.hoursPicker.value = hours
        binding.minutesPicker.value = minutes

        binding.sleepTimerCustom.setChecked(true)

        viewModel.minutesValueState.postValue(true)
        viewModel.hoursValueState.postValue(true)

        // Examples: 0 h 45 m gives "45 min", 2 h 0 m gives hours(2), and 1 h 5 m gives "hours(1),
        // 5 min". Here min stands for minString.
        if (hours == 0) {
            binding.sleepTimerCustom.setInfo("$minutes $minString")
        } else if (minutes == 0) {
            binding.sleepTimerCustom.setInfo(hours(hours))
        } else {
            val hoursString = hours(hours)
            binding.sleepTimerCustom.setInfo("$hoursString, $minutes $minString")
        }
    }

    private fun selectMinutesOption(minutes: Int) {
        // Any other minute count leaves every preset row unchecked.
        when (minutes) {
            8 -> binding.sleepTimer8Min.setChecked(true)
            15 -> binding.sleepTimer15Min.setChecked(true)
            30 -> binding.sleepTimer30Min.setChecked(true)
            else -> {}
        }
    }

    private fun showHideTimerPicker(show: Boolean) {
        binding.customContainer.showHide(show)
    }

    override fun themeDidChanged() {
        binding.contentScrollView.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.bottomSeparator.setBackgroundColor(DwellColor.lineSeparator.value)

        binding.hoursPicker.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.minutesPicker.setBackgroundColor(DwellColor.sheetBackground.value)
        // The NumberPicker textColor setter exists only from API 29, so older devices keep the
        // default text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.minutesPicker.textColor = DwellColor.label.value
            binding.hoursPicker.textColor = DwellColor.label.value
        }
    }

    override fun title() = getString(R.string.sleep_timer)

    override fun description() = getString(R.string.sleep_timer_description)

    override fun iconResource() = R.drawable.ic_sleep_filled

    /**
     * A value of 1 takes hourString; any other value, 0 included, takes hoursString.
     */
    fun hours(value: Int): String = "$value ${if (value == 1) hourString else hoursString}"
}
