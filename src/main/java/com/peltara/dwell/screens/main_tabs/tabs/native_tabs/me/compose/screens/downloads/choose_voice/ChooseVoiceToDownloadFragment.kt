/*
 * Shows the voices of a container as a modal card list and reports the chosen one to the
 * activity-scoped view model. onViewCreated sets up the adapter with an empty list and passes the
 * activity's newProcessedContainer to ChooseDownloadViewModel. It then observes versions, copying
 * each emission into items and refreshing the adapter. Tapping a row forwards the item id and
 * closes the card. The card also closes on resume when no container is set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.choose_voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseSettingBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.PlayerVoiceSettingsAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsCell
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.ResourceUtils

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.lang.ref.WeakReference

class ChooseVoiceToDownloadFragment:
    PlainTableDelegate<VoiceSettingsCell, VoiceSettingsItem>,
    ModalCardFragment() {

    private var adapter: PlayerVoiceSettingsAdapter? = null
    private val viewModel: ChooseDownloadViewModel by viewModel()
    private val mainViewModel: MainActivityViewModel by activityViewModel()
    private var _binding: FragmentChooseSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Latest list from the view model; null until the first emission, when items() substitutes an
     * empty list.
     */
    private var items: ArrayList<VoiceSettingsItem>? = null

    /**
     * The first call builds the adapter, layout manager and delegate link. Later calls only swap
     * in the current items, and each call ends with a full refresh.
     */
    private fun configureAdapter() {
        if (adapter == null) {
            adapter = PlayerVoiceSettingsAdapter(items())
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.list.layoutManager = layoutManager
            binding.list.adapter = adapter
            // Held weakly so the adapter does not keep the fragment alive.
            adapter?.delegate = WeakReference(this)

        } else {
            adapter?.items = items()
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the item id goes to the activity view model, which outlives this card.
     */
    private fun didSelectItem(item: VoiceSettingsItem) {
        mainViewModel.didSelectVAToDownload(item.itemId)
        dismiss()
    }


    override fun didSelect(cell: VoiceSettingsCell, item: VoiceSettingsItem, index: Int) {
        didSelectItem(item)
    }

    private fun items(): ArrayList<VoiceSettingsItem> {
        return items ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseSettingBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        // With no container the view model posts no items, so the card would stay empty.
        if ( viewModel.getContainer() == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureAdapter()


        // Must precede versions(), since the source callback reads the container when the artist
        // stream emits.
        viewModel.setContainer(mainViewModel.newProcessedContainer)
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.versions()?.observe(viewLifecycleOwner) { opts ->
            items = arrayListOf<VoiceSettingsItem>().apply { addAll(opts) }
            configureAdapter() // will call adapter.setItems, and notify
        }
    }

    override fun title(): String {
        return ResourceUtils.string(R.string.choose_voice_to_download)
    }

    override fun iconResource(): Int {
        return R.drawable.ic_offline
    }

    override fun description(): String {
        return ResourceUtils.string(R.string.choose_voice_to_download_message)
    }

}
