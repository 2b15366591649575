/*
 * Shows the chapter picker as a themed modal card and passes adapter callbacks to
 * ChooseChapterViewModel. onViewCreated attaches the adapter, subscribes to the view model's list,
 * close and loading streams, applies the current colors and wires the close button. Item taps go
 * to the view model, which answers with a rebuilt list or a close signal that dismisses the card.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.SimpleItemAnimator

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseChapterBinding
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ThemableModalCardFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ChapterDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseChaptersFragment : ThemableModalCardFragment(), ChooseChapterAdapter.ChooseChapterAdapterListener {

    private var _binding: FragmentChooseChapterBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws from
     * the !! check.
     */
    private val binding: FragmentChooseChapterBinding
        get() = _binding!!

    private val viewModel: ChooseChapterViewModel by viewModel()
    private val adapter = ChooseChapterAdapter(this)

    // region Base
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChooseChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are configured before observing, so the adapter is already attached when LiveData
        // delivers its current list.
        configureViews()
        startObserving()
        // Called once here so the current theme colors apply on first show.
        themeDidChanged()
        binding.mbClose.setOnClickListener {
            dismiss()
        }
    }

    override fun themeDidChanged() {
        binding.vSep.setBackgroundColor(DwellColor.lineSeparator.value)
        // Only the card background depends on whether the theme is dark; the other views take
        // their colors straight from DwellColor.
        binding.clRoot.setBackgroundResource(if (DwellColor.isDarkTheme) R.drawable.modal_card_bg else R.drawable.modal_card_bg_light)
        binding.rlMask.setBackgroundColor(DwellColor.sheetBackground.value)
        binding.tvTitle.setTextColor(DwellColor.secondaryLabel)
        binding.mbClose.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        binding.ivBook.imageTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
    }
    // endregion

    // region Listener
    override fun onChapterClick(book: ScriptureBookDataModel, chapter: ChapterDataModel) {
        viewModel.didSelect(book, chapter)
    }

    override fun toggleChapterForBook(book: ScriptureBookDataModel) {
        viewModel.toggleChapterForBook(book)
    }
    // endregion

    // region Configure
    private fun configureViews() {
        setupRecyclerView()
        binding.loading.useTransparentOverlay()
    }

    private fun setupRecyclerView() {
        // Change animations are also turned off, so a header replaced by its copy with a new
        // expanded flag redraws without a cross-fade.
        binding.rvList.adapter = adapter
        (binding.rvList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun startObserving() {
        viewModel.observeViewState().observe(viewLifecycleOwner) {
            adapter.updateItems(it)
        }
        viewModel.observeCloseAction().observe(viewLifecycleOwner) {
            // The posted value is ignored; any emission dismisses the card.
            dismiss()
        }
        viewModel.observeLoading().observe(viewLifecycleOwner) {
            // Shows the overlay while the view model loads the books.
            binding.loading.showHide(it)
        }
    }
    // endregion
}
