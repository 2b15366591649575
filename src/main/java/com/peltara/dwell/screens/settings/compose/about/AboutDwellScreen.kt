/*
 * Builds a static, scrollable About screen in Compose: a header with a back action sits above a
 * scrolling column of mission text, a hero image, three guiding principles on a grouped
 * background, a team section and a tappable reach-out line. All text comes from string resources
 * and all colors from DwellColor values converted with toColor, so wording and theming are set
 * outside this code. The screen keeps no state beyond the scroll position. It reports user actions
 * only through the two callbacks it receives, and the private helpers below build the repeated
 * principle blocks and the link line.
 */
package com.peltara.dwell.screens.settings.compose.about

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The same constant is used to push the annotation and to look it up on tap, so the two always
 * match. The annotation's value is never read; only whether one is present at the tapped offset
 * matters.
 */
private const val REACH_OUT_TAG = "reach_out"

/**
 * onBackClick goes straight to NavHeader. onReachOutClick fires only when the user taps the link
 * span inside ReachOutText, not anywhere else on that line.
 */
@Composable
fun AboutDwellScreen(onBackClick: () -> Unit, onReachOutClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DwellColor.background.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is a child of the outer column, outside the scrolling one, so it stays pinned
        // while the content below it scrolls.
        NavHeader(
            title = stringResource(R.string.about_dwell),
            background = ShowCaseBackground.RegularBG,
            onBackClick = onBackClick,
            null
        )

        // fillMaxSize comes before verticalScroll, so this column's viewport takes the space left
        // under the header and its content scrolls inside it. rememberScrollState keeps the offset
        // across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // — Hero —
            Column(
                modifier = Modifier.padding(start = 40.dp, top = 32.dp, end = 40.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Italic selfModernFamily at 20sp is the heading style, repeated for the
                // principles and team headings; change all three together to keep them consistent.
                Text(
                    text = stringResource(R.string.about_dwell_our_mission),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = DwellColor.label.toColor(),
                    fontSize = 20.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = selfModernFamily(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.about_dwell_mission_subtitle),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = DwellColor.label.toColor(),
                    fontSize = 15.sp,
                    fontFamily = heeboFamily(),
                    textAlign = TextAlign.Center
                )
                // The hero column has zero bottom padding, so this spacer alone sets the 24dp gap
                // above the hero image.
                Spacer(Modifier.height(24.dp))
            }

            // — Hero image —
            Image(
                painter = painterResource(R.drawable.dwell_about_1),
                contentDescription = stringResource(R.string.about_dwell),
                modifier = Modifier
                    .padding(start = 43.dp, end = 22.dp)
                    .height(254.dp),
                contentScale = ContentScale.FillHeight
            )

            // — Guiding principles —
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DwellColor.groupedCellBackground.toColor())
                    .padding(start = 34.dp, top = 51.dp, end = 34.dp, bottom = 51.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.about_dwell_guiding_principles),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = DwellColor.label.toColor(),
                    fontSize = 20.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = selfModernFamily(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                // The three principles appear in call order, each built from its own heading,
                // emphasis and body resources.
                GuidingPrinciple(
                    prefix = stringResource(R.string.about_dwell_biblical_formation_heading),
                    emphasisWord = stringResource(R.string.about_dwell_biblical_formation_emphasis),
                    body = stringResource(R.string.about_dwell_biblical_formation_body)
                )
                Spacer(Modifier.height(24.dp))
                GuidingPrinciple(
                    prefix = stringResource(R.string.about_dwell_audio_heading),
                    emphasisWord = stringResource(R.string.about_dwell_audio_emphasis),
                    body = stringResource(R.string.about_dwell_audio_body)
                )
                Spacer(Modifier.height(24.dp))
                GuidingPrinciple(
                    prefix = stringResource(R.string.about_dwell_transformation_heading),
                    emphasisWord = stringResource(R.string.about_dwell_transformation_emphasis),
                    body = stringResource(R.string.about_dwell_transformation_body)
                )
            }

            // This gap sits outside the grouped background, so it shows the screen background
            // between the principles block and the team heading.
            Spacer(Modifier.height(45.dp))

            // — Meet the team —
            Text(
                text = stringResource(R.string.about_dwell_meet_the_team),
                modifier = Modifier
                    .fillMaxWidth(),
                color = DwellColor.label.toColor(),
                fontSize = 20.sp,
                fontStyle = FontStyle.Italic,
                fontFamily = selfModernFamily(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))

            // Padding is applied before fillMaxWidth, so the image spans the screen width minus
            // 54dp. FillWidth then sets the height from the drawable's aspect ratio.
            Image(
                painter = painterResource(R.drawable.dwell_about_2),
                contentDescription = stringResource(R.string.about_dwell_meet_the_team),
                modifier = Modifier
                    .padding(start = 27.dp, top = 16.dp, end = 27.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Together with the image's 8dp bottom padding, this leaves 20dp above the team
            // description.
            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.about_dwell_team_description),
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .fillMaxWidth(),
                color = DwellColor.label.toColor(),
                fontSize = 15.sp,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(12.dp))

            ReachOutText(onClick = onReachOutClick)

            // The trailing 60dp lets the reach-out line scroll clear of the bottom edge.
            Spacer(Modifier.height(60.dp))
        }
    }
}

