/*
 * Builds a subscribe screen from a CDAEntry, reading text fields with empty-string fallbacks and
 * turning the location and type strings into enums through their from mappers.
 */
package com.peltara.dwell.data.contentfull.models

import com.contentful.java.cda.CDAEntry

class SubscribeScreen() {
    companion object {
        const val ContentType = "subscribeScreen"

        fun from(entry: CDAEntry): SubscribeScreen {
            return SubscribeScreen().apply {
                title = entry.getField("title") ?: ""
                subtitle = entry.getField("subtitle") ?: ""
                terms = entry.getField("terms") ?: ""
                revenueCatOffering = entry.getField("revenueCatOffering") ?: ""
                location = ModelLocation.from(entry.getField("location") ?: "")
                // The entry's type field feeds screenType, and a missing type becomes an empty
                // string and therefore ModelScreenType.Unknown.
                screenType = ModelScreenType.from(entry.getField("type") ?: "")
            }
        }
    }

    var title: String = ""
    var subtitle: String = ""
    var terms: String = ""
    var revenueCatOffering: String = ""
    var type: String = ""
    var location: ModelLocation = ModelLocation.ANDROID_HOME
    var screenType: ModelScreenType = ModelScreenType.Main
}
