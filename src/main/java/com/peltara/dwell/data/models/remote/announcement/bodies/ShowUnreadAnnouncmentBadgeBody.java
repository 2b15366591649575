/*
 * Request body carrying one flag that says whether the unread announcement badge should show.
 */
package com.peltara.dwell.data.models.remote.announcement.bodies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ShowUnreadAnnouncmentBadgeBody implements Serializable {
   public static final int $stable = 0;
   /**
    * Gson writes the field under this key, for example {"show_unread_announcement_badge":true}.
    */
   @SerializedName("show_unread_announcement_badge")
   private final boolean show;

   public ShowUnreadAnnouncmentBadgeBody(boolean show) {
      this.show = show;
   }

   public final boolean getShow() {
      return this.show;
   }
}