/**
 * The empty lambdas mean taps do nothing in the preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun AboutDwellScreenPreview() {
    AboutDwellScreen(
        onBackClick = { },
        onReachOutClick = { }
    )
}

/**
 * The headline concatenates prefix, emphasisWord and a period with no separators, so any space
 * must be inside the resource strings. For example, "Deep " plus "roots" renders as "Deep roots."
 * with only "roots" italic.
 */
@Composable
private fun GuidingPrinciple(prefix: String, emphasisWord: String, body: String) {
    val headline = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(prefix) }
        withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)) {
            append(emphasisWord)
        }
        // The period is bold but not italic, matching the prefix rather than the emphasised word.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(".") }
    }
    // Color, size and font family set here apply to every span; the spans only add weight and
    // style on top.
    Text(
        text = headline,
        modifier = Modifier.fillMaxWidth(),
        color = DwellColor.label.toColor(),
        fontSize = 16.sp,
        fontFamily = heeboFamily(),
        textAlign = TextAlign.Center
    )
    // An 8dp gap separates the headline from its body; spacing between principles is set by the
    // caller.
    Spacer(Modifier.height(8.dp))
    Text(
        text = body,
        modifier = Modifier.fillMaxWidth(),
        color = DwellColor.label.toColor(),
        fontSize = 15.sp,
        fontFamily = heeboFamily(),
        textAlign = TextAlign.Center
    )
}

/**
 * Renders one centred line in which only the reachOut part responds to taps.
 */
@Composable
private fun ReachOutText(onClick: () -> Unit) {
    val prefix = stringResource(R.string.about_dwell_interested_in_joining)
    val reachOut = stringResource(R.string.about_dwell_reach_out)

    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = DwellColor.label.toColor())) { append(prefix) }
        // The annotation is pushed just before the reachOut text and popped right after it, so it
        // covers exactly those characters. For example, with a 20-character prefix and an
        // 8-character reachOut, it spans offsets 20 until 28.
        pushStringAnnotation(tag = REACH_OUT_TAG, annotation = REACH_OUT_TAG)
        withStyle(SpanStyle(color = DwellColor.tint.toColor())) { append(reachOut) }
        pop()
    }

    // The TextStyle sets no color, so each span's color applies: label for the prefix, tint for
    // the link. On tap, the annotation lookup covers only the tapped character offset, so with the
    // numbers above, offset 5 gives an empty list and nothing happens, while offset 22 calls
    // onClick.
    ClickableText(
        text = annotated,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            fontSize = 15.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            annotated.getStringAnnotations(REACH_OUT_TAG, offset, offset)
                .firstOrNull()?.let { onClick() }
        }
    )
}

/**
 * padding comes before background, so the colored area is inset 16dp on every side with an
 * uncolored margin around it. The content is centred horizontally.
 */
@Composable
private fun SectionCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(DwellColor.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children are laid out top to bottom in the order the lambda emits them.
        content()
    }
}
