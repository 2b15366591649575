/*
 * Hosts the monthly listening-time screen, which holds a chart and a list fed by
 * LTMonthlyViewModel's LiveData. onViewCreated registers observers against the view lifecycle.
 * onStart asks the view model to reload, so each time the fragment starts, the new data reaches
 * the list and the chart through those observers.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.peltara.dwell.databinding.FragmentMonthlyListeningTimeBinding
import com.peltara.dwell.screens.settings.listening_time.common.LTChartAdapter
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class MonthlyListeningTimeFragment: Fragment() {

    val viewModel by viewModel<LTMonthlyViewModel>()

    private var _binding: FragmentMonthlyListeningTimeBinding? = null
    /**
     * Throws if read before onCreateView runs or after onDestroy sets _binding to null.
     */
    private val binding: FragmentMonthlyListeningTimeBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMonthlyListeningTimeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.chart.setNoDataTextColor(DwellColor.secondaryLabel.value)

        viewModel.monthlyData().observe(viewLifecycleOwner) {
            reloadList(it)
        }

        viewModel.monthlyChartData().observe(viewLifecycleOwner) {
            // A new LTChartAdapter wraps the chart on every emission, and no adapter instance is
            // kept between updates.
            binding.chart.let { chart ->
                LTChartAdapter(chart).apply {
                    updateBarChart(it)
                }
            }
        }

        configureChart()
    }

    override fun onStart() {
        super.onStart()
        // Reloading here rather than once in onViewCreated refreshes the data on every start, such
        // as when returning from another screen.
        viewModel.reloadData()
    }

    fun configureChart() {
        binding.chart.setNoDataTextColor(DwellColor.secondaryLabel.value)
    }

    fun reloadList(items: List<LTData>) {
        // Each emission replaces the whole adapter instead of updating the existing one.
        binding.list.adapter = MonthlyDataAdapter(items)
    }
}
