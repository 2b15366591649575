/*
 * Fills the available space with a lazy column of three placeholder items, one for each home
 * section, each drawing the same loading composable.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun PersonalizedHomeSkeleton(modifier: Modifier = Modifier) {

    // The caller's modifier comes first, so fillMaxSize is added after anything it supplies.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        // Up Next Section Skeleton
        item(contentType = "skeleton", key = "up_next_skeleton") {
            // All three items share one contentType, so the lazy list can reuse slots between
            // them, but their keys must stay distinct because LazyColumn rejects duplicate keys.
            PersonalizedHomeLoadingKey()
        }

        // Keep Listening Section Skeleton
        item(contentType = "skeleton", key = "keep_listening_skeleton") {
            PersonalizedHomeLoadingKey()
        }

        // Favorites Section Skeleton
        item(contentType = "skeleton", key = "favorites_skeleton") {
            PersonalizedHomeLoadingKey()
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PersonalizedHomeSkeletonPreview() {
    PersonalizedHomeSkeleton()
}
