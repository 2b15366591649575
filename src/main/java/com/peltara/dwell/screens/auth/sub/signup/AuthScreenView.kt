/*
 * Renders the sign-in and account-creation screen in Compose and turns each user action into a
 * call on AuthScreenViewListener, while reading error text, provider flags and the auth result
 * from AuthViewModel. AuthScreenView picks one of two bodies, a landing with provider buttons or
 * an email and password form, and always stacks AuthScreenHeader on top of it. Both bodies share
 * AuthScreenTitle and the same kind of error-text box. The isCreateAccount flag switches strings,
 * autofill hints and which listener method a submit or switch tap calls. The form body keeps its
 * own copy of the typed email and password, fed through callbacks from CreateAccountFields, which
 * holds the field state itself.
 */
package com.peltara.dwell.screens.auth.sub.signup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.auth.main.AuthViewModel
import com.peltara.dwell.screens.auth.sub.base.AuthError
import com.peltara.dwell.screens.base.common.compose.fields.CustomTextField
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.screens.onboarding.paywall.view.ActionIcon
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun AuthScreenView(
    viewModel: AuthViewModel,
    listener: AuthScreenViewListener,
    isCreateAccount: Boolean = false,
    isStartDestination: Boolean = false,
    showCloseBtn: Boolean = false,
    showEmailForm: Boolean = false,
) {
    // The landing appears only when the email form was not requested and at least one provider is
    // enabled. For example, with showEmailForm false and only Google enabled, the landing shows.
    // With both providers disabled, the email form shows even when showEmailForm is false.
    val showLanding = !showEmailForm && (viewModel.oauthGoogleEnabled || viewModel.oauthAppleEnabled)
    // Box stacks its children in order, so the header composed last draws over the body and its
    // back or close control sits above the scrolled content.
    Box(modifier = Modifier.fillMaxSize()) {
        if (showLanding) {
            AuthLandingView(viewModel, listener, isCreateAccount, showCloseBtn)
        } else {
            AuthEmailFormView(viewModel, listener, isCreateAccount, showCloseBtn)
        }
        AuthScreenHeader(isStartDestination, showCloseBtn, listener)
    }
}

/**
 * Sign-in/sign-up landing: title, the optional Google and Apple buttons, the email button,
 * the account switcher and the terms links.
 */
