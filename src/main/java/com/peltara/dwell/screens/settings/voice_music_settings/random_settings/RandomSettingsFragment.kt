/*
 * Shared screen for choosing which items take part in random mode. It observes the view model's
 * list, copies it into items and reloads the adapter. Each cell is bound as a SwitchCell with this
 * fragment as its listener and the item id. A user's switch flip or row tap goes to the view
 * model, and a false result shows an error toast whose text the subclass picks. Subclasses supply
 * viewModel and the header text.
 */
package com.peltara.dwell.screens.settings.voice_music_settings.random_settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionHeader
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.RandomSettingsItem
import com.peltara.dwell.screens.settings.cells.SwitchCell
import com.peltara.dwell.screens.settings.voice_music_settings.CheckListFragment

/**
 * Логика реализации смены события по кнопке свитча, здесь и у наследников
 */
abstract class RandomSettingsFragment<S : RandomSettingsViewModel> : CheckListFragment<RandomSettingsItem>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Every row gets the same view type, and configureCell relies on this by casting every holder
     * to SwitchCell.
     */
    override fun viewTypeForCell(section: Int, row: Int) = 2

    override fun headerTitle() = R.string.customize

    open fun errorString() = string(R.string.rand_voice_info)

    abstract val viewModel: S

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends updates when the view is destroyed.
        viewModel.randomSettingsLiveData().observe(viewLifecycleOwner) {
            items = ArrayList(it)
            adapter?.reloadData()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A programmatic change of the checked state also fires this listener, so only changes the
        // user pressed reach the view model.
        if (!buttonView.isPressed) return
        (buttonView.tag as String?)?.apply {
            if (!viewModel.enableInRandomMode(isChecked, this))
                showError()
        }
    }

    private fun showError() = DwellToast.show(context, errorString(), 0)

    override fun configureCell(holder: SectionedListAdapter.ViewHolder, section: Int, row: Int) {
        (holder as SwitchCell).apply {
            // getOrNull leaves the cell unbound when row is outside items.
            items.getOrNull(row)?.let {
                configure(it)
                setListener(
                    this@RandomSettingsFragment,
                    it.itemId
                )
            }
        }
    }

    override fun configureHeader(holder: SectionedListAdapter.ViewHolder, section: Int) {
        (holder as SectionHeader).apply {
            setText(titleForHeader(section))
            disableAllCaps()
        }
    }

    override fun didSelectRow(section: Int, row: Int) {
        items.getOrNull(row)?.apply {
            // A row tap goes through the same refusal-and-toast path as the switch.
            if (!viewModel.toggleItem(this))
                showError()
        }
    }

}
