/*
 * Hosts the audiobook details Compose screen, building its view model through Koin with the
 * current bookId and sharing the activity-scoped main view model. The id is kept in the
 * saved-state bundle so a recreated fragment can restore it. It must be in place before viewModel
 * is first read, because the view model is created lazily. Error messages and close requests come
 * back from the view model through observers.
 */
package com.peltara.dwell.screens.audiobook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AudioBookDetailsFragment : ObservableFragment() {

    companion object {
        const val BOOK_ID_KEY = "BOOK_ID_KEY"
    }

    /**
     * The view model factory reads this only when viewModel is first accessed, so it must be set
     * before then; if nothing assigns it, 0L is what gets passed.
     */
    var bookId: Long = 0L

    private val viewModel: AudioBookDetailsViewModel by viewModel { parametersOf(bookId) }
    private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Restoring here, before onViewCreated first touches viewModel, lets a recreated fragment
        // build its view model with the saved id.
        savedInstanceState?.let { bundle ->
            bookId = bundle.getLong(BOOK_ID_KEY)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                DwellComposeTheme {
                    AudioBookDetailsScreenView(
                        viewModel = viewModel,
                        mainActivityViewModel = mainActivityViewModel,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // These run on every resume, not only once, so favorite and download state is re-read each
        // time the screen returns to the foreground.
        viewModel.updateFavoritesState()
        viewModel.updateDownloadsState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(BOOK_ID_KEY, bookId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null messages are skipped, and the observer is tied to viewLifecycleOwner so it ends
        // with the view.
        viewModel.errorMsg.observe(viewLifecycleOwner) { text ->
            text?.let { showToast(it) }
        }

        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeFragment()
        }
    }
}
