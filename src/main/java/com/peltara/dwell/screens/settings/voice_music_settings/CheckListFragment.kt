/*
 * Base settings screen that shows a list of settings items in a RecyclerView through a
 * SectionedListAdapter, with the fragment itself acting as the adapter's host. The host answers
 * how many sections and rows there are, which view type each position uses, and how each holder is
 * created and filled. onCreateView inflates the binding, then onViewCreated wires the back button,
 * the adapter, the navigation bar and the background colour, in that order. By default it shows
 * one section with items.size checkmark rows, empty header and footer text, and no cell filling or
 * selection handling, so subclasses override these hooks and replace items.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentCheckListBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionFooter
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionHeader
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.screens.main_tabs.tabs.StackFragment
import com.peltara.dwell.screens.settings.cells.SwitchCell
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

open class CheckListFragment<T : SettingsItem> : ObservableFragment(),
    StackFragment,
    SectionedListAdapter.Host,
    ColorThemable {

    private var _binding: FragmentCheckListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding, so it is only
     * valid while the view exists.
     */
    internal val binding get() = _binding!!
    /**
     * Created only when null in configureAdapter, so the same adapter is reattached when the view
     * is recreated; subclasses call reloadData on it after replacing items.
     */
    internal var adapter: SectionedListAdapter? = null
    /**
     * Rows of the default single section; subclasses assign a new list and then reload the
     * adapter.
     */
    internal var items: ArrayList<T> = arrayListOf()

    /**
     * View-type ids returned by the viewTypeFor methods and matched in viewHolderForViewType; they
     * must stay distinct, and any id not matched there gets a footer holder.
     */
    companion object {
        const val HEADER = 0
        const val FOOTER = 1
        const val SWITCH_CELL = 2
        const val CHECKMARK_CELL = 3
        const val SETTINGS_CELL = 4
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationHeader.leftBtn.setOnClickListener {
            closeFragment()
        }
        // Runs after the binding exists, and before themeDidChanged, so the list is attached
        // before the first colouring.
        configureAdapter(context)
        configureNavigationBar()
        // Called here so the background is set when the screen first appears, not only when the
        // theme later changes.
        themeDidChanged()
    }


    override fun themeDidChanged() {
        // Reads the current DwellColor.background on every call, so calling this again repaints
        // the root with the active theme.
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
    }

    open fun configureNavigationBar() {
        // Title and back-button text come from the overridable headerTitle and backButtonTitle, so
        // subclasses change them without overriding this method.
        binding.navigationHeader.setTitle(headerTitle(), isRoot())
        binding.navigationHeader.setBackButtonTitle(backButtonTitle())
    }

    internal open fun backButtonTitle(): String = string(R.string.settings_title)
    private fun configureAdapter(context: Context?) {
        if (adapter == null) {
            adapter = SectionedListAdapter(this)
        }
        val manager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.list.apply {
            // A new vertical, non-reversed LinearLayoutManager is made on each call.
            layoutManager = manager
            // The qualified reference is needed because inside apply a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@CheckListFragment.adapter
        }
    }

    override fun string(resId: Int) = ResourceUtils.string(resId)

    override fun numberOfSection(): Int = 1

    override fun numberOfRowsInSection(section: Int): Int {
        return items.size
    }

    override fun viewTypeForHeader(section: Int) = HEADER

    override fun viewTypeForFooter(section: Int) = FOOTER

    /**
     * Every row is a checkmark cell unless a subclass overrides this, as DefaultMusicFragment does
     * for its second section.
     */
    override fun viewTypeForCell(section: Int, row: Int) = CHECKMARK_CELL

    override fun viewHolderForViewType(
        parent: ViewGroup,
        viewType: Int
    ): SectionedListAdapter.ViewHolder {
        // HEADER, SWITCH_CELL, CHECKMARK_CELL and SETTINGS_CELL each inflate their own layout;
        // FOOTER and any other id fall to the else branch and produce a SectionFooter.
        return when (viewType) {
            HEADER -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_header_with_title,
                            parent, false
                        )
                SectionHeader(view)
            }
            SWITCH_CELL -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.settings_switch_cell,
                            parent, false
                        )
                SwitchCell(view)
            }
            CHECKMARK_CELL -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_settings_checkmark,
                            parent, false
                        )
                SettingsCheckMarkCell(view)
            }
            SETTINGS_CELL -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_setting,
                            parent, false
                        )
                SettingsListCell(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_footer_with_title,
                            parent, false
                        )
                SectionFooter(view)
            }
        }
    }

    override fun configureHeader(holder: SectionedListAdapter.ViewHolder, section: Int) {
        (holder as SectionHeader).setText(titleForHeader(section))
    }

    override fun configureFooter(holder: SectionedListAdapter.ViewHolder, section: Int) {
        (holder as SectionFooter).setText(titleForFooter(section))
    }

    open fun titleForHeader(section: Int): String  = ""

    open fun titleForFooter(section: Int): String  = ""

    /**
     * Builds a fresh model for a row titled with the random-mode customisation string, with an
     * empty subtitle and an arrow; DefaultMusicFragment shows it in its second section.
     */
    fun settingsCellModel()   = SettingsListCell.SettingsCellModel().apply {
        title = string(R.string.customize_random_mode)
        subTitle = ""
        showArrow = true
    }

    /**
     * Empty in the base class, so checkmark rows stay unfilled unless a subclass overrides this.
     */
    override fun configureCell(holder: SectionedListAdapter.ViewHolder, section: Int, row: Int) {

    }

    override fun didSelectHeader(section: Int) {}

    override fun didSelectRow(section: Int, row: Int) {}

    override fun didSelectFooter(section: Int) {}

    /**
     * Returns a string resource id, not text; configureNavigationBar passes it to setTitle.
     */
    open fun headerTitle(): Int = R.string.settings_title
}
