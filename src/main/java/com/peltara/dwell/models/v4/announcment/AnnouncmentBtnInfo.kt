/*
 * Describes an announcement button; only the action "share" counts as a share action.
 */
package com.peltara.dwell.models.v4.announcment

class AnnouncmentBtnInfo(
        val action: String = "",
        val text: String = "",
        val url: String = "") : java.io.Serializable {
    fun isShareAction(): Boolean  {
        return action == "share"
    }
}
