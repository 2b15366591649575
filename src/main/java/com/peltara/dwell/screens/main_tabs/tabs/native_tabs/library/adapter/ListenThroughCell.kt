/*
 * ListenThroughCell looks up the listen-through card's child views by id and exposes them for a
 * holder to fill in. Its init rounds the artwork's corners. It then sets the lock icon, the play
 * or resume text and the subtitle visibility from UserState.hasSubscription() as it is at
 * construction time.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show

class ListenThroughCell(view: View) {

    val clArtwork = view.findViewById<ConstraintLayout>(R.id.clArtwork)
    val titleLabel = view.findViewById<TextView>(R.id.infoLabel)
    val subTitleLabel = view.findViewById<TextView>(R.id.subTitleLabel)
    val durationLabel = view.findViewById<TextView>(R.id.durationLabel)
    val resumeLabel = view.findViewById<TextView>(R.id.resumeLabel)
    val descriptionLabel = view.findViewById<TextView>(R.id.descriptionLabel)
    val blurBackground = view.findViewById<ImageView>(R.id.blurBackground)
    val artwork = view.findViewById<ImageView>(R.id.artwork)
    val playBtn = view.findViewById<View>(R.id.playBtn)
    var lockIcon = view.findViewById<ImageButton>(R.id.lockIcon)

    /**
     * These values reflect subscription state only at creation; BibleHeaderCell.configure sets the
     * lock icon, resume text and subtitle again on every bind. Until then, a subscriber sees the
     * subtitle even if it is empty.
     */
    init {
        artwork.roundCorners()
        if (UserState.hasSubscription()) {
            lockIcon.hide()
            resumeLabel.setText(R.string.resume)
            subTitleLabel.show()
        } else {
            lockIcon.show()
            resumeLabel.setText(R.string.play)
            subTitleLabel.hide()
        }
    }
}
