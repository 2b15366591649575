/*
 * Builds the descriptors that tell the app which page to load: each ContentInfo pairs a tag with a
 * web address under one shared base, or a bundled asset, and each ContentLocation pairs a number
 * with an address for a container. Tab pages flow from a tab index, through mainViewTabs to an
 * identifier, then through urlForTab to an address. Purchase result pages share purchaseStateInfo,
 * and every address is built by urlWithPath. The class has no mutable state, and callers reach it
 * through the single INSTANCE.
 */
package com.peltara.dwell.utils;

import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction;
import com.peltara.dwell.screens.main_tabs.tabs.ContentLocation;
import com.peltara.dwell.screens.main_tabs.tabs.web.ContentInfo;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class WebContentHelper implements IContentHelper {
    public static final int $stable = 0;
    public static final String GO_PREMIUM_TAG = "go_premium";
    public static final WebContentHelper INSTANCE = new WebContentHelper();
    public static final String SPECIAL_OFFER_TAG = "special_offer";
    private static final String TAB_HOME = "tab_home_identifier";
    private static final String TAB_LIBRARY = "tab_library_identifier";
    private static final String TAB_PASSAGES = "tab_passages_identifier";
    private static final String TAB_PLANS = "tab_plans_identifier";
    private static final String TAB_PLAYLISTS = "tab_playlists_identifier";

    private WebContentHelper() {
    }

    /**
     * The order of this array fixes what each tab index means, so reordering it changes which page
     * every index opens. A new array is built on each call.
     */
    private String[] mainViewTabs() {
        return new String[]{
                TAB_HOME,
                TAB_PLANS,
                TAB_PASSAGES,
                TAB_PLAYLISTS,
                TAB_LIBRARY
        };
    }

    private ContentInfo purchaseStateInfo(String path) {
        return new ContentInfo(
                "purchase_state",
                urlWithPath(path),
                0,
                null
        );
    }

    private String urlForTab(String tabIdentifier) {
        // This base address is built on every call but is returned only when the identifier
        // matches no case.
        String urlWithPath = urlWithPath("/api/v1/");
        switch (tabIdentifier) {
            case "tab_library_identifier":
                return urlWithPath("/api/v1/library/");
            case "tab_passages_identifier":
                return urlWithPath("/api/v1/passages/");
            case "tab_plans_identifier":
                return urlWithPath("/api/v1/listening_plans/");
            case "tab_playlists_identifier":
                return urlWithPath("/api/v1/playlists/");
            case "tab_home_identifier":
                return urlWithPath("/api/v1/home/");
            default:
                return urlWithPath;
        }
    }

    private String urlWithPath(String path) {
        // The base is joined to path with no separator, so each path must begin with a slash.
        return "https://scripture-audio.example" + path;
    }

    @Override
    public ContentLocation contentLocation(ContainerAction containerAction) {
        // Switching on a null type throws NullPointerException. Both plan spellings give the same
        // location.
        String containerType = containerAction.getContainerType();
        switch (containerType) {
            case "listening_plan":
            case "listeningplan":
                return new ContentLocation(
                        1,
                        "https://scripture-audio.example/api/v1/listening_plans/" + containerAction.getContainerId()
                );
            case "playlist":
                return new ContentLocation(
                        3,
                        "https://scripture-audio.example/api/v1/playlists/" + containerAction.getContainerId()
                );
            case "scripturebook":
                return new ContentLocation(
                        4,
                        "https://scripture-audio.example/api/v1/library/" + containerAction.getContainerId()
                );
            default:
                // Any type other than the four listed gives null, so callers must handle a missing
                // location.
                return null;
        }
    }

    public ContentInfo copyrightsPageInfo() {
        return new ContentInfo(
                "terms_of_service",
                DwellColor.INSTANCE.isDarkTheme() ?
                        "file:///android_asset/copyrights.html" :
                        "file:///android_asset/copyrights_light.html",
                0,
                null
        );
    }

    @Override
    public boolean isRootSource(String sourceInfo) {
        // This returns true only for the five tab identifiers, which are the tags that
        // rootInfoForTab gives its roots. A null argument throws NullPointerException.
        switch (sourceInfo) {
            case "tab_library_identifier":
            case "tab_home_identifier":
            case "tab_playlists_identifier":
            case "tab_passages_identifier":
            case "tab_plans_identifier":
                return true;
            default:
                return false;
        }
    }

    @Override
    public ContentInfo onBoardingInfo() {
        return new ContentInfo(
                "on_boarding",
                urlWithPath("/api/v1/onboarding/sample?hideNavigationBar=1"),
                0,
                null
        );
    }

    @Override
    public ContentInfo purchaseFailed() {
        return purchaseStateInfo("/api/v1/apple_purchase/failed");
    }

    /**
     * When isBackground is true, the special-offer tag replaces the go-premium tag. Both tags load
     * the same URL, and targetItemId is passed through unchanged.
     */
    @Override
    public ContentInfo purchaseInfo(
            boolean isBackground,
            String targetItemId
    ) {
        String tag;
        if (isBackground) {
            tag = SPECIAL_OFFER_TAG;
        } else {
            tag = GO_PREMIUM_TAG;
        }
        return new ContentInfo(
                tag,
                urlWithPath("/api/v1/apple_purchase/"),
                0,
                targetItemId
        );
    }

    @Override
    public ContentInfo rootInfoForTab(int tabIndex) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException. For example, index 2
        // gives the passages identifier, which urlForTab turns into the base followed by
        // /api/v1/passages/.
        String tabIdentifier = mainViewTabs()[tabIndex];
        return new ContentInfo(
                tabIdentifier,
                urlForTab(tabIdentifier),
                0,
                null
        );
    }

    @Override
    public ContentInfo trialInfo() {
        return new ContentInfo(
                "go_trial",
                urlWithPath("/api/v1/onboarding/1.3?hideNavigationBar=1&not_onboarding=1"),
                0,
                null
        );
    }

    @Override
    public ContentInfo verificationCompeledFailed() {
        // This and the next method differ from purchaseFailed only in the last path segment, so
        // all three carry the same purchase_state tag.
        return purchaseStateInfo("/api/v1/apple_purchase/complete_failed");
    }

    @Override
    public ContentInfo verificationCompeledSuccess() {
        return purchaseStateInfo("/api/v1/apple_purchase/complete_successful");
    }
}
