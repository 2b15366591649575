/*
 * Renders the onboarding screen that previews listening plans: a header with back and skip
 * actions, a title and message, one card per plan and a closing note, all in one vertically
 * scrolling column. The view model supplies the plan list, the current selection and a
 * trial-notice flag, each read through its value property. Every card reads the shared selection
 * to choose its border colour, its check or empty-circle icon and whether to show a reminder time.
 * Card and checkbox taps go to onItemClick, and the star badge goes to onStarClick. When the trial
 * flag is true, a toast is shown and the flag is set back to false.
 */
package com.peltara.dwell.screens.onboarding.plans

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.timeString
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Shows a remote image with Glide, cropped to fill the given modifier's bounds and centred.
 * DiskCacheStrategy.ALL lets Glide keep both the downloaded data and the transformed result on
 * disk.
 */
@Composable
fun LoadImageFromUrl(imageUrl: String,modifier: Modifier =Modifier){
    // diskCacheStrategy returns the configured options, so the result is assigned back before it
    // is passed to GlideImage.
    var requestOptions = RequestOptions()
    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
    GlideImage(imageModel = { imageUrl},
        modifier= modifier,
        requestOptions ={requestOptions},
            imageOptions= ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop))
}
/**
 * Draws one plan as a bordered card: a thumbnail with an optional star badge, the name, a
 * selection icon, the description and, when one is set, a reminder time.
 */
@Composable
fun PlanCard(viewModel: PlansViewModel,item: ListeningPlanInfo) {
    // The holder object is kept across recompositions, and the current selection is read through
    // value each time the card composes.
    val selectedPlan = remember{viewModel.selectedPlanState}
    // The selected card gets the tint colour and the others get the separator colour. The same
    // colour is reused as the thumbnail background and the unchecked icon tint.
    val borderColor = (if(selectedPlan.value.isSelected(item.id))DwellColor.tint else DwellColor.lineSeparator).toColor()
    Card(
        onClick = {viewModel.onItemClick(item)},
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = DwellColor.groupedCellBackground.toColor()),
        border = BorderStroke(1.dp,borderColor)

) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer 56dp box gives the star badge a corner to align to. The inner box
                // clips the image to 4dp rounded corners.
                Box(modifier = Modifier.size(56.dp),contentAlignment = Alignment.Center){
                    Box(modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(borderColor))
                    {
                        // The image is asked for at 68dp, larger than its 56dp clipped parent, so
                        // the parent box trims the overflow. A missing tile URL becomes an empty
                        // string.
                        LoadImageFromUrl(
                            imageUrl = item.images.imageUrl(ArtworkSize.TILE) ?: "",
                            modifier = Modifier.size(68.dp)
                        )
                    }
                    // Star badge for plans not available to sample-plan users
                    if(!item.availableForSamplePlanUsers)
                        // The badge is moved 4dp right and 4dp up so that it overlaps the
                        // thumbnail's corner. A 12dp corner radius on a 20dp box is more than half
                        // the side, so the badge is drawn as a circle. Its own clickable sends
                        // taps to onStarClick instead of onItemClick.
                        Box(modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 4.dp, y = (-4).dp)
                            .size(20.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(DwellColor.dwellNewPink.toColor())
                            .clickable {viewModel.onStarClick(item)}
                        ){
                            Icon(imageVector = Icons.Filled.Star, contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)
                            )
                        }

                }

                // weight(1F) lets the name column take all the width left between the 56dp
                // thumbnail and the 36dp selection button.
                Column(modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .padding(start = 12.dp),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.Start){

                        Text(
                            text = item.name,
                            color = DwellColor.label.toColor(),
                            fontSize = 16.sp,
                            fontFamily = heeboFamily()
                        )
                }
                // This button makes the same onItemClick call as the card itself, so tapping the
                // icon or the card gives the same result.
                IconButton(onClick = {viewModel.onItemClick(item)},modifier = Modifier.size(36.dp)) {
                    // The selected card shows a white check on a pink rounded background, and the
                    // others show an empty circle in the border colour.
                    if(selectedPlan.value.isSelected(item.id))
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "checked",
                            tint= Color.White,
                            modifier= Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(DwellColor.dwellNewPink.toColor())
                                .size(24.dp)
                                .padding(3.dp))
                    else
                        Icon(
                            imageVector = Icons.Filled.RadioButtonUnchecked,
                            contentDescription = "unchecked",
                            tint= borderColor,
                            modifier= Modifier.size(24.dp))
                }
            }

                    // The divider and description sit below the header row, across the full width
                    // of the card.
                    Divider(color = DwellColor.lineSeparator.toColor())
                    Text(
                        text = item.description,
                        color = DwellColor.secondaryLabel.toColor(),
                        modifier= Modifier.padding(horizontal = 8.dp,vertical = 8.dp),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily()
                    )
                    // reminder returns null when the plan has no reminder, and then the bell row
                    // is left out. Otherwise the hour is printed as it is, and the minute goes
                    // through timeString after a colon.
                    selectedPlan.value.reminder(item.id)?.let {
                        Row(
                            modifier= Modifier.padding(start = 8.dp,bottom = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                        ){

                            Icon(painter = painterResource(id = R.drawable.ic_bell), contentDescription = "unchecked",
                                tint= DwellColor.dwellNewPink.toColor(),
                                modifier= Modifier.size(18.dp)
                                )

                            Text(
                                text = "${it.hour}:${it.min.timeString()}",
                                color = DwellColor.label.toColor(),
                                modifier = Modifier.padding(horizontal = 2.dp),
                                fontSize = 14.sp,
                                fontFamily = heeboFamily()
                            )
                        }
                    }

        }
    }
}
/**
 * Builds the full screen. The caller handles the back and skip actions through the two listeners,
 * and the view model handles everything else.
 */
@Composable
fun PlansScreenView(viewModel: PlansViewModel,skipListener: ()->Unit,backListener:()-> Unit){
    // Both holders are remembered once, and their values are read during composition, so changes
    // to the list or to the flag are picked up when the screen recomposes.
    val plans = remember{viewModel.plans}
    val trialInfo= remember{viewModel.showTrialInfo}

    // verticalScroll moves the header, the cards and the closing note together, so a long plan
    // list never pushes the note out of reach.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(DwellColor.background.toColor())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
            ) {
            // Back and skip only call the caller's listeners and do not touch the view model.
            IconButton(onClick = backListener) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = DwellColor.secondaryLabel.toColor()
                )
            }
            // The spacer takes up the free width, which pushes the skip button to the far end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = skipListener) {
                Text(
                    text = stringResource(R.string.skip).uppercase(),
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }
        }
            Text(
                text = stringResource(R.string.preview_plans),
                color = DwellColor.label.toColor(),
                fontSize = 34.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = selfModernFamily(),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 15.dp)
            )
            Text(
                text = stringResource(R.string.preview_plans_msg),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = heeboFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier.padding(8.dp)
            )

        // One card is drawn for each plan, in list order. An empty list leaves only the header
        // texts and the closing note.
        for (plan in plans.value)
            PlanCard(viewModel,plan)

        Text(
            text = stringResource(R.string.preview_plans_info),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
        )

    }

    // The toast is raised during composition, outside the column. Setting the flag back to false
    // right away means one true value gives one toast. If the flag stayed true, every later
    // recomposition would show the toast again.
    if(trialInfo.value){
        Toast.makeText(LocalContext.current,stringResource(R.string.trial_needed_to_access_this_plan),Toast.LENGTH_SHORT).show()
        viewModel.showTrialInfo.value = false
    }
}
