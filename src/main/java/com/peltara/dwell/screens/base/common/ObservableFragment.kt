/*
 * Base fragment that sends all stack moves (push, modal present, pop, dismiss, cancel) through a
 * Navigation object supplied by setNavigation. It also stores a modal flag and a search mode,
 * saves both to the state bundle, and restores them in onViewCreated. It picks enter and exit
 * animations and can report when they end to an optional TransitionListener. Until navigation is
 * set, or after onDestroy clears it, the navigation calls do nothing and the Boolean ones return
 * false.
 */
package com.peltara.dwell.screens.base.common

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.helpers.Navigation
import com.peltara.dwell.screens.main_tabs.tabs.StackFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchModeHelper
import com.peltara.dwell.utils.KeyboardHelper
import com.peltara.dwell.utils.ResourceUtils

/*
Fragment which allow status and context tracking together with keeping track of navigation
stack inside of app
usage and workflow

open any fragment inside of FragMan stack
register for specific events if interested
put and get values from the context of currently opened fragment
 */

open class ObservableFragment : Fragment(), StackFragment {

    /**
     * Only checked when onCreateAnimation runs; if it is null then, no end callback is attached to
     * that animation.
     */
    private var mListener: TransitionListener? = null
    private var isModalMode = false
    /**
     * While null, every navigation call is skipped: dismiss returns false and depth counts as 0.
     */
    private var navigation: Navigation<ObservableFragment>? = null
    private var searchModeHelper = SearchModeHelper()

    // fragment operations

    /**
     * dismiss fragment which is currently represented modaly
     *
     * @return true if dismissed / false if cannot dismis
     */
    fun dismiss(): Boolean {
        return navigation()?.dismis() ?: false
    }

    private fun pop(): Boolean {
        return navigation()?.pop() ?: false
    }

    /**
     * A modal fragment is dismissed and a pushed one is popped; if either returns false, the whole
     * navigation is cancelled as a fallback.
     */
    open fun closeFragment() {
        if (isModalMode()) {
            if (!dismiss()) {
                navigation()?.cancel()
            }
        } else {
            if (!pop()) {
                navigation()?.cancel()
            }
        }
    }

    open fun closeAll() {
        navigation()?.cancel()
    }

    fun push(fragment: ObservableFragment) {
        navigation()?.push(fragment)
    }

    fun presentModal(fragment: ObservableFragment) {
        navigation()?.presentModaly(fragment)
    }

    open fun popToRoot() {
        navigation()?.popToRoot()
    }

    // helpers

    fun isRoot(): Boolean {
        // With no navigation the depth is 0, so such a fragment also counts as root; a depth of 1
        // means this fragment is the only one in the stack.
        return depth() <= 1
    }

    private fun depth(): Int {
        return navigation()?.currentStackDepth() ?: 0
    }

    open fun string(@StringRes resId: Int): String {
        return ResourceUtils.string(resId)
    }

    fun hideKeyboard() {
        activity?.let { KeyboardHelper.hideKeyboard(it) }
    }

