/*
 * BibleHeaderCell is the RecyclerView view holder for the top of the library list. It builds three
 * helpers from its binding: a "listen by book" section header, a listen-through card and a
 * testament switcher. Fixed strings and tap listeners are set once in init, and every tap is
 * forwarded to the delegate. On each bind, configure applies the data model: switcher state,
 * duration, play or resume state depending on subscription, and artwork. Artwork is loaded only
 * when its URL changes; DwellPicasso draws the foreground image and Glide feeds a blurred
 * background.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.peltara.dwell.R
import com.peltara.dwell.databinding.ItemBibleHeaderCellBinding
import com.peltara.dwell.screens.audiobook.BlurHash
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionHeader
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.BibleHeaderDataModel
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show

class BibleHeaderCell(val binding: ItemBibleHeaderCellBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter assigns this on each bind; every listener uses a safe call, so taps are ignored
     * while it is null.
     */
    var delegate: BibleHeaderCellDelegate? = null

    private val listenByBookHeader = AppPageSectionHeader(binding.listenByBooksHeader.root)
    private val bibleCell = ListenThroughCell(binding.bibleCell.root)
    private val switcherCell = TestamentSwitcherCell(binding.testamentSwitcher)
    /**
     * Holds the last artwork URL that was loaded, so rebinding the same model does not restart
     * both image loads; it starts null, so the first non-empty URL always loads.
     */
    private var currentArtworkUrl: String? = null

    /**
     * Runs once per holder, so the text and listeners set here persist across recycling; configure
     * changes only what depends on the model.
     */
    init {
        configureStaticData()
        configureUserActions()
    }

    private fun configureStaticData() {
        listenByBookHeader.headerLabel.setText(R.string.title_listen_by_book)

        val bibleTitle = itemView.context.getString(R.string.title_the_bible)
        bibleCell.titleLabel.text = bibleTitle
        // Screen readers read this for the play button; it combines fixed text with the localized
        // title.
        bibleCell.playBtn.contentDescription = "Listen through all of ${bibleTitle}"
        bibleCell.resumeLabel.setText(R.string.play)
        bibleCell.descriptionLabel.setText(R.string.listen_through_bible_description)
    }

    private fun configureUserActions() {
        // Each listener reads delegate when the tap happens, so a delegate assigned after init
        // still receives the taps.
        switcherCell.otBtn.itemView.setOnClickListener { delegate?.showOldTestament() }
        switcherCell.ntBtn.itemView.setOnClickListener { delegate?.showNewTestament() }
        switcherCell.apocryphaButton.itemView.setOnClickListener { delegate?.showApocrypha() }
        bibleCell.playBtn.setOnClickListener { delegate?.playBible() }
        bibleCell.lockIcon.setOnClickListener { delegate?.showUnlockDialog() }
    }

    /**
     * Starts two independent loads of the same URL: the sharp artwork and the blurred backdrop
     * behind it.
     */
    private fun loadArtwork(artworkUrl: String, primaryColor: String) {
        DwellPicasso.loadInto(bibleCell.artwork, artworkUrl, primaryColor)
        loadBlurHashBackground(artworkUrl)
    }

    /**
     * DiskCacheStrategy.DATA caches the downloaded source data on disk, so the same URL can be
     * decoded again without fetching it.
     */
    private fun loadBlurHashBackground(url: String) {
        Glide.with(itemView.context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object: SimpleTarget<Bitmap>() {
                // A failed load leaves the current background as it is.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The artwork is scaled to 128x128 before hashing, so the cost does not depend
                    // on the source size; the aspect ratio is not kept, and the result is decoded
                    // back at the same size.
                    val kSize = 128
                    val scaledBitmap = Bitmap.createScaledBitmap(resource, kSize, kSize, true)

                    val blurBg = BlurHash(scaledBitmap, 2, 5).toBitmap(kSize)
                    // When toBitmap returns null, the previous background stays.
                    if (blurBg != null) {
                        bibleCell.blurBackground.setImageBitmap(blurBg)
                    }
                }
            })
    }

    fun configure(dataModel: BibleHeaderDataModel) {
        switcherCell.showScriptureBookSection(dataModel.scriptureBookSection)
        switcherCell.showHideApocrypha(dataModel.showApocryphaSection)
        // An empty duration leaves the label's current text, which may come from an earlier bind
        // of this recycled holder.
        if (dataModel.bibleDuration.isNotEmpty()) {
            bibleCell.durationLabel.text = dataModel.bibleDuration
        }

        // There are three outcomes: subscribed and started shows "resume", with the subtitle only
        // if it is non-empty; subscribed but not started shows "play" with no subtitle; not
        // subscribed shows the lock icon, "play" and no subtitle.
        if (UserState.hasSubscription()) {
            bibleCell.lockIcon.hide()
            if (dataModel.hasStartedListening) {
                bibleCell.resumeLabel.setText(R.string.resume)
                if (dataModel.bibleSubTitle.isNotEmpty()) {
                    bibleCell.subTitleLabel.text = dataModel.bibleSubTitle
                    bibleCell.subTitleLabel.show()
                } else {
                    bibleCell.subTitleLabel.hide()
                }
            } else {
                bibleCell.resumeLabel.setText(R.string.play)
                bibleCell.subTitleLabel.hide()
            }
        } else {
            bibleCell.lockIcon.show()
            bibleCell.resumeLabel.setText(R.string.play)
            bibleCell.subTitleLabel.hide()
        }

        // Binding "a.jpg" twice in a row loads it once; an empty URL keeps both the old artwork
        // and currentArtworkUrl.
        if (dataModel.artworkUrl.isNotEmpty() && dataModel.artworkUrl != currentArtworkUrl) {
            currentArtworkUrl = dataModel.artworkUrl
            loadArtwork(dataModel.artworkUrl, dataModel.artworkPrimaryColor)
        }

        // The switcher titles and their screen-reader descriptions are reset from resources on
        // every bind.
        val oldTestamentTitle = switcherCell.itemView.context.getString(R.string.title_old_testament)
        switcherCell.otBtn.titleLabel.text = oldTestamentTitle
        switcherCell.otBtn.titleLabel.contentDescription = "Show the books from the ${oldTestamentTitle}"

        val newTestamentTitle = switcherCell.itemView.context.getString(R.string.title_new_testament)
        switcherCell.ntBtn.titleLabel.text = newTestamentTitle
        switcherCell.ntBtn.titleLabel.contentDescription = "Show the books from the ${newTestamentTitle}"

        val apocryphaTitle = switcherCell.itemView.context.getString(R.string.apocrypha)
        switcherCell.apocryphaButton.titleLabel.text = apocryphaTitle
        switcherCell.apocryphaButton.titleLabel.contentDescription = "Show the books from the ${apocryphaTitle}"

        // The section header's theme is reapplied on each bind.
        listenByBookHeader.themeDidChanged()
    }
}
