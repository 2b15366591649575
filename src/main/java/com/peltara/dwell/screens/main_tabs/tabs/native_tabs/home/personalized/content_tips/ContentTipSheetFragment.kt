package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.peltara.dwell.screens.base.common.dialogs.ExtendedBottomSheetDialogFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * Bottom sheet for a content tip. State is set in the companion
 * factory; the sheet renders [ContentTipSheetContent].
 *
 * "Listen now" is reported up via [onListenNow]. Any dismissal path
 * reports [onDismissed].
 */
class ContentTipSheetFragment : ExtendedBottomSheetDialogFragment() {

    override fun hasCustomBg(): Boolean = true

    override fun isDraggable(): Boolean = true

    private var item: UpNextDataModel? = null
    private var kind: ContentTipKind? = null
    private var isNewUser: Boolean = false
    private var onListenNow: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null

    /** Guards against reporting a dismissal twice. */
    private var dismissedReported = false

    /**
     * Safe to call repeatedly; only the first call invokes onDismissed.
     */
    private fun reportDismissed() {
        if (dismissedReported) return
        dismissedReported = true
        onDismissed?.invoke()
    }

    override fun dismiss() {
        // Every dismissal through this method reports the callback.
        reportDismissed()
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val currentItem = item
        val currentKind = kind
        // State lives only in fields set by newInstance, not in arguments. A recreated fragment
        // has null fields, so it closes itself and returns a blank view.
        if (currentItem == null || currentKind == null) {
            dismissAllowingStateLoss()
            return ComposeView(requireContext())
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // onListenNow runs first. reportDismissed then sets the flag, so the report inside
                // dismiss() is a no-op and onDismissed fires once, after onListenNow.
                ContentTipSheetContent(
                    item = currentItem,
                    kind = currentKind,
                    isNewUser = isNewUser,
                    onListenNow = {
                        onListenNow?.invoke()
                        reportDismissed()
                        dismiss()
                    },
                    onSkip = { dismiss() },
                )
            }
        }
    }

    companion object {
        const val TAG = "ContentTipSheet"

        /**
         * Callbacks and item are plain fields, not saved state, so they do not survive recreation.
         */
        fun newInstance(
            item: UpNextDataModel,
            kind: ContentTipKind,
            isNewUser: Boolean,
            onListenNow: () -> Unit,
            onDismissed: () -> Unit,
        ): ContentTipSheetFragment = ContentTipSheetFragment().also {
            it.item = item
            it.kind = kind
            it.isNewUser = isNewUser
            it.onListenNow = onListenNow
            it.onDismissed = onDismissed
        }
    }
}
