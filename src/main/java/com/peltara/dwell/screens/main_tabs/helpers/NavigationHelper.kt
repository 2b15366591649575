/*
 * Wraps a FragNavController so tabbed screens can push, present modally, pop and switch tabs over
 * ObservableFragment instances, and keeps that controller's saved state in a Bundle under keys of
 * its own. Each push, modal presentation or tab switch sets this helper as the incoming fragment's
 * navigation and warns the outgoing top that it will become inactive. Closing instead warns the
 * fragment below that it will become active. mFragNavController must be assigned before any method
 * uses it.
 */
package com.peltara.dwell.screens.main_tabs.helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import java.lang.ref.WeakReference

abstract class NavigationHelper <T: ObservableFragment> : FragNavController.RootFragmentListener, FragNavController.TransactionListener, FragNavSwitchController, Navigation<ObservableFragment> {

    /**
     * Held weakly, so this helper does not keep the listener alive; once it is collected,
     * switchTab simply stops forwarding.
     */
    private var tabsSwitchListener: WeakReference<FragNavSwitchController>? = null
    /**
     * Defaults to the runtime subclass name and prefixes every saved-state key, so helpers of
     * different classes can save into one Bundle without colliding.
     */
    var tag = this.javaClass.name
    lateinit var mFragNavController:FragNavController


    //Protocol Implementation
    override fun currentStackDepth(): Int {
        return mFragNavController.currentStack?.size  ?: 0
    }

    /**
     * Base defaults report no root fragments; subclasses that need roots override this and
     * getNumberOfRootFragments together.
     */
    override fun getRootFragment(index: Int): Fragment {
        return Fragment()
    }

    override fun getNumberOfRootFragments(): Int {
        return 0
    }

