/*
 * Draws a labelled, single-line text input whose value, password visibility and focus are all
 * owned by the caller. The caller passes the current TextFieldValue and gets every edit back
 * through onValueChange; nothing is stored here, so the field only changes when the caller feeds
 * the new value back in. Above a rounded, shadowed box it shows the label. Inside the box a
 * BasicTextField has a custom decoration that adds a placeholder and, for password fields, a
 * visibility toggle. Keyboard type, IME action, focus and autofill content type are passed
 * straight through to the field.
 */
package com.peltara.dwell.screens.base.common.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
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
 * For password input, set isPassword and keep passwordVisible in the caller's state, flipping it
 * in onVisibilityChange; this function never changes it itself.
 */
@Composable
fun CustomTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    placeHolder: String,
    keyboardType: KeyboardType,
    isPassword: Boolean = false,
    passwordVisible: Boolean = false,
    onVisibilityChange: (() -> Unit)? = null,
    imeAction: ImeAction,
    onImeAction: (() -> Unit)?,
    focusRequester: FocusRequester? = null,
    inputBackgroundColor: Color = DwellColor.groupedCellBackground.toColor(),
    contentType: ContentType? = null
) {
    Column {
        Text(
            text = label,
            color = DwellColor.label.toColor(),
            fontSize = 16.sp,
            fontFamily = heeboFamily()
        )

        // Modifier order matters here: the top padding sits outside the shadow and background so
        // it only spaces the box from the label, while the last padding sits inside the 44dp
        // height and insets the text field.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .shadow(2.dp, RoundedCornerShape(8.dp), clip = false)
                .background(inputBackgroundColor, RoundedCornerShape(8.dp))
                .border(1.dp, DwellColor.secondaryBackground.toColor(), RoundedCornerShape(8.dp))
                .height(44.dp)
                .padding(start = 8.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                .fillMaxWidth()
        ) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (focusRequester != null) {
                            // The focus requester is attached only when one is given; otherwise an
                            // empty Modifier keeps the chain unchanged.
                            Modifier.focusRequester(focusRequester)
                        } else {
                            Modifier
                        }
                    )
                    .then(
                        if (contentType != null) {
                            // Autofill semantics are added only when a contentType is given, and
                            // the password flag is set inside this same block, so a password field
                            // with no contentType gets neither.
                            Modifier.semantics {
                                this.contentType = contentType
                                if (isPassword) {
                                    password()
                                }
                            }
                        } else {
                            Modifier
                        }
                    ),
                textStyle = TextStyle(
                    color = DwellColor.label.toColor(),
                    fontSize = 18.sp,
                    fontFamily = heeboFamily()
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                // Any IME action triggers onImeAction.
                keyboardActions = KeyboardActions(
                    onAny = { onImeAction?.invoke() }
                ),
                singleLine = true,
                visualTransformation = if (isPassword && !passwordVisible) {
                    // Text is masked only when isPassword is true and passwordVisible is false; a
                    // non-password field is never masked, whatever passwordVisible says.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder and the inner text field share one Box aligned
                            // CenterStart, so the placeholder sits under where typing begins; it
                            // shows only while the text is empty and goes away on the first
                            // character.
                            if (value.text.isEmpty()) {
                                Text(
                                    text = placeHolder,
                                    color = DwellColor.secondaryLabel.toColor(),
                                    fontSize = 16.sp,
                                    fontFamily = heeboFamily()
                                )
                            }
                            innerTextField()
                        }

                        // The toggle button appears only for password fields. Tapping it just
                        // calls onVisibilityChange, and when that callback is null the tap does
                        // nothing.
                        if (isPassword) {
                            IconButton(
                                onClick = { onVisibilityChange?.invoke() },
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(32.dp)
                                    .padding(0.dp)
                            ) {
                                // The icon shows the current state: open eye when the password is
                                // visible, crossed-out eye when it is masked.
                                val icon: ImageVector =
                                    if (passwordVisible) Icons.Filled.Visibility
                                    else Icons.Filled.VisibilityOff
                                Icon(
                                    imageVector = icon,
                                    contentDescription = null,
                                    tint = DwellColor.secondaryTint.toColor()
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun CustomTextField_Preview() {
    // A sample call with empty text, so the placeholder shows. It has no password toggle, and with
    // onImeAction null the Done key does nothing.
    CustomTextField(
        value = TextFieldValue(""),
        onValueChange = {},
        label = "Email",
        placeHolder = "Enter your email",
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        onImeAction = null
    )
}
