/*
 * Renders one subscription card from a SubscriptionUiModel: the app icon beside the plan name, an
 * info line and an optional expiration line, followed by up to two tappable action rows. The view
 * keeps no state of its own. Each tap passes the tapped SubscriptionPlanAction back through
 * onActionClick or onSecondaryActionClick, so the caller decides what the action does. The three
 * previews show both actions present, only a primary action on an expired plan, and no actions at
 * all.
 */
package com.peltara.dwell.screens.settings.account.views.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.settings.account.model.subscription.SubscriptionPlanAction
import com.peltara.dwell.screens.settings.account.model.subscription.SubscriptionUiModel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The modifier has no default, so every caller must pass one; the previews pass fillMaxWidth.
 * Nothing here reads the model's id, type, owner or subscription fields, so changing them does not
 * change what is drawn.
 */
@Composable
fun SubscriptionView(
    modifier: Modifier,
    data: SubscriptionUiModel,
    onActionClick: (SubscriptionPlanAction) -> Unit,
    onSecondaryActionClick: (SubscriptionPlanAction) -> Unit
) {
    // Clip comes before background in the chain so the fill is drawn inside the 10dp rounded
    // shape; if the order were swapped, the background would keep square corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(DwellColor.groupedCellBackground.toColor()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header row fills the card width so that the weighted text column can take whatever
        // space the 46dp icon and the 11dp gap leave over.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(19.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.launcher),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(46.dp)
            )

            // Weight 1f lets long names or info text wrap inside the remaining width instead of
            // pushing the row past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = data.name,
                    color = DwellColor.label.toColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W500
                )
                Text(
                    text = data.infoText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = DwellColor.label.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )

                // The neutral colour is used only when the plan is active and not expired; every
                // other mix shows the warning colour. For example, isActive true with isExpired
                // true (the second preview) gives the warning colour, and so does isActive false
                // with isExpired false.
                val color = if(data.isActive && !data.isExpired) {
                    DwellColor.secondaryLabel
                } else {
                    DwellColor.warningColor
                }
                // With a null expirationText the line is skipped entirely, so the colour chosen
                // above has no effect.
                data.expirationText?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 5.dp),
                        color = color.toColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400
                    )
                }
            }
        }

        // Each action block draws its own divider above its text. With both actions present the
        // card shows two dividers: one under the header and one between the two actions. With
        // neither, the card ends right after the header row.
        data.primaryAction?.let { action ->
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = DwellColor.lineSeparator.toColor().copy(alpha = 0.7f)
            )

            // clickable comes after the vertical padding, so the tap area includes that 12dp above
            // and below the text. It spans only the text's width, not the full card width, because
            // the text is not made to fill the row.
            Text(
                text = action.text,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .clickable { onActionClick(action) },
                color = DwellColor.tint.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        }

        // The secondary action is drawn the same way as the primary one, but it reports taps
        // through onSecondaryActionClick, so the caller can tell the two apart even if both hold
        // the same action type.
        data.secondaryAction?.let { action ->
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = DwellColor.lineSeparator.toColor().copy(alpha = 0.7f)
            )

            Text(
                text = action.text,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .clickable { onSecondaryActionClick(action) },
                color = DwellColor.tint.toColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        }
    }
}


/**
 * Both actions present with an active, unexpired plan, so the expiration line uses the neutral
 * colour and two dividers appear.
 */
@Preview
@Composable
private fun SubscriptionViewPreview() {
    SubscriptionView(
        data = SubscriptionUiModel(
            id = 1,
            name = "Premium Subscription",
            infoText = "Access all premium features",
            expirationText = "Expires on 12/31/2024",
            primaryAction = SubscriptionPlanAction(
                id = 1,
                text = "Renew Now",
                type = SubscriptionUiModel.PlanActionType.RENEW
            ),
            secondaryAction = SubscriptionPlanAction(
                id = 1,
                text = "Manage Subscription",
                type = SubscriptionUiModel.PlanActionType.MANAGE_SUBSCRIPTION
            ),
            isExpired = false,
            type = SubscriptionUiModel.PlanType.MONTHLY,
            owner = true,
            subscription = null,
            isActive = true
        ),
        onActionClick = {},
        onSecondaryActionClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * isExpired is true while isActive is true, which shows the expiration line in the warning colour
 * with only the primary action below it.
 */
@Preview
@Composable
private fun SubscriptionViewPreview2() {
    SubscriptionView(
        data = SubscriptionUiModel(
            id = 1,
            name = "Premium Subscription",
            infoText = "Access all premium features",
            expirationText = "Expires on 12/31/2024",
            primaryAction = SubscriptionPlanAction(
                id = 1,
                text = "Renew Now",
                type = SubscriptionUiModel.PlanActionType.RENEW
            ),
            secondaryAction = null,
            isExpired = true,
            type = SubscriptionUiModel.PlanType.MONTHLY,
            owner = true,
            subscription = null,
            isActive = true
        ),
        onActionClick = {},
        onSecondaryActionClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * With both actions null, no divider or action text is drawn, and the card is only the header row.
 */
@Preview
@Composable
private fun SubscriptionViewPreview3() {
    SubscriptionView(
        data = SubscriptionUiModel(
            id = 1,
            name = "Premium Subscription",
            infoText = "Access all premium features",
            expirationText = "Expires on 12/31/2024",
            primaryAction = null,
            secondaryAction = null,
            isExpired = true,
            type = SubscriptionUiModel.PlanType.MONTHLY,
            owner = true,
            subscription = null,
            isActive = true
        ),
        onActionClick = {},
        onSecondaryActionClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}
