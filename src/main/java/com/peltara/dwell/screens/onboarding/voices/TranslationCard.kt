/*
 * Draws one card per translation: a header row with the name and an abbreviation badge, then one
 * rounded row per available voice. Each voice row reads the view model's playing and selected
 * state while composing. Taps go back to onPlayTapped, onItemClick or onItemStateChanged.
 * isOnboardingMode decides whether the row ends in a pick marker or in an enable switch.
 */
package com.peltara.dwell.screens.onboarding.voices

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

/**
 * One translation with its voices: each voice can be previewed; in onboarding a tap picks it,
 * elsewhere a switch turns the voice on or off.
 */
@Composable
fun TranslationCard(viewModel: VoicesViewModel, translation: TranslationEntity) {
    val colors = DwellTheme.colors
    Card(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colors.groupedCellBackground)
    ) {
        Row(Modifier.padding(8.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name all spare width, which pushes the badge to the right edge.
            Text(translation.name, Modifier.weight(1f), color = colors.secondaryLabel, fontSize = 16.sp, fontFamily = heeboFamily())
            // Clip comes before background, so the fill takes the pill shape. Padding comes after
            // background, so the fill surrounds the text.
            Text(
                translation.abbreviation,
                Modifier.clip(RoundedCornerShape(14.dp)).background(colors.tertiarySolidBackground)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = colors.label, fontSize = 14.sp, fontFamily = heeboFamily()
            )
        }
        // Voices are drawn in availableVAs order; an empty list leaves only the header row.
        for (voice in translation.availableVAs) VoiceRow(viewModel, voice)
    }
}

/**
 * One voice row: the preview button, the name and description, then the pick or enable control.
 * Selection is checked by voice id against selectedVoiceState.
 */
@Composable
private fun VoiceRow(viewModel: VoicesViewModel, voice: VoiceoverArtistInfo) {
    val colors = DwellTheme.colors
    val playing = viewModel.playingVoiceState.value
    val selected = viewModel.selectedVoiceState.value.isSelected(voice.id)
    // The border turns pink for the selected voice. The border and the clip use the same 25dp
    // radius, so the outline follows the clipped shape.
    Row(
        Modifier.padding(horizontal = 8.dp, vertical = 4.dp).height(50.dp).fillMaxWidth()
            .border(1.dp, if (selected) colors.dwellNewPink else colors.tint, RoundedCornerShape(25.dp))
            .clip(RoundedCornerShape(25.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { viewModel.onPlayTapped(voice) }) {
            Box(Modifier.size(40.dp).background(colors.background, CircleShape), contentAlignment = Alignment.Center) {
                // Loading takes precedence: while this voice loads, a spinner replaces the icon.
                // Otherwise the icon shows pause only when this voice is the one playing.
                if (playing.isLoading(voice.id)) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = colors.secondaryTint, strokeWidth = 2.dp)
                } else {
                    Icon(
                        if (playing.isPlaying(voice.id)) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = "Play", modifier = Modifier.size(24.dp), tint = colors.label
                    )
                }
            }
        }
        Column(Modifier.weight(1f).padding(horizontal = 8.dp), verticalArrangement = Arrangement.Center) {
            Text(voice.nameWithFlagEmoji, color = colors.label, fontSize = 16.sp, fontFamily = heeboFamily())
            Text(voice.description, color = colors.secondaryLabel, fontSize = 14.sp, fontFamily = heeboFamily())
        }
        // In onboarding, the check marker mirrors the selection. Elsewhere, the switch is bound to
        // the voice's own enabledState.
        if (viewModel.isOnboardingMode()) {
            IconButton(onClick = { viewModel.onItemClick(voice) }) {
                Icon(
                    if (selected) Icons.Filled.Check else Icons.Filled.RadioButtonUnchecked,
                    contentDescription = null,
                    tint = if (selected) colors.dwellNewPink else colors.tint
                )
            }
        } else {
            // The change handler writes enabledState before calling onItemStateChanged, so the
            // view model sees the new value when notified.
            Switch(
                checked = voice.enabledState.value,
                onCheckedChange = { voice.enabledState.value = it; viewModel.onItemStateChanged(voice) },
                modifier = Modifier.padding(end = 8.dp),
                colors = SwitchDefaults.colors(checkedTrackColor = colors.dwellNewPink)
            )
        }
    }
}
