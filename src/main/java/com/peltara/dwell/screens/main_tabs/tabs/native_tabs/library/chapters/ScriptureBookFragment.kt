/*
 * Hosts a Compose screen for one book, backed by a book-scoped view model and the activity-wide
 * main view model. The book id survives recreation through the saved-state bundle and must be set
 * before the lazily created view model is first read, because it is a creation parameter. Once the
 * view exists, two view-model events close this screen or all screens, and each resume refreshes
 * favorites and downloads state.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScriptureBookFragment : ObservableFragment() {

    companion object {
        private const val BOOK_ID_KEY = "BOOK_ID_KEY"
    }

    var bookId : Int = 0
    /**
     * Built on first access from the current bookId and searchMode, so later changes to bookId do
     * not reach it.
     */
    private val viewModel: ScriptureBookViewModel by viewModel { parametersOf(bookId, searchMode) }
    val readerViewModel : ReaderViewModel by activityViewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    private fun startObserving() {
        viewModel.closeAction.observe(viewLifecycleOwner) { _: Boolean -> closeFragment() }
        viewModel.dismissTrackPicker.observe(viewLifecycleOwner) { _: Boolean -> closeAll() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the id before the composed content first reads viewModel. Without saved state,
        // the value set before attaching is kept.
        savedInstanceState?.let {
            bookId = it.getInt(BOOK_ID_KEY)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ScriptureBookDetailsScreenView(viewModel, mainActivityViewModel, searchMode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateFavoritesState()
        viewModel.updateDownloadsState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BOOK_ID_KEY, bookId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startObserving()
    }
}
