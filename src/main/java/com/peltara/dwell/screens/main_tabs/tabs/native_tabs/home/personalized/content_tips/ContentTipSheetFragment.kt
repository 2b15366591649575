/*
 * Shows a bottom sheet with a content tip for one up-next item: the artwork, a title and body
 * chosen by the tip kind and the new-user flag, a check badge that closes the sheet, and a "Listen
 * now" button. The companion factory stores the item, kind, flag and two callbacks in private
 * fields. onCreateView reads those fields and hosts ContentTipSheetContent in a ComposeView. Every
 * close path, whether button, badge, swipe or back, goes through reportDismissed, whose one-shot
 * flag makes onDismissed fire at most once. The fields are not saved in fragment arguments, so an
 * instance rebuilt by the system starts with a null item and kind and closes itself at once.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.dialogs.ExtendedBottomSheetDialogFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.parseColorSafe
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Bottom sheet for a content tip. State is set in the companion
 * factory; the sheet renders [ContentTipSheetContent].
 *
 * "Listen now" is reported up via [onListenNow]. Any dismissal path
 * reports [onDismissed].
 */
class ContentTipSheetFragment : ExtendedBottomSheetDialogFragment() {

    /**
     * The Compose body draws its own top-rounded background, so the sheet declares a custom
     * background.
     */
    override fun hasCustomBg(): Boolean = true

    override fun isDraggable(): Boolean = true

    /**
     * These five fields are set only by newInstance, before the sheet is shown. A fragment
     * re-created through its no-arg constructor sees them all at their defaults.
     */
    private var item: UpNextDataModel? = null
    private var kind: ContentTipKind? = null
    private var isNewUser: Boolean = false
    private var onListenNow: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null

    /** Guards against reporting a dismissal twice. */
    private var dismissedReported = false

    /**
     * Example of the one-shot guard: tapping "Listen now" calls this method directly, then
     * dismiss() calls it again, then onDismiss may call it a third time. onDismissed still runs
     * only on the first call.
     */
    private fun reportDismissed() {
        if (dismissedReported) return
        dismissedReported = true
        onDismissed?.invoke()
    }

    override fun dismiss() {
        // Every dismissal through this method reports the callback.
        reportDismissed()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Swipe, outside tap and back close the dialog without calling dismiss().
        reportDismissed()
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Copying the mutable fields into locals lets the null check smart-cast them. It also
        // means the composition captures fixed values.
        val currentItem = item
        val currentKind = kind
        // A missing item or kind means the sheet has no valid state, for example after
        // re-creation. It closes without checking for saved state.
        if (currentItem == null || currentKind == null) {
            dismissAllowingStateLoss()
            // onCreateView must return a View, so an empty ComposeView stands in while the sheet
            // closes.
            return ComposeView(requireContext())
        }
        return ComposeView(requireContext()).apply {
            // This strategy ties the composition's disposal to the fragment's view lifecycle
            // rather than to the view being detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // "Listen now" runs the listen callback first, then reports the dismissal, then
                // closes. The close's own report is skipped by the flag, so a caller sees
                // onListenNow followed by onDismissed. The badge only closes, so its caller sees
                // onDismissed alone.
                ContentTipSheetContent(
                    model = currentItem,
                    kind = currentKind,
                    isNewUser = isNewUser,
                    onListenNow = {
                        onListenNow?.invoke()
                        reportDismissed()
                        dismiss()
                    },
                    onCheckDismiss = { dismiss() },
                )
            }
        }
    }

    companion object {
        const val TAG = "ContentTipSheet"

        /**
         * The factory is the only place the fields are filled. Building the fragment any other way
         * leads to the immediate close in onCreateView.
         */
        fun newInstance(
            item: UpNextDataModel,
            kind: ContentTipKind,
            isNewUser: Boolean,
            onListenNow: () -> Unit,
            onDismissed: () -> Unit,
        ): ContentTipSheetFragment = ContentTipSheetFragment().also {
            it.item = item
            it.kind = kind
            it.isNewUser = isNewUser
            it.onListenNow = onListenNow
            it.onDismissed = onDismissed
        }
    }
}

/**
 * Compose body for the content tip sheet: the plan's artwork in a rounded square
 * with a check-circle "Dismiss" badge at the top-right of the artwork row, the
 * kind-specific title + description, and a full-width "Listen Now" button below.
 *
 * The [kind] picks which title + body to render.
 */

// MARK: - Entry point

