// Small working replacement for the FragNav library (com.ncapdevi:frag-nav), which Maven Central
// doesn't serve: own code written from the app's calls, with only the members it uses. It keeps
// one stack of fragments per tab in a container view, through the FragmentManager.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy
import com.ncapdevi.fragnav.tabhistory.UnlimitedTabHistoryStrategy
import org.json.JSONArray

class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    interface RootFragmentListener {
        fun getNumberOfRootFragments(): Int
        fun getRootFragment(index: Int): Fragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType?)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    var rootFragmentListener: RootFragmentListener? = null
    var transactionListener: TransactionListener? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var navigationStrategy: NavigationStrategy? = null

    /** DETACH (0) detaches fragments that leave the screen, HIDE (1) only hides them. */
    var fragmentHideStrategy: Int = DETACH

    /** Builds every tab's root at initialize() instead of on first selection. */
    var createEager: Boolean = false

    private val stacks = ArrayList<ArrayList<Fragment>>()
    private var tagCount = 0

    var currentStackIndex: Int = TAB1
        private set

    val currentStack: List<Fragment>? get() = getStack(currentStackIndex)

    val currentFrag: Fragment? get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()

    val isRootFragment: Boolean get() = currentStack?.size == 1

    fun getStack(index: Int): List<Fragment>? = stacks.getOrNull(index)?.toList()

    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        val listener = rootFragmentListener ?: throw IllegalStateException("A RootFragmentListener is needed")
        stacks.clear()
        repeat(listener.getNumberOfRootFragments()) { stacks.add(ArrayList()) }
        if (restore(savedInstanceState)) return
        currentStackIndex = index
        val tx = begin(defaultTransactionOptions)
        for (i in stacks.indices) {
            if (i != index && !createEager) continue
            val root = listener.getRootFragment(i)
            stacks[i].add(root)
            tx.add(containerId, root, newTag(root))
            if (i != index) leave(tx, root)
        }
        commit(tx, defaultTransactionOptions)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        if (index !in stacks.indices) throw IndexOutOfBoundsException("Can't switch to tab $index")
        if (index == currentStackIndex) return
        val tx = begin(transactionOptions)
        currentFrag?.let { leave(tx, it) }
        val stack = stacks[index]
        if (stack.isEmpty()) {
            val root = rootFragmentListener!!.getRootFragment(index)
            stack.add(root)
            tx.add(containerId, root, newTag(root))
        } else {
            show(tx, stack.last())
        }
        (navigationStrategy as? UnlimitedTabHistoryStrategy)?.let { if (!poppingHistory) it.history.add(currentStackIndex) }
        currentStackIndex = index
        commit(tx, transactionOptions)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun pushFragment(fragment: Fragment?, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        if (fragment == null) return
        val tx = begin(transactionOptions)
        currentFrag?.let { leave(tx, it) }
        tx.add(containerId, fragment, newTag(fragment))
        stacks[currentStackIndex].add(fragment)
        commit(tx, transactionOptions)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    private var poppingHistory = false

    /**
     * Pops the top of the current stack. At the root it goes back to the previous tab when a tab
     * history is kept, and otherwise throws UnsupportedOperationException.
     */
    fun popFragment(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions): Boolean {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) {
            val strategy = navigationStrategy as? UnlimitedTabHistoryStrategy
            val previous = strategy?.history?.removeLastOrNull()
                ?: throw UnsupportedOperationException("You can not pop the root fragment; use replaceFragment")
            poppingHistory = true
            try {
                strategy.fragNavSwitchController.switchTab(previous, transactionOptions)
            } finally {
                poppingHistory = false
            }
            return true
        }
        val tx = begin(transactionOptions)
        tx.remove(stack.removeAt(stack.lastIndex))
        show(tx, stack.last())
        commit(tx, transactionOptions)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        return true
    }

    /** Pops every fragment above the current tab's root. */
    fun clearStack(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) return
        val tx = begin(transactionOptions)
        while (stack.size > 1) tx.remove(stack.removeAt(stack.lastIndex))
        show(tx, stack.last())
        commit(tx, transactionOptions)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
    }

    fun replaceFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        val stack = stacks[currentStackIndex]
        val tx = begin(transactionOptions)
        stack.removeLastOrNull()?.let { tx.remove(it) }
        tx.add(containerId, fragment, newTag(fragment))
        stack.add(fragment)
        commit(tx, transactionOptions)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.REPLACE)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_TAG_COUNT, tagCount)
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, currentStackIndex)
        outState.putString(EXTRA_CURRENT_FRAGMENT, currentFrag?.tag)
        val all = JSONArray()
        stacks.forEach { stack -> all.put(JSONArray().apply { stack.forEach { put(it.tag) } }) }
        outState.putString(EXTRA_FRAGMENT_STACK, all.toString())
        (navigationStrategy as? UnlimitedTabHistoryStrategy)?.let {
            outState.putIntegerArrayList(EXTRA_STACK_HISTORY, ArrayList(it.history))
        }
    }

    /** Rebuilds the stacks from the tags saved by onSaveInstanceState; the FragmentManager restored the fragments. */
    private fun restore(state: Bundle?): Boolean {
        val saved = state?.getString(EXTRA_FRAGMENT_STACK) ?: return false
        try {
            val all = JSONArray(saved)
            for (i in 0 until minOf(all.length(), stacks.size)) {
                val tags = all.getJSONArray(i)
                for (j in 0 until tags.length()) {
                    fragmentManager.findFragmentByTag(tags.optString(j))?.let { stacks[i].add(it) }
                }
            }
        } catch (e: Exception) {
            stacks.forEach { it.clear() }
            return false
        }
        val index = state.getInt(EXTRA_SELECTED_TAB_INDEX)
        if (index !in stacks.indices || stacks[index].isEmpty()) {
            stacks.forEach { it.clear() }
            return false
        }
        tagCount = state.getInt(EXTRA_TAG_COUNT)
        currentStackIndex = index
        (navigationStrategy as? UnlimitedTabHistoryStrategy)?.let { strategy ->
            strategy.history.clear()
            state.getIntegerArrayList(EXTRA_STACK_HISTORY)?.let { strategy.history.addAll(it) }
        }
        transactionListener?.onTabTransaction(currentFrag, index)
        return true
    }

    private fun newTag(fragment: Fragment): String = fragment.javaClass.name + (++tagCount)

    private fun begin(options: FragNavTransactionOptions?): FragmentTransaction {
        val tx = fragmentManager.beginTransaction()
        options?.let {
            if (it.transition != 0) tx.setTransition(it.transition)
            if (it.enterAnimation != 0 || it.exitAnimation != 0) {
                tx.setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation)
            }
        }
        return tx
    }

    private fun leave(tx: FragmentTransaction, fragment: Fragment) {
        // Every value other than HIDE detaches here, whereas FragNav also has
        // DETACH_ON_NAVIGATE_HIDE_ON_SWITCH and REMOVE, which hide fragments on tab switches or
        // remove them instead of detaching them.
        if (fragmentHideStrategy == HIDE) tx.hide(fragment) else tx.detach(fragment)
    }

    private fun show(tx: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == HIDE) tx.show(fragment) else tx.attach(fragment)
    }

    private fun commit(tx: FragmentTransaction, options: FragNavTransactionOptions?) {
        if (options?.allowStateLoss == true) tx.commitAllowingStateLoss() else tx.commit()
        try {
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            // Already inside a transaction: the commit runs when the current one finishes.
        }
    }

    companion object {
        const val TAB1 = 0
        const val DETACH = 0
        const val HIDE = 1

        private val EXTRA_TAG_COUNT = FragNavController::class.java.name + ":EXTRA_TAG_COUNT"
        private val EXTRA_SELECTED_TAB_INDEX = FragNavController::class.java.name + ":EXTRA_SELECTED_TAB_INDEX"
        private val EXTRA_CURRENT_FRAGMENT = FragNavController::class.java.name + ":EXTRA_CURRENT_FRAGMENT"
        private val EXTRA_FRAGMENT_STACK = FragNavController::class.java.name + ":EXTRA_FRAGMENT_STACK"
        private const val EXTRA_STACK_HISTORY = "EXTRA_STACK_HISTORY"
    }
}
