/*
 * Drives the full player as a user does, starting from a signed-in account's queue playing John 1
 * and going through each control in order. Each control is checked by its effect on
 * AudioQueueManager, the settings repositories and the background music player, not on the screen
 * alone. Each step waits for the previous step's effect because later steps build on it: the
 * chapter skips need John 2 queued, and the later sheets open from the settings sheet. Sheets are
 * found through find(), and their rows by scanning the RecyclerView's laid-out children.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepoImpl
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.DwellPlayer
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.JOHN_1
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.koin
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.onPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.waitFor
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.VolumeSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.ChooseVoiceFragment
import com.peltara.dwell.screens.main_tabs.read_along.PlaybackSpeedFragment
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")   // the plain stand-in layouts stack every view: room for the sheets' lists
class FullPlayerTest {
    companion object {
        /**
         * Reads the shared server once, before any test, so it is up before sign-in.
         */
        @BeforeClass @JvmStatic fun startServer() { PlayerScreens.server }
    }

    /**
     * Koin's global context is stopped after each test, so the next test's application starts with
     * a new one.
     */
    @After fun tearDown() { stopKoin() }

    /** From the mini player to the full player: play/pause, skip forward, seek, next/previous chapter, favourite, sleep timer, speed, voice, music volume and music. */
    @Test
    fun miniPlayerOpensTheFullPlayerWithWorkingControls() {
        PlayerScreens.signIn("full-player@example.org")
        val activity = PlayerScreens.openFullPlayer()
        val b = activity.find<MaxiAudioPlayer>()!!._binding!!
        val queue = koin<AudioQueueManager>()
        waitFor("John 1 playing") { queue.trackState.isPlaying() && queue.currentState()?.container?.id == JOHN_1 }
        b.playPauseBtn.performClick()
        waitFor("pause") { !queue.trackState.isPlaying() }
        b.playPauseBtn.performClick()
        waitFor("play again") { queue.trackState.isPlaying() }
        // This is the position before the skip; the check after it needs more than 2 s of
        // progress, so a paused or unmoved player fails.
        val at = queue.playerPosition()
        b.rlNext.performClick()
        waitFor("skipped forward") { queue.playerPosition() > at + 2000 }
        // the seek bar: a tap in its middle seeks to the middle of John 1 (204 s)
        val bar = b.trackProgressBar
        // Dispatches a down and then an up at the bar's centre. With the chapter about 204 s long,
        // the seek lands near 102 s, inside the 95 to 115 s window checked next.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width / 2f, bar.height / 2f, 0))
        waitFor("the middle of the chapter") { queue.playerPosition() in 95_000..115_000 }
        // next and previous chapter (a long press on the skip buttons), John 2 added to the queue as the action sheet adds it
        val john2 = runBlocking(Dispatchers.IO) { koin<ContainerV3Repo>().fetchContainer(PlayableItem(SourceType.AudioTrack.value, JOHN_1 + 1)) }!!
        activity.viewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_QUEUE, john2)
        waitFor("John 2 queued") { queue.audioQueueRepo.hasNextTrack() }
        // Reads the playing chapter's number from its HLS URL, where a space is encoded as %20: a
        // source holding John%202 gives 2. It is null when there is no state or no match.
        fun chapter() = Regex("John%20(\\d+)").find(queue.currentState()?.source()?.hlsSource ?: "")?.groupValues?.get(1)?.toInt()
        b.rlNext.performLongClick()
        waitFor("the next chapter") { chapter() == 2 && onPlayer { queue.dwellPlayer.isPlaying() } }
        b.previous.performLongClick()
        waitFor("the chapter before") { chapter() == 1 && onPlayer { queue.dwellPlayer.isPlaying() } }
        b.mbFavorite.performClick()
        waitFor("John 1 in favourites") { runBlocking(Dispatchers.IO) { koin<FavoritesManager>().isFavoriteItem(queue.currentState()!!.container) } }
        // the sleep timer and the speed, chosen in their sheets
        b.sleepTimerBtn.performClick()
        // waitFor hands back the button once the sheet's view holds it, and the click chooses 15
        // minutes.
        waitFor("the sleep timer sheet") { activity.find<SleepTimerFragment>()?.view?.findViewById<View>(R.id.sleepTimer15Min) }.performClick()
        waitFor("the timer on") { koin<SleepTimerManagerInterface>().isSleepTimerActive() }
        b.mbPlayerSettings.performClick()
        waitFor("the settings sheet") { activity.find<PlayerSettingsFragment>()?.view }
        activity.find<PlayerSettingsFragment>()!!.onPlaybackSpeedClick()
        val rates = DependencyProvider.playBackRateRepo()
        // This is the rate before the click; only an increase over it passes.
        val rate = rates.rate
        waitFor("the speed sheet") { activity.find<PlaybackSpeedFragment>()?.view?.findViewById<View>(R.id.mbIncreaseSpeed) }.performClick()
        waitFor("a faster speed kept") { rates.rate > rate }
        // the voice (Samuel, 3) and the music volume, chosen in their sheets and kept
        activity.find<PlayerSettingsFragment>()!!.onVoiceAndVersionsClick()
        val voices = waitFor("the voice sheet") { activity.find<ChooseVoiceFragment>()?.view?.findViewById<RecyclerView>(R.id.list) }
        // Only rows laid out right now are searched, which is why the class asks for a very tall
        // screen.
        waitFor("Samuel offered") { (0 until voices.childCount).map { voices.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Samuel" } }.performClick()
        // The choice must reach the playing state and the stored preference, which is kept as the
        // string "3", and playback must still be running.
        waitFor("Samuel reading, kept") { queue.currentState()?.version == 3 && queue.settings.preferedVoiceRepo.preferedID() == "3" && queue.trackState.isPlaying() }
        activity.find<PlayerSettingsFragment>()!!.onVolumeClick()
        val musicBar = waitFor("the volume sheet") { activity.find<VolumeSettingsFragment>()?.view?.findViewById<SeekBar>(R.id.music_seek_bar) }
        val volume = queue.settings.volumeSettingsRepo.getMusicVolume()
        // A DPAD_LEFT key press lowers a SeekBar's progress by one step, which the sheet must
        // store as a lower music volume.
        musicBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        waitFor("a lower music volume kept") { queue.settings.volumeSettingsRepo.getMusicVolume() < volume }
        // the music: another album chosen in its sheet; the background player and the full player follow, the choice is kept
        val (album, title) = if (queue.musicQueueManager.trackState.value?.musicAlbumId == "nature") "piano" to "Quiet Piano" else "nature" to "Nature Sounds"
        activity.find<PlayerSettingsFragment>()!!.onBackGroundMusicClick()
        val albums = waitFor("the music sheet") { activity.find<MusicSettings>()?.view?.findViewById<RecyclerView>(R.id.list) }
        waitFor("$title offered") { (0 until albums.childCount).map { albums.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title_label)?.text?.toString() == title } }.performClick()
        // The background music player is read from DwellPlayer's private bgPlayer field by
        // reflection.
        val music = DwellPlayer::class.java.getDeclaredField("bgPlayer").apply { isAccessible = true }.get(queue.dwellPlayer) as ExoPlayer
        waitFor("$title playing, kept") {
            // The album must be stored, named on the full player and playing, with its media URI
            // containing the album id followed by a dash.
            PreferedMusicRepoImpl().preferedID() == album && b.mbMusicInfo.text.toString() == title &&
                onPlayer { music.isPlaying && music.currentMediaItem?.localConfiguration?.uri.toString().contains("$album-") }
        }
    }
}
