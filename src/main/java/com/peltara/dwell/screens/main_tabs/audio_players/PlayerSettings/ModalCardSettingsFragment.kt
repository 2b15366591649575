/*
 * Hosts a ModalFragment as the content of a full-screen bottom sheet and lets that content close
 * the sheet. show() creates the sheet and stores the content in a plain field. onCreate then
 * commits the content into content_placeholder and gives it the sheet's dismiss listener.
 * onViewCreated hands the same listener to any restored child that lacks one, makes a tap on the
 * root dismiss, and stretches the root under the system bars.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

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
    init {
        dimmedColor = R.color.shadowColor40
    }

    //region Variables
    internal var content: ModalFragment? = null

    /**
     * Set in onCreateView; nothing in this class clears it.
     */
    private var _binding: FragmentModalCardSettingsBinding? = null
    /**
     * Throws if read before onCreateView has run.
     */
    private val binding get() = _binding!!

    //endregion

    //region Companion
    companion object {
        fun show(
            content: ModalFragment,
            manager: FragmentManager
        ) {
            // The content lives only in this field, not in the arguments, so a sheet re-created
            // from saved state starts with content == null.
            val fragment = ModalCardSettingsFragment().apply {
                this.content = content
            }
            // The fragment has not been added yet, so tag is null here and the sheet is shown
            // without a tag.
            fragment.show(manager, fragment.tag)
        }
    }

    /**
     * Shared with the hosted ModalFragment so that its own cancel control closes the whole sheet.
     */
    private val cancelListener = View.OnClickListener { this.dismiss() }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the view exists; the child's view is attached to content_placeholder
        // once this fragment's view is created.
        setupContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentModalCardSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After re-creation, setupContent returned early, and the child manager's restored content
        // has no listener until this call gives it one.
        restoreCancelListener()

        // A click that reaches the root view, outside anything that handles it first, closes the
        // sheet.
        binding.root.setOnClickListener {
            this.dismiss()
        }

        configureWindowInsets()
    }

    private fun configureWindowInsets() {
        // Paints the strip behind the navigation bar with the sheet colour so the sheet appears to
        // run to the screen edge.
        binding.navBarSpacer.setBackgroundColor(DwellColor.sheetBackground.value)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Negative margins pull the root under both bars, e.g. a top inset of 24 px gives
                // topMargin = -24.
                topMargin = -systemBarsInsets.top
                bottomMargin = -systemBarsInsets.bottom
            }

            (binding.navBarSpacer.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // The spacer covers 95% of the bottom inset, truncated: a 48 px inset gives 45 px
                // (45.6 → 45).
                height = (systemBarsInsets.bottom * 0.95f).toInt()
            }

            (binding.contentPlaceholder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Pushes the content back below the status bar, cancelling the negative top margin
                // applied to the root.
                topMargin = systemBarsInsets.top
            }

            // Returning CONSUMED stops the insets from being dispatched further to the children,
            // so they cannot add the same padding again.
            WindowInsetsCompat.CONSUMED
        }
    }


    //endregion

    //region Restore cancel listener
    private fun restoreCancelListener() {
        for (item in childFragmentManager.fragments) {
            if (item is ModalFragment) {
                // Only empty slots are filled, so a listener the child already has is kept.
                if (item.cancelListener == null) {
                    item.cancelListener = this.cancelListener
                }
            }
        }
    }
    //endregion

    //region Setup fragments
    private fun setupContent() {
        // Null after re-creation, because content is not saved; the restored child is then handled
        // by restoreCancelListener.
        val content = content ?: return

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content_placeholder, content)
        transaction.commit()

        this.content?.cancelListener = cancelListener
    }
    //endregion
}
