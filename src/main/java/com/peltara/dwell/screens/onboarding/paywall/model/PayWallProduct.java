/*
 * Pairs a store purchase with an optional offering package and a free-trial flag, and derives the
 * name, price line and badge text shown for that product. Each text getter reads the package
 * options and picks the trial or no-trial text set according to hasFreeTrial. It uses that set's
 * value only when it is non-empty, and otherwise falls back to the purchase title, to a price
 * built from the purchase, or to null for the badge. The price line is then passed through
 * PayWallUtils so its placeholders are filled from the purchase price.
 */
package com.peltara.dwell.screens.onboarding.paywall.model;

import com.peltara.dwell.billing.DwellPurchase;

public final class PayWallProduct {
    public static final int $stable = 8;
    private final DwellPurchase dwellPurchase;
    /**
     * Chooses which text set every getter reads: trial when true, noTrial when false. There is no
     * cross-over, so a product with a trial ignores noTrial texts even when its trial texts are
     * empty.
     */
    private final boolean hasFreeTrial;
    /**
     * May be null; each getter then skips the package lookup and goes straight to its fallback.
     */
    private final OfferingPackageItem productPackage;

    public PayWallProduct(DwellPurchase dwellPurchase, OfferingPackageItem offeringPackageItem, boolean hasFreeTrial) {
        this.dwellPurchase = dwellPurchase;
        this.productPackage = offeringPackageItem;
        this.hasFreeTrial = hasFreeTrial;
    }

    @Override
    public String toString() {
        // Calls the three derived getters, so printing a product runs the same lookups and price
        // placeholder replacement as getPriceText.
        return "PayWallProduct(dwellPurchase=" + this.dwellPurchase + ", productPackage=" + this.productPackage + ", hasFreeTrial=" + this.hasFreeTrial + ", name='" + getName() + "', priceText='" + getPriceText() + "', defaultPriceText='" + getDefaultPriceText() + "', featuredBadgeText=" + getFeaturedBadgeText() + ")";
    }

    /**
     * Builds the fallback price from the purchase: the plain price, or the price, a slash and the
     * period for a recurring purchase. For example, a price of "$4.99" with a period of "month"
     * gives "$4.99/month".
     */
    private final String getDefaultPriceText() {
        String price = this.dwellPurchase.getPrice();
        if (this.dwellPurchase.isReccurent()) {
            return price + "/" + this.dwellPurchase.getReccurentPeriod();
        }
        return price;
    }

    public final DwellPurchase getDwellPurchase() {
        return this.dwellPurchase;
    }