@Composable
private fun AuthLandingView(
    viewModel: AuthViewModel,
    listener: AuthScreenViewListener,
    isCreateAccount: Boolean,
    showCloseBtn: Boolean,
) {
    // The view model's error holder is remembered and read by delegation, so this body recomposes
    // when the error text changes. An empty string means no error and renders nothing.
    val errorState by remember { viewModel.errorState }

    // Clip is applied before background, so the background itself gets 16 dp rounded top corners
    // when showCloseBtn is true and square corners otherwise.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = if (showCloseBtn) 16.dp else 0.dp,
                    topEnd = if (showCloseBtn) 16.dp else 0.dp
                )
            )
            .background(DwellColor.background.toColor())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AuthScreenTitle(isCreateAccount)
        // The error box keeps at least 24 dp of height even while empty, so the buttons below do
        // not shift when an error appears or clears.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .heightIn(min = 24.dp)
                .fillMaxWidth()) {
            if (errorState.isNotEmpty()) {
                Text(
                    text = errorState,
                    color = DwellColor.readRedLetterText.toColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = heeboFamily(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The theme flag is read once and used by both provider blocks to choose their colours.
        val isDarkTheme = DwellColor.isDarkTheme

        // Each provider block, together with its trailing 12 dp spacer, is composed only when its
        // flag is on, so a disabled provider leaves no gap.
        if (viewModel.oauthGoogleEnabled) {
            val googleText = stringResource(
                if (isCreateAccount) R.string.sign_up_with_google else R.string.sign_in_with_google
            )
            // The Google button inverts with the theme: the dark theme gives a black container
            // with white text, and the light theme gives a white one with near-black text. Both
            // get a 1 dp border whose colour also depends on the theme.
            val googleContainer = if (isDarkTheme) Color.Black else Color.White
            val googleContent = if (isDarkTheme) Color.White else Color(0xFF1F1F1F)
            AuthOptionButton(
                text = googleText,
                containerColor = googleContainer,
                contentColor = googleContent,
                border = BorderStroke(1.dp, if (isDarkTheme) Color(0x33FFFFFF) else Color(0xFFDADCE0)),
                onClick = { listener.onGoogleSignInClick() },
                icon = { GoogleGlyph() },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        if (viewModel.oauthAppleEnabled) {
            val appleText = stringResource(
                if (isCreateAccount) R.string.sign_up_with_apple else R.string.sign_in_with_apple
            )
            // The Apple colours are the reverse of the Google ones, white in the dark theme and
            // black in the light theme, and no border is passed.
            val appleContainer = if (isDarkTheme) Color.White else Color.Black
            val appleContent = if (isDarkTheme) Color.Black else Color.White
            AuthOptionButton(
                text = appleText,
                containerColor = appleContainer,
                contentColor = appleContent,
                onClick = { listener.onAppleSignInClick() },
                icon = { AppleGlyph() },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        val emailText = stringResource(
            if (isCreateAccount) R.string.sign_up_with_email else R.string.sign_in_with_email
        )
        // The email button is always present on the landing. Its tap only reports
        // onEmailSignInClick; this code does not switch to the form itself.
        AuthOptionButton(
            text = emailText,
            containerColor = DwellColor.dwellNewPink.toColor(),
            contentColor = Color.White,
            onClick = { listener.onEmailSignInClick() },
            icon = { MailGlyph() },
        )

        Spacer(modifier = Modifier.height(16.dp))
        val switchText = stringResource(
            if (isCreateAccount) R.string.have_an_account_login else R.string.dont_have_an_account_sing_up
        )
        // In create mode the switcher calls onHaveAnAccountClick, and in sign-in mode it calls
        // onDontHaveAnAccountClick, matching the label string chosen just above.
        TextButton(
            onClick = {
                if (isCreateAccount) {
                    listener.onHaveAnAccountClick()
                } else {
                    listener.onDontHaveAnAccountClick()
                }
            },
            modifier = Modifier.height(36.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = switchText.uppercase(),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                letterSpacing = 1.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        LandingTermsLinks(listener)
    }
}

/**
 * Draws a full-width, 50 dp tall pill button with the icon and the uppercased label centred in a
 * row. RoundedCornerShape(50) means 50 percent, so the ends are fully round. The caller supplies
 * the colours and an optional border. contentColor goes into the button colours and is also set
 * explicitly on the label.
 */
@Composable
private fun AuthOptionButton(
    text: String,
    containerColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    ) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = border,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                icon()
                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = text.uppercase(),
                    color = contentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    letterSpacing = 1.sp
                )
            }
        }
    )
}

/**
 * Email and password form, shown when [showEmailForm] is set on the screen or neither
 * Google nor Apple sign-in is enabled.
 */
@Composable
private fun AuthEmailFormView(
    viewModel: AuthViewModel,
    listener: AuthScreenViewListener,
    isCreateAccount: Boolean,
    showCloseBtn: Boolean,
) {
    // Reads the same error holder as the landing; edits below clear it through hideAuthError.
    val errorState by remember { viewModel.errorState }
    // These copies of the typed values are written by the field callbacks and read only by the
    // submit button. CreateAccountFields keeps its own state, and its keyboard submit action uses
    // that state instead.
    var email by remember { mutableStateOf(TextFieldValue("")) }
    var password by remember { mutableStateOf(TextFieldValue("")) }
    val focusManager = LocalFocusManager.current
    val autofillManager: AutofillManager? = LocalAutofillManager.current

    // LaunchedEffect restarts whenever authCase emits a different value. Only a result whose error
    // is AuthError.NONE commits the autofill session, so credentials are handed to the autofill
    // service after success. A null result (nothing emitted yet), any other error, or a missing
    // autofill manager does nothing.
    val authResultState = viewModel.authCase.observeAsState()
    LaunchedEffect(authResultState.value) {
        if (authResultState.value?.error == AuthError.NONE) {
            autofillManager?.commit()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = if (showCloseBtn) 16.dp else 0.dp,
                    topEnd = if (showCloseBtn) 16.dp else 0.dp
                )
            )
            .background(DwellColor.background.toColor())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AuthScreenTitle(isCreateAccount)
        Spacer(modifier = Modifier.height(16.dp))
        // Each edit first hides the current error and then stores the new value, so a stale error
        // message disappears as soon as the user types.
        CreateAccountFields(
            isCreateAccount = isCreateAccount,
            emailListener = {
                viewModel.hideAuthError()
                email = it
            },
            passwordListener = {
                viewModel.hideAuthError()
                password = it
            },
            listener = listener
        )
        // The forgot-password link is composed only in sign-in mode and omitted when creating an
        // account.
        if (!isCreateAccount) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = { listener.onForgotPasswordClick() },
                    modifier = Modifier
                        .height(36.dp)
                        .padding(start = 8.dp, end = 16.dp, top = 12.dp, bottom = 0.dp)
                        .clickable { listener.onForgotPasswordClick() },
                    enabled = true,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.forgot_password),
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = heeboFamily(),
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
        // Create mode reserves 40 dp for the error text instead of 24 dp, so the submit button
        // below keeps its position whether or not an error is shown.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .heightIn(min = if (isCreateAccount) 40.dp else 24.dp)
                .fillMaxWidth()
        ) {
            if (errorState.isNotEmpty()) {
                Text(
                    text = errorState,
                    color = DwellColor.readRedLetterText.toColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = heeboFamily(),
                    textAlign = TextAlign.Center,
                )
            }
        }

        val buttonText = stringResource(
            if (isCreateAccount) R.string.create_an_account else R.string.sign_in
        )
        // Focus is cleared before the listener call, so the focused field stops editing before the
        // credentials are handed over. The raw field text is passed without trimming, and empty
        // fields arrive as empty strings.
        Button(
            onClick = {
                focusManager.clearFocus()
                if (isCreateAccount) {
                    listener.onCreateAccountClick(email.text, password.text)
                } else {
                    listener.onLoginClick(email.text, password.text)
                }
            },
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                .height(48.dp)
                .fillMaxWidth()
                .padding(top = 0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = DwellColor.dwellNewPink.toColor()
            ),
            content = {
                Text(
                    text = buttonText.uppercase(),
                    color = Color.Unspecified,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        AccountSwitchButton(isCreateAccount, listener)
        Spacer(modifier = Modifier.height(32.dp))
        // The form shows the terms and privacy links through SignUpText, while the landing uses
        // LandingTermsLinks instead. The submit label above uses Color.Unspecified, so it takes
        // the button's content colour.
        SignUpText(isCreateAccount, listener)
    }
}

/**
 * Draws a 48 dp control row over the screen body. A start destination gets no control at all.
 * Otherwise, showCloseBtn chooses ActionIcon at the end edge or an auto-mirrored back arrow at the
 * start edge, and both call onBackClick.
 */
@Composable
private fun AuthScreenHeader(
    isStartDestination: Boolean,
    showCloseBtn: Boolean,
    listener: AuthScreenViewListener,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (showCloseBtn) Arrangement.End else Arrangement.Start
    ) {
        if (!isStartDestination) {
            if (showCloseBtn) {
                ActionIcon(
                    onClick = {
                        listener.onBackClick()
                    }
                )
            } else {
                IconButton(
                    onClick = {
                        listener.onBackClick()
                    },
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            tint = DwellColor.label.toColor(),
                            contentDescription = "Back"
                        )
                    }
                )
            }
        }
    }
}

