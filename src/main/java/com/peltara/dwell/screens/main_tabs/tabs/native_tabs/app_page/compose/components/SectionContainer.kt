/*
 * Stacks a SectionHeader above caller-supplied content in a full-width column. The title, subtitle
 * and secondary-action arguments pass straight through to the header.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun SectionContainer(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String? = null,
    secondaryActionTitle: String? = null,
    onSecondaryActionClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        SectionHeader(
            title = title,
            subtitle = subtitle,
            secondaryActionTitle = secondaryActionTitle,
            onSecondaryActionClick = onSecondaryActionClick
        )

        content()
    }
}

/**
 * The empty content lambda means this preview renders only the header, with a title, no subtitle
 * and a "See All" action.
 */
@Preview
@Composable
private fun SectionContainerPreview() {
    SectionContainer(
        title = "Featured Content",
        secondaryActionTitle = "See All"
    ) {}
}
