/*
 * Shows all-time listening totals in minutes, hours and months, each section with its own label,
 * value, icon and separator. The view model comes from Koin. Its viewData LiveData is observed
 * with the view's lifecycle, and each emission is formatted into the three value labels. onStart
 * asks the view model to reload, so the totals refresh each time the fragment starts. Theme
 * colours are applied once after the view is created.
 */
package com.peltara.dwell.screens.settings.listening_time.all_time

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.peltara.dwell.databinding.FragmentAllTimeListeningTimeBinding
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

import org.koin.androidx.viewmodel.ext.android.viewModel

class AllTimeListeningTimeFragment: Fragment(), ColorThemable {

    private var _binding: FragmentAllTimeListeningTimeBinding? = null
    private val binding: FragmentAllTimeListeningTimeBinding
        get() = _binding!!

    /**
     * Koin's viewModel() delegate creates the view model lazily on first access. It is scoped to
     * this fragment, so it survives configuration changes.
     */
    val viewModel: LTAllTimeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllTimeListeningTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner removes this observer when the view is destroyed, so later emissions
        // do not reach updateView.
        viewModel.viewData().observe(viewLifecycleOwner) {
            updateView(it)
        }

        themeDidChanged()
    }

    override fun themeDidChanged() {
        // Total Minutes Section
        binding.tvTotalMinutes.setTextColor(DwellColor.label.value)
        binding.minutesValueLabel.setTextColor(DwellColor.label.value)
        binding.separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.minutesIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)

        // Total Hours Section
        binding.tvTotalHours.setTextColor(DwellColor.label.value)
        binding.hoursValueLabel.setTextColor(DwellColor.label.value)
        binding.hoursSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.hoursIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)

        // Total Months Section
        binding.tvTotalMonths.setTextColor(DwellColor.label.value)
        binding.monthValueLabel.setTextColor(DwellColor.label.value)
        binding.monthsSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.monthIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
    }



    @SuppressLint("SetTextI18n")
    private fun updateView(data: LTAllTimeViewData) {
        // Kotlin's String.format uses the default locale: a totalHours of 1.5 shows as "1.50", or
        // as "1,50" where the locale uses a decimal comma.
        binding.minutesValueLabel.text = String.format("%d", data.totalMinutes)
        binding.hoursValueLabel.text = String.format("%.2f", data.totalHours)
        binding.monthValueLabel.text = String.format("%d", data.totalMonths)
    }

    override fun onStart() {
        super.onStart()
        // onStart comes after onViewCreated, so the reloaded data arrives through the observer
        // that is already registered.
        viewModel.reloadData()
    }
}
