package com.peltara.dwell.screens.main_tabs.dialogs.rate_us

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.DialogRateUsBinding
import com.peltara.dwell.managers.DwellReviewManager
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import org.koin.android.ext.android.inject

/**
 * Dialog for prompting user to rate the app on Play Store
 *
 * Features:
 * - "Rate app" button that opens Play Store
 * - "Remind me later" button that closes dialog and reports the choice to the review manager
 * - "Don't ask again" link that reports the choice to the review manager and closes the dialog
 */
class RateUsDialog : BSFullScreenFragment() {
    private var _binding: DialogRateUsBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val reviewManager: DwellReviewManager by inject()

    init {
        setDimmedColor(R.color.shadowColor40)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogRateUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close button/icon - same as "Remind me later"
        binding.closeBtn.setOnClickListener {
            // Closing counts as "remind me later", not as a refusal, so the review manager will
            // prompt again.
            remindMeLaterAction()
        }

        // Rate button - open Play Store
        binding.rateBtn.setOnClickListener {
            // The dialog is dismissed before launching the store. rateAppAction uses the activity,
            // not the fragment, so it still works after the dismiss.
            dismiss()
            rateAppAction()
        }

        // Remind me later button - close and remind later
        binding.remindLaterBtn.setOnClickListener {
            remindMeLaterAction()
        }

        // Don't ask again button
        binding.donsAkAgainBtn.setOnClickListener {
            // This reports the choice before dismissing, while the dismiss in remindMeLaterAction
            // comes first; the order in each handler differs.
            reviewManager.handleDontAskAgainAction()
            dismiss()
        }

        // Tap overlay - same as "Remind me later"
        binding.overlay.setOnClickListener {
            remindMeLaterAction()
        }
    }

    private fun remindMeLaterAction() {
        dismiss()
        reviewManager.handleRemindMeLaterAction()
    }

    private fun rateAppAction() {
        val context = activity

        if (context != null) {
            try {
                // The market: scheme opens the installed Play Store app. If nothing handles it,
                // ActivityNotFoundException falls through to the web URL below.
                val uri = Uri.parse("market://details?id=${context.packageName}")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                    // The store opens as its own task and document without staying in history, so
                    // Back returns straight to the app.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                context.startActivity(myAppLinkToMarket)
            } catch (_: ActivityNotFoundException) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    // Shown only when neither the store app nor a browser can handle the link.
                    DwellToast.show(context, "Failed to open Play Store")
                }
            }
        }

        // This runs even when the activity is null or both launches failed, so the rate choice is
        // recorded whether or not the store opened.
        reviewManager.handleRateUsAction()
    }

    override fun dialogTheme(context: Context): Int {
        return R.style.DwellDialogStyle
    }
}
