package com.peltara.dwell.screens.onboarding.paywall.mapper;

import com.peltara.dwell.data.models.remote.offerings.BannerOptionsRemote;
import com.peltara.dwell.data.models.remote.offerings.BannerRemote;
import com.peltara.dwell.data.models.remote.offerings.BannerTextSetRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingFallbackRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingFeatureRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingOptionsRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingPackageItemRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingPackageOptionsRemote;
import com.peltara.dwell.data.models.remote.offerings.OfferingRemote;
import com.peltara.dwell.data.models.remote.offerings.PackageTextSetRemote;
import com.peltara.dwell.data.models.remote.offerings.PageOptionRemote;
import com.peltara.dwell.data.models.remote.offerings.TextOptionRemote;
import com.peltara.dwell.screens.onboarding.paywall.model.Banner;
import com.peltara.dwell.screens.onboarding.paywall.model.BannerOptions;
import com.peltara.dwell.screens.onboarding.paywall.model.BannerTextSet;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingFallback;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingFeature;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingMetaDataDomainModel;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingOptions;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingPackageItem;
import com.peltara.dwell.screens.onboarding.paywall.model.OfferingPackageOptions;
import com.peltara.dwell.screens.onboarding.paywall.model.PackageTextSet;
import com.peltara.dwell.screens.onboarding.paywall.model.PageOption;
import com.peltara.dwell.screens.onboarding.paywall.model.TextOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OfferingMetaDataMapper {
    public static final int $stable = 0;

    public static final OfferingMetaDataMapper INSTANCE = new OfferingMetaDataMapper();

    private OfferingMetaDataMapper() {
    }

    /**
     * With a null dto the result is an empty identifier, empty features, false, null options, null
     * banner, null fallback and empty packages; each field has its own null check, so one missing
     * field never affects the others.
     */
    public final OfferingMetaDataDomainModel toDomain(OfferingRemote dto) {
        String revenueCatOfferingIdentifier;
        Banner banner;
        List<OfferingPackageItem> packageList;
        if (dto != null) {
            revenueCatOfferingIdentifier = dto.getRevenueCatOfferingIdentifier();
        } else {
            revenueCatOfferingIdentifier = null;
        }
        if (revenueCatOfferingIdentifier == null) {
            revenueCatOfferingIdentifier = "";
        }
        // Starts as an empty list and is replaced only when features are present;
        // collectionSizeOrDefault presizes the new list to the collection's size, or 10 when the
        // Iterable is not a Collection. A null element still maps, to an OfferingFeature with two
        // empty strings.
        List<OfferingFeature> featureList = CollectionsKt.emptyList();
        Iterable<OfferingFeatureRemote> features;
        if (dto != null && (features = dto.getFeatures()) != null) {
            List<OfferingFeature> mappedFeatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(features, 10));
            for (OfferingFeatureRemote feature : features) {
                mappedFeatures.add(this.map(feature));
            }
            featureList = mappedFeatures;
        }
        Boolean useWebCheckoutRemote;
        boolean useWebCheckout;
        // A missing checkout flag means false, never null.
        if (dto != null && (useWebCheckoutRemote = dto.getUseWebCheckout()) != null) {
            useWebCheckout = useWebCheckoutRemote;
        } else {
            useWebCheckout = false;
        }
        OfferingOptionsRemote optionsRemote;
        OfferingOptions options = null;
        // Options, banner and fallback stay null when absent, unlike the two lists, so consumers
        // must null-check them.
        if (dto != null && (optionsRemote = dto.getOptions()) != null) {
            options = this.map(optionsRemote);
        }
        BannerRemote bannerRemote;
        if (dto != null && (bannerRemote = dto.getBanner()) != null) {
            banner = this.map(bannerRemote);
        } else {
            banner = null;
        }
        OfferingFallbackRemote fallbackRemote;
        OfferingFallback offeringFallback = null;
        if (dto != null && (fallbackRemote = dto.getOfferingFallback()) != null) {
            offeringFallback = this.map(fallbackRemote);
        }
        Iterable<OfferingPackageItemRemote> packages;
        // Packages keep their remote order; two remote entries yield two items, and a null entry
        // maps to an item with empty ids and null options.
        if (dto != null && (packages = dto.getPackages()) != null) {
            List<OfferingPackageItem> mappedPackages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packages, 10));
            for (OfferingPackageItemRemote item : packages) {
                mappedPackages.add(this.map(item));
            }
            packageList = mappedPackages;
        } else {
            packageList = CollectionsKt.emptyList();
        }
        return new OfferingMetaDataDomainModel(revenueCatOfferingIdentifier, featureList, useWebCheckout, options, banner, offeringFallback, packageList);
    }

    /**
     * Trial and no-trial page options are mapped independently, so either can be null while the
     * other is set.
     */
    private final OfferingOptions map(OfferingOptionsRemote dto) {
        PageOption trialOption = null;
        PageOptionRemote noTrial;
        PageOption noTrialOption;
        if (dto != null && (noTrial = dto.getNoTrial()) != null) {
            noTrialOption = map(noTrial);
        } else {
            noTrialOption = null;
        }
        if (dto != null) {
            PageOptionRemote trial = dto.getTrial();
            if (trial != null) {
                trialOption = map(trial);
            }
        }
        return new OfferingOptions(noTrialOption, trialOption);
    }

    /**
     * Always builds a PageOption, even for a null dto: both texts then come from the
     * TextOptionRemote overload with null, giving TextOption("", "").
     */
    private final PageOption map(PageOptionRemote dto) {
        return new PageOption(map(dto != null ? dto.getPageTitle() : null), map(dto != null ? dto.getPageSubtitle() : null));
    }

    /**
     * Example: value "Start now" with null accessibility becomes TextOption("Start now", ""); both
     * fields are non-null afterwards.
     */
    private final TextOption map(TextOptionRemote dto) {
        String accessibility;
        String remoteValue = dto != null ? dto.getValue() : null;
        String value = remoteValue == null ? "" : remoteValue;
        if (dto != null) {
            accessibility = dto.getAccessibility();
        } else {
            accessibility = null;
        }
        return new TextOption(value, accessibility == null ? "" : accessibility);
    }

    /**
     * Same defaulting as the TextOption overload but yields an OfferingFeature; a remote feature
     * with null value and accessibility "Unlimited" gives ("", "Unlimited").
     */
    private final OfferingFeature map(OfferingFeatureRemote dto) {
        String accessibility;
        String value = dto != null ? dto.getValue() : null;
        if (value == null) {
            value = "";
        }
        if (dto != null) {
            accessibility = dto.getAccessibility();
        } else {
            accessibility = null;
        }
        return new OfferingFeature(value, accessibility == null ? "" : accessibility);
    }

    /**
     * A Banner is created even when its options are missing, with options left null.
     */
    private final Banner map(BannerRemote dto) {
        BannerOptionsRemote optionsRemote;
        BannerOptions options;
        if (dto != null && (optionsRemote = dto.getOptions()) != null) {
            options = map(optionsRemote);
        } else {
            options = null;
        }
        return new Banner(options);
    }

    /**
     * Mirrors the page option mapping: the trial and no-trial banner sets are optional and mapped
     * separately.
     */
    private final BannerOptions map(BannerOptionsRemote dto) {
        BannerTextSet trialSet = null;
        BannerTextSetRemote noTrial;
        BannerTextSet noTrialSet;
        if (dto != null && (noTrial = dto.getNoTrial()) != null) {
            noTrialSet = map(noTrial);
        } else {
            noTrialSet = null;
        }
        if (dto != null) {
            BannerTextSetRemote trial = dto.getTrial();
            if (trial != null) {
                trialSet = map(trial);
            }
        }
        return new BannerOptions(noTrialSet, trialSet);
    }

    /**
     * Title, subtitle and button text are all built, each falling back to an empty TextOption when
     * absent.
     */
    private final BannerTextSet map(BannerTextSetRemote dto) {
        return new BannerTextSet(map(dto != null ? dto.getTitle() : null), map(dto != null ? dto.getSubtitle() : null), map(dto != null ? dto.getButtonText() : null));
    }

    /**
     * A missing fallback identifier becomes an empty string; the button text is always a
     * TextOption, empty when absent.
     */
    private final OfferingFallback map(OfferingFallbackRemote dto) {
        String revenueCatOfferingIdentifier;
        if (dto != null) {
            revenueCatOfferingIdentifier = dto.getRevenueCatOfferingIdentifier();
        } else {
            revenueCatOfferingIdentifier = null;
        }
        if (revenueCatOfferingIdentifier == null) {
            revenueCatOfferingIdentifier = "";
        }
        return new OfferingFallback(revenueCatOfferingIdentifier, map(dto != null ? dto.getButtonText() : null));
    }

    /**
     * Both platform ids default to empty strings independently, while options stay null when
     * absent; with only googlePlatformId "pro_monthly" set the item is ("", "pro_monthly", null).
     */
    private final OfferingPackageItem map(OfferingPackageItemRemote dto) {
        String applePlatformId;
        String googlePlatformId;
        OfferingPackageOptions offeringPackageOptions = null;
        if (dto != null) {
            applePlatformId = dto.getApplePlatformId();
        } else {
            applePlatformId = null;
        }
        if (applePlatformId == null) {
            applePlatformId = "";
        }
        if (dto != null) {
            googlePlatformId = dto.getGooglePlatformId();
        } else {
            googlePlatformId = null;
        }
        if (googlePlatformId == null) {
            googlePlatformId = "";
        }
        if (dto != null) {
            OfferingPackageOptionsRemote options = dto.getOptions();
            if (options != null) {
                offeringPackageOptions = map(options);
            }
        }
        return new OfferingPackageItem(applePlatformId, googlePlatformId, offeringPackageOptions);
    }

    /**
     * Trial and no-trial package text sets are optional and mapped separately, like the page and
     * banner options.
     */
    private final OfferingPackageOptions map(OfferingPackageOptionsRemote dto) {
        PackageTextSet trialSet = null;
        PackageTextSetRemote noTrial;
        PackageTextSet noTrialSet;
        if (dto != null && (noTrial = dto.getNoTrial()) != null) {
            noTrialSet = map(noTrial);
        } else {
            noTrialSet = null;
        }
        if (dto != null) {
            PackageTextSetRemote trial = dto.getTrial();
            if (trial != null) {
                trialSet = map(trial);
            }
        }
        return new OfferingPackageOptions(noTrialSet, trialSet);
    }

    private final PackageTextSet map(PackageTextSetRemote dto) {
        // Title, price and purchase-button texts are always present, defaulting to empty text, but
        // the featured badge stays null unless the remote badge exists, so null means no badge
        // rather than an empty one.
        TextOption featuredBadge = null;
        TextOption title = map(dto != null ? dto.getTitle() : null);
        TextOption priceText = map(dto != null ? dto.getPriceText() : null);
        TextOption purchaseButtonText = map(dto != null ? dto.getPurchaseButtonText() : null);
        if (dto != null) {
            TextOptionRemote featuredBadgeText = dto.getFeaturedBadgeText();
            if (featuredBadgeText != null) {
                featuredBadge = map(featuredBadgeText);
            }
        }
        return new PackageTextSet(title, priceText, purchaseButtonText, featuredBadge);
    }
}
