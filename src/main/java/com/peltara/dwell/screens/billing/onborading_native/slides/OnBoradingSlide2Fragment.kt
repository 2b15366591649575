/*
 * Shows an onboarding slide whose play/pause button drives a voice player held in the parent
 * fragment's view model. Clicks ask the view model to toggle playback, the observed playVoice
 * value swaps the button icon, and pausing the fragment posts false so the icon resets.
 */
package com.peltara.dwell.screens.billing.onborading_native.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.peltara.dwell.R
import com.peltara.dwell.screens.billing.onborading_native.OnboardingNativeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OnBoradingSlide2Fragment : BaseOnBoradingSlideFragment() {

    // Shared with the parent onboarding fragment
    private val viewModel by lazy {
        // Lazy, so the parent is looked up on first use; requireParentFragment throws if this
        // fragment is not nested in one.
        requireParentFragment().getViewModel<OnboardingNativeViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onborading_slide_2_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playPauseBtn?.setOnClickListener {
            viewModel.toggleVoicePlayerState()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner so icon updates stop once the view is destroyed.
        viewModel.playVoice.observe(viewLifecycleOwner, ::toggleActionBtn)
    }

    override fun onPause() {
        super.onPause()
        // postValue delivers asynchronously, so observers see false shortly after the pause.
        viewModel.playVoice.postValue(false)
    }

    /**
     * Re-queried on each access and null while no view exists, hence the safe calls.
     */
    val playPauseBtn: ImageButton?
        get() = view?.findViewById(R.id.playPauseBtn)

    /**
     * True means playing, so the pause icon is shown; false shows the play icon.
     */
    private fun toggleActionBtn(isPlaying: Boolean) {
        if (isPlaying) {
            playPauseBtn?.setImageResource(R.drawable.ic_pause_voices)
        } else {
            playPauseBtn?.setImageResource(R.drawable.ic_play_voices)
        }
    }

}
