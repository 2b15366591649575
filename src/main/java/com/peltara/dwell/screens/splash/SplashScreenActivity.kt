/*
 * Holds the system splash screen, then opens the main screen for a logged-in user or the auth
 * screen otherwise, with a fade, and finishes itself. Navigation waits on two signals: a short
 * delay started from onResume and a component-status emission from LoadViewModel. Each signal sets
 * its own flag and posts to showLD, whose observer navigates only once both flags are true. So
 * whichever signal arrives last triggers the move. When the activity is not the task root, the
 * delay flag starts as true, so only component readiness is awaited.
 */
package com.peltara.dwell.screens.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.databinding.ActivitySplashScreenBinding
import com.peltara.dwell.di.IComponentProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.base.BaseActivity
import com.peltara.dwell.screens.main_tabs.LoadViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenActivity : BaseActivity() {

    private val userLocalRepo by inject<UserLocalRepo>()
    private val componentProvider by inject<IComponentProvider>()
    private val viewModel by viewModel<LoadViewModel>()
    private var binding: ActivitySplashScreenBinding? = null
    private var delayMs = false
    private var delayFinished = false
    private var audioQueueManagerIsready = false
    private var isLoading = false
    /**
     * Created in onCreate and null before it; any emission just triggers a re-check of both flags.
     */
    private var showLD: SingleLiveEvent<Boolean>? = null
    lateinit var handler: Handler

    companion object {
        /**
         * Wait in milliseconds before delayFinished is set.
         */
        internal var delay: Int = 250
    }

    private fun changeDestination() {
        changeDestination(
            if (userLocalRepo.isUserLoggedIn()) MainActivity::class.java
            else AuthActivity::class.java
        )
    }

    private fun changeDestination(c: Class<*>) {
        startActivity(
            intentFor(
                intent,
                c
            ),
            transitionBundle()
        )
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish()
    }

    private fun checkWithDelay() {
        // Stops later onResume calls from scheduling another callback once the delay has finished,
        // and skips the wait entirely when not task root.
        if (delayFinished) {
            return
        }
        // Main-looper handler, so the flag is written on the same thread the observers run on.
        handler.postDelayed({
            delayFinished = true
            showLD?.postValue(true)
        }, delay.toLong())
    }

    private fun transitionBundle(): Bundle? {
        return ActivityOptionsCompat.makeCustomAnimation(
            this, android.R.anim.fade_in, android.R.anim.fade_out
        ).toBundle()
    }

    var keepSplashScreen = true
    override fun onCreate(savedInstanceState: Bundle?) {

        DwellColor.apply {
            // The starting theme is set and installSplashScreen is called before super.onCreate,
            // as the splash screen library requires.
            setTheme(if (isDarkTheme()) R.style.Theme_App_Starting_Dark else R.style.Theme_App_Starting_Light)
            binding = ActivitySplashScreenBinding.inflate(layoutInflater)
            val screen = installSplashScreen()
            super.onCreate(savedInstanceState)
            handler = Handler(Looper.getMainLooper())
            showLD = SingleLiveEvent()

            if (!isTaskRoot) {
                delayFinished = true
            }

            viewModel.componentsStatus().observe(this@SplashScreenActivity) {
                // Any emission counts as ready; the emitted value is not checked.
                audioQueueManagerIsready = true
                showLD?.postValue(true)
            }

            // Navigate only once both the delay has passed and the components are ready
            showLD?.observe(this@SplashScreenActivity) {
                // Example: the delay ends at 250 ms and the components at 400 ms; the first post
                // sees components not ready and does nothing, the second sees both flags set and
                // navigates.
                if (delayFinished && audioQueueManagerIsready) {
                    changeDestination()
                }
            }

            setContentView(binding!!.root)
            binding!!.clRoot.setBackgroundColor(background.value)
            // The splash screen library checks this condition before drawing each frame and keeps
            // the splash visible while it returns true.
            screen.setKeepOnScreenCondition { keepSplashScreen }
        }
    }

    override fun onResume() {
        super.onResume()
        // The delay therefore starts counting from resume, not from onCreate.
        checkWithDelay()
    }
}
