/*
 * Shows the daily listening-time screen: an average label, a week-over-week percentage with an up
 * or down arrow, and a bar chart. Each onStart asks LTDailyViewModel to reload, and its LiveData
 * then updates the labels and chart through the observer set in onViewCreated. Colours come from
 * DwellColor and are applied again whenever themeDidChanged is called.
 */
package com.peltara.dwell.screens.settings.listening_time.daily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentDailyListeningTimeBinding
import com.peltara.dwell.screens.settings.listening_time.common.LTChartAdapter
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.LTChartDataSet
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyListeningTimeFragment : Fragment(), ColorThemable {

    private var _binding: FragmentDailyListeningTimeBinding? = null

    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroy clears
     * it.
     */
    private val binding get() = _binding!!
    val viewModel: LTDailyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDailyListeningTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours are applied before observing, so the first state is drawn on a view that already
        // has its theme.
        themeDidChanged()
        viewModel.viewState().observe(viewLifecycleOwner) {
            updateDailyAverage(it.dailyAverageValue)
            updateLastWeekPercentage(it.lastWeekPercentage)
            // Assumes chartData is an LTChartDataSet, or a ClassCastException is thrown. Each
            // emission wraps the same chart in a new adapter.
            LTChartAdapter(binding.chart).updateBarChart(it.chartData as LTChartDataSet)
        }
    }

    override fun themeDidChanged() {
        binding.chart.noDataTextColor = DwellColor.secondaryLabel.value
        binding.rlRoot.setBackgroundColor(DwellColor.background.value)
        binding.dailyAverage.setTextColor(DwellColor.secondaryLabel.value)
        binding.averageValueLabel.setTextColor(DwellColor.label.value)
        binding.averagePercentLabel.setTextColor(DwellColor.label.value)
        binding.topSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so coming back to the screen refreshes the figures.
        viewModel.reloadData()
    }

    private fun updateDailyAverage(value: String) {
        binding.averageValueLabel.text = value
    }

    private fun updateLastWeekPercentage(percent: Int) {
        binding.averagePercentLabel.text = getString(R.string.week_average_result, percent)
        // No change counts as growth and shows the up arrow.
        if (percent >= 0) {
            binding.averageIcon.setImageResource(R.drawable.ic_arrow_circle_up)
        } else {
            binding.averageIcon.setImageResource(R.drawable.ic_arrow_circle_down)
        }
    }
}
