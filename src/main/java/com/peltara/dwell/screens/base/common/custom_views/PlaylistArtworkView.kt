/*
 * Shows a playlist's artwork in one of three forms: a placeholder, one loaded image, or a
 * four-image composite. updateArtwork switches which of the single image and the composite
 * container is visible, and it hands each URL and its paired value to DwellPicasso. After XML
 * inflation the view starts on the placeholder.
 */
package com.peltara.dwell.screens.base.common.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.peltara.dwell.R
import com.peltara.dwell.databinding.PartialPlaylistArtworkBinding
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show

class PlaylistArtworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = PartialPlaylistArtworkBinding.inflate(LayoutInflater.from(context), this, true)

    private val simpleArtwork: ImageView get() = binding.simpleArtwork
    private val compositeArtworkContainer: LinearLayout get() = binding.compositeArtworkContainer
    private val artwork1: ImageView get() = binding.artwork1
    private val artwork2: ImageView get() = binding.artwork2
    private val artwork3: ImageView get() = binding.artwork3
    private val artwork4: ImageView get() = binding.artwork4

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateArtwork(PlayListArtwork.None)
    }

    /**
     * Each branch hides one container before showing the other, so only one of the two is visible
     * afterwards.
     */
    fun updateArtwork(artwork: PlayListArtwork) {
        when (artwork) {
            is PlayListArtwork.None -> {
                compositeArtworkContainer.hide()
                simpleArtwork.show()
                // A local drawable, so no network load is started for the empty case.
                simpleArtwork.setImageResource(R.drawable.ic_artwork_placeholder)
            }
            is PlayListArtwork.Simple -> {
                compositeArtworkContainer.hide()
                simpleArtwork.show()
                DwellPicasso.loadInto(simpleArtwork, artwork.artworkUrl, artwork.primaryColor)
            }
            is PlayListArtwork.Composite -> {
                simpleArtwork.hide()
                compositeArtworkContainer.show()
                // Reads indexes 0 through 3, so the composite needs at least four pairs, and any
                // extra pairs are ignored. Each pair's first value is the URL, and its second goes
                // where primaryColor goes for the simple form.
                DwellPicasso.loadInto(artwork1, artwork.urls[0].first, artwork.urls[0].second)
                DwellPicasso.loadInto(artwork2, artwork.urls[1].first, artwork.urls[1].second)
                DwellPicasso.loadInto(artwork3, artwork.urls[2].first, artwork.urls[2].second)
                DwellPicasso.loadInto(artwork4, artwork.urls[3].first, artwork.urls[3].second)
            }
        }
    }
}
