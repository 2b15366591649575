/*
 * Renders a rounded card that shows a user's name when one is given, then a fixed account label
 * and the email, with colours taken from DwellColor theme values. The two previews show the layout
 * with a name and with an empty name.
 */
package com.peltara.dwell.screens.settings.account.views.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun UserInfoView(
    modifier: Modifier,
    name: String,
    email: String
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets lies outside
    // the background. The inner padding works out to 16dp × 1.5 = 24dp on every side.
    Column(
        modifier = modifier
            .background(
                color = DwellColor.groupedCellBackground.toColor(),
                shape = RoundedCornerShape(25.dp)
            )
            .padding(16.dp * 1.5f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A name made only of whitespace, such as "  ", counts as empty and hides both the name
        // and its spacer. When the name is shown, the untrimmed value is displayed.
        if (name.trim().isNotEmpty()) {
            Text(
                text = name,
                color = DwellColor.label.toColor(),
                fontSize = 24f.sp,
                fontWeight = FontWeight.W500
            )
            // The spacer sits inside the branch, so no gap is left above the label when the name
            // is hidden.
            Spacer(modifier = Modifier.height(10.dp))
        }

        Text(
            text = stringResource(R.string.account_info_label),
            color = DwellColor.label.toColor(),
            fontSize = 15f.sp,
            fontWeight = FontWeight.W400,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = email,
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 15f.sp,
            fontWeight = FontWeight.W500,
        )
    }
}

@Preview
@Composable
private fun UserInfoViewPreview() {
    UserInfoView(
        modifier = Modifier.fillMaxWidth(),
        name = "John Appleseed",
        email = "test@mail.example"
    )
}

@Preview
@Composable
private fun UserInfoViewPreview2() {
    // Empty name exercises the branch where only the label and email appear.
    UserInfoView(
        modifier = Modifier.fillMaxWidth(),
        name = "",
        email = "test@mail.example"
    )
}
