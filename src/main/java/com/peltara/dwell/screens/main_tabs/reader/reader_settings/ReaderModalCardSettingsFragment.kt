/*
 * Shows a ModalFragment inside a full-screen bottom sheet that draws behind the system bars. The
 * companion show stores the content before the sheet is shown, and onCreate then swaps that
 * content into the placeholder and gives it a listener that dismisses the sheet. Once the view
 * exists, restoreCancelListener gives the same listener to any ModalFragment child that has none.
 * The inset listener then sizes the layout, and a theme observer keeps the bottom spacer's color
 * in step with the reader theme.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentReaderModalCardSettingsBinding
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalFragment
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReaderModalCardSettingsFragment : BSFullScreenFragment() {

    init {
        // Runs at construction, so the dim color is in place before the sheet is first shown.
        setDimmedColor(R.color.shadowColor40)
    }

    private var _binding: FragmentReaderModalCardSettingsBinding? = null

    /**
     * Valid only from onCreateView until onDestroy clears _binding; reading it outside that span
     * throws.
     */
    private val binding: FragmentReaderModalCardSettingsBinding get() = _binding!!

    val viewModel by activityViewModel<ReaderViewModel>()

    /**
     * Set only by show before the sheet is added; an instance made any other way keeps it null, so
     * setupContent does nothing.
     */
    internal var content: ModalFragment? = null

    private fun configureWindowInsets() {
        binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Negative margins pull the root under the status and navigation bars so the sheet
                // covers the whole screen.
                topMargin = -insets.top
                bottomMargin = -insets.bottom
            }

            (binding.navBarSpacer.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // The spacer fills most of the bottom bar area: a 48 px bottom inset gives 45 px,
                // since 45.6 is truncated.
                height = (insets.bottom * 0.95f).toInt()
            }

            (binding.contentPlaceholder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Moves the content back below the status bar, which the root's negative margin
                // had placed it under.
                topMargin = insets.top
            }
            // Consuming the insets stops them being passed on to child views, so the layout is not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }


    private val cancelListener = View.OnClickListener {
        dismiss()
    }

    private fun restoreCancelListener() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is ModalFragment) {
                // Only fills in a missing listener, so one already set by setupContent is kept.
                if (fragment.cancelListener == null) {
                    fragment.cancelListener = cancelListener
                }
            }
        }
    }

    private fun setupContent() {
        content?.let {
            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.content_placeholder, it)
            ft.commit()
            // The commit runs later, so the listener is attached before the child fragment is
            // created.
            it.cancelListener = cancelListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupContent()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReaderModalCardSettingsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreCancelListener()

        configureWindowInsets()

        // Recolors the spacer whenever the theme LiveData emits, because sheetBackground follows
        // the current theme.
        viewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)
        }
    }


    companion object {
        fun show(fragment: ModalFragment, manager: FragmentManager) {
            val sheet = ReaderModalCardSettingsFragment()
            sheet.content = fragment
            sheet.show(manager, sheet.tag)
        }

    }
}
