/*
 * Loads artwork images off the calling thread and reports them through a listener. loadArtWork
 * records the new artwork and sends a colour placeholder at once. It then resets the load state
 * and starts a fetch of the large square image on the executor. A fetch is skipped when the same
 * URL's bitmap is already held, or when another fetch began within the last 10 seconds. The
 * listener hears didLoad with the bitmap, or failed.
 */
package com.peltara.dwell.managers.media_player.providers

import android.graphics.Bitmap
import android.net.Uri
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.utils.image_utils.DrawableUtils
import com.peltara.dwell.utils.image_utils.DwellPicasso
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * This class is responsible for loading album art.
 */
class ArtLoader(
    var listener: ArtLoaderListener?,
    val dwellPicasso: DwellPicasso = DwellPicasso,
    val executor: Executor = Executors.newSingleThreadExecutor()
) {
    companion object {
        const val ICON_TAG = "ICON_TAG"
    }

    internal var artwork: Artwork? = null
    /**
     * URL of the latest requested fetch, compared against new requests to skip duplicate loads.
     */
    private var mCurrentAlbumArt: Uri? = null
    private var mCurrentBitmap: Bitmap? = null
    private var placeHolder: Bitmap? = null
    /**
     * Zero means no recent fetch, so the 10-second throttle never blocks the first load.
     */
    private var artStartLoadingTime: Long = 0

    private fun getPlaceHolder(): Bitmap {
        placeHolder?.let {
            return it
        }
        // Solid 256x256 bitmap in the artwork's primary colour, built lazily and then reused.
        val bitmap = DrawableUtils.bitmapWithColor(artwork?.primaryColor ?: "", 256, 256)
        placeHolder = bitmap
        return bitmap
    }

    private fun loadIconIfNeedd(url: Uri?) {
        url ?: return

        // The same URL is skipped only once its bitmap has actually arrived, so a failed load can
        // be retried.
        if (mCurrentBitmap != null && mCurrentAlbumArt != null && mCurrentAlbumArt == url) {
            return
        }

        // Throttle example: a fetch starts at t=5000 ms and another request comes at t=12000 ms.
        // The gap is 7000, below 10000, so the second request is dropped.
        if (System.currentTimeMillis() - artStartLoadingTime < 10_000) {
            return
        }

        // Both values are set before the async work so that calls arriving during the fetch are
        // throttled.
        mCurrentAlbumArt = url
        artStartLoadingTime = System.currentTimeMillis()

        // The default executor has a single thread, so fetches run one at a time. Listener
        // callbacks fire on that thread, not the caller's.
        executor.execute {
            val bitmap: Bitmap?
            try {
                bitmap = dwellPicasso.loadImage(url)
            } catch (e: IOException) {
                e.message
                e.printStackTrace()
                listener?.failed()
                return@execute
            } catch (e: Throwable) {
                listener?.failed()
                throw e
            }
            // A null result from loadImage counts as a failure.
            if (bitmap != null) {
                mCurrentBitmap = bitmap
                listener?.didLoad(bitmap)
            } else {
                listener?.failed()
            }
        }
    }

    private fun reload() {
        // reload art work
        artwork?.let { loadIconIfNeedd(Uri.parse(it.largeSquareImageUrl)) } ?: return
    }

    private fun updateArtWork(artwork: Artwork): Boolean {
        // isEqual decides sameness, so an equal artwork object causes no reload.
        val currentArtwork = this.artwork
        if (currentArtwork != null && currentArtwork.isEqual(artwork)) {
            return false
        }
        this.artwork = artwork
        return true
    }

    @JvmOverloads
    fun loadArtWork(artwork: Artwork, force: Boolean = false) {
        // Unless forced, unchanged artwork is ignored. Otherwise the listener gets a placeholder
        // before the reset, and then the cleared URL, bitmap and timer let reload() fetch at once.
        val isNewArtwork = updateArtWork(artwork)
        if (!isNewArtwork && !force) {
            return
        }
        listener?.didLoad(getPlaceHolder())
        mCurrentAlbumArt = null
        placeHolder = null
        mCurrentBitmap = null
        artStartLoadingTime = 0L
        reload()
    }

    interface ArtLoaderListener {
        fun didLoad(bitmap: Bitmap)
        fun failed()
    }
}
