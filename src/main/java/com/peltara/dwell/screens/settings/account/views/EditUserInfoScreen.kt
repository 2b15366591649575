/*
 * Renders a form with two text fields and an action button, and hands both entered texts to the
 * caller on submit. Each field's text lives in remembered state, seeded from the optional initial
 * values and re-seeded when those values change. Clicking the button hides the soft keyboard and
 * then passes the two current texts to onSubmit.
 */
package com.peltara.dwell.screens.settings.account.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.base.common.compose.buttons.PrimaryActionButton
import com.peltara.dwell.screens.base.common.compose.fields.SecondaryTextField

/**
 * Parameters ending in 1 configure the top field and those ending in 2 the bottom one; onSubmit
 * receives the texts in that same order.
 */
@Composable
fun EditUserInfoScreen(
    label1: String,
    placeholder1: String,
    keyboardType1: KeyboardType = KeyboardType.Text,
    label2: String,
    placeholder2: String,
    keyboardType2: KeyboardType = KeyboardType.Text,
    initialField1: String? = null,
    initialField2: String? = null,
    isPassword1: Boolean = false,
    isPassword2: Boolean = false,
    actionButtonText: String,
    isLoading: Boolean,
    onSubmit: (String, String) -> Unit
) {
    // A null initial value starts the field empty, and remember keeps the typed text across
    // recompositions.
    val field1 = remember { mutableStateOf(TextFieldValue(initialField1 ?: "")) }
    val field2 = remember { mutableStateOf(TextFieldValue(initialField2 ?: "")) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on both initial values, this runs on first composition and again whenever either key
    // changes. It then resets both fields, so any edits the user made are discarded and the cursor
    // moves back to position 0.
    LaunchedEffect(initialField1, initialField2) {
        field1.value = TextFieldValue(initialField1 ?: "")
        field2.value = TextFieldValue(initialField2 ?: "")
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 86.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The IME action on this field does nothing; only the second field's action hides the
        // keyboard.
        SecondaryTextField(
            value = field1.value,
            onValueChange = { field1.value = it },
            label = label1,
            placeHolder = placeholder1,
            keyboardType = keyboardType1,
            isPassword = isPassword1,
            onImeAction = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        SecondaryTextField(
            value = field2.value,
            onValueChange = { field2.value = it },
            label = label2,
            placeHolder = placeholder2,
            isPassword = isPassword2,
            keyboardType = keyboardType2,
            onImeAction = { keyboardController?.hide() }
        )

        Spacer(modifier = Modifier.height(32.dp))

        // No validation happens here, so empty or unchanged texts reach onSubmit as they are.
        PrimaryActionButton(
            modifier = Modifier.widthIn(min = 142.dp),
            text = actionButtonText,
            isLoading = isLoading,
            onClick = {
                keyboardController?.hide()
                onSubmit(field1.value.text, field2.value.text)
            }
        )
    }
}