    fun showKeyboard(view: View) {
        activity?.let { KeyboardHelper.showKeyboard(it, view) }
    }

    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
        context?.let { DwellToast.show(it, resId, duration) }
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
        context?.let { DwellToast.show(it, message, duration) }
    }

    // event handling

    fun setTransitionListener(listener: TransitionListener?) {
        mListener = listener
    }

    interface TransitionListener {
        fun onEnterTransitionEnded()
        fun onExitTransitionEnded()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun willBecomeActive() {
    }

    override fun willBecomeInActive() {
    }

    // lifecycle events

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate()")
    }

    @CallSuper
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Resolution order is the subclass result from getAnimResId, then nextAnim from the
        // transaction. For example, getAnimResId returns 0 and nextAnim is set, so nextAnim is
        // used; if both are 0, null is returned.
        var anim = 0
        val resId = getAnimResId(transit, enter)

        if (resId != 0) {
            anim = resId
        } else if (nextAnim != 0) {
            anim = nextAnim
        }

        if (anim == 0) {
            return null
        }

        val animation = AnimationUtils.loadAnimation(activity, anim)
        if (mListener != null) {
            // Captured here because the callback runs later and must report the direction of this
            // particular transition.
            val exit = !enter
            animation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // the listener is read when the animation ends, not when it is created
                    val animationListener = mListener ?: return
                    if (exit) {
                        animationListener.onExitTransitionEnded()
                    } else {
                        animationListener.onEnterTransitionEnded()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }
        return animation
    }

    /**
     * Subclasses can override this, for example by returning modalAnimation or pushAnimation; 0
     * leaves the choice to nextAnim.
     */
    open fun getAnimResId(transit: Int, enter: Boolean): Int {
        return 0
    }

    /**
     * get animation for fragment enter / exit
     *
     * @param transit transit type
     * @param enter   transition type
     * @return animation resource id
     */
    fun modalAnimation(transit: Int, enter: Boolean): Int {
        // Opening slides the new fragment up from the bottom while the covered one fades out;
        // closing reverses this. Any other transit returns no_animation, which is non-zero, so it
        // still overrides nextAnim in onCreateAnimation.
        when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> return if (enter) R.anim.slide_in_from_bottom else R.anim.alpha_out_animation // 4097 - SLIDE_UP
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> return if (enter) R.anim.alpha_in_animation else R.anim.slide_out_to_bottom // 8194 - SLIDE_DOWN
            else -> return R.anim.no_animation
        }
    }

    fun pushAnimation(transit: Int, enter: Boolean): Int {
        // Same idea for stack pushes, using horizontal slides: open moves content leftwards and
        // close moves it back to the right.
        when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> return if (enter) R.anim.slide_in_fom_right else R.anim.slide_out_to_left // 4097
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> return if (enter) R.anim.slide_in_from_left else R.anim.slide_out_to_right // 8194
            else -> return R.anim.no_animation
        }
    }

    fun isRegularMode(): Boolean {
        return searchMode == SearchMode.REGULAR
    }

    override fun animate(alpha: Float) {

    }

    /**
     * This and rightActionButton are null whenever navHeader is null, which is the default.
     */
    val backButton: View?
        get() = navHeader?.leftBtn

    val rightActionButton: View?
        get() = navHeader?.secondRightBtn

    open val navHeader: NavigationHeader?
        get() = null

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so a destroyed fragment can no longer drive the stack.
        navigation = null
    }

    override fun onPause() {
        log("onPause()")
        super.onPause()
    }

    override fun onResume() {
        log("onResume()")
        super.onResume()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The modal flag is read back by restoreState under the same key; the search mode is saved
        // separately by the helper.
        outState.putBoolean(NAV_MODE, isModalMode())
        searchModeHelper.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search mode is restored first, then elevation, then the modal flag.
        restoreContext(savedInstanceState)
        // Elevation follows the stack depth, so deeper fragments draw above shallower ones; for
        // example, depth 3 gives translationZ 3.
        ViewCompat.setTranslationZ(view, depth().toFloat())
        restoreState(savedInstanceState)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // With no bundle or no saved key, the current flag is kept, including any value set before
        // the view was created.
        if (savedInstanceState == null || !savedInstanceState.containsKey(NAV_MODE)) return
        setModalMode(savedInstanceState.getBoolean(NAV_MODE))
    }

    // convenience

    fun log(message: String) {
        logTag()
    }

    private fun logTag(): String {
        return javaClass.simpleName
    }

    /**
     * Backed by the helper so that the value is saved and restored with the fragment state.
     */
    var searchMode: SearchMode
        get() = searchModeHelper.mode
        set(mode) {
            searchModeHelper.mode = mode
        }

    private fun restoreContext(savedInstanceState: Bundle?) {
        searchModeHelper.restoreContext(savedInstanceState)
    }

    override fun isModalMode(): Boolean {
        return isModalMode
    }

    override fun setModalMode(isModal: Boolean) {
        this.isModalMode = isModal
    }

    override fun navigation(): Navigation<ObservableFragment>? {
        return navigation
    }

    override fun setNavigation(navigation: Navigation<ObservableFragment>?) {
        this.navigation = navigation
    }

    companion object {
        private const val NAV_MODE = "NAV_MODE"
    }
}
