/*
 * A singleton image loader built on Glide. Its Context is resolved through Koin, and the
 * RequestManager is created from it on first use, so Koin must be running before any call. Most
 * loadInto overloads pick a source (a Uri, a bundled resource id or an artwork URL), show a
 * solid-color placeholder from DrawableUtils and load into an ImageView. A null Artwork always
 * falls back to album_art_bg. There are also a blocking bitmap fetch, a blurred variant and a
 * cache preload.
 */
package com.peltara.dwell.utils.image_utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.peltara.dwell.R
import com.peltara.dwell.models.Artwork

import jp.wasabeef.glide.transformations.BlurTransformation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DwellPicasso : KoinComponent {
    val context: Context by inject()
    /**
     * This is built once on first access and reused by every load.
     */
    val glide: RequestManager by lazy { Glide.with(context) }

    fun loadImage(uri: Uri): Bitmap? {
        return try {
            // submit().get() blocks until the bitmap is decoded, so this must run off the main
            // thread. Any failure or interruption returns null.
            glide.asBitmap().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    fun loadInto(imageView: ImageView, uri: Uri?, placeholder: Int) {
        val d: Drawable = DrawableUtils.drawableWithColor("#888888")

        // A null uri loads the placeholder resource itself as the image, with the gray drawable
        // shown meanwhile.
        val request = if (uri != null)
            glide.load(uri)
        else
            glide.load(placeholder)

        request
            .placeholder(d)
            .into(imageView)
    }

    fun loadInto(imageView: ImageView, uri: Uri?, color: String?) {
        // A null color gives the same gray placeholder as the resource-id overload.
        val d: Drawable = DrawableUtils.drawableWithColor(color ?: "#888888")
        glide.load(uri)
            .placeholder(d)
            .into(imageView)
    }

    /** ✅ Load an artwork cover image (supports null + local overrides) */
    fun loadInto(imageView: ImageView, artwork: Artwork?) {
        if (artwork == null) {
            glide.load(R.drawable.album_art_bg)
                .into(imageView)
            return
        }
        // Delegates with small=false, so the large square image is used.
        loadInto(imageView, artwork, false)
    }

    fun loadInto(imageView: ImageView, artwork: Artwork?, small: Boolean) {
        if (artwork == null) {
            glide.load(R.drawable.album_art_bg)
                .into(imageView)
            return
        }
        // A positive resourceID overrides both URLs and loads a bundled drawable without a
        // placeholder.
        if (artwork.resourceID > 0) {
            glide.load(artwork.resourceID)
                .into(imageView)
            return
        }

        val d: Drawable = DrawableUtils.drawableWithColor(artwork.primaryColor)
        val url = (if (small) artwork.smallSquareImageUrl else artwork.largeSquareImageUrl)
        glide.load(url)
            .placeholder(d)
            .into(imageView)
    }

    fun loadInto(imageView: ImageView, url: String, color: String? = null) {
        // Uri.parse does not validate, so a malformed url is passed to Glide as is.
        loadInto(imageView, Uri.parse(url), color)
    }

    fun loadWithBlurInto(
        imageView: ImageView,
        artwork: Artwork?,
        blurRadius: Int,
        blurSampling: Int,
    ) {
        if (artwork == null) {
            glide.load(R.drawable.album_art_bg)
                .into(imageView)
            return
        }

        val d: Drawable = DrawableUtils.drawableWithColor(artwork.primaryColor)

        // The blur variant always uses the large image; radius and sampling go straight to
        // BlurTransformation.
        glide.load(artwork.largeSquareImageUrl)
            .transform(BlurTransformation(blurRadius, blurSampling))
            .placeholder(d)
            .into(imageView)
    }

    fun preloadArtwork(artworkUrl: String) {
        // Preloading fetches into Glide's cache without a target, so a later load of the same URL
        // can be served from cache.
        glide.load(artworkUrl.toUri()).preload()
    }
}
