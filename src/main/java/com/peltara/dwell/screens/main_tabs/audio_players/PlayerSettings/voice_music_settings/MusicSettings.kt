/*
 * Modal card fragment that lists music-album choices and applies the one the user taps. It gets
 * its rows from PlayerMusicViewModel's getSettingsItems LiveData and copies each emission into
 * items before refreshing the adapter. A tap goes through didSelect to the view model, which
 * stores the choice; the card then tells its listener and closes. Messages from the view model's
 * msgState are shown as long toasts while the view exists.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseSettingBinding
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.CardHeaderView
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.ModalCardFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import java.lang.ref.WeakReference

import org.koin.android.ext.android.getKoinScope

class MusicSettings : ModalCardFragment(), PlainTableDelegate<PlayerSettingsCell<MusicSettingsItem>, MusicSettingsItem> {

    private var _binding: FragmentChooseSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    internal var adapter: PlayerMusicSettingsAdapter? = null
    var listener: MusicSettingsListener? = null

    /**
     * Resolved from the Koin scope on first use, which is the observe call in onViewCreated.
     */
    internal val viewModel by lazy { getKoinScope().get<PlayerMusicViewModel>() }
    /**
     * Latest list from the view model; null until the first emission, when items() stands in an
     * empty list.
     */
    internal var items: ArrayList<MusicSettingsItem>? = null

    interface MusicSettingsListener {
        fun musicAlbumChanged(name: SettingsItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any data arrives, so the list gets an adapter with zero rows at once and is
        // filled when the observer fires.
        configureAdapter()
        binding.list.setBackgroundColor(DwellColor.sheetBackground.value)

        viewModel.getSettingsItems().observe(viewLifecycleOwner) {
            items = ArrayList(it)
            configureAdapter()
        }

        viewModel.msgState().observe(viewLifecycleOwner) { msg ->
            activity?.let {
                DwellToast.show(it, msg, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * The first call creates the adapter, sets a vertical layout and registers this fragment as
     * delegate; later calls only replace the items. Both paths end in notifyDataSetChanged, which
     * redraws every row.
     */
    private fun configureAdapter() {
        adapter?.let {
            it.items = items()
        } ?: run {
            adapter = PlayerMusicSettingsAdapter(items())
            binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.list.adapter = adapter
            // Held weakly, so the adapter's reference does not keep this fragment alive.
            adapter?.delegate = WeakReference(this)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun didSelect(
        cell: PlayerSettingsCell<MusicSettingsItem>,
        item: MusicSettingsItem,
        position: Int
    ) {
        didSelectItem(item)
    }

    private fun didSelectItem(item: MusicSettingsItem) {
        // If the view model rejects the item, nothing happens: the preference is not saved, the
        // listener is not called and the card stays open.
        if (viewModel.shouldChangeTo(item)) {
            viewModel.setSettingsValue(item)
            // Called after the view model has stored the new value, so the listener sees the
            // change already applied.
            listener?.musicAlbumChanged(item)
            dismiss()
        }
    }

    private fun items(): ArrayList<MusicSettingsItem> {
        return items ?: arrayListOf()
    }

    override fun header(): CardHeaderView {
        return binding.header
    }

    override fun title(): String {
        return ResourceUtils.string(R.string.pl_change_music)
    }

    override fun description(): String {
        return ResourceUtils.string(R.string.pl_change_music_message)
    }

    override fun iconResource(): Int {
        return R.drawable.music_icon
    }

}
