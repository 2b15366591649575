/*
 * Renders the daily listening block of the app page as a header row, an optional devotional card
 * and a scripture card, all driven by one DailyListenDataModel. DailyListenSection picks the
 * devotional card: today's experience first, then the series intro, else none. The scripture card
 * is always shown. The devotional cards share DevotionCardContent for their layout. Taps never
 * change state here; every interaction is forwarded to AppPageComposeCallbacks with the same
 * model, and the play callbacks get a boolean that is true on a plain tap and false on a long
 * press or the options button.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.EmptyAppPageComposeCallbacks
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.parseColorSafe
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.dmMonoFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import java.util.Locale

/**
 * Header row that opens the devotional details. Both the whole row and the trailing arrow button
 * call showDailyDevotionalDetails with the same model, so either target gives the same result.
 */
@Composable
private fun DailyListenHeader(model: DailyListenDataModel, callbacks: AppPageComposeCallbacks, modifier: Modifier = Modifier) {
    // The clickable comes before padding, so the padded area is also tappable, not only the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { callbacks.showDailyDevotionalDetails(model) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the text column take all width the 44dp arrow button leaves, pushing the
        // button to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.dwell_daily),
                color = DwellColor.label.toColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
            Text(
                text = stringResource(R.string.dwell_daily_devotion_description),
                modifier = Modifier.padding(top = 1.dp),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 11.sp,
                fontFamily = heeboFamily()
            )
        }
        // The button carries the spoken label, so the icon inside sets a null description and is
        // not announced twice.
        IconButton(
            onClick = { callbacks.showDailyDevotionalDetails(model) },
            modifier = Modifier
                .size(44.dp)
                .semantics { contentDescription = "View devotional series details" }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = DwellColor.secondaryLabel.toColor(),
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/**
 * Public entry point for the section. It reads todayExperience and devotionalSeries once into
 * locals so the null checks smart-cast them for the card calls.
 */
@Composable
fun DailyListenSection(model: DailyListenDataModel, callbacks: AppPageComposeCallbacks, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row with the details button
        DailyListenHeader(model, callbacks)

        val todayXp = model.todayExperience
        val devotionalSeries = model.devotionalSeries

        // Order sets priority: when both values are non-null only the experience card is drawn,
        // and when both are null no devotional card appears but the scripture card below still
        // renders.
        if (todayXp != null) {
            // Active devotion: Today's Devotional
            DevotionExperienceCard(
                model = model,
                experience = todayXp,
                callbacks = callbacks
            )
        } else if (devotionalSeries != null) {
            // Intro card: start listening to devotional series
            DevotionSeriesCard(
                model = model,
                series = devotionalSeries,
                callbacks = callbacks
            )
        }

        // Today's Scripture card: scripture reference, duration, bell
        ScriptureListenCard(
            model = model,
            callbacks = callbacks
        )
    }
}

/**
 * Sample section with a scripture chapter container and the reminder on. Only container, listenOn
 * and isReminderEnabled are passed, so the other model fields take the model's own defaults, and
 * those decide which devotional card, if any, is drawn.
 */
@Composable
private fun DailyListenSectionPreview() {
    // The primary color string is in hex form so that color parsing has a real value; an empty
    // subSubTitle is allowed.
    val container = AudioTracksContainer(
        id = 1L,
        itemType = SourceType.ScriptureChapter.value,
        artworkPrimaryColor = "#4A90D9",
        title = "Romans 8",
        subTitle = "Romans 8:1-39",
        subSubTitle = "",
        friendlyType = "Scripture"
    )
    DailyListenSection(
        model = DailyListenDataModel(container = container, listenOn = "Listen today", isReminderEnabled = true),
        callbacks = EmptyAppPageComposeCallbacks()
    )
}

// region M: Shared
// region L: Helpers

