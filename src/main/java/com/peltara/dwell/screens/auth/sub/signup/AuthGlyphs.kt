package com.peltara.dwell.screens.auth.sub.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.peltara.dwell.R

// Leading icons of the sign-in option buttons; the Apple and mail ones take the button's content colour.

@Composable
internal fun GoogleGlyph() {
    // Image rather than Icon, so the multicoloured logo is not tinted with the button's content
    // colour.
    Image(painterResource(R.drawable.ic_google_logo), contentDescription = null, modifier = Modifier.size(20.dp))
}

@Composable
internal fun AppleGlyph() {
    // All glyphs are 20dp and decorative. A null contentDescription keeps screen readers from
    // announcing them.
    Icon(painterResource(R.drawable.ic_apple_logo), contentDescription = null, modifier = Modifier.size(20.dp))
}

@Composable
internal fun MailGlyph() {
    Icon(Icons.Filled.Email, contentDescription = null, modifier = Modifier.size(20.dp))
}
