/*
 * Converts a remote popup message into the domain model, filling each missing field with a default
 * so that every domain field is non-null except the two image URLs. The mapper is a stateless
 * singleton reached through INSTANCE, and map is its only method.
 */
package com.peltara.dwell.data.remote.popup.mapper;

import com.peltara.dwell.data.models.remote.RemoteImageModel;
import com.peltara.dwell.data.models.remote.popup.Images;
import com.peltara.dwell.data.models.remote.popup.LinkActionType;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.data.models.remote.popup.VariantUrls;
import com.peltara.dwell.models.domain.PopupImage;
import com.peltara.dwell.models.domain.PopupMessageDomainModel;

public final class PopupMessageMapper {
    /**
     * A private constructor keeps this the only instance; it holds no fields, so sharing it across
     * callers is harmless.
     */
    public static final PopupMessageMapper INSTANCE = new PopupMessageMapper();
    public static final int $stable = 0;

    private PopupMessageMapper() {
        super();
    }

    @org.jetbrains.annotations.Nullable()
    public final com.peltara.dwell.models.domain.PopupMessageDomainModel map(@org.jetbrains.annotations.Nullable()
    com.peltara.dwell.data.models.remote.popup.PopupMessageRemote remote) {
        // A null remote message yields null instead of a model built from defaults, so callers
        // must still handle a missing popup.
        if (remote == null) {
            return null;
        }
        // Missing text fields fall back to empty strings
        String slug = remote.getSlug();
        if (slug == null) {
            slug = "";
        }
        PlacementType placement = remote.getPlacement();
        if (placement == null) {
            // A missing placement maps to PlacementType.None instead of an empty string.
            placement = PlacementType.None;
        }
        String name = remote.getName();
        if (name == null) {
            name = "";
        }
        String pageTitle = remote.getPageTitle();
        if (pageTitle == null) {
            pageTitle = "";
        }
        String heading = remote.getHeading();
        if (heading == null) {
            heading = "";
        }
        String message = remote.getMessage();
        if (message == null) {
            message = "";
        }
        String materialSymbolName = remote.getMaterialSymbolName();
        if (materialSymbolName == null) {
            materialSymbolName = "";
        }
        String sfSymbolName = remote.getSfSymbolName();
        if (sfSymbolName == null) {
            sfSymbolName = "";
        }
        LinkActionType linkAction = remote.getLinkAction();
        if (linkAction == null) {
            // A missing link action becomes Share, not a neutral value, so a popup sent without
            // link data maps to a Share action with empty link text and URL.
            linkAction = LinkActionType.Share;
        }
        String linkText = remote.getLinkText();
        if (linkText == null) {
            linkText = "";
        }
        String linkUrl = remote.getLinkUrl();
        if (linkUrl == null) {
            linkUrl = "";
        }

        // Images, then the unconstrained image, then its variant URLs are read step by step; if
        // images or unconstrained is absent, blurhash and primaryColor become empty strings and
        // both URLs stay null.
        Images images = remote.getImages();
        RemoteImageModel unconstrained = images != null ? images.getUnconstrained() : null;
        VariantUrls variantUrls = unconstrained != null ? unconstrained.getVariantUrls() : null;

        String blurhash = unconstrained != null ? unconstrained.getBlurhash() : null;
        if (blurhash == null) {
            blurhash = "";
        }
        String primaryColor = unconstrained != null ? unconstrained.getPrimaryColor() : null;
        if (primaryColor == null) {
            primaryColor = "";
        }
        // Unlike the text fields, these URLs are passed on as null when missing. For example, with
        // images and unconstrained present but variantUrls null, blurhash and color are kept while
        // small and large are both null.
        String small = variantUrls != null ? variantUrls.getSmall() : null;
        String large = variantUrls != null ? variantUrls.getLarge() : null;

        PopupImage image = new PopupImage(blurhash, primaryColor, small, large);
        return new PopupMessageDomainModel(slug, placement, name, pageTitle, heading, message, materialSymbolName,
                sfSymbolName, linkAction, linkText, linkUrl, image);
    }
}