    override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType?) {

    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {

    }

    override fun cancel() {

    }

    override fun closeTop():Boolean {
        val top = getTopFragment()
        return if (top != null) {
            // push sets the flag false and presentModaly sets it true, so a modal screen closes
            // with the modal close options and a pushed one with the horizontal pop options.
            if (top.isModalMode) {
                dismis()
            } else {
                pop()
            }
        } else {
            false
        }
    }

    override fun pop():Boolean {
        return handlePopAction(popOptions())
    }

    override fun popToRoot() {
        mFragNavController.clearStack()
    }

    /**
     * Rewires tab 0 only; use restoreNavigation(tabIndex) for other tabs.
     */
    open fun restoreNavigation() {
        restoreNavigation(0)
    }

    override fun switchTab(index: Int, transitionOptions: FragNavTransactionOptions?) {
        // The controller always switches with default options; the passed transitionOptions reach
        // only the listener, after the switch.
        mFragNavController.switchTab(index, defaultTabsOptions())
        tabsSwitchListener?.get()?.switchTab(index, transitionOptions)
    }

    override fun dismis():Boolean {
        return dismis(true)
    }


    open  fun dismis(animated:Boolean):Boolean {
        // Sent before the pop, while the closing fragment is still the top.
        getTopFragment()?.willBecomeInActive()
        return if (animated) {
            handlePopAction(modalCloseOptions())
        } else {
            handlePopAction()
        }
    }

    /**
     * Neither isModalMode nor the active/inactive callbacks are touched here.
     */
    override fun replaceWith(fragment: ObservableFragment) {
        fragment.setNavigation(this)
        mFragNavController.replaceFragment(fragment)
    }

    override fun push(fragment: ObservableFragment) {
        push(fragment, pushOptions())
    }

    fun push(fragment: ObservableFragment, transactionOptions: FragNavTransactionOptions) {
        fragment.isModalMode = false
        fragment.setNavigation(this)
        // Must come before pushFragment, since afterwards getTopFragment returns the new fragment
        // rather than the one being covered.
        getTopFragment()?.willBecomeInActive()
        mFragNavController.pushFragment(fragment, transactionOptions)
    }


    fun restoreNavigation(tabIndex: Int) {
        // Gives every ObservableFragment in that tab's stack this helper as navigation, covering
        // fragments that did not enter through push or presentModaly; a missing stack does
        // nothing.
        mFragNavController.getStack(tabIndex)?.forEach {
            if (it is ObservableFragment) {
                it.setNavigation(this)
            }
        }
    }

    override fun presentModaly(fragment: ObservableFragment) {
        presentModaly(fragment, true)
    }

    fun presentModaly(fragment: ObservableFragment, animated: Boolean) {
        fragment.setNavigation(this)
        fragment.isModalMode = true
        getTopFragment()?.willBecomeInActive()
        if (animated) {
            mFragNavController.pushFragment(fragment, modalOpenOptions())
        } else {
            mFragNavController.pushFragment(fragment)
        }
    }

    //General Methods
    open fun onBackPressed():Boolean {
        // The top fragment may consume the press first; at a root nothing is popped and false lets
        // the caller handle it; otherwise the fragment below is warned, then the top closes.
        val top = getTopFragment()
        return if (top != null && top.onBackPressed()) {
            true
        } else if (mFragNavController.isRootFragment) {
            false
        } else {
            willBecomeActive()
            closeTop()
        }
    }

    // Selecting the current tab again pops it, or forwards the back press to its root fragment
    fun didSelectTab(index: Int) {
        if (index == mFragNavController.currentStackIndex) {
            if (!mFragNavController.isRootFragment) {
                onBackPressed()
                return
            }
            // At the root nothing can pop, so the press goes only to the top fragment and its
            // result is ignored.
            getTopFragment()?.onBackPressed()
            return
        }
        // The current top is told it becomes inactive and the target tab's top that it becomes
        // active; unlike switchTab, no listener is notified.
        willSwitchTab(index)
        mFragNavController.switchTab(index, defaultTabsOptions())
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The controller writes first, then prepareForSave moves its entries to tag-prefixed keys;
        // reversed, nothing would be copied.
        mFragNavController.onSaveInstanceState(outState)
        prepareForSave(outState)
    }

    fun prepareForUse(inState: Bundle?): Bundle? {
        return inState?.apply {
            // Copies the tag-prefixed entries back to the shared keys; a missing int becomes 0 and
            // a missing string or list null. A null Bundle returns null.
            putInt(EXTRA_TAG_COUNT, getInt(tagCountKey))
            putInt(EXTRA_SELECTED_TAB_INDEX, getInt(tabIndexKey))
            putIntegerArrayList(
                EXTRA_STACK_HISTORY,
                getIntegerArrayList(stackHistoryKey)
            )
            putString(EXTRA_CURRENT_FRAGMENT, getString(currentFragKey))
            putString(EXTRA_FRAGMENT_STACK, getString(fragStackKey))
        }
    }

    private fun prepareForSave(inState: Bundle) {
        inState.apply {
            putInt(tagCountKey, getInt(EXTRA_TAG_COUNT))
            putInt(tabIndexKey, getInt(EXTRA_SELECTED_TAB_INDEX))
            putIntegerArrayList(
                stackHistoryKey,
                getIntegerArrayList(EXTRA_STACK_HISTORY)
            )
            putString(currentFragKey, getString(EXTRA_CURRENT_FRAGMENT))
            putString(fragStackKey, getString(EXTRA_FRAGMENT_STACK))
            // After copying, the shared keys are removed so this helper's values remain only under
            // its own prefix.
            clearCommonKeys(this)
        }
    }

    fun clearCommonKeys(inState: Bundle?) {
        inState?.apply {
            remove(EXTRA_TAG_COUNT)
            remove(EXTRA_SELECTED_TAB_INDEX)
            remove(EXTRA_STACK_HISTORY)
            remove(EXTRA_CURRENT_FRAGMENT)
            remove(EXTRA_FRAGMENT_STACK)
        }
    }

    fun currentTab() = mFragNavController.currentStackIndex

    fun getTopFragment(): T? {
        return mFragNavController.currentFrag as? T
    }

    private fun getBeforeTopFragment():T? {
        // The entry just under the top: a stack of 3 reads index 1; a stack of 1 gives index -1,
        // which getOrNull turns into null.
        return getFragmentWithDepth(currentStackDepth() - 2)
    }

    private fun getFragmentWithDepth(depth:Int):T? {
        val frag: Fragment? = mFragNavController.currentStack?.getOrNull(depth)
        return frag as? T
    }

    private fun getTopFragment(tabIndex: Int): T? {
        // A tab's top is the last entry of its stack; null if the stack is missing or empty.
        val frag: Fragment? = mFragNavController.getStack(tabIndex)?.lastOrNull()
        return frag as? T
    }


    private fun handlePopAction(transactionOptions: FragNavTransactionOptions? = null):Boolean {
        // An UnsupportedOperationException from popFragment becomes false, so callers report that
        // nothing was closed.
        return try {
            mFragNavController.popFragment(transactionOptions)
        } catch (e: UnsupportedOperationException) {
            currentStackDepth()
            false
        }

    }

    // Keys
    private val currentFragKey: String
        get() = "$tag$EXTRA_CURRENT_FRAGMENT"

    /**
     * These keys are rebuilt from tag on every access, so changing tag before saving or restoring
     * changes where state lives.
     */
    private val fragStackKey: String
        get() = "$tag$EXTRA_FRAGMENT_STACK"

    private val tagCountKey: String
        get() = "$tag$EXTRA_TAG_COUNT"

    private val tabIndexKey: String
        get() = "$tag$EXTRA_SELECTED_TAB_INDEX"

    private val stackHistoryKey: String
        get() = "$tag$EXTRA_STACK_HISTORY"

    fun willBecomeActive() {
        // onBackPressed calls this before the top closes, while the fragment below is still second
        // from the top.
        getBeforeTopFragment()?.willBecomeActive()
    }

    private fun willSwitchTab(tabIndex:Int) {
        getTopFragment()?.willBecomeInActive()
        getTopFragment(tabIndex)?.willBecomeActive()
    }

    companion object {
        //Private Constants
        private const val EXTRA_STACK_HISTORY = "EXTRA_STACK_HISTORY"
        /**
         * These are the controller's class name plus a suffix, whereas EXTRA_STACK_HISTORY is the
         * bare suffix.
         */
        private val EXTRA_TAG_COUNT = FragNavController::class.java.getName() + ":EXTRA_TAG_COUNT"
        private val EXTRA_SELECTED_TAB_INDEX = FragNavController::class.java.getName() + ":EXTRA_SELECTED_TAB_INDEX"
        private val EXTRA_CURRENT_FRAGMENT = FragNavController::class.java.getName() + ":EXTRA_CURRENT_FRAGMENT"
        private val EXTRA_FRAGMENT_STACK = FragNavController::class.java.getName() + ":EXTRA_FRAGMENT_STACK"

    }

    private fun modalCloseOptions(): FragNavTransactionOptions {
        return modalOptions(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
    }

    private fun modalOpenOptions(): FragNavTransactionOptions {
        return modalOptions(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    }

    private fun modalOptions(transition:Int): FragNavTransactionOptions {
        val builder = FragNavTransactionOptions.Builder()
            .allowStateLoss(true)
            .transition(transition)

        // Custom slide animations are added only when the application reports a high-performing
        // device; otherwise only the transition is set.
        if (DwellApplication.isHighPerformingDevice()) {
            builder.customAnimations(R.anim.slide_in_from_bottom, R.anim.alpha_out_animation, R.anim.alpha_in_animation, R.anim.slide_out_to_bottom)
        }
        return builder.build()
    }

    private fun defaultTabsOptions():FragNavTransactionOptions {
        return FragNavTransactionOptions.Builder().allowStateLoss(true).build()
    }

    private fun defaultNavigationOptions(transition:Int):FragNavTransactionOptions {
        val builder:FragNavTransactionOptions.Builder = FragNavTransactionOptions
                .Builder()
                .allowStateLoss(true)
                .transition(transition)
        if (DwellApplication.isHighPerformingDevice()) {
            builder.customAnimations(
                    R.anim.slide_in_fom_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
        return builder.build()
    }

    private fun pushOptions():FragNavTransactionOptions {
        return  defaultNavigationOptions(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    }

    private  fun popOptions():FragNavTransactionOptions {
        return defaultNavigationOptions(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
    }

    fun tabsSwitchListener(listener: WeakReference<FragNavSwitchController>) {
        tabsSwitchListener = listener
    }

}
