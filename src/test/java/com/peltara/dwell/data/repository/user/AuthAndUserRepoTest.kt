/*
 * Signs up and signs in through UserAuthRepo, keeps the token in UserLocalRepo, and reads the user
 * through UserRepository, all resolved from Koin, against a server replacement running for the
 * whole class. Emails carry System.nanoTime(), so sign-ups never collide with accounts that an
 * earlier test created on the same server. The error test stops the server partway through and
 * restarts it on the same port in a finally block, so the address the app already holds stays
 * valid for later tests and for stopServer.
 */
package com.peltara.dwell.data.repository.user

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.DwellServer

/** Sign up and sign in through the app's auth and user repositories against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AuthAndUserRepoTest {
    companion object {
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // a device always has a default handler under the app's; here it prints
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
            // This must run before the test's Application starts, so that the database and
            // NetworkState singletons are built again for this class's Application.
            com.peltara.dwell.data.DataTestSupport.freshProcessSingletons()
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, because Koin is restarted for every test.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun signUpThenSignInAndReadTheUser() = runBlocking(Dispatchers.IO) {
        val auth = koin.get<UserAuthRepo>()
        val email = "reader${System.nanoTime()}@example.org"
        val signedUp = auth.signUp(email, "secret123").executeCall()
        assertEquals(email, signedUp.body!!.email)

        val signedIn = auth.signIn(email, "secret123").executeCall().body!!
        assertTrue(signedIn.accessToken.isNotEmpty())
        // as the sign-in screen does: keep the token, then the server knows the user
        koin.get<UserLocalRepo>().setUserToken(signedIn.accessToken)
        // authMe is expected to succeed only now that a token is stored.
        assertTrue(auth.authMe().executeCall().isSuccessful)
        val users = koin.get<UserRepository>()
        // syncUser returns the server's user as RequestResult.Success. After that, currentUser
        // reads the same email back locally.
        assertEquals(email, (users.syncUser() as RequestResult.Success).data.email)
        assertEquals(email, users.currentUser()!!.email)
    }

    @Test
    fun wrongPasswordAndServerDownTakeTheErrorPaths() = runBlocking(Dispatchers.IO) {
        val auth = koin.get<UserAuthRepo>()
        val email = "wrong${System.nanoTime()}@example.org"
        // Only the account is needed here; the sign-up result is not checked.
        auth.signUp(email, "secret123").executeCall()
        val wrong = auth.signIn(email, "not-the-password").executeCall()
        assertNull(wrong.body)
        // the message the sign-in screen shows is the server's own
        assertEquals("Invalid email or password.", wrong.relevantErrorMsg())
        // A second sign-up with the same email yields the server's duplicate message.
        assertEquals("Email has already been taken", auth.signUp(email, "secret123").executeCall().relevantErrorMsg())

        // Keeps the port so the restart in finally comes back at the address the app was given.
        val port = server.port
        server.stop()
        try {
            val down = auth.signIn(email, "secret123").executeCall()
            assertNull(down.body)
            assertTrue(down.unexpectedErrorMsg != null)
            // With no server reply, unexpectedErrorMsg holds the connection failure while
            // relevantErrorMsg is empty.
            assertEquals("", down.relevantErrorMsg())
            val sync = koin.get<UserRepository>().syncUser()
            // syncUser reports the outage as a Failure marked as a network error, not as a thrown
            // exception.
            assertTrue((sync as RequestResult.Failure).isNetworkError)
        } finally {
            server.start(port)
        }
    }
}
