/*
 * Maps an announcement category received from the remote side to the domain AnnouncementCategory.
 * title and description may be null here, so asDomain copies the id and substitutes empty strings,
 * and the domain object never receives a null text field.
 */
package com.peltara.dwell.data.models.remote.announcement;

import com.peltara.dwell.models.v4.announcment.AnnouncementCategory;

import java.io.Serializable;

public final class AnnouncementCategoryRemote implements Serializable {
   public static final int $stable = 0;
   private final String description;
   private final long id;
   private final String title;

   public AnnouncementCategoryRemote(long id, String title, String description) {
      this.id = id;
      this.title = title;
      this.description = description;
   }

   public final AnnouncementCategory asDomain() {
      long id = this.id;
      String title = this.title;
      // A null title becomes "", so a category with id 7 and no title maps to
      // AnnouncementCategory(7, "", description).
      if (title == null) {
         title = "";
      }

      String description = this.description;
      if (description == null) {
         description = "";
      }

      return new AnnouncementCategory(id, title, description);
   }

   public final String getDescription() {
      return this.description;
   }

   public final long getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }
}
