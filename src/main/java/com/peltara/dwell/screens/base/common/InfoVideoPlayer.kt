/*
 * Plays a looping, muted video resource in an optional TextureView and keeps the view transparent
 * until frames render. setupVideoView installs a surface listener. When the surface becomes
 * available, the listener replaces any earlier MediaPlayer, binds it to the surface, resizes the
 * view to the video's aspect ratio and starts playback. An info listener then reveals the view 500
 * ms after rendering starts. destroyInfoVideo hides the view, detaches the listener and releases
 * the player; infoMediaPlayer is the state these calls share.
 */
package com.peltara.dwell.screens.base.common

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup

class InfoVideoPlayer(val videoView: TextureView?) {

    var infoMediaPlayer: MediaPlayer? = null

    fun destroyInfoVideo() {
        // Alpha goes back to 0, so a later setup stays hidden again until rendering starts.
        videoView?.alpha = 0f
        videoView?.surfaceTextureListener = null
        infoMediaPlayer?.release()
        infoMediaPlayer = null
    }

    fun setupVideoView(videoSource: Int, playerName: String = "") {
        videoView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    // Any player from an earlier surface is released first, so the field holds one
                    // player at a time.
                    infoMediaPlayer?.release()
                    infoMediaPlayer = null
                    videoView?.let { textureView ->
                        val context = textureView.context
                        infoMediaPlayer = context?.let {
                            // MediaPlayer.create prepares the player from the resource id, so the
                            // video size is known below. It returns null on failure, which turns
                            // the following ?. calls into no-ops.
                            MediaPlayer.create(it, videoSource)
                        }
                        infoMediaPlayer?.setSurface(Surface(surface))
                        infoMediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                        infoMediaPlayer?.let { player ->
                            player.isLooping = true
                            // Aspect ratio of the video (width / height)
                            val videoRatio = player.videoWidth.toFloat() / player.videoHeight
                            // Keep the view width and size the height to the video's aspect ratio
                            textureView.layoutParams = textureView.layoutParams.apply {
                                this.width = textureView.width
                                // Example: a 1080 px wide view showing a 1920x1080 video gives a
                                // ratio of about 1.778, so the height becomes 607 px after
                                // truncation.
                                this.height = (textureView.width / videoRatio).toInt()
                            }
                            // Playback is muted and started only if it is not already
                            // playing.
                            if (!player.isPlaying) {
                                player.setVolume(0F, 0F)
                                player.start()
                            }
                        }
                    }
                    infoMediaPlayer?.setOnInfoListener { _, what, _ ->
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // The view is revealed after a 500 ms delay posted on its message
                            // queue. Returning true marks the event as handled.
                            videoView?.postDelayed({
                                showView()
                            }, 500)
                            return@setOnInfoListener true
                        }
                    return@setOnInfoListener false
                    }
                } catch (e: Exception) {
                    // Setup failures are caught so the listener callback does not throw; the view
                    // is then not made visible by this path.
                    e.message
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    }

    fun showView() {
        videoView?.alpha = 1f
    }
}
