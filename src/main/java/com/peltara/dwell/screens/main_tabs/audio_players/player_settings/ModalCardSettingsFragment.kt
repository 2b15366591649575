/*
 * Hosts a ModalFragment as a child inside a dimmed full-screen sheet, and dismisses the sheet when
 * that child reports cancel or when a click reaches the root view. The companion show stores the
 * child in content. onCreate then places the child in content_placeholder with the cancel
 * listener. onViewCreated gives that listener to any restored child that lacks one, then fits the
 * layout around the system bars.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentModalCardSettingsBinding
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ModalCardSettingsFragment : BSFullScreenFragment() {

    private var _binding: FragmentModalCardSettingsBinding? = null
    private val binding get() = _binding!!
    internal var content: ModalFragment? = null
    private val cancelListener = View.OnClickListener { this.dismiss() }

    init {
        setDimmedColor(R.color.shadowColor40)
    }

    private fun configureWindowInsets() {
        binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Negative margins pull the root under the status and navigation bars so the sheet
                // reaches the screen edges.
                topMargin = -systemBarsInsets.top
                bottomMargin = -systemBarsInsets.bottom
            }

            (binding.navBarSpacer.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // The spacer paints the bottom bar area in the sheet color; a 48 px bottom inset
                // gives 48 * 0.95 = 45.6, truncated to 45 px.
                height = (systemBarsInsets.bottom * 0.95F).toInt()
            }

            (binding.contentPlaceholder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Keeps the content below the status bar that the root was pulled under.
                topMargin = systemBarsInsets.top
            }
            // Consumed, so child views do not pad for the bars a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun restoreCancelListener() {
        for (fragment in childFragmentManager.fragments) {
            // A listener already set on a child is left as it is.
            if (fragment is ModalFragment && fragment.getCancelListener() == null) {
                fragment.setCancelListener(cancelListener)
            }
        }
    }

    private fun setupContent() {
        // content is a plain field, so it is null on a sheet the system recreates; the restored
        // child then gets its listener from restoreCancelListener.
        content?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.content_placeholder, it)
            transaction.commit()
            it.setCancelListener(cancelListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentModalCardSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        restoreCancelListener()

        binding.root.setOnClickListener { this.dismiss() }

        configureWindowInsets()
    }

    companion object {
        fun show(fragment: ModalFragment, manager: FragmentManager) {
            val settingsFragment = ModalCardSettingsFragment().apply {
                content = fragment
            }
            settingsFragment.show(manager, settingsFragment.tag)
        }
    }
}
