/*
 * Draws a labelled, single-line input box whose text state belongs entirely to the caller. The
 * passed value is shown, and every edit goes back through onValueChange instead of being stored
 * here. The label sits above a rounded, bordered box holding a BasicTextField, and its decoration
 * box lays a placeholder under the input while the text is empty. The keyboard shows a Next action
 * key, and pressing any action key calls onImeAction when one is given. Password masking and an
 * optional FocusRequester let callers hide input and chain focus between fields.
 */
package com.peltara.dwell.screens.base.common.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Private preview with an empty value, so the placeholder is what renders; onImeAction is null, so
 * action keys do nothing here.
 */
@Composable
private fun CustomTextField_Preview() {
    SecondaryTextField(
        value = TextFieldValue(""),
        onValueChange = {},
        label = "Email",
        placeHolder = "Enter your email",
        keyboardType = KeyboardType.Email,
        onImeAction = null
    )
}

/**
 * isPassword alone does not mask anything: masking needs isPassword true and passwordVisible
 * false, so a caller toggles visibility by flipping passwordVisible and recomposing.
 */
@Composable
fun SecondaryTextField(value: TextFieldValue,
                       onValueChange: (TextFieldValue) -> Unit,
                       label: String,
                       placeHolder: String,
                       keyboardType: KeyboardType,
                       isPassword: Boolean = false,
                       passwordVisible: Boolean = false,
                       onImeAction: (() -> Unit)?,
                       focusRequester: FocusRequester? = null) {


    // Text fields capitalize sentences; all other keyboard types keep the default capitalization
    val keyboardOptionParam = remember {
        // remember is called without keys, so the options built on the first composition are
        // reused on every later recomposition of this call site.
        if (keyboardType == KeyboardType.Text) {
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            )
        } else {
            KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            )
        }
    }

    Column {
        Text(
            label, color = DwellColor.label.toColor(),
            fontSize = 15.sp,
            fontFamily = heeboFamily()
        )
        Box(
            modifier = Modifier
                .padding(top = 13.dp)
                .background(DwellColor.secondaryInputFieldBgColor.toColor(), RoundedCornerShape(3.dp))
                .border(1.dp, DwellColor.secondaryBackground.toColor(), RoundedCornerShape(3.dp))
                .wrapContentHeight()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .fillMaxWidth()
        ) {
            // For example, isPassword true with passwordVisible false shows mask characters, and
            // passwordVisible true shows plain text. With isPassword false, passwordVisible has no
            // effect.
            val visualTransformation = if (isPassword && !passwordVisible) {
                PasswordVisualTransformation()
            } else VisualTransformation.None

            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .then(
                        if (focusRequester != null) {
                            // The focus requester is attached only when one is supplied; otherwise
                            // the empty Modifier leaves the chain unchanged.
                            Modifier.focusRequester(focusRequester)
                        } else Modifier
                    ),
                value = value,
                onValueChange = onValueChange,
                textStyle = TextStyle(
                    color = DwellColor.secondaryInputFieldTextColor.toColor(),
                    fontSize = 14.sp,
                    fontFamily = heeboFamily()
                ),
                singleLine = true,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptionParam,
                keyboardActions = KeyboardActions(onAny = { onImeAction?.invoke() }),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f) gives this box the rest of the row's width, so the
                        // placeholder and the editable text share the same start-aligned slot.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart)
                        {
                            // The check reads the raw value text, not the masked display, so the
                            // placeholder disappears as soon as one character is typed, even in
                            // password mode.
                            if (value.text.isEmpty()) {
                                Text(placeHolder,
                                    color = DwellColor.secondaryInputFieldTextColor.toColor().copy(alpha = 0.8f),
                                    fontSize = 14.sp,
                                    fontFamily = heeboFamily()
                                )
                            }
                            // Drawn after the placeholder in the same Box, so the editable text
                            // layers on top of it; this call is what makes the actual input appear
                            // and accept edits.
                            innerTextField()

                        }
                    }
                }
            )
        }
    }
}
