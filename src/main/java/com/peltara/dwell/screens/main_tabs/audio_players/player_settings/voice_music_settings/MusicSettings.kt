/*
 * Shows a modal card listing music albums to pick from, backed by PlayerMusicViewModel. The view
 * model's settingsItems LiveData is copied into items and pushed into one
 * PlayerMusicSettingsAdapter, and taps on rows come back through didSelect. A pick is applied and
 * the card closed only if the view model's shouldChangeTo accepts it. Messages from msgState are
 * shown as toasts while the view is alive.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseSettingBinding
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class MusicSettings : ModalCardFragment(), PlainTableDelegate<PlayerSettingsCell<MusicSettingsItem>, MusicSettingsItem> {
    interface MusicSettingsListener {
        fun musicAlbumChanged(settingsItem: SettingsItem?)
    }

    private var _binding: FragmentChooseSettingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!

    internal var adapter: PlayerMusicSettingsAdapter? = null
    internal val viewModel: PlayerMusicViewModel by inject()

    internal var items: ArrayList<MusicSettingsItem>? = null

    override fun header(): CardHeaderView = binding.header

    override fun iconResource(): Int = R.drawable.music_icon

    override fun title(): String = ResourceUtils.string(R.string.pl_change_music)

    override fun description(): String? = ResourceUtils.string(R.string.pl_change_music_message)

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

        // Runs before any LiveData value arrives, so the list starts with an empty adapter because
        // items() falls back to an empty list.
        configureAdapter()
        binding.list.setBackgroundColor(DwellColor.sheetBackground.value)
        viewModel.settingsItems.observe(viewLifecycleOwner) { songItems ->
            items = ArrayList(songItems)
            configureAdapter()
        }

        viewModel.msgState().observe(viewLifecycleOwner) { msg ->
            activity?.let { DwellToast.show(it, msg, 1) }
        }
    }

    override fun didSelect(
        cell: PlayerSettingsCell<MusicSettingsItem>,
        item: MusicSettingsItem,
        index: Int
    ) {
        didSelectItem(item)
    }

    private fun configureAdapter() {
        // The first call builds the adapter, sets the layout manager and registers this fragment
        // as a weak delegate. Later calls only swap in the new items, so the RecyclerView keeps
        // the same adapter.
        if (adapter == null) {
            adapter = PlayerMusicSettingsAdapter(items())
            val lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.list.layoutManager = lm
            binding.list.adapter = adapter
            adapter?.delegate = WeakReference(this)
        } else {
            adapter?.items = items()
        }
        // A full refresh on both paths, since the item list is replaced as a whole.
        adapter?.notifyDataSetChanged()
    }

    private fun didSelectItem(item: MusicSettingsItem) {
        // If shouldChangeTo rejects the item, no value is set and the card stays open.
        if (viewModel.shouldChangeTo(item)) {
            viewModel.setSettingsValue(item)
            dismiss()
        }
    }

    private fun items(): ArrayList<MusicSettingsItem> = items ?: ArrayList()

}