/**
 * This is the email-form version of the landing's account switcher, with the same mode-to-callback
 * mapping and an uppercased label.
 */
@Composable
private fun AccountSwitchButton(
    isCreateAccount: Boolean,
    listener: AuthScreenViewListener,
) {
    TextButton(
        onClick = {
            if (isCreateAccount) {
                listener.onHaveAnAccountClick()
            } else {
                listener.onDontHaveAnAccountClick()
            }
        },
        modifier = Modifier.height(36.dp),
        enabled = true,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(
            text = stringResource(
                id = if (isCreateAccount) R.string.have_an_account_login else R.string.dont_have_an_account_sing_up
            ).uppercase(),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Emits the logo, title and subtitle directly into the caller's Column without its own container,
 * so they take the caller's centring and arrangement. isCreateAccount picks the title and message
 * strings.
 */
@Composable
private fun AuthScreenTitle(isCreateAccount: Boolean) {
    Image(
        painter = painterResource(id = R.drawable.ic_auth_logo),
        contentDescription = "Auth",
        modifier = Modifier.size(100.dp)
    )
    Text(
        text = stringResource(
            id = if (isCreateAccount) R.string.create_account_title else R.string.sign_in_title
        ),
        modifier = Modifier.padding(top = 15.dp),
        color = DwellColor.label.toColor(),
        fontSize = 34.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = selfModernFamily(),
        textAlign = TextAlign.Center,
        lineHeight = 40.sp
    )
    Text(
        text = stringResource(
            id = if (isCreateAccount) R.string.create_account_msg else R.string.sign_in_msg
        ),
        modifier = Modifier.padding(8.dp),
        color = DwellColor.secondaryLabel.toColor(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = heeboFamily(),
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/**
 * Provides email and password inputs that own their field state and forward every change to the
 * given callbacks. The email field's keyboard action moves focus to the password field through
 * passwordFocusRequester. The password field's keyboard action clears focus and submits the
 * current values straight to the listener, in create or login mode. Create mode adds the
 * NewUsername and NewPassword autofill hints, while sign-in uses only Username and Password; the
 * email field carries EmailAddress in both modes.
 */
@Composable
fun CreateAccountFields(
    isCreateAccount: Boolean,
    emailListener: (TextFieldValue) -> Unit,
    passwordListener: (TextFieldValue) -> Unit,
    listener: AuthScreenViewListener,
) {
    val emailState = remember { mutableStateOf(TextFieldValue("")) }
    val passwordState = remember { mutableStateOf(TextFieldValue("")) }
    // The password starts hidden; onVisibilityChange flips the flag, and the new value is passed
    // back into the field as passwordVisible.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // The requester is remembered so the same instance survives recomposition. It is attached to
    // the password field below, and it must be attached before the email field's action calls
    // requestFocus.
    val passwordFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CustomTextField(
            value = emailState.value,
            onValueChange = { value ->
                emailState.value = value
                emailListener(value)
            },
            label = stringResource(R.string.email),
            placeHolder = stringResource(R.string.enter_your_email),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            onImeAction = { passwordFocusRequester.requestFocus() },
            contentType = (if (isCreateAccount) ContentType.NewUsername + ContentType.Username
                else ContentType.Username) + ContentType.EmailAddress
        )
        Spacer(modifier = Modifier.height(24.dp))
        CustomTextField(
            value = passwordState.value,
            onValueChange = { value ->
                passwordState.value = value
                passwordListener(value)
            },
            label = stringResource(R.string.password),
            placeHolder = stringResource(
                if (isCreateAccount) R.string.create_a_password else R.string.enter_your_password
            ),
            keyboardType = KeyboardType.Password,
            isPassword = true,
            passwordVisible = isPasswordVisible.value,
            onVisibilityChange = { isPasswordVisible.value = !isPasswordVisible.value },
            imeAction = ImeAction.Next,
            onImeAction = {
                focusManager.clearFocus()
                if (isCreateAccount) {
                    listener.onCreateAccountClick(emailState.value.text, passwordState.value.text)
                } else {
                    listener.onLoginClick(emailState.value.text, passwordState.value.text)
                }
            },
            focusRequester = passwordFocusRequester,
            contentType = if (isCreateAccount) ContentType.NewPassword + ContentType.Password
                else ContentType.Password
        )
    }
}

/**
 * Shows two underlined lines on the landing, each separately clickable and mapped to its own
 * listener call.
 */
@Composable
private fun LandingTermsLinks(listener: AuthScreenViewListener) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.terms_of_service),
            modifier = Modifier.clickable {
                listener.onTermsAndServiceClick()
            },
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = heeboFamily(),
            textDecoration = TextDecoration.Underline,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.privacy_policy),
            modifier = Modifier.clickable {
                listener.onPrivacyPolicyClick()
            },
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = heeboFamily(),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Builds one text with two tagged ranges, Terms and Privacy, and resolves a tap by looking up
 * which tagged range covers the tapped character offset. In create mode, the links follow an
 * agreement sentence and are joined by " and ". In sign-in mode, the text is just the two link
 * labels on separate lines.
 */
@Composable
fun SignUpText(
    isCreateAccount: Boolean,
    listener: AuthScreenViewListener
) {
    val annotatedText = buildAnnotatedString {
        if (isCreateAccount) {
            append("By signing up, you agree to Nestly\u2019s\n")
        }
        // The click handler searches by these tag names, so they must match the tags it queries.
        // The annotation value is not read there.
        pushStringAnnotation(tag = "Terms", annotation = "Terms")
        withStyle(style = SpanStyle(color = DwellColor.secondaryLabel.toColor(), textDecoration = TextDecoration.Underline)) {
            append("Terms of Service")
            // In sign-in mode the line break is appended inside the tagged span, so the break
            // belongs to the Terms range. For example, "Terms of Service" is 16 characters, so
            // offsets 0 to 16 map to Terms and Privacy starts at 17.
            if (!isCreateAccount) {
                append("\n")
            }
        }
        pop()

        // Text outside both tagged ranges, such as this joiner and the opening sentence, matches
        // neither lookup, so a tap there calls nothing.
        if (isCreateAccount) {
            append(" and ")
        }

        pushStringAnnotation(tag = "Privacy", annotation = "Policy")
        withStyle(style = SpanStyle(color = DwellColor.secondaryLabel.toColor(), textDecoration = TextDecoration.Underline)) {
            append("Privacy Policy")
        }
        pop()
    }

    val textStyle = TextStyle(
        color = DwellColor.secondaryLabel.toColor(),
        fontSize = 14.sp,
        fontFamily = heeboFamily(),
        textAlign = TextAlign.Center
    )

    // getStringAnnotations with start and end both at the tapped offset returns the annotations
    // whose range covers that character. Both tags are checked, but their ranges do not overlap,
    // so a tap leads to at most one listener call.
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(16.dp),
        style = textStyle,
        onClick = { offset ->
            val termsAnnotation = annotatedText.getStringAnnotations(tag = "Terms", start = offset, end = offset).firstOrNull()
            if (termsAnnotation != null) {
                listener.onTermsAndServiceClick()
            }

            val privacyAnnotation = annotatedText.getStringAnnotations(tag = "Privacy", start = offset, end = offset).firstOrNull()
            if (privacyAnnotation != null) {
                listener.onPrivacyPolicyClick()
            }
        }
    )
}
