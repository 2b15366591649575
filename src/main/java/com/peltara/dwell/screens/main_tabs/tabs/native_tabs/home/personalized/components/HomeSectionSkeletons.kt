/*
 * Loading placeholders for the home tab's square-tile rows. One private layout draws a header bar
 * and four tile shapes, and three public entry points reuse it, so changing it changes all three.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Loading placeholder of a row of square tiles: a header bar and four tile skeletons. */
@Composable
private fun SquareTilesSectionSkeleton(modifier: Modifier = Modifier) {
    // The padding, the 12dp gap and the row spacing match UserPlaylistsHomeSection, so the
    // placeholder lines up with a real row.
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SkeletonBox(Modifier.padding(horizontal = 16.dp).size(width = 120.dp, height = 18.dp))
        Spacer(Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The four values only set how many placeholders appear. They are never read, and no
            // keys are needed since the items never change.
            items(listOf(0, 1, 2, 3)) {
                Column {
                    // Each tile is a 140dp rounded square with a 110dp-wide bar under it.
                    SkeletonBox(Modifier.size(140.dp), cornerRadius = 8.dp)
                    Spacer(Modifier.height(8.dp))
                    SkeletonBox(Modifier.size(width = 110.dp, height = 14.dp))
                }
            }
        }
    }
}

@Composable
fun KeepListeningHomeSectionSkeleton(modifier: Modifier = Modifier) = SquareTilesSectionSkeleton(modifier)

@Composable
fun FavoritesHomeSectionSkeleton(modifier: Modifier = Modifier) = SquareTilesSectionSkeleton(modifier)

/** One placeholder section of the whole-page skeleton. */
@Composable
fun PersonalizedHomeLoadingKey() = SquareTilesSectionSkeleton()
