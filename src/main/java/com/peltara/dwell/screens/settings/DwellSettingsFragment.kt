/*
 * Settings screen that inflates its view binding, wires each settings cell so a tap either pushes
 * a child screen or asks DwellSettingsViewModel for work, and renders the view model's LiveData
 * (cache-clearing state, offline storage size, user data, email intents) into the cells. Feedback
 * and bug reports make a round trip: the view model posts an IntentModel on sendEmailIntent, and
 * the fragment turns it into a mail intent with browser and help-screen fallbacks. Developer mode
 * is stored in DebugSettings and decides whether the debug cell shows. Force sync is guarded by
 * the syncInProcess flag and a five-minute window kept in the app-wide
 * DwellApplication.lastTimeUserMakeForceSync.
 */
package com.peltara.dwell.screens.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.databinding.FragmentDwellSettingsBinding
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.settings.about_dwell.AboutDwellFragment
import com.peltara.dwell.screens.settings.about_dwell.DonorWallFragment
import com.peltara.dwell.screens.settings.about_dwell.HelpFragment
import com.peltara.dwell.screens.settings.account.AccountFragment
import com.peltara.dwell.screens.settings.appearance.AppearanceSettingsFragment
import com.peltara.dwell.screens.settings.listening_time.ListeningTimeFragment
import com.peltara.dwell.screens.settings.notification_settings.RemindersListFragment
import com.peltara.dwell.screens.settings.purchase_state_list.PurchasesStateFragment
import com.peltara.dwell.screens.settings.voice_music_settings.DefaultMusicFragment
import com.peltara.dwell.screens.settings.voice_music_settings.DefaultVoiceFragment
import com.peltara.dwell.screens.utils.CustomCountClickListener
import com.peltara.dwell.utils.DwellLog
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.runOnMainThread
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DwellSettingsFragment : ObservableFragment(), ColorThemable {

    private var _binding: FragmentDwellSettingsBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, so it is only usable between
     * onCreateView and onDestroy; the async callbacks below use _binding?. instead.
     */
    private val binding get() = _binding!!
    private val viewModel: DwellSettingsViewModel by viewModel()
    private val debugSettings :DebugSettings by inject()
    /**
     * Set to true when a force sync starts and back to false by the delayed coroutine or the
     * forceSyncDown completion callback; the custom setter only stores the value.
     */
    public var syncInProcess: Boolean = false
        set(value) {
            field = value
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDwellSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureNavigationHeader()
        configureUserActions()
        configureForseSync()
        // Read once each time the view is created; the subtitle does not observe later theme-mode
        // changes.
        binding.appearanceCell.setSubtitleText(ReaderSettings.getThemeMode().title)

        // Observers are bound to viewLifecycleOwner so they detach with the view and are
        // registered fresh, without duplicates, on a recreated view.
        viewModel.cacheCellTitleLiveData.observe(viewLifecycleOwner) {
            setCacheTitle(it)
        }

        viewModel.offineModeSizeLiveDada().observe(viewLifecycleOwner) {
            setOfflineStorageSize(it)
        }

        viewModel.userDataLiveData().observe(viewLifecycleOwner) {
            configureUserData(it)
            // Purchase-cell visibility is recomputed on every user-data emission, so it follows
            // whatever showPurchaseState() returns at that moment.
            configureTunableItems()
        }

        viewModel.sendEmailIntent.observe(viewLifecycleOwner) {
            sendEmailIntent(it)
        }
        // Applies the current colors once every view exists; the same method is the ColorThemable
        // callback for later theme switches.
        themeDidChanged()
    }

    override fun themeDidChanged() {
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
        binding.userPlanFooter.title.setTextColor(DwellColor.secondaryLabel.value)
        binding.offlineUsageFooter.title.setTextColor(DwellColor.secondaryLabel.value)
    }

    private fun configureTunableItems() {
        // GONE rather than INVISIBLE, so the hidden cell takes no space in the list.
        binding.purchaseStateCell.visibility = if (viewModel.showPurchaseState()) View.VISIBLE else View.GONE
    }

    private fun configureNavigationHeader() {
        binding.navigationHeader.showDoneBtn()
        binding.navigationHeader.setTitle(R.string.settings_title, true)
    }

    private fun configureUserActions() {
        binding.navigationHeader.leftBtn.setOnClickListener {
            closeFragment()
        }

        binding.accountCell.setOnClickListener {
            showProfile()
        }

        binding.voiceCell.setOnClickListener {
            showDefVoice()
        }

        binding.musicCell.setOnClickListener {
            showDefMusic()
        }

        binding.donorCell.setOnClickListener {
            showDonorWall()
        }

        binding.aboutCell.setOnClickListener {
            showAboutDwell()
        }

        binding.notificationCell.setOnClickListener {
            showNotifications()
        }

        binding.feedbackCell.setOnClickListener {
            showFeedBack()
        }

        binding.reportBugCell.setOnClickListener {
            showReportBug()
        }

        binding.clearCacheCell.setOnClickListener {
            viewModel.clearCache()
        }

        binding.debugSettingsCell.setOnClickListener {
            showDebugSettings()
        }

        binding.purchaseStateCell.setOnClickListener {
            showPurchasesState()
        }

        binding.totalListeningTimeCell.setOnClickListener {
            showListeningTime()
        }

        // Initial debug-cell visibility comes from the stored developer-mode value.
        binding.debugSettingsCell.showHide(debugSettings.getDeveloperMode())

        // Tapping the header 8 times toggles developer mode
        binding.navigationHeader.setOnClickListener(object : CustomCountClickListener(8) {
            override fun onCustomCountClick(v: View) {
                debugSettings.setDeveloperMode(!debugSettings.getDeveloperMode())
                // Reads the value back after writing it, so the cell and toast show what
                // DebugSettings actually holds rather than a locally negated copy.
                val isDeveloperModel = debugSettings.getDeveloperMode()
                val statusTitle = if (isDeveloperModel) "ON" else "OFF"
                binding.debugSettingsCell.showHide(isDeveloperModel)
                DwellToast.show(requireContext(), "Debug Settings: Turned $statusTitle")
            }
        })

        binding.appearanceCell.setOnClickListener {
            showAppearanceSettings()
        }
    }

    private fun showAppearanceSettings() {
        push(AppearanceSettingsFragment())
    }

    private fun setCacheTitle(state: CacheState) {
        // The when is exhaustive over CacheState, so adding a state requires a branch here; for
        // example IN_PROCESS shows the clearing string.
        val title = when (state) {
            CacheState.IDLE -> R.string.clear_cache
            CacheState.IN_PROCESS -> R.string.clearing
            CacheState.DONE -> R.string.action_done
        }
        binding.clearCacheCell.setTitleText(string(title))
    }

    private fun setOfflineStorageSize(size: String) {
        // The size arrives preformatted from the view model; a value of "12 MB" produces the
        // offline_storage_size text, a space, then "12 MB".
        val footerTitle = string(R.string.offline_storage_size) + " " + size
        binding.offlineUsageFooter.title.text = footerTitle
    }

    private fun configureUserData(data: DwellSettingsViewModel.UserData) {
        binding.accountCell.setSubtitleText(data.userEmail)
        binding.voiceCell.setSubtitleText(data.currentVoice)
        binding.musicCell.setSubtitleText(data.currentMusic)
        binding.userPlanFooter.title.text = data.userPlan
    }

    private fun showProfile() {
        push(AccountFragment())
    }

    private fun showDefVoice() {
        push(DefaultVoiceFragment())
    }

    private fun showDefMusic() {
        push(DefaultMusicFragment())
    }

    private fun showAboutDwell() {
        push(AboutDwellFragment())
    }

    private fun showDonorWall() {
        push(DonorWallFragment())
    }

    private fun showNotifications() {
        push(RemindersListFragment())
    }

    private fun showFeedBack() {
        // Returns nothing here; the result comes back asynchronously through sendEmailIntent
        // LiveData and is handled in sendEmailIntent().
        viewModel.generateFeedBackIntent()
    }

    private fun sendEmailIntent(intentModel: DwellSettingsViewModel.IntentModel) {

        val sendEmailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 MIME type limits matching activities to mail-capable apps.
        sendEmailIntent.type = "message/rfc822"
        // Read and write grants let the receiving mail app open the attachment URI this app
        // supplies.
        sendEmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendEmailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(intentModel.email))
        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, intentModel.subject)
        sendEmailIntent.putExtra(
            Intent.EXTRA_TEXT,
            intentModel.body
        )

        val uris = ArrayList<Uri>()
        // With a null attachmentUri no EXTRA_STREAM extra is added and the message carries no
        // attachment.
        intentModel.attachmentUri?.let {
            uris.add(it)
            sendEmailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }

        intentModel.attachmentUri?.let { sendEmailIntent.putExtra(Intent.EXTRA_STREAM, it) }

        // resolveActivity returns null when no installed activity accepts this ACTION_SEND, which
        // is what triggers the fallbacks.
        if (sendEmailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(Intent.createChooser(sendEmailIntent, intentModel.chooserTitle))
        } else {
            // No mail client: fall back to the view URL, or the help screen
            val sendEmailIntent1 = Intent(Intent.ACTION_VIEW, Uri.parse(intentModel.viewUrl))
            // Both fallback branches copy the address first, so the user can paste it into
            // whatever they use to write the mail.
            if (sendEmailIntent1.resolveActivity(requireActivity().packageManager) != null) {
                copyEmailToClipboard(intentModel.email)
                startActivity(sendEmailIntent1)
            } else {
                copyEmailToClipboard(intentModel.email)
                push(HelpFragment())
            }
        }
        // Runs after whichever path was taken, so a bug report is logged even when only the help
        // screen opened.
        if (intentModel.isReportedBug) {
            recordCustomException()
        }
    }

    private fun copyEmailToClipboard(text: String) {
        // The toast text is the copied address, a newline, then "copied to pasteboard:"; "Copied"
        // is only the clip's label.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied", text)
        clipboard.setPrimaryClip(clip)
        showToast(text + "\n" + "copied to pasteboard:")
    }

    private fun recordCustomException() {
        // The exception is created and passed to DwellLog for reporting, never thrown, so the
        // screen keeps running.
        DwellLog.reportException(Exception("ReportedBug Exception"), "ReportedBug Exception")
    }

    private fun showReportBug() {
        viewModel.generateReportBugIntent()
    }

    private fun showPurchasesState() {
        push(PurchasesStateFragment())
    }

    private fun showListeningTime() {
        push(ListeningTimeFragment())
    }

    private fun showDebugSettings() {
        push(DebugSettingsFragment())
    }

    /**
     * Must run after onCreateView because it dereferences binding directly; onViewCreated calls
     * it.
     */
    fun configureForseSync() {
        binding.forseSync.setOnClickListener {
            // Taps are dropped while either a real or a simulated sync is still running.
            if (syncInProcess) {
                return@setOnClickListener
            }
            syncInProcess = true
            // Within 5 minutes of the last forced sync, only simulate the progress
            if (System.currentTimeMillis() - DwellApplication.lastTimeUserMakeForceSync < 1000 * 60 * 5) {
                _binding?.forseSync?.setTitleText(getString(R.string.force_sync_in_process))
                // Shows the in-progress title for 3000 ms without contacting the sync manager,
                // then restores the title and clears the flag.
                lifecycleScope.launch {
                    delay(3000)
                    runOnMainThread {
                        _binding?.forseSync?.setTitleText(getString(R.string.force_sync))
                    }
                    syncInProcess = false
                }
            } else {
                // Stamped before the sync starts, so the five-minute window counts from the
                // request rather than from completion.
                DwellApplication.lastTimeUserMakeForceSync = System.currentTimeMillis()
                binding.forseSync.setTitleText(getString(R.string.force_sync_in_process))
                // The completion lambda uses _binding?. because the view may be gone by the time
                // the sync finishes; the flag is cleared either way.
                DependencyProvider.syncManager().forceSyncDown {
                    runOnMainThread {
                        _binding?.forseSync?.setTitleText(getString(R.string.force_sync))
                    }
                    syncInProcess = false
                }
            }
        }
    }

}
