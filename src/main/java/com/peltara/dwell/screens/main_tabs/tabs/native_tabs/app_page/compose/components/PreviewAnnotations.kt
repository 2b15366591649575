package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a phone and on a tablet. */
@Preview(name = "Phone", device = Devices.PHONE, showBackground = true)
@Preview(name = "Tablet", device = Devices.TABLET, showBackground = true)
annotation class DevicePreviews

/** Previews a composable's layout on a plain background. */
@Preview(showBackground = true)
annotation class SchematicPreview