    /**
     * Returns null when there is no package, no options, no matching text set, no badge entry or
     * only an empty value, so callers must handle null.
     */
    public final String getFeaturedBadgeText() {
        String noTrialValue;
        String trialValue;
        PackageTextSet trialTextSet;
        PackageTextSet noTrialTextSet;
        OfferingPackageItem item = this.productPackage;
        if (item != null) {
            OfferingPackageOptions options = item.getOptions();
            String result = null;
            if (options == null || (trialTextSet = options.getTrial()) == null) {
                trialValue = null;
            } else {
                TextOption featuredBadgeText = trialTextSet.getFeaturedBadgeText();
                if (featuredBadgeText != null) {
                    trialValue = featuredBadgeText.getValue();
                } else {
                    trialValue = null;
                }
            }
            // The no-trial value is computed even when hasFreeTrial is true; only the branch below
            // decides which of the two values is used.
            OfferingPackageOptions noTrialOptions = this.productPackage.getOptions();
            if (noTrialOptions == null || (noTrialTextSet = noTrialOptions.getNoTrial()) == null) {
                noTrialValue = null;
            } else {
                TextOption noTrialFeaturedBadgeText = noTrialTextSet.getFeaturedBadgeText();
                if (noTrialFeaturedBadgeText != null) {
                    noTrialValue = noTrialFeaturedBadgeText.getValue();
                } else {
                    noTrialValue = null;
                }
            }
            if (this.hasFreeTrial) {
                // An empty string counts as missing: with a trialValue of "" the result stays null
                // and the method falls through to return null.
                if (trialValue != null && trialValue.length() > 0) {
                    result = trialValue;
                }
                if (result != null) {
                    return result;
                }
            } else {
                if (noTrialValue != null && noTrialValue.length() > 0) {
                    result = noTrialValue;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public final boolean getHasFreeTrial() {
        return this.hasFreeTrial;
    }

    public final String getName() {
        String noTrialValue;
        String trialValue;
        PackageTextSet trialTextSet;
        PackageTextSet noTrialTextSet;
        OfferingPackageItem item = this.productPackage;
        if (item != null) {
            OfferingPackageOptions options = item.getOptions();
            String result = null;
            if (options == null || (trialTextSet = options.getTrial()) == null) {
                trialValue = null;
            } else {
                TextOption title = trialTextSet.getTitle();
                if (title != null) {
                    trialValue = title.getValue();
                } else {
                    trialValue = null;
                }
            }
            OfferingPackageOptions noTrialOptions = this.productPackage.getOptions();
            if (noTrialOptions == null || (noTrialTextSet = noTrialOptions.getNoTrial()) == null) {
                noTrialValue = null;
            } else {
                TextOption noTrialTitle = noTrialTextSet.getTitle();
                if (noTrialTitle != null) {
                    noTrialValue = noTrialTitle.getValue();
                } else {
                    noTrialValue = null;
                }
            }
            if (this.hasFreeTrial) {
                if (trialValue != null && trialValue.length() > 0) {
                    result = trialValue;
                }
                if (result != null) {
                    return result;
                }
            } else {
                if (noTrialValue != null && noTrialValue.length() > 0) {
                    result = noTrialValue;
                }
                if (result != null) {
                    return result;
                }
            }
        }
        // Fallback for a missing package or a missing or empty configured title, so a product
        // without package texts still shows the purchase's own title.
        return this.dwellPurchase.getTitle();
    }

    public final String getPriceText() {
        String noTrialValue;
        String priceTextWithFallback;
        String trialValue;
        PackageTextSet trialTextSet;
        PackageTextSet noTrialTextSet;
        OfferingPackageItem offeringPackageItem = this.productPackage;
        // Without a package, the default price text is returned directly and skips the placeholder
        // replacement applied below.
        if (offeringPackageItem == null) {
            return getDefaultPriceText();
        }
        OfferingPackageOptions options = offeringPackageItem.getOptions();
        String result = null;
        if (options == null || (trialTextSet = options.getTrial()) == null) {
            trialValue = null;
        } else {
            TextOption priceText = trialTextSet.getPriceText();
            if (priceText != null) {
                trialValue = priceText.getValue();
            } else {
                trialValue = null;
            }
        }
        OfferingPackageOptions noTrialOptions = this.productPackage.getOptions();
        if (noTrialOptions == null || (noTrialTextSet = noTrialOptions.getNoTrial()) == null) {
            noTrialValue = null;
        } else {
            TextOption noTrialPriceText = noTrialTextSet.getPriceText();
            if (noTrialPriceText != null) {
                noTrialValue = noTrialPriceText.getValue();
            } else {
                noTrialValue = null;
            }
        }
        // Uses the same selection as the other getters, but both branches end in a string for
        // post-processing rather than returning early. A missing or empty configured value falls
        // back to getDefaultPriceText.
        if (this.hasFreeTrial) {
            if (trialValue != null && trialValue.length() > 0) {
                result = trialValue;
            }
            if (result != null) {
                priceTextWithFallback = result;
            } else {
                priceTextWithFallback = getDefaultPriceText();
            }
        } else {
            if (noTrialValue != null && noTrialValue.length() > 0) {
                result = noTrialValue;
            }
            if (result != null) {
                priceTextWithFallback = result;
            } else {
                priceTextWithFallback = getDefaultPriceText();
            }
        }
        // The chosen text, configured or default, is passed to replacePricePlaceholderStrings
        // along with the formatted price and the raw amount in micros. For example, 9,990,000
        // micros is 9.99 in currency units.
        PayWallUtils payWallUtils = PayWallUtils.INSTANCE;
        String price = this.dwellPurchase.getPrice();
        long amountMicros = this.dwellPurchase.getStoreProduct().getPrice().getAmountMicros();
        return payWallUtils.replacePricePlaceholderStrings(priceTextWithFallback, price, amountMicros);
    }

    public final OfferingPackageItem getProductPackage() {
        return this.productPackage;
    }
}