/** Shared devotional card layout: title column, optional artwork image and options button. */
@Composable
private fun DevotionCardContent(
    title: String,
    subtitle: String,
    listenOn: String,
    duration: String,
    artworkUrl: String?,
    artworkColor: String?,
    model: DailyListenDataModel,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // Parsed once per distinct artworkColor rather than on every recomposition. The color fills
    // the artwork slot while the image loads, and a null color is passed straight to
    // parseColorSafe.
    val bgColor = remember(artworkColor) { parseColorSafe(artworkColor) }
    // Box lets the options button overlay the top-right corner above the row, independent of the
    // row's layout.
    Box(modifier = modifier.fillMaxWidth()) {
        // Both children use weight 0.5f. With artwork each gets half the width; without it the
        // title column is the only weighted child and takes the whole row, since weights are
        // shared out only among children that are present.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Left column: title, subtitle, listen date, duration badge
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(start = 24.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
            ) {
                // Large display title, cut to three lines with an ellipsis so long titles cannot
                // push the duration badge out of the card.
                Text(
                    text = title,
                    color = DwellColor.label.toColor(),
                    fontSize = 30.sp,
                    fontFamily = selfModernFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 16.sp,
                    fontFamily = heeboFamily()
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Locale.ROOT keeps the uppercasing the same on every device locale, so a Turkish
                // locale does not turn i into a dotted capital I.
                Text(
                    text = listenOn.uppercase(Locale.ROOT),
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 13.sp,
                    fontFamily = dmMonoFamily(),
                    fontWeight = FontWeight.Light
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Flat inner card with the background color, used as a badge around the duration
                // text; zero elevation keeps it flush with the outer card.
                Card(
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = DwellColor.background.toColor()
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Text(
                        text = duration,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 12.sp
                    )
                }
            }
            // Right: artwork image (weighted to match title column)
            if (artworkUrl != null) {
                // aspectRatio(1f) makes the artwork a square as wide as its half of the row, and
                // Bottom alignment rests it on the card's lower edge when the text column is
                // taller or shorter.
                Box(
                    modifier = Modifier
                        .weight(0.5f)
                        .aspectRatio(1f)
                        .align(Alignment.Bottom)
                ) {
                    // The lambda form of imageModel is the landscapist API for the request source.
                    // DiskCacheStrategy.ALL lets Glide keep both the original and the resized
                    // image on disk, and ContentScale.Inside only shrinks the image to fit, never
                    // enlarging it.
                    GlideImage(
                        imageModel = { artworkUrl },
                        loading = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(bgColor)
                            )
                        },
                        requestOptions = {
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        },
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside
                        ),
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        // More options button (top right)
        IconButton(
            onClick = { callbacks.playDailyDevotion(model, false) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 8.dp)
                .size(48.dp)
                .semantics { contentDescription = "More options for today's devotional" }
        ) {
            // The description sits on the button's semantics, so the icon stays silent. The button
            // calls playDailyDevotion with false, the same call as a long press on the card.
            Icon(
                painter = painterResource(R.drawable.ic_more_horiz_24),
                contentDescription = null,
                tint = DwellColor.label.toColor(),
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
// endregion L: Helpers
// endregion M: Shared

// region M: Experience
// region L: Cards
/** Card displaying a specific devotional experience by title. */
@Composable
private fun DevotionExperienceCard(
    model: DailyListenDataModel,
    experience: Experience,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // Each value is remembered per experience, so the image URL, duration text and friendly date
    // are recomputed only when a different experience is passed in.
    val artworkUrl = remember(experience) { experience.images.imageUrl(ArtworkSize.TILE) }
    val durationText = remember(experience) { experience.voiceover.duration.prettyDuration() }
    val listenOn = remember(experience) { DateUtils.userFriendlyListenOn(experience.listenOn) }

    // Spoken label for the whole card, built each recomposition. Blank parts are skipped: a title
    // of Grace with a blank duration gives "Today's Devotional, Grace", and a blank title and
    // duration give just "Today's Devotional".
    val a11yDesc = buildString {
        append("Today's Devotional")
        if (experience.title.isNotBlank()) append(", ${experience.title}")
        if (durationText.isNotBlank()) append(", $durationText")
    }

    // Tap calls playDailyDevotion with true and long press with false; the contentDescription set
    // after combinedClickable replaces the text that would be read from the card's children.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .combinedClickable(
                onClick = { callbacks.playDailyDevotion(model, true) },
                onLongClick = { callbacks.playDailyDevotion(model, false) }
            )
            .semantics { contentDescription = a11yDesc },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DwellColor.groupedCellBackground.toColor()
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The square image's primary color feeds the loading placeholder; it is null when the
        // experience has no square image.
        DevotionCardContent(
            title = experience.title,
            subtitle = stringResource(R.string.today_s_devotional),
            listenOn = listenOn,
            duration = durationText,
            artworkUrl = artworkUrl,
            artworkColor = experience.images.square?.primaryColor,
            model = model,
            callbacks = callbacks
        )
    }
}

/** Intro card for the devotional series: start listening to introduction. */
@Composable
private fun DevotionSeriesCard(
    model: DailyListenDataModel,
    series: Series,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // Same caching as the experience card, keyed on the series; the duration comes from the series
    // introduction rather than from a day's voiceover.
    val artworkUrl = remember(series) { series.images.imageUrl(ArtworkSize.TILE) }
    val durationText = remember(series) { series.introduction.duration.prettyDuration() }

    // Same skip-if-blank rule as the experience card, starting from "Daily Devotional" instead.
    val a11yDesc = buildString {
        append("Daily Devotional")
        if (series.title.isNotBlank()) append(", ${series.title}")
        if (durationText.isNotBlank()) append(", $durationText")
    }

    // Same tap and long-press mapping to playDailyDevotion as the experience card, so both
    // devotional cards start playback through one callback.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .combinedClickable(
                onClick = { callbacks.playDailyDevotion(model, true) },
                onLongClick = { callbacks.playDailyDevotion(model, false) }
            )
            .semantics { contentDescription = a11yDesc },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DwellColor.groupedCellBackground.toColor()
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Title, subtitle and listen line are fixed literals here, unlike the experience card,
        // which reads them from the experience and string resources.
        DevotionCardContent(
            title = "Daily Devotional",
            subtitle = "Beginning Sept 1",
            listenOn = "Listen to Introduction Now",
            duration = durationText,
            artworkUrl = artworkUrl,
            artworkColor = series.images.square?.primaryColor,
            model = model,
            callbacks = callbacks
        )
    }
}
// endregion L: Cards
// endregion M: Experience

// region L: Scripture
// region L: Cards
/** Card showing today's scripture with duration, options and reminder bell. */
@Composable
private fun ScriptureListenCard(
    model: DailyListenDataModel,
    callbacks: AppPageComposeCallbacks,
    modifier: Modifier = Modifier
) {
    // Keyed on the model, so the container duration is formatted again only when a model that is
    // not equal to the previous one arrives.
    val durationText = remember(model) {
        model.container.duration().prettyDuration()
    }
    val referenceLabel = model.referenceLabel

    // Spoken label follows the same pattern, using the reference label, for example "Today's
    // Scripture, Romans 8:1-39" when the duration text is blank.
    val a11yDesc = buildString {
        append("Today's Scripture")
        if (referenceLabel.isNotBlank()) append(", $referenceLabel")
        if (durationText.isNotBlank()) append(", $durationText")
    }

    // The play callback differs from the devotional cards: playDailyListen, true on tap and false
    // on long press.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .combinedClickable(
                onClick = { callbacks.playDailyListen(model, true) },
                onLongClick = { callbacks.playDailyListen(model, false) }
            )
            .semantics { contentDescription = a11yDesc },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = DwellColor.groupedCellBackground.toColor()
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Box stacks the text column with two corner buttons drawn on top of it.
        Box(modifier = Modifier.fillMaxWidth()) {
            // End padding of 64dp keeps the text clear of the buttons: the options button uses
            // 48dp plus 8dp of end padding, 56dp in all, and the bell uses 32dp plus 16dp, 48dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 64.dp, bottom = 16.dp)
            ) {
                // The reference is capped at two lines with an ellipsis so the card height stays
                // bounded.
                Text(
                    text = model.referenceLabel,
                    color = DwellColor.label.toColor(),
                    fontSize = 17.sp,
                    fontFamily = selfModernFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.today_s_scripture),
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 13.sp,
                    fontFamily = heeboFamily()
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Same flat duration badge as the devotional layout, repeated here because this
                // card does not use DevotionCardContent.
                Card(
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = DwellColor.background.toColor()
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Text(
                        text = durationText,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 12.sp
                    )
                }
            }
            // More options button (top right)
            IconButton(
                onClick = { callbacks.playDailyListen(model, false) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .semantics { contentDescription = "More options for today's scripture" }
            ) {
                // Options button in the top-right corner; like the long press, it calls
                // playDailyListen with false.
                Icon(
                    painter = painterResource(R.drawable.ic_more_horiz_24),
                    contentDescription = null,
                    tint = DwellColor.label.toColor(),
                    modifier = Modifier.size(24.dp)
                )
            }
            // Bell button (bottom right)
            IconButton(
                onClick = { callbacks.showDailyReminderSettings(model) },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp)
                    .size(32.dp)
                    .background(DwellColor.tertiaryBackground.toColor(), RoundedCornerShape(16.dp))
                    .semantics {
                        // The spoken text reflects the current reminder state, so screen reader
                        // users hear whether a reminder exists before they activate the button.
                        contentDescription = if (model.isReminderEnabled) {
                            "Daily reminder is set. Double tap to change"
                        } else {
                            "Set daily reminder"
                        }
                    }
            ) {
                // Padding comes before size and background in the modifier chain, so the 32dp
                // square drawn with a 16dp corner radius is a full circle inset 16dp from the
                // corner, not a filled padding area.
                Icon(
                    painter = painterResource(R.drawable.ic_bell),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (model.isReminderEnabled) {
                        // Pink marks an enabled reminder; the secondary tint is used when it is
                        // off, matching the two spoken descriptions above.
                        DwellColor.dwellNewPink.toColor()
                    } else {
                        DwellColor.secondaryTint.toColor()
                    }
                )
            }
        }
    }
}
// endregion L: Cards
// endregion L: Scripture