@Composable
fun ContentTipSheetContent(
    model: UpNextDataModel,
    kind: ContentTipKind,
    isNewUser: Boolean,
    onListenNow: () -> Unit,
    onCheckDismiss: () -> Unit,
) {
    // Derived values are remembered and keyed on their inputs.
    val titleResId = remember(kind) { titleRes(kind) }
    // The body text depends on both the kind and the new-user flag, so it is keyed on both. The
    // title needs only the kind.
    val bodyResId = remember(kind, isNewUser) { bodyRes(kind, isNewUser) }
    // Keying on the model means the artwork URL and accent colour are recomputed only when a
    // different item is passed in.
    val artwork = remember(model) { model.planArtworkUrl(ArtworkSize.TILE) }
    // The parsed accent colour fills the artwork square, so it shows behind the image until the
    // image loads.
    val accent = remember(model) { parseColorSafe(model.primaryColor()) }

    // Only the top corners are rounded (20dp), which matches a sheet rising from the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(DwellColor.secondaryBackground.toColor()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Artwork centred in a full-width row, check badge at the row's top end.
            Box(modifier = Modifier.fillMaxWidth()) {
                // A 140dp width with a 1:1 aspect ratio gives a 140dp by 140dp square with 16dp
                // rounded corners, centred in the full-width row.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(140.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(accent),
                ) {
                    // Crop fills the square without letterboxing. DiskCacheStrategy.ALL keeps both
                    // the source image and the resized result on disk.
                    GlideImage(
                        imageModel = { artwork },
                        modifier = Modifier.fillMaxSize(),
                        imageOptions = ImageOptions(
                            contentScale = ContentScale.Crop,
                            alignment = Alignment.Center,
                        ),
                        requestOptions = {
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        },
                    )
                }
                // The badge is aligned in the full-width outer Box, not the artwork Box, so it
                // sits at the row's top-right corner instead of over the image.
                CheckDismissButton(
                    onClick = onCheckDismiss,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }

            // The title resource comes from titleRes through the remembered id above.
            Text(
                text = stringResource(titleResId),
                modifier = Modifier.padding(top = 20.dp),
                color = DwellColor.label.toColor(),
                fontSize = 26.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
            )

            // The body is full-width and centred. Its text is from bodyRes, so it differs for new
            // and existing users.
            Text(
                text = stringResource(bodyResId),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 15.sp,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
            )

            // The button spans the padded column width, 24dp in from each side, with 28dp of space
            // above it.
            ListenNowButton(
                onClick = onListenNow,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp),
            )
        }
    }
}

// MARK: - Helpers

@Composable
private fun CheckDismissButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The badge uses the sheet's own background colour, so against the sheet only the check icon
    // stands out.
    Box(
        modifier = modifier
            .size(36.dp)
            .clip(androidx.compose.foundation.shape.CircleShape)
            .background(DwellColor.secondaryBackground.toColor())
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the decorative play icon in the pill, this icon carries a content description,
        // since it is the only label for the close action.
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = stringResource(R.string.content_tip_dismiss),
            modifier = Modifier.size(20.dp),
            tint = DwellColor.label.toColor(),
        )
    }
}

@Composable
private fun ListenNowButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colour is a fixed constant, so remember only avoids rebuilding it on each recomposition.
    val background = remember { Color(0xFFE56B7D) }
    Box(
        modifier = modifier
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The label is fixed white on the fixed button colour, whatever the theme.
        Text(
            text = stringResource(R.string.content_tip_listen_now),
            color = Color.White,
            fontSize = 17.sp,
            fontFamily = heeboFamily(),
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The when has no else branch, so adding a kind to ContentTipKind fails to compile here until a
 * body is chosen for it. For example, DWELL_NIGHTLY with isNewUser = false gives
 * content_tip_dwell_nightly_body_existing.
 */
private fun bodyRes(kind: ContentTipKind, isNewUser: Boolean): Int = when (kind) {
    ContentTipKind.DWELL_DAILY -> if (isNewUser) {
        R.string.content_tip_dwell_daily_body_new
    } else {
        R.string.content_tip_dwell_daily_body_existing
    }

    ContentTipKind.DWELL_NIGHTLY -> if (isNewUser) {
        R.string.content_tip_dwell_nightly_body_new
    } else {
        R.string.content_tip_dwell_nightly_body_existing
    }

    ContentTipKind.VERSE_OF_THE_DAY -> if (isNewUser) {
        R.string.content_tip_verse_of_day_body_new
    } else {
        R.string.content_tip_verse_of_day_body_existing
    }
}

/**
 * Titles depend only on the kind. New and existing users see the same title and differ only in the
 * body.
 */
private fun titleRes(kind: ContentTipKind): Int = when (kind) {
    ContentTipKind.DWELL_DAILY -> R.string.content_tip_dwell_daily_title
    ContentTipKind.DWELL_NIGHTLY -> R.string.content_tip_dwell_nightly_title
    ContentTipKind.VERSE_OF_THE_DAY -> R.string.content_tip_verse_of_day_title
}
