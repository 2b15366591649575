/*
 * Exercises the paywall and purchase paths for a signed-in user through the app's own view models
 * and the AppBilling from Koin, with StandInBillingStore answering as the store. Each test creates
 * a user through SignedIn.user, opens an activity through SignedIn.open, triggers a flow, and
 * polls with waitFor until the app's asynchronous work shows its result. It then checks the app
 * side (DwellUserRepo, UserState, view model values) and the server-side account returned by
 * SignedIn.user. tearDown puts the shared state back in a fixed order, so each test starts signed
 * out with an empty store.
 */
package com.peltara.dwell.billing

import android.app.Activity
import android.os.Looper
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.paywall.PayWallFragment
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.screens.settings.SignedIn
import com.peltara.dwell.stubs.billing.StandInBillingStore
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.peltara.dwell.screens.settings.SignedIn.allFragments
import com.peltara.dwell.screens.settings.SignedIn.server
import com.peltara.dwell.screens.settings.SignedIn.waitFor

/** Paywall and purchases for a signed-in user against the server replacement and the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    companion object {
        /**
         * Only evaluates SignedIn.server once before the first test; the value is not kept here.
         */
        @BeforeClass @JvmStatic fun up() { server }
    }

    /**
     * A getter rather than a stored value: Koin is stopped after every test and started again with
     * a new graph, so a cached AppBilling would belong to an earlier test.
     */
    private val billing get() = GlobalContext.get().get<AppBilling>()

    /**
     * Records every status update in the order it arrives and keeps the last error; completion
     * callbacks are ignored. approvedPurchaseIsVerifiedByTheServer compares the whole recorded
     * list.
     */
    private class Recorder : PurchaseUpdateListener {
        val states = mutableListOf<Status>()
        var error: PurchasesError? = null
        override fun purchaseWasUpdated(state: PurchaseState) { states += state.status }
        override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {}
        override fun onError(error: PurchasesError, userCancelled: Boolean) { this.error = error }
    }

    /**
     * DwellUserRepo.shared() is reached outside Koin, so stopKoin does not clear it; the token is
     * set to empty explicitly so the next test does not start signed in.
     */
    @After fun tearDown() { SignedIn.end(); stopKoin(); StandInBillingStore.reset(); DwellUserRepo.shared().setUserToken("") }

    @Test fun lockedItemOpensThePaywallAndStaysLocked() {
        SignedIn.user("locked@example.org")
        val main = SignedIn.open(MainActivity::class.java)
        // An item not open to sample-plan users, asked for by a user who has bought nothing, so
        // the paywall dialog is expected instead of playback.
        val item = PlayableItem("ListeningPlan", 1L, availableForSamplePlanUsers = false)
        main.viewModel.handleContainerAction(item)
        waitFor("the paywall") { allFragments(main.supportFragmentManager).any { it is PayWallDialog } }
        assertFalse(UserState.isUnLocked(item))
        // Written as != true so that a mini player state that was never set (null) also passes.
        assertTrue(main.viewModel.miniPlayerState.value != true)
    }

    @Test fun buyingOnThePaywallWithoutPaymentFails() {
        val account = SignedIn.user("unpaid@example.org")
        val main = SignedIn.open(MainActivity::class.java)
        // This opens the full-screen PayWallFragment, not the PayWallDialog of the locked-item
        // path.
        main.viewModel.showPurchasesScreen(false, null)
        waitFor("the paywall screen") { allFragments(main.supportFragmentManager).any { it is PayWallFragment } }
        val paywall = allFragments(main.supportFragmentManager).filterIsInstance<PayWallFragment>().first()
        // The purchase action needs a selected product, which only exists once the offer has
        // loaded.
        waitFor("the offer") { paywall.viewModel.selectedProduct != null }
        // No StandInBillingStore.approvePurchase was made for this test, so the store is expected
        // to refuse the purchase. The paywall then shows PurchaseNotAllowedError's own
        // description.
        paywall.viewModel.startPurchaseFlowAction()
        waitFor("the failure message") { paywall.viewModel.purchaseMessage.value != null }
        assertEquals(PurchasesErrorCode.PurchaseNotAllowedError.description, paywall.viewModel.purchaseMessage.value)
        assertFalse(DwellUserRepo.shared().hasActiveSubscription())
        // Neither the app nor the server account may end up with a subscription after the refusal.
        assertTrue(account.subscription == null)
    }

    @Test fun approvedPurchaseIsVerifiedByTheServer() {
        val account = SignedIn.user("buyer@example.org")
        val activity = SignedIn.open(Activity::class.java)
        val recorder = Recorder().also { billing.setPurchaseListener(it) }
        // The approval has to be registered before startPayment, which consults the store at once.
        StandInBillingStore.approvePurchase("dwell_monthly")
        billing.startPayment(activity, "dwell_monthly")
        // Stops waiting on either terminal status, so that a failure ends the wait early and the
        // next assert reports the actual sequence.
        waitFor("verification") { Status.VERIFICATION_COMPLETE in recorder.states || Status.VERIFICATION_FAILED in recorder.states }
        // Exactly two updates are expected: one while the server verifies, then completion. Any
        // extra or missing status fails the test.
        assertEquals(listOf(Status.VERIFICATION_IN_PROCCESS, Status.VERIFICATION_COMPLETE), recorder.states)
        assertNotNull(account.activeSubscription)
        waitFor("the paid state in the app") { DwellUserRepo.shared().hasActiveSubscription() }
    }

    @Test fun restoreOnThePaywallOfAnApprovedPurchaseMakesTheUserPaid() {
        val account = SignedIn.user("restored@example.org")
        val main = SignedIn.open(MainActivity::class.java)
        // Bought in the store while the app never reached the server with it.
        StandInBillingStore.approvePurchase("dwell_monthly")
        // Buys straight from the store with empty callbacks, so the app's purchase listener never
        // sends this purchase to the server. Only the restore below can bring it there.
        StandInBillingStore.purchase(main, StandInBillingStore.offerings.current!!.monthly!!, {}, { _, _ -> })
        main.viewModel.showPurchasesScreen(false, null)
        waitFor("the paywall screen") { allFragments(main.supportFragmentManager).any { it is PayWallFragment } }
        allFragments(main.supportFragmentManager).filterIsInstance<PayWallFragment>().first().viewModel.restorePurchases()
        // The paywall reports the restore outcome as a toast, which ShadowToast records.
        waitFor("the restore answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Restore Purchases finished", ShadowToast.getTextOfLatestToast())
        assertNotNull(account.activeSubscription)
        waitFor("the paid state in the app") { DwellUserRepo.shared().hasActiveSubscription() }
    }

    @Test fun restoreWithNothingToRestoreSaysSo() {
        SignedIn.user("restore@example.org")
        var message: String? = null
        // Calls AppBilling directly with no screen open; the callback receives the text that would
        // be shown to the user.
        billing.restorePurchases { message = it }
        waitFor("the restore answer") { message != null }
        assertEquals("You have no purchases to restore", message)
        assertFalse(DwellUserRepo.shared().hasActiveSubscription())
    }
}
