/*
 * Draws the announcement settings screen from a view model's state: a badge switch, a warning card
 * shown only when device notifications are off, and a list of push categories, each with its own
 * switch. AnnouncementSettingsView reads uiState and loadingState from the view model, shows each
 * message from its toastMessage flow as a toast, and passes switch changes back through
 * badgeToggle and categoryToggle. AnnouncementCategoryItemRow draws one category and reports the
 * category id with the new value. Data moves one way: the view model owns every value, and each
 * switch shows only what the current state holds.
 */
package com.peltara.dwell.screens.settings.announcement_settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.peltara.dwell.R
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.base.common.compose.theme.dwellInterFontFamily
import com.peltara.dwell.utils.ext.dwellColors

/**
 * Takes all of its content from the view model's flows. The only direct action is the back button,
 * which calls closeListener without going through the view model.
 */
@Composable
fun AnnouncementSettingsView(viewModel: AnnouncementSettingsViewModel, closeListener: () -> Unit) {
    // collectAsState keeps collecting while this composable is in composition, whatever the
    // lifecycle state. The loading flow below uses the lifecycle-aware variant, which stops
    // collecting when the lifecycle falls below STARTED.
    val uiState by viewModel.uiState.collectAsState()
    // isLoading controls two things: the placeholder text in the empty category card and the
    // spinner drawn over the content.
    val isLoading by viewModel.loadingState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val colors = DwellTheme.colors
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. The context captured here is the one from that first composition.
    LaunchedEffect(Unit) {
        viewModel.toastMessage.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // --- UI Implementation ---
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(WindowInsets.statusBars.asPaddingValues())
            .background(colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // spacer to add padding to top
        Spacer(Modifier.height(12.dp))

        // IntrinsicSize.Min makes the header row as tall as the minimum intrinsic height of its
        // tallest child, so the title and both buttons line up on the same center line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping back only calls closeListener. Nothing is saved at this point, because every
            // toggle has already been sent to the view model when it changed.
            IconButton(onClick = closeListener) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "Back",
                    tint = colors.secondaryTint
                )
            }

            // weight(1f) gives the title all the width between the two buttons. The title sits at
            // the screen's center only because the invisible button on the right matches the back
            // button's width.
            Text(
                text = stringResource(id = R.string.settings_announcement),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                color = colors.label,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = dwellInterFontFamily,
                textAlign = TextAlign.Center
            )

            // invisible counterpart of the back button that keeps the title centered
            IconButton(
                modifier = Modifier.alpha(0f),
                onClick = {
                }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "Left Arrow",
                    tint = colors.secondaryTint
                )
            }
        }
        // A Box stacks the settings column and the spinner, so the spinner overlays the center of
        // the content instead of taking layout space.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The 16dp outer padding plus the captions' own 16dp horizontal padding lines the
            // captions up with the card content, which is also inset 16dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.badge_settings),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    color = colors.secondaryLabel,
                    fontSize = 14.sp
                )
                // badge settings card
                Card(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = CardDefaults.cardColors(containerColor = colors.groupedCellBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 4.dp
                        )
                    ) {
                        // SpaceBetween pushes the switch to the right edge of the card, whatever
                        // the label's length.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(id = R.string.show_badge_on_notification_icon),
                                color = colors.label,
                                fontSize = 18.sp
                            )
                            // The switch shows uiState.showBadgeEnabled, so it only appears to
                            // flip once the view model updates that field after badgeToggle
                            // receives the new Boolean.
                            Switch(
                                checked = uiState.showBadgeEnabled,
                                onCheckedChange = viewModel::badgeToggle,
                                colors = SwitchDefaults.dwellColors()
                            )
                        }
                    }
                }
                Text(
                    text = stringResource(id = R.string.show_announcement_badge_info),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    color = colors.secondaryLabel,
                    fontSize = 14.sp
                )
                // When this flag is false, the warning card and its spacer are skipped entirely.
                // The push section then follows the badge caption directly after the 16dp spacer
                // below.
                if (uiState.deviceNotificationsDisabled) {
                    // MARK: warning card for disabled remote notifications
                    Spacer(modifier = Modifier.height(16.dp))
                    // The whole card is the tap target. Tapping it calls
                    // openRemoteNotificationSettings with no arguments, so no context from this
                    // screen is passed along.
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clickable { NotificationUtils.openRemoteNotificationSettings() },
                        shape = MaterialTheme.shapes.medium,
                        colors = CardDefaults.cardColors(containerColor = colors.groupedCellBackground),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Warning,
                                contentDescription = "",
                                modifier = Modifier.size(32.dp),
                                tint = colors.dwellNewPink
                            )
                            // Inside a Row, a square Spacer acts as a 12dp horizontal gap between
                            // the warning icon and the text.
                            Spacer(modifier = Modifier.size(12.dp))

                            Column(
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.push_notifications_disabled),
                                    color = colors.label,
                                    fontSize = 18.sp
                                )

                                Spacer(modifier = Modifier.size(4.dp))

                                Text(
                                    text = stringResource(id = R.string.push_notifications_disabled_msg),
                                    color = colors.secondaryLabel,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.push_settings),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    color = colors.secondaryLabel,
                    fontSize = 14.sp
                )
                // push setting category cards
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    colors = CardDefaults.cardColors(containerColor = colors.groupedCellBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Column {
                        // An empty list has two meanings. While loading, it shows the loading
                        // string. Once loading ends with no categories, it shows the fixed
                        // message, while the spinner below stays hidden.
                        if (uiState.pushCategories.isEmpty()) {
                            Text(
                                text = if (isLoading) stringResource(R.string.loading) else "No push notification settings available.",
                                modifier = Modifier.padding(16.dp),
                                color = colors.secondaryLabel,
                                fontSize = 14.sp
                            )
                        } else {
                            // Rows are spaced 8dp apart on top of each row's own 16dp spacers
                            // above and below. That gives 40dp between one row's switch area and
                            // the next row's title, counting the divider.
                            LazyColumn(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(8.dp) // Spacing between categories
                            ) {
                                // Items are keyed by position only. getOrNull skips an index the
                                // current list does not contain. isLast compares the index against
                                // lastIndex, so with three categories, indices 0 and 1 get a
                                // divider and index 2 does not.
                                items(uiState.pushCategories.size) { index ->
                                    uiState.pushCategories.getOrNull(index)?.let { category ->
                                        AnnouncementCategoryItemRow(
                                            item = category,
                                            onToggle = viewModel::categoryToggle,
                                            isLast = index == uiState.pushCategories.lastIndex
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                Text(
                    text = stringResource(id = R.string.customize_which_types_of_push_notifications_you_receive),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    color = colors.secondaryLabel,
                    fontSize = 14.sp
                )
            }
            // The spinner is drawn whenever loading is true, including alongside the loading
            // placeholder text and over any categories already listed.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.dwellNewPink
                )
            }
        }
    }
}

/**
 * Draws one category as a title and description with a switch. isLast defaults to false, so a
 * caller that leaves it out always gets a divider under the row.
 */
@Composable
fun AnnouncementCategoryItemRow(
    item: AnnouncementCategoryItem, onToggle: (Long, Boolean) -> Unit, isLast: Boolean = false,
) {
    val colors = DwellTheme.colors
    Column {
        // The spacers above and below give each row 16dp of vertical padding without padding the
        // divider, which therefore runs the full card width.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the text column take whatever width the switch leaves. A long
            // description then wraps instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = item.name,
                    color = colors.label,
                    fontSize = 18.sp,
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = item.description,
                    color = colors.secondaryLabel,
                    fontSize = 14.sp
                )
            }
            // The switch reflects item.isEnabled. The lambda pairs the new value with item.id, so
            // the caller learns which category changed without the row holding any state.
            Switch(
                checked = item.isEnabled,
                onCheckedChange = { newValue -> onToggle(item.id, newValue) },
                colors = SwitchDefaults.dwellColors()
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        // Omitting the divider on the last row keeps a separator line from sitting against the
        // card's bottom edge.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = colors.adaptiveSeparator
            )
        }
    }
}
