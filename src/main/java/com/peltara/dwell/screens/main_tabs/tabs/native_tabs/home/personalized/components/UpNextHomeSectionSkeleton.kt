/*
 * Draws a static loading placeholder for the home screen's up-next section: a short header bar
 * above a horizontally scrolling row of card skeletons. UpNextHomeSectionSkeleton lays out the
 * header and the LazyRow, and each row item is one UpNextCardSkeleton. Every shape comes from a
 * SkeletonBox call, and no state is held or loaded.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/** Width of each placeholder card. */
private val CardWidth = 232.dp

/** Loading placeholder for the up-next row: a header bar and a horizontal row of card skeletons. */
@Composable
internal fun UpNextHomeSectionSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
    ) {
        // The fixed 40dp height sets the header's footprint; the 18dp bar inside it is centred
        // vertically.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonBox(Modifier.size(width = 96.dp, height = 18.dp))
        }
        Spacer(Modifier.height(12.dp))
        // Padding is set as contentPadding so cards can scroll under the screen edges while the
        // first and last still start 16dp in.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Three fixed items give three cards, and their values are ignored. The content is
            // 3×232 + 2×12 = 720dp wide before the side padding.
            items(listOf(0, 1, 2)) {
                UpNextCardSkeleton()
            }
        }
    }
}

/** Placeholder card: a square image followed by text lines and a button-shaped box. */
@Composable
private fun UpNextCardSkeleton() {
    Column(Modifier.width(CardWidth)) {
        // aspectRatio(1f) after fillMaxWidth makes the image 232dp square.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            cornerRadius = 12.dp,
        )
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
        ) {
            // The inner padding leaves 232 − 2×12 = 208dp, so the widest bar, at 200dp, fits.
            SkeletonBox(Modifier.size(width = 80.dp, height = 12.dp))
            Spacer(Modifier.height(8.dp))
            SkeletonBox(Modifier.size(width = 140.dp, height = 16.dp))
            Spacer(Modifier.height(6.dp))
            SkeletonBox(Modifier.size(width = 200.dp, height = 14.dp))
            Spacer(Modifier.height(4.dp))
            SkeletonBox(Modifier.size(width = 160.dp, height = 14.dp))
            Spacer(Modifier.height(12.dp))
            SkeletonBox(Modifier.size(width = 80.dp, height = 32.dp), cornerRadius = 16.dp)
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun UpNextHomeSectionSkeletonPreview() {
    UpNextHomeSectionSkeleton()
}
