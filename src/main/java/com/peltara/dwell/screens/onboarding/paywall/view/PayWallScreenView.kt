/*
 * Renders the onboarding paywall as a layered Compose screen whose content and state come from
 * PayWallViewModel. The outer Box stacks its children in order: a scrolling column with the logo,
 * title, optional subtitle, feature checklist, selectable product cards, ratings, reviews, policy
 * and restore links and fine print, then a top layer with the close icon, a bottom layer with the
 * buy button, a loading cover and finally the autoclose dialog. Because later children paint over
 * earlier ones, that order decides what stays visible. Product taps write model.selectedProduct,
 * and the highlight is read back through selectedProductState, while purchase, restore and link
 * taps are handed to the model.
 */
package com.peltara.dwell.screens.onboarding.paywall.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.customWidgets.compose.MarkdownText
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.screens.onboarding.initial_screen.compose.selfModernFamily
import com.peltara.dwell.screens.onboarding.paywall.viewmodel.PayWallViewModel

@Composable
fun PayWallScreenView(
    model: PayWallViewModel,
    closeListener: () -> Unit
){
    // Each state holder is taken from the model once and kept across recompositions; the .value
    // reads further down are what make the screen redraw when the model changes them.
    val products = remember { model.products }
    val selectedProductState = remember { model.selectedProductState }
    val isLoading = remember { model.loadingState }
    val autocloseDialogState = remember { model.autocloseDialogState }
    val colors = DwellTheme.colors

    LaunchedEffect(products.value) {
        products.value.toString()
    }

    // The four full-size layers below share this box, so the buttons float over the scrolling
    // content instead of scrolling with it.
    Box(Modifier.fillMaxSize().background(colors.background)) {
            // The 62dp bottom padding lets the last items scroll up from under the bottom buy bar,
            // which overlays this column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colors.background)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 62.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                Spacer(Modifier.height(64.dp))
                // Width is fixed and the aspect ratio sets the height, so 40dp wide at 0.84 gives
                // about 47.6dp tall.
                Image(
                    painter = painterResource(id = R.drawable.ic_paywall_logo),
                    contentDescription = "Auth",
                    modifier = Modifier
                        .width(40.dp)
                        .aspectRatio(0.84f)
                )

                // MARK: - Texts
                MarkdownText(
                    text = model.pageTitle,
                    modifier = Modifier.padding(top = 15.dp),
                    color = colors.label,
                    textAlign = TextAlign.Center,
                    fontFamily = selfModernFamily(),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Normal
                )

                // When the subtitle is null nothing is drawn here, and the 16dp spacer below
                // follows the title directly.
                model.pageSubtitle?.let {
                    MarkdownText(
                        text = it,
                        modifier = Modifier.padding(8.dp),
                        color = colors.secondaryLabel,
                        textAlign = TextAlign.Center,
                        fontFamily = heeboFamily(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp
                    )
                }

                // One row is drawn for each feature string, in list order, each with a check icon
                // followed by Markdown-formatted text.
                Spacer(modifier = Modifier.height(16.dp))
                // MARK: - Features
                model.features.forEach { feature ->
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 40.dp, vertical = 5.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The checks use the same pink as the buy button and the loading
                        // indicator.
                        val checkRightColor = colors.dwellNewPink
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "Feature",
                            modifier = Modifier.size(15.dp),
                            tint = checkRightColor
                        )

                        // Feature text
                        MarkdownText(
                            text = feature,
                            fontFamily = heeboFamily(),
                            fontSize = 15.sp,
                            modifier = Modifier.padding(horizontal = 14.dp),
                            color = colors.secondaryLabel
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                // MARK: - Products list
                for (product in products.value) {
                    // Cards follow the order of products.value, and the loop runs again whenever
                    // that list changes.
                    val title = product.name
                    val subtitle = product.priceText
                    // A missing featured badge is passed as an empty string, because the card
                    // takes a non-null badge text.
                    val badge = product.featuredBadgeText ?: ""
                    // Selection is matched by productID rather than by object identity. When
                    // nothing is selected the right side is null, so a card counts as selected
                    // only if its own productID is also null.
                    val isSelected = product.dwellPurchase.productID == selectedProductState.value?.dwellPurchase?.productID
                    // The tap only assigns model.selectedProduct. The highlight changes once the
                    // model updates selectedProductState, which this loop reads.
                    ProductCard(
                        name = title,
                        price = subtitle,
                        badgeText = badge,
                        selected = isSelected,
                        onProductSelected = { model.selectedProduct = product }
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))
                // The ratings block and the reviews below are the same on every run and do not
                // depend on the model.
                RatingsView()

                Spacer(modifier = Modifier.height(32.dp))

                // The reviews come from a fixed list on CustomerReview, shown in its order, one
                // view per entry.
                for (review in CustomerReview.paywallCustomerReviews) {
                    CustomerReviewView(
                        title = review.title,
                        body = review.review
                    )
                }

                Spacer(modifier = Modifier.size(24.dp))
                // The three link and restore actions pass straight to the model, with no screen
                // state changed here.
                ActionsView(
                    onOpenPrivacyPolicyClick = { model.openPrivacyPolicy() },
                    onRestorePurchasesClick = { model.restorePurchases() },
                    onOpenTermsAndConditionsClick = { model.openTermsAndConditions() }
                )

                Spacer(modifier = Modifier.size(24.dp))

                FinePrint()

            }

        // MARK: - Close button
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // A 24dp spacer plus the row's 12dp vertical padding puts the 48dp icon row 36dp below
            // the top edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // Pill container
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Closing is left entirely to the caller's listener; the model is not told.
                    ActionIcon(onClick = closeListener)
                }
            }
        }

        // MARK: - Buy Button
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The opaque background hides content scrolling beneath, and the 12dp vertical padding
            // frames the 48dp button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.background)
                    .padding(vertical = 12.dp)
            ) {
                // A tap starts the purchase flow on the model, and the button's label comes from
                // model.purchaseButtonText.
                Button(
                    onClick = { model.startPurchaseFlowAction() },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.dwellNewPink
                    )
                ) {
                    Text(
                        text = model.purchaseButtonText,
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // While loading, this layer covers the whole screen in the background colour and sits
        // above the close and buy layers, so neither can be seen or tapped. The indicator has no
        // alignment set, so it sits at the box's default top-start corner.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize().background(colors.background),

                ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = colors.dwellNewPink,
                    strokeWidth = 2.dp
                )
            }
        }

        // The dialog is composed last, so it shows above everything else, including the loading
        // cover. It appears whenever the model's autoclose state holds a non-null reason, and
        // dismissing it reports back to the model.
        val autocloseReason = autocloseDialogState.value
        if (autocloseReason != null) {
            PaywallAutocloseDialog(
                reason = autocloseReason,
                onDismiss = { model.onAutocloseDialogDismissed() }
            )
        }
    }
}
