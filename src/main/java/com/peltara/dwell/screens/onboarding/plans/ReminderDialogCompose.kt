/*
 * Shows the onboarding dialog that asks the user to pick a reminder time for a listening plan.
 * ReminderDialog holds the chosen hour and minute in Compose state. It shows the plan summary from
 * ShortPlanInfoCard and embeds a view-based time picker through TimePickerWidgetComposable, whose
 * callback writes into that state. The confirm button passes the held time to
 * PlansViewModel.setReminder, the other button calls skipReminder, and both then call onDismiss so
 * the caller can close the dialog.
 */
package com.peltara.dwell.screens.onboarding.plans

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.customWidgets.TimePickerWidgetC
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.NumberUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reminder dialog content: a time picker for setting a plan reminder, with confirm and skip buttons.
 */
@Composable
fun ReminderDialog(
    viewModel: PlansViewModel,
    listeningPlanInfo: ListeningPlanInfo,
    onDismiss: () -> Unit
) {
    // Get current time for default values
    val calendar = Date()
    // The current Date is formatted with the 24-hour "HH" pattern, so the hour is 0 to 23: at
    // 14:05 the strings are "14" and "05", which parse to 14 and 5. If parsing yields null, the
    // hour falls back to 9.
    val currentHour = NumberUtils.parseInt(SimpleDateFormat("HH").format(calendar)) ?: 9
    // A null minute parse falls back to 0, so the default becomes 9:00 only when both parses fail.
    val currentMinute = NumberUtils.parseInt(SimpleDateFormat("mm").format(calendar)) ?: 0
    
    // State for time picker
    var selectedHour by remember { mutableStateOf(currentHour) }
    // remember keeps these values across recompositions, so the current time read above only seeds
    // them on first composition and only the picker callback changes them afterwards. If the
    // picker never reports a change, confirming sends the time at which the dialog was first
    // composed.
    var selectedMinute by remember { mutableStateOf(currentMinute) }
    
    // Colors
    val colors = DwellTheme.colors
    
    // Main container
    Card(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(
            containerColor = colors.background
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        // Vertical scrolling keeps the title, plan card, picker and both buttons reachable when
        // the card is taller than the space the dialog gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header space
            Spacer(modifier = Modifier.height(20.dp))
            
            // Title
            Text(
                text = "Set a reminder to help you stay on track",
                modifier = Modifier.padding(horizontal = 24.dp),
                color = colors.label,
                fontSize = 24.sp,
                fontFamily = selfModernFamily(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Plan info
            ShortPlanInfoCard(
                viewModel = viewModel,
                item = listeningPlanInfo
            )
            
            // Native time picker widget embedded via AndroidView
            val context = LocalContext.current
            // The lambda writes through the delegated state variables. The picker keeps the
            // listener it was created with, but each call still updates the values the confirm
            // button reads.
            TimePickerWidgetComposable(
                context = context,
                onTimeChanged = { hour, minute -> 
                    selectedHour = hour
                    selectedMinute = minute
                }
            )
            
            // Confirmation Button
            Button(
                onClick = {
                    viewModel.setReminder(selectedHour, selectedMinute)
                    onDismiss()
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .padding(top = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.dwellNewPink
                )
            ) {
                // The label is upper-cased with the device's default locale, so casing follows
                // that language's rules. The click handler above calls setReminder before
                // onDismiss, so the view model gets the time before the caller reacts to the
                // dismissal.
                Text(
                    text = stringResource(R.string.set_reminder).uppercase(Locale.getDefault()),
                    fontSize = 16.sp,
                    fontFamily = selfModernFamily(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Maybe later button
            TextButton(
                onClick = {
                    viewModel.skipReminder()
                    onDismiss()
                },
                modifier = Modifier.height(36.dp),
                contentPadding = PaddingValues(
                    horizontal = 8.dp,
                    vertical = 4.dp
                )
            ) {
                // As with the confirm button, skipReminder runs before onDismiss, and the label is
                // upper-cased with the default locale.
                Text(
                    text = stringResource(R.string.maybe_later).uppercase(Locale.getDefault()),
                    color = colors.secondaryLabel,
                    fontSize = 14.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws a single-row summary of a plan: its tile artwork, an optional star badge over the
 * artwork's corner, and the plan name filling the rest of the width. The view model is used only
 * to handle taps on the star badge.
 */
@Composable
fun ShortPlanInfoCard(
    viewModel: PlansViewModel,
    item: ListeningPlanInfo
) {
    val colors = DwellTheme.colors
    Card(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.groupedCellBackground
        ),
        border = BorderStroke(1.dp, colors.lineSeparator)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Plan info row
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Plan image with container
                Box(
                    modifier = Modifier
                        .height(56.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This inner box clips the artwork to 4dp rounded corners and paints the
                    // lineSeparator colour behind it. The badge is a sibling of this box, not a
                    // child, so the clip never cuts the badge.
                    Box(
                        modifier = Modifier
                            .height(56.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colors.lineSeparator),
                        contentAlignment = Alignment.Center
                    ) {
                        // Plan image
                        val imageUrl: String?  = item.images.imageUrl(ArtworkSize.TILE)
                        
                        // The ArtworkSize.TILE URL may be null, and it is replaced by an empty
                        // string so LoadImageFromUrl always receives a String.
                        LoadImageFromUrl(
                            imageUrl ?: "",
                            Modifier.size(68.dp)
                        )
                    }

                    // Star badge for plans not available to sample-plan users
                    if (!item.availableForSamplePlanUsers) {
                        // The 4dp right and 4dp upward offset moves the 20dp badge partly past the
                        // artwork's top-right corner. A 12dp corner radius on a 20dp square is
                        // more than half its side, so the badge is drawn as a circle. Tapping it
                        // passes the whole plan item to onStarClick.
                        Box(
                            modifier = Modifier.Companion
                                .align(Alignment.TopEnd)
                                .offset(x = 4.dp, y = (-4).dp)
                                .size(20.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(colors.dwellNewPink)
                                .clickable { viewModel.onStarClick(item) }
                        ) {
                            // With a null contentDescription, screen readers don't announce the
                            // icon. The 2dp padding keeps the white star inside the pink circle.
                            Icon(
                                imageVector = Icons.Default.Star,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
                
                // Plan info
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The enclosing column has weight 1f, so it takes the width left after the
                    // artwork and 12dp start padding. Its Center arrangement centres the name
                    // within the row's 56dp height.
                    Text(
                        text = item.name,
                        color = colors.label,
                        fontSize = 16.sp,
                        fontFamily = heeboFamily(),
                    )
                }
            }
        }
    }
}

/**
 * Wraps TimePickerWidgetC for Compose through AndroidView. The factory runs only when the view is
 * first created, so configure and the listener are applied once. The update block is empty, so
 * later recompositions push nothing to the view, including a different onTimeChanged lambda.
 */
@Composable
fun TimePickerWidgetComposable(
    context: Context,
    onTimeChanged: (hour: Int, minute: Int) -> Unit
) {
    AndroidView(
        factory = {
            TimePickerWidgetC(context).apply {
                configure()
                // The listener is attached after configure, so any time change the picker reports
                // from then on reaches onTimeChanged as an hour and a minute.
                setTimeChangeListener(onTimeChanged)
            }
        },
        update = { }
    )
}
