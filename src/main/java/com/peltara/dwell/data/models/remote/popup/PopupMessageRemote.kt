/*
 * Holds a popup message as Gson parses it: text, symbol names, a link with its action, and nested
 * images. Every field is nullable, so an absent key leaves that field null. getImageUrl walks the
 * images chain to build an https address. The companion holds one fully populated instance.
 */
package com.peltara.dwell.data.models.remote.popup

import com.peltara.dwell.data.models.remote.RemoteImageModel
import com.google.gson.annotations.SerializedName

import kotlin.text.startsWith

data class PopupMessageRemote(
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("placement")
    var placement: PlacementType?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("page_title")
    var pageTitle: String?,
    @SerializedName("heading")
    var heading: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("material_symbol_name")
    var materialSymbolName: String?,
    @SerializedName("sf_symbol_name")
    var sfSymbolName: String?,
    @SerializedName("link_action")
    var linkAction: LinkActionType?,
    @SerializedName("link_text")
    var linkText: String?,
    @SerializedName("link_url")
    var linkUrl: String?,
    @SerializedName("images")
    var images: Images?
) {
    /**
     * Returns the large variant URL, adding an https: scheme when it doesn't start with http, or
     * an empty string when any link in the images chain is null.
     */
    fun getImageUrl(): String {
        return  images?.unconstrained?.variantUrls?.large?.let {
            if (it.startsWith(prefix = "http")) it
                else "https:$it"
        } ?: ""
    }
    companion object {
        /**
         * Sample popup with Share action and RootViewsNavBar placement; its large URL already
         * starts with https, so getImageUrl returns it unchanged.
         */
        val mockedPopupMessage: PopupMessageRemote = PopupMessageRemote(
            slug = "30dayguestpass",
            placement = PlacementType.RootViewsNavBar,
            name = "30-Day Guest Pass",
            pageTitle = "Share Lumen",
            heading = "Share a 30-Day Free Guest Pass",
            message = "Invite your friends and family to experience the beauty of listening to Scripture with a 30-day extended free trial to Lumen. They\u2019ll enjoy unlimited access to all Lumen has to offer.",
            materialSymbolName = "gift",
            sfSymbolName = "gift",
            linkAction = LinkActionType.Share,
            linkText = "Share Now",
            linkUrl = "https://guestpass.example/guest-pass/",
            images = Images(
                RemoteImageModel(
                    blurhash = "LPN[tF~Whe?vz;Fws:s:S#WBofkC",
                    primaryColor = "E68080",
                    variantUrls = VariantUrls(
                        null,
                        large = "https://media.example/rails/active_storage/representations/proxy/eyJfcmFpbHMiOnsiZGF0YSI6OTEyMDI4MSwicHVyIjoiYmxvYl9pZCJ9fQ==--29ed947f8c219f7ff0dd5ef010002e465df91073/eyJfcmFpbHMiOnsiZGF0YSI6eyJmb3JtYXQiOiJwbmciLCJyZXNpemVfdG9fZml0IjpbMTMyMCwxMzIwXX0sInB1ciI6InZhcmlhdGlvbiJ9fQ==--d4241fd29659e7d1cd4b129ac6d46a6d36a36b9e/App_GuestPass_30Day_100124.png"
                    )
                )
            )
        )
    }
}
