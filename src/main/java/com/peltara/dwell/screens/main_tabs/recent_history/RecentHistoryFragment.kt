/*
 * Shows the recent-history list in a themed modal card and turns taps into selections on
 * RecentHistoryViewModel. onViewCreated sets up the RecyclerView, starts observing the view
 * model's list, close and loading LiveData, applies the current palette, then installs the insets
 * listener. Tapping a row selects it with playback and dismisses the card. The row's action
 * selects it without playback and leaves the card open.
 */
package com.peltara.dwell.screens.main_tabs.recent_history

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentRecentHistoryBinding
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecentHistoryFragment : ThemableModalCardFragment(), RecentHistoryAdapter.Listener {
    override var palette: DwellColorsPallete = DwellColor.pallete
    private val viewModel by viewModel<RecentHistoryViewModel>()
    /**
     * The adapter is built when the fragment is constructed, so it gets the palette as it stood at
     * that moment.
     */
    private val adapter = RecentHistoryAdapter(this,DwellColor.pallete)
    private var _binding: FragmentRecentHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding: FragmentRecentHistoryBinding get() = _binding!!


    private fun configureViews(){
        this.setupRecyclerView()
        binding.loading.useTransparentOverlay()



    }

    private fun configureWindowInsets(){
        binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        // Pulls the root out under the system bars by turning the top and bottom system-bar insets
        // into negative margins, then sizes navBarSpacer so it fills most of the bottom area
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the insets as negative margins to the root view.
            binding.root.layoutParams?.apply {
                (this as? ViewGroup.MarginLayoutParams)?.topMargin = -insets.top
                (this as? ViewGroup.MarginLayoutParams)?.bottomMargin = -insets.bottom
            }

            (binding.navBarSpacer.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // For example, a 48 px bottom inset gives 48 × 0.95 = 45.6, which toInt truncates
                // to 45 px.
                this.height = (insets.bottom * 0.95f).toInt()
            }

            // Return CONSUMED so the window insets don't keep passing down
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupRecyclerView(){
        binding.rvList.adapter = adapter
        val animator : SimpleItemAnimator? = binding.rvList.itemAnimator as? SimpleItemAnimator
        // With change animations off, rows rebound through updateItems redraw in place instead of
        // cross-fading.
        animator?.supportsChangeAnimations = false
    }

    private fun startObserving(){
        // The observers are tied to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        viewModel.observeViewState().observe(this.viewLifecycleOwner){
            adapter.updateItems(it)
        }

        viewModel.observeCloseAction().observe(this.viewLifecycleOwner){
            this.dismiss()
        }

        viewModel.observeLoading().observe(this.viewLifecycleOwner){
            binding.loading.showHide(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onItemActionClick(model: ContainerItemDataModel) {
        viewModel.didSelect(model,false)
    }

    override fun onItemClick(model: ContainerItemDataModel) {
        viewModel.didSelect(model,true)
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        this.configureViews()
        this.startObserving()
        // Runs after configureViews so the palette lands on views that are already set up. It
        // reads binding, so it must not run before onCreateView.
        this.themeDidChanged()

        binding.mbClose.setOnClickListener {
            this.dismiss()
        }

        this.configureWindowInsets()
    }

    override fun themeDidChanged() {
        binding.vSep.setBackgroundColor(DwellColor.lineSeparator.value)
        // Only the card background is a drawable picked by theme; the other surfaces take palette
        // colors directly.
        binding.clRoot.setBackgroundResource(if(DwellColor.isDarkTheme()) R.drawable.modal_card_bg else R.drawable.modal_card_bg_light)
        binding.rlMask.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        binding.tvTitle.setTextColor(DwellColor.secondaryLabel)
        binding.ivHistory.imageTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
        binding.mbClose.iconTint = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
    }


}
