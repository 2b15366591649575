package com.peltara.dwell.screens.base.common.paginated_fragment

import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltara.dwell.screens.base.common.ObservableFragment

/**
 * A screen listing pages of items: subclasses hand over the list, the pull-to-refresh layout and
 * the two progress bars shown while the page before or after is loading, and hear when a load
 * finishes (with whether the list is empty).
 */
abstract class BasePaginatedListFragment<A : PagingDataAdapter<*, *>> : ObservableFragment() {

    abstract fun getRefreshLayout(): SwipeRefreshLayout
    abstract fun getList(): RecyclerView
    abstract fun getPrependProgress(): ProgressBar
    abstract fun getAppendProgress(): ProgressBar

    open fun onFinishLoading(isEmpty: Boolean) {}

    /**
     * Call this once per adapter, since each call adds another load-state listener.
     */
    protected fun setupRecyclerView(adapter: A) {
        getList().layoutManager = LinearLayoutManager(requireContext())
        getList().adapter = adapter
        adapter.addLoadStateListener { states ->
            getPrependProgress().isVisible = states.prepend is LoadState.Loading
            getAppendProgress().isVisible = states.append is LoadState.Loading
            // Runs on NotLoading and Error alike. A failed refresh therefore also stops the
            // spinner and reports isEmpty from the rows already held.
            if (states.refresh !is LoadState.Loading) {
                getRefreshLayout().isRefreshing = false
                onFinishLoading(adapter.itemCount == 0)
            }
        }
    }
}
