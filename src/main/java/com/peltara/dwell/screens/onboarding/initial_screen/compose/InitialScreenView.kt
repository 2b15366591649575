/*
 * Builds the first onboarding screen in Compose: an animated image, a headline with one italic
 * word and three quoted testimonials in a scrollable column. When the view model's
 * showSplashScreen flag is true, a splash layout with the app icon and a second headline is also
 * emitted. Five font families are built lazily at file level and handed out through small
 * composable accessors, so every screen that asks for a family gets the same FontFamily instance.
 */
package com.peltara.dwell.screens.onboarding.initial_screen.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import com.peltara.dwell.utils.compose.safePainterResource

/**
 * Built once on first access and then shared; the semi-bold file is registered as
 * FontWeight.Medium, so Medium requests get that file, and italic exists only at Normal weight.
 */
private val selfModernFontFamily by lazy {
    FontFamily(
        Font(R.font.self_modern_regular, FontWeight.Normal),
        Font(R.font.self_modern_bold, FontWeight.Bold),
        Font(R.font.self_modern_semi_bold, FontWeight.Medium),
        Font(R.font.self_modern_italic, FontWeight.Normal, FontStyle.Italic)
    )
}

private val heeboFontFamily by lazy {
    FontFamily(
        Font(R.font.heebo_regular, FontWeight.Normal),
        Font(R.font.heebo_bold, FontWeight.Bold),
        Font(R.font.heebo_medium, FontWeight.Medium),
        Font(R.font.heebo_light, FontWeight.Light)
    )
}

private val interFontFamily by lazy {
    FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_bold, FontWeight.Bold),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_light, FontWeight.Light)
    )
}

private val platypiFontFamily by lazy {
    FontFamily(
        Font(R.font.platypi_regular, FontWeight.Normal),
        Font(R.font.platypi_bold, FontWeight.Bold),
        Font(R.font.platypi_medium, FontWeight.Medium),
        Font(R.font.platypi_light, FontWeight.Light)
    )
}

/**
 * Lists only Normal, Medium and Light; no Bold entry is registered for this family.
 */
private val dmMonoFontFamily by lazy {
    FontFamily(
        Font(R.font.dmmono_regular, FontWeight.Normal),
        Font(R.font.dmmono_medium, FontWeight.Medium),
        Font(R.font.dmmono_light, FontWeight.Light)
    )
}

/**
 * Entry point for the screen, combining the initial view with the optional splash layout.
 */
@Composable
fun InitialScreenViewContent(viewModel: OnboardingMainViewModel) {
    // remember keeps the object read from the view model across recompositions, and the delegated
    // read of its value decides on each pass whether the splash is emitted.
    val showSplashScreen by remember { viewModel.showSplashScreen }
    // Called at the same position whether or not the splash shows, so its remembered scroll state
    // survives the splash being added or removed.
    InitialScreenView(viewModel)
    if (showSplashScreen) {
        SplashScreenView(viewModel)
    }
}

@Composable
fun InitialScreenView(viewModel: OnboardingMainViewModel) {
    Column(
        modifier = Modifier
            .background(DwellTheme.colors.background)
            .verticalScroll(rememberScrollState())
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            GifImageFromRaw(R.raw.onboarding_gif_lm)
        }

        // The newline splits the headline after "be", giving two lines at the 40.sp line height.
        val fullText = "Let Scripture be\nread over you"
        // "Let Scripture be" is 16 characters and the newline sits at index 16, so "read" starts
        // at 17 and the italic span below covers 17 until 21.
        val startIndex = fullText.indexOf("read")

        Text(
            text = buildAnnotatedString {
                append(fullText)
                // The end offset adds 4, the length of "read", so the searched word and this
                // number must change together; if the word is removed, indexOf returns -1 and the
                // span no longer matches any word.
                addStyle(
                    style = SpanStyle(color = DwellTheme.colors.label, fontStyle = FontStyle.Italic),
                    start = startIndex,
                    end = startIndex + 4,
                )
            },
            modifier = Modifier.padding(15.dp),
            color = DwellTheme.colors.label,
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = selfModernFamily(), // Self Modern
            textAlign = TextAlign.Center,
            lineHeight = 40.sp
        )

        Text(
            text = "What people are saying",
            modifier = Modifier.padding(bottom = 20.dp),
            color = DwellTheme.colors.secondaryLabel,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = heeboFamily(), // Heebo
            textAlign = TextAlign.Center
        )

        // Each highlight is copied verbatim from the middle of its text, including the trailing
        // period where the quote has one.
        HighlightedRow(
            text = "“I use this every night to sleep.”",
            highlight = "every night to sleep."
        )

        HighlightedRow(
            text = "“The words wash over me like a river.”",
            highlight = "words wash over me"
        )

        HighlightedRow(
            text = "“Keeps me in the word.”",
            highlight = "in the word."
        )
    }
}

/**
 * Fills the available size over the theme background and centers an icon above a three-line
 * headline.
 */
@Composable
fun SplashScreenView(viewModel: OnboardingMainViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellTheme.colors.background)
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // safePainterResource can return null, and in that case the icon is skipped and only the
        // text is laid out.
        safePainterResource(R.drawable.ic_dwell_icon_pink)?.let {
            Image(
                painter = it,
                contentDescription = "My Image",
                modifier = Modifier
                    .size(110.dp)
                    .padding(15.dp)
            )
        }
        Text(
            text = "Longing for more\nof God’s Word\nin your life?",
            modifier = Modifier.padding(15.dp),
            color = DwellTheme.colors.label,
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = selfModernFamily(), // Self Modern
            textAlign = TextAlign.Center,
            lineHeight = 40.sp
        )
    }
}

@Composable
fun selfModernFamily(): FontFamily {
    return selfModernFontFamily
}

@Composable
fun heeboFamily(): FontFamily {
    return heeboFontFamily
}

@Composable
fun interFamily(): FontFamily {
    return interFontFamily
}

@Composable
fun platypiFamily(): FontFamily {
    return platypiFontFamily
}

@Composable
fun dmMonoFamily(): FontFamily {
    return dmMonoFontFamily
}
