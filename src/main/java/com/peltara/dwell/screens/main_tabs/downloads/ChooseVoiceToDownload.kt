/*
 * Shows a modal card that lists voiceover artists for the activity's currently processed container
 * and hands the chosen one back. The fragment gives ChooseDownloadViewModel the container from
 * MainActivityViewModel and observes its versions LiveData. Each emission replaces the adapter's
 * items. A tap is forwarded through the adapter's weak delegate to mainViewModel, and the card
 * then closes.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChooseSettingBinding
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.PlayerVoiceSettingsAdapter
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsCell
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.utils.ResourceUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class ChooseVoiceToDownload : ModalCardFragment(), PlainTableDelegate<VoiceSettingsCell, VoiceSettingsItem> {

    private var _binding: FragmentChooseSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; access outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: ChooseDownloadViewModel by viewModel()
    private val mainViewModel: MainActivityViewModel by activityViewModel()
    private var adapter: PlayerVoiceSettingsAdapter? = null
    /**
     * Null until the first emission; items() substitutes an empty list.
     */
    private var items: ArrayList<VoiceSettingsItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChooseSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before observing so that the list gets an adapter right away, even with no data
        // yet.
        configureAdapter()
        // Must come before versions(), because the view model's source callback reads container on
        // each emission.
        viewModel.container = mainViewModel.newProcessedContainer
        viewModel.versions().observe(viewLifecycleOwner) {
            items = ArrayList(it)
            configureAdapter()
        }
    }

    override fun onResume() {
        super.onResume()

        // If newProcessedContainer was null, no artists can be listed, so the card closes itself.
        if (viewModel.container == null) {
            // no procesed container selected
            dismiss()
        }
    }

    private fun configureAdapter() {
        // The first call builds the adapter, sets the layout manager and registers this fragment
        // as a weakly held delegate. Later calls only swap in the current items.
        if (adapter == null) {
            adapter = PlayerVoiceSettingsAdapter(items())

            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.list.layoutManager = mLayoutManager
            binding.list.adapter = adapter
            (adapter as PlayerVoiceSettingsAdapter?)?.delegate = WeakReference(this)
        } else
            adapter?.items = items()
        // Redraws the whole list on every call, since no diff is computed.
        adapter?.notifyDataSetChanged()
    }

    override fun didSelect(cell: VoiceSettingsCell, item: VoiceSettingsItem, position: Int) =
        didSelectItem(item)


    /**
     * Sends the chosen artist's itemId to the activity-scoped view model, then closes the card.
     */
    private fun didSelectItem(item: VoiceSettingsItem) {
        mainViewModel.didSelectVAToDownload(item.itemId)

        dismiss()
    }

    private fun items(): ArrayList<VoiceSettingsItem> = this.items ?: ArrayList()

    /**
     * Together with description() and iconResource(), supplies the modal card's header text and
     * icon.
     */
    override fun title(): String = ResourceUtils.string(R.string.choose_voice_to_download)

    override fun description(): String = ResourceUtils.string(R.string.choose_voice_to_download_message)

    override fun iconResource(): Int = R.drawable.ic_offline

}
